package ralretia.tech.bigfont.adapters;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * The custom tab's rows: its header, then the saved sizes, each with apply and delete.
 */
public class CustomFontsAdapter extends FontsAdapter {
    private Activity activity;
    private LifecycleOwner lifecycleOwner;

    public CustomFontsAdapter(FontsAdapterListener listener) {
        super(listener);
    }

    public void setActivity(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }
}
