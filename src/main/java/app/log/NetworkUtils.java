/*
 * Asks ConnectivityManager whether the active network is connected and what kind it is, and walks
 * the network interfaces for a local IPv4 address. isNetworkAvailable, isConnected and isAvailable
 * all delegate to isNetworkConnected, so they always agree.
 */
package app.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils {
	public static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** 检查网络是否可用 */
	public static boolean isNetworkConnected(Context context) {
		// A null context means no network rather than an exception.
		if (context == null) {
			return false;
		}

		ConnectivityManager manager = getConnectivityManager(context);
		// When there is no default network this is null, which counts as disconnected.
		NetworkInfo network = manager.getActiveNetworkInfo();

		return (network != null && network.isConnected());
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isAvailable(Context context) {
		return isNetworkConnected(context);
	}

	/** The kind of the active network, NONE when there is none or it is not connected. */
	public static NetworkType getNetworkType(Context context) {
		NetworkInfo network = context == null ? null : getConnectivityManager(context).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return NetworkType.NONE;
		}
		// Only Wi-Fi and mobile are told apart; Ethernet, Bluetooth and every other type map to
		// OTHER.
		switch (network.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return NetworkType.WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return NetworkType.MOBILE;
			default:
				return NetworkType.OTHER;
		}
	}

	/** The device's first IPv4 address that is not a loopback one, or "" when it has none. */
	public static String getClientIp(Context context) {
		try {
			// Interfaces and addresses are scanned in the order the system lists them and the
			// first match wins, so with several active interfaces the result depends on that
			// order.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException | NullPointerException e) {
			return "";
		}
		return "";
	}
}
