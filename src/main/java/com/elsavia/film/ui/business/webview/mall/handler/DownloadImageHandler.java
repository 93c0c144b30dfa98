/*
 * Fetches the image at the page-supplied "imageURL" as a Bitmap through Glide and saves it with
 * ImageSaver, reporting the outcome with toasts. Only a missing URL, a parse error or a failed
 * load answers the JS callback; a save, successful or not, after the image loads sends nothing
 * back.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import com.bumptech.glide.request.target.CustomTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import bridge.BridgeCallback;
import app.util.Logger;

import com.bumptech.glide.request.transition.Transition;

import imaging.ImageSaver;

import com.bumptech.glide.Glide;
import com.elsavia.film.base.uinew.BaseActivity;

import org.json.JSONObject;

/**
 * 下载图片处理器
 * 对应 JS 动作：elsavia_downloadImage
 */
public class DownloadImageHandler implements BridgeHandler {

    public static final String TAG = "f";

    private final BaseActivity<?, ?> activity;

    public DownloadImageHandler(BaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback callback) {
        try {
            JSONObject dataObj = new JSONObject(data);
            String imageURL = dataObj.optString("imageURL");
            if (!TextUtils.isEmpty(imageURL)) {
                        // Glide.with(activity) ties the request to the activity's lifecycle, and a
                        // CustomTarget built without a size loads the image at its original size.
                        Glide.with(activity)
                        .asBitmap()
                        .load(imageURL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed load both answers the page, when a callback exists, and
                                // shows a toast.
                                if(callback!=null)
                                callback.onResult("{\"status\":\"error\",\"message\":\"onLoadFailed\"}");
                                activity.showMessage("保存失败");
                            }

                            // Nothing needs releasing here because the bitmap is not kept after
                            // onResourceReady.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The save result only chooses the toast; the page callback is not
                                // used on this path.
                                if (ImageSaver.saveImage(activity, resource)) {
                                    activity.showMessage("已保存到相册");
                                } else {
                                    activity.showMessage("保存失败");
                                }
                            }
                        });
            } else {
                // An empty or absent imageURL is reported without starting any load.
                if (callback != null) {
                    callback.onResult("{\"status\":\"error\",\"message\":\"imageURL is empty\"}");
                }
            }
        } catch (Exception e) {
            // Only a JSON parse error, or an exception thrown while the load is being set up,
            // reaches this catch.
            Logger.error(TAG, "json解析异常：" + e.getMessage());
            if (callback != null) {
                callback.onResult("{\"status\":\"error\",\"message\":\"Download image failed\"}");
            }
        }
    }
}
