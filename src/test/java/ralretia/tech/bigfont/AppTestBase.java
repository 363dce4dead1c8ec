/*
 * Base for the Robolectric tests. Before each test it puts the app's static flags and the MyIAP
 * owned list back to their starting values. It launches MainActivity and moves the paused main
 * looper forward in simulated time, so delayed and posted work runs. Its helpers then read the
 * navigation state, click views and let time pass, find list rows, check a view is fully on
 * screen, and refuse the write-settings permission. startHome must run first, because every helper
 * that reads the screen uses the activity field it fills.
 */
package ralretia.tech.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.MyIAP;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import ralretia.tech.bigfont.util.Constants;

/** Starts the app as a user would and walks it to its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Null until startHome runs or a subclass assigns it itself, as StartTest does with its own
     * controller.
     */
    protected MainActivity activity;

    /**
     * Runs before every test and ahead of any startHome, so the next launch never sees flags or
     * purchases a previous test left behind.
     */
    @Before
    public void resetStatics() {
        // The app keeps these in statics, which outlive one test in Robolectric's class loader.
        Constants.isRemoveAd = false;
        Constants.checkInter = false;
        Constants.openAds = true;
        MainActivity.position = 0;
        MyIAP.getInstance().setPurchasedForTest(Collections.emptyList());
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the activity and lets the splash hand over to home. */
    protected MainActivity startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two simulated seconds run the splash's delayed handover. Tests expect listFontsFragment
        // afterwards, so a longer splash delay needs a bigger value here.
        idle(2000);
        return activity;
    }

    protected void idle(long millis) {
        // idleFor advances the looper's clock and runs every task that falls due; no real time
        // passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host);
    }

    protected int destination() {
        // Reads the destination the NavController is on now, so after a click it tells which
        // screen navigation reached.
        return nav().getCurrentDestination().getId();
    }

    protected Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The primary navigation fragment is the one the nav host is showing at the moment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The view's whole rectangle is on screen: as wide and as tall as the view, and not empty. */
    protected void assertShowsWhole(int id) {
        View view = activity.findViewById(id);
        Rect onScreen = new Rect();
        // Fills onScreen with only the part of the view left after clipping by its parents and the
        // window. A 300 px wide button with 40 px past the edge gives width 260 and fails the
        // width check.
        view.getGlobalVisibleRect(onScreen);
        assertFalse(onScreen.isEmpty());
        assertEquals(view.getWidth(), onScreen.width());
        assertEquals(view.getHeight(), onScreen.height());
    }

    /** Clicks a view of the shown screen, then lets the app run for a second. */
    protected void click(int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        // One simulated second lets the click's navigation and posted work finish before the test
        // reads the result.
        idle(1000);
    }

    /** The view with the given id in row position of a list. */
    protected View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** On a screen with a gift and a back button: gift opens remove-ads, and back twice is home. */
    protected void giftOpensRemoveAdsThenBackReturnsHome() {
        View gift = activity.findViewById(R.id.iv_gift);
        click(gift);
        // The second tap reaches the same view after the first tap has already started navigating.
        click(gift); // a second tap as remove-ads opens changes nothing
        assertEquals(R.id.removeAdFragment, destination());
        // System back leaves remove-ads for the screen the gift was on. That screen's own iv_back
        // must then lead to listFontsFragment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        click(R.id.iv_back);
        assertEquals(R.id.listFontsFragment, destination());
    }

    protected void refuseWriteSettings() {
        // Sets the write-settings app op to errored for this app's uid and package. Tests call
        // this after startHome and before the tap that applies a size, then expect nothing
        // written.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);
    }
}
