package subtitleedit;

/** The input panel was laid out again (shown or hidden). */
public interface OnViewSizeChangeListener {
    void onViewSizeChange(boolean shown);
}
