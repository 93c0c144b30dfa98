/*
 * Fetches online configuration over HTTP each time the task runs. run calls setConfigData, which
 * needs an available network, takes the request body from the subclass's packageParams and sends
 * it to the config update URL. The shared listener decodes the UTF-8 response as JSON and passes
 * it to the subclass's updateData. Failures are logged and are not passed back to the caller.
 */
package com.iflytek.idata.task;

import android.content.Context;

import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.FucUtil;
import com.iflytek.idata.util.Logging;

import org.json.JSONObject;

public abstract class OnlineTask implements Runnable {
	private static final String TAG = "Collector";
	public static final String LAST_CONFIG_TIME = "last_config_time";
	public static final String CONFIG_STATUS = "status";
	public static final String CONFIG_NOT_EXSIT = "0";
	public static final String CONFIG_HAS_UPDATE = "1";
	public static final String ONLINE_PARAMS = "params";
			
	public Context mContext;
	public OnlineConfigListener mListener;
	public String mType;
	/**
	 * Shared callback for every request this task starts. A null response is ignored. A body that
	 * is not valid JSON, or an updateData call that throws, is routed to this listener's own
	 * onError, which only logs a warning.
	 */
	public HttpRequest.HttpRequestListener mHttpRequestListener = new HttpRequest.HttpRequestListener() {
		@Override
		public void onResult(HttpRequest request, byte[] response) {
			if (null != response) {
				try {
					String json = new String(response, "utf-8");
					JSONObject jsonObject = new JSONObject(json);
					updateData(jsonObject);
				} catch (Exception e) {
					Logging.e(TAG, "data error");
					onError(e);
				}
			}
		}

		@Override
		public void onError(Exception error) {
			Logging.w(TAG, "online task error:" + error);
		}
	};

	public OnlineTask(Context context, OnlineConfigListener listener, String type) {
		mContext = context;
		mListener = listener;
		mType = type;
	}

	@Override
	public void run() {
		setConfigData();
	}

	/**
	 * Builds the body of the config request; it runs on the thread that calls run, just before the
	 * request starts.
	 */
	public abstract String packageParams();
	/**
	 * Receives the parsed response object; an exception thrown here is caught by the listener and
	 * logged.
	 */
	public abstract void updateData(JSONObject jsonObject);

	private void setConfigData() {
		try {

			// With no network, nothing is sent and updateData is never reached.
			if (FucUtil.isNetworkAvailable(mContext)) {
				HttpRequest request = new HttpRequest();
				request.setTimeOut(20000);
				request.setConectType(0);
				String params = packageParams();

				request.setRequest(CollectorConfig.URL_CONFIG_UPDATE, params, null);
				request.startRequest(mHttpRequestListener);
			} else {
				Logging.e(TAG,
						"update online config error please check net state");
			}

		} catch (Exception e) {
			// Catches anything thrown by packageParams or by setting up the request, so run itself
			// does not throw Exceptions.
			Logging.e(TAG,"exception occur while update online config");
		}

	}
}
