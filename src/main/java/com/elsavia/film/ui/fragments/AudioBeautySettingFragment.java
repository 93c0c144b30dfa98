/*
 * Shows the voice ("audio beauty") options held in DeviceInfoCache and lets the user toggle them
 * in an edit mode, then writes the change to the BLE device. lazyLoad decodes the cached
 * voice-status int into voiceList, builds the adapter and wires the manage and cancel buttons.
 * Confirming encodes the adapter's states back into an int and sends it through
 * GattManager.queryK1Task. A success stores that int in the cache and posts a sticky EventBus
 * event; failures decode the cached value again to undo the change shown. A connection listener is
 * added in onCreate and removed in onDestroy, and a disconnect finishes the host activity.
 */
package com.elsavia.film.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.elsavia.film.R;
import com.elsavia.film.databinding.FragmentAudioBeautySettingBinding;
import com.sellelia.sdk.ble.api.ResponseResultImpl;
import com.sellelia.sdk.common.entity.BaseBean;

import ui.ViewUtils;

import adapter.AudioBeautyAdapter;

import base.BaseFragment;

import java.util.Arrays;

import app.common.DeviceInfoCache;

import org.greenrobot.eventbus.EventBus;

import app.log.DebugLog;
import app.log.ToastUtils2;

import device2.ConnectionStateListener;

import app.voice.GattManager;

public class AudioBeautySettingFragment extends BaseFragment {
    private static final String TAG = "AudioBeautySettingFragment";
    public FragmentAudioBeautySettingBinding binding;
    /**
     * The decoded states shown by the adapter. It is replaced as soon as the user confirms, and
     * restored from the cached status if the device rejects the change.
     */
    private String[] voiceList;
    private AudioBeautyAdapter mAudioBeautySettingAdapter;
    /**
     * Bound to the main looper and used to move adapter, toast and activity work out of the BLE
     * callbacks onto the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void notifyVoiceListChange() {
        // The sticky copy is removed and posted again, so subscribers that register later still
        // receive the reset signal.
        EventBus.getDefault().removeStickyEvent("resetAudioBeautyItem");
        EventBus.getDefault().postSticky("resetAudioBeautyItem");
    }

    @Override
    public void initData() {
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_beauty_setting, container, false);
        DebugLog.debugWithTag(TAG, "initViews end");
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        voiceList = DeviceInfoCache.getInstance().decodeVoiceBits(DeviceInfoCache.getInstance().getVoiceStatus());
        binding.cancelBtn.setVisibility(View.INVISIBLE);
        binding.manageBtn.setText(getString(R.string.bt_manage_test));
        // Cancel leaves edit mode without calling getStates or sending anything to the device.
        ViewUtils.setOnClickListener(binding.cancelBtn, view -> {
            binding.manageBtn.setText(getString(R.string.bt_manage_test));
            binding.cancelBtn.setVisibility(View.INVISIBLE);

            mAudioBeautySettingAdapter.setEditMode(false);
            mAudioBeautySettingAdapter.notifyDataSetChanged();

        });
        ViewUtils.setOnClickListener(binding.manageBtn, v -> {
            // Editing is refused with a toast whenever weakenBeautyViewClickable returns false.
            if (!weakenBeautyViewClickable()) {
                ToastUtils2.showToast(getResources().getString(R.string.voice_on));
                return;
            }
            String txt = ((TextView) v).getText().toString();
            // The button's own text serves as the mode flag: the manage label enters edit mode,
            // and any other label means confirm.
            if (txt.equals(getString(R.string.bt_manage_test))) {
                binding.manageBtn.setText(getString(R.string.bt_confirm));
                binding.cancelBtn.setVisibility(View.VISIBLE);
                mAudioBeautySettingAdapter.setEditMode(true);
                mAudioBeautySettingAdapter.notifyDataSetChanged();
            } else {
                binding.manageBtn.setText(getString(R.string.bt_manage_test));
                binding.cancelBtn.setVisibility(View.INVISIBLE);
                String[] newVoiceList = mAudioBeautySettingAdapter.getStates();
                String old = Arrays.toString(voiceList);
                String newValue = Arrays.toString(newVoiceList);
                DebugLog.debugWithTag(TAG, "voiceList:" + old);
                DebugLog.debugWithTag(TAG, "newvoiceList:" + newValue);
                // Comparing the Arrays.toString forms means a confirm with unchanged states sends
                // no BLE request.
                if (!old.equals(newValue)) {
                    int vl = DeviceInfoCache.getInstance().encodeVoiceBits(newVoiceList);
                    DebugLog.debugWithTag(TAG, "vl:" + vl);
                    // The new list is copied and shown before the device answers. The cached voice
                    // status is only updated on success, so the failure paths can restore from it.
                    voiceList = Arrays.copyOf(newVoiceList, newVoiceList.length);

                    mAudioBeautySettingAdapter.setOptions(voiceList);
                    // The cached voice mode is cleared before the new bits are sent.
                    DeviceInfoCache.getInstance().getDeviceStatus().setVoiceMode(null);

                    GattManager.getInstance().queryK1Task(vl, new ResponseResultImpl<BaseBean>(BaseBean.class) {
                        @Override
                        public void onResult(BaseBean baseBean) {

                            DebugLog.debugWithTag(TAG, "onResult:" + baseBean.toString());
                            // errCode 0 means the device accepted the change; only then are the
                            // new bits stored and the sticky event posted.
                            if (baseBean.getErrCode() == 0) {
                                DeviceInfoCache.getInstance().setVoiceStatus(vl);
                                notifyVoiceListChange();
                            } else {
                                DebugLog.errorWithTag(TAG, "appUpdateVoiceModeList null != baseBean:" + (true) + " code:" + baseBean.getErrCode());

                                // Any non-zero errCode decodes the unchanged cached status again,
                                // putting the list back as it was before the edit.
                                mHandler.post(() -> {
                                    voiceList = DeviceInfoCache.getInstance().decodeVoiceBits(DeviceInfoCache.getInstance().getVoiceStatus());
                                    mAudioBeautySettingAdapter.setOptions(voiceList);
                                    mAudioBeautySettingAdapter.notifyDataSetChanged();

                                    ToastUtils2.showToast("设置失败, 请稍后再试");
                                });

                            }
                        }

                        @Override
                        public void onError(String code, String info) {
                            DebugLog.errorWithTag(TAG, "appUpdateVoiceModeList code:" + code + " info: " + info);
                            mHandler.post(() -> {
                                voiceList = DeviceInfoCache.getInstance().decodeVoiceBits(DeviceInfoCache.getInstance().getVoiceStatus());
                                mAudioBeautySettingAdapter.setOptions(voiceList);
                                mAudioBeautySettingAdapter.notifyDataSetChanged();

                                // Code "32005" gets its own toast; every other error code gets the
                                // generic failure message.
                                if ("32005".equals(code)) {
                                    ToastUtils2.showToast("请从RX上退出美声设置模式");
                                } else {
                                    ToastUtils2.showToast("设置失败, 请稍后再试");
                                }
                            });
                        }
                    });
                }

                // Edit mode ends on every confirm, whether or not anything changed, and before the
                // device has answered.
                mAudioBeautySettingAdapter.setEditMode(false);
                mAudioBeautySettingAdapter.notifyDataSetChanged();


            }
        });

        // The adapter is built last, after the listeners; they read mAudioBeautySettingAdapter
        // only when clicked, so it exists by then.
        mAudioBeautySettingAdapter = new AudioBeautyAdapter(mWeakReference.get(), DeviceInfoCache.getInstance().getVoiceNames(), voiceList);
        binding.beautyListView.setAdapter(mAudioBeautySettingAdapter);
    }

    /**
     * 联动减弱美声
     */
    private boolean weakenBeautyViewClickable() {
        // Returns true when the first two values of getVoiceStates add up to 0, or when the array
        // is null or has fewer than two entries. For example {0, 0} gives true and {1, 0} gives
        // false.
        int[] fs = DeviceInfoCache.getInstance().getVoiceStates();
        int mixed = 0;
        if (null != fs && fs.length >= 2) {
            mixed = fs[0] + fs[1];
        }
        return mixed == 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so the listener lives exactly as long as the
        // fragment instance.
        registerBleConnectStatusListener();
    }

    private ConnectionStateListener mBleConnectStatusListener = new ConnectionStateListener() {
        @Override
        public void onConnected() {
            DebugLog.debugWithTag(TAG, "蓝牙设备连接");
        }

        @Override
        public void onDisconnected(int errorCode, int status) {
            DebugLog.debugWithTag(TAG, "蓝牙断开连接");
            mHandler.post(() -> {
                // A disconnect finishes the host activity, with the call posted to the main
                // thread.
                mWeakReference.get().finish();
            });
        }

    };

    @Override
    public void onDestroy() {
        DebugLog.debugWithTag(TAG, "onDestroy");
        unRegisterBleConnectStatusListener();
        super.onDestroy();
    }

    private void registerBleConnectStatusListener() {
        DebugLog.debugWithTag(TAG, "registerBleConnectStatusListener");
        GattManager.getInstance().addListener(mBleConnectStatusListener);
    }

    private void unRegisterBleConnectStatusListener() {
        DebugLog.debugWithTag(TAG, "unRegisterBleConnectStatusListener");
        GattManager.getInstance().removeListener(mBleConnectStatusListener);
    }
}
