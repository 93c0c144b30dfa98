/*
 * Singleton that sends device queries and settings over GATT through GattManager and passes every
 * result to the registered DeviceListener objects; no method returns a result to its caller. Each
 * request method gives GattManager an anonymous ResultCallback, and the callback's onError or
 * onResult turns into one notify call carrying errCode, a message, and either a parsed entity or
 * null. The TX status queries first read DeviceConfig flags to choose between an in-case status
 * request, an LE audio parameter read and an immediate failure. The LE path also writes mic gain
 * and voice switch values back into DeviceConfig before it notifies.
 */
package app.common;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.hardware.ControlStatus;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.hardware.LEAudioStatus;
import com.sellelia.sdk.common.entity.ResponseBean;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import app.log.DebugLog;
import app.voice.GattManager;
import device2.ResultCallback;
import device.DeviceListener;

/**
 * BLE设备信息通知下发帮助类
 */
public class DeviceInfoManager {

/**
 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
 * constructed object rather than one still being initialized.
 */
public static volatile DeviceInfoManager instance;
/**
 * Copy-on-write list: each notify loop walks a snapshot, so a listener that adds or removes
 * listeners inside a callback causes no ConcurrentModificationException, and the change applies
 * from the next notification on.
 */
public final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();

public static DeviceInfoManager getInstance() {
    if (instance == null) {
        synchronized (DeviceConfig.class) {
            // Checked again under the lock because two threads can both pass the first check; only
            // the first thread to enter creates the instance.
            if (instance == null) {
                instance = new DeviceInfoManager();
            }
        }
    }
    return instance;
}

/**
 * Requests info for device index 4, which this class reports as RX (TX1 uses 1 and TX2 uses 2),
 * and answers only through onRxInfo. Success needs errCode "000" and non-null data; every other
 * case becomes a failure with a null DeviceInfo.
 */
public synchronized void queryRxInfo() {
    GattManager.getInstance().queryK1Version(4, new ResultCallback() {
        // onError codes become decimal strings, so -3 reaches listeners as errCode "-3", in the
        // same field that carries response codes.
        @Override
        public void onError(int errorCode) {
            DebugLog.errorWithTag("DTDeviceInfoManager", "获取RX信息失败" + ":" + errorCode);
            // 通过gatt信息获取设备信息失败后回添给界面的数据
            notifyRxInfo("" + errorCode, "RX信息查询失败", null);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "获取RX信息" + ":" + responseBean.toString());
            // The literal comes first so that a null errCode falls into the failure branch instead
            // of throwing.
            if ("000".equals(responseBean.getErrCode())) {
                if (responseBean.getData() != null) {
                    // fastjson maps the data payload onto DeviceInfo fields by name; malformed
                    // data makes parseObject throw here, and then no listener is told anything.
                    DeviceInfo status = JSON.parseObject(responseBean.getData(), DeviceInfo.class);
                    notifyRxInfo("000", "SUCCESS", status);
                }else {
                    // The errCode here is still "000", so listeners can get "000" paired with a
                    // failure message and null info; they must check the object as well as the
                    // code.
                    notifyRxInfo(responseBean.getErrCode(), "RX信息查询失败", null);
                }
            } else {
                // 通过gatt信息获取设备信息失败后回添给界面的数据
                notifyRxInfo(responseBean.getErrCode(), "RX信息查询失败", null);
            }
        }
    });
}

/**
 * Same result handling as queryRxInfo, with device index 1 and results sent to
 * onTx1Info.
 */
public synchronized void queryTx1Info() {
    DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Info");

    GattManager.getInstance().queryK1Version(1, new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            DebugLog.errorWithTag("DTDeviceInfoManager", "获取TX1信息失败" + ":" + errorCode);
            // 通过gatt信息获取设备信息失败后回添给界面的数据
            notifyTx1Info("" + errorCode, "TX1信息查询失败", null);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "获取TX1信息" + ":" + responseBean.toString());
            if ("000".equals(responseBean.getErrCode())) {
                if (responseBean.getData() != null) {
                    DeviceInfo status = JSON.parseObject(responseBean.getData(), DeviceInfo.class);
                    notifyTx1Info("000", "SUCCESS", status);
                }else {
                    notifyTx1Info(responseBean.getErrCode(), "TX1信息查询失败", null);
                }
            } else {
                // 通过gatt信息获取设备信息失败后回添给界面的数据
                notifyTx1Info(responseBean.getErrCode(), "TX1信息查询失败", null);
            }
        }
    });
}

/**
 * Picks one of four outcomes from DeviceConfig flags. If RX and TX1 both have inside status 1, it
 * sends inquireStatus(1). If RX is inside but TX1 is not, it fails at once. If RX is not inside
 * and connStatus0 is 1, it reads TX1 over LE audio with readK1Param(0). Otherwise it fails at
 * once. Each outcome reports through onTx1Status.
 */
public synchronized void queryTx1Status() {
    // Only the value 1 counts here; any other value, including 0, takes the else branch.
    if (DeviceConfig.getInstance().getInsideStatus0() == 1) {
        DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Status RX 在充电仓内");
        if (DeviceConfig.getInstance().getInsideStatus1() == 1) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Status TX1 在充电仓内");

            // In-case path: the reply data parses straight into DeviceStatus, unlike the LE path,
            // which converts an LEAudioStatus.
            GattManager.getInstance().inquireStatus(1, new ResultCallback() {
                @Override
                public void onError(int errorCode) {
                    DebugLog.errorWithTag("DTDeviceInfoManager", "TX1状态查询失败" + ":" + errorCode);
                    // 通过gatt信息获取设备信息失败后回添给界面的数据
                    notifyTx1Status("" + errorCode, "TX1状态查询失败", null);
                }

                @Override
                public void onResult(ResponseBean responseBean) {
                    DebugLog.debugWithTag("DTDeviceInfoManager", "获取TX1状态信息" + ":" + responseBean.toString());
                    if ("000".equals(responseBean.getErrCode())) {
                        if (responseBean.getData() != null) {
                            DeviceStatus status = JSON.parseObject(responseBean.getData(), DeviceStatus.class);
                            notifyTx1Status("000", "SUCCESS", status);
                        }else {
                            notifyTx1Status(responseBean.getErrCode(), "TX1状态查询失败", null);
                        }
                    } else {
                        notifyTx1Status(responseBean.getErrCode(), "TX1状态查询失败", null);
                    }
                }
            });
        } else {
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Status RX 仓内, TX1 在充电仓外内 无法获取状态信息");
            // Immediate failures use the local code "111111" and send no request. Because the
            // method is synchronized, listeners run while this manager's lock is held, so a
            // blocking listener delays every other synchronized call on the manager.
            notifyTx1Status("111111", "TX1状态查询失败", null);
        }
    } else {
        DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Status RX 不在充电仓内");
        if (DeviceConfig.getInstance().getConnStatus0() == 1) {//RX与TX1之间有LE AUDIO连接
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Status RX 仓外, TX1 与 RX 存在LE AUIDO 连接");
            // TX1 is read at LE index 0 and TX2 at index 1, one lower than their device numbers
            // used elsewhere.
            GattManager.getInstance().readK1Param(0, new ResultCallback() {
                //传入参数为0是LE AUDIO连接读取
                @Override
                public void onError(int errorCode) {
                    DebugLog.errorWithTag("DTDeviceInfoManager", "LE AUDIO TX1状态查询失败" + ":" + errorCode);
                    // 通过gatt信息获取设备信息失败后回添给界面的数据
                    notifyTx1Status("" + errorCode, "TX1状态查询失败", null);
                }

                @Override
                public void onResult(ResponseBean responseBean) {
                    DebugLog.debugWithTag("DTDeviceInfoManager", "获取TX1 LE 状态信息" + ":" + responseBean.toString());
                    if ("000".equals(responseBean.getErrCode())) {
                        if (responseBean.getData() != null) {
                            LEAudioStatus leStatus = JSON.parseObject(responseBean.getData(), LEAudioStatus.class);
                            // Rebuilds the LE reply as a DeviceStatus so listeners get the same
                            // type as from the in-case path; chargeStatus is fixed at 0 instead of
                            // read, and dev is set to 1 to tag TX1.
                            DeviceStatus status = new DeviceStatus();
                            status.setErrCode(leStatus.getErrCode());
                            status.setOptNum(leStatus.getOptNum());
                            status.setOpt(leStatus.getOpt());
                            status.setChargeStatus(0);
                            status.setBatLevel(leStatus.getBatLevel());
                            status.setDiskFree(leStatus.getDiskFree());
                            status.setDiskTotal(leStatus.getDiskTotal());
                            status.setAudioBackup(leStatus.getAudioBackup());
                            status.setDev(1);
                            // DeviceConfig is updated before notifyTx1Status, so listeners that
                            // read it inside onTx1Status already see this reply's mic gain and
                            // voice switch.
                            DeviceConfig.getInstance().setMaxVolume(leStatus.getMicGain());//缓存LE获取的麦克增益至APP变量

                            // Slot 0 holds TX1's voice switch and slot 1 holds TX2's; the array is
                            // changed in place and then passed back through setVoiceStates.
                            int[] voiceStates = DeviceConfig.getInstance().getVoiceStates();
                            voiceStates[0] = leStatus.getVoiceSwitch();
                            DeviceConfig.getInstance().setVoiceStates(voiceStates);//缓存LE获取的声控开关至APP变量

                            notifyTx1Status("000", "SUCCESS", status);
                        }else {
                            notifyTx1Status(responseBean.getErrCode(), "TX1状态查询失败", null);
                        }
                    } else {
                        notifyTx1Status(responseBean.getErrCode(), "TX1状态查询失败", null);
                    }
                }
            });
        } else {
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX1Status RX 仓外, RX与TX1之间无LE AUDIO连接，无法获取状态信息");
            notifyTx1Status("111111", "TX1状态查询失败", null);
        }
    }
}

/**
 * Same as queryTx1Info with device index 2, with results sent to onTx2Info.
 */
public synchronized void queryTx2Info() {
    DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Info");

    GattManager.getInstance().queryK1Version(2, new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            DebugLog.errorWithTag("DTDeviceInfoManager", "获取TX2信息失败" + ":" + errorCode);
            // 通过gatt信息获取设备信息失败后回添给界面的数据
            notifyTx2Info("" + errorCode, "TX2信息查询失败", null);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "获取TX2信息" + ":" + responseBean.toString());
            if ("000".equals(responseBean.getErrCode())) {
                if (responseBean.getData() != null) {
                    DeviceInfo status = JSON.parseObject(responseBean.getData(), DeviceInfo.class);
                    notifyTx2Info("000", "SUCCESS", status);
                }else {
                    notifyTx2Info(responseBean.getErrCode(), "TX2信息查询失败", null);
                }
            } else {
                // 通过gatt信息获取设备信息失败后回添给界面的数据
                notifyTx2Info(responseBean.getErrCode(), "TX2信息查询失败", null);
            }
        }
    });

}

/**
 * Same decision as queryTx1Status, but it uses insideStatus2, connStatus1, inquireStatus(2) and
 * readK1Param(1), tags dev 2 and reports through onTx2Status.
 */
public synchronized void queryTx2Status() {
    if (DeviceConfig.getInstance().getInsideStatus0() == 1) {
        DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Status RX 在充电仓内");
        if (DeviceConfig.getInstance().getInsideStatus2() == 1) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Status TX2 在充电仓内");
            GattManager.getInstance().inquireStatus(2, new ResultCallback() {
                @Override
                public void onError(int errorCode) {
                    DebugLog.errorWithTag("DTDeviceInfoManager", "TX2状态查询失败" + ":" + errorCode);
                    // 通过gatt信息获取设备信息失败后回添给界面的数据
                    notifyTx2Status("" + errorCode, "TX2状态查询失败", null);
                }

                @Override
                public void onResult(ResponseBean responseBean) {
                    DebugLog.debugWithTag("DTDeviceInfoManager", "获取TX2状态信息" + ":" + responseBean.toString());
                    if ("000".equals(responseBean.getErrCode())) {
                        if (responseBean.getData() != null) {
                            DeviceStatus status = JSON.parseObject(responseBean.getData(), DeviceStatus.class);
                            notifyTx2Status("000", "SUCCESS", status);
                        }else {
                            notifyTx2Status(responseBean.getErrCode(), "TX2状态查询失败", null);
                        }
                    } else {
                        notifyTx2Status(responseBean.getErrCode(), "TX2状态查询失败", null);
                    }
                }
            });
        } else {
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Status RX 仓内, TX2 在充电仓外内 无法获取状态信息");
            notifyTx2Status("111111", "TX2状态查询失败", null);
        }
    } else {
        DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Status RX 不在充电仓内");
        if (DeviceConfig.getInstance().getConnStatus1() == 1) {//RX与TX2之间有LE AUDIO连接
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Status RX 仓外, TX2 与 RX 存在 LE 连接");
            GattManager.getInstance().readK1Param(1, new ResultCallback() {
                @Override
                public void onError(int errorCode) {
                    DebugLog.errorWithTag("DTDeviceInfoManager", "LE AUDIO TX2状态查询失败" + ":" + errorCode);
                    // 通过gatt信息获取设备信息失败后回添给界面的数据
                    notifyTx2Status("" + errorCode, "TX2状态查询失败", null);
                }

                @Override
                public void onResult(ResponseBean responseBean) {
                    DebugLog.debugWithTag("DTDeviceInfoManager", "获取TX2 LE 状态信息" + ":" + responseBean.toString());

                    if ("000".equals(responseBean.getErrCode())) {
                        if (responseBean.getData() != null) {
                            LEAudioStatus leStatus = JSON.parseObject(responseBean.getData(), LEAudioStatus.class);
                            DeviceStatus status = new DeviceStatus();
                            status.setErrCode(leStatus.getErrCode());
                            status.setOptNum(leStatus.getOptNum());
                            status.setOpt(leStatus.getOpt());
                            status.setChargeStatus(0);
                            status.setBatLevel(leStatus.getBatLevel());
                            status.setDiskFree(leStatus.getDiskFree());
                            status.setDiskTotal(leStatus.getDiskTotal());
                            status.setAudioBackup(leStatus.getAudioBackup());
                            status.setDev(2);
                            // The TX1 path stores mic gain with setMaxVolume, but TX2's gain goes
                            // to setVolumeLimit; TX2's voice switch goes to slot 1.
                            DeviceConfig.getInstance().setVolumeLimit(leStatus.getMicGain());//缓存LE获取的麦克增益至APP变量

                            int[] voiceStates = DeviceConfig.getInstance().getVoiceStates();
                            voiceStates[1] = leStatus.getVoiceSwitch();
                            DeviceConfig.getInstance().setVoiceStates(voiceStates);//缓存LE获取的声控开关至APP变量

                            notifyTx2Status("000", "SUCCESS", status);
                        }else {
                            notifyTx2Status(responseBean.getErrCode(), "TX2状态查询失败", null);
                        }
                    } else {
                        notifyTx2Status(responseBean.getErrCode(), "TX2状态查询失败", null);
                    }
                }
            });
        } else {
            DebugLog.debugWithTag("DTDeviceInfoManager", "queryTX2Status RX 仓外, RX与TX2之间无LE AUDIO连接，无法获取状态信息");
            notifyTx2Status("111111", "TX2状态查询失败", null);
        }
    }
}

/**
 * Sends nothing to the device and reuses the "111111" code and message of an unreachable TX1, so
 * listeners cannot tell a disconnect from an unreachable device by these values.
 */
public synchronized void disconnectTx1() {
    DebugLog.debugWithTag("DTDeviceInfoManager", "notifyTX1Disconnect 主动断连");
    notifyTx1Status("111111", "TX1状态查询失败", null);
}

/**
 * TX2 counterpart of disconnectTx1, reported through onTx2Status.
 */
public synchronized void disconnectTx2() {
    DebugLog.debugWithTag("DTDeviceInfoManager", "notifyTX2Disconnect 主动断连");
    notifyTx2Status("111111", "TX2状态查询失败", null);

}

/**
 * 向集合监听器透传信息对象
 *
 * @param deviceInfo 信息对象
 */
public final void notifyRxInfo(String errCode, String errMsg, DeviceInfo deviceInfo) {
    // RX info goes to onRxInfo. TX1 and TX2 info go to onTx1Info and onTx2Info.
    for (DeviceListener listener : listeners) {
        listener.onRxInfo(errCode, errMsg, deviceInfo);
    }
}

/**
 * A null status is dropped without any notification; a non-null one is always reported as "000"
 * success through onRxStatus.
 */
public void onDeviceStatus(DeviceStatus status) {
    if (status != null) {
        notifyDeviceStatus("000", "SUCCESS", status);
    }
}

/**
 * Goes to onRxStatus, which is separate from the per-TX status methods.
 */
public final void notifyDeviceStatus(String errCode, String errMsg, DeviceStatus status) {
    for (DeviceListener listener : listeners) {
        listener.onRxStatus(errCode, errMsg, status);
    }
}

/**
 * 向集合监听器透传信息对象
 *
 * @param deviceInfo 信息对象
 */
public final void notifyTx1Info(String errCode, String errMsg, DeviceInfo deviceInfo) {
    // Every listener receives the same DeviceInfo reference, so a listener that changes it affects
    // the listeners after it in the loop.
    for (DeviceListener listener : listeners) {
        listener.onTx1Info(errCode, errMsg, deviceInfo);
    }
}

/**
 * TX1 status goes to onTx1Status and TX2 status to onTx2Status. Success and failure
 * share the method, so errCode tells them apart.
 */
public final void notifyTx1Status(String errCode, String errMsg, DeviceStatus status) {
    for (DeviceListener listener : listeners) {
        listener.onTx1Status(errCode, errMsg, status);
    }
}

public final void notifyTx2Info(String errCode, String errMsg, DeviceInfo deviceInfo) {
    for (DeviceListener listener : listeners) {
        listener.onTx2Info(errCode, errMsg, deviceInfo);
    }
}

/**
 * Called from queryTx2Status callbacks, from its immediate failure branches and from
 * disconnectTx2.
 */
public final void notifyTx2Status(String errCode, String errMsg, DeviceStatus status) {
    for (DeviceListener listener : listeners) {
        listener.onTx2Status(errCode, errMsg, status);
    }
}

/**
 * 向集合监听器透传信息变更
 *
 * @param dev 设备id
 * @param errCode    错误码
 * @param errMsg     错误信息
 * @param entity     返回实体
 */
public final void notifyAudioBackup(int dev, String errCode, String errMsg, ControlStatus entity) {
    // dev is passed through unchanged so that a listener shared by several devices can tell whose
    // result this is.
    for (DeviceListener listener : listeners) {
        listener.onAudioBackupResult(dev, errCode, errMsg, entity);
    }
}

/**
 * 向集合监听器透传增益调整结果
 */
public final void notifyAudioGain(int dev, String errCode, String errMsg, ControlStatus entity) {
    // dev here is the channel given to setAudioGain.
    for (DeviceListener listener : listeners) {
        listener.onAudioGainResult(dev, errCode, errMsg, entity);
    }
}

/**
 * Success results also arrive through onAudioSpaceClearResult, so listeners must read errCode
 * to tell the outcome.
 */
public final void notifyAudioSpaceClear(int dev, String errCode, String errMsg, ControlStatus entity) {
    for (DeviceListener listener : listeners) {
        listener.onAudioSpaceClearResult(dev, errCode, errMsg, entity);
    }
}

/**
 * ctrl is passed straight to setK1Param for the given dev, and the result reaches listeners
 * through onAudioBackupResult tagged with the same dev. Unlike the queries, this method is not
 * synchronized.
 */
public void setAudioBackup(final int dev, int ctrl) {//音频备份
    DebugLog.debugWithTag("DTDeviceInfoManager", "audiobackup" + " dev:" + dev + " ctrl:" + ctrl);

    GattManager.getInstance().setK1Param(dev, ctrl, new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            notifyAudioBackup(dev, "" + errorCode, "TX音频备份设置失败", null);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "TX Audiobackup 信息:" + responseBean.toString());
            // Same success rule as the queries: only "000" with non-null data yields a
            // ControlStatus, and "000" without data is reported as a failure that still carries
            // "000".
            if ("000".equals(responseBean.getErrCode())) {
                if (responseBean.getData() != null) {
                    ControlStatus status = JSON.parseObject(responseBean.getData(), ControlStatus.class);
                    notifyAudioBackup(dev, "000", "SUCCESS", status);
                }else {
                    notifyAudioBackup(dev, responseBean.getErrCode(), "TX音频备份设置失败", null);
                }
            } else {
                notifyAudioBackup(dev, responseBean.getErrCode(), "TX音频备份设置失败", null);
            }
        }
    });
}

/**
 * Asks GattManager to clear the audio space of dev and reports through onAudioSpaceClearResult,
 * with success again meaning "000" plus non-null data.
 */
public void clearAudioSpace(final int dev) {
    DebugLog.debugWithTag("DTDeviceInfoManager", "audio space clear" + " dev:" + dev);

    GattManager.getInstance().clearAudioSpace(dev, new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            notifyAudioSpaceClear(dev, "" + errorCode, "TX空间清空失败", null);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "TX Audio Space Clear 信息:" + responseBean.toString());
            if ("000".equals(responseBean.getErrCode())) {
                if (responseBean.getData() != null) {
                    ControlStatus status = JSON.parseObject(responseBean.getData(), ControlStatus.class);
                    notifyAudioSpaceClear(dev, "000", "SUCCESS", status);
                }else {
                    notifyAudioSpaceClear(dev, responseBean.getErrCode(), "TX空间清空失败", null);
                }
            } else {
                notifyAudioSpaceClear(dev, responseBean.getErrCode(), "TX空间清空失败", null);
            }
        }
    });
}

/**
 * channel is auto-unboxed when passed to notifyAudioGain, so a null channel throws
 * NullPointerException inside the callback and no result is delivered; value is forwarded to
 * setK1Option as given.
 */
public void setAudioGain(final Integer channel, Integer value) {
    DebugLog.debugWithTag("DTDeviceInfoManager", "audio Gain" + " Chan:" + channel + "value:" + value);

    GattManager.getInstance().setK1Option(channel, value, new ResultCallback() {
        @Override
        public void onError(int errorCode) {
            notifyAudioGain(channel, "" + errorCode, "TX增益调整失败", null);
        }

        @Override
        public void onResult(ResponseBean responseBean) {
            DebugLog.debugWithTag("DTDeviceInfoManager", "TX Audio Gain 信息:" + responseBean.toString());
            if ("000".equals(responseBean.getErrCode())) {
                if (responseBean.getData() != null) {
                    ControlStatus status = JSON.parseObject(responseBean.getData(), ControlStatus.class);
                    notifyAudioGain(channel, "000", "SUCCESS", status);
                }else {
                    notifyAudioGain(channel, responseBean.getErrCode(), "TX增益调整失败", null);
                }
            }else {
                notifyAudioGain(channel, responseBean.getErrCode(), "TX增益调整失败", null);
            }
        }
    });
}

/**
 * The contains check and the add run under the same lock as removeListener, so concurrent calls
 * still register a listener at most once and it gets each notification once; equality follows the
 * listener's equals.
 */
public synchronized void addListener(DeviceListener listener) {
    if (!listeners.contains(listener)) {
        listeners.add(listener);
    }
}

public synchronized void removeListener(DeviceListener listener) {
    // Removing a listener that is not registered does nothing.
    listeners.remove(listener);
}
}
