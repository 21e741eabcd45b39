/*
 * Builds and refreshes a single ongoing notification with a custom layout that shows a coloured
 * balance line. The lazily created singleton builds the channel, RemoteViews, tap intent and
 * Notification once in its constructor. updateNotification then rewrites the text in the shared
 * contentView and posts the same notification again under one fixed id. Each post therefore
 * replaces the previous notification, and no second notification is created.
 */
package letf.uqv.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.game.crazy.fruits.R;
import app.core.ui.SplashActivity;

import letf.uqv.KeyNames.AdjustKeys;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.DeviceInfo;
import letf.uqv.net.RewardSdk;
import letf.uqv.StringTable.StringDecoder;

public class NotificationHelper {
    public static NotificationHelper instance;
    public NotificationManager notificationManager;
    /**
     * Fixed id, so every notify call replaces the one notification posted earlier.
     */
    public int notificationId = 20221222;

    public Notification notification;
    public RemoteViews contentView;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public NotificationHelper() {
        setUpNotification();
    }

    public void updateNotification() {
        // While this flag is set, nothing is posted or updated.
        if (AdjustKeys.notificationDisabled) {
            return;
        }
        if (notificationManager != null) {
            // Posts the notification as it is before the text changes. The second notify below
            // posts it again with the new text.
            notificationManager.notify(notificationId, notification);
        }
        if (contentView == null) {
            return;
        }
        String txt = ActivityTracker.getApplication().getResources().getString(R.string.txt_money);
        // Example: if txt is 5 characters and this string is 4, the red span below covers
        // characters [5, 9). It excludes the label and the decoded suffix.
        String currencyBalance = DeviceInfo.getDeviceLabel() + RewardSdk.formatBalance();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                txt + currencyBalance + StringDecoder.decode("", ""));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ActivityTracker.getApplication()
                .getResources().getColor(R.color.dialog_tv_red_color));
        stringBuilder.setSpan(foregroundColorSpan, txt.length(), txt.length() + currencyBalance.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The notification was built with this same contentView, so re-posting it shows the new
        // text.
        contentView.setTextViewText(R.id.noti_txt_value, stringBuilder);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }

    }

    public final void setUpNotification() {

        String channelId = StringDecoder.decode("", "");
        String channelName = StringDecoder.decode("", "");
        notificationManager =
                (NotificationManager) ActivityTracker.getApplication().getSystemService(StringDecoder.decode("", ""));
        contentView = new RemoteViews(
                ActivityTracker.getApplication().getPackageName(), R.layout.notification_view);
        notification = null;
        Intent openIntent = new Intent(StringDecoder.decode("", ""));
        openIntent.addCategory(StringDecoder.decode("", ""));
        openIntent.putExtra(StringDecoder.decode("", ""), true);
        try {
            // Tapping the notification reopens the class of the current foreground activity. If
            // that lookup throws, for example because no activity is present, the intent targets
            // SplashActivity instead.
            Activity currentActivity = ActivityTracker.getCurrentActivity();
            openIntent.setClass(currentActivity, currentActivity.getClass());
        } catch (Exception exception) {
            openIntent.setClass(ActivityTracker.getApplication(), SplashActivity.class);
        }
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with an immutable intent. The intent's extras are set before this call
        // and cannot change later.
        PendingIntent openPendingIntent = PendingIntent.getActivity(ActivityTracker.getApplication(), 0, openIntent, PendingIntent.FLAG_IMMUTABLE);
        // Notification channels exist only from Android O onward. Older versions use
        // NotificationCompat with setContent and a priority, because they have no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // The channel is silent and does not vibrate, so repeated updates do not disturb the
            // user.
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(ActivityTracker.getApplication(), channelId)
                    .setChannelId(channelId)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setCustomContentView(contentView)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(openPendingIntent)
                    .setOngoing(true).build();
        } else {
            notification = new NotificationCompat.Builder(ActivityTracker.getApplication(), channelId)
                    .setChannelId(channelId)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContent(contentView)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(openPendingIntent)
                    .setOngoing(true).build();
        }
    }


}
