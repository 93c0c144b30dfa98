package errorhandling;

import android.text.TextUtils;

import exception.ApiException;
import exception.PollTimeoutException;

import java.io.IOException;

import app.util.Logger;

/**
 * The text shown to the user for a failed request: the server's own message for an ApiException,
 * the app's own message for a PollTimeoutException,
 * a network hint for a connection error, a general text otherwise. The error is logged.
 */
public class ErrorMessages {

    public static String getErrorMessage(Throwable throwable) {
        Logger.error("ErrorMessages", String.valueOf(throwable));
        if ((throwable instanceof ApiException || throwable instanceof PollTimeoutException) && !TextUtils.isEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        if (throwable instanceof IOException) {
            return "网络连接异常，请检查网络后重试";
        }
        return "请求失败，请稍后重试";
    }
}
