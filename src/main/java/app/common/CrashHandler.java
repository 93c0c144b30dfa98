/*
 * Installs a process-wide uncaught-exception handler that saves each crash's stack trace to a
 * timestamped log file, then hands the crash to whichever default handler was installed before.
 * The trace is rendered into memory first and then written to disk. It is then forwarded, unless
 * it is a finalizer watchdog timeout.
 */
package app.common;

import androidx.annotation.NonNull;

import app.log.DebugLog;
import app.log.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

public class CrashHandler {
    /**
     * This is joined to the file name with no separator, so log files land inside this directory
     * only if the value ends with one.
     */
    public static final String crashLogDir = FileUtils.getLogDir();

    public static void installCrashHandler() {
        // Captured before the replacement, so the forward at the end reaches the earlier handler
        // and not this one again.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(byteArrayOutputStream);
                e.printStackTrace(printStream);

                String pattern = "yyyy-MM-dd-HH-mm-ss";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

                String currentTime = System.currentTimeMillis() + "";
                String dateString = simpleDateFormat.format(new Date());
                // The millisecond suffix keeps two crashes within the same second from sharing a
                // file name.
                String fileName = "crash-" + dateString + "-" + currentTime + ".log";
                String crashFilePath = crashLogDir + fileName;
                File pathFile = new File(crashFilePath);
                DebugLog.debugWithTag("GlobalCrashHandler", "path:" + pathFile.getPath());
                File dir = new File(crashLogDir);
                if (!dir.exists()) {
                    // The mkdirs result is not checked; if it fails, the FileOutputStream below
                    // throws, the IOException is only printed, and the crash is still forwarded.
                    dir.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(pathFile)) {
                    byteArrayOutputStream.writeTo(fos);
                    byteArrayOutputStream.close();
                    printStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                // Finalizer watchdog timeouts are only logged, not forwarded
                if ("FinalizerWatchdogDaemon".equals(t.getName()) &&
                        e instanceof TimeoutException) {
                    return;
                }
                // Writing comes before forwarding because on Android the default handler usually
                // ends the process.
                defaultHandler.uncaughtException(t, e);
            }
        });
    }
}
