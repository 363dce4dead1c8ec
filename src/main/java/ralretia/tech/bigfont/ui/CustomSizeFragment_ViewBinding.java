/*
 * Binds CustomSizeFragment's rvFontsCustom to the RecyclerView with id rv_fonts_custom inside
 * source, and sets that field back to null on unbind.
 */
package ralretia.tech.bigfont.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralretia.tech.bigfont.R;

public class CustomSizeFragment_ViewBinding implements Unbinder {
    private CustomSizeFragment target;

    @UiThread
    public CustomSizeFragment_ViewBinding(CustomSizeFragment target, View source) {
        this.target = target;

        // Fails if source has no such view or it is not a RecyclerView.
        target.rvFontsCustom = Utils.findRequiredViewAsType(source, R.id.rv_fonts_custom, "field 'rvFontsCustom'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSizeFragment target = this.target;
        // Unbinding is one-shot: target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvFontsCustom = null;
    }
}
