/*
 * Connects DeleteFragment's two clickable views, img_back and btn_remove_ads, to its onViewClicked
 * method, and detaches them again on unbind. Each view gets a ButterKnife
 * DebouncingOnClickListener that forwards the clicked view, whose id selects the branch in
 * onViewClicked. The two views are kept in fields so unbind can remove their listeners. The back
 * id comes from the imported bigfont.enlargefont.largerfont.changefontsize R class and the
 * remove-ads id from this app's R.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bigfont.enlargefont.largerfont.changefontsize.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteFragment_ViewBinding implements Unbinder {
    private DeleteFragment target;

    /**
     * Kept only so unbind can clear their click listeners.
     */
    private View viewc5c;
    private View view7f0a0075;

    @UiThread
    public DeleteFragment_ViewBinding(final DeleteFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewc5c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, ralretia.tech.bigfont.R.id.btn_remove_ads, "method 'onViewClicked'");
        view7f0a0075 = view;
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
        // A second unbind throws because target is nulled below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners drops their reference to the fragment.
        viewc5c.setOnClickListener(null);
        viewc5c = null;
        view7f0a0075.setOnClickListener(null);
        view7f0a0075 = null;
    }
}
