/*
 * Builds one foreground notification for the recording service and puts the service into the
 * foreground with the matching foreground-service type. getNotification creates the notification
 * channel and the notification on first use and caches the result. Because of that cache, both
 * start methods and any repeated calls share the same instance. The channel ID is the notification
 * ID as a string, and tapping the notification opens SIRecordingActivity through
 * createContentIntent.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;

import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.ui.recording.SIRecordingActivity;

import app.util.Logger;
import androidx.core.app.NotificationCompat;

/**
 * 协助在录音服务中创建前台通知
 */
public class RecordingNotificationHelper {
    public static final String TAG = "d";

    public final Context context;

    public final int notificationId;
    public final String channelId;
    public final NotificationManager notificationManager;
    public final NotificationCompat.Builder builder;
    public Notification notification;

    public RecordingNotificationHelper(Context context) {
        this.context = context;
        this.notificationId = 1;//ID 值不能设置为 0，否则无法将服务设置为前台服务
        // The channel ID "1" is derived from the notification ID, so the builder and the channel
        // created later use the same channel.
        this.channelId = String.valueOf(notificationId);
        this.notificationManager = context.getSystemService(NotificationManager.class);
        this.builder = new NotificationCompat.Builder(context, channelId);
    }

    public Notification getNotification() {
        // The notification is cached after the first build, so the channel is created only once
        // per helper instance.
        if (notification != null) {
            return notification;
        }

        NotificationChannel channel = new NotificationChannel(channelId, "录音服务", NotificationManager.IMPORTANCE_DEFAULT);
        //开启指示灯
        channel.enableLights(true);
        //关闭震动
        channel.enableVibration(false);
        channel.setLightColor(Color.RED);
        //不显示角标
        channel.setShowBadge(false);
        channel.setBypassDnd(true);
        // A null sound keeps the channel silent.
        channel.setSound(null, null);
        //锁屏不显示内容
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setDescription("MRecordService Notification");
        notificationManager.createNotificationChannel(channel);


        // The notification is marked ongoing and is not auto-cancelled when tapped.
        notification = builder.setAutoCancel(false).setContentIntent(createContentIntent())
                              .setContentText("正在同声传译中...").setOngoing(true).setWhen(System.currentTimeMillis())
                              .setShowWhen(true).setSmallIcon(R.mipmap.ic_launcher).build();
        Logger.info(TAG, "buildNotification");
        return notification;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final PendingIntent createContentIntent() {
        Intent resultIntent = new Intent(context, SIRecordingActivity.class);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);


        resultIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        // On Android 12 and later a PendingIntent must state its mutability for apps targeting
        // that level, so FLAG_IMMUTABLE is added there. Older versions cancel any existing intent
        // with request code 0 and create a fresh one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
            );
        }

        return pendingIntent;
    }

    public void startMicrophoneForeground(Service service) {
        // The three-argument startForeground with the microphone type is used only from Android
        // 11; older versions fall back to the untyped two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            service.startForeground(notificationId, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            service.startForeground(notificationId, getNotification());
        }
    }

    public void startMediaProjectionForeground(Service service) {
        // The media projection type is passed from Android 10 onward, one API level lower than the
        // microphone branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(notificationId, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            service.startForeground(notificationId, getNotification());
        }
    }

    public void stopForegroundCompat(Service service) {
        service.stopForeground(notificationId);
    }
}
