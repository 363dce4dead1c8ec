/*
 * Binds the new-font screen's views to NewFontFragment's fields and routes four button clicks to
 * its onViewClicked. The constructor does all the binding at once. unbind reverses it, clearing
 * the fields and listeners, and may be called only once.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.customview.BubbleSeekBar;

/**
 * Writes straight into the fragment's fields, so those fields must not be private.
 */
public class NewFontFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private NewFontFragment target;

    /**
     * The views that get click listeners, kept only so unbind can remove them.
     */
    private View view6ed1;
    private View view6ed0;
    private View view6ed2;
    private View view6ed3;

    /**
     * Touches views, so it must run on the main thread.
     */
    @UiThread
    public NewFontFragment_ViewBinding(final NewFontFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing from source or the view isn't a
        // BubbleSeekBar; the quoted text names the field in that message.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_edit_ovelay, "field 'seekBar'", BubbleSeekBar.class);
        target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
        target.tvSizeChanging = Utils.findRequiredViewAsType(source, R.id.tv_size_2, "field 'tvSizeChanging'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView'", NestedScrollView.class);
        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
        target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
        target.layoutPlaceholder = Utils.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'layoutPlaceholder'", LinearLayout.class);
        // Bound as a plain View, with no cast.
        target.layout_container = Utils.findRequiredView(source, R.id.layout_container, "field 'layout_container'");
        target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
        // Here the quoted text names the method, since no field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The clicked views are kept so unbind can detach their listeners.
        view6ed1 = view;
        // All four buttons route to onViewClicked, which must tell them apart by view id. The
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_add, tv_apply and iv_gift below get the same kind of listener as iv_back.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        view6ed0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
        view6ed2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onViewClicked'");
        view6ed3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared first, so a second unbind finds null and
        // throws.
        NewFontFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.seekBar = null;
        target.tvPreview = null;
        target.tvSizeChanging = null;
        target.scrollView = null;
        target.imgGift = null;
        target.tvSize = null;
        target.tvCurrent = null;
        target.layoutAds = null;
        target.layoutPlaceholder = null;
        target.layout_container = null;
        target.layoutGift = null;

        // Removing each listener drops the view's reference to the fragment through the anonymous
        // class.
        view6ed1.setOnClickListener(null);
        view6ed1 = null;
        view6ed0.setOnClickListener(null);
        view6ed0 = null;
        view6ed2.setOnClickListener(null);
        view6ed2 = null;
        view6ed3.setOnClickListener(null);
        view6ed3 = null;
    }
}
