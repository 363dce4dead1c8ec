/*
 * Binds FragmentPolicy's viewPolicy to the TextView with id view_policy inside source, and sets it
 * back to null on unbind. Construction fails if that view is missing or is not a TextView.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralretia.tech.bigfont.R;

public class FragmentPolicy_ViewBinding implements Unbinder {
    private FragmentPolicy target;

    @UiThread
    public FragmentPolicy_ViewBinding(FragmentPolicy target, View source) {
        this.target = target;

        target.viewPolicy = Utils.findRequiredViewAsType(source, R.id.view_policy, "field 'viewPolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPolicy target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before clearing the field, so a second unbind throws IllegalStateException.
        this.target = null;

        target.viewPolicy = null;
    }
}
