/*
 * Extends BaseFragment with what the font screens share: a NavController fetched once the view
 * exists, a loading dialog, reading the system font scale into MainActivity's statics, and posting
 * the font-size notification. getTextScale2 and the apply handlers write
 * MainActivity.setScaleFontSize, and createNotification reads it, so the scale must be set before
 * posting. Every post uses the same notification id and replaces the previous one.
 */
package ralretia.tech.bigfont.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ralretia.tech.bigfont.MainActivity;
import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.util.LoadingDialog;

/**
 * Base of the screens that navigate, apply font sizes and post the "Current font size"
 * notification.
 */
public class BaseFragmentNew extends BaseFragment {
    /**
     * The channel created below and the builder must use this same string, or the post goes to a
     * channel that doesn't exist.
     */
    private static final String CHANNEL_ID = "BIG_FONT_CHANNEL_ID";
    /**
     * Null until onViewCreated, so subclasses that override onViewCreated call super before they
     * navigate.
     */
    protected NavController navController;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the NavController of the NavHostFragment that contains this fragment.
        navController = NavHostFragment.findNavController(this);
    }

    /** Shows the loading dialog briefly while a size is applied. */
    protected void showDialog() {
        // With no listener and showAd false, the dialog closes itself after a short delay and
        // calls no one. The child fragment manager ties the dialog to this fragment's lifecycle.
        LoadingDialog.newInstance(null, false).show(getChildFragmentManager(), null);
    }

    /**
     * Reads the system font scale into MainActivity.currentScaleFontSize and setScaleFontSize;
     * while it was never set, the scale of the current configuration stands for it.
     */
    protected void getTextScale2(Context context) {
        try {
            // getFloat throws SettingNotFoundException when FONT_SCALE has never been written on
            // the device.
            MainActivity.currentScaleFontSize = Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE);
        } catch (Settings.SettingNotFoundException e) {
            MainActivity.currentScaleFontSize = context.getResources().getConfiguration().fontScale;
        }
        // Both fields now match, so a notification posted before any apply shows the current
        // scale.
        MainActivity.setScaleFontSize = MainActivity.currentScaleFontSize;
    }

    /**
     * The channel is created first, because on Android 8.0 and later a notification posted to an
     * unregistered channel is not shown.
     */
    protected void createNotification() {
        createNotificationChannel();
        //intent for open screen when user click on notification
        Intent intentFont = new Intent(getLifecycleActivity(), MainActivity.class);
        // The MAIN action and LAUNCHER category match the launcher's intent, so a tap opens the
        // app the way its home icon does.
        intentFont.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentFont.setAction(Intent.ACTION_MAIN);
        intentFont.addCategory(Intent.CATEGORY_LAUNCHER);

        // With request code 0 and the same intent each time, every call builds or reuses one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getLifecycleActivity(), 0, intentFont, 0);
        // The text shows the scale being applied (the current one until a size is applied) as a
        // percentage: a scale of 1.3 reads "130". The int cast drops any fraction instead of
        // rounding.
        Notification notification = new NotificationCompat.Builder(requireActivity(), CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_noti)
                .setContentText("Current font size: " + ((int) (MainActivity.setScaleFontSize * 100)))
                .setContentTitle("Big Font")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).build();
        // Marks the notification ongoing, so the user can't swipe it away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // notificationId is a unique int for each notification that you must define
        NotificationManagerCompat.from(requireActivity()).notify(1, notification);
    }

    /**
     * Creating a channel whose id already exists makes no second channel; the system keeps the one
     * it has and may update its name and description. That is why this can run on every post.
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26. Below that, the channel id given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The name and description are what the user sees for this channel in the system
            // notification settings.
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            // Matches the PRIORITY_DEFAULT set on the builder, which older Android versions use
            // instead of channel importance.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // SuccessFragment declares the same CHANNEL_ID string, so both refer to one channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = requireActivity().getSystemService(NotificationManager.class);
            // If the service is unavailable only a toast is shown. createNotification still goes
            // on and posts.
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
            else {
                Toast.makeText(getContext(), getString(R.string.sth_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
