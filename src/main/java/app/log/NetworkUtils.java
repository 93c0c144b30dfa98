package app.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Context-based connectivity helpers built on ConnectivityManager.
 */
public class NetworkUtils {
	public static ConnectivityManager getConnectivityManager(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager;
	}

	/** 检查网络是否可用 */
	public static boolean isNetworkConnected(Context context) {
		if (context == null) {
			return false;
		}

		ConnectivityManager manager = getConnectivityManager(context);
		NetworkInfo network = manager.getActiveNetworkInfo();

		// No active network counts as disconnected, as does one that is present but not connected.
		return (network != null && network.isConnected());
	}
}
