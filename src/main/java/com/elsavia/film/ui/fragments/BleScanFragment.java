/*
 * Scans for Bluetooth devices, lists them, and connects to the one the user taps, then finishes
 * the host activity once the connection succeeds. Connection callbacks and scan errors become
 * mHandler messages, and handleMessage carries out the list refreshes, the switches between search
 * animation, device list and failure panel, and the scan and connect timeouts. lazyLoad starts the
 * first scan after one second. startScan gets location permission, and on Android 12 and above
 * Bluetooth permission, before realStartScan arms a 30-second timeout and begins scanning. The
 * callbacks, click listeners and onDestroy share flags such as isScaning, isDeviceConnecting and
 * the two layout-animation flags.
 */
package com.elsavia.film.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.FragmentBleScanBinding;
import com.elsavia.film.hardware.BleDeviceEntity;
import com.elsavia.film.ui.WebViewActivity;

import app.account.AccountManager2;
import adapter.MicDeviceAdapter;
import base.BaseFragment;
import device2.ConnectionListener;
import device2.DeviceScanCallback;
import app.common.DeviceInfoCache;
import app.voice.GattManager;
import permission.PermissionCallback;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import app.log.AppLog;
import app.log.DebugLog;
import app.log.ToastUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 扫描并连接设备
 */
public class BleScanFragment extends BaseFragment {
    private final String TAG = "BleScanFragment";
    /**
     * Message codes dispatched in mHandler.handleMessage; they only need to be distinct from each
     * other.
     */
    private static final int MSG_UPDATE_LIST_FIRST = 1;
    private static final int MSG_HANDLE_SUC = 2;
    private static final int MSG_HANDLE_FAIL = 3;
    private static final int MSG_SCAN_FAIL = 4;
    private static final int MSG_TIMEOUT_SCAN = 5;
    private static final int MSG_TIMEOUT_CONNECT = 6;
    private static final int MSG_STOP_ANIM = 8;
    private static final int MSG_RETRY_SCAN = 9;
    /**
     * realStartScan arms this 30 * 1000 = 30000 ms timeout and each onResult removes it, so it
     * fires only when no device at all is reported within 30 s.
     */
    private static final long TIMEOUT_SCAN = 30 * 1000;
    /**
     * 60000 ms; armed when a connect call is made and removed by either connection callback or by
     * the fail panel's back action.
     */
    private static final long OUT_TIME = 1 * 60 * 1000;//连接超时时间
    private FragmentBleScanBinding mViewBinding;
    /**
     * Backing list shared with MicDeviceAdapter; copy-on-write lets addDevice remove entries while
     * iterating and lets the click listener read it while results keep arriving.
     */
    private CopyOnWriteArrayList<BleDeviceEntity> mDevices;
    private MicDeviceAdapter mAdapter;
    /**
     * mIsPlayLayoutAnimation stays true until the first new device of a scan schedules
     * MSG_UPDATE_LIST_FIRST; mIsPlayLayoutAnimationEnd turns true when that list animation ends,
     * and from then on each new device refreshes the list. showAnim(true) resets both.
     */
    private boolean mIsPlayLayoutAnimation = true;
    private boolean mIsPlayLayoutAnimationEnd = false;

    public LottieAnimationView mLottieAnimationView = null;
    /**
     * Index into mDevices of the tapped device; set to -1 by the fail panel's back action, which
     * the bounds check in MSG_HANDLE_SUC rejects.
     */
    private int mCurrentDevicePos;
    /**
     * mCurrentConnectDev is cleared on failure and read by onDestroy to remove its connect
     * callback; mBluetoothDevice stays set and supplies the name for the connection events.
     */
    private BluetoothDevice mCurrentConnectDev;
    private BluetoothDevice mBluetoothDevice;
    private boolean isTimeout = false; // 是否超时了
    private boolean isDeviceConnecting = false; // 是否正在连接设备
    private boolean isScaning;
    /**
     * Checked by MSG_HANDLE_FAIL before it touches the animation and layout.
     */
    private boolean isDestroyed;
    /**
     * Retry clicks within 6000 ms of lastScanTimeStamp are refused; the stamp is set when the
     * first scan starts and on each accepted retry.
     */
    private static final long EXCESSIVE_SCANNING_PERIOD_MS = 6000; // 重新扫描的最小时间间隔
    private long lastScanTimeStamp = 0L;


    /**
     * 所有扫描的蓝牙设备点击事件监听
     */
    private MicDeviceAdapter.OnItemClickListener mItemClickListener =
            new MicDeviceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A connect needs a logged-in account and a position inside mDevices; a
                    // position outside that range is ignored without feedback.
                    if (!AccountManager2.getInstance().isLoggedIn()) {
                        ToastUtils2.showToast("用户未登录，请重新登录后尝试");
                        return;
                    }
                    if (position >= mDevices.size() || position < 0) {
                        return;
                    }
                    // An entry whose BluetoothDevice is null does nothing, so no loading state is
                    // shown for it.
                    mBluetoothDevice = mDevices.get(position).getBluetoothDevice();
                    if (mBluetoothDevice != null) {
                        AccountManager2.getInstance().getUserId2();
                        mDevices.get(position).getData();
                        final String addr = mBluetoothDevice.getAddress();
                        final String name = mBluetoothDevice.getName();
                        // Marks the tapped row as loading; the success, failure and timeout paths
                        // all call resetLoading to clear it.
                        mAdapter.startLoading(position);
                        // Drops the timeout of any earlier tap so that only the new attempt is
                        // timed.
                        mHandler.removeMessages(MSG_TIMEOUT_CONNECT);
                        mCurrentDevicePos = position;

                        mCurrentConnectDev = mBluetoothDevice; //记录当前点击的设备
                        DebugLog.debugWithTag(TAG, "点击了连接-->>>" + mBluetoothDevice.getName());
                        // 连接前，先停止扫描
                        GattManager.getInstance().release();
                        // The connect runs 500 ms after release, and the timeout is armed inside
                        // the delayed block so the 60 s count starts with the connect call itself.
                        mHandler.postDelayed(() -> {
                            mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_CONNECT, OUT_TIME);
                            DeviceInfoCache.getInstance().createLocalVersion(addr, mBluetoothDevice.getName());
                            GattManager.getInstance().connect(addr, mIBLEDeviceConnectListener);
                            isDeviceConnecting = true;
                            // Reports the attempt as an analytics event; "" + name turns a null
                            // name into the text null instead of throwing.
                            Map<String, String> iDataMapConnect = new HashMap<>();
                            iDataMapConnect.put("source", "2");
                            iDataMapConnect.put("K1_ble_name", "" + name);
                            IDataUtils.sendWithMap(IDataEvent.Z01_0004, iDataMapConnect);
                        }, 500);

                    }
                }
            };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * every case below runs on that thread and may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Messages that arrive after the fragment is detached are dropped, because each case
            // touches views or the activity.
            if (isDetached()) {
                return;
            }
            switch (msg.what) {
                case MSG_HANDLE_SUC:
                    isDeviceConnecting = false;

                    if (mCurrentConnectDev != null && mCurrentDevicePos >= 0 && mCurrentDevicePos < mDevices.size()) {
                        mDevices.get(mCurrentDevicePos).setConnected(true);
                    }
                    // Any exception from this lookup is logged, so resetLoading and finish still
                    // run.
                    try {
                        mDevices.get(mCurrentDevicePos).setConnected(true);
                    } catch (Exception e) {
                        AppLog.errorWithThrowable(TAG, "连接成功，更新列表失败", e);
                    }

                    // Success ends the flow: the host activity is finished, so no scan is
                    // restarted here.
                    mAdapter.resetLoading();
                    //关闭页面
                    getActivity().finish();

                    break;
                // Reached from onError with the device's error code and from MSG_TIMEOUT_CONNECT
                // with 100005; arg1 is only logged.
                case MSG_HANDLE_FAIL:
                    isDeviceConnecting = false;
                    String deviceName = "";
                    if (mCurrentConnectDev != null) {
                        deviceName = mCurrentConnectDev.getName();
                    }
                    mCurrentConnectDev = null; //清除
                    DebugLog.debugWithTag(TAG, "设备：" + deviceName + "连接失败 onError errorCode " + msg.arg1);
                    mAdapter.resetLoading();
                    if (isDestroyed) return;
                    showAnim(false);
                    // Shows the connect-failure variant of the panel, whose button text is the one
                    // the failRetryBtn listener treats as the back action.
                    changeLayout(true, false, false);
                    break;
                case MSG_SCAN_FAIL:
                    DebugLog.errorWithTag(TAG, "scan fail: " + msg.arg1);
                    showAnim(false);
                    // Scan errors, the scan timeout and refused permissions all show the
                    // scan-failure variant, whose button only starts a rescan.
                    changeLayout(true, true, false);
                    break;
                case MSG_TIMEOUT_SCAN:
                    DebugLog.errorWithTag(TAG, " 扫描30秒超时");
                    // stopScan clears isScaning, so results for addresses not yet listed are
                    // ignored from here on.
                    stopScan();
                    showAnim(false);
                    changeLayout(true, true, false);
                    break;
                // Sent once per scan, 600 ms after the first new device: it hides the animation,
                // shows the list and plays its item animation, and onAnimationEnd then allows
                // normal refreshes.
                case MSG_UPDATE_LIST_FIRST:
                    DebugLog.debugWithTag(TAG, "update list");
                    changeLayout(false, false, true);
                    LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(BaseApp.getContext(), R.anim.layout_controller_record_items);
                    mViewBinding.deviceRecycleview.setLayoutAnimation(lac);
                    mViewBinding.deviceRecycleview.scheduleLayoutAnimation();
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_STOP_ANIM:
                    showAnim(false);
                    break;
                // Fires when 60 s pass after a connect call without either callback removing it;
                // it disconnects, reports the failure events and then goes through
                // MSG_HANDLE_FAIL.
                case MSG_TIMEOUT_CONNECT:
                    isDeviceConnecting = false;

                    GattManager.getInstance().disconnect(); // 超时断开连接
                    isTimeout = true;
                    mAdapter.resetLoading();

                    // The failure is posted rather than handled here so that it uses the same case
                    // as a callback error.
                    Message fail = Message.obtain();
                    fail.what = MSG_HANDLE_FAIL;
                    fail.arg1 = 100005;
                    mHandler.sendMessage(fail);

                    Map<String, String> iDataMap = new HashMap<>();
                    iDataMap.put("success", "1");
                    IDataUtils.sendWithMap(IDataEvent.A005_0003, iDataMap);

                    Map<String, String> iDataMap3 = new HashMap<>();
                    iDataMap3.put("source", "2");
                    iDataMap3.put("code", "-1");
                    iDataMap3.put("des", "time out");
                    if (mBluetoothDevice != null) {
                        iDataMap3.put("K1_ble_name", "" + mBluetoothDevice.getName());
                    }
                    IDataUtils.sendWithMap(IDataEvent.Z01_0006, iDataMap3);
                    break;
                // Posted 1 s after a retry click, so the animation is visible before the list is
                // emptied and the new scan starts.
                case MSG_RETRY_SCAN:
                    retryScan();
                    break;
            }
        }
    };

    /**
     * Emptying the list first makes addDevice treat every device as new again; startScan still
     * goes through the permission checks.
     */
    private void retryScan() {
        mDevices.clear();
        mAdapter.notifyDataSetChanged();
        startScan();
    }


    /**
     * The branches take precedence in order: scanFailLayout shows the failure panel, with
     * useFailLayout picking the scan-failure or connect-failure texts and image; otherwise
     * isScanning shows the list; otherwise the search layout and animation are shown. Each branch
     * sets only some views, so the failure branch, for example, leaves deviceRecycleview as the
     * previous call left it.
     */
    private void changeLayout(boolean scanFailLayout, boolean useFailLayout, boolean isScanning) {
        if (scanFailLayout) {
            mViewBinding.scanAnim.setVisibility(View.GONE);
            mViewBinding.scanFailLayout.setVisibility(View.VISIBLE);
            mViewBinding.searchLayout.setVisibility(View.GONE);
            if (useFailLayout) {
                mViewBinding.failRetryBtn.setText(R.string.light_scan_fail_layout_retry_scan_des1);
                mViewBinding.failImg.setImageResource(R.drawable.scan_fail_show_pic);
                mViewBinding.failTitle.setText(R.string.light_scan_fail_layout_title1);
                mViewBinding.failTitle1.setText(R.string.light_scan_fail_layout_title2);
            } else {
                mViewBinding.failRetryBtn.setText(R.string.light_scan_fail_layout_retry_scan_des);
                mViewBinding.failImg.setImageResource(R.drawable.scan_fail_pic);
                mViewBinding.failTitle.setText(R.string.light_scan_fail_layout_title);
                mViewBinding.failTitle1.setText(R.string.light_scan_fail_layout_sub_title);
            }
        } else if (isScanning) {
            mViewBinding.deviceRecycleview.setVisibility(View.VISIBLE);
            mViewBinding.scanAnim.setVisibility(View.GONE);
        } else {
            mViewBinding.searchLayout.setVisibility(View.VISIBLE);
            mViewBinding.scanAnim.setVisibility(View.VISIBLE);
            mViewBinding.deviceRecycleview.setVisibility(View.GONE);
            mViewBinding.scanFailLayout.setVisibility(View.GONE);
        }
    }

    private void checkPermission(
            PermissionGroup permissionGroup, PermissionCallback permissionCallback) {
        // Hands the value returned by PermissionHelper to addDisposable; the callback receives
        // whether the group was granted.
        addDisposable(
                PermissionHelper.requestFragmentWithRationaleCallback(
                        this, permissionGroup, mViewBinding.getRoot(), permissionCallback));
    }


    /**
     * Reads the coarse location permission state without prompting the user.
     */
    private boolean isBlePermissionOpen() {
        DebugLog.debugWithTag(TAG, "checkPermission ");
        int permissionStatus = ContextCompat.checkSelfPermission(BaseApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        DebugLog.infoWithTag(TAG, "checkPermission status:" + permissionStatus);
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 设备扫描页面——帮助
     */
    private void navHelpFragment() {
        // Opens the hardware help page in WebViewActivity, using the Context held by
        // mWeakReference as the launching context.
        String lightHelpUrl = WebUrlConstants.HARDWARE_HELP_URL;
        DebugLog.debugWithTag(TAG, "HardwareHelpUrl:" + lightHelpUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(mWeakReference.get(), WebViewActivity.class);
        intent.putExtra("unified_web_url", lightHelpUrl);
        intent.putExtra("unified_web_title", getString(R.string.light_help_title));
        startActivity(intent);
    }


    @Override
    public void initData() {

    }


    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter shares mDevices rather than a copy, so entries added by addDevice appear
        // after notifyDataSetChanged.
        mViewBinding = (FragmentBleScanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ble_scan, container, false);
        mLottieAnimationView = mViewBinding.lottieAnim;
        mViewBinding.title1.setText(R.string.record_list_device_title);
        mDevices = new CopyOnWriteArrayList();
        mAdapter = new MicDeviceAdapter(mDevices, mItemClickListener);
        mViewBinding.deviceRecycleview.setLayoutManager(new LinearLayoutManager(BaseApp.getContext()));
        mViewBinding.deviceRecycleview.setAdapter(mAdapter);
        mViewBinding.deviceRecycleview.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DebugLog.debugWithTag(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DebugLog.debugWithTag(TAG, "onAnimationEnd");
                //设置flag 动画execute完毕
                mIsPlayLayoutAnimationEnd = true;
                //触发下一次动画展示
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //重新扫描
        mViewBinding.retryScan.setOnClickListener(v -> {
            DebugLog.debugWithTag(TAG, "retryScan.setOnClickListener isScaning" + isScaning);
            long now = System.currentTimeMillis();
            // Refuses clicks within 6 s of the last start with a toast, and silently ignores
            // clicks while a connect timeout is pending, meaning a connect is in progress.
            if (now - lastScanTimeStamp <= EXCESSIVE_SCANNING_PERIOD_MS) {
                ToastUtils2.showToast(getString(R.string.scan_excessive_scanning));
                return;
            }
            if (mHandler.hasMessages(MSG_TIMEOUT_CONNECT)) {
                return;
            }
            // The stamp is updated only after both checks pass, so a refused click does not extend
            // the wait.
            lastScanTimeStamp = System.currentTimeMillis();
            // A running scan is stopped first, so isScaning stays false until realStartScan sets
            // it again for the new scan.
            if (isScaning) {
                showAnim(false);
                stopScan();
            }
            showAnim(true);
            // Removing the pending retry first means repeated clicks keep at most one
            // MSG_RETRY_SCAN queued.
            mHandler.removeMessages(MSG_RETRY_SCAN);
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_SCAN, 1000);
            IDataUtils.sendWithMap(IDataEvent.A005_0002, null);
        });
        //帮助
        mViewBinding.scanHelp.setOnClickListener(v -> navHelpFragment());
        mViewBinding.failMore.setOnClickListener(v -> navHelpFragment());

        // The same button means back or retry depending on the text changeLayout gave it; with the
        // connect-failure text it also forgets the tapped device and cancels its timeout before
        // rescanning.
        mViewBinding.failRetryBtn.setOnClickListener(v -> {
            String retry = ((Button) v).getText().toString();
            //点击退回
            if (BaseApp.getContext().getResources().getText(R.string.light_scan_fail_layout_retry_scan_des).equals(retry)) {
                mCurrentConnectDev = null; // 清除当前正在对连接设备打的标
                mCurrentDevicePos = -1;
                mHandler.removeMessages(MSG_TIMEOUT_CONNECT);
                IDataUtils.sendWithMap(IDataEvent.A005_0004, null);
            }
            // After the back branch removes the timeout this check passes; with the scan-failure
            // text it still blocks while a connect is being timed.
            if (mHandler.hasMessages(MSG_TIMEOUT_CONNECT)) {
                return;
            }
            // With scanFailLayout and isScanning false this shows the search layout; useFailLayout
            // has no effect here.
            changeLayout(false, true, false);
            showAnim(true);
            mHandler.removeMessages(MSG_RETRY_SCAN);
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_SCAN, 1000);
        });
        return mViewBinding.getRoot();
    }

    @Override
    public void lazyLoad() {
        // The first scan starts 1 s after the animation appears, and lastScanTimeStamp is set at
        // that moment, so the retry guard's 6 s count from the start.
        showAnim(true);
        mHandler.postDelayed(() -> {
            lastScanTimeStamp = System.currentTimeMillis();
            startScan();
        }, 1000);
    }

    private ConnectionListener mIBLEDeviceConnectListener =
            new ConnectionListener() {
                @Override
                public void connected() {
                    // Removing the timeout first keeps it from reporting a failure after success;
                    // all UI work is left to the MSG_HANDLE_SUC case on mHandler.
                    mHandler.removeMessages(MSG_TIMEOUT_CONNECT);
                    DebugLog.debugWithTag(TAG, "设备连接成功");
                    // Dropping any queued success message keeps repeated connected calls down to
                    // one pending MSG_HANDLE_SUC.
                    mHandler.removeMessages(MSG_HANDLE_SUC);
                    Message msg = Message.obtain();
                    msg.what = MSG_HANDLE_SUC;
                    mHandler.sendMessage(msg);

                    Map<String, String> iDataMap = new HashMap<>();
                    iDataMap.put("success", "0");
                    IDataUtils.sendWithMap(IDataEvent.A005_0003, iDataMap);

                    Map<String, String> iDataMap2 = new HashMap<>();
                    iDataMap2.put("source", "2");
                    if (mBluetoothDevice != null) {
                        iDataMap2.put("K1_ble_name", "" + mBluetoothDevice.getName());
                    }
                    IDataUtils.sendWithMap(IDataEvent.Z01_0005, iDataMap2);
                }

                @Override
                public void onError(int errorCode) {
                    AppLog.errorWithThrowable(TAG, "设备连接错误" + errorCode, null);
                    if (mCurrentConnectDev != null && mCurrentConnectDev.getName() != null &&
                            mCurrentConnectDev.getName().startsWith("K1_LE_AUDIO")) {
                    }
                    // Cancels the timeout and passes the error code in arg1 to MSG_HANDLE_FAIL,
                    // then reports the code in the failure events.
                    mHandler.removeMessages(MSG_TIMEOUT_CONNECT);
                    Message msg = Message.obtain();
                    msg.what = MSG_HANDLE_FAIL;
                    msg.arg1 = errorCode;
                    mHandler.sendMessage(msg);

                    Map<String, String> iDataMap = new HashMap<>();
                    iDataMap.put("success", "1");
                    IDataUtils.sendWithMap(IDataEvent.A005_0003, iDataMap);

                    Map<String, String> iDataMap6 = new HashMap<>();
                    iDataMap6.put("source", "2");
                    iDataMap6.put("code", "" + errorCode);
                    if (mBluetoothDevice != null) {
                        iDataMap6.put("K1_ble_name", "" + mBluetoothDevice.getName());
                    }
                    IDataUtils.sendWithMap(IDataEvent.Z01_0006, iDataMap6);
                }
            };

    private DeviceScanCallback mScanResultListener =
            new DeviceScanCallback() {
                @Override
                public void onError(int errorCode) {
                    DebugLog.errorWithTag(TAG, "scan fail: " + errorCode);
                    // Scan errors go to MSG_SCAN_FAIL, which stops the animation and shows the
                    // scan-failure panel.
                    Message message = Message.obtain();
                    message.what = MSG_SCAN_FAIL;
                    message.arg1 = errorCode;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onResult(BluetoothDevice bluetoothDevice, int rssi, String data) {
                    DebugLog.debugWithTag(TAG, "onResult device name " + bluetoothDevice.getName() + "--mac " + bluetoothDevice.getAddress() + data);
                    // Each result cancels the scan timeout, so after the first device is seen the
                    // scan runs until it is stopped.
                    mHandler.removeMessages(MSG_TIMEOUT_SCAN);
                    addDevice(bluetoothDevice, data);
                }
            };

    /**
     * Synchronized on the fragment, so results are merged one at a time. An address already listed
     * gets its device and data updated in place with no list refresh; a new address is added only
     * while isScaning is true.
     */
    private synchronized void addDevice(BluetoothDevice bluetoothDevice, String data) {

        if (bluetoothDevice == null) {
            return;
        }
        boolean isFindDevice = false;

        // Matching is by MAC address, e.g. a second advertisement from a listed address only
        // replaces that entry's data.
        for (BleDeviceEntity mDevice : mDevices) {
            if (mDevice.getBluetoothDevice().getAddress()
                    .equals(bluetoothDevice.getAddress())) {
                mDevice.setBluetoothDevice(bluetoothDevice);
                mDevice.setData(data);
                isFindDevice = true;
                break;
            }
        }
        if (!isFindDevice) {
            if (!isScaning) {
                DebugLog.debugWithTag(TAG, "not scaning, return ");
                return;
            }
            DebugLog.debugWithTag(TAG, "addDevice ");
            // The first new device stops the search animation 500 ms later.
            if (mLottieAnimationView.isAnimating()) {
                mHandler.sendEmptyMessageDelayed(MSG_STOP_ANIM, 500);
            }
            DebugLog.debugWithTag(TAG, "find new device");
            BleDeviceEntity bleDeviceEntity = new BleDeviceEntity();
            bleDeviceEntity.setBluetoothDevice(bluetoothDevice);
            bleDeviceEntity.setData(data);
            // Entries whose non-null UUID array equals the new device's are removed, so only the
            // newest of them stays; removing inside this loop works because CopyOnWriteArrayList
            // iterates over a snapshot.
            for (BleDeviceEntity list : mDevices) {
                if (list.getBluetoothDevice().getUuids() != null
                        && Arrays.equals(list.getBluetoothDevice().getUuids(), bleDeviceEntity.getBluetoothDevice().getUuids())) {
                    DebugLog.errorWithTag(TAG, "删除重复 " +
                            list.getBluetoothDevice().getAddress());
                    mDevices.remove(list);
                }
            }
            mDevices.add(bleDeviceEntity);

            // The first new device of a scan waits 600 ms for MSG_UPDATE_LIST_FIRST to show the
            // list with its item animation.
            if (mIsPlayLayoutAnimation) {
                mIsPlayLayoutAnimation = false;
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LIST_FIRST, 600);
            } else {
                /**
                 * 如果不处在 刷新过程中 则整体刷新
                 * 否则不触发刷新 等待动画事件过去 处理到 onAnimationEnd Listener 中
                 **/
                if (!mIsPlayLayoutAnimationEnd) {
                    DebugLog.debugWithTag(TAG, "anim not end, return");
                    return;
                }
                DebugLog.debugWithTag(TAG, "notify data changed");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * showAnim(true) always switches to the search layout, but it resets the layout-animation
     * flags and starts the Lottie animation only when it is not already playing; showAnim(false)
     * only cancels the animation and leaves the layout to the caller.
     */
    private void showAnim(boolean on) {
        if (on) {
            changeLayout(false, false, false);
            if (mLottieAnimationView != null && !mLottieAnimationView.isAnimating()) {
                mIsPlayLayoutAnimation = true;
                mIsPlayLayoutAnimationEnd = false;
                mLottieAnimationView.playAnimation();
            }
        } else {
            if (mLottieAnimationView != null) {
                mLottieAnimationView.cancelAnimation();
            }
        }
    }

    /**
     * Location permission comes first; on API 31 (VERSION_CODES.S) and above the Bluetooth group
     * is requested next. Either refusal shows the scan-failure panel instead of scanning.
     */
    private void startScan() {
        DebugLog.debugWithTag(TAG, "startScan");
        Runnable runnable = () -> realStartScan();
        checkPermission(PermissionGroup.LOCATION, acc -> {
            if (acc) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    checkPermission(PermissionGroup.BLUETOOTH, acc1 -> {
                        if (acc1) {
                            runnable.run();
                        } else {
                            showAnim(false);
                            changeLayout(true, true, false);
                        }
                    });
                } else {
                    runnable.run();
                }
            } else {
                showAnim(false);
                changeLayout(true, true, false);
            }
        });
    }

    private void realStartScan() {
        DebugLog.debugWithTag(TAG, "重新扫描");
        // Replaces any timeout left from an earlier scan with a fresh 30 s one; isScaning is set
        // after scanAll, and from then on addDevice accepts new devices.
        if (mHandler.hasMessages(MSG_TIMEOUT_SCAN)) {
            mHandler.removeMessages(MSG_TIMEOUT_SCAN);
        }

        mHandler.sendEmptyMessageDelayed(
                MSG_TIMEOUT_SCAN, TIMEOUT_SCAN);
        GattManager.getInstance().scanAll(mScanResultListener);
        isScaning = true;

        Map<String, String> iDataMap4 = new HashMap<>();
        iDataMap4.put("source", "2");
        IDataUtils.sendWithMap(IDataEvent.Z01_0001, iDataMap4);
    }

    private void stopScan() {
        // Clearing isScaning first makes addDevice stop adding new devices; release is also what
        // onItemClick calls to end scanning before a connect.
        this.isScaning = false;
        GattManager.getInstance().release();
        GattManager.getInstance().removeScanResultListener(mScanResultListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugWithTag(TAG, "FragmentName: " + this.getClass().getSimpleName());
        // Reset here because MSG_HANDLE_FAIL reads it to decide whether views may still be
        // changed.
        isDestroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_RETRY_SCAN);
        mHandler.removeMessages(MSG_TIMEOUT_SCAN);
        mHandler.removeMessages(MSG_TIMEOUT_CONNECT);
        // Removing all callbacks and messages also drops the delayed connect block from
        // onItemClick and the delayed first scan, so neither runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        showAnim(false);
        // The delayed connect block that reads this listener was removed just above, so nulling it
        // cannot reach a pending connect call.
        mIBLEDeviceConnectListener = null;
        DebugLog.debugWithTag(TAG, "onDestroy isDeviceConnecting:" + isDeviceConnecting);

        // Only an attempt still in progress is disconnected; the callback for the tapped device is
        // then removed by address, unless a failure already cleared mCurrentConnectDev.
        if (isDeviceConnecting) {
            GattManager.getInstance().disconnect();// 断开连接
        }
        if (mCurrentConnectDev != null) {
            GattManager.getInstance().removeConnectCallback(mCurrentConnectDev.getAddress());
        }
        // stopScan runs before mScanResultListener is nulled, so removeScanResultListener still
        // receives the live listener.
        stopScan();
        mScanResultListener = null; // 取消监听
        isDestroyed = true;
    }
}
