package app.ui.subtitle;

/**
 * SubtitleAdapter implements this. It returns true whenever it refuses a drag or clamps it to a
 * limit.
 */
public interface SubtitleDragListener {
    /**
     * 拖动字幕条目边框时回调
     *
     * @param retreatDistance   拖动距离
     * @param currentItemIndex item位置
     * @param direction         1为左边框，其他为右边框
     * @return false 表示已按拖动距离更新条目
     */
    boolean onDrag(float velocity, int retreatDistance, int currentItemIndex, int direction);
}
