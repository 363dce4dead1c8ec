/*
 * Shows the settings screen and routes its taps. onCreateView inflates the layout and binds views
 * through ButterKnife. onViewCreated hides the gift entry and ad container when
 * Constants.isRemoveAd is set, wires the notification switch to PrefUtils, and shows the app's
 * version name. Taps on back, share, feedback, update, privacy, rate and gift all reach
 * onViewClicked, which first checks that the nav controller is still on settingsFragment. onResume
 * clears the shared Constants.checkInter flag, which SplashFragment sets to true.
 */
package ralretia.tech.bigfont.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavex.dialoglib.MyDialog;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.Objects;

import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.PhotorTool;
import ralretia.tech.bigfont.util.PrefUtils;

public class SettingsFragment extends BaseFragmentNew {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so they stay null until then;
     * onViewCreated depends on that order.
     */
    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.layout_ads)
    LinearLayout layoutAds;
    @BindView(R.id.shimmer_text)
    ShimmerLayout shimmerText;
    @BindView(R.id.layout_placeholder)
    LinearLayout layoutPlaceholder;
    @BindView(R.id.img_gift)
    ImageView imgGift;
    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;
    @BindView(R.id.layout_container)
    View layout_container;
    /**
     * Root of the inflated layout, kept from onCreateView.
     */
    View view;

    @Override
    public void onResume() {
        super.onResume();
        Constants.checkInter = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to finish before onViewCreated reads iv_gift and layout_container; the
        // returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Constants.isRemoveAd is set by SplashFragment when the purchase list contains the
        // remove-ad SKU.
        if (Constants.isRemoveAd) {
            iv_gift.setVisibility(View.GONE);
            layout_container.setVisibility(View.GONE);
        }
        SwitchCompat sw = view.findViewById(R.id.sw_notification);
        // The initial state is set before the listener is attached, so restoring it does not run
        // the listener.
        sw.setChecked(PrefUtils.isNotificationOn(requireActivity()));
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The preference is saved before branching, so it matches the switch in both cases.
            PrefUtils.setNotification(requireActivity(), isChecked);
            logEvent("Setting2_Notifiaction_clicked");
            if (isChecked) {
                createNotification();
            } else {
                // cancelAll removes every notification this app has posted, not only one created
                // by createNotification.
                NotificationManagerCompat.from(requireActivity()).cancelAll();
            }
        });
        getVersionName();
        logEvent("Setting2_show");
    }

    @OnClick({R.id.iv_back, R.id.layout_share, R.id.layout_feedback, R.id.layout_update, R.id.layout_privacy, R.id.layout_rate, R.id.iv_gift})
    public void onViewClicked(View view) {
        // A tap that comes after this screen has navigated away is ignored.
        if (Objects.requireNonNull(NavHostFragment.findNavController(this).getCurrentDestination()).getId() != R.id.settingsFragment) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // While isAdShow is true, back is refused with a toast instead of popping.
                if (isAdShow) {
                    Toast.makeText(requireContext(), getString(R.string.please_wait_for_moment), Toast.LENGTH_SHORT).show();
                } else {
                    Navigation.findNavController(view).popBackStack();
                }
                break;
            case R.id.layout_share:
                logEvent("Setting2_Shareapp_clicked");
                PhotorTool.shareApp(requireContext());
                break;
            case R.id.layout_update:
                logEvent("Setting2_Updateapp_clicked");
                new MyDialog().openMarket(requireContext(), requireActivity().getPackageName());
                break;
            case R.id.layout_privacy:
                logEvent("Setting2_Policy_clicked");
                Navigation.findNavController(view).navigate(R.id.action_settingsFragment_to_fragmentPolicy);
                break;
            case R.id.layout_feedback:
                logEvent("Setting2_Feedback_clicked");
                showFeedbackDialog();
                break;
            case R.id.layout_rate:
                showRateDialog();
                break;
            case R.id.iv_gift:
                Navigation.findNavController(view).navigate(R.id.action_settingsFragment_to_removeAdFragment);
                break;

        }
    }

    private void showRateDialog() {
        // The final lambda runs when the dialog reports completion and marks the app as rated in
        // PrefUtils.
        MyDialog.getInstance().showRateDialog(getLifecycleActivity(), 0, 0,
                R.drawable.ic_star_filled,
                R.drawable.ic_star_outline,
                R.drawable.background_send_blue,
                -1,
                requireActivity().getPackageName(),
                getString(R.string.appname), false, () -> PrefUtils.setRatedApp(requireActivity()));
    }

    private void showFeedbackDialog() {
        MyDialog.getInstance().showFeedBack(getLifecycleActivity(), 0, getString(R.string.app_name), false);

    }

    private void initAds() {

    }

    /**
     * Reads versionName for the app's own package and shows it with a "v" prefix, so "1.2" becomes
     * "v1.2"; on NameNotFoundException the trace is printed and the text is left as in the layout.
     */
    private void getVersionName() {
        PackageInfo pInfo = null;
        try {
            pInfo = requireContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            versionName.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
