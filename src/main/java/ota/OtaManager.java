/*
 * Drives a firmware upgrade over an OtaChannel in two ways. In the command-driven path,
 * startUpgrade starts a ResponseReader thread and sends a start frame. The reader then parses each
 * service-9 reply from the device, moves the state through setStatus (2, then 3, which triggers
 * startTransfer, then 4 and 5), and answers bitmap requests with file packets from
 * readUnitPackets. A 20 s timeout on the single-thread executor sets state 0 unless a reply
 * removes it first. The direct paths, upgradeDirect and upgradeDspDirect, instead push 152-byte
 * chunks wrapped in a metadata frame with a checksum, from a periodic timer or a DataSender
 * thread, while running, chunkIndex, otaFile and state are shared across these threads.
 */
package ota;

import com.iflytek.base.Crc32Jni;
import sdk.ble.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

public class OtaManager {
    private static final String TAG = "OTAManager";
    // 每个unit的分片数
    private static final int nPktChunks = 432;
    // 分片大小
    private static final int sPktSize = 152;
    /**
     * Firmware bytes per unit in upgradeDspDirect; with its 8-byte prefix a full unit spans 65544
     * bytes on the wire.
     */
    public final int sUnitSize = 65536;
    /**
     * Sent as the Version item of the start frame; readFirmwareHeader replaces it from the file
     * when one is open.
     */
    public String firmwareVersion = "1.01";
    /**
     * Sent as the one-byte Mode item of the start frame.
     */
    public int upgradeMode = 0;
    public int retryCount = 30;
    /**
     * Filled from 16 bytes at offset 56 of files without the AOTA tag and sent as the Signature
     * item; for tagged files it keeps whatever it held before.
     */
    public byte signature[] = new byte[16];
    /**
     * Packet size used to cut bitmap replies; the 0x02 handler replaces it with the device's
     * value, which must be positive for that reply to be accepted.
     */
    public int pktSize = 256;
    private static final String MANAGER = "OTAManager";
    /**
     * Periodic task of upgradeDirect; sendNextChunk cancels it on the last chunk or once running
     * is false.
     */
    public ScheduledFuture sendTimer;
    /**
     * Single worker thread that runs the 20 s timeouts, the writes queued by writeAsync and the
     * upgradeDirect timer, so these never run at the same time.
     */
    public ScheduledThreadPoolExecutor executor;
    public ResponseReader responseReader = new ResponseReader();
    public Thread workerThread;
    public OtaChannel channel;

    /**
     * prepareUpgrade returns early without a listener, so it must be set before startUpgrade.
     */
    public OtaListener listener;
    /**
     * Set from bit 0 of the attributes item in the 0x01 reply; selects 0x0B frames carrying a
     * CRC32 instead of plain 0x04 frames.
     */
    public Boolean encrypted = false;
    /**
     * Checked by ResponseReader, DataSender and sendNextChunk on each step; clearing it ends each
     * of them at its next check.
     */
    public volatile boolean running;
    /**
     * File length as an int, set by the direct paths and used as the total in their progress
     * reports.
     */
    public int fileSize = 0;
    public long fileLength;
    public int lastChunkSize;
    /**
     * 1-based number of the last chunk sent in the direct paths; each send increments it first, so
     * resuming from chunk N sets it to N - 1.
     */
    public volatile int chunkIndex;
    public volatile int readOffset;
    public RandomAccessFile otaFile;
    /**
     * Chunk count of the whole file, written into every direct frame.
     */
    public volatile int totalChunks;
    /**
     * Size of the final unit in upgradeDspDirect, equal to sUnitSize when the file is an exact
     * multiple.
     */
    public int lastUnitSize = 0;
    /**
     * Pending 20 s timeout; the 0x01 and 0x02 handlers remove it from the executor queue when the
     * device answers.
     */
    public RunnableScheduledFuture<Void> timeoutFuture;
    public DataSender dataSender = new DataSender();
    public int totalUnits = 0;
    /**
     * 1-based unit from which DataSender starts, derived from the resume chunk.
     */
    public int currentUnit;
    /**
     * Values taken from the device's 0x02 reply; resumeFlag equal to 1 makes the 0x03 handler echo
     * each request back before sending data.
     */
    public int resumeUnit, resumeChunk, resumeSize, resumeFlag;
    /**
     * Starts at 1, the idle state that stopUpgrade also returns to.
     */
    public int state;


    public OtaManager(OtaChannel channel) {
        this.initChannel(channel);
    }

    /**
     * Runs from the constructor with state 1 as idle; the executor is created only here, so after
     * release() shuts it down this object cannot schedule further work.
     */
    public final void initChannel(OtaChannel channel) {
        this.channel = channel;
        state = 1;
        executor = new ScheduledThreadPoolExecutor(1);
        running = false;

        Crc32Jni.a();

    }


    /**
     * Logs the sequence number and size of the data carried by a 0x7D command.
     */
    public final void logReceivedData(int psn, int size, byte[] data) {
        LogUtil.debugFile(MANAGER, "2831p onAudioDataReceived: psn" + psn + size + data);
    }

    /**
     * 监听固件升级状态
     */
    public interface OtaListener {
        void onStatusChanged(int status);

        void onError(int error, String msg);

        void onProgress(int current, int total);

        void onFirmwareInfo(FirmwareInfo fwInfo);

        void onEvent(int event, int data, String msg);

        void onTransferProgress(int current, int total); // 传输升级固件
    }

    public void setListener(OtaListener listener) {
        this.listener = listener;
    }

    /**
     * A repeat of the current state is ignored, so listeners hear each change once. State 3 calls
     * startTransfer synchronously, so its 9/2 frame is queued before the listener receives
     * onStatusChanged(3).
     */
    public final void setStatus(int status) {
        if (state == status) {
            return;
        }
        state = status;
        LogUtil.debugFile(MANAGER, "notifyStatus Status: " + status);
        switch (state) {

            case 0:
                LogUtil.debugFile(MANAGER, "OTAManager STATE_UNKNOW");
                break;
            case 2:
                LogUtil.debugFile(MANAGER, "OTAManager STATE_PREPARING");

                break;
            case 3:
                LogUtil.debugFile(MANAGER, "OTAManager start");
                startTransfer();
                break;
            case 4:
                LogUtil.debugFile(MANAGER, "OTAManager STATE_TRANSFERRING");
                break;
            case 5:
                LogUtil.debugFile(MANAGER, "OTAManager STATE_TRANSFERRED");
                break;
        }

        if (listener != null) {
            listener.onStatusChanged(state);
        }
    }

    /**
     * Selects the code that getChipCode returns; both the code and this raw type are written into
     * every direct frame.
     */
    public void setChipType(int type) {
        this.chipType = type;
    }

    /**
     * Returns true only when the path names an existing file that could be opened for reading. A
     * previously open file is closed and cleared first, so if the new open fails otaFile stays
     * null while fileLength already holds the new length.
     */
    public boolean setOtaFile(String file) {
        boolean isExistOtaFile = false;
        if (file != null && file.length() > 0) {
            File f = new File(file);
            if (f.exists()) {
                isExistOtaFile = true;

                fileLength = f.length();
                LogUtil.debugFile(TAG, "setOTAFile length: " + fileLength);
                if (this.otaFile != null) {
                    try {
                        this.otaFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    this.otaFile = null;
                }
                try {
                    this.otaFile = new RandomAccessFile(file, "r");
                } catch (Exception e) {
                    isExistOtaFile = false;
                    e.printStackTrace();
                }
            }
        }
        return isExistOtaFile;
    }

    /**
     * Starts a ResponseReader thread, or, when the previous thread is still in RUNNABLE state,
     * only sets running again and keeps using that thread.
     */
    public final void startWorker() {
        LogUtil.debugFile(TAG, "start() called. mRunning: " + this.running);
        if (this.workerThread != null) {
            LogUtil.debugFile(TAG, "start() thread state: " + this.workerThread.getState());
        }
        if (this.workerThread != null && this.workerThread.getState() == Thread.State.RUNNABLE) {
            this.running = true;
            return;
        }

        this.running = true;
        this.workerThread = new Thread(responseReader);
        this.workerThread.start();

    }

    /**
     * 循环读取设备返回的 OTA 指令并处理
     */
    public class ResponseReader implements Runnable {
        @Override
        public void run() {
            LogUtil.debugFile(MANAGER, "2831p pollThread run: " + running);
            while (running) {
                try {

                    // Each frame from the device is a service byte, a command byte and one outer
                    // item whose 3-byte header readTlvPayload strips; inside the body, items have
                    // a 1-byte type and a 2-byte length, low byte first, before their value.
                    int kind = channel.read();
                    // Bytes of other services are skipped one at a time, so the loop
                    // resynchronises on the next byte equal to 9.
                    if (kind != 9) {
                        LogUtil.debugFile(MANAGER, "2831p pollThread serviceId: " + kind);
                        continue;
                    }

                    int command = channel.read();
                    LogUtil.debugFile(MANAGER, "2831p pollThread run: " + kind + " " + command);

                    switch (command) {
                        case 0x01: { // 0x01
                            // The body starts with a status item of type 127 whose 4-byte value at
                            // offset 3 is the result code; items from offset 7 on describe the
                            // firmware.
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 7) {
                                continue;
                            }
                            if (tlvs[0] != 127) {
                                continue;
                            }
                            int code = ByteUtil.readInt(tlvs, 3);

                            // The timeout is removed as soon as a well-formed reply arrives,
                            // whatever its code, so an error reply does not also lead to state 0.
                            boolean ret = executor.remove(timeoutFuture);

                            LogUtil.debugFile(MANAGER, "2831p error code: " + code + ", remove ret: " + ret
                                    + " tlvs.length:" + tlvs.length);
                            FirmwareInfo info = new FirmwareInfo();
                            // Each item needs 3 header bytes and a length that fits in what is
                            // left, otherwise parsing stops and the fields read so far are kept.
                            // Example: bytes 05 04 00 '1' '.' '0' '2' give type 5, length 4 and
                            // version "1.02".
                            for (int i = 7;
                                 i < tlvs.length; ) {
                                if (tlvs.length - i < 3) {
                                    break;
                                }
                                int j = i++;
                                int type = tlvs[j];
                                j = i++;
                                int len = (tlvs[j] & 0xFF) + ((tlvs[i++] & 0xFF) << 8);

                                LogUtil.debugFile(MANAGER, "2831p index: " + i + ", type: " + type + ", len: " + len);
                                if (len > tlvs.length - i) {
                                    break;
                                }
                                byte[] value;
                                switch (type) {
                                    case 5:
                                        value = new byte[len];
                                        System.arraycopy(tlvs, i, value, 0, len);
                                        info.version = new String(value);
                                        i += len;
                                        break;
                                    case 6:
                                        value = new byte[len];
                                        System.arraycopy(tlvs, i, value, 0, len);
                                        info.date = new String(value);
                                        i += len;
                                        break;
                                    case 7:
                                        value = new byte[len];
                                        System.arraycopy(tlvs, i, value, 0, len);
                                        info.name = new String(value);
                                        i += len;
                                        break;
                                    case 8:
                                        // Size, chip and attribute items read a fixed width at the
                                        // value position and advance by that width rather than by
                                        // len; too few bytes left ends the walk.
                                        if (tlvs.length - i < 4) {
                                            i = tlvs.length;
                                            break;
                                        }
                                        info.size = ByteUtil.readInt(tlvs, i);
                                        i += 4;
                                        break;
                                    case 4:
                                        if (tlvs.length - i < 1) {
                                            i = tlvs.length;
                                            break;
                                        }
                                        info.chipCode = tlvs[i++];
                                        break;
                                    case 9:
                                        if (tlvs.length - i < 1) {
                                            i = tlvs.length;
                                            break;
                                        }
                                        info.attributes = tlvs[i++];
                                        // Bit 0 of the attributes byte switches the 0x03 handler
                                        // to 0x0B frames.
                                        encrypted = (info.attributes & 0x1) == 1;
                                        break;
                                    default:
                                        i += len;
                                        break;

                                }
                            }
                            // Only 100000 counts as success: the listener receives the info and
                            // state 3 starts the transfer; any other code is reported through
                            // onError and the state stays 2.
                            if (code == 100000) {
                                listener.onFirmwareInfo(info);
                                setStatus(3);
                            } else {
                                if (listener != null) {
                                    LogUtil.debugFile(MANAGER, "2831p 0x0901 Error: " + code);
                                    listener.onError(code, "Unknown error");
                                }
                            }
                            break;
                        }
                        case 0x03: { // 0x03
                            LogUtil.debugFile(MANAGER, "2831p receive command 0x0903");
                            // Set before the body is read, so the first request moves the state to
                            // 4 even when its body is then found too short.
                            setStatus(4);
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 14) {
                                continue;
                            }
                            // With resume flag 1, the request body goes back unchanged in a 9/3
                            // frame with the same 0x80 outer header that buildFrame writes, before
                            // any data is sent.
                            if (resumeFlag == 1) {
                                byte[] normalStart = new byte[tlvs.length + 5];
                                normalStart[0] = 0x9;
                                normalStart[1] = 0x3;
                                normalStart[2] = -128;
                                normalStart[3] = (byte) tlvs.length;
                                normalStart[4] = (byte) (tlvs.length >> 8);
                                System.arraycopy(tlvs, 0, normalStart, 5, tlvs.length);
                                channel.flush();
                                channel.write(normalStart);
                                channel.flush();
                            }
                            // Offset and size are the 4-byte values of the first two items, with
                            // headers at 0 and 7; the bitmap item follows, with its 2-byte length
                            // at 15 and its data from 17. Example: a 20-byte body with bitmap
                            // length 3 passes both checks, since 17 + 3 = 20.
                            int nOffset = ByteUtil.readInt(tlvs, 3);
                            int nSize = ByteUtil.readInt(tlvs, 10);
                            if (tlvs.length <= 17) {
                                break;
                            }
                            int bm_length = ByteUtil.readShort(tlvs, 15);
                            if (tlvs.length < 17 + bm_length) {
                                break;
                            }
                            byte[] bm_bytes = new byte[bm_length];
                            for (int i = 0, j = 17; i < bm_length; i++, j++) {
                                bm_bytes[i] = tlvs[j];
                                LogUtil.debugFile(MANAGER, "2831p bitmap[" + i + "]: "
                                        + Integer.toBinaryString(bm_bytes[i]));
                            }
                            // Each index the bitmap yields selects one pktSize packet of the
                            // requested unit; a null result means no file is open.
                            ArrayList<byte[]> packets = readUnitPackets(nOffset,
                                    nSize, bm_bytes);
                            if (packets == null) {
                                LogUtil.debugFile(MANAGER, "2831p OTA file does not exists!");
                                continue;
                            } else {
                                // Packets are written directly on this reader thread rather than
                                // through send(), each with a one-byte sequence that restarts at 0
                                // for every request and wraps after 255.
                                for (int i = 0; i < packets.size(); i++) {
                                    byte[] payload;
                                    // Encrypted frame: command 0x0B, a length covering sequence,
                                    // CRC and data, then the packet's CRC32 least significant byte
                                    // first. Example: a 256-byte packet gives length 261, written
                                    // as 0x05 0x01, in a 266-byte frame.
                                    if (encrypted) {
                                        payload = new byte[packets.get(i).length + 10];
                                        payload[0] = 0x9;
                                        payload[1] = 0xB;
                                        payload[2] = -128;
                                        payload[3] = (byte) (packets.get(i).length + 1 + 4);
                                        payload[4] = (byte) ((packets.get(i).length + 5) >> 8);
                                        payload[5] = (byte) (i % 256);
                                        CRC32 crc = new CRC32();
                                        crc.update(packets.get(i));
                                        long crc32 = crc.getValue();
                                        payload[6] = (byte) crc32;
                                        payload[7] = (byte) (crc32 >> 8);
                                        payload[8] = (byte) (crc32 >> 16);
                                        payload[9] = (byte) (crc32 >> 24);
                                        System.arraycopy(packets.get(i), 0, payload, 10, payload.length - 10);
                                    } else {
                                        payload = new byte[packets.get(i).length + 6];
                                        payload[0] = 0x9;
                                        payload[1] = 0x4;
                                        payload[2] = -128;
                                        payload[3] = (byte) (packets.get(i).length + 1);
                                        payload[4] = (byte) ((packets.get(i).length + 1) >> 8);
                                        payload[5] = (byte) (i % 256);
                                        System.arraycopy(packets.get(i), 0, payload, 6, payload.length - 6);
                                    }
                                    channel.flush();
                                    channel.write(payload);
                                    channel.flush();
                                }
                                // Progress is the end of the requested range over the file length,
                                // so it reaches the total once the last range has been sent.
                                notifyProgress(nOffset + nSize, (int) otaFile.length());
                            }
                            break;
                        }
                        // Parameters arrive as five items of 5 bytes each (3-byte header plus a
                        // 2-byte value) and a last one-byte item at 23, so 24 bytes are needed; a
                        // packet size of zero or less makes the reply ignored and the timeout
                        // stays pending.
                        case 0x02: { // 0x02
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 24) {
                                continue;
                            }
                            if (ByteUtil.readShort(tlvs, 13) <= 0) {
                                continue;
                            }
                            resumeUnit = ByteUtil.readShort(tlvs, 3);
                            resumeChunk = ByteUtil.readShort(tlvs, 8);
                            pktSize = ByteUtil.readShort(tlvs, 13);
                            resumeSize = ByteUtil.readShort(tlvs, 18);
                            resumeFlag = ByteUtil.toUnsigned(tlvs[23]);

                            executor.remove(timeoutFuture);

                            // Acknowledges with a 9/9 frame holding one item of type 1 and value
                            // 1; the device then drives the transfer with 0x03 requests.
                            sendStatus(1);

                            break;
                        }
                        case 0x06: { // 0x06
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 4) {
                                continue;
                            }
                            // The validation result is the value byte of the first item.
                            int nResult = ByteUtil.toUnsigned(tlvs[3]);

                            // The acknowledgement is an empty 9/6 frame of 5 bytes, written
                            // straight to the channel on this thread.
                            byte[] payload = buildFrame(9, 6,
                                    null);
                            channel.flush();
                            channel.write(payload);
                            channel.flush();

                            LogUtil.debugFile(MANAGER, "2831p 0x06 valid:" + nResult);
                            // Either result clears running, which ends this loop, but only while a
                            // listener is set; result 1 moves to state 5, any other value reports
                            // error 1.
                            if (listener != null) {
                                if (nResult == 1) {
                                    running = false;

                                    setStatus(5);
                                } else {
                                    running = false;
                                    listener.onError(1, "OTA package invalid, exit ota mode.");
                                }
                            }
                            break;
                        }
                        case 0x05: { // 0x05
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 14) {
                                continue;
                            }

                            // The two 4-byte values of the first two items are only logged and
                            // change no state.
                            int received_size = ByteUtil.readInt(tlvs, 3);
                            int bitmap_size = ByteUtil.readInt(tlvs, 10);
                            LogUtil.debugFile(MANAGER, "2831p receive 0x0905 pkgValidSize: " + received_size + ", receivedSize:" + bitmap_size);
                            break;
                        }
                        case 0x07: { // 0x07
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 7) {
                                continue;
                            }
                            // Reports a code other than 100000 from a status item of type 127;
                            // success codes and other item types are ignored.
                            if (tlvs[0] == 127) {
                                int code = ByteUtil.readInt(tlvs, 3);
                                if (code != 100000) {
                                    if (listener != null) {
                                        LogUtil.debugFile(MANAGER, "2831p 0x0907 Error: " + code);
                                        listener.onError(code, "Unknown error");
                                    }
                                }
                            }
                            break;
                        }
                        case 0x7D: { // 0x097D
                            byte[] tlvs = readTlvPayload(channel);
                            if (tlvs == null) {
                                continue;
                            }
                            if (tlvs.length < 7) {
                                continue;
                            }
                            // The body is one item whose value starts with a sequence byte and a
                            // property byte, followed by a 2-byte data length at 5 and the data
                            // from 7; a length that does not fit skips the command.
                            int type = ByteUtil.toUnsigned(tlvs[0]);
                            int tag_length = ByteUtil.readShort(tlvs, 1);
                            int nPSN = ByteUtil.toUnsigned(tlvs[3]);
                            LogUtil.debugFile(MANAGER, "2831p 0x097D, psn: " + nPSN + " len: " + tag_length);
                            int property = ByteUtil.toUnsigned(tlvs[4]);
                            int data_len = ByteUtil.readShort(tlvs, 5);
                            if (data_len < 0 || data_len > tlvs.length - 7) {
                                continue;
                            }
                            byte[] codecData = new byte[data_len];
                            System.arraycopy(tlvs, 7, codecData, 0, data_len);
                            LogUtil.debugFile(MANAGER, "2831p Receive 0x097D, data size: " + data_len);
                            ByteUtil.dumpHex("Command 0x0907", codecData);
                            logReceivedData(nPSN, data_len, codecData);
                            break;
                        }
                    }

                } catch (Exception e) {
                    LogUtil.error(MANAGER, "2831p run Exception");
                    handleError(e);
                }
              LogUtil.debugFile(MANAGER, "2831p run command finish");


            }
            LogUtil.debugFile(MANAGER, "2831p run exit!");
        }

    }

    /**
     * Packet k of a unit starts at unitOffset + k * pktSize and is cut to what is left of the
     * unit. Example with unitSize 1000 and pktSize 256: index 3 reads 232 bytes at offset 768,
     * while index 4 leaves -24 and ends the loop. A short read keeps only the bytes read, and a
     * read of nothing ends the list early.
     */
    public final ArrayList<byte[]> readUnitPackets(int unitOffset, int unitSize, byte bitmap[]) throws IOException {
        if (otaFile == null) {
            return null;
        }
        int[] indexes = ByteUtil.bitmapToIndexes(bitmap);
        int pkgNum = indexes.length;                     // index个数等于包的个数
        ArrayList<byte[]> packets = new ArrayList<>();

        for (int i = 0; i < pkgNum; i++) {
            int pkgRemainSize = unitSize - indexes[i] * pktSize;
            if (pkgRemainSize <= 0) {                    // 已读完所有文件分片
                break;
            }
            int count;
            int nOffset = unitOffset + indexes[i] * pktSize;
            // 确定文件分片包的实际大小
            int realPktSize = pkgRemainSize > pktSize ? pktSize : pkgRemainSize;
            byte data[] = new byte[pktSize];
            otaFile.seek(nOffset);
            count = otaFile.read(data, 0, realPktSize);
            LogUtil.debugFile(MANAGER, "i " + i + " o " + nOffset + " pkgIdx " + indexes[i] + " pkgNum: " + pkgNum + " count: " + count);
            if (count > 0) {
                byte bytes[] = new byte[count];
                System.arraycopy(data, 0, bytes, 0, bytes.length);
                packets.add(bytes);
            } else {
                break;
            }
        }
        return packets;
    }

    /**
     * 开始升级
     */
    public void startUpgrade() {
        // 初始化开始监听设备的线程，然后在开始传送升级文件
        startWorker();

        prepareUpgrade(); //固件信息
    }


    /**
     * Fills firmwareVersion, and for untagged files the signature, from fixed offsets. A file
     * starting with AOTA, in any case, has a 32-byte version at 64, kept with any padding bytes;
     * otherwise the version is 4 bytes at 12 and the signature 16 bytes at 56. Returns true
     * whenever a file is open, even if a read throws.
     */
    public final boolean readFirmwareHeader() {
        if (otaFile == null) {
            return false;
        }
        try {
            byte[] tag = new byte[4];
            otaFile.seek(0);
            otaFile.read(tag, 0, 4);
            if (new String(tag).equalsIgnoreCase("AOTA")) {
                otaFile.seek(64);
                byte[] bVersion = new byte[32];
                int count = otaFile.read(bVersion, 0, 32);
                firmwareVersion = new String(bVersion);
                LogUtil.debugFile(MANAGER, "======= count: " + count + " mFwVersion: " + firmwareVersion);
            } else {
                // 默认方式取
                otaFile.seek(12);
                int count = otaFile.read(tag, 0, 4);
                firmwareVersion = new String(tag);
                LogUtil.debugFile(MANAGER, "======= count: " + count + " mFwVersion: " + firmwareVersion);

                otaFile.seek(56);
                count = otaFile.read(signature, 0, 16);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 获取最开始传送的固件版本
     */
    public final void prepareUpgrade() {
        if (this.listener == null) {
            return;
        }
        // State 2 is set first; the version read next is what goes into the start frame.
        setStatus(2);

        readFirmwareHeader();
        // send() drops frames while running is false, so startWorker must run first, as startUpgrade
        // does.
        sendStartCommand(firmwareVersion, upgradeMode, retryCount);
        // 期望在20s内收到
        timeoutFuture = (RunnableScheduledFuture) executor.schedule(timeoutRunnable, 20000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends an item-less 9/2 frame, bytes 9, 2, 0x80, 0, 0; the device's reply is handled by the
     * 0x02 case of ResponseReader.
     */
    public final void sendEndCommand() {
        byte[] payload = this.buildFrame(9, 2,
                null);
        this.send(payload);
    }

    /**
     * Builds the 9/1 start frame from five items in order: version bytes (type 1), a 2-byte zero
     * delay (2), the signature (3), one mode byte (4) and a fixed type byte 1 (9). Example:
     * version "1.01" becomes the item 01 04 00 '1' '.' '0' '1'.
     */
    public final void sendStartCommand(String version, int mode, int retry) {
        ArrayList<byte[]> items = new ArrayList<>();
        // Version
        items.add(this.buildHeader(1, version.length(), version.getBytes()));
        // Delay
        items.add(this.buildHeader(2, 2, new byte[]{0, 0}));
        // Signature
        items.add(this.buildHeader(3, signature.length, signature));
        // Mode
        items.add(this.buildHeader(4, 1, new byte[]{(byte) mode}));
        // Type
        items.add(this.buildHeader(9, 1, new byte[]{1}));

        byte[] payload = this.buildFrame(9, 1, items);

        this.send(payload);

    }

    /**
     * Sends a 9/9 frame with one item of type 1 holding result as a byte; called with 1 once the
     * 0x02 parameters are accepted.
     */
    public final void sendStatus(int result) {
        ArrayList<byte[]> items = new ArrayList<>();
        byte data[] = new byte[1];
        data[0] = (byte) result;
        items.add(this.buildHeader(1, 1, data));

        byte[] payload = this.buildFrame(9, 9, items);
        this.send(payload);

    }

    public int chipType = 4;

    /**
     * Maps chipType to the code byte of direct frames: 3 gives 0, 1 gives 3, 2 gives 5, and any
     * other value, including the default 4, gives 4.
     */
    public final int getChipCode(){
        int code = 4;
        if (chipType == 3) {
            code = 0;
        } else if (chipType == 1) {
            code = 3;
        } else if (chipType == 2) {
            code = 5;
        } else {
            code = 4;
        }
        return code;
    }

    /**
     * Stops every loop that checks running; it neither cancels timers nor closes the file, and the
     * upgradeDirect timer cancels itself on its next run.
     */
    public final void handleError(Exception e) {
        e.printStackTrace();
        this.running = false;

    }

    /**
     * Frames pass only while running is true; the write happens later on the executor, so write
     * failures are handled in writeAsync rather than here.
     */
    public final void send(byte[] payload) {
        if (!this.running) {
            return;
        }
        try {
            this.writeAsync(payload);
        } catch (Exception e) {
            this.handleError(e);
        }

    }

    /**
     * Flushes before and after each write; the single executor thread keeps queued frames in
     * submission order, but not in order with the reader thread's own direct writes.
     */
    public final void writeAsync(final byte[] payload) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    channel.flush();
                    channel.write(payload);
                    channel.flush();
                } catch (Exception e) {
                    handleError(e);
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Frame layout: service id, command id, an outer header of type 0x80 (128 as a byte) with the
     * total item length in two bytes, low first, then the items back to back. Example: no items
     * gives 9, 2, 0x80, 0, 0, and one 4-byte item gives length 4 in a 9-byte frame.
     */
    public final byte[] buildFrame(int serviceId, int cmdId, ArrayList<byte[]> items) {
        int itemSize = 0;

        if (items != null && items.size() > 0) {

            Iterator it = items.iterator();
            while (it.hasNext()) {
                itemSize += ((byte[]) it.next()).length;
            }

        }
        byte[] headBytes = this.buildHeader(128, itemSize, null);
        byte[] frameBytes = new byte[2 + headBytes.length + itemSize];
        frameBytes[0] = (byte) serviceId;
        frameBytes[1] = (byte) cmdId;
        System.arraycopy(headBytes, 0, frameBytes, 2, headBytes.length);
        int index = headBytes.length + 2;
        if (items != null && items.size() > 0) {

            Iterator it = items.iterator();

            byte[] itemData;
            while (it.hasNext()) {
                itemData = (byte[]) it.next();
                System.arraycopy(itemData, 0, frameBytes, index, itemData.length);
                index += itemData.length;
            }
        }
        return frameBytes;
    }

    /**
     * Item layout: kind, len low byte, len next byte, then the data if given; only 16 bits of len
     * are kept, so 70000 would be written as 4464.
     */
    public final byte[] buildHeader(int kind, int len, byte[] data) {

        byte[] headBytes;
        if (data == null) {
            headBytes = new byte[3];
        } else {
            headBytes = new byte[3 + data.length];

        }
        headBytes[0] = (byte) kind;
        headBytes[1] = (byte) len;
        headBytes[2] = (byte) (len >> 8);
        if (data != null && data.length > 0) {
            System.arraycopy(data, 0, headBytes, 3, data.length);
        }

        return headBytes;
    }

    /**
     * Reads one outer item: a 3-byte header whose type byte is discarded, then a body of the
     * length it gives, low byte first; header 80 0E 00 asks for a 14-byte body. Returns null when
     * either read yields fewer bytes than requested, dropping that frame.
     */
    public final byte[] readTlvPayload(OtaChannel channel) throws Exception {
        byte[] headBytes = new byte[3];
        byte[] bodyBytes;

        int length = channel.read(headBytes, 0, headBytes.length);
        if (length < headBytes.length) {
            LogUtil.error(TAG, "Un-handle Error occur(read super TLV)! Read count: " + length + "/" + headBytes.length);
            ByteUtil.dumpHex(TAG, headBytes);
            return null;
        }

        int packetLength = (headBytes[1] & 0xFF) + ((headBytes[2] & 0xFF) << 8);
        bodyBytes = new byte[packetLength];

        length = channel.read(bodyBytes, 0, bodyBytes.length);
        if (length < bodyBytes.length) {
            LogUtil.error(TAG, "Un-handle Error occur(read sub TLV)! Read count: " + length + "/" + bodyBytes.length);
            ByteUtil.dumpHex(TAG, bodyBytes);
            return null;
        }
        return bodyBytes;
    }

    /**
     * Runs on the executor 20 s after a start or 9/2 frame unless a reply removed it first; moving
     * to state 0 tells the listener no answer came in time.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public synchronized void run() {
            setStatus(0);
        }
    };

    public final void notifyProgress(int offset, int size) {
        if (listener != null) {
            listener.onProgress(offset, size);
        }
    }

    /**
     * Cancels the direct timer, stops every loop at its next check of running and returns to idle
     * state 1; the file and executor stay open for another run.
     */
    public void stopUpgrade(){

        if (this.sendTimer != null) {
            this.sendTimer.cancel(true);
        }
        running = false;

        setStatus(1);


    }

    // 停止发送并关闭升级文件
    public void release() {
        // Unlike stopUpgrade, this leaves the state as it is and closes the file. The executor is
        // shut down.
        if (this.sendTimer != null) {
            this.sendTimer.cancel(true);
        }
        running = false;
        executor.shutdown();
        if (this.otaFile != null) {
            try {
                this.otaFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached from setStatus(3): reports progress 0 over the file size, sends the 9/2 frame and
     * arms a fresh 20 s timeout that the 0x02 handler removes. An IOException from the length only
     * skips the progress call.
     */
    public void startTransfer() {
        try {
            notifyProgress(0, (int) this.otaFile.length());
        } catch (IOException e) {
           LogUtil.errorWithCause(TAG, "", e);
        }
        this.sendEndCommand();
        timeoutFuture = (RunnableScheduledFuture) executor.schedule(timeoutRunnable, 20000L, TimeUnit.MILLISECONDS);
    }



    /**
     * Sends the file in 65536-byte units, each prefixed by a CRC32 and its size, as 152-byte
     * chunks from a DataSender thread; chunkNum is the 1-based chunk to resume from.
     */
    public void upgradeDspDirect(int chunkNum) {
        running = false;//关掉发包的线程

        // Clearing running stops the ResponseReader, and the 2 s pause gives that thread time to
        // leave its loop before workerThread is replaced by the sender.
        if (workerThread != null) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                LogUtil.error(TAG, "Thread.sleep:" + e.getMessage());
            }
        }

        if (this.otaFile == null) {
            LogUtil.error(TAG, "upgradeDSPDirect ota file is NULL!");
            return;
        }
        LogUtil.debugFile(TAG, "enter upgradeDSPDirect " + "startChunkNum：" + chunkNum);

        setStatus(4);

        LogUtil.debugFile(TAG, "unit_chunks:" + nPktChunks);
        try {
            this.fileSize = (int) otaFile.length();
        } catch (IOException e) {
            LogUtil.debugFile(TAG, "upgradeDSPDirect length err=" + e.getMessage());
        }
        if (this.fileSize <= 0) {

            this.running = false;
            setStatus(1);
            return;
        }
        // unit_size = 256*256
        totalUnits = (int)Math.floor(this.fileSize / 65536);
        lastUnitSize = this.fileSize % sUnitSize;
        if (lastUnitSize > 0) {
            ++this.totalUnits;
        } else {
            lastUnitSize = sUnitSize;
        }
        LogUtil.debugFile(TAG, "totalUnits: " + totalUnits + " lastUnitSize:" + lastUnitSize);

        // Full units take 432 chunks each, and a partial last unit adds (lastUnitSize + 8) / 152
        // rounded up. For 150000 bytes: 18936 / 152 is 124 remainder 88, so 125, giving
        // totalChunks = 2 * 432 + 125 = 989.
        if (lastUnitSize == sUnitSize) {
            totalChunks = totalUnits * nPktChunks;
        } else {
            totalChunks = totalUnits - 1;
            totalChunks = totalChunks * nPktChunks;
            // crc32 与 size 共占 8 byte
            int lastUnitChunks = (this.lastUnitSize + 8) / sPktSize;
            int remainder = (this.lastUnitSize + 8) % sPktSize;
            totalChunks = totalChunks + lastUnitChunks;
            if (remainder > 0) {
                ++totalChunks;
            }
        }
        LogUtil.debugFile(TAG, "totalChunkNum:" + totalChunks);

        // Units are numbered from 1: chunks 1 to 432 lie in unit 1 and chunk 433 starts unit 2,
        // found by rounding chunkNum / 432 up.
        currentUnit = chunkNum / nPktChunks;
        if (chunkNum % nPktChunks > 0) {
            currentUnit = currentUnit + 1;
        }

        LogUtil.debugFile(TAG, "currentUnit: " + currentUnit);
        // DataSender increments before sending, so the first chunk it sends is chunkNum itself.
        chunkIndex = chunkNum - 1;
        running = true;
        workerThread = new Thread(dataSender);
        workerThread.start();

    }



    /**
     * Sends the raw file, without unit prefixes, as 152-byte chunks, one every 60 ms on the
     * executor. chunkNum 0 or 1 starts at the beginning; a larger value resumes so that the first
     * chunk sent is chunkNum.
     */
    public void upgradeDirect(int chunkNum) {

        LogUtil.debugFile(TAG, "enter upgradeDirect");
        // An earlier timer is cancelled first, so the previous run stops advancing chunkIndex.
        if (this.sendTimer != null) {
            this.sendTimer.cancel(true);
        }

        if (this.otaFile == null) {
            LogUtil.error(TAG, "upgradeDirect ota file is NULL!");
            return;
        }

        try {
            LogUtil.debugFile(TAG, "thread sleep 1000ms");
            Thread.sleep(1000);
        } catch (Exception e) {
            LogUtil.error(TAG, "Thread.sleep:" + e.getMessage());
        }
        this.running = true;
        setStatus(4);

        if (chunkNum <= 1) {//首次传送
            this.readOffset = 0;
            this.chunkIndex = 0;
        } else {
            // 从指定包开始传
            this.chunkIndex = chunkNum - 1;
            this.readOffset = this.chunkIndex * sPktSize;
        }

        try {
            this.fileSize = (int) this.otaFile.length();
        } catch (IOException e) {
            LogUtil.debugFile(TAG, "upgradeDirect length err=" + e.getMessage());
        }
        if (this.fileSize <= 0) {

            this.running = false;
            setStatus(1);
            return;
        }

        // Example fileSize 1000: 6 full chunks and 88 bytes left, so 7 chunks with a last chunk of
        // 88; an exact multiple makes the last chunk full size.
        this.totalChunks = (int) Math.floor(this.fileSize / sPktSize);
        this.lastChunkSize = this.fileSize % sPktSize;
        if (this.lastChunkSize > 0) {
            ++this.totalChunks;
        } else {
            this.lastChunkSize = sPktSize;
        }

        LogUtil.debugFile(TAG, "upgradeDirect totalChunkNum=" + this.totalChunks);
        // Shares the executor with writeAsync and the timeouts; with no initial delay the first
        // chunk goes out at once.
        sendTimer = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendNextChunk();
            }
        }, 0, 60L, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends one chunk per timer tick. After the increment chunkIndex is 1-based, so chunk n is
     * read from offset (n - 1) * 152; when it equals totalChunks the shorter last size and the
     * last flag are used.
     */
    public final void sendNextChunk() {
        if (!this.running) {
            LogUtil.error(TAG, "sendDataFrom is cancel!");
            if (this.sendTimer != null) {
                this.sendTimer.cancel(true);
            }
            return;
        }
        byte[] bData;
        this.chunkIndex++;

        boolean isLastChunk = this.totalChunks == this.chunkIndex;
        int chunkSize = isLastChunk ? this.lastChunkSize : sPktSize;//sPktSize=152   最后一个size

        bData = new byte[chunkSize];
        try {
            otaFile.seek((chunkIndex - 1) * sPktSize);// 读取chunkIndex个包
            otaFile.read(bData, 0, chunkSize);
        } catch (IOException e) {
            running = false;
            LogUtil.error(TAG, "sendDataFrom read fileData err:" + e.getMessage());
            return;
        }

        try {
            // The metadata ends with total_len, which counts the 14 metadata bytes, the chunk data
            // and the checksum: 14 + 152 + 1 = 167 for a full chunk.
            ByteBuffer pkgData = ByteBuffer.allocate(14);//前14个字节时metadata
            // uint32 offset
            pkgData.put(ByteUtil.intToBuffer(-5614336).array());
            // uint32 pb_value
            pkgData.put(ByteUtil.intToBuffer(0).array());
            //uint8 file_type
            pkgData.put((byte) 1);
            //uint8 file_name
            pkgData.put((byte) 3);
            // uint32 total_len
            pkgData.put(ByteUtil.intToBuffer(14 + bData.length + 1).array());//14为以上长度 1为下面数值位checksum的长度

            //最终发送的报文为metadata(14) + 5字节头 + total_chunks(4) + curr_chunk(4) + last_chunk_flag(1) + realData + checksum(1)
            ByteBuffer metaData = ByteBuffer.allocate(14 + 5 + 4 + 4 + 1 + bData.length + 1);

            // A full chunk yields 14 + 5 + 4 + 4 + 1 + 152 + 1 = 181 bytes; the five header bytes
            // after the metadata are 16, the chip code, 0, 1 and the raw chipType.
            metaData.put(pkgData.array());
            metaData.put((byte) 16);
            metaData.put((byte) getChipCode());
            metaData.put((byte) 0);
            metaData.put((byte) 1);
            metaData.put((byte) chipType);
            // uint32 total_chunks
            metaData.put(ByteUtil.intToBuffer(this.totalChunks).array());
            // uint32 curr_chunk
            metaData.put(ByteUtil.intToBuffer(this.chunkIndex).array());
            // unit8 last_chunk_flag
            metaData.put((byte) (isLastChunk ? 1 : 0));

            metaData.put(bData);
            //comman checksum并加在末尾( payload数据(不包含checksum)、要计算的payload数据的长度 )
            metaData.put((byte) ByteUtil.checksum(metaData.array(), metaData.array().length - 1));

            LogUtil.debugFile(TAG, "sendDataFrom 完成组包! lastChunk:" + (isLastChunk ? 1 : 0) + " curChunkNum:" + chunkIndex);

            // The checksum byte written just above covers every byte before it. Frames are written
            // only when the channel also implements PacketWriter; otherwise the chunk is still
            // counted and its progress reported.
            if (channel instanceof PacketWriter) {
                ((PacketWriter) channel).writePacket(metaData.array());
            }

            // Progress is chunkIndex * 152 over the file size, replaced by the exact size on the
            // last chunk.
            if (isLastChunk) {
                notifyProgress(this.fileSize, this.fileSize);
            } else {
                notifyProgress((int) chunkIndex * sPktSize, this.fileSize);
            }

        } catch (Exception e) {
            running = false;
            LogUtil.error(TAG, "sendDataFrom write pkgData err:" + e.toString());
        }

        LogUtil.debugFile(TAG, "sendDataFrom exit!");
        // State 5 is set and the timer stopped only if no read or write failed during the last
        // chunk.
        if (isLastChunk) { // 最后一包
            if (running) {
                setStatus(5);
                if (this.sendTimer != null) {
                    this.sendTimer.cancel(true);
                }
            }
        }
    }

    /**
     * Thread body of upgradeDspDirect: for each unit from currentUnit to totalUnits it reads the
     * unit, prefixes CRC32 and size, and sends the result in 152-byte chunks, pausing 60 ms
     * between chunks and 1.5 s between units.
     */
    public class DataSender implements Runnable {

        @Override
        public void run() {
            for (int i = currentUnit; i <= totalUnits; i++) {

                LogUtil.debugFile(TAG, "unit: " + i + " totalUnits:" + totalUnits);
                if (!running) {
                    LogUtil.error(TAG, "sendDataFrom is cancel!");
                    break;
                }
                boolean isLastUnit = totalUnits == i;
                int length = isLastUnit ? lastUnitSize : sUnitSize;//sUnitSize = 256*256
                LogUtil.debugFile(TAG, "isLastUnit:" + isLastUnit + " length:" + length);

                byte[] bData = new byte[length];
                try {
                    // Unit i starts at (i - 1) * 65536; a read error clears running and reports
                    // error -1, so the chunk loop below exits before sending anything for that
                    // unit.
                    otaFile.seek((i - 1) * sUnitSize);
                    otaFile.read(bData, 0, length);
                } catch (IOException e) {
                    running = false;
                    LogUtil.error(TAG, "sendDataFrom read fileData err:" + e.getMessage());
                    if (listener != null) {
                        listener.onError(-1, "read file err");
                    }
                }

                //计算CRC32并与文件头拼出新的unit，再把unit按照分片发出
                //升级实际文件 = crc32+size+fwdata   4+4+data
                long crc32 = 0;
                crc32 = Crc32Jni.doFinal(0, bData, bData.length);
                LogUtil.debugFile(TAG, "crc32 value:" + crc32);
                // The long is put into the buffer in little-endian order, so its first four bytes
                // are the low 32 bits of the CRC, least significant first; switching the order
                // afterwards does not change bytes already written.
                ByteBuffer buf = ByteBuffer.allocate(8);   // 小尾端
                buf.order(ByteOrder.LITTLE_ENDIAN);
                buf.asLongBuffer().put(crc32);//crc32 收发双方一致
                buf.order(ByteOrder.BIG_ENDIAN);
                byte[] crc32Data = buf.array();
                byte[] headData = new byte[4];//只取crc32的前四位
                System.arraycopy(crc32Data, 0, headData, 0, headData.length);
                byte[] sizeData = ByteUtil.intToBuffer(length).array();
                LogUtil.debugFile(TAG, "crc 32 byte length:" + headData.length + " length data： " + sizeData.length);

                int unitSize = 0;
                unitSize = length + 4 + 4;
                byte[] unitData = new byte[unitSize];
                System.arraycopy(headData, 0, unitData, 0, 4);
                System.arraycopy(sizeData, 0, unitData, 4, 4);
                System.arraycopy(bData, 0, unitData, 4 + 4, length);//实际的升级固件数据

                // Each unit on the wire is CRC (4) + size (4) + data, so a full unit of 65544
                // bytes splits into 431 chunks of 152 and a last one of 32.
                int totalChunkNumInUnit = (int) Math.floor(unitSize / sPktSize);
                int lastChunkSizeInUint = unitSize % sPktSize;
                if (lastChunkSizeInUint > 0) {
                    ++totalChunkNumInUnit;
                } else {
                    lastChunkSizeInUint = sPktSize;
                }

                LogUtil.debugFile(TAG, "totalChunkNumInUnit:" + totalChunkNumInUnit + " lastChunkSizeInUint:" + lastChunkSizeInUint);
                boolean isLastChunk;
                do {
                    if (!running) {
                        LogUtil.error(TAG, "sendDataFrom is cancel!");
                        break;
                    }
                // The position inside the unit comes from the global chunkIndex, so a resume lands
                // mid-unit: chunkIndex 439 gives 439 % 432 + 1 = chunk 8, read from byte 1064 of
                // unitData, and chunkIndex becomes 440.
                int currentUnitChunk = chunkIndex % nPktChunks;
                chunkIndex = chunkIndex + 1;
                ++currentUnitChunk;

                // The unit ends when the in-unit number reaches its chunk count; only the last
                // chunk of the last unit sets the frame's last flag.
                isLastChunk = totalChunkNumInUnit == currentUnitChunk;// 最后一包;
                int chunkSize = isLastChunk ? lastChunkSizeInUint : sPktSize;//sPktSize=152

                bData = new byte[chunkSize];
                boolean isLastFile = isLastChunk && isLastUnit; //是否是最后一个文件

                int offset = (currentUnitChunk - 1) * sPktSize;
                try {
                    System.arraycopy(unitData, offset, bData, 0, chunkSize);
                    ByteBuffer pkgData = ByteBuffer.allocate(14);//前14个字节时metadata
                    // uint32 offset
                    pkgData.put(ByteUtil.intToBuffer(-5614336).array());
                    // uint32 pb_value
                    pkgData.put(ByteUtil.intToBuffer(0).array());
                    //uint8 file_type
                    pkgData.put((byte) 1);
                    //uint8 file_name
                    pkgData.put((byte) 3);
                    // uint32 total_len
                    pkgData.put(ByteUtil.intToBuffer(14 + bData.length + 1).array());

                    //最终发送的报文为metadata(14) + 5字节头 + total_chunks(4) + curr_chunk(4) + last_chunk_flag(1) + realData + checksum(1)
                    ByteBuffer metaData = ByteBuffer.allocate(14 + 5 + 4 + 4 + 1 + bData.length + 1);

                    metaData.put(pkgData.array());
                    metaData.put((byte) 16);
                    metaData.put((byte) getChipCode());
                    metaData.put((byte) 0);
                    metaData.put((byte) 1);
                    metaData.put((byte) chipType);
                    // uint32 total_chunks
                    metaData.put(ByteUtil.intToBuffer(totalChunks).array());
                    // uint32 curr_chunk
                    metaData.put(ByteUtil.intToBuffer(chunkIndex).array());
                    // unit8 last_chunk_flag
                    metaData.put((byte) (isLastFile ? 1 : 0));
                    metaData.put(bData);
                    //comman checksum并加在末尾
                    metaData.put((byte) ByteUtil.checksum(metaData.array(), metaData.array().length - 1));
                    LogUtil.debugFile(TAG, "sendDataFrom 完成组包!");

                    if (channel instanceof PacketWriter) {
                        ((PacketWriter) channel).writePacket(metaData.array());
                    }

                    if (isLastChunk && isLastUnit) {
                        notifyProgress(fileSize, fileSize);
                    } else {
                        // Progress is the unit start plus whole chunks, counting the 8 prefix
                        // bytes, until the final chunk reports the exact file size.
                        notifyProgress((i - 1) * sUnitSize + (int) currentUnitChunk * sPktSize, fileSize);
                    }

                } catch (Exception e) {
                    running = false;
                    LogUtil.error(TAG, "sendDataFrom write pkgData err:" + e.toString());

                }
                // After the final chunk, state 5 is set and running cleared, which also ends the
                // outer unit loop.
                if (isLastChunk && isLastUnit) { // 最后一包文件
                    if (running) {
                        setStatus(5);
                        running = false;
                        break;
                    }
                }
                if (running) {
                    try {
                        Thread.sleep(60);
                    } catch (Exception e) {
                        LogUtil.error(TAG, "sendDataFrom write pkgData err:" + e.toString());
                    }
                }
                 } while (!isLastChunk);

                // 每发完一个unit停1.5s
                if (running) {
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                        LogUtil.error(TAG, "sendDataFrom write pkgData err:" + e.toString());
                    }
                }

            }
        }
    }
}
