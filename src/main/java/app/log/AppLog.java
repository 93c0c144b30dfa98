/*
 * Mirrors messages to Android's logcat and, in the background, to a text file per day, but only
 * while enabled is set. Each level method logs to logcat first and then hands the tag and message
 * to writeAsync. writeAsync starts one LogWriteThread the first time it runs and queues the entry.
 * That thread takes entries one at a time and calls writeToFile, which formats a timestamped line
 * and appends it through appendToFile. The writer thread, the date formats and the file prefix are
 * static and shared by all callers.
 */
package app.log;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

@Deprecated
public class AppLog {

	/**
	 * Off by default, so every logging method returns 0 and writes nothing until setEnabled(true)
	 * is called.
	 */
	public static boolean enabled = false;

	/**
	 * Both formats start null and are built on first use inside writeToFile, which is synchronized
	 * on the class.
	 */
	public static SimpleDateFormat timeFormat = null;
	public static SimpleDateFormat dateFormat = null;

	/**
	 * Computed once when the class loads, from the parent of the application's external cache
	 * directory. It ends with a slash so a file name can be appended directly.
	 */
	public static final String logDir = FileUtils.getLogDir();

	/**
	 * Defaults to logDir on the first write, so file paths become logDir plus the date plus
	 * ".log".
	 */
	public static String logFileNamePrefix = null;

	public static LogWriteThread writer = null;

	/**
	 * Returns logcat's result, or 0 when logging is off; the other level methods follow the same
	 * pattern.
	 */
	public static int debug(String tag, String message) {
		int result = 0;
		if (enabled) {
			result = Log.d(tag, message);
			writeAsyncWithThrowable(tag, message, null);
		}
		return result;
	}

	public static int debugWithThrowable(String tag, String message, Throwable throwable) {
		int result = 0;
		if (enabled) {
			result = Log.d(tag, message, throwable);
			writeAsyncWithThrowable(tag, message, throwable);
		}
		return result;
	}

	public static int error(String tag, String message) {
		int result = 0;
		if (enabled) {
			result = Log.e(tag, message);
			writeAsync(tag, message);
		}
		return result;
	}
	
	public static int errorWithThrowable(String tag, String message, Throwable throwable) {
		int result = 0;
		if (enabled) {
			result = Log.e(tag, message, throwable);
			writeAsyncWithThrowable(tag, message, throwable);
		}
		return result;
	}

	public static int info(String tag, String message) {
		int result = 0;
		if (enabled) {
			result = Log.i(tag, message);
			writeAsync(tag, message);
		}
		return result;
	}

	public static int infoWithThrowable(String tag, String message, Throwable throwable) {
		int result = 0;
		if (enabled) {
			result = Log.i(tag, message, throwable);
			writeAsyncWithThrowable(tag, message, throwable);
		}
		return result;
	}

	/**
	 * Appends one line of the form "time tag message" to a file named from the yyyy_MM_dd pattern,
	 * so each calendar day gets its own file.
	 */
	public static synchronized void writeToFile(String tag, String message) {
		if (!isEnabled()) {
			return;
		}

		if (logFileNamePrefix == null) {
			logFileNamePrefix = logDir;
		}

		if (timeFormat == null) {
			timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
		}
		
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy_MM_dd");
		}

		final String time = timeFormat.format(new Date());
		String path = logFileNamePrefix + dateFormat.format(new Date()) + ".log";
		final String content = time + " " + tag + " " + message + "\n";
		appendToFile(path, content, false);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static synchronized void writeAsync(String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		if(writer==null){
			writer=new LogWriteThread();
			// running starts false and run() loops only while it is true, so it must be set before
			// start() or the thread would exit at once.
			LogWriteThread.setRunning(writer,true);
			writer.start();
		}
		// The deque is created without a capacity, so put does not wait in practice.
		writer.enqueue(tag,message);
	}
	
	public static synchronized void writeAsyncWithThrowable(String tag, String message, Throwable throwable) {
		String fullMessage = message;
		// The throwable's message is joined after two spaces; a throwable with no message adds the
		// text "null". The enabled check happens in writeAsync.
		if (throwable != null) {
			fullMessage += "  "+throwable.getMessage();
		}
		writeAsync(tag, fullMessage);
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static int verbose(String tag, String message) {
		int result = 0;
		if (enabled) {
			result = Log.v(tag, message);
			writeAsync(tag, message);
		}
		return result;
	}

	/**
     * 追加内容到文件
     *
     * @param overwrite 是否先清空文件，如果为是，则上次的内容将被覆盖
     * @return 写入后的文件长度
     */
    public static int appendToFile(String path, String message, boolean overwrite) {
        int length = 0;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            // Closed by the try-with-resources. Seeking to the current length makes the
            // write an append. Returns the size after writing, or 0 on any I/O error.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                if (overwrite) {
                    // With overwrite set, the file is truncated first, so the write below starts
                    // at offset 0.
                    raf.setLength(0);
                }

                long offset = raf.length();
                // 定位到文件末尾
                raf.seek(offset);
                raf.write(message.getBytes("utf-8"));
                // The new length is narrowed to int, so it is exact only for files under 2 GiB.
                length = (int) raf.length();
            }
        } catch (IOException e) {

        }
        return length;
    }

    public static class LogEntry {
        public String tag;
        public String message;

        public LogEntry(String tag, String message) {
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

	/**
	 * 日志写入文件
	 * 写入线程、队列
	 */
	public static class LogWriteThread extends Thread {
    	/**
    	 * Read by run() on the writer thread and set through setRunning from the caller's thread.
    	 */
    	public boolean running=false;
		public LinkedBlockingDeque<LogEntry> queue=new LinkedBlockingDeque<LogEntry>();

		public static boolean setRunning(LogWriteThread writeThread, boolean running) {
			writeThread.running = running;
			return running;
		}


		public LogWriteThread(){
		}

		public void enqueue(String tag, String message) {
			try {
				LogEntry entry = new LogEntry(tag,message);
				queue.put(entry);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			while (running) {
				LogEntry entry=null;
				try {
					// Blocks until an entry is queued. On an interrupt, entry stays null, nothing
					// is written and the loop checks running again.
					entry = queue.take();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (entry != null) {
					AppLog.writeToFile(entry.getTag(),entry.getMessage());
				}
			}
		}
	}

}
