/*
 * Process-wide cache of the connected device's state, plus the chip firmware check built on it.
 * getInstance hands out one lazily built object. setDeviceStatus, setDeviceStatus1 and
 * setDeviceStatus2 copy readings from each status into plain fields, and the battery and charge
 * setters push values back into the matching status while its error code is 0. A firmware check
 * runs in order: checkHardwareUpdate sends six queryK1Version requests, responseCallback counts
 * the answers, the sixth runs checkVersions, which asks VersionChecker about the lowest main
 * version, and onHwVersionResult passes the answer to the registered VersionCheckListeners.
 * otaState, pendingCount and versionMap are shared across these steps under this object's lock.
 */
package app.common;

import com.elsavia.film.entity.request.requestbody.CheckAppUpdateBody;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.model.ChiperVersion;
import com.elsavia.film.model.K1DeviceInfo;
import com.sellelia.sdk.ble.api.ResponseResultImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device2.ResultCallback;
import app.log.AppLog;
import app.log.DebugLog;
import app.voice.GattManager;

public class DeviceConfig {
 private static final String TAG = "DeviceInfoCache";

 /**
  * Read by checkVersions for its serial number; while it is null, checkVersions logs the exception
  * and sends no request.
  */
 private DeviceInfo deviceInfo;
 /**
  * Filled by the first version reply from chip 1 (and chip 2 below) while unset; checkVersions
  * falls back on them when that chip's reply is missing.
  */
 private DeviceInfo deviceInfo1;
 private DeviceInfo deviceInfo2;
 private DeviceStatus deviceStatus;
 /**
  * setDeviceStatus1 and setDeviceStatus2 set deviceStatus3 and deviceStatus4 to the same objects
  * they receive.
  */
 private DeviceStatus deviceStatus1;
 private DeviceStatus deviceStatus2;
 private DeviceStatus deviceStatus3;
 private DeviceStatus deviceStatus4;
 /**
  * Version record of chip 4, built by createLocalVersion; replies from chip 4 update it through
  * updateFwVersion.
  */
 private ChiperVersion localVersion;
 /**
  * chargeStatus and batLevel follow deviceStatus, the 2 variants follow deviceStatus1 and the 3
  * variants deviceStatus2.
  */
 private int chargeStatus = 0;
 private int chargeStatus2 = 0;
 private int chargeStatus3 = 0;
 private int batLevel = 0;
 private int batLevel2 = 0;
 private int batLevel3 = 0;
 private volatile int maxVolume = 10;
 private volatile int voiceStatus;
 private volatile int volumeLimit = 10;
 private volatile int channelMode;
 private volatile int insideStatus1 = 0;
 private volatile int insideStatus2 = 0;
 private volatile int insideStatus0 = 0;
 private volatile int connStatus0 = 0;
 private volatile int connStatus1 = 0;
 /**
  * 1 while a round of six version queries is in flight, 0 otherwise; checkHardwareUpdate ignores
  * calls while it is 1, and it is cleared by the sixth answer, by onHwVersionResult and by
  * setDeviceStatus.
  */
 private volatile int otaState;
 private volatile boolean otaEnabled = false;
 private List<K1DeviceInfo> deviceList;
 /**
  * Answers counted in the current round; reset to 0 by checkHardwareUpdate and tested for exactly
  * 6, so answers past the sixth do not run checkVersions again.
  */
 private int pendingCount = 0;
 /**
  * Chip versions keyed by the chip number as a string, e.g. "1"; a later reply for the same number
  * replaces the earlier entry.
  */
 private Map<String, ChiperVersion> versionMap = new HashMap<>();
 /**
  * Receives every queryK1Version reply sent by checkHardwareUpdate. It locks this DeviceConfig,
  * the same lock that checkHardwareUpdate and setDeviceStatus hold.
  */
 private ResultCallback responseCallback = new ResponseResultImpl<DeviceInfo>(DeviceInfo.class) {
     @Override
     public void onResult(DeviceInfo data) {
         DebugLog.debugWithTag(TAG, " devInfoCallback deviceInfo=" + data);
         synchronized (DeviceConfig.this) {
             pendingCount++;
             versionMap.put(String.valueOf(data.getDev()), new ChiperVersion(data.getFwVer(), data.getMainVer(), data.getBleName(), data.getDev()));
             // Chips 1 and 2 keep the first info received until reset clears it; later replies
             // only update versionMap.
             if (data.getDev() == 1) {
                 if (DeviceConfig.getInstance().getDeviceInfo1() == null){
                     DeviceConfig.getInstance().setDeviceInfo1(data);
                 }
             } else if (data.getDev() == 2) {
                 if (DeviceConfig.getInstance().getDeviceInfo2() == null){
                     DeviceConfig.getInstance().setDeviceInfo2(data);
                 }
             } else if (data.getDev() == 4) {
                 // A no-op until createLocalVersion has run.
                 DeviceConfig.getInstance().updateFwVersion(data.getFwVer(), data.getMainVer());
             }
             // The sixth answer, reply or error, ends the round: checkVersions runs and otaState
             // drops to 0 so another check can start.
             if (pendingCount == 6) {
                 DeviceConfig.this.checkVersions();
                 otaState = 0;
             }
         }

     }

     @Override
     public void onError(String err, String info) {
         DebugLog.debugWithTag(TAG, " devInfoCallback onError err=" + err + ", info=" + info);
         synchronized (DeviceConfig.this) {
             // Errors count toward the six too, so a failed chip still lets the round finish with
             // the versions that did arrive.
             pendingCount++;
             if (pendingCount == 6) {
                 DeviceConfig.this.checkVersions();
                 otaState = 0;
             }

         }

     }
 };
 /**
  * Each listener is held once (addListener checks equals); the list is guarded by this object's
  * lock.
  */
 private final List<VersionCheckListener> listeners = new ArrayList<>();
 private volatile boolean checkingFlag = false;
 private volatile boolean pendingFlag = false;
 private String[] voiceEffects = new String[]{"降噪", "说话", "唱歌", "趣味"};
 /**
  * Names and voiceEffectIds line up by index, 13 each; the last name pairs with id 15.
  */
 private String[] voiceEffectNames = {"重度降噪", "圆润", "明亮", "浑厚", "沙哑改善", "齿音改善", "鼻音改善", "喉音改善", "studio", "机器人", "外星人", "flanger", "轻度降噪"};
 private int[] voiceEffectIds = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 15};
 /**
  * Replaced by setDeviceStatus only when the status carries exactly two voice states.
  */
 private volatile int[] voiceStates = new int[]{0, 0};

 /**
  * Both branches notify listeners with the same arguments and differ only in log level; otaState
  * is cleared after every listener has run.
  */
 private void onHwVersionResult(int err, String info, AppUpdateResInfo hardwareInfo) {
     if (err != 0 || hardwareInfo == null) {
         DebugLog.errorWithTag(TAG, " checkHWVersion onResult err=" + info);
         this.notifyListeners(err, info, hardwareInfo);
     } else {
         DebugLog.verboseWithTag(TAG, " checkHWVersion onResult" + hardwareInfo.toString());
         this.notifyListeners(err, info, hardwareInfo);
     }

     this.otaState = 0;
 }

 private static volatile DeviceConfig instance;

 /**
  * Double-checked locking: the volatile field lets the unlocked check see a fully built object,
  * and the second check under the class lock stops two threads from each building one.
  */
 public static DeviceConfig getInstance() {
     if (instance == null) {
         synchronized (DeviceConfig.class) {
             if (instance == null) {
                 instance = new DeviceConfig();
             }
         }
     }

     return instance;
 }

 public int getMaxVolume() {
     return this.maxVolume;
 }

 /**
  * Overwrites the main version on every chip recorded in the current round.
  */
 public synchronized void setMainVersion(String mainVersion){
     for (Map.Entry<String, ChiperVersion> entry : versionMap.entrySet()) {
         entry.getValue().setMainVer(mainVersion);
     }
 }

 public DeviceStatus getDeviceStatus1() {
     return this.deviceStatus1;
 }

 public DeviceStatus getDeviceStatus3() {
     return this.deviceStatus3;
 }

 public int getBatLevel3() {
     return this.batLevel3;
 }

 public int getChargeStatus3() {
     return this.chargeStatus3;
 }

 public int getInsideStatus2() {
     return this.insideStatus2;
 }

 public DeviceInfo getDeviceInfo2() {
     return this.deviceInfo2;
 }

 public int getConnStatus1() {
     return this.connStatus1;
 }

 public int getVolumeLimit() {
     return this.volumeLimit;
 }

 public DeviceStatus getDeviceStatus2() {
     return this.deviceStatus2;
 }

 public DeviceStatus getDeviceStatus4() {
     return this.deviceStatus4;
 }

 public int getVoiceStatus() {
     return this.voiceStatus;
 }

 /**
  * Splits the low 12 bits into "0"/"1" strings, lowest bit first, one per effect name except the
  * last, whose slot is always "1"; higher bits are ignored. Example: 5 (binary 101) gives
  * "1","0","1", nine "0" and a final "1".
  */
 public String[] decodeVoiceBits(int values) {
     String[] states = new String[voiceEffectNames.length];
     long bits = values;

     states[voiceEffectNames.length - 1] = "1";
     for (int i = 0; i < this.voiceEffectNames.length - 1; ++i) {
         states[i] = (bits & 1L) + "";
         bits >>= 1;
     }

     DebugLog.debugWithTag(TAG, "voice: " + values + " values:" + Arrays.toString(states));
     return states;
 }

 public int[] getVoiceStates() {
     return this.voiceStates;
 }

 public synchronized int getOtaState() {
     return this.otaState;
 }

 public boolean isOta() {
     return this.otaEnabled;
 }

 public boolean isPendingFlag() {
     return this.pendingFlag;
 }

 /**
  * Compares the strings character by character, not number by number: "1.0.0200" passes, "1.0.02"
  * also passes because '2' beats '1' at the sixth character, and "1.0.0153" fails.
  */
 public boolean isVersionAtLeast(String targetVersion) {
     return targetVersion.compareTo("1.0.0154") >= 0;
 }

 /**
  * Calls listeners on a snapshot taken under the lock but runs them outside it, so a listener may
  * add or remove listeners during its callback without disturbing the loop.
  */
 public final void notifyListeners(int err, String info, AppUpdateResInfo hardwareInfo) {
     List<VersionCheckListener> copy;
     synchronized (this) {
         copy = new ArrayList<>(this.listeners);
     }
     for (VersionCheckListener listener : copy) {
         listener.onResult(err, info, hardwareInfo);
     }

 }

 public synchronized void removeListener(VersionCheckListener listener) {
     this.listeners.remove(listener);
 }

 public void setChannelMode(int channelMode) {
     this.channelMode = channelMode;
 }

 public void setCheckingFlag(boolean checkingFlag) {
     this.checkingFlag = checkingFlag;
 }

 /**
  * OTA on asks GattManager for balanced connection priority, OTA off for high priority; a failure
  * there is logged and otaEnabled keeps the new value.
  */
 public synchronized void setOtaMode(boolean otaMode) {
     this.otaEnabled = otaMode;

     try {
         if (GattManager.getInstance() != null) {
             if (this.otaEnabled) {
                 GattManager.getInstance().requestBalancedPriority();
             } else {
                 GattManager.getInstance().requestHighPriority();
             }
         }
     } catch (Exception e) {
         DebugLog.errorWithThrowable(TAG, "setOTA error: BleHelper not initialized yet", e);
     }
 }

 public void updateFwVersion(String version, String mainVersion) {
     if (this.localVersion != null) {
         this.localVersion.setFwVer(version);
         this.localVersion.setMainVer(mainVersion);
     }
 }

 public void createLocalVersion(String version, String bleName) {
     this.localVersion = new ChiperVersion(4, version);
     this.localVersion.setBleName(bleName);
 }

 /**
  * Mirrors the level into deviceStatus only when that status exists and reports error code 0; the
  * 2 and 3 setters below do the same for deviceStatus1 and deviceStatus2.
  */
 public void setBatLevel(int batLevel) {
     this.batLevel = batLevel;
     if (this.deviceStatus != null && this.deviceStatus.getErrCode() == 0) {
         this.deviceStatus.setBatLevel(batLevel);
     }

 }

 public void setChargeStatus(int chargeStatus) {
     this.chargeStatus = chargeStatus;
     if (this.deviceStatus != null && this.deviceStatus.getErrCode() == 0) {
         this.deviceStatus.setChargeStatus(chargeStatus);
     }

 }

 public void setInsideStatus0(int insideStatus) {
     this.insideStatus0 = insideStatus;
 }

 public void setDeviceInfo(DeviceInfo deviceInfo) {
     this.deviceInfo = deviceInfo;
 }

 /**
  * Each array is copied only at exactly the expected length (3 inside, 2 connection, 2 voice
  * states); otherwise the previous values stay. A null status zeroes battery, charge and channel
  * mode but leaves the inside, connection and voice-state fields as they were, and otaState is
  * cleared in both cases.
  */
 public synchronized void setDeviceStatus(DeviceStatus deviceStatus) {
     this.deviceStatus = deviceStatus;
     this.otaState = 0;
     if (deviceStatus != null) {
         int[] insideStatus;
         int[] connStatus;
         if (deviceStatus.getInsideStatus() != null && deviceStatus.getInsideStatus().length == 3) {
             insideStatus = deviceStatus.getInsideStatus();
             this.setInsideStatus0(insideStatus[0]);
             this.setInsideStatus1(insideStatus[1]);
             this.setInsideStatus2(insideStatus[2]);
         }

         if (deviceStatus.getConnStatus() != null && deviceStatus.getConnStatus().length == 2) {
             connStatus = deviceStatus.getConnStatus();
             this.setConnStatus0(connStatus[0]);
             this.setConnStatus1(connStatus[1]);
         }

         if (deviceStatus.getVoiceState() != null && deviceStatus.getVoiceState().length == 2) {
             this.setVoiceStates(deviceStatus.getVoiceState());
         }

         this.setVoiceStatus(deviceStatus.getVoiceList());
         this.setBatLevel(deviceStatus.getBatLevel());
         this.setChargeStatus(deviceStatus.getChargeStatus());
         this.setChannelMode(deviceStatus.getChannelMode());
     } else {
         this.setBatLevel(0);
         this.setChargeStatus(0);
         this.setChannelMode(0);
     }

 }

 public void setPendingFlag(boolean pendingFlag) {
     this.pendingFlag = pendingFlag;
 }

 public synchronized void addListener(VersionCheckListener listener) {
     if (!this.listeners.contains(listener)) {
         this.listeners.add(listener);
     }

 }

 public void setBatLevel2(int batLevel2) {
     this.batLevel2 = batLevel2;
     if (this.deviceStatus1 != null && this.deviceStatus1.getErrCode() == 0) {
         this.deviceStatus1.setBatLevel(batLevel2);
     }

 }

 /**
  * Starts a round unless one is in flight: clears the previous round's versions, builds six
  * K1DeviceInfo entries for indexes 0 to 5, marks the round busy and sends one query per entry,
  * whose answers land in responseCallback.
  */
 public synchronized void checkHardwareUpdate() {
     DebugLog.debugWithTag(TAG, " checkHardwareUpdate enter requestOtaStatus:" + this.otaState);
     if (this.otaState == 1) {
         DebugLog.debugWithTag(TAG, " requestOtaStatus:" + this.otaState + " return");
     } else {
         pendingCount = 0;
         if (this.versionMap == null) {
             this.versionMap = new HashMap<>();
         }
         if (this.deviceList == null) {
             this.deviceList = new ArrayList<>();
         }
         this.versionMap.clear();
         this.deviceList.clear();
         for (int i = 0; i < 6; ++i) {
             K1DeviceInfo device = new K1DeviceInfo(i);
             this.deviceList.add(device);
         }

         if (this.deviceList.size() > 0) {
             this.otaState = 1;
         } else {
             this.otaState = 0;
         }

         // Answers handled on another thread wait until this method returns, since
         // responseCallback takes the same lock.
         for (K1DeviceInfo device : this.deviceList) {
             GattManager.getInstance().queryK1Version(device.getDevType(), this.responseCallback);
         }

     }
 }

 public void setChargeStatus2(int chargeStatus2) {
     this.chargeStatus2 = chargeStatus2;
     if (this.deviceStatus1 != null && this.deviceStatus1.getErrCode() == 0) {
         this.deviceStatus1.setChargeStatus(chargeStatus2);
     }

 }

 /**
  * Fills in chips 1 and 2 from the cached infos when their replies are missing and the cached info
  * has error code 0, then sends the lowest main version with a device type and platform to
  * VersionChecker; onHwVersionResult gets the answer.
  */
 public synchronized void checkVersions() {
     DebugLog.debugWithTag(TAG, " checkVerHardwareVersion enter");
     if (!this.versionMap.containsKey(String.valueOf(1)) && this.deviceInfo1 != null && this.deviceInfo1.getErrCode() == 0) {
         this.versionMap.put(String.valueOf(1), new ChiperVersion(this.deviceInfo1.getFwVer(), this.deviceInfo1.getMainVer(), this.deviceInfo1.getBleName(), this.deviceInfo1.getDev()));
     }

     if (!this.versionMap.containsKey(String.valueOf(2)) && this.deviceInfo2 != null && this.deviceInfo2.getErrCode() == 0) {
         this.versionMap.put(String.valueOf(2), new ChiperVersion(this.deviceInfo2.getFwVer(), this.deviceInfo2.getMainVer(), this.deviceInfo2.getBleName(), this.deviceInfo2.getDev()));
     }

     // lowest main version over all known chips
     String hardwareVersion = "";
     for (Map.Entry<String, ChiperVersion> entry : this.versionMap.entrySet()) {
         String mainVersion = entry.getValue().getMainVer();
         // Numeric order per dotted part, so "1.0.9" ranks below "1.0.10" and is the one picked.
         if (StringUtils2.isEmpty(hardwareVersion) || compareVersions(mainVersion, hardwareVersion) < 0) {
             hardwareVersion = mainVersion;
         }
     }

     DebugLog.debugWithTag(TAG, "min version: " + hardwareVersion);
     // With no versions recorded, the client version sent is "".
     CheckAppUpdateBody requestBody = new CheckAppUpdateBody();
     requestBody.setClientVersion(hardwareVersion);
     try {
         String sn = deviceInfo.getSn();
         DebugLog.debugWithTag(TAG, sn);
         // Serials starting with 2129 after trimming go out as C1S with platform 38; all others as
         // koneHardware with platform 30.
         if (sn.trim().startsWith("2129")) {
             DebugLog.debugWithTag(TAG, "C1S");

             requestBody.setDeviceType("C1S");
             requestBody.setPlatform(38);
         } else {
             DebugLog.debugWithTag(TAG, "C1");

             requestBody.setDeviceType("koneHardware");
             requestBody.setPlatform(30);
         }
     } catch (Exception e) {
         AppLog.error(TAG, e.getMessage());
         return;
     }

     VersionChecker checker = new VersionChecker();
     checker.checkVersion(requestBody, this::onHwVersionResult);
 }

 /**
  * Compares dotted versions part by part, numerically where both parts parse as longs and as
  * case-insensitive text otherwise. "2.10" against "2.9" is positive at the second part; if all
  * shared parts tie, fewer parts ranks lower, so "1.0" is below "1.0.0".
  */
 private static int compareVersions(String a, String b) {
     String[] pa = a.split("\\.");
     String[] pb = b.split("\\.");
     for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
         int c;
         try {
             c = Long.compare(Long.parseLong(pa[i].trim()), Long.parseLong(pb[i].trim()));
         } catch (NumberFormatException e) {
             c = pa[i].compareToIgnoreCase(pb[i]);
         }
         if (c != 0) {
             return c;
         }
     }
     return Integer.compare(pa.length, pb.length);
 }

 public void setInsideStatus1(int insideStatus1) {
     this.insideStatus1 = insideStatus1;
 }

 /**
  * deviceStatus3 and deviceStatus4 are cleared separately because the null setters for 1 and 2
  * leave them alone; versions, listeners and inside-status fields are kept, and
  * setDeviceStatus(null) also clears otaState.
  */
 public void reset() {
     this.setDeviceInfo(null);
     this.setDeviceStatus(null);
     this.setDeviceInfo1(null);
     this.setDeviceStatus1(null);
     this.setDeviceInfo2(null);
     this.setDeviceStatus2(null);
     this.setConnStatus0(0);
     this.setConnStatus1(0);
     this.setDeviceStatus3(null);
     this.setDeviceStatus4(null);
     this.setVoiceStatus(0);
 }

 public void setDeviceInfo1(DeviceInfo deviceInfo1) {
     this.deviceInfo1 = deviceInfo1;
 }

 public String[] getVoiceNames() {
     return this.voiceEffectNames;
 }

 public void setConnStatus0(int connStatus0) {
     this.connStatus0 = connStatus0;
 }

 public int[] getVoiceIndexes() {
     return this.voiceEffectIds;
 }

 public void setMaxVolume(int maxVolume) {
     this.maxVolume = maxVolume;
 }

 public int getChannelMode() {
     return this.channelMode;
 }

 /**
  * A null status zeroes batLevel2 and chargeStatus2 but leaves deviceStatus3 as it was.
  */
 public void setDeviceStatus1(DeviceStatus deviceStatus1) {
     this.deviceStatus1 = deviceStatus1;
     if (deviceStatus1 != null) {
         this.setBatLevel2(deviceStatus1.getBatLevel());
         this.setChargeStatus2(deviceStatus1.getChargeStatus());
         this.setDeviceStatus3(deviceStatus1);
     } else {
         this.setBatLevel2(0);
         this.setChargeStatus2(0);
     }

 }

 /**
  * Returns a new map holding a new ChiperVersion built from each cached value, keyed as in
  * versionMap.
  */
 public Map<String, ChiperVersion> copyVersions() {
     Map<String, ChiperVersion> versions = new HashMap<>();

     for (Map.Entry<String, ChiperVersion> entry : this.versionMap.entrySet()) {
         versions.put(entry.getKey(), new ChiperVersion(entry.getValue()));
     }

     return versions;
 }

 public void setDeviceStatus3(DeviceStatus deviceStatus3) {
     this.deviceStatus3 = deviceStatus3;
 }

 public void setBatLevel3(int batLevel3) {
     this.batLevel3 = batLevel3;
     if (this.deviceStatus2 != null && this.deviceStatus2.getErrCode() == 0) {
         this.deviceStatus2.setBatLevel(batLevel3);
     }

 }

 public ChiperVersion getLocalVersion() {
     return this.localVersion;
 }

 public void setChargeStatus3(int chargeStatus3) {
     this.chargeStatus3 = chargeStatus3;
     if (this.deviceStatus2 != null && this.deviceStatus2.getErrCode() == 0) {
         this.deviceStatus2.setChargeStatus(chargeStatus3);
     }

 }

 public int getBatLevel() {
     return this.batLevel;
 }

 public void setInsideStatus2(int insideStatus2) {
     this.insideStatus2 = insideStatus2;
 }

 public int getChargeStatus() {
     return this.chargeStatus;
 }

 public void setDeviceInfo2(DeviceInfo deviceInfo2) {
     this.deviceInfo2 = deviceInfo2;
 }

 public int getInsideStatus0() {
     return this.insideStatus0;
 }

 public void setConnStatus1(int connStatus1) {
     this.connStatus1 = connStatus1;
 }

 public DeviceInfo getDeviceInfo() {
     return this.deviceInfo;
 }

 public void setVolumeLimit(int volumeLimit) {
     this.volumeLimit = volumeLimit;
 }

 public DeviceStatus getDeviceStatus() {
     return this.deviceStatus;
 }

 /**
  * Same pattern as setDeviceStatus1, feeding the 3 fields and deviceStatus4.
  */
 public void setDeviceStatus2(DeviceStatus deviceStatus2) {
     this.deviceStatus2 = deviceStatus2;
     if (deviceStatus2 != null) {
         this.setBatLevel3(deviceStatus2.getBatLevel());
         this.setChargeStatus3(deviceStatus2.getChargeStatus());
         this.setDeviceStatus4(deviceStatus2);
     } else {
         this.setBatLevel3(0);
         this.setChargeStatus3(0);
     }

 }

 public int getBatLevel2() {
     return this.batLevel2;
 }

 public void setDeviceStatus4(DeviceStatus deviceStatus4) {
     this.deviceStatus4 = deviceStatus4;
 }

 public int getChargeStatus2() {
     return this.chargeStatus2;
 }

 public void setVoiceStatus(int voiceStatus) {
     this.voiceStatus = voiceStatus;
 }

 public int getInsideStatus1() {
     return this.insideStatus1;
 }

 /**
  * Reaches deviceStatus only; ignored when the array is null or no status is cached.
  */
 public void setVoiceMode(int[] voiceModes) {
     if (voiceModes != null) {
         if (this.deviceStatus != null) {
             this.deviceStatus.setVoiceMode(voiceModes);
         }
     }
 }

 public DeviceInfo getDeviceInfo1() {
     return this.deviceInfo1;
 }

 /**
  * Stores the caller's array itself; getVoiceStates returns that same array.
  */
 public void setVoiceStates(int[] voiceStates) {
     this.voiceStates = voiceStates;
 }

 public int getConnStatus0() {
     return this.connStatus0;
 }

 /**
  * Called with the error branch's values when err is non-zero or result is null, otherwise with
  * the update info.
  */
 public interface VersionCheckListener {
     void onResult(int err, String info, AppUpdateResInfo result);
 }

 /**
  * Adds values[i] × 2^i for every element but the last, then always adds 2^15. Example:
  * "1","0","1" and a final element give 1 + 4 + 32768 = 32773. Each element must parse as an
  * integer, or Integer.valueOf throws NumberFormatException.
  */
 public int encodeVoiceBits(String[] values) {
     int newValues = 0;

     for (int i = 0; i < values.length - 1; i++) {
         newValues += Integer.valueOf(values[i]) * Math.pow(2, i);
     }

     newValues += Math.pow(2, 15);
     DebugLog.debugWithTag(TAG,"values: " + Arrays.toString(values) + " voice:" + newValues);
     return newValues;
 }
}
