/*
 * Builds and posts the app's "Now Playing" notification under the fixed id 99, which removeNotify
 * cancels again. On API 26 and above it first creates a low-importance, silent channel and builds
 * an ongoing notification with a mutable pending intent; below 26 it builds a plain notification
 * with an update-current pending intent. Both branches log a tracking event, open MainActivity on
 * tap with KEY_CLICK_NOTIFY set to 1 or 2 by branch, and return a second build of the posted
 * notification.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welnoren.global.remote.roku.screen.MainActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;

public class NotificationUtils {
    @SuppressLint("UnspecifiedImmutableFlag")
    public static Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            long tempTime = System.currentTimeMillis();
            // Channel id and name are both "Roku Remote"; the builder below must use the same id,
            // since on API 26 and later a notification on a channel that does not exist is not
            // shown.
            NotificationChannel channel = new NotificationChannel("Roku Remote", "Roku Remote",
                    NotificationManager.IMPORTANCE_LOW);
            TrackingUtils.logEvent(context, "notification_above_private_listener");
            channel.enableVibration(true);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so this can run on every call.
            notificationManager.createNotificationChannel(channel);

            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra(Const.KEY_CLICK_NOTIFY, 1);
            // A time-based action makes each intent distinct, because PendingIntent matching
            // compares the action but not the extras.
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on top of its task and
            // hands it the intent through onNewIntent rather than starting a new instance.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // From API 31 a PendingIntent must state its mutability, and FLAG_MUTABLE meets that
            // requirement here.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0, notificationIntent,
                    PendingIntent.FLAG_MUTABLE);

            @SuppressLint("RemoteViewLayout")
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                    "Roku Remote").setContentTitle("Roku Remote")
                    .setContentText("Now Playing").setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setWhen(tempTime)
                    .setSmallIcon(R.mipmap.icon_app)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app))
                    .setContentIntent(pendingIntent);

            // The notification is posted here and then built again for the return value, so the
            // caller gets an equal but separate object.
            notificationManager.notify(99, builder.build());

            return builder.build();
        } else {

            long tempTime = System.currentTimeMillis();
            @SuppressLint("RemoteViewLayout") NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra(Const.KEY_CLICK_NOTIFY, 2);
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getActivity(context
                    , 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            TrackingUtils.logEvent(context, "notification_below_private_listener");

            // Below API 26 there are no channels, so the builder is made without a channel id.
            NotificationCompat.Builder nBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.icon_app)
                            .setContentTitle("Roku Remote")
                            .setContentText("Now Playing")
                            .setWhen(tempTime)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.icon_app))
                            .setContentIntent(pendingIntent);
            notificationManager.notify(99, nBuilder.build());
            return nBuilder.build();
        }
    }

    /**
     * Cancels id 99, the same id both branches post under; any exception, such as from a null
     * manager, is printed and swallowed.
     */
    public static void removeNotify(Context context) {
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(99);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
