/*
 * Describes one request. Callers fill a Builder with a parameter string, timeout, hash code,
 * callback and operation number, and build copies those five values into a new RequestParam. Only
 * the callback, operation number and parameter string can be read back, and the class has no
 * setters.
 */
package com.sellelia.sdk.common.entity;

import device2.ResultCallback;

public class RequestParam {
    private long timeout;
    private int hashCode;
    private ResultCallback callback;
    private String param;
    private int optNum;

    /**
     * The constructor is private, so build() is the only way to create an instance. The values are
     * copied when build runs, so later builder calls do not change objects already built.
     */
    private RequestParam(Builder builder) {
        this.param = builder.param;
        this.timeout = builder.timeout;
        this.hashCode = builder.hashCode;
        this.callback = builder.callback;
        this.optNum = builder.optNum;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public int getOptNum() {
        return optNum;
    }

    public String getParam() {
        return param;
    }

    /**
     * Each builder method returns the builder so calls can be chained. Values left unset keep Java
     * defaults: 0 for timeout, hashCode and optNum, and null for callback and param.
     */
    public static final class Builder {
        private long timeout;
        private int hashCode;
        private ResultCallback callback;
        private int optNum;
        private String param;

        public RequestParam build() {
            return new RequestParam(this);
        }

        public Builder callback(ResultCallback val) {
            callback = val;
            return this;
        }

        /**
         * This takes an int and returns the builder, so it overloads Object.hashCode rather than
         * overriding it.
         */
        public Builder hashCode(int val) {
            hashCode = val;
            return this;
        }

        public Builder optNum(int val) {
            optNum = val;
            return this;
        }

        public Builder param(String val) {
            param = val;
            return this;
        }

        public Builder timeout(long val) {
            timeout = val;
            return this;
        }
    }
}
