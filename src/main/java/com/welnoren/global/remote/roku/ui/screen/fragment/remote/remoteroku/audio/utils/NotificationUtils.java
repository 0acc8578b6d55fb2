/*
 * Builds the app's "Now Playing" notification, which reopens MainActivity when tapped, posts it
 * under one fixed id, and also returns a freshly built copy to the caller. On Android 8.0 and
 * later it first registers a low-importance channel and marks the notification ongoing with a
 * decorated style. Older versions get a plain notification without a channel. removeNotify cancels
 * by the same id, so it clears whatever buildNotification last posted. The class is abstract and
 * has only static members, so it is used without an instance.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.welnoren.global.remote.roku.ui.screen.MainActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.rokuremote.R;

public abstract class NotificationUtils {

    /**
     * Shared by notify and cancel; posting again under this id replaces the earlier notification
     * rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 99;

    public static Notification buildNotification(Context context) {

        // Taken once before the branch, so the posted and the returned notification show the same
        // time.
        long when = System.currentTimeMillis();
        //version is 8.0 or later
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Must match the id passed to the builder below, or the notification would be posted
            // to a channel that was never created.
            String channelId = "Roku Remote";
            String channelName = "Roku Remote";

            // Low importance shows the notification without sound, and setSound(null, null) below
            // removes the channel sound as well.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.enableVibration(true);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Runs on every build; creating a channel whose id already exists does not add a
            // second channel.
            notificationManager.createNotificationChannel(mChannel);

            Intent intent = new Intent(context,  MainActivity.class);

            intent.putExtra(Const.KEY_CLICK_NOTIFY, 1);
            // A unique action per build keeps this intent from matching an earlier one, because
            // intent matching compares the action but ignores extras.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            // Together these flags reuse a running MainActivity, clearing activities above it, so
            // it gets the intent through onNewIntent instead of starting a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle("Roku Remote")
                    .setContentText("Now Playing")
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setWhen(when)
                    .setSmallIcon(R.drawable.ic_fcm)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fcm))
                    .setContentIntent(pendingIntent);
            // Posts the notification. The return below builds the same builder again, so the
            // caller gets an equal but separate Notification object.
            notificationManager.notify(NOTIFICATION_ID,builder.build());

            return builder.build();

        } else {
            // Before 8.0 no channel is needed, so the builder below is made without a channel id.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, MainActivity.class);

            // Extra value 2 here versus 1 in the other branch lets MainActivity see which branch
            // built the intent.
            intent.putExtra(Const.KEY_CLICK_NOTIFY, 2);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Without setOngoing, the notification on these versions can be swiped away by the
            // user.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_fcm)
                    .setContentTitle("Roku Remote")
                    .setContentText("Now Playing")
                    .setWhen(when)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fcm))
                    .setContentIntent(pendingIntent);
            notificationManager.notify(NOTIFICATION_ID,builder.build());
            return builder.build();
        }
    }

    public static void removeNotify(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling an id with nothing posted does nothing; any exception is printed and
            // swallowed, so callers never see a failure.
            notificationManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
