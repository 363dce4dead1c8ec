/*
 * Binds SettingsFragment's view fields and click handlers from an inflated view, then undoes them.
 * The constructor looks up each view by id and assigns it to the fragment's fields. It attaches a
 * DebouncingOnClickListener to seven views, and each listener forwards to onViewClicked. Each
 * clickable view is also kept in its own field so that unbind can detach its listener. unbind
 * nulls the target first, so only the first call succeeds.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ralretia.tech.bigfont.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private SettingsFragment target;

  /**
   * Keeps the iv_gift view (assigned in the constructor) so that unbind can remove its listener;
   * each view2131… field below does the same for one other clickable view.
   */
  private View view2131362114;

  /**
   * Keeps the layout_feedback view.
   */
  private View view2131362087;

  /**
   * Keeps the iv_back view.
   */
  private View view2131362089;

  /**
   * Keeps the layout_rate view.
   */
  private View view2131362120;

  /**
   * Keeps the layout_share view.
   */
  private View view2131362122;

  /**
   * Keeps the layout_privacy view.
   */
  private View view2131362119;

  /**
   * Keeps the layout_update view.
   */
  private View view2131362123;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field from the description string, rather than leaving the field null.
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.layoutPlaceholder = Utils.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'layoutPlaceholder'", LinearLayout.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.layout_container = Utils.findRequiredView(source, R.id.layout_container, "field 'layout_container'");
    // iv_gift is both a bound field and a click target, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'iv_gift' and method 'onViewClicked'");
    target.iv_gift = Utils.castView(view, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    view2131362114 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are click targets only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onViewClicked'");
    view2131362087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate, "method 'onViewClicked'");
    view2131362120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    view2131362122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
    view2131362119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onViewClicked'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind call fails here instead of throwing on the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so that it holds none of these views after unbind.
    target.layoutAds = null;
    target.shimmerText = null;
    target.layoutPlaceholder = null;
    target.imgGift = null;
    target.layoutGift = null;
    target.versionName = null;
    target.layout_container = null;
    target.iv_gift = null;

    // Detaching each listener stops late clicks from reaching a fragment whose fields are now
    // null.
    view2131362114.setOnClickListener(null);
    view2131362114 = null;
    view2131362087.setOnClickListener(null);
    view2131362087 = null;
    view2131362089.setOnClickListener(null);
    view2131362089 = null;
    view2131362120.setOnClickListener(null);
    view2131362120 = null;
    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131362119.setOnClickListener(null);
    view2131362119 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
  }
}
