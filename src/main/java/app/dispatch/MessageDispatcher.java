/*
 * Builds and posts a notification for a message, using one channel per message source. build
 * creates or reuses the channel named by source and fills a Notification.Builder from the
 * message's texts. It also groups silent messages and adds a tap action when a link is given.
 * dispatch then posts the built notification.
 */
package app.dispatch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.app.PendingIntent;

import app.style.MessageStyle;

/** Shows a message (app.callbacks3.MultiArgRunnable kind 4) as a notification of its source's channel. */
public final class MessageDispatcher {
    private MessageDispatcher() {
    }

    /** The notification of one message: its title, text and subtitle; a tap opens its link; silent ones make no sound. */
    public static Notification build(String source, String id, String title, String content, String subtitle, String link,
            String iconUrl, String imageUrl, MessageStyle style, String action, float scale, int priority, boolean silent, Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel's id and name are both the source. Creating an existing channel again keeps
        // the importance the user set.
        manager.createNotificationChannel(new NotificationChannel(source, source, NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, source)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(content).setSubText(subtitle)
                .setOnlyAlertOnce(silent).setAutoCancel(true);
        if (silent) {
            // Silent messages share a group in which only the summary may alert, so its members
            // post without sound.
            builder.setGroup(source + ".silent").setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
        }
        if (link != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(link)), PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    public static void dispatch(Context context, Notification notification) {
        // The id is the channel id's hashCode, so a new message from the same source replaces the
        // earlier one.
        context.getSystemService(NotificationManager.class).notify(notification.getChannelId().hashCode(), notification);
    }
}
