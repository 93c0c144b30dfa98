/*
 * Performs HTTP GET, POST and PUT calls with HttpURLConnection and reports the outcome through
 * callbacks. The public get, post and put methods each start a new thread and return at once, so
 * callbacks run on that background thread, not the UI thread. getBitmapRequest is public as well
 * and runs on the caller's thread. Every request first passes through commonHeader, which adds
 * fixed headers, the session id from UnifiedAccountManager and any headers from the login
 * configuration. Text requests succeed only on status 200, with the body returned as a string.
 * POST and PUT share one request routine that differs only in the method name.
 */
package com.elsavia.ztapp.unified.common.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elsavia.ztapp.unified.common.config.TJZTLoginConfigure;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.constant.RequestHeader;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpClientUtils {

  private static final String TAG = "HttpClientUtils";
  /**
   * Connect and read timeouts in milliseconds (10 seconds), applied by getRequest and request.
   */
  private static final int TIMEOUT_CONNECT = 10000;
  private static final int TIMEOUT_READ = 10000;

  public static final String METHOD_GET = "GET";
  public static final String METHOD_POST = "POST";
  public static final String METHOD_PUT = "PUT";
  public static final String CONTENT_TYPE_JSON = "application/json";
  public static final String CONTENT_TYPE_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";

  /**
   * onSuccess receives the response body; onError receives a failure text, either the status
   * message or an exception message.
   */
  public interface OnRequestCallBack {

    void onSuccess(String strResult);

    void onError(String strResult);
  }

  /**
   * Bitmap variant: onSuccess gets the decoded image, onError an exception message.
   */
  public interface OnStreamCallBack {

    void onSuccess(Bitmap strResult);

    void onError(String strResult);
  }

  public static void get(final String url, final OnRequestCallBack callback) {
    // Each call creates a fresh, unpooled thread, and the callback fires on it.
    new Thread() {
      @Override
      public void run() {
        getRequest(url, callback);
      }
    }.start();
  }

  public static void post(final String url, final String params, final String contentType,
          final OnRequestCallBack callback) {
    new Thread() {
      @Override
      public void run() {
        postRequest(url, params, contentType, callback);
      }
    }.start();
  }

  public static void put(final String url, final String params, final String contentType,
          final OnRequestCallBack callback) {
    new Thread() {
      @Override
      public void run() {
        putRequest(url, params, contentType, callback);
      }
    }.start();
  }


  public static void get(final String url, final OnStreamCallBack callback) {
    new Thread() {
      @Override
      public void run() {
        getBitmapRequest(url, callback);
      }
    }.start();
  }


  /**
   * Sends whatever JsonUtils.toJsonString produces for null as a JSON body.
   */
  public static void post(final String url, final OnRequestCallBack callback) {
    post(url, JsonUtils.toJsonString(null), callback);
  }

  public static void put(final String url, final OnRequestCallBack callback) {
    put(url, JsonUtils.toJsonString(null), callback);
  }

  /**
   * Defaults the content type to application/json. Form data needs the four-argument overload, for
   * example with urlEncoding output and CONTENT_TYPE_X_WWW_FORM_URLENCODED.
   */
  public static void post(final String url, final String params, final OnRequestCallBack callback) {
    post(url, params, CONTENT_TYPE_JSON, callback);
  }

  public static void put(final String url, final String params, final OnRequestCallBack callback) {
    put(url, params, CONTENT_TYPE_JSON, callback);
  }

  /**
   * 统一加入的请求头header。
   *
   * @param conn http请求
   */
  private static void commonHeader(HttpURLConnection conn) {
    conn.setRequestProperty("User-Agent",
            "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
    conn.setRequestProperty("Accept-Language", "zh-CN");
    conn.setRequestProperty("Connection", "Keep-Alive");
    conn.setRequestProperty("Charset", "UTF-8");
    // X-Platform is always sent. The session header is added only when a non-empty session id
    // exists, so calls without a session go without it.
    conn.setRequestProperty(RequestHeader.X_PLATFORM, RequestHeader.PLATFORM);
    String sessionId = UnifiedAccountManager.getInstance().getSessionId();
    if (!TextUtils.isEmpty(sessionId)) {
      conn.setRequestProperty(RequestHeader.X_SESSION, sessionId);
      LogUtils.i(TAG, "commonHeader----key:" + RequestHeader.X_SESSION);
    }
    TJZTLoginConfigure loginConfigure = UnifiedConfigureManager.getInstance()
            .getTJZTLoginConfigure();
    // Without a login configuration only the fixed and session headers are sent.
    if (loginConfigure == null) {
      return;
    }
    HashMap<String, String> httpHeader = loginConfigure.getHttpHeader();
    if (httpHeader != null && !httpHeader.isEmpty()) {
      Iterator iter = httpHeader.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        String key = (String) entry.getKey();
        String value = (String) entry.getValue();
        // Configured headers are set after the fixed ones, so one with the same name replaces
        // them. Only keys are logged.
        conn.setRequestProperty(key, value);
        LogUtils.i(TAG, "commonHeader----key:" + key);
      }
    }
  }

  /**
   * 下载图片并以 Bitmap 回调
   *
   * @param address 图片地址
   */
  public static void getBitmapRequest(String address, OnStreamCallBack callBack) {
    // Runs synchronously. A status of 400 or above makes getInputStream throw, which lands in the
    // catch and reaches onError. decodeStream returns null for data it cannot decode, and that
    // null is passed to onSuccess. Because the catch takes any Exception, one thrown inside
    // onSuccess also leads to onError.
    InputStream inputStream = null;
    try {
      URL url = new URL(address);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setDoInput(true);
      commonHeader(conn);
      conn.connect();
      inputStream = conn.getInputStream();
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      callBack.onSuccess(bitmap);
    } catch (Exception e) {
      e.printStackTrace();
      callBack.onError(e.getMessage());
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private static void getRequest(String url, OnRequestCallBack callBack) {
    String result;
    boolean isSuccess;
    InputStream inputStream = null;
    ByteArrayOutputStream outputStream = null;
    try {
      LogUtils.i(TAG, "url:" + url);
      URL httpUrl = new URL(url);
      HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
      conn.setRequestMethod("GET");
      conn.setConnectTimeout(TIMEOUT_CONNECT);
      conn.setReadTimeout(TIMEOUT_READ);
      commonHeader(conn);
      // 设置输入流
      conn.setDoInput(true);
      conn.setUseCaches(false);
      conn.connect();
      conn.getContentLength();
      // Only 200 counts as success. For example, a 404 yields onError("请求失败 code:404") without
      // reading the body, and any other 2xx status is also reported through onError.
      if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
        isSuccess = true;
        inputStream = conn.getInputStream();
        outputStream = new ByteArrayOutputStream();
        // Copies the body in 1024-byte chunks; toString then decodes it with the platform default
        // charset.
        byte[] buffer = new byte[1024];
        int rc;
        while ((rc = inputStream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, rc);
        }
        result = outputStream.toString();
        LogUtils.i(TAG, " result:" + result);
      } else {
        isSuccess = false;
        result = "请求失败 code:" + conn.getResponseCode();
      }
    } catch (IOException e) {
      // Malformed URLs, timeouts and connection failures all arrive here as IOException
      // subclasses, and their message becomes the error text.
      isSuccess = false;
      result = e.getMessage();
      e.printStackTrace();
    } finally {
      try {
        if (outputStream != null) {
          outputStream.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        result = e.getMessage();
        e.printStackTrace();
      }
    }
    // Callbacks run after the streams are closed and outside the try, so an exception thrown by a
    // callback is not caught here.
    if (isSuccess) {
      callBack.onSuccess(result);
    } else {
      callBack.onError(result);
    }
  }

  /**
   * POST and PUT differ only in the method string passed to request.
   */
  private static void postRequest(String url, String params, String contentType,
          OnRequestCallBack callBack) {
    request(METHOD_POST, url, params, contentType, callBack);
  }

  private static void putRequest(String url, String params, String contentType,
          OnRequestCallBack callBack) {
    request(METHOD_PUT, url, params, contentType, callBack);
  }


  private static void request(String method, String url, String params, String contentType,
          OnRequestCallBack callBack) {
    String result;
    boolean isSuccess;
    InputStream inputStream = null;
    ByteArrayOutputStream outputStream = null;
    try {
      LogUtils.i(TAG, "url:" + url);
      // 创建一个URL连接
      URL httpUrl = new URL(url);
      // 使用URL连接打开HttpURLConnection
      HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
      // 设置请求方法
      conn.setRequestMethod(method);
      conn.setConnectTimeout(TIMEOUT_CONNECT);
      conn.setReadTimeout(TIMEOUT_READ);
      commonHeader(conn);
      // Set after commonHeader, so it replaces any Content-Type coming from the configured
      // headers.
      conn.setRequestProperty("Content-Type", contentType);
      // 设置输出输入流
      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);

      // getOutputStream opens the connection itself, so the body is sent before connect(), which
      // then has no further effect. params is encoded as UTF-8.
      OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8);
      out.write(params);
      out.flush();
      conn.connect();
      conn.getContentLength();
      // Same rule as getRequest: only 200 succeeds, and other codes produce the "请求失败 code:" text.
      if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
        isSuccess = true;
        inputStream = conn.getInputStream();
        outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int rc;
        while ((rc = inputStream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, rc);
        }
        result = outputStream.toString();
        LogUtils.i(TAG, "backStr:" + result);
      } else {
        isSuccess = false;
        result = "请求失败 code:" + conn.getResponseCode();
      }
    } catch (IOException e) {
      isSuccess = false;
      result = e.getMessage();
      e.printStackTrace();
    } finally {
      try {
        if (outputStream != null) {
          outputStream.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        result = e.getMessage();
        e.printStackTrace();
      }
    }
    if (isSuccess) {
      callBack.onSuccess(result);
    } else {
      callBack.onError(result);
    }
  }

  /**
   * Builds a form body from the map. Values pass through URLEncoder, keys are appended unencoded,
   * and every pair ends with '&', so the result keeps a trailing separator. For example, {a=1,
   * b="x y"} gives "a=1&b=x+y&" in the map's iteration order. A null value becomes the text
   * "null".
   */
  public static String urlEncoding(Map<String, Object> paramsMap) {
    StringBuilder sb = new StringBuilder();
    try {
      for (Map.Entry<String, Object> en : paramsMap.entrySet()) {
        String key = en.getKey();
        Object val = en.getValue();
        sb.append(key)
                .append("=")
                .append(URLEncoder.encode(String.valueOf(val), "utf-8"))
                .append("&");
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return sb.toString();
  }

}
