/*
 * Wires the success screen's back and remove-ads buttons to SuccessFragment.onViewClicked, which
 * must tell them apart by view id. No fields are bound, and unbind removes both listeners once.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bigfont.enlargefont.largerfont.changefontsize.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuccessFragment_ViewBinding implements Unbinder {
    private SuccessFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view7f0a00c5;
    private View view7f0a0076;

    @UiThread
    public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when img_back is absent from source.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from ralretia.tech.bigfont.R, while img_back above uses the imported R
        // class.
        view = Utils.findRequiredView(source, ralretia.tech.bigfont.R.id.btn_remove_ads, "method 'onViewClicked'");
        view7f0a0076 = view;
        // Debounced, so a quick second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only listeners need clearing, since no fields of the target are bound. A second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view7f0a00c5.setOnClickListener(null);
        view7f0a00c5 = null;
        view7f0a0076.setOnClickListener(null);
        view7f0a0076 = null;
    }
}
