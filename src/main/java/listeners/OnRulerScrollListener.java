package listeners;

/** The time ruler was scrolled or flung to a play time (ms). */
public interface OnRulerScrollListener {
    void onRulerScroll(long time);
}
