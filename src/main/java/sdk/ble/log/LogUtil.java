/*
 * Wraps android.util.Log with an "Acme " tag prefix, gated by a global enabled flag. The error
 * methods also forward to FileLog, which applies its own flag and its own tag prefix.
 */
package sdk.ble.log;

import android.util.Log;

public class LogUtil {
	public static boolean enabled = true;
	
	public static int verbose(String tag, String msg) {
		return enabled ? Log.v("Acme " + tag, msg) : 0;
	}
	
	public static int d(String tag, String msg) {
		return enabled ? Log.d("Acme " + tag, msg) : 0;
	}

	public static int debug(String tag, String msg) {
		return d(tag, msg);
	}

	public static int info(String tag, String msg) {
		return enabled ? Log.i("Acme " + tag, msg) : 0;
	}
	
	public static int warn(String tag, String msg) {
		return enabled ? Log.w("Acme " + tag, msg) : 0;
	}
		
	public static int error(String tag, String msg) {
		int result = 0;
		if (enabled) {
			result = Log.e("Acme " + tag, msg);
			// Passes the raw tag with no cause, so the file record is the message alone under
			// FileLog's prefix.
			FileLog.errorWithCause(tag, msg, null);
		}
		return result;
	}

    public static int errorWithCause(String tag, String info, Throwable tr){
	    int result = 0;
	    if (enabled) {
	        result = Log.e("Acme "+tag, info, tr);
	        FileLog.errorWithCause(tag, info, tr);
	    }
	    return result;
    }

    /************输出日志到文件系列********************/
    public static int debugFile(String tag, String info){
         // Reaching the file needs both this flag and FileLog.enabled to be on; the method always
         // returns 0.
         if(enabled){
             FileLog.debug(tag, info, null);
         }
         return 0;
    }

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }
}
