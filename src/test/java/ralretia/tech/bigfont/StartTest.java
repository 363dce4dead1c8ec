/*
 * Checks the start-up path. The splash hands over to home with its two tabs, and a repeated tap on
 * a home icon is ignored. A remove-ads purchase set by the test hides the store icon. The openAds
 * flag drops each time the app comes to the foreground and rises again afterwards, while
 * AppOpenAd.load fails at once, so no ad screen ever replaces home.
 */
package ralretia.tech.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.MyIAP;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import ralretia.tech.bigfont.util.Constants;

public class StartTest extends AppTestBase {
    @Test
    public void splashHandsOverToHomeWithItsTwoTabs() {
        startHome();
        assertEquals(R.id.listFontsFragment, destination());
        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        assertEquals(app().getString(R.string.recommend_font_size), ((TextView) tabs.getTabAt(0)).getText().toString());
        // Tab titles are compared with the string resources, so a translation change still passes.
        assertEquals(app().getString(R.string.your_custom_font_size), ((TextView) tabs.getTabAt(1)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_home)).getAdapter().getCount());
        assertFalse(Constants.isRemoveAd);
        // With nothing owned, ads stay on and the store icon shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_store).getVisibility());
        assertShowsWhole(R.id.btn_create_new);
    }

    @Test
    public void aSecondTapOnAHomeIconWhileItsScreenOpensChangesNothing() {
        startHome();
        View settings = activity.findViewById(R.id.iv_settings);
        click(settings);
        click(settings);
        // Only the destination is checked: two taps still leave settings on top.
        assertEquals(R.id.settingsFragment, destination());
    }

    @Test
    public void aRemoveAdsPurchaseSetByATestIsHonoured() {
        // Set before startHome, which runs the main looper where MyIAP posts its owned list to the
        // app.
        MyIAP.getInstance().setPurchasedForTest(Collections.singletonList(app().getString(R.string.sku_iap_remove_ad)));
        startHome();
        assertTrue(Constants.isRemoveAd);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_store).getVisibility());
    }

    @Test
    public void returningToTheForegroundTriesAnAppOpenAdAndShowsNone() {
        // Unlike startHome, this sets up the process lifecycle provider, which the app-open ad
        // attempt on returning to the foreground needs.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(100);
        // 100 ms after start the flag is already false, which the tests read as an ad attempt.
        assertFalse("the first start tried an ad", Constants.openAds);
        idle(5000);
        // Five more seconds bring the flag back to true before the app is sent to the background.
        assertTrue(Constants.openAds);
        controller.pause().stop();
        idle(1000);
        // Pause and stop, one second away, then restart through resume, act as leaving the app and
        // coming back.
        controller.restart().start().resume();
        idle(100);
        assertFalse("coming back tried an ad", Constants.openAds);
        // The failed load leaves the user on home.
        assertEquals(R.id.listFontsFragment, destination());
    }
}
