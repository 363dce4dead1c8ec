/*
 * Checks that applying, deleting and resetting font sizes writes Settings.System.FONT_SCALE and
 * the fonts kept through PrefUtils, and moves to the matching result screen. Custom sizes are
 * written to preferences before startHome, so the custom tab builds its list from them. That list
 * has one more row than there are saved sizes, and saved size i sits at row i + 1. With 1.2f and
 * 1.6f saved there are 3 rows, and row 2 shows "160%".
 */
package ralretia.tech.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import ralretia.tech.bigfont.models.MyFont;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.PrefUtils;

public class FontSizesTest extends AppTestBase {
    /**
     * getFloat throws SettingNotFoundException when the setting was never written, so only call
     * this after the app should have written it.
     */
    private float fontScale() throws Settings.SettingNotFoundException {
        return Settings.System.getFloat(app().getContentResolver(), Settings.System.FONT_SCALE);
    }

    private RecyclerView customTab() {
        ((ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(1);
        // Lets the second tab's fragment lay out, so rv_fonts_custom can be found and its rows are
        // on screen.
        idle(500);
        return activity.findViewById(R.id.rv_fonts_custom);
    }

    private void saveCustomSizes(float... sizes) {
        ArrayList<MyFont> fonts = new ArrayList<>();
        for (float size : sizes) {
            // Each entry gets Constants.CUSTOM_FONT_SIZE and a label truncated from the scale, so
            // 1.6f becomes "160%".
            fonts.add(new MyFont(size, Constants.CUSTOM_FONT_SIZE, (int) (size * 100) + "%"));
        }
        // Stored before startHome so the custom tab reads these on its first load.
        PrefUtils.setCustomFonts(app(), fonts);
    }

    @Test
    public void applyingARecommendedSizeWritesItAndShowsTheSampleAtIt() throws Exception {
        startHome();
        RecyclerView list = activity.findViewById(R.id.rv_fonts);
        // Checks the label first, so a change in the recommended order fails here and not at the
        // scale check.
        assertEquals("130%", ((TextView) row(list, 3, R.id.tv_percent)).getText().toString());
        click(row(list, 3, R.id.btn_apply));
        assertEquals(1.3f, fontScale(), 0.001f);
        // Applying keeps the chosen size as the current font as well as writing it system-wide.
        assertEquals(1.3f, PrefUtils.getCurrentFont(app()).getFontSize(), 0.001f);
        assertEquals(R.id.successFragment, destination());
        TextView sample = activity.findViewById(R.id.tv_change_font_size);
        // The success screen's sample text must be MainActivity.defaultFontSize times 1.3, within
        // half a pixel.
        assertEquals(MainActivity.defaultFontSize * 1.3f, sample.getTextSize(), 0.5f);
    }

    @Test
    public void withoutWriteSettingsPermissionNothingIsWrittenAndTheSystemScreenOpens() {
        startHome();
        refuseWriteSettings();
        click(row(activity.findViewById(R.id.rv_fonts), 3, R.id.btn_apply));
        assertEquals(R.id.listFontsFragment, destination());
        // A null string means FONT_SCALE was never written in this test's fresh settings.
        assertNull(Settings.System.getString(app().getContentResolver(), Settings.System.FONT_SCALE));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
        // The data URI names this app's package, so the system permission screen opens for this
        // app.
        assertEquals("package:ralretia.tech.bigfont", opened.getDataString());
    }

    @Test
    public void applyingASavedCustomSizeWritesItAndPostsTheNotificationWhenOn() throws Exception {
        saveCustomSizes(1.2f, 1.6f);
        // Notifications are switched on before launch, so applying posts one.
        PrefUtils.setNotification(app(), true);
        startHome();
        RecyclerView list = customTab();
        // Two saved sizes plus the extra row give 3.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("160%", ((TextView) row(list, 2, R.id.tv_percent)).getText().toString());
        click(row(list, 2, R.id.btn_apply));
        assertEquals(1.6f, fontScale(), 0.001f);
        assertEquals(1.6f, PrefUtils.getCurrentFont(app()).getFontSize(), 0.001f);
        assertEquals(R.id.successFragment, destination());
        Notification posted = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
        // The text gives the percent without its sign: 1.6 shows as "Current font size: 160".
        assertEquals("Current font size: 160", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void deletingACustomSizeRemovesItAndBackReturnsHome() {
        saveCustomSizes(1.2f, 1.6f, 1.8f);
        startHome();
        RecyclerView list = customTab();
        click(row(list, 2, R.id.btn_delete));
        // The delete in the confirmation dialog is what removes the entry; the row's button only
        // opens the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        // Only the middle size goes; the others keep their order.
        assertEquals(Arrays.asList(1.2f, 1.8f), sizes(PrefUtils.getCustomFonts(app())));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(R.id.deleteFragment, destination());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // Back from the delete result screen lands on home, not on the deleted row's list state.
        assertEquals(R.id.listFontsFragment, destination());
    }

    @Test
    public void cancellingTheDeleteKeepsTheRow() {
        saveCustomSizes(1.2f);
        startHome();
        RecyclerView list = customTab();
        click(row(list, 1, R.id.btn_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_cancel));
        // Cancel closes the dialog and keeps the one saved size, so the list still has 1 + 1 rows
        // and navigation stays home.
        assertTrue(!dialog.isShowing());
        assertEquals(1, PrefUtils.getCustomFonts(app()).size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(R.id.listFontsFragment, destination());
    }

    @Test
    public void resetWritesTheDefaultScale() throws Exception {
        // Written before launch so the reset has a non-default scale to change.
        Settings.System.putFloat(app().getContentResolver(), Settings.System.FONT_SCALE, 1.5f);
        startHome();
        assertShowsWhole(R.id.btn_reset_default);
        click(R.id.btn_reset_default);
        // Reset writes exactly 1.0, so the delta is 0.
        assertEquals(1f, fontScale(), 0f);
        assertEquals(R.id.resetSuccessFragment, destination());
    }

    /**
     * Boxing the sizes lets assertEquals compare lists. Float.equals is exact, which holds because
     * the values come from the same float literals.
     */
    private static ArrayList<Float> sizes(ArrayList<MyFont> fonts) {
        ArrayList<Float> sizes = new ArrayList<>();
        for (MyFont font : fonts) {
            sizes.add(font.getFontSize());
        }
        return sizes;
    }
}
