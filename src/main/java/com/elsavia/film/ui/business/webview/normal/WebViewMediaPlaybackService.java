/*
 * Runs a foreground service with an ongoing, low-priority notification while web page audio plays
 * in the background. NormalWebViewActivity starts it through startPlayback and stops it through
 * stopPlayback; both log and swallow exceptions instead of throwing. onCreate creates the
 * notification channel and calls startForeground. The notification either reopens the activity or
 * sends ACTION_STOP_PLAYBACK back to this service, which then stops itself.
 */
package com.elsavia.film.ui.business.webview.normal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.util.Logger;
import com.elsavia.film.R;

public class WebViewMediaPlaybackService extends Service {

  private static final String TAG = "WebViewMediaPlayback";
  private static final String CHANNEL_ID = "webview_media_playback";
  private static final int NOTIFICATION_ID = 10086;
  /**
   * Action attached to the notification's stop button and checked in onStartCommand.
   */
  public static final String ACTION_STOP_PLAYBACK = "com.elsavia.film.webview.STOP_PLAYBACK";

  public static void startPlayback(Context context) {
    try {
      Logger.debug(TAG, "start() called");
      // A service started this way must call startForeground shortly afterwards, which onCreate
      // does.
      context.startForegroundService(new Intent(context, WebViewMediaPlaybackService.class));
      Logger.debug(TAG, "startForegroundService() success");
    } catch (Exception e) {
      Logger.error(TAG, "startForegroundService() failed", e);
    }
  }

  public static void stopPlayback(Context context) {
    try {
      context.stopService(new Intent(context, WebViewMediaPlaybackService.class));
    } catch (Exception e) {
      Logger.error(TAG, e);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; returning null means only start and stop requests reach the
    // service.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.debug(TAG, "Service onCreate() called");
    // The channel has to exist before startForeground posts a notification on it.
    createNotificationChannel();
    try {
      Logger.debug(TAG, "Calling startForeground");
      startForeground(NOTIFICATION_ID, createNotification());
      Logger.debug(TAG, "Service startForeground() completed");
    } catch (Exception e) {
      Logger.error(TAG, "startForeground() failed", e);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The stop action ends the service, and START_NOT_STICKY keeps the system from recreating it.
    // Any other intent, or a null one, returns START_STICKY, so a service killed by the system may
    // be recreated with a null intent.
    if (intent != null && ACTION_STOP_PLAYBACK.equals(intent.getAction())) {
      stopSelf();
      return START_NOT_STICKY;
    }
    return START_STICKY;
  }

  public final Notification createNotification() {
    Intent launchIntent = new Intent(this, NormalWebViewActivity.class);
    // SINGLE_TOP together with CLEAR_TOP brings an existing activity instance to the front and
    // clears activities above it, instead of stacking a new copy.
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Both pending intents use request code 0, but one targets an activity and the other a
    // service, so neither replaces the other. FLAG_IMMUTABLE is required for pending intents on
    // recent Android versions.
    PendingIntent contentIntent = PendingIntent.getActivity(
        this,
        0,
        launchIntent,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
    );

    Intent stopIntentObj = new Intent(this, WebViewMediaPlaybackService.class);
    stopIntentObj.setAction(ACTION_STOP_PLAYBACK);
    PendingIntent stopIntent = PendingIntent.getService(
        this,
        0,
        stopIntentObj,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
    );

    // Marking the notification ongoing keeps the user from swiping it away while the service is in
    // the foreground.
    return new NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentTitle("音频播放中")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentIntent(contentIntent)
        .addAction(R.mipmap.ic_launcher, "停止", stopIntent)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .build();
  }

  public final void createNotificationChannel() {
    // Low importance keeps the notification silent; creating a channel whose id already exists
    // does not create a duplicate.
    NotificationChannel channel = new NotificationChannel(
        CHANNEL_ID,
        "音频播放中",
        NotificationManager.IMPORTANCE_LOW
    );
    channel.setDescription("音频播放中");
    channel.setShowBadge(false);

    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(channel);
    }
  }
}
