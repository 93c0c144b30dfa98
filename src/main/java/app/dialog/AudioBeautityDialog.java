/*
 * Bottom-anchored dialog where the user picks a voice-change mode and toggles the effect for two
 * speakers, each drawn by an AudioBeautityView. tx1Listener and tx2Listener check the speaker's
 * connect flag, then send requests through GattManager. The async callbacks write results into the
 * tx1/tx2 mode and switch fields, into DeviceInfoCache's switch states, and onto the views through
 * posts to the main-looper handler. When voiceMode is 0 or 2 the speakers are linked, so a mode or
 * switch change on one is mirrored to the other; other values treat each speaker alone. initViews,
 * run by the constructor, must come before loadVoiceState.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.AudioBeautityView;
import com.sellelia.sdk.ble.api.ResponseResultImpl;
import com.sellelia.sdk.common.entity.BaseBean;

import app.common.DeviceInfoCache;
import app.log.DebugLog;
import app.log.ToastUtils2;
import app.voice.GattManager;
import base.BaseDialog;

/**
 * 音频美化弹窗
 */
public class AudioBeautityDialog extends BaseDialog {
    private final static String TAG = "AudioBeautityDialog";

    /**
     * Callback run from dismiss() before the window closes, whether the dismissal comes from code
     * or from an outside touch.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;

    //发言人1变声模式id
    public int tx1Mode;
    //发言人2变声模式id
    public int tx2Mode;
    //发言人1连接状态
    public int tx1Connect = 0;
    //发言人2连接状态
    public int tx2Connect = 0;
    //单设备模式(单通道/双通道)
    public int voiceMode;
    //音频美化按钮是否可用
    public boolean enabled;

    /**
     * Makes showWithMargin rebuild both item lists only on the first show; later shows reuse the
     * views as they are.
     */
    public boolean firstShow = true;

    //发言人1视图
    public AudioBeautityView tx1View;
    //发言人2视图
    public AudioBeautityView tx2View;

    /**
     * Shows the label that getModeName returns for the current voiceMode.
     */
    public TextView modeText;

    public Context context;

    //发言人1点击事件回调
    public AudioBeautityView.OnClickListener tx1Listener = new AudioBeautityView.OnClickListener() {
        // Mode tap for speaker 1; the new id always goes into the first slot of the two-slot array
        // sent to the device.
        @Override
        public void OnClickListener(final String vid, final int id) {
            // A tap on a disconnected speaker only shows a toast; nothing is sent.
            if (tx1Connect == 1) {
                // Marks the tapped item as being applied on the main thread before the device
                // answers; sendVoiceModeRequest's callback settles the view later.
                handler.post(() -> applyTx1Moding(id));
                // An id of -1 only updates the view and sends no request.
                if (id != -1) {
                    Integer[] tx1VoiceModes;
                    if (tx1Switch == 1) {
                        // Linked modes with the switch on: both slots get the new id, e.g. id 5
                        // sends {5, 5} and tx2View is moved to 5 at once.
                        if (voiceMode == 0 || voiceMode == 2) {
                            tx1VoiceModes = new Integer[]{id, id};
                            sendVoiceModeRequest(tx1VoiceModes, 0, voiceMode);
                            tx2View.setVoiceMode(id, 1);
                        } else {
                            // Independent speakers keep speaker 2's current mode in the second
                            // slot, e.g. id 5 with tx2Mode 3 sends {5, 3}.
                            tx1VoiceModes = new Integer[]{id, tx2Mode};
                            sendVoiceModeRequest(tx1VoiceModes, 0, voiceMode);
                        }
                    } else {
                        // With the switch off, only speaker 1's slot changes, whatever voiceMode
                        // is.
                        tx1VoiceModes = new Integer[]{id, tx2Mode};
                        sendVoiceModeRequest(tx1VoiceModes, 0, voiceMode);
                    }
                }
            } else {
                ToastUtils2.showToastById(R.string.toast_connect);
            }
        }

        // Switch toggle for speaker 1, ignored while it is disconnected. In linked modes both
        // switches flip together, otherwise only speaker 1's does. The switch views change right
        // away, before openVoice or closeVoice gets an answer.
        @Override
        public void onSwitchBtnChecked(boolean checked) {
            if (tx1Connect == 1) {
                if (voiceMode == 0 || voiceMode == 2) {
                    if (checked) {
                        openVoice(0, voiceMode);
                        setTx1Switch(1);
                        setTx2Switch(1);
                    } else {
                        closeVoice(0, voiceMode);
                        setTx1Switch(0);
                        setTx2Switch(0);
                    }
                } else {
                    if (checked) {
                        openVoice(0, voiceMode);
                        setTx1Switch(1);
                    } else {
                        closeVoice(0, voiceMode);
                        setTx1Switch(0);
                    }
                }
            }
        }
    };
    //发言人2点击事件回调
    public AudioBeautityView.OnClickListener tx2Listener = new AudioBeautityView.OnClickListener() {
        // Mirror of tx1Listener for speaker 2: the new id goes into the second slot, e.g. id 7
        // with tx1Mode 2 and independent speakers sends {2, 7}, while linked modes send {7, 7} and
        // move tx1View to 7.
        @Override
        public void OnClickListener(final String title, final int id) {
            if (tx2Connect == 1) {
                handler.post(() -> applyTx2Moding(id));
                if (id != -1) {
                    Integer[] tx2VoiceModes;
                    if (tx2Switch == 1) {
                        if (voiceMode == 0 || voiceMode == 2) {
                            tx2VoiceModes = new Integer[]{id, id};
                            sendVoiceModeRequest(tx2VoiceModes, 1, voiceMode);
                            tx1View.setVoiceMode(id, 1);
                        } else {
                            tx2VoiceModes = new Integer[]{tx1Mode, id};
                            sendVoiceModeRequest(tx2VoiceModes, 1, voiceMode);
                        }
                    } else {
                        tx2VoiceModes = new Integer[]{tx1Mode, id};
                        sendVoiceModeRequest(tx2VoiceModes, 1, voiceMode);
                    }
                }
            } else {
                ToastUtils2.showToastById(R.string.toast_connect);
            }
        }

        // Switch toggle for speaker 2, sent with index 1; in linked modes both switches flip
        // together.
        @Override
        public void onSwitchBtnChecked(boolean checked) {
            if (tx2Connect == 1) {
                if (voiceMode == 0 || voiceMode == 2) {
                    if (checked) {
                        openVoice(1, voiceMode);
                        setTx1Switch(1);
                        setTx2Switch(1);
                    } else {
                        closeVoice(1, voiceMode);
                        setTx1Switch(0);
                        setTx2Switch(0);
                    }
                } else {
                    if (checked) {
                        openVoice(1, voiceMode);
                        setTx2Switch(1);
                    } else {
                        closeVoice(1, voiceMode);
                        setTx2Switch(0);
                    }
                }
            }
        }
    };

    //发言人1开关状态 1打开  0关闭
    public int tx1Switch = 0;
    //发言人2开关状态 1打开  0关闭
    public int tx2Switch = 0;

    //是否进行音色设置
    public boolean voiceBusy = false;

    /**
     * Main-looper handler: listeners and device callbacks post view updates here, and message 1111
     * clears voiceBusy, which lets setTx1VoiceMode and setTx2VoiceMode update the views again.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1111) {
                voiceBusy = false;
            }
        }
    };

    /**
     * 构造方法
     */
    public AudioBeautityDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_audio_beautity);
        this.context = context;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE, which onTouchEvent
        // turns into dismiss().
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // Views must be bound here before any listener, setter or loadVoiceState touches tx1View
        // or tx2View.
        initViews();
    }

    /**
     * 关闭变声
     *
     * @param index     0:关闭发言人1的变声设置 1：关闭发言人2的变声设置
     */
    public final void closeVoice(int index, int voiceType) {
        // Sends through GattManager.queryK1Setting for the given speaker index; voiceType decides
        // whether the result applies to both speakers (0 or 2) or only to the one at index.
        GattManager.getInstance().queryK1Setting(index, new ResponseResultImpl<BaseBean>(BaseBean.class) {

            @Override
            public void onResult(BaseBean result) {
                DebugLog.debugWithTag(TAG, "closeVoice success");
                // On success the switch fields and cached switch states drop to 0; the switch
                // views are left as the caller set them.
                if (voiceType == 0 || voiceType == 2) {
                    tx1Switch = 0;
                    tx2Switch = 0;
                    saveTx1Mode(0);
                    saveTx2Mode(0);

                } else {
                    if (index == 0) {
                        tx1Switch = 0;
                        saveTx1Mode(0);
                    } else {
                        tx2Switch = 0;
                        saveTx2Mode(0);
                    }

                }
            }

            @Override
            public void onError(String code, String tips) {
                DebugLog.debugWithTag(TAG, "closeVoice error code:" + code);
                // On failure the cached switch states are written back as 1, for both speakers in
                // linked modes or only for the one at index otherwise.
                if (voiceType == 0 || voiceType == 2) {
                    saveTx1Mode(1);
                    saveTx2Mode(1);
                } else {
                    if (index == 0) {
                        saveTx1Mode(1);
                    } else {
                        saveTx2Mode(1);
                    }

                }


            }
        });
    }

    /**
     * Maps a voiceMode to its label: 0 gives devicevoice2, 1 gives devicevoice1, and any other
     * value, 2 included, gives devicevoice3.
     */
    public final String getModeName(int voiceMode) {
        if (voiceMode == 0) {
            return getResString(R.string.devicevoice2);
        } else if (1 == voiceMode) {
            return getResString(R.string.devicevoice1);
        } else {
            return getResString(R.string.devicevoice3);
        }
    }

    /**
     * 加载音色模式
     */
    public void loadVoiceState() {
        DebugLog.debugWithTag(TAG, "initUI");
        // Nothing is loaded when the cache has no device status; mode fields and views stay as
        // they were.
        if (null != DeviceInfoCache.getInstance().getDeviceStatus()) {
            int[] voiceModes = DeviceInfoCache.getInstance().getDeviceStatus().getVoiceMode();
            // Modes are taken only from a two-element array; any other length leaves tx1Mode and
            // tx2Mode unchanged, but the channel mode and connect states below are still loaded.
            if (voiceModes != null && voiceModes.length == 2) {
                tx1Mode = voiceModes[0];
                tx2Mode = voiceModes[1];
                int[] switchs = DeviceInfoCache.getInstance().getVoiceStates();
                // With cached switch states, both switches and selected modes are restored;
                // without them the switches are forced off and the views keep their earlier
                // selection.
                if (switchs != null) {
                    setTx1Switch(switchs[0]);
                    setTx2Switch(switchs[1]);
                    tx1View.setVoiceMode(tx1Mode, 2);
                    tx2View.setVoiceMode(tx2Mode, 2);

                } else {
                    setTx1Switch(0);
                    setTx2Switch(0);
                }

            }
            // Connect states are applied after the switches, so a disconnected speaker ends with
            // its switch off, because setTx1Connect and setTx2Connect force a status of 0 to
            // switch 0.
            setVoiceModeText(DeviceInfoCache.getInstance().getChannelMode());
            setTx1Connect(DeviceInfoCache.getInstance().getConnStatus0());
            setTx2Connect(DeviceInfoCache.getInstance().getConnStatus1());
        }

    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        // The listener fields are initialised before the constructor body runs, so they are ready
        // to bind here.
        tx1View = findViewById(R.id.tx1View);
        tx1View.setTitle(getResString(R.string.speaker1));
        tx2View = findViewById(R.id.tx2View);
        tx2View.setTitle(getResString(R.string.speaker2));

        modeText = findViewById(R.id.mode);

        tx1View.setIndicateBg(context.getDrawable(R.drawable.ic_tx1));
        tx2View.setIndicateBg(context.getDrawable(R.drawable.ic_tx2));

        tx1View.setListener(tx1Listener);
        tx2View.setListener(tx2Listener);
    }


    /**
     * 打开变声
     *
     * @param index      0:打开发言人1的变声功能 1：打开发言人2的变声功能
     */
    public final void openVoice(int index, final int voiceMode) {
        // Sends through GattManager.cancelK1Task for the speaker index; the callbacks below update
        // the cache, fields and views.
        GattManager.getInstance().cancelK1Task(index, new ResponseResultImpl<BaseBean>(BaseBean.class) {

            @Override
            public void onResult(BaseBean result) {
                DebugLog.debugWithTag(TAG, "openVoice success:" + result.toString());
                // Linked modes: both cached states become 1 and the speaker that was turned on
                // passes its mode to the other, e.g. index 0 with tx1Mode 4 sets tx2Mode to 4 and
                // caches {4, 4}.
                if (voiceMode == 0 || voiceMode == 2) {
                    saveTx1Mode(1);
                    saveTx2Mode(1);
                    if (index == 0) {
                        tx2Mode = tx1Mode;
                        int[] vmodes = {tx1Mode, tx1Mode};
                        DeviceInfoCache.getInstance().setVoiceMode(vmodes);
                        handler.post(() -> {
                            tx1View.setVoiceModeToVisible(tx1Mode);
                            tx2View.setVoiceMode(tx1Mode, 1);
                        });

                    } else {
                        tx1Mode = tx2Mode;
                        int[] vmodes = {tx2Mode, tx2Mode};
                        DeviceInfoCache.getInstance().setVoiceMode(vmodes);
                        handler.post(this::showTx2Mode);
                    }
                } else {
                    // Independent speakers: only the cached state at index becomes 1.
                    if (index == 0) {
                        saveTx1Mode(1);
                    } else {
                        saveTx2Mode(1);
                    }

                }
            }


            // Used on failure in linked modes; turns both switch views and fields off.
            private void resetSwitches() {
                setTx1Switch(0);
                setTx2Switch(0);
            }

            // Failure reset for one speaker in independent mode: the switch view and the cached
            // state both go to 0.
            private void resetChannelSwitch(int index) {
                if (index == 0) {
                    setTx1Switch(0);
                    saveTx1Mode(0);
                } else {
                    setTx2Switch(0);
                    saveTx2Mode(0);
                }
            }

            private void showTx2Mode() {
                tx1View.setVoiceMode(tx2Mode, 1);
                tx2View.setVoiceModeToVisible(tx2Mode);
            }

            @Override
            public void onError(String code, String tips) {
                DebugLog.debugWithTag(TAG, "openVoice error");
                ToastUtils2.showToast(context.getString(R.string.toast_active));
                // On failure the switches that the listener turned on are turned back off, on the
                // main thread through the handler, together with the cached states.
                if (voiceMode == 0 || voiceMode == 2) {
                    saveTx1Mode(0);
                    saveTx2Mode(0);
                    handler.post(this::resetSwitches);
                } else {
                    handler.post(() -> resetChannelSwitch(index));
                }

            }
        });
    }

    /**
     * Sets both mode ids to 15 and rebuilds both item lists; no request is sent to the device.
     */
    public void resetAudioBeautyItems() {
        DebugLog.debugWithTag(TAG, "resetAudioBeautyItem");
        tx1Mode = 15;
        tx2Mode = 15;
        refreshVoiceModes();
    }

    /**
     * 设置音色美化是否可用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * 设置单设备模式
     *
     * @param mode 1单通道，双通道
     */
    public void setVoiceModeText(final int mode) {
        // Stores the mode that the listeners and callbacks use to choose linked or independent
        // handling, then shows its label.
        voiceMode = mode;
        modeText.setText(getModeName(voiceMode));
    }

    /**
     * 设置发言人1连接状态
     */
    public void setTx1Connect(final int status) {
        tx1Connect = status;
        tx1View.setTxConnect(tx1Connect);
        // A disconnect also turns the switch off; reconnecting leaves it off until it is toggled
        // or reloaded.
        if (tx1Connect == 0) setTx1Switch(0);
    }

    /**
     * 设置发言人1的变声模式
     *
     * @param v     变声模式id
     */
    public void setTx1VoiceMode(final int v, int speak) {
        tx1Mode = v;
        DebugLog.debugWithTag(TAG, "tx1Mode:" + tx1Mode + " isTx1VoicePrettyStatus:" + tx1Switch);
        // While voiceBusy is set, only the field changes and the view keeps its current selection.
        if (!voiceBusy) {
            tx1View.setVoiceMode(v, speak);
        }
    }

    /**
     * Same as setTx1VoiceMode without the voiceBusy check, so the view always follows; used after
     * a confirmed device write.
     */
    public void setTx1VoiceModeInner(final int v, int speak) {
        tx1Mode = v;
        DebugLog.debugWithTag(TAG, "isTx1VoicePrettyStatus:" + tx1Switch);
        tx1View.setVoiceMode(v, speak);
    }

    /**
     * 应用发言人1的变声模式
     *
     * @param v 变声模式id
     */
    public final void applyTx1Moding(final int v) {
        tx1View.setVoiceModing(v);
    }

    /**
     * 设置发言人1的开关状态
     */
    public void setTx1Switch(final int status) {
        tx1Switch = status;
        // Any nonzero status shows the switch as checked.
        tx1View.setSwitchBtnChecked(tx1Switch != 0);
    }

    /**
     * 设置发言人2连接状态
     */
    public void setTx2Connect(final int status) {
        tx2Connect = status;
        tx2View.setTxConnect(tx2Connect);
        if (tx2Connect == 0) setTx2Switch(0);
    }

    /**
     * 设置发言人2的变声模式
     *
     * @param v     变声模式id
     */
    public void setTx2VoiceMode(final int v, int speak) {
        tx2Mode = v;
        DebugLog.debugWithTag(TAG, "tx2Mode:" + tx2Mode + " isTx2VoicePrettyStatus:" + tx2Switch);
        // While voiceBusy is set, only tx2Mode changes and tx2View keeps its selection.
        if (!voiceBusy) {
            tx2View.setVoiceMode(v, speak);
        }
    }

    /**
     * Same as setTx2VoiceMode without the voiceBusy check; used after a confirmed device write.
     */
    public final void setTx2VoiceModeInner(final int v, int speak) {
        DebugLog.debugWithTag(TAG, "setTx2VoiceMode_Inner");
        tx2Mode = v;
        DebugLog.debugWithTag(TAG, "isTx2VoicePrettyStatus:" + tx2Switch);
        tx2View.setVoiceMode(v, speak);
    }

    /**
     * 应用发言人2的变声模式
     *
     * @param v 变声模式id
     */
    public final void applyTx2Moding(final int v) {
        tx2View.setVoiceModing(v);
    }

    /**
     * 设置发言人2的开关状态
     */
    public void setTx2Switch(final int status) {
        tx2Switch = status;
        tx2View.setSwitchBtnChecked(tx2Switch != 0);
    }

    /**
     * 向设备发送音色模式
     *
     * @param tx1VoiceModes 上传到设备的数据
     */
    public final void sendVoiceModeRequest(Integer[] tx1VoiceModes, int currentTx, int voiceMode) {
        // Sends the two-slot array {speaker 1 mode, speaker 2 mode} through sendK1Batch. On
        // failure both views return to tx1Mode and tx2Mode, which still hold the old values
        // because the listeners change those fields only through the success path.
        GattManager.getInstance().sendK1Batch(tx1VoiceModes, new ResponseResultImpl<BaseBean>(BaseBean.class) {
            @Override
            public void onResult(BaseBean result) {
                DebugLog.debugWithTag(TAG, "setVoiceMode SUCCESS" + result.toString());
                // Applied on the main thread, e.g. {5, 3} sets tx1Mode to 5 and tx2Mode to 3 and
                // moves both views with argument 0.
                handler.post(() -> applyModes(tx1VoiceModes));
            }

            private void restoreVoiceModes() {
                tx1View.setVoiceMode(tx1Mode, 0);
                tx2View.setVoiceMode(tx2Mode, 0);
            }

            private void applyModes(Integer[] tx1VoiceModes) {
                setTx1VoiceModeInner(tx1VoiceModes[0], 0);
                setTx2VoiceModeInner(tx1VoiceModes[1], 0);
            }

            @Override
            public void onError(String code, String tips) {
                DebugLog.debugWithTag(TAG, "setVoiceMode FAIL");
                handler.post(this::restoreVoiceModes);
                ToastUtils2.showToast(context.getString(R.string.toast_set_fail));
            }
        });
    }

    /**
     * 保存发言人1的模式到本地
     */
    public final void saveTx1Mode(int mode) {
        // Writes slot 0 of the cached switch-state array and stores the array back; with no cached
        // array nothing is saved.
        int[] swt = DeviceInfoCache.getInstance().getVoiceStates();
        if (swt != null) {
            swt[0] = mode;
            DeviceInfoCache.getInstance().setVoiceStates(swt);
        }
    }

    /**
     * 保存发言人2的模式到本地
     */
    public final void saveTx2Mode(int mode) {
        // Same as saveTx1Mode but for slot 1.
        int[] swt = DeviceInfoCache.getInstance().getVoiceStates();
        if (swt != null) {
            swt[1] = mode;
            DeviceInfoCache.getInstance().setVoiceStates(swt);
        }
    }

    /**
     * 带边距显示控件
     */
    public void showWithMargin(int leftMargin) {
        //设置距离左边的距离
        ImageView im = findViewById(R.id.imageView1);
        // The cast requires imageView1's parent to be a LinearLayout; leftMargin shifts it
        // horizontally.
        LinearLayout.LayoutParams lpn = (LinearLayout.LayoutParams) im.getLayoutParams();
        lpn.leftMargin = leftMargin;

        if (firstShow) {
            DebugLog.debugWithTag(TAG, "show");
            refreshVoiceModes();
            firstShow = false;
        }
        show();
    }

    /**
     * Rebuilds both item lists and reselects the stored modes with argument 2; tx1View and tx2View
     * must already be bound by initViews.
     */
    public void refreshVoiceModes() {
        DebugLog.debugWithTag(TAG, "updateVoiceMode");
        if (tx1View != null) {
            tx1View.refreshAudioBeautyItems();
            tx1View.notifyDataSetChanged();
        }
        if (tx2View != null) {
            tx2View.refreshAudioBeautyItems();
            tx2View.notifyDataSetChanged();
        }
        tx1View.setVoiceMode(tx1Mode, 2);
        tx2View.setVoiceMode(tx2Mode, 2);
    }

    @Override
    public void dismiss() {
        // The listener runs before the window is removed, for calls from code and for outside
        // touches alike.
        if (dismissListener != null)
            dismissListener.onDismiss();
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the outside touch closes the dialog instead of passing the event on.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setDialogOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show(): full width, wrapped height, pinned to
        // the bottom and lifted by dp(152).
        super.show();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = dp(152);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }
}
