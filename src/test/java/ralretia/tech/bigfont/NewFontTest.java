/*
 * Drives the new-size screen. The seek bar sets a percent, which shows in tv_size_2 and scales the
 * preview. Add stores that percent as a custom size. Apply also writes FONT_SCALE and the current
 * font, but only when writing settings is allowed.
 */
package ralretia.tech.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ralretia.tech.bigfont.util.PrefUtils;

public class NewFontTest extends AppTestBase {
    /** Opens the new-size screen from home's create button and moves the seek bar to percent. */
    private void chooseSize(int percent) {
        startHome();
        click(R.id.btn_create_new);
        assertEquals(R.id.newFontFragment, destination());
        TextView preview = activity.findViewById(R.id.tv_preview);
        float before = preview.getTextSize();
        ((SeekBar) activity.findViewById(R.id.sb_edit_ovelay)).setProgress(percent - 50);
        assertEquals(percent + "%", ((TextView) activity.findViewById(R.id.tv_size_2)).getText().toString());
        // The expectation takes the starting preview as the 70% size. At 140 the preview must be
        // twice as large, within 1 px.
        assertEquals(before * percent / 70f, preview.getTextSize(), 1f);
    }

    @Test
    public void addSavesTheChosenSizeToTheCustomList() {
        chooseSize(153);
        click(R.id.tv_add);
        assertEquals("153%", PrefUtils.getCustomFonts(app()).get(0).getPercent());
        // "153%" is kept as the scale 1.53.
        assertEquals(1.53f, PrefUtils.getCustomFonts(app()).get(0).getFontSize(), 0.001f);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.addSuccessFragment, destination());
    }

    @Test
    public void applySavesWritesAndStoresTheChosenSize() throws Exception {
        chooseSize(140);
        click(R.id.tv_apply);
        assertEquals(1.4f, Settings.System.getFloat(app().getContentResolver(), Settings.System.FONT_SCALE), 0.001f);
        assertEquals("140%", PrefUtils.getCurrentFont(app()).getPercent());
        // Apply also saves the size to the custom list, giving one entry.
        assertEquals(1, PrefUtils.getCustomFonts(app()).size());
        assertEquals(R.id.successFragment, destination());
        TextView sample = activity.findViewById(R.id.tv_change_font_size);
        // The tolerance here is 0.01 px, tighter than the half pixel FontSizesTest allows.
        assertEquals(MainActivity.defaultFontSize * 1.4f, sample.getTextSize(), 0.01f);
    }

    @Test
    public void applyWithoutWriteSettingsPermissionChangesNothing() {
        chooseSize(140);
        refuseWriteSettings();
        click(R.id.tv_apply);
        assertNull(Settings.System.getString(app().getContentResolver(), Settings.System.FONT_SCALE));
        // No current font saved gives null, and the custom list stays empty.
        assertNull(PrefUtils.getCurrentFont(app()));
        assertTrue(PrefUtils.getCustomFonts(app()).isEmpty());
        // Without permission the screen stays open and only the system settings intent goes out.
        assertEquals(R.id.newFontFragment, destination());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backAndGiftLeaveTheScreen() {
        startHome();
        // iv_add is a second way from home to the new-size screen, which has the gift and back
        // buttons the shared helper needs.
        click(R.id.iv_add);
        giftOpensRemoveAdsThenBackReturnsHome();
    }
}
