package app.ui.subtitle;

/**
 * SubtitleAdapter implements this. It returns true whenever it refuses a drag or clamps it to a
 * limit.
 */
public interface SubtitleDragListener {
    /**
     * 拖动字幕条目边框时回调
     *
     * @param labelWidth 原文标签宽度
     * @param distance   拖动距离
     * @param position   item位置
     * @param direction  1为左边框，其他为右边框
     * @return false 表示已按拖动距离更新条目
     */
    boolean onDrag(float labelWidth, int distance, int position, int direction);
}
