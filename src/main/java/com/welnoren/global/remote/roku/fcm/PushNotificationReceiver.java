/*
 * Builds and posts a local notification when a broadcast arrives, unless IapUtils reports a
 * payment. The message text comes from a counter, device name and channel name kept in
 * SharedPrefsUtil. The Android version picks the branch: O and later registers a channel first,
 * earlier versions use a builder with no channel. Either branch logs a tracking event and posts
 * under the same fixed id, and tapping the notification opens SplashRemoteActivity with a marker
 * extra.
 */
package com.welnoren.global.remote.roku.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welnoren.global.remote.roku.ui.screen.SplashRemoteActivity;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;

public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole receiver does nothing when a payment is recorded, so no notification or
        // tracking event comes from it then.
        if (!IapUtils.isPayment()) {
            int numberLoadNotify = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_LOAD_NOTIFY, Integer.class);
            String nameDevice = SharedPrefsUtil.getInstance().get(Const.KEY_NAME_DEVICE, String.class);
            String nameChanel = SharedPrefsUtil.getInstance().get(Const.KEY_NAME_CHANNEL, String.class);
            String text_push_notification = "Do you want to open " + nameChanel + " on " + nameDevice;
            // The counter picks the wording: at 0 or 1 the text names the channel and device, and
            // at 2 or more it becomes "Click here to control " plus the device name, with no
            // channel.
            if (numberLoadNotify > 1) {
                text_push_notification = "Click here to control " + SharedPrefsUtil.getInstance().get(Const.KEY_NAME_DEVICE, String.class);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            long when = System.currentTimeMillis();
            /*Noti for SDK max and min*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Cast tv";
                String description = "Cast tv";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The channel id "ID" must match the id given to NotificationCompat.Builder below,
                // or the notification is not shown on O and later.
                NotificationChannel channel = new NotificationChannel("ID", name, importance);
                channel.setDescription(description);
                TrackingUtils.logEvent(context, "notification_push_above");
                NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
                // Creating a channel that already exists is allowed, so running this on each
                // broadcast does not fail.
                mNotificationManager.createNotificationChannel(channel);
                Intent intent1 = new Intent(context, SplashRemoteActivity.class);
                // Extra value 1 marks a tap on the O-and-later notification, and the other branch
                // sends 2, so the splash screen can tell which branch built it.
                intent1.putExtra(Const.KEY_CLICK_NOTIFY, 1);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code 0 is shared by both branches, so the system reuses one
                // PendingIntent for this activity intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_MUTABLE);
                // Fixed id 36 makes each new notification replace the one before it, so at most
                // one shows at a time.
                mNotificationManager.notify(36, new NotificationCompat.Builder(context, "ID")
                        .setContentTitle("Roku Remote")
                        .setContentText(text_push_notification)
                        .setSound(defaultSoundUri)
                        .setAutoCancel(true)
                        .setWhen(when)
                        .setSmallIcon(R.mipmap.icon_app)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text_push_notification))
                        .setContentIntent(pendingIntent).build());
            } else {
                NotificationCompat.Builder notificationBuilder = null;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent1 = new Intent(context, SplashRemoteActivity.class);
                intent1.putExtra(Const.KEY_CLICK_NOTIFY, 2);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the
                // same request code rather than keeping the old ones.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                // The builder without a channel id serves here because versions before O have no
                // notification channels.
                notificationBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.icon_app)
                        .setContentTitle("Roku Remote")
                        .setContentText(text_push_notification)
                        .setSound(defaultSoundUri)
                        .setAutoCancel(true)
                        .setWhen(when)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text_push_notification))
                        .setContentIntent(pendingIntent);
                TrackingUtils.logEvent(context, "notification_push_below");
                notificationManager.notify(36, notificationBuilder.build());
            }
        }
    }
}
