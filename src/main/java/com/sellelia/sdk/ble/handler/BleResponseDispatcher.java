/*
 * Turns text arriving from a BLE device into callbacks for the app. onNotify joins packets into
 * one message that ends in a NUL character and parses it as JSON. Messages with an optNum of 0 are
 * device-initiated: a handler picked by opt parses them, and deliveryNotifyResult passes the
 * result to the matching listener. Any other optNum is a reply to a request: it is matched to its
 * callback through the shared request map, then goes through onResult, which cancels pending
 * handler messages, drops stale status replies and posts the callback to the Handler. Both maps
 * are supplied from outside through setters and must be set before messages arrive or destroy is
 * called.
 */
package com.sellelia.sdk.ble.handler;

import android.os.Handler;
import android.text.TextUtils;

import com.sellelia.sdk.ble.handler.device.handler.AbsNotifyHandler;
import com.sellelia.sdk.common.entity.BaseBean;
import com.sellelia.sdk.common.entity.ResponseBean;
import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;
import com.sellelia.sdk.common.entity.device.BatteryLevelResult;
import com.sellelia.sdk.common.entity.device.ChannelModeResult;
import com.sellelia.sdk.common.entity.device.ChargingStateResult;
import com.sellelia.sdk.common.entity.device.DevLogResult;
import com.sellelia.sdk.common.entity.device.DevReTransferResult;
import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;
import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;
import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;
import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;
import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;
import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;
import com.sellelia.sdk.common.entity.device.UpdateOATRetransferResult;
import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;
import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;
import com.sellelia.sdk.common.entity.device.VoiceModeResult;
import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ble.log.FileLog;
import sdk.ble.log.Logger;
import sdk.ble.log.NotifyHandlerFactory;
import sdk.ble.log.StringUtil;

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
import device2.RxInOutStatusListener;
import device2.TxInOutStatusListener;
import device2.UpdateOtaCheckListener;
import device2.UpdateOtaProgressListener;
import device2.UpdateOtaReadyListener;
import device2.UpdateOtaRetransferListener;
import device2.VoiceModeListener;
import device2.VoiceStatusListener;
import device2.ResponseListener;
import device2.ResultCallback;

public class BleResponseDispatcher implements ResponseListener {

    private static final String TAG = "BleResponseDispatcher";

    /**
     * Holds packets received so far for a message whose final NUL has not arrived yet; onNotify
     * empties it once a message is complete.
     */
    private final StringBuilder mTmpResult;
    /**
     * Runs every request callback posted by onResult, and holds the pending messages that onResult
     * removes by their what code.
     */
    private final Handler mHandler;
    /**
     * Maps a request's optNum to the callback waiting for its reply. onNotify reads and removes
     * entries, destroy clears it, and the map is shared with whoever calls the setter.
     */
    private ConcurrentHashMap<Integer, ResultCallback> mRequestParamMap;
    /**
     * Keyed by opt followed by dev, for example "620021", and mapped to the newest optNum recorded
     * for that pair; onResult drops replies numbered below it.
     */
    private ConcurrentHashMap<String, Integer> mRequestTXStatusTimoutFilterMap;
    /**
     * Each listener slot holds at most one listener, and a null slot means results of that type
     * are dropped; deliveryNotifyResult reads these slots and destroy resets all of them.
     */
    private AlreadyOtaModeListener mAlreadyOTAModeListener;
    private BatteryLevelListener mBatteryLevelListener;
    private ChannelModeListener mChannelModeListener;
    private ChargingStateListener mChargingStateListener;
    private DevLogListener mDevLogListener;
    private DevReTransferListener mDevReTransferListener;
    private LeAudioConnStatusListener mLeAudioConnStatusListener;
    private LeAudioMicGainListener mLeAudioMicGainListener;
    private LeAudioRssiListener mLeAudioRSSILevelListener;
    private LeAudioSilenceListener mLeAudioSilenceStatusListener;
    private PowerOffReasonListener mPowerOffReasonListener;
    private UpdateOtaCheckListener mUpdateOTACheckListener;
    private UpdateOtaProgressListener mUpdateOTAProgressListener;
    private UpdateOtaReadyListener mUpdateOTAReadyListener;
    private TxInOutStatusListener mTXInOutStatusListener;
    private RxInOutStatusListener mRXInOutStatusListener;
    private VoiceModeListener mVoiceModeListener;
    private VoiceStatusListener mVoiceStatusListener;
    private UpdateOtaRetransferListener mUpdateOTARetransferListener;


    /**
     * Only stores the handler and creates an empty buffer; neither map exists until its setter is
     * called.
     */
    public BleResponseDispatcher(Handler handler) {
        mHandler = handler;
        mTmpResult = new StringBuilder();
    }

    /**
     * Drops any half-assembled message, so the next packet starts a new one instead of being
     * appended to old data.
     */
    public void clearTmpResult() {
        mTmpResult.setLength(0);
    }

    /**
     * Calls the request map, so setRequestParamMap must have been called first.
     * removeCallbacksAndMessages(null) removes every pending Runnable and message on the handler,
     * including callbacks already posted by onResult, so a reply that arrived just before destroy
     * never reaches its caller. The packet buffer is left as it is.
     */
    public void destroy() {
        mRequestParamMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        mAlreadyOTAModeListener = null;
        mBatteryLevelListener = null;
        mChannelModeListener = null;
        mChargingStateListener = null;
        mDevLogListener = null;
        mDevReTransferListener = null;
        mLeAudioConnStatusListener = null;
        mLeAudioMicGainListener = null;
        mLeAudioRSSILevelListener = null;
        mLeAudioSilenceStatusListener = null;
        mPowerOffReasonListener = null;
        mUpdateOTACheckListener = null;
        mUpdateOTAProgressListener = null;
        mUpdateOTAReadyListener = null;
        mVoiceModeListener = null;
        mVoiceStatusListener = null;
        mUpdateOTARetransferListener = null;
        mTXInOutStatusListener = null;
        mRXInOutStatusListener = null;
    }

    /**
     * Runs on the caller's thread, unlike request callbacks, which are posted to the handler. The
     * first instanceof branch that matches wins, so a result type that also extends another listed
     * type would only reach the earlier listener. Unknown types and null input are dropped without
     * a callback.
     */
    private void deliveryNotifyResult(BaseBean baseBean) {
        Logger.debugFile(TAG, "deliveryNotifyResult " + baseBean);
        if (baseBean == null) {
            return;
        }
        // The listener is cast only after instanceof has confirmed the type, and every branch
        // below follows the same pattern.
        if (baseBean instanceof AlreadyOTAModeResult) {
            Logger.debugFile(TAG, "notify AlreadyOTAModeResult state change, result = " + baseBean);
            if (mAlreadyOTAModeListener != null) {
                mAlreadyOTAModeListener.onStateChange((AlreadyOTAModeResult) baseBean);
            }
        } else if (baseBean instanceof BatteryLevelResult) {
            Logger.debugFile(TAG, "notify BatteryLevelResult state change ");
            if (mBatteryLevelListener != null) {
                mBatteryLevelListener.onStateChange((BatteryLevelResult) baseBean);
            }
        } else if (baseBean instanceof ChannelModeResult) {
            Logger.debugFile(TAG, "notify ChannelModeResult state change ");
            if (mChannelModeListener != null) {
                mChannelModeListener.onStateChange((ChannelModeResult) baseBean);
            }
        } else if (baseBean instanceof ChargingStateResult) {
            Logger.debugFile(TAG, "notify ChargingStateResult state change ");
            if (mChargingStateListener != null) {
                mChargingStateListener.onStateChange((ChargingStateResult) baseBean);
            }
        } else if (baseBean instanceof DevLogResult) {
            Logger.debugFile(TAG, "notify DevLogResult state change ");
            if (this.mDevLogListener != null) {
                mDevLogListener.onStateChange((DevLogResult) baseBean);
            }
        } else if (baseBean instanceof DevReTransferResult) {
            Logger.debugFile(TAG, "notify DevReTransferResult state change ");
            if (this.mDevReTransferListener != null) {
                mDevReTransferListener.onReTransferResult((DevReTransferResult) baseBean);
            }
        } else if (baseBean instanceof LeAudioConnStatusResult) {
            Logger.debugFile(TAG, "notify LeAudioConnStatusResult state change ");
            if (this.mLeAudioConnStatusListener != null) {
                mLeAudioConnStatusListener.onStateChange((LeAudioConnStatusResult) baseBean);
            }
        } else if (baseBean instanceof LeAudioMicGainResult) {
            Logger.debugFile(TAG, "notify LeAudioMicGainResult state change ");
            if (this.mLeAudioMicGainListener != null) {
                mLeAudioMicGainListener.onStateChange((LeAudioMicGainResult) baseBean);
            }
        } else if (baseBean instanceof LeAudioRSSILevelResult) {
            Logger.debugFile(TAG, "notify LeAudioRSSILevelResult state change ");
            if (this.mLeAudioRSSILevelListener != null) {
                mLeAudioRSSILevelListener.onStateChange((LeAudioRSSILevelResult) baseBean);
            }
        } else if (baseBean instanceof LeAudioSilenceStatusResult) {
            Logger.debugFile(TAG, "notify LeAudioSilenceStatusResult state change ");
            if (this.mLeAudioSilenceStatusListener != null) {
                mLeAudioSilenceStatusListener.onStateChange((LeAudioSilenceStatusResult) baseBean);
            }
        } else if (baseBean instanceof PowerOffReasonResult) {
            Logger.debugFile(TAG, "notify PowerOffReasonResult state change ");
            if (this.mPowerOffReasonListener != null) {
                mPowerOffReasonListener.onStateChange((PowerOffReasonResult) baseBean);
            }
        } else if (baseBean instanceof UpdateOTACheckResult) {
            Logger.debugFile(TAG, "notify UpdateOTACheckResult state change ");
            if (this.mUpdateOTACheckListener != null) {
                mUpdateOTACheckListener.onStateChange((UpdateOTACheckResult) baseBean);
            }
        } else if (baseBean instanceof UpdateOTAProgressResult) {
            Logger.debugFile(TAG, "notify UpdateOTAProgressResult state change ");
            if (this.mUpdateOTAProgressListener != null) {
                mUpdateOTAProgressListener.onStateChange((UpdateOTAProgressResult) baseBean);
            }
        } else if (baseBean instanceof UpdateOTAReadyResult) {
            Logger.debugFile(TAG, "notify UpdateOTAReadyResult state change ");
            if (this.mUpdateOTAReadyListener != null) {
                mUpdateOTAReadyListener.onStateChange((UpdateOTAReadyResult) baseBean);
            }
        } else if (baseBean instanceof VoiceModeResult) {
            Logger.debugFile(TAG, "notify VoiceModeResult state change ");
            if (this.mVoiceModeListener != null) {
                mVoiceModeListener.onStateChange((VoiceModeResult) baseBean);
            }
        } else if (baseBean instanceof VoiceStatusResult) {
            Logger.debugFile(TAG, "notify VoiceStatusResult state change ");
            if (this.mVoiceStatusListener != null) {
                mVoiceStatusListener.onStateChange((VoiceStatusResult) baseBean);
            }
        } else if (baseBean instanceof UpdateOATRetransferResult) {
            Logger.debugFile(TAG, "notify UpdateOATRetransferResult state change ");
            if (this.mUpdateOTARetransferListener != null) {
                mUpdateOTARetransferListener.onStateChange((UpdateOATRetransferResult) baseBean);
            }
        } else if (baseBean instanceof TXInOutStatusResult) {
            Logger.debugFile(TAG, "notify TXInOutStatusResult state change ");
            if (this.mTXInOutStatusListener != null) {
                mTXInOutStatusListener.onStateChange((TXInOutStatusResult) baseBean);
            }
        } else if (baseBean instanceof RXInOutStatusResult) {
            Logger.debugFile(TAG, "notify RXInOutStatusResult state change ");
            if (this.mRXInOutStatusListener != null) {
                mRXInOutStatusListener.onStateChange((RXInOutStatusResult) baseBean);
            }
        }

    }

    /**
     * Called directly by apps and by onNotify for request replies. When mHandler is null the call
     * does nothing at all. Otherwise, message 107 is always cancelled first, even when the entity
     * or its callback is null, and the remaining steps run only when a callback is present.
     */
    @Override
    public void onResult(final ResponseBean entity) {
        if (null != mHandler) {
            if (mHandler.hasMessages(107)) {
                mHandler.removeMessages(107);
            }
            if (entity == null) {
                return;
            }

            Logger.debugFile(TAG, "onResponse: errcode: " + entity.getErrCode() + "  data: "
                    + entity.getData());

            // Returning here also skips removing the optNum message below, so a reply with no
            // registered callback leaves that message pending.
            final ResultCallback callback = entity.getResultCallback();
            if (null == callback) {
                return;
            }
            // Empty data skips the JSON step entirely, but the callback is still posted below.
            if (!StringUtil.isEmpty(entity.getData())) {
                try {
                    JSONObject jsonObject = new JSONObject(entity.getData());
                    // optInt returns 0 when the key is missing, so a reply without optNum cancels
                    // any pending message with what 0.
                    int optNum = jsonObject.optInt("optNum");
                    if (mHandler.hasMessages(optNum)) {
                        mHandler.removeMessages(optNum);
                    }
                    // 操作码
                    final int opt = jsonObject.optInt("opt");
                    // Drop a response older than the latest recorded request for this opt and device
                    if (opt == 62002 || opt == 62004) {
                        // Only dev values below 3 are filtered, and a missing dev reads as 0.
                        // Example: opt 62002, dev 1 builds the key "620021". If the map holds 15
                        // for that key, a reply with optNum 12 returns here and is never
                        // delivered, while optNum 15 or higher passes.
                        final int dev = jsonObject.optInt("dev");
                        if (dev < 3) {
                            String key = opt + String.valueOf(dev);
                            if (mRequestTXStatusTimoutFilterMap.containsKey(key) && mRequestTXStatusTimoutFilterMap.get(key) > optNum) {
                                return;
                            }
                        }

                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            // Posting runs the callback on the handler's thread, after the current call has
            // returned, and each surviving entity is posted exactly once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(entity);
                }
            });
        }
    }

    /**
     * Only data and the internal buffer decide what happens. The callback argument is not read,
     * because reply callbacks come from mRequestParamMap, looked up by optNum. Null or empty data
     * is ignored without touching the buffer.
     */
    @Override
    public void onNotify(String data, ResultCallback callback) {
        if (!TextUtils.isEmpty(data)) {
            FileLog.debug(TAG, "content:" + data, null);
            // A complete message ends with a NUL character; buffer partial packets until then
            if (!data.endsWith("\0")) {
                Logger.debugFile(TAG, "result not complete, wait next package");
                mTmpResult.append(data);
                return;
            }
            // Example: the packet {"opt":5, is buffered, then "optNum":0}\0 arrives, and the two
            // are joined into one string before parsing.
            String tmpResult = mTmpResult.toString();
            String result = TextUtils.isEmpty(tmpResult) ? data : (tmpResult + data);
            // trim removes characters up to U+0020 at both ends, which includes the final NUL, so
            // JSONObject receives only the JSON text.
            result = result.trim();
            Logger.debugFile(TAG, "onNotify, after handle: " + result);
            // The buffer is emptied before parsing, so a message that fails to parse cannot
            // corrupt the next one.
            mTmpResult.setLength(0);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int opt = jsonObject.optInt("opt");
                int optNum = jsonObject.optInt("optNum");
                // A missing optNum also reads as 0, so such messages are treated as device
                // notifications rather than replies.
                if (optNum == 0) {
                    Logger.debugFile(TAG, "receive device notify opt=" + opt + ", optNum=" + optNum);
                    // The factory picks a parser by opt. When it returns null, the notification is
                    // only logged. When parseResult returns null, deliveryNotifyResult discards
                    // it.
                    AbsNotifyHandler handler = NotifyHandlerFactory.createHandler(opt);
                    Logger.debugFile(TAG, "get handler, handle it handler=" + handler + ", content=" + result);
                    if (handler != null) {
                        deliveryNotifyResult(handler.parseResult(result));
                    }
                } else {
                    // The reply is passed on with the fixed error code "000". If no callback was
                    // registered for this optNum, onResult receives a null callback and stops
                    // after cancelling message 107. The entry is removed only after onResult has
                    // returned, so the callback may already be queued on the handler.
                    ResultCallback resultCallback = mRequestParamMap.get(optNum);
                    onResult(new ResponseBean("000", result, resultCallback));
                    mRequestParamMap.remove(optNum);
                }
            } catch (JSONException e) {
                // Only JSON parse errors are caught. An exception thrown by a notify handler or a
                // listener propagates to the caller.
                Logger.errorWithCause(TAG, "error", e);
                mTmpResult.setLength(0);
            }
        }
    }

    /**
     * Stores the caller's map rather than a copy, so entries added elsewhere after this call are
     * visible to onNotify.
     */
    public void setRequestParamMap(ConcurrentHashMap<Integer, ResultCallback> mRequestParamMap) {
        this.mRequestParamMap = mRequestParamMap;
    }

    /**
     * Shared in the same way: onResult only reads this map, so adding the newest optNum for each
     * opt and dev key is left to the code that sends requests.
     */
    public void setRequestTXStatusTimoutFilterMap(ConcurrentHashMap<String, Integer> mRequestTXStatusTimoutFilterMap) {
        this.mRequestTXStatusTimoutFilterMap = mRequestTXStatusTimoutFilterMap;
    }

    /**
     * Each listener setter replaces any previous listener for its result type, and passing null
     * stops delivery of that type.
     */
    public void setAlreadyOTAModeListener(AlreadyOtaModeListener mAlreadyOTAModeListener) {
        this.mAlreadyOTAModeListener = mAlreadyOTAModeListener;
    }

    public void setBatteryLevelListener(BatteryLevelListener mBatteryLevelListener) {
        this.mBatteryLevelListener = mBatteryLevelListener;
    }

    public void setChannelModeListener(ChannelModeListener mChannelModeListener) {
        this.mChannelModeListener = mChannelModeListener;
    }

    public void setChargingStateListener(ChargingStateListener mChargingStateListener) {
        this.mChargingStateListener = mChargingStateListener;
    }

    public void setDevLogListener(DevLogListener mDevLogListener) {
        this.mDevLogListener = mDevLogListener;
    }

    public void setDevReTransferListener(DevReTransferListener mDevReTransferListener) {
        this.mDevReTransferListener = mDevReTransferListener;
    }

    public void setLeAudioConnStatusListener(LeAudioConnStatusListener mLeAudioConnStatusListener) {
        this.mLeAudioConnStatusListener = mLeAudioConnStatusListener;
    }

    public void setLeAudioMicGainListener(LeAudioMicGainListener mLeAudioMicGainListener) {
        this.mLeAudioMicGainListener = mLeAudioMicGainListener;
    }

    public void setLeAudioRSSILevelListener(LeAudioRssiListener mLeAudioRSSILevelListener) {
        this.mLeAudioRSSILevelListener = mLeAudioRSSILevelListener;
    }

    public void setLeAudioSilenceStatusListener(LeAudioSilenceListener mLeAudioSilenceStatusListener) {
        this.mLeAudioSilenceStatusListener = mLeAudioSilenceStatusListener;
    }

    public void setPowerOffReasonListener(PowerOffReasonListener mPowerOffReasonListener) {
        this.mPowerOffReasonListener = mPowerOffReasonListener;
    }

    public void setRXInOutStatusListener(RxInOutStatusListener mRXInOutStatusListener) {
        this.mRXInOutStatusListener = mRXInOutStatusListener;
    }

    public void setTXInOutStatusListener(TxInOutStatusListener mTXInOutStatusListener) {
        this.mTXInOutStatusListener = mTXInOutStatusListener;
    }

    public void setUpdateOTACheckListener(UpdateOtaCheckListener mUpdateOTACheckListener) {
        this.mUpdateOTACheckListener = mUpdateOTACheckListener;
    }

    public void setUpdateOTAProgressListener(UpdateOtaProgressListener mUpdateOTAProgressListener) {
        this.mUpdateOTAProgressListener = mUpdateOTAProgressListener;
    }

    public void setUpdateOTAReadyListener(UpdateOtaReadyListener mUpdateOTAReadyListener) {
        this.mUpdateOTAReadyListener = mUpdateOTAReadyListener;
    }

    public void setUpdateOTARetransferListener(UpdateOtaRetransferListener mUpdateOTARetransferListener) {
        this.mUpdateOTARetransferListener = mUpdateOTARetransferListener;
    }

    public void setVoiceModeListener(VoiceModeListener mVoiceModeListener) {
        this.mVoiceModeListener = mVoiceModeListener;
    }

    public void setVoiceStatusListener(VoiceStatusListener mVoiceStatusListener) {
        this.mVoiceStatusListener = mVoiceStatusListener;
    }
}
