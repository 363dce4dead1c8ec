/*
 * Covers the store screen's install dialog and the remove-ads purchase. Analytics events are read
 * back from log lines tagged "logEvent", so the checks see which callbacks ran. Each store row is
 * a group whose child 1 is the title and child 2 the install button; row 1 is the weather app.
 */
package ralretia.tech.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ralretia.tech.bigfont.util.Constants;

public class StoreAndRemoveAdTest extends AppTestBase {
    /** Opens the store from home, taps install on the weather app (row 1), then the given answer. */
    private void installWeatherAnswering(int which) {
        startHome();
        click(R.id.iv_store);
        assertEquals(R.id.storeFragment, destination());
        // The store list is the first child of container and has 4 rows.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        assertEquals(4, list.getChildCount());
        ViewGroup weather = (ViewGroup) list.getChildAt(1);
        // Confirms row 1 is the weather app before tapping, so a reordered list fails here.
        assertTrue(((TextView) weather.getChildAt(1)).getText().toString().startsWith("Weather Forecast"));
        click(weather.getChildAt(2));
        // which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and getButton finds the
        // matching button of the install dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("logEvent")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void installThenYesReachesBothCallbacksAndOpensTheStorePage() {
        installWeatherAnswering(DialogInterface.BUTTON_POSITIVE);
        assertTrue(events().contains("Store2_Weather_CTA_Clicked"));
        assertTrue(events().contains("Store2_Dialog_Weather_Yes_Clicked"));
        // Yes opens the market page of the weather app's package.
        assertEquals("market://details?id=weatherapp.weatherradar.weather.forecast",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void installThenNoReachesTheNegativeCallbackOnly() {
        installWeatherAnswering(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(events().contains("Store2_Weather_CTA_Clicked"));
        assertTrue(events().contains("Store2_Dialog_Weather_No_Clicked"));
        assertFalse(events().contains("Store2_Dialog_Weather_Yes_Clicked"));
        // No starts no activity, and the screen's back arrow still leads home.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.img_back);
        assertEquals(R.id.listFontsFragment, destination());
    }

    @Test
    public void theRemoveAdsPurchaseIsRefusedAndNothingIsRemoved() {
        startHome();
        click(R.id.iv_pro);
        assertEquals(R.id.removeAdFragment, destination());
        // MyIAP.purchase answers with the owned list unchanged, which resetStatics left empty, so
        // the purchase counts as failed.
        click(R.id.btn_buy);
        assertEquals(app().getString(R.string.purchase_failed),
                ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        // Ads are not removed, and img_back returns home.
        assertFalse(Constants.isRemoveAd);
        click(R.id.img_back);
        assertEquals(R.id.listFontsFragment, destination());
    }
}
