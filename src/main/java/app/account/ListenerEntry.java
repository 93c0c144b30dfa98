/*
 * Pairs a value with the SessionListener it belongs to; the constructor sets both public final
 * fields once.
 */
package app.account;

/**
 * 内容：缓存当前绑定的生命周期组件
 */
public class ListenerEntry {
    public final Object value;
    public final SessionListener listener;

    public ListenerEntry(Object value, SessionListener listener) {
        this.value = value;
        this.listener = listener;
    }

    public Object getValue() {
        return value;
    }

    public SessionListener getListener() {
        return listener;
    }
}
