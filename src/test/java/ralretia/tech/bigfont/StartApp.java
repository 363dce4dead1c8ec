/*
 * Launches whatever activity the manifest's launch intent names, as a launcher would, and waits
 * two simulated seconds. It then prints the activity's class and title, the fragment the nav host
 * shows, and every visible non-empty text on that screen. It asserts nothing, so only an exception
 * makes it fail.
 */
package ralretia.tech.bigfont;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric as a launcher would: mvn -q test -Dtest=StartApp (plain mvn
 * test does not run it). Prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Robolectric does not start content providers by itself, so this one is set up first for
        // code that observes the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded from the launch intent's component, so the test follows whichever
        // activity the manifest marks for launch; with none, launch is null and this throws.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The cast needs the launcher activity to be a FragmentActivity, to reach the support
        // fragment manager.
        FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(main, launch).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        StringBuilder texts = new StringBuilder();
        // requireView throws if the shown fragment has no view yet.
        collectTexts(shown.requireView(), texts);
        System.out.println("Started " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\" showing "
                + shown.getClass().getSimpleName() + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE stops the walk for its whole subtree, so visible children of
        // a gone parent are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are appended depth-first, each as " [text]", giving output like ": [A] [B]"
            // after the fragment name.
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
