/*
 * Base for objects holding a native handle and an engine handle; checkState throws unless both are
 * nonzero.
 */
package com.taobao.android.libqueen;

public abstract class BaseHandle {

    public long mHandle = 0;
    public long mEngineHandle = 0;

    public void checkState() {
        if (!isValid()) {
            throw new IllegalStateException("queen handler error");
        }
    }

    @Override
    public void finalize() {
        release();
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean isValid() {
        return mHandle != 0 && mEngineHandle != 0;
    }

    /**
     * Only clears mHandle, so isValid turns false while mEngineHandle is kept.
     */
    public void release() {
        mHandle = 0;
    }

    public void setHandle(long handle) {
        mHandle = handle;
    }
}
