/*
 * Queues outgoing device requests and tracks their replies by request number, through a
 * process-wide singleton. sendRequest checks that the GATT service is ready and the parameter is
 * non-empty. It then queues the request, derives a timeout key from its JSON, and posts a
 * 15-second timeout on the main looper keyed by the request number. A single-thread executor runs
 * one DataStreamRunnable built from the dispatcher, queue and callback map. The dispatcher shares
 * the same maps and handler, and the listener setters only forward to it.
 */
package app.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sdk.ble.log.FileLog;
import sdk.ble.log.BleLog;
import sdk.ble.log.StringUtil;

import app.voice.GattManager;

import com.sellelia.sdk.ble.handler.BleResponseDispatcher;
import com.sellelia.sdk.ble.handler.DataStreamRunnable;
import com.sellelia.sdk.common.entity.RequestParam;
import com.sellelia.sdk.common.entity.ResponseBean;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

import device2.AlreadyOtaModeListener;
import device2.BatteryLevelListener;
import device2.ChannelModeListener;
import device2.ChargingStateListener;
import device2.DevLogListener;
import device2.DevReTransferListener;
import device2.LeAudioConnStatusListener;
import device2.LeAudioMicGainListener;
import device2.LeAudioRssiListener;
import device2.LeAudioSilenceListener;
import device2.PowerOffReasonListener;
import device2.ResultCallback;
import device2.RxInOutStatusListener;
import device2.TxInOutStatusListener;
import device2.UpdateOtaCheckListener;
import device2.UpdateOtaProgressListener;
import device2.UpdateOtaReadyListener;
import device2.UpdateOtaRetransferListener;
import device2.VoiceModeListener;
import device2.VoiceStatusListener;

public class BleRequestManager {

    public final String tag = BleRequestManager.class.getSimpleName();
    public DataStreamRunnable dataStreamTask;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Runs on the main thread, with msg.what as the request number and msg.obj as the timeout key.
     * A still-pending callback gets code 103 unless its key has a filter whose stored number
     * exceeds this request's number, and is removed in every case. Example: with filter "620021"
     * mapped to 40, a timeout for number 38 drops the callback silently, while number 40 reports
     * 103.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            String key = (String) msg.obj;
            BleLog.debugFile(tag,"msgWhat:"+msgWhat+" key:"+key);
            ResultCallback callback = callbacksByNum.get(msgWhat);
            if (callback != null) {
                if(timeoutFilters.containsKey(key)){
                    Integer object = timeoutFilters.get(key);
                    BleLog.debugFile(tag,"object:"+object);
                    if(msgWhat >= object){
                        //调用失败后，需要删除对应的缓存
                        callback.onResult(new ResponseBean("103", "", callback));
                    }
                }else{
                    callback.onResult(new ResponseBean("103", "", callback));
                }
                callbacksByNum.remove(msgWhat);
            }
        }
    };
    public BlockingQueue<RequestParam> requestQueue;
    public BleResponseDispatcher responseDispatcher = new BleResponseDispatcher(timeoutHandler);
    //储存每一个开始的请求的和回调信息，通过NUM来给下位机回应之后就可以,通过NUM找到响应的回调
    public ConcurrentHashMap<Integer, ResultCallback> callbacksByNum = new ConcurrentHashMap<>();
    //通过获取OPT以及对应的请求的参数找到对应的设备号来筛选的
    public ConcurrentHashMap<String, Integer> timeoutFilters = new ConcurrentHashMap<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile BleRequestManager instance;

    /**
     * Hands the callback and filter maps to the dispatcher, so entries it adds or removes are seen
     * here and by the timeout handler.
     */
    public BleRequestManager() {
        requestQueue = new LinkedBlockingQueue<>();
        responseDispatcher.setRequestParamMap(callbacksByNum);
        responseDispatcher.setRequestTXStatusTimoutFilterMap(timeoutFilters);
    }

    public static BleRequestManager getInstance() {
        if (instance == null) {
            synchronized (BleRequestManager.class) {
                if (instance == null) {
                    instance = new BleRequestManager();
                }
            }
        }

        return instance;
    }

    public void setUpdateOtaReadyListener(UpdateOtaReadyListener listener) {
        responseDispatcher.setUpdateOTAReadyListener(listener);
    }

    public void setUpdateOtaRetransferListener(UpdateOtaRetransferListener listener) {
        responseDispatcher.setUpdateOTARetransferListener(listener);
    }

    public void setVoiceModeListener(VoiceModeListener listener){
        responseDispatcher.setVoiceModeListener(listener);
    }

    public void setVoiceStatusListener(VoiceStatusListener listener){
        responseDispatcher.setVoiceStatusListener(listener);
    }

    /**
     * Starts the worker at most once per instance: dataStreamTask stays set after submission, so
     * later calls only log. If submit throws, the field stays set as well and no retry happens.
     */
    public final void startDataStreamThread() {
        if (dataStreamTask == null) {
            BleLog.debugFile(tag, "request start thread");

            dataStreamTask = new DataStreamRunnable(responseDispatcher, requestQueue, callbacksByNum);
            try {
                executor.submit(dataStreamTask);
            } catch (Exception e) {
                BleLog.errorWithCause(tag, "thread has run", e);
            }

        } else {
            BleLog.debugFile(tag, "thread is running");
        }

    }


    /**
     * Rejects with 100020 when the GATT service is not ready and 32000 for an empty parameter,
     * calling onError only if a callback is set; nothing is queued in either case.
     */
    public void sendRequest(RequestParam requestParam) {
        if (requestParam == null) {
            return;
        }

        ResultCallback callback = requestParam.getCallback();

        if (!GattManager.getInstance().isServiceReady()) {
            BleLog.debugFile(tag, "request ble unconnected");
            if (callback != null) {
                callback.onError(100020);
            }
            return;
        }
        if (StringUtil.isEmpty(requestParam.getParam())) {
            BleLog.debugFile(tag, "request param is null");
            if (callback != null) {
                callback.onError(32000);
            }
            return;
        }
        sendRequestData(requestParam);
    }

    /**
     * 取消等待回应的请求
     */
    public void cancelPendingRequests() {
        // Removes every pending timeout message, so callbacks left in callbacksByNum will no
        // longer receive 103; the callback map and the filters are not touched.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        if (requestQueue != null) {
            requestQueue.clear();
        }
    }

    public synchronized void clearTimeoutFilterMap(){
        BleLog.debugFile(tag, "clearTXStatusTimoutFilterMap");
        timeoutFilters.clear();
    }

    /**
     * The timeout is posted first and the worker started after, so the first request both arms its
     * timeout and launches the thread.
     */
    public final void scheduleTimeout(int msgWhat, String key) {
        BleLog.debugFile(tag, "request handleQueue");
        Message msg = timeoutHandler.obtainMessage();
        msg.what = msgWhat;
        msg.obj = key;
        timeoutHandler.sendMessageDelayed(msg, 15 * 1000);
        startDataStreamThread();
    }

    /**
     * The request is queued before its parameter is parsed, so a parameter that is not valid JSON
     * still reaches the queue. It then gets no timeout, and the worker is not started from this
     * call.
     */
    public final void enqueueRequest(RequestParam requestParam) {
        BleLog.debugFile(tag, "request offerBuff");
        if (requestQueue != null) {
            requestQueue.offer(requestParam);
        }
        String paramStr = requestParam.getParam();

        try {
            JSONObject paramJson = new JSONObject(paramStr);
            // Key used when the JSON has no opt field.
            String key = "111111";

            if(paramJson.has("opt")){
                int opt = paramJson.optInt("opt");
                key = String.valueOf(opt);
                // For opt 62002 with dev below 3 the key is opt followed by dev, so filters can
                // differ per device. Example: dev 1 gives "620021", while dev 5 leaves "62002".
                if(opt == 62002){
                    int dev = paramJson.optInt("dev");
                    if(dev < 3) {
                        key = String.valueOf(opt) + String.valueOf(dev);
                    }
                }
            }
            // The request number becomes msg.what, which the timeout handler uses to look up the
            // callback in callbacksByNum.
            scheduleTimeout(requestParam.getOptNum(),key);
        } catch (Exception e) {
            FileLog.errorWithCause(tag, "offerBuff", e);
        }
    }

   public synchronized void sendRequestData(RequestParam requestParam) {
        BleLog.debugFile(tag, "request sendRequestData");
       enqueueRequest(requestParam);
   }

   /**
    * The stored number is the lowest request number for this key that still raises a timeout
    * result, given the handler's >= check.
    */
   public synchronized void setTimeoutFilter(String optSubString,Integer optNum){
        BleLog.debugFile(tag,"setTXStatusTimoutFilter key:"+optSubString+" optinum:"+optNum);
        timeoutFilters.put(optSubString,optNum);
   }

    public void setAlreadyOtaModeListener(AlreadyOtaModeListener listener) {
        responseDispatcher.setAlreadyOTAModeListener(listener);
    }

    public void setBatteryLevelListener(BatteryLevelListener listener) {
        responseDispatcher.setBatteryLevelListener(listener);
    }

    public void setChannelModeListener(ChannelModeListener listener) {
        responseDispatcher.setChannelModeListener(listener);
    }

    public void setChargingStateListener(ChargingStateListener listener) {
        responseDispatcher.setChargingStateListener(listener);
    }

    public void setDevLogListener(DevLogListener listener) {
        responseDispatcher.setDevLogListener(listener);
    }

    public void setDevReTransferListener(DevReTransferListener listener) {
        responseDispatcher.setDevReTransferListener(listener);
    }

    public void setLeAudioConnStatusListener(LeAudioConnStatusListener listener) {
        responseDispatcher.setLeAudioConnStatusListener(listener);
    }

    public void setLeAudioMicGainListener(LeAudioMicGainListener listener) {
        responseDispatcher.setLeAudioMicGainListener(listener);
    }

    public void setLeAudioRssiLevelListener(LeAudioRssiListener listener) {
        responseDispatcher.setLeAudioRSSILevelListener(listener);
    }

    public void setLeAudioSilenceStatusListener(LeAudioSilenceListener listener) {
        responseDispatcher.setLeAudioSilenceStatusListener(listener);
    }

    public void setPowerOffReasonListener(PowerOffReasonListener listener) {
        responseDispatcher.setPowerOffReasonListener(listener);
    }

    public void setRxInOutStatusListener(RxInOutStatusListener listener) {
        responseDispatcher.setRXInOutStatusListener(listener);
    }

    public void setTxInOutStatusListener(TxInOutStatusListener listener) {
        responseDispatcher.setTXInOutStatusListener(listener);
    }

    public void setUpdateOtaCheckListener(UpdateOtaCheckListener listener) {
        responseDispatcher.setUpdateOTACheckListener(listener);
    }

    public void setUpdateOtaProgressListener(UpdateOtaProgressListener listener) {
        responseDispatcher.setUpdateOTAProgressListener(listener);
    }

}
