/*
 * Routes every log call, whatever its level, through one synchronized method that always forwards
 * the message to the proxy. While the proxy reports logging enabled, the same message is also
 * queued for a single background LogWriter thread. That thread appends each record to a per-day
 * file under the storage log path. The static writer field is the shared state: it is created on
 * demand and torn down when logging is found disabled.
 */
package app.util;

import android.util.Log;

import com.android.elsavia.framework.config.LogProxy.Level;
import com.android.elsavia.framework.config.ProxyManager;

import storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Logs through the proxy and, when enabled, also appends the records to daily log files
 * on a background thread.
 */
public final class Logger {
    /**
     * Created lazily on the first log call made while logging is enabled, and kept until a log
     * call finds logging disabled.
     */
    public static LogWriter writer;

    /**
     * Appends content at the end of the file, creating the file and its directories if needed.
     */
    public static void appendFile(String filePath, String content) {
        writeFileContent(filePath, content);
    }

    public static void debug(String msg) {
        // Overloads without a tag pass an empty string, and overloads without a message pass an
        // empty message.
        debug("", msg);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable error) {
        log(Level.DEBUG, tag, msg, error);
    }

    public static void error(String msg) {
        error("", msg);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable error) {
        log(Level.ERROR, tag, msg, error);
    }

    public static void error(String tag, Throwable throwable) {
        error(tag, "", throwable);
    }

    public static void error(Throwable throwable) {
        error("", throwable);
    }

    public static void info(String msg) {
        info("", msg);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable error) {
        log(Level.INFO, tag, msg, error);
    }

    /**
     * Synchronized on the class so that creating and tearing down the shared writer cannot race
     * between calling threads.
     */
    public synchronized static void log(Level level, String tag, String msg, Throwable error) {
        // Log.getStackTraceString gives an empty string for a null error, so every message ends
        // with a newline, and a file record without an error ends in a blank line.
        msg = msg + "\n" + Log.getStackTraceString(error);
        // The proxy receives every message, whether or not file logging is enabled.
        ProxyManager.getInstance().log(level, tag, msg);

        // Enablement is checked on every call, so toggling it takes effect on the next log call.
        if (ProxyManager.getInstance().isEnabled()) {
            if (writer == null) {
                writer = new LogWriter();
                writer.running = true;
                writer.start();
            }
            writer.enqueue(level, tag, msg);
        } else {
            if (writer != null) {
                // The thread checks this flag only between records, so it is interrupted to leave
                // take(), and a new writer is created when logging is enabled again.
                writer.running = false;
                writer.interrupt();
                writer = null;
            }
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable error) {
        log(Level.WARN, tag, msg, error);
    }

    /**
     * Opens the file in read-write mode and seeks to its current length, so each write appends
     * UTF-8 bytes; errors are printed and not rethrown.
     */
    public static void writeFileContent(String filePath, String content) {
        RandomAccessFile raf = null;
        try {
            File file = new File(filePath);

            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            raf = new RandomAccessFile(file, "rw");
            raf.seek(raf.length());
            raf.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when the write failed.
            if (raf != null) {
                try {
                    raf.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds its own formatters and queue, so one instance owns everything needed to write records
     * off the caller's thread.
     */
    public static class LogWriter extends Thread {
        /**
         * SimpleDateFormat is not thread-safe; writeRecord is synchronized so these two are used
         * by one thread at a time.
         */
        public final SimpleDateFormat timeFormat;
        public final SimpleDateFormat fileDateFormat;
        public final LinkedBlockingDeque<LogRecord> queue;
        public boolean running;
        public final String logDir;

        public LogWriter() {
            this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            // Gives one file per day, named like yyyy_MM_dd.log.
            this.fileDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
            this.queue = new LinkedBlockingDeque<>();
            this.running = true;
            // The file name is appended to this path directly, so it must end with a separator.
            this.logDir = StoragePaths.getLogPath();
        }

        public void enqueue(Level level, String tag, String msg) {
            try {
                // The deque has no capacity bound, so put does not block the logging caller.
                queue.put(new LogRecord(level, tag, msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final synchronized void writeRecord(LogRecord record) {
            if (record == null) return;
            String time = timeFormat.format(new Date());
            // Time and file date are taken at write time, not when the record was queued.
            appendFile(logDir + fileDateFormat.format(new Date()) + ".log",
                    time + " " + record.level.name() + " " + record.tag + " " + record.msg + "\n");
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // Blocks until a record arrives.
                    LogRecord record = queue.take();
                    if (record != null) {
                        writeRecord(record);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Immutable carrier for one queued message.
     */
    public static class LogRecord {
        public final Level level;
        public final String tag;
        public final String msg;

        public LogRecord(Level level, String tag, String msg) {
            this.level = level;
            this.tag = tag;
            this.msg = msg;
        }
    }
}
