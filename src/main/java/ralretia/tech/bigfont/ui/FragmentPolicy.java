/*
 * Static screen that inflates its layout, binds its one view with ButterKnife and fills it with
 * the policy string resource.
 */
package ralretia.tech.bigfont.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ralretia.tech.bigfont.R;

/**
 * Shows the app's privacy policy.
 */
public class FragmentPolicy extends BaseFragment {
    @BindView(R.id.view_policy)
    TextView viewPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy, container, false);
        // Must run before viewPolicy is used, because the field stays null until it is bound.
        ButterKnife.bind(this, view);
        viewPolicy.setText(R.string.privacy_policy);
        return view;
    }
}
