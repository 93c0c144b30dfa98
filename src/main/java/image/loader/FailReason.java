/*
 * Pairs a failure category with the Throwable behind it. Both are final and set once, and the
 * constructor accepts any values, including a null cause.
 */
package image.loader;

/**
 * 失败原因（失败原因类型 和 异常 对象）
 */
public class FailReason {

    public final FailType type;
    public final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public enum FailType {
        /**
         * 图片I/O错误
         */
        IO_ERROR,
        /**
         * 图片解码错误
         */
        DECODING_ERROR,
        /**
         * 网络请求被拒绝
         */
        NETWORK_DENIED,
        /**
         * OOM
         */
        OUT_OF_MEMORY,
        /**
         * 其他未知问题
         */
        UNKNOWN
    }
}
