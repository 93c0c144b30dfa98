/*
 * Binds a listener for one algorithm's detection results to a native engine handle, passing the
 * algorithm id and name on each native call. Register and unregister both check the handle first
 * and throw IllegalStateException when it is zero.
 */
package com.taobao.android.libqueen;

import androidx.annotation.Keep;

public class Algorithm {

    public static final String TAG = "Algorithm";

    private long mEngineHandle;
    private String mName;
    private int mAlgId;

    public Algorithm(long handle, String name, int algId) {
        mEngineHandle = handle;
        mName = name;
        mAlgId = algId;
    }


    private void checkState() {
        if (!isValid()) {
            throw new IllegalStateException("queen Sticker is illegal state");
        }
    }

    public long getEngineHandle() {
        return mEngineHandle;
    }

    /**
     * A zero handle marks the object unusable; the handle is only set in the constructor, so
     * validity never changes afterwards.
     */
    public boolean isValid() {
        return mEngineHandle != 0;
    }

    public void registerAlgCallBack(OnAlgDetectListener listener){
        checkState();
        nRegisterAlgCallBack(mEngineHandle,mAlgId,listener,mName);
    }

    private native int nRegisterAlgCallBack(long engineHandle, int algId,OnAlgDetectListener listener,String name);

    public void unRegisterAlgCallBack(){
        checkState();
        nUnRegisterAlgCallBack(mEngineHandle,mAlgId,mName);
    }

    private native int nUnRegisterAlgCallBack(long engineHandle, int algId,String name);

    /**
     * 算法结果回调
     */
    @Keep
    public interface OnAlgDetectListener{
        int onAlgDetectFinish(int algId, Object result);
    }

}
