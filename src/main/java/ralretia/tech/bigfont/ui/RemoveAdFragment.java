/*
 * Starts the remove-ads purchase when the buy button is tapped and reports the outcome on the same
 * screen.
 */
package ralretia.tech.bigfont.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.anjlab.android.iab.v3.MyIAP;

import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.util.Constants;

/**
 * Offers the remove-ads purchase; once it is owned, ads are removed.
 */
public class RemoveAdFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remove_ad, container, false);
        TextView status = view.findViewById(R.id.tv_status);
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            logEvent("Removeads_Buy_clicked");
            String sku = getString(R.string.sku_iap_remove_ad);
            // The callback gets a list that is checked for this SKU; a null list counts as not
            // owned.
            MyIAP.getInstance().purchase(requireActivity(), sku, list -> {
                boolean owned = list != null && list.contains(sku);
                if (owned) {
                    // Set only in memory here and never cleared on failure, so an earlier success
                    // stays in force.
                    Constants.isRemoveAd = true;
                }
                status.setText(owned ? R.string.ads_removed : R.string.purchase_failed);
            });
        });
        // Back simply pops this screen off the navigation stack.
        view.findViewById(R.id.img_back).setOnClickListener(v -> Navigation.findNavController(v).popBackStack());
        return view;
    }
}
