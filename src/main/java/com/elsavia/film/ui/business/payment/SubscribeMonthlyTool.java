/*
 * Holds the single pending subscription result callback in a static WeakReference, opens the
 * contract page with a VIEW intent, and delivers the result when notifyResult is called. Each
 * start replaces the previous callback. Each notify delivers at most once and then clears it, and
 * destroying the starting activity clears it too.
 */
package com.elsavia.film.ui.business.payment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public class SubscribeMonthlyTool {
    /**
     * Weak, so the caller must keep its own strong reference until a result arrives; if the
     * callback has been collected, notifyResult delivers nothing.
     */
    public static WeakReference<ResultCallback> callbackRef;

    public static void clearCallback() {
        if (callbackRef != null) {
            callbackRef.clear();
        }
        callbackRef = null;
    }

    public static void releaseCallback() {
        SubscribeMonthlyTool.clearCallback();
    }

    public static void notifyResult(boolean isSuc) {
        if (callbackRef != null) {
            ResultCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onResult(isSuc);
            }
        }
        SubscribeMonthlyTool.clearCallback();
    }

    /**
     * A null activity or an empty URL reports failure at once, through the callback just stored,
     * and opens nothing.
     */
    public static void startSubscribe(FragmentActivity activity, String pageUrl, ResultCallback callback) {
        SubscribeMonthlyTool.clearCallback();
        SubscribeMonthlyTool.callbackRef = new WeakReference<>(callback);
        if (activity == null || TextUtils.isEmpty(pageUrl)) {
            notifyResult(false);
            return;
        }
        LifecycleController controller = new LifecycleController();
        activity.getLifecycle().addObserver(controller);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pageUrl));
        activity.startActivity(intent);
    }

    public static class LifecycleController implements DefaultLifecycleObserver {

        private LifecycleController() {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            SubscribeMonthlyTool.releaseCallback();
        }
    }
}
