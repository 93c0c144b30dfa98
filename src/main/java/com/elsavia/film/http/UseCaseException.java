/*
 * Runtime exception carrying a level, a string code, a message, an arbitrary tag and an optional
 * callback, used to report request failures through the reactive chain. It is normally assembled
 * through newBuilder(): each Builder setter stores its value in a private Params holder, and
 * create() copies them into a new exception, chaining a throwable as cause when one was given. All
 * fields stay mutable through public setters after creation.
 */
package com.elsavia.film.http;

public class UseCaseException extends RuntimeException {

    /**
     * Builder-made instances default this to ERROR when no level was set; the plain constructors
     * leave it null.
     */
    private Level mLevel;
    private String mCode;
    private String mMsg;
    private Object mTag;
    /**
     * Callback a handler may run for this error; nothing in this class invokes it.
     */
    private Func mAction;

    public UseCaseException() {
    }

    public UseCaseException(Throwable throwable) {
        super(throwable);
    }

    public static UseCaseException.Builder newBuilder() {
        return new UseCaseException.Builder();
    }

    public Func getAction() {
        return mAction;
    }

    public String getCode() {
        return mCode;
    }

    public Level getLevel() {
        return mLevel;
    }

    public String getMsg() {
        return mMsg;
    }

    public Object getTag() {
        return mTag;
    }

    public void setAction(Func action) {
        this.mAction = action;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setLevel(Level level) {
        this.mLevel = level;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    /**
     * The precondition checks use FAIL for a code the server reported and ERROR for a missing
     * response.
     */
    public enum Level {
        /**
         * 逻辑错误
         */
        FAIL,
        /**
         * 异常错误
         */
        ERROR;
    }

    public interface Func {

        void onFunc();
    }

    public static class Builder {

        /**
         * create() reads these values without resetting them, so calling it twice yields two
         * exceptions with identical fields.
         */
        private final Params params = new Params();

        public UseCaseException create() {

            final UseCaseException useCaseException;
            // With a throwable, the new exception is chained to it as cause; without one there is
            // no cause, and the text lives only in mMsg.
            if (params.getThrowable() != null) {
                useCaseException = new UseCaseException(params.getThrowable());
            } else {
                useCaseException = new UseCaseException();
            }
            // A missing level falls back to ERROR, so the observer's code 666, 888 and 999
            // exceptions all come out as ERROR.
            useCaseException.setLevel(params.getLevel() == null ? UseCaseException.Level.ERROR : params.getLevel());
            useCaseException.setAction(params.getAction());
            useCaseException.setMsg(params.getMsg());
            useCaseException.setCode(params.getCode());
            useCaseException.setTag(params.getTag());
            return useCaseException;
        }

        public Builder setAction(Func action) {
            params.setAction(action);
            return this;
        }

        public Builder setCode(String code) {
            params.setCode(code);
            return this;
        }

        public Builder setLevel(UseCaseException.Level level) {
            params.setLevel(level);
            return this;
        }

        public Builder setMsg(String msg) {
            params.setMsg(msg);
            return this;
        }

        public Builder setTag(Object tag) {
            params.setTag(tag);
            return this;
        }

        public Builder setThrowable(Throwable throwable) {
            params.setThrowable(throwable);
            return this;
        }
    }

    /**
     * Holder for the Builder's pending values; its constructor is private, so only code within
     * UseCaseException can create one.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Params {

        public Func mAction;
        public String mCode;
        public Level mLevel;
        public String mMsg;
        public Object mTag;
        public Throwable mThrowable;

        private Params() {
        }

        public Func getAction() {
            return mAction;
        }

        public String getCode() {
            return mCode;
        }

        public Level getLevel() {
            return mLevel;
        }

        public String getMsg() {
            return mMsg;
        }

        public Object getTag() {
            return mTag;
        }

        public Throwable getThrowable() {
            return mThrowable;
        }

        public void setAction(Func action) {
            mAction = action;
        }

        public void setCode(String code) {
            mCode = code;
        }

        public void setLevel(Level level) {
            mLevel = level;
        }

        public void setMsg(String msg) {
            mMsg = msg;
        }

        public void setTag(Object tag) {
            mTag = tag;
        }

        public void setThrowable(Throwable throwable) {
            mThrowable = throwable;
        }
    }
}
