/*
 * Posts local notifications that open CloudMessageOpenClickActivity with a URL and an extras
 * string, and lets screens check or open the app's notification settings. On Android 8.0 (API 26)
 * and later, notifications go to one fallback channel that ensureFallbackChannel creates the first
 * time it is needed. isFallbackChannelEnabled checks that channel together with the app-wide
 * switch. showNotification uses the shared requestCode counter, which is loaded from KvStore when
 * the class loads and written back after each post, so every content PendingIntent gets a new
 * request code, even across restarts.
 */
package com.quarenia.trade.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quarenia.trade.modules.push.CloudMessageOpenClickActivity;
import com.quarenia.trade.play.R;

import java.util.UUID;

public class NotificationHelper {
    /**
     * Id of the single channel used for posted notifications, and the one isFallbackChannelEnabled
     * looks up.
     */
    private static final String FCM_FALLBACK_NOTIFICATION_CHANNEL = "fcm_fallback_notification_channel";

    /**
     * Request code for the next content PendingIntent. It starts from the value stored in KvStore
     * (0 if none) and is incremented and saved by showNotification. Because extras do not count
     * when PendingIntents are matched, a fresh code keeps FLAG_UPDATE_CURRENT from overwriting the
     * url and extras of notifications that are still showing.
     */
    public static int requestCode = KvStore.getInt2("notification_request_code", 0);

    /**
     * 确保 fallback 通知渠道存在
     */
    private static String ensureFallbackChannel(Context context) {
        // Channels exist only from API 26 on. Below that the method returns null, and
        // NotificationCompat ignores the channel id on those versions.
        if (Build.VERSION.SDK_INT >= 26) { // Android O
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is absent, so repeat calls cost nothing and
            // never reset an importance the user has changed.
            if (manager.getNotificationChannel(FCM_FALLBACK_NOTIFICATION_CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(
                        FCM_FALLBACK_NOTIFICATION_CHANNEL,
                        context.getString(R.string.fcm_notification_channel),
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                manager.createNotificationChannel(channel);
            }
            return FCM_FALLBACK_NOTIFICATION_CHANNEL;
        }
        return null;
    }

    public static boolean areNotificationsEnabled(Context context) {
        try {
            // Any exception from the compat lookup counts as "disabled", so callers get a plain
            // boolean.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    // 检查通知及 fallback 渠道是否启用
    @SuppressLint("NewApi")
    public static boolean isFallbackChannelEnabled(Context context) {
        // When notifications are on but the channel does not exist yet, the result is true. This
        // also covers API levels below 26, where the compat lookup yields no channel. The result
        // is false only when the app switch is off or the user set the channel to IMPORTANCE_NONE.
        if (NotificationHelper.areNotificationsEnabled(context)) {
            String channelId = NotificationHelper.FCM_FALLBACK_NOTIFICATION_CHANNEL;
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

            if (channel != null) {
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转到系统通知设置
     */
    public static void openNotificationSettings(Context context) {
        try {
            // The first attempt opens the per-app notification page by package name. If starting
            // it throws, the catch opens the generic app-details page instead; an exception there
            // is not caught.
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("app_package", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            // 如果上面的方法不行，尝试通用的应用设置
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotification(Context context,
                                        String title, String content,
                                        String url, String extras) {
        // The counter is advanced before use, so the first code after a stored value of 0 is 1.
        requestCode++;
        Intent intent = new Intent(context, CloudMessageOpenClickActivity.class);
        // NEW_TASK is required because the context may not be an Activity. CLEAR_TASK makes the
        // tap start the target activity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("url", url);
        intent.putExtra("extras", extras);
        intent.setPackage(context.getPackageName());
        // ONE_SHOT lets a tap fire the intent only once. IMMUTABLE stops the receiver from
        // changing the url and extras put in above.
        PendingIntent notificationIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int smallIconId = R.drawable.jpush_notification_icon;
        String channelId = ensureFallbackChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(notificationIntent)
                .setSmallIcon(smallIconId)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        // A random id per post makes each notification stand alone instead of replacing the
        // previous one.
        NotificationManagerCompat.from(context).notify(UUID.randomUUID().hashCode(), builder.build());
        // Saved only after notify succeeds; if posting throws, the in-memory counter is still
        // ahead of the stored value.
        KvStore.putInt2("notification_request_code", requestCode);
    }
}
