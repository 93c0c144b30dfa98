/*
 * Sends one blocking HTTP request described by a ResinHttpRequest and always returns a
 * ResinHttpResponse. The connection takes the request's timeouts, method and headers, and a POST
 * body is written after connect. The reply is read as UTF-8. An IOException becomes an error
 * response that carries whatever status code and message were fetched before it. The finally block
 * closes the streams and disconnects.
 */
package com.aliyun.maliang.android.libresin.common;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

@Keep
public class ResinHttp {

    /**
     * 此方法主要用于同步返回网络请求结果
     */
    public static ResinHttpResponse request(ResinHttpRequest request) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        InputStream in = null;
        OutputStream outputStream = null;
        ResinHttpResponse response = null;
        Map<String, String> headers;
        int responseCode = -1;
        String responseMessage = "";
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it reaches
            // the catch branch with code -1 and an empty message.
            URL url = new URL(request.getUrl());
            connection = (HttpURLConnection) url.openConnection();

            connection.setReadTimeout(request.getReadTimeout());
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setRequestMethod(request.getMethod());
            connection.setUseCaches(false);

            // 如果请求方法是POST，那么就打开请求输入
            boolean post = "POST".equalsIgnoreCase(request.getMethod());
            // getOutputStream fails unless doOutput is true, and the flag has to be set before
            // connect.
            if (post) {
                connection.setDoOutput(true);
                connection.setDoInput(true);
            }

            // Must not be null; an empty map adds no properties.
            headers = request.getHeaders();
            for (String key : headers.keySet()) {
                connection.addRequestProperty(key, headers.get(key));
            }

            connection.connect();

            if (post) {
                outputStream = connection.getOutputStream();
                outputStream.write(request.getBody());
                outputStream.flush();
                outputStream.close();
            }

            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
            
            in = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine strips line terminators, so a body of "a\nb" is returned as "ab".
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

            reader.close();

            response = new ResinHttpResponse(responseCode, responseMessage);
            response.setBody(result.toString());
        }  catch (IOException e) {
            String err;
            try {
                // Uses the platform default charset, so "java.io.IOException: x" becomes
                // "java.io.IOException%3A+x".
                err = URLEncoder.encode(e.toString());
            } catch (Exception exception) {
                err = e.toString();
                exception.printStackTrace();
            }
            response = new ResinHttpResponse(responseCode, responseMessage, err);
        } finally {
            closeQuietly(outputStream);
            closeQuietly(reader);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }

    /**
     * Ignores close errors so that one failing stream neither stops the rest of the cleanup nor
     * replaces the response.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
    
}
