/*
 * Writes log records to logcat and, when its own enabled flag is on, to one append-only file per
 * calendar day. The debug, error and errorWithCause methods log to logcat with the tag prefixed by
 * "SDK_Log2File" and then queue the record. The first enqueue starts a single shared LogWriter
 * thread, which takes records from its blocking deque and passes each one to appendLog. appendLog
 * stamps the record with the time and appends it through writeFile. The enabled flag, the writer,
 * the directory and the formatters are static state, and appendLog and enqueue both lock on the
 * class.
 */
package sdk.ble.log;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * File logger. Records are queued to a single background LogWriter thread, which appends each one
 * to a file per calendar day. Gated by its own enabled flag, independent of LogUtil.enabled.
 */
public class FileLog {
    /**
     * 意义：定义文件日志输出类
     *
     *********************************
     */
    public static boolean enabled;//全局变量：文件日志开启状态

    /**
     * Joined straight onto the file name, so it must end with a path separator; appendLog fills in
     * a default when it is still null.
     */
    public static String logDir = null;
    /**
     * Built lazily by appendLog; SimpleDateFormat holds mutable state, so its uses go through that
     * synchronized method.
     */
    public static SimpleDateFormat timeFormat = null;
    public static SimpleDateFormat fileDateFormat = null;


    /**
     * Returns the result of Log.d, or 0 when disabled; the file copy carries only the throwable's
     * message, not its stack trace.
     */
    public static int debug(String tag, String info, Throwable tr){
        int result = 0;
        if(enabled){
            result = Log.d("SDK_Log2File"+tag, info, tr);
            enqueueWithCause("SDK_Log2File"+tag, info, tr);
        }
        return result;
    }

    /**
     * Same path as errorWithCause but with no throwable, so the queued text is info unchanged.
     */
    public static int error(String tag, String info){
        int result = 0;
        if(enabled){
            result = Log.e("SDK_Log2File"+tag, info);
            enqueue("SDK_Log2File"+tag, info);
        }
        return result;
    }

    public static int errorWithCause(String tag, String info, Throwable tr){
        int result = 0;
        if(enabled){
            result = Log.e("SDK_Log2File"+tag, info, tr);
            enqueueWithCause("SDK_Log2File"+tag, info, tr);
        }
        return result;
    }


    /***
     * 将日志写入文件中
     * 已全同步写入log文件中
     *
     * @param tag 日志前导字段
     * @param info 日志内容
     *
     *////
    public static synchronized void appendLog(String tag, String info){
        // Checked again here because the writer thread can reach this after enabled was turned
        // off; records queued before that are then dropped.
        if(!isEnabled()) return;

        if(logDir == null){
            logDir = "/storage/emulated/0/Android/data/com.example.app/log/";
        }
        if(timeFormat == null){
            timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());;
        }
        if(fileDateFormat == null){
            fileDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        }
        String time = timeFormat.format(new Date());
        // yyyy_MM_dd names the daily file, so every record made on the same day lands in logDir +
        // yyyy_MM_dd + ".log".
        String fileName = fileDateFormat.format(new Date());

        String filePath = logDir + fileName + ".log";

        StringBuilder logTrxInfo = new StringBuilder();
        //添加日志字段
        logTrxInfo.append(time).append(" ");
        logTrxInfo.append(tag).append(" ");
        logTrxInfo.append(info).append("\n");

        // false means append, so lines written earlier that day are kept.
        writeFile(filePath, logTrxInfo.toString(), false);
    }


    /**
     * Single shared consumer thread, created on the first enqueue and reused for every later
     * record.
     */
    public static LogWriter writer = null;
    public static boolean isEnabled() {
        return enabled;
    }

    public static class LogWriter extends Thread{
        public LinkedBlockingDeque<LogRecord> queue = new LinkedBlockingDeque<LogRecord>();
        public boolean running = false;

        /**
         * put on this unbounded deque does not wait for space; any exception is only printed and
         * the record is lost.
         */
        public void enqueue(String tag, String info){
            LogRecord logRecord = new LogRecord(tag, info);
            try{
                queue.put(logRecord);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            while(running){
                LogRecord logRecord = null;
                try{
                    // take blocks until a record arrives; an interrupt leaves logRecord null, so
                    // the loop just goes round again.
                    logRecord = queue.take();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                if(logRecord != null){
                    // appendLog is synchronized on FileLog, so these writes are serialized with
                    // callers of enqueue.
                    appendLog(logRecord.getTag(), logRecord.getMessage());
                }
            }
        }
    }


    /**
     * Carries a tag and a message from the calling thread to the writer thread.
     */
    public static class LogRecord{
        public String tag, message;
        public LogRecord(String tag, String message){
            this.tag = tag;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getTag() {
            return tag;
        }
    }

    public static synchronized void enqueue(String tag, String info){
        if(!isEnabled()) return;

        // Class-level synchronization ensures that concurrent first calls create and start only
        // one writer.
        if(writer == null){
            writer = new LogWriter();
            writer.running = true;
            writer.start();
        }
        writer.enqueue(tag,info);
    }

    public static synchronized void enqueueWithCause(String tag, String info, Throwable tr){
        if(tr != null){
            // For example, info "connect failed" with cause message "timeout" becomes "connect
            // failed  timeout"; a null cause message appends "null".
            info = info + "  " + tr.getMessage();
        }
        enqueue(tag, info);
    }

     /**
      * Affects new calls and also records already waiting in the queue.
      */
     public static void setEnabled(boolean logEnabled) {
        FileLog.enabled = logEnabled;
    }

    /*****
     * 写文件,若文件不存在则创建之
     *
     * @param path  文件路径
     *
     * @param resetFile 写文件前是否重置整个文件
     *                  ( true 重置文件,只写入最新内容, false 写文件结尾 )
     */
        public static int writeFile(String path, String content, boolean resetFile) {
        // Returns the file's total length after the write, not the number of bytes written, or 0
        // when the path has no parent or an IOException occurs.
        int length = 0;

        try {
            File mServiceFile = new File(path);
            // A bare file name has no parent directory, so nothing is written.
            if(mServiceFile.getParent() == null){
            return length;
            }
            if (!mServiceFile.getParentFile().exists()) {
                // The result of mkdirs is ignored; if it fails, the IOException from createNewFile
                // below ends the call with 0.
                mServiceFile.getParentFile().mkdirs();
            }
            if (!mServiceFile.exists()) {
                mServiceFile.createNewFile();
            }
            try {
                RandomAccessFile mServiceFileRAF = new RandomAccessFile(mServiceFile, "rw");
                try {
                    if (resetFile) mServiceFileRAF.setLength(0); // discard existing content
                    // write data
                    mServiceFileRAF.seek(mServiceFileRAF.length());
                    // Encoded as UTF-8 whatever the platform's default charset is.
                    byte[] txt = content.getBytes(StandardCharsets.UTF_8);
                    mServiceFileRAF.write(txt);
                    length = (int) mServiceFileRAF.length();
                } finally {
                    // Closed in finally so the file handle is released even when the write throws.
                    mServiceFileRAF.close();
                }
            } catch (IOException e) {
                // write failures are ignored
            }
        } catch (IOException ex) {
            // file creation failures are ignored
        }
            return length;
        }
}
