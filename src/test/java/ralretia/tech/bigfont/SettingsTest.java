/*
 * Covers the settings screen: the notification switch, share, update, privacy policy, feedback
 * email, the rate dialog's outcome by star count, the rating prompt on home's back, and the gift.
 * Outgoing intents are read from Robolectric's record of started activities, not actually
 * launched. Dialogs are reached through ShadowDialog.getLatestDialog, so the newest dialog is the
 * one a check sees.
 */
package ralretia.tech.bigfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavex.dialoglib.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import ralretia.tech.bigfont.util.PrefUtils;

public class SettingsTest extends AppTestBase {
    private void openSettings() {
        startHome();
        click(R.id.iv_settings);
        assertEquals(R.id.settingsFragment, destination());
    }

    private Intent started() {
        // Takes the oldest recorded intent off the record, or null if there is none, so each call
        // consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the rate dialog from settings and touches the given star (0 for none). */
    private Dialog rateWith(int starId) {
        openSettings();
        click(R.id.layout_rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (starId != 0) {
            // The tests rely on one ACTION_DOWN at the star view's origin choosing that star.
            // Passing 0 skips this so no star is chosen.
            dialog.findViewById(starId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        // The rate button is pressed in every case, including with no star.
        click(dialog.findViewById(R.id.btn_rate_setting));
        return dialog;
    }

    @Test
    public void notificationSwitchPostsAndCancelsTheCurrentFontSize() {
        openSettings();
        // The version label shows "v1.0".
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
        ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));
        click(R.id.sw_notification);
        assertTrue(PrefUtils.isNotificationOn(app()));
        assertEquals("Current font size: 100",
                notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        click(R.id.sw_notification);
        assertFalse(PrefUtils.isNotificationOn(app()));
        // Switching off cancels the notification, leaving none posted.
        assertEquals(0, notifications.size());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        openSettings();
        click(R.id.layout_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the link is checked, so any store URL ending in this package passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=ralretia.tech.bigfont"));
    }

    @Test
    public void updateOpensThisPackagesStorePage() {
        openSettings();
        click(R.id.layout_update);
        assertEquals("market://details?id=ralretia.tech.bigfont", started().getDataString());
    }

    @Test
    public void privacyPolicyShowsItsTextAndBackReturnsToSettings() {
        openSettings();
        click(R.id.layout_privacy);
        assertEquals(R.id.fragmentPolicy, destination());
        // The whole policy text must equal the privacy_policy string resource.
        assertEquals(app().getString(R.string.privacy_policy),
                ((TextView) activity.findViewById(R.id.view_policy)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // Back from the policy returns to settings, not home.
        assertEquals(R.id.settingsFragment, destination());
    }

    @Test
    public void feedbackSendHandsTheTextToAnEmailApp() {
        openSettings();
        click(R.id.layout_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("Bigger please");
        click(dialog.findViewById(R.id.layout_send));
        Intent email = started();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The recipient comes from the dialog library's AppConstant.EMAIL_FEEDBACK, the subject is
        // fixed, and the body is the typed text.
        assertArrayEquals(new String[]{AppConstant.EMAIL_FEEDBACK}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feed back to Big Font", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Bigger please", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateWithNoStarOnlyAsksForOne() {
        Dialog dialog = rateWith(0);
        // With no star the dialog stays open, only a toast asks for a star, and nothing is marked
        // rated.
        assertTrue(dialog.isShowing());
        assertEquals("Please choose star above to rate application", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefUtils.isRatedApp(app()));
    }

    @Test
    public void rateWithFiveStarsOpensTheStorePage() {
        Dialog dialog = rateWith(R.id.five_star);
        // Five stars closes the dialog, marks the app rated and opens this package's market page.
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtils.isRatedApp(app()));
        assertEquals("market://details?id=ralretia.tech.bigfont", started().getDataString());
    }

    @Test
    public void rateWithFewerStarsOpensTheFeedbackDialog() {
        rateWith(R.id.three_star);
        // Three stars also marks the app rated, but opens the feedback dialog, the one with
        // edt_content, and starts no activity.
        assertTrue(PrefUtils.isRatedApp(app()));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edt_content));
        assertNull(started());
    }

    @Test
    public void backOnHomeAsksForARatingUntilRated() {
        startHome();
        // Preferences are fresh in each test, so the app is not yet rated and back on home shows
        // the dialog carrying btn_rate_setting.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_rate_setting));
    }

    @Test
    public void giftOpensRemoveAdsAndBackReturnsHome() {
        openSettings();
        giftOpensRemoveAdsThenBackReturnsHome();
    }
}
