/*
 * A FontsAdapter that adds only a setActivity hook, which does nothing; rows, view types and click
 * handling are all inherited.
 */
package ralretia.tech.bigfont.adapters;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * The custom tab's rows: its header, then the saved sizes, each with apply and delete.
 */
public class CustomFontsAdapter extends FontsAdapter {
    /**
     * The listener receives the apply and delete taps for the custom rows.
     */
    public CustomFontsAdapter(FontsAdapterListener listener) {
        super(listener);
    }

    /**
     * The screen that shows the list. Its header carries no ad here, since the ad service never
     * has one, so nothing is kept.
     */
    public void setActivity(Activity activity, LifecycleOwner lifecycleOwner) {
    }
}
