/*
 * Runs a worker loop that takes RequestParam items from a shared blocking queue, writes each one
 * as UTF-8 bytes to the GATT write characteristic without response, and, once the write callback
 * reports success, waits 200 ms and reads the notify characteristic. Before each write it
 * registers itself as GattManager's connect listener, so the GATT callbacks come back here.
 * Notifications go to the ResponseListener's onNotify. A read result, a failed write or overTime
 * each produce one ResponseBean through onResult. The willOver, hasResult and isOver flags,
 * cleared by resetCtrl for each request, make sure that result is delivered only once.
 */
package com.sellelia.sdk.ble.handler;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import sdk.ble.log.LogUtil;

import app.voice.GattManager;

import com.sellelia.sdk.common.entity.RequestParam;
import com.sellelia.sdk.common.entity.ResponseBean;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import device2.GattCallback;
import device2.ResponseListener;
import device2.ResultCallback;

public class DataStreamRunnable implements Runnable, GattCallback {
    private final String TAG = DataStreamRunnable.class.getSimpleName();
    /**
     * Milliseconds to wait after a successful write callback before reading the response.
     */
    private final int DELAY_READ = 200;

    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mCharactRead;
    private BluetoothGattCharacteristic mCharactWrite;

    private BlockingQueue<RequestParam> mBlockingQueue;
    private RequestParam mCurrentRequest;
    private ResponseListener streamListener;
    /**
     * handleRequest always sets this to false; when it is true, onCharacteristicWrite skips the
     * follow-up read.
     */
    private boolean isBlockWrite = false;
    private boolean isInterrupt = false;
    /**
     * willOver is set once handleRequest's write step ends, hasResult by the first setResult, and
     * isOver when onResult has fired.
     */
    private boolean willOver = false;
    private boolean hasResult = false;
    private boolean isOver = false;
    /**
     * Maps a request's optNum to its callback; it is filled in run for requests that carry one and
     * is shared with whoever passed it in.
     */
    private ConcurrentHashMap<Integer, ResultCallback> mRequestParamMap;

    private ResponseBean streamResultEntity;

    public DataStreamRunnable(ResponseListener streamListener, BlockingQueue<RequestParam> blockingQueue,
                              ConcurrentHashMap paramMap) {
        this.streamListener = streamListener;
        this.mBlockingQueue = blockingQueue;
        // Takes the GATT object and characteristics from the GattManager singleton as they are
        // now; onConnected fetches them again.
        refreshGatt();
        this.mRequestParamMap = paramMap;
    }

    public void clearQueue() {

    }

    private void delay(int delayMilli) {
        try {
            Thread.sleep(delayMilli);
        } catch (InterruptedException e) {
            LogUtil.d(TAG, "InterruptedException");
        }
    }

    /**
     * 处理请求
     *
     * @param currentRequest
     */
    private void handleRequest(RequestParam currentRequest) {
        String request = currentRequest.getParam();
        // Registering before the write makes the write, read and notify callbacks for this request
        // reach this object.
        GattManager.getInstance().setConnectListener(this);
        LogUtil.d(TAG, request + " \n 内容长度为：" + request.length());
        try {
            byte[] arryByte = request.getBytes("utf-8");
            LogUtil.d(TAG, arryByte + "字节数组长度  " + arryByte.length + " : " + Arrays.toString(arryByte));
            // The whole payload is set as one value, with no splitting into smaller writes.
            mCharactWrite.setValue(arryByte);
            LogUtil.d(TAG, "***** " + new String(arryByte) + "一次性写入数据, length: " + arryByte.length);
            isBlockWrite = false;
            write();

        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, e.getMessage() + "");
        }
        LogUtil.error(TAG, "");
        // This runs even when encoding fails, so willOver is set either way and delivery then
        // depends only on hasResult.
        writeOver();

    }

    private synchronized void notify(String resultData) {
        LogUtil.debugFile(TAG, "notify data:" + resultData);
        if (streamListener != null) {
            streamListener.onNotify(resultData, mCurrentRequest.getCallback());
        }
    }


    /**
     * 连续通信中，需要进行对读channel读的操作
     */
    private void read() {
        LogUtil.d(TAG, "");
        mGatt.readCharacteristic(mCharactRead);
    }

    private void resetCtrl() {
        willOver = false;
        hasResult = false;
        isOver = false;
    }

    /**
     * Both writeOver and setResult call this, so whichever of the two comes second sends the
     * result. Example: write() returns and writeOver sets willOver with hasResult still false, so
     * nothing is sent; 200 ms after the write callback the read sets hasResult and onResult fires
     * once.
     */
    private synchronized void resultBack() {
        if (isOver) {
            return;
        }
        if (willOver && hasResult) {
            isOver = true;
            if (streamListener != null) {
                streamListener.onResult(streamResultEntity);
            }
        }
    }

    private synchronized void setResult(String code, String errorMsg) {
        // The first result for a request wins; a later overTime or failure is ignored until
        // resetCtrl runs for the next request.
        if (hasResult) {
            LogUtil.debugFile(TAG, "hasResult trigger, return");
            return;
        }

        hasResult = true;
        streamResultEntity = new ResponseBean(code, errorMsg, mCurrentRequest.getCallback());
        resultBack();
    }

    private void write() {
        mCharactWrite.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        boolean isSuc = mGatt.writeCharacteristic(mCharactWrite);
        LogUtil.debugFile(TAG, "" + isSuc);
        int writeTime = 0;

        // One first try plus up to four retries 100 ms apart, so at most five attempts; the final
        // outcome is only logged.
        while (!isSuc && writeTime < 4) {
            if (!isSuc) {
                try {
                    Thread.sleep(100);
                    isSuc = mGatt.writeCharacteristic(mCharactWrite);
                } catch (Exception e) {
                    LogUtil.errorWithCause(TAG, "" + isSuc, e);

                }
                writeTime += 1;
            }
        }
        LogUtil.debugFile(TAG, "write final isSuc " + isSuc);
    }

    private void writeOver() {
        willOver = true;
        resultBack();
    }

    public void destroy() {
        LogUtil.error(TAG, "");
        // Only sets the flag, which run checks between requests, so a thread blocked in take()
        // waits for one more request.
        isInterrupt = true;
    }

    @Override
    public void onCharacteristicAudioNotify(BluetoothGattCharacteristic characteristic) {
        characteristic.getValue();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

        LogUtil.debugFile(TAG, "onCharacteristicChanged");
        // Decoded with the platform default charset, while outgoing data is encoded as UTF-8.
        String readData = new String(characteristic.getValue());
        notify(readData);
    }

    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int isSuc) {
        String data = new String(characteristic.getValue());

        LogUtil.debugFile(TAG, "onCharacteristicRead status:" + isSuc + " data:"
                + data);
        if (isSuc == BluetoothGatt.GATT_SUCCESS) {
            // A read that succeeds returns code "000" with the read text as its message; a failed
            // read also stops the loop.
            setResult("000", data);
        } else {  // 读char失败，应当视为出错
            isInterrupt = true;
            setResult("505", data);
        }

    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int isSuc) {
        try {
            String data = new String(characteristic.getValue());
            LogUtil.d(TAG, "onCharacteristicWrite status =" + isSuc + "  :: " + data);
            if (isSuc == BluetoothGatt.GATT_SUCCESS) {
                // The 200 ms wait runs on the thread that delivered this callback.
                if (!isBlockWrite) {
                    delay(DELAY_READ);
                    read();
                }
            } else {
                // A failed write ends the loop after this request and reports code "504" with the
                // written data.
                isInterrupt = true;
                setResult("504", data);
            }
        } catch (Exception e) {
            LogUtil.errorWithCause(TAG, "error ", e);
        }
    }

    @Override
    public void onConnected() {
        LogUtil.debugFile(TAG, "onConnected");
        // Refreshing after a reconnect makes later writes and reads use the current GATT objects.
        refreshGatt();
    }

    public void onDescriptorRead(BluetoothGattDescriptor descriptor, int status) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
    }

    public void onDisconnected() {

    }

    @Override
    public void onMtuChanged(int status) {
    }

    public void overTime() {
        LogUtil.error(TAG, "");
        // Has no effect if a result was already set for the current request.
        setResult("103", "");
    }

    public void refreshGatt() {
        LogUtil.debugFile(TAG, "refreshGatt");
        mGatt = GattManager.getInstance().getMainGatt();
        mCharactRead = GattManager.getInstance().getNotifyCharacteristic(); // 读notify
        mCharactWrite = GattManager.getInstance().getWriteCharacteristic();
    }

    @Override
    public void run() {
        LogUtil.debugFile(TAG, "request run");
        LogUtil.d(TAG + "****", Thread.currentThread().getId() + " :thread：" + Thread.currentThread().getName());

        try {
            while (!isInterrupt) {
                // Blocks until a request is queued.
                RequestParam currentRequest = mBlockingQueue.take();
                if (currentRequest.getCallback() != null) {
                    mRequestParamMap.put(currentRequest.getOptNum(), currentRequest.getCallback());
                }
                mCurrentRequest = currentRequest;
                // Clearing the flags first keeps the previous request's state from completing or
                // blocking this one.
                resetCtrl();
                Thread.sleep(80);
                handleRequest(mCurrentRequest);
            }
            LogUtil.debugFile(TAG, "loop end");
        } catch (Exception e) {
            LogUtil.errorWithCause(TAG, "request error", e);
        }

    }

}
