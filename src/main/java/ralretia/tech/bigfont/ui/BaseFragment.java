/*
 * Common parent of the app's fragments, giving them a debug-log event helper and a shared
 * ad-showing flag.
 */
package ralretia.tech.bigfont.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen: event logging and the ad-showing flag.
 */
public class BaseFragment extends Fragment {
    /** True while a full-screen ad is showing; back then asks the user to wait. */
    protected boolean isAdShow = false;

    /**
     * Only writes to logcat under the tag "logEvent"; nothing is sent anywhere else.
     */
    protected void logEvent(String event) {
        Log.d("logEvent", event);
    }

    /** The hosting activity, or null while detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
