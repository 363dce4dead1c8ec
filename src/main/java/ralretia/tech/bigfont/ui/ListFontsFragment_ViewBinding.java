/*
 * Connects the inflated layout to ListFontsFragment. The constructor looks up each view, stores it
 * in the fragment's package-visible fields and routes the four clickable ids to onViewClicked;
 * unbind reverses all of it. The view fields in this class keep the clickable views so unbind can
 * detach their listeners, including iv_settings and iv_add, for which the fragment holds no field.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ralretia.tech.bigfont.R;

public class ListFontsFragment_ViewBinding implements Unbinder {
    private ListFontsFragment target;

    private View view7f0a012b;
    private View view7f0a0130;
    private View view7f0a012d;
    private View view7f0a0126;

    @UiThread
    public ListFontsFragment_ViewBinding(final ListFontsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_pro, "field 'iv_pro' and method 'onViewClicked'");
        target.iv_pro = view;
        view7f0a012b = view;
        // ButterKnife's debouncing listeners share one enabled flag: after a click, all of them
        // ignore clicks until a reset posted to the view runs. This check comes before the checks
        // inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_store, "field 'iv_store' and method 'onViewClicked'");
        target.iv_store = view;
        view7f0a0130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnResetDefault = Utils.findRequiredViewAsType(source, R.id.btn_reset_default, "field 'btnResetDefault'", TextView.class);
        target.btnCreateNew = Utils.findRequiredViewAsType(source, R.id.btn_create_new, "field 'btnCreateNew'", TextView.class);
        target.layoutToolBar = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutToolBar'", ConstraintLayout.class);
        target.mlBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mlBottomBar'", MotionLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
        view7f0a012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f0a0126 = view;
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
        ListFontsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pro = null;
        target.iv_store = null;
        target.btnResetDefault = null;
        target.btnCreateNew = null;
        target.layoutToolBar = null;
        target.mlBottomBar = null;
        target.tabLayout = null;
        target.smartTabLayout = null;

        view7f0a012b.setOnClickListener(null);
        view7f0a012b = null;
        view7f0a0130.setOnClickListener(null);
        view7f0a0130 = null;
        view7f0a012d.setOnClickListener(null);
        view7f0a012d = null;
        view7f0a0126.setOnClickListener(null);
        view7f0a0126 = null;
    }
}
