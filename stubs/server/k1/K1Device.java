package k1;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import constants.GattUuids;

/**
 * Stand-in for the K1 wireless microphone (a receiver in a charging box with two TX microphones),
 * hosted by Robolectric's Bluetooth shadows. It advertises as K1_LE_AUDIO_..., serves the GATT
 * services of constants.GattUuids and answers the protocol the app's BLE SDK speaks: JSON requests
 * ending in NUL on the write characteristic, each answered on the notify characteristic with the
 * same optNum (in MTU-sized pieces, the last ending in NUL), and notifications with optNum 0 and
 * opt 61001 to 61018. Firmware packets of the F460/8008C transfer arrive on the 872 service; they
 * are checked (checksum, order, unit CRC-32, size) and the version in the image header becomes the
 * chip's version. Every answer comes from the state kept here. Events reach the app on the
 * device's own thread, as a radio's would; until a phone connects, it advertises ten times a second.
 */
public class K1Device {
    public static final String ADDRESS = "C4:7F:0E:21:29:01";
    public static final String NAME = "K1_LE_AUDIO_2901";

    /** Chips by the app's device numbers: box MCU, TX1, TX2, RX MCU, RX 2831 (Bluetooth), RX DSP. */
    private final String[] fwVer = {"1.0.0150", "1.0.0150", "1.0.0150", "1.0.0150", "1.0.0150", "1.0.0150"};
    private final String[] mainVer = {"1.0.10", "1.0.10", "1.0.10", "1.0.10", "1.0.10", "1.0.10"};
    private final String sn = "2129A0000001";
    /** Receiver (0) and the two TX units: battery, charging, recording space (MB, as the app reads it), settings. */
    private final int[] batLevel = {80, 60, 70};
    private final int[] charging = {1, 0, 0};
    private final long[] diskFree = {0, 3_072, 2_048};
    private final long diskTotal = 4_096;
    private final int[] audioBackup = {0, 0, 0};
    private final int[] micGain = {10, 10};
    private final int[] voiceSwitch = {0, 0};
    private final int[] voiceMode = {0, 0};
    /** In the box: receiver, TX1, TX2. LE audio links: TX1, TX2 (a TX unit out of the box is linked). */
    private final int[] inside = {1, 1, 1};
    private final int[] conn = {0, 0};
    private int channelMode = 0;
    private int voiceList = 0;
    private final boolean[] txBroadcast = {false, false};
    private int otaControl;

    private final Map<Integer, Transfer> transfers = new HashMap<>();
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "k1-radio");
        t.setDaemon(true);
        return t;
    });
    private final ByteArrayOutputStream request = new ByteArrayOutputStream();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic write;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCharacteristic f460;
    private boolean notifyEnabled;
    private int loseReplyTo;
    private volatile int lostReplies;
    private boolean garblePacket;
    private int retransfers;
    private int mtu = 23;

    /** What the device does after a reply. */
    private interface Step {
        void run() throws JSONException;
    }

    /** A firmware image being received for one chip type (1 RX MCU, 2 RX DSP, 3 box MCU). */
    private static class Transfer {
        final int size;
        int next = 1;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Transfer(int size) {
            this.size = size;
        }
    }

    /**
     * Switches the phone's Bluetooth on and puts the device in range: its advertisement is in the
     * scanner's results and a GATT connection to it reaches this stand-in.
     */
    public static K1Device install(Context context) {
        K1Device device = new K1Device();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice(ADDRESS);
        shadowOf(remote).setName(NAME);
        shadowOf(remote).setGattConnectionInterceptor(device::onNewGattConnection);
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] advertisement = new byte[name.length + 5];
        advertisement[0] = 2;
        advertisement[1] = 0x01;
        advertisement[2] = 0x06;
        advertisement[3] = (byte) (name.length + 1);
        advertisement[4] = 0x09;
        System.arraycopy(name, 0, advertisement, 5, name.length);
        ScanResult result = new ScanResult(remote, ScanRecord.parseFromBytes(advertisement), -50, 0);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        // it keeps advertising, ten times a second, until a phone connects
        device.radio.scheduleWithFixedDelay(() -> {
            if (device.gatt == null) {
                for (ScanCallback callback : scanner.getScanCallbacks()) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }, 100, 100, TimeUnit.MILLISECONDS);
        return device;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(GattUuids.CLIENT_CONFIG_DESCRIPTOR),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
        return c;
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        int writeOnly = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        int notifyOnly = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattService main = new BluetoothGattService(UUID.fromString(GattUuids.MAIN_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = characteristic(main, GattUuids.WRITE_CHARACTERISTIC, writeOnly);
        notify = characteristic(main, GattUuids.NOTIFY_CHARACTERISTIC, notifyOnly);
        BluetoothGattCharacteristic audio = characteristic(main, GattUuids.AUDIO_CHARACTERISTIC, notifyOnly);
        BluetoothGattService ota = new BluetoothGattService(UUID.fromString(GattUuids.OTA_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(ota, GattUuids.OTA_WRITE_CHARACTERISTIC, writeOnly);
        BluetoothGattCharacteristic otaNotify = characteristic(ota, GattUuids.OTA_NOTIFY_CHARACTERISTIC, notifyOnly);
        BluetoothGattService ota872 = new BluetoothGattService(UUID.fromString(GattUuids.OTA_872_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        f460 = characteristic(ota872, GattUuids.F460_CHARACTERISTIC, writeOnly | notifyOnly);
        for (BluetoothGattService service : new BluetoothGattService[]{main, ota, ota872}) {
            shadow.addDiscoverableService(service);
        }
        for (BluetoothGattCharacteristic c : new BluetoothGattCharacteristic[]{notify, audio, otaNotify, f460}) {
            shadow.allowCharacteristicNotification(c);
        }
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        radio.execute(() -> shadow.notifyConnection(ADDRESS));
    }

    /**
     * Sits between the shadow GATT and the app's callback: what the app writes reaches the
     * device, and every event goes on to the app from the device's thread.
     */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                notifyEnabled = false;
            }
            radio.execute(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            radio.execute(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            mtu = newMtu;
            radio.execute(() -> app.onMtuChanged(g, newMtu, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == notify) {
                notifyEnabled = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            radio.execute(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            if (c == write) {
                radio.execute(() -> receiveRequest(value));
            } else if (c == f460) {
                radio.execute(() -> receivePacket(value));
            }
            radio.execute(() -> app.onCharacteristicWrite(g, c, status));
        }
    }

    // ---- the JSON protocol ----

    private void receiveRequest(byte[] bytes) {
        for (byte b : bytes) {
            if (b != 0) {
                request.write(b);
                continue;
            }
            String text = new String(request.toByteArray(), StandardCharsets.UTF_8);
            request.reset();
            try {
                JSONObject in = new JSONObject(text);
                JSONObject out = new JSONObject().put("opt", in.getInt("opt")).put("optNum", in.getInt("optNum")).put("errCode", 0);
                Step after = answer(in, out);
                if (loseReplyTo == in.getInt("opt")) {
                    loseReplyTo = 0;
                    lostReplies++;
                } else {
                    send(out);
                }
                if (after != null) {
                    after.run();
                }
            } catch (JSONException e) {
                throw new IllegalStateException("bad request " + text, e);
            }
        }
    }

    /** Fills the reply to one request from the device state; gives what follows the reply. */
    private Step answer(JSONObject in, JSONObject out) throws JSONException {
        int dev = in.optInt("dev");
        switch (in.getInt("opt")) {
            case 62001: // queryK1Info
                putChip(out, 4);
                return null;
            case 62003: // queryK1Version
                putChip(out, dev);
                return null;
            case 62002: // inquireStatus
                putStatus(out, dev);
                return null;
            case 62008: // queryK1Value: a TX unit opens its own Bluetooth broadcast
                txBroadcast[dev - 1] = true;
                return null;
            case 62004: // queryK1Battery
                int unit = dev == 1 || dev == 2 ? dev : 0;
                out.put("dev", dev).put("batLevel", batLevel[unit]).put("chargeStatus", charging[unit]);
                return null;
            case 62005: { // readK1Param: a TX unit's state over its LE audio link
                int chan = in.getInt("code");
                if (conn[chan] != 1) {
                    out.put("errCode", 32000);
                    return null;
                }
                putLink(out, chan);
                return null;
            }
            case 62006: // setK1Param: a TX unit's audio backup on or off
                audioBackup[in.getInt("code")] = in.getInt("data");
                return null;
            case 62007: { // setK1Option: a TX unit's mic gain
                int chan = in.getInt("id");
                if (conn[chan] != 1) {
                    out.put("errCode", 32000);
                    return null;
                }
                micGain[chan] = in.getInt("flag");
                return () -> notifyEvent(61006, new JSONObject().put("chan", chan).put("micGain", micGain[chan]));
            }
            case 62017: // clearAudioSpace
                diskFree[dev] = diskTotal;
                return null;
            case 62015: // voice effect of a speaker off
            case 62013: // voice effect of a speaker on
                voiceSwitch[dev] = in.getInt("opt") == 62013 ? 1 : 0;
                return () -> notifyEvent(61008, new JSONObject().put("voiceSwitch", new JSONArray(voiceSwitch)));
            case 62016: { // sendK1Batch: the speakers' voice modes
                JSONArray list = in.getJSONArray("list");
                voiceMode[0] = list.getInt(0);
                voiceMode[1] = list.getInt(1);
                return () -> notifyEvent(61007, new JSONObject().put("voiceMode", new JSONArray(voiceMode)));
            }
            case 62009: // queryK1Range: OTA start/stop control
                otaControl = dev;
                return null;
            case 62010: // sendK1File: the main firmware version of a chip
                mainVer[dev] = in.getString("path");
                return null;
            case 62011: { // startK1Task: a chip type enters (type 1) or leaves the firmware transfer
                if (in.getInt("type") != 1) {
                    transfers.remove(dev);
                    return null;
                }
                transfers.put(dev, new Transfer(in.getInt("size")));
                return () -> notifyEvent(61012, new JSONObject().put("chip", dev).put("updateStatus", 1));
            }
            case 62012: // queryK1Task: the set of voice effects offered (bits)
                voiceList = dev;
                return null;
            case 62014: // queryK1Result: the chip restarts
                return null;
            default:
                out.put("errCode", 32001);
                return null;
        }
    }

    private void putChip(JSONObject out, int chip) throws JSONException {
        out.put("dev", chip).put("sn", sn).put("mainVer", mainVer[chip]).put("fwVer", fwVer[chip])
                .put("bleName", chip == 1 || chip == 2 ? NAME + "_TX" + chip : NAME).put("activationTime", "2024-05-01");
    }

    /** The receiver's status (dev 0 or 3), or a TX unit's (1, 2) while both sit in the box. */
    private void putStatus(JSONObject out, int dev) throws JSONException {
        boolean tx = dev == 1 || dev == 2;
        if (tx && (inside[0] != 1 || inside[dev] != 1)) {
            out.put("errCode", 32000);
            return;
        }
        int unit = tx ? dev : 0;
        out.put("dev", dev).put("batLevel", batLevel[unit]).put("chargeStatus", charging[unit])
                .put("audioBackup", audioBackup[unit]).put("diskFree", diskFree[unit]).put("diskTotal", diskTotal);
        if (!tx) {
            out.put("channelMode", channelMode).put("voiceList", voiceList).put("voiceMode", new JSONArray(voiceMode))
                    .put("connStatus", new JSONArray(conn)).put("insideStatus", new JSONArray(inside))
                    .put("voiceState", new JSONArray(voiceSwitch));
        }
    }

    /** A TX unit's state as its LE audio link reports it (chan 0 is TX1). */
    private JSONObject putLink(JSONObject out, int chan) throws JSONException {
        return out.put("chan", chan).put("batLevel", batLevel[chan + 1]).put("audioBackup", audioBackup[chan + 1])
                .put("diskFree", diskFree[chan + 1]).put("diskTotal", diskTotal).put("voiceSwitch", voiceSwitch[chan])
                .put("micGain", micGain[chan]).put("rssiLevel", 3).put("silence", 0);
    }

    private void notifyEvent(int opt, JSONObject body) throws JSONException {
        send(body.put("opt", opt).put("optNum", 0).put("errCode", 0));
    }

    /** One message on the notify characteristic, cut to the link's payload size. */
    private void send(JSONObject message) {
        if (!notifyEnabled) {
            return;
        }
        byte[] bytes = (message + "\0").getBytes(StandardCharsets.UTF_8);
        int piece = mtu - 3;
        for (int from = 0; from < bytes.length; from += piece) {
            notify.setValue(Arrays.copyOfRange(bytes, from, Math.min(bytes.length, from + piece)));
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    // ---- F460 / 8008C firmware transfer ----

    private void receivePacket(byte[] p) {
        if (garblePacket) {
            garblePacket = false;
            p[p.length / 2] ^= 0x5A;
        }
        try {
            ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
            int chip = p[18];
            Transfer t = transfers.get(chip);
            int sum = 0;
            for (int i = 0; i < p.length - 1; i++) {
                sum += p[i] & 0xFF;
            }
            int length = b.getInt(10) - 15;
            int chunk = b.getInt(23);
            if (t == null || chunk < t.next) {
                return;
            }
            if ((sum & 0xFF) != (p[p.length - 1] & 0xFF) || length != p.length - 29 || chunk > t.next) {
                retransfers++;
                notifyEvent(61016, new JSONObject().put("chip", chip).put("lastChunkNum", t.next));
                return;
            }
            t.data.write(p, 28, length);
            t.next++;
            int total = b.getInt(19);
            notifyEvent(61013, new JSONObject().put("chip", chip).put("progress", chunk * 100 / total));
            if (p[27] == 1) {
                transfers.remove(chip);
                byte[] image = chip == 2 ? units(t.data.toByteArray()) : t.data.toByteArray();
                boolean ok = image != null && image.length == t.size;
                if (ok) {
                    fwVer[chip == 1 ? 3 : chip == 2 ? 5 : 0] = version(image);
                }
                notifyEvent(61014, new JSONObject().put("chip", chip).put("checkStatus", ok ? 1 : 0).put("reason", ok ? 2 : 0));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Strips the units' CRC-32 and size headers; null when a unit's CRC does not match. */
    private static byte[] units(byte[] data) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (b.remaining() >= 8) {
            long crc = b.getInt() & 0xFFFFFFFFL;
            int size = b.getInt();
            if (size > b.remaining()) {
                return null;
            }
            CRC32 check = new CRC32();
            check.update(data, b.position(), size);
            if (check.getValue() != crc) {
                return null;
            }
            image.write(data, b.position(), size);
            b.position(b.position() + size);
        }
        return image.toByteArray();
    }

    /** The version a firmware image carries: 32 bytes at 64 after "AOTA", else 4 bytes at 12. */
    private static String version(byte[] image) {
        boolean aota = image.length >= 96 && new String(image, 0, 4, StandardCharsets.US_ASCII).equals("AOTA");
        return aota ? new String(image, 64, 32, StandardCharsets.US_ASCII).trim()
                : new String(image, 12, 4, StandardCharsets.US_ASCII).trim();
    }

    // ---- what happens to the device ----

    public String firmwareVersion(int chip) {
        return fwVer[chip];
    }

    public String mainVersion(int chip) {
        return mainVer[chip];
    }

    /** The main firmware version a chip carries (an earlier update may have left chips apart). */
    public void setMainVersion(int chip, String version) {
        radio.execute(() -> mainVer[chip] = version);
    }

    public int voiceMode(int speaker) {
        return voiceMode[speaker];
    }

    public int micGain(int chan) {
        return micGain[chan];
    }

    public int audioBackup(int unit) {
        return audioBackup[unit];
    }

    /** The next firmware packet arrives damaged. */
    public void garbleNextPacket() {
        radio.execute(() -> garblePacket = true);
    }

    /** How many times the device asked for a firmware packet again. */
    public int retransfers() {
        return retransfers;
    }

    /** The answer to the next request with this opt is lost on the air. */
    public void loseNextReplyTo(int opt) {
        radio.execute(() -> loseReplyTo = opt);
    }

    /** How many replies were lost on the air. */
    public int lostReplies() {
        return lostReplies;
    }

    /** The battery of the receiver (0) or a TX unit (1, 2) drops or rises: notification 61002. */
    public void setBattery(int unit, int level) {
        radio.execute(() -> {
            batLevel[unit] = level;
            try {
                notifyEvent(61002, new JSONObject().put("dev", unit).put("batLevel", level));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * A TX unit is taken out of or put back in the box: notification 61017. Out of the box it
     * links to the receiver over LE audio (notification 61003 with its state); back in, the link
     * ends (61003 with connStatus 0).
     */
    public void setTxInBox(int dev, boolean in) {
        radio.execute(() -> {
            inside[dev] = in ? 1 : 0;
            conn[dev - 1] = in ? 0 : 1;
            try {
                notifyEvent(61017, new JSONObject().put("dev", dev).put("status", inside[dev]));
                notifyEvent(61003, in ? new JSONObject().put("chan", dev - 1).put("connStatus", 0)
                        : putLink(new JSONObject(), dev - 1).put("connStatus", 1));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
