/*
 * Shows the confirmation screen after a font change. onViewCreated hides the remove-ad button when
 * ads are removed, and on API 24+ sizes a sample text to MainActivity.defaultFontSize ×
 * setScaleFontSize. It sets back to pop to listFontsFragment and reads the current system font
 * scale into MainActivity.currentScaleFontSize. Three seconds later, getValue compares that scale
 * with a fresh button's text size and may show a restart hint. A view-lifecycle observer posts
 * runnableAds 1.5 s after the first resume and cancels it on stop. Both back paths pop to the same
 * destination.
 */
package ralretia.tech.bigfont.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ralretia.tech.bigfont.MainActivity;
import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.models.MyFont;
import ralretia.tech.bigfont.util.BackPressed;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.PrefUtils;

public class SuccessFragment extends BaseFragmentNew {
    private static final String CHANNEL_ID = "BIG_FONT_CHANNEL_ID";
    View view;
    private boolean clickAD = false;
    private boolean isNotification = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_success, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared flag on each resume, as SettingsFragment does.
        Constants.checkInter = false;
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private boolean showOpenApp = true;
    /**
     * Ensures runnableAds is posted only on the first ON_RESUME of this fragment instance.
     */
    private boolean isShow = true;
    private Runnable runnableAds = new Runnable() {
        @Override
        public void run() {
            Log.d("showAds1", "show");
            initAds(view);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the @OnClick handler is bound here; this class declares no @BindView fields.
        ButterKnife.bind(this, view);
        logEvent("Applysuccessfully2_show");
        if (Constants.isRemoveAd) {
            view.findViewById(R.id.btn_remove_ads).setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView tvSample = view.findViewById(R.id.tv_change_font_size);
            // The size is set in pixels as a product; for example, defaultFontSize 42 with
            // setScaleFontSize 1.3 gives 54.6 px.
            tvSample.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.defaultFontSize * MainActivity.setScaleFontSize);
        }

        // Back pops everything above listFontsFragment and keeps that destination, because the
        // inclusive argument is false.
        new BackPressed(requireActivity(), getViewLifecycleOwner(), Navigation.findNavController(view),
                () -> {
                    Log.d("backpress", "onViewCreated: ");
                    logEvent("Applysuccessfully2_Backbtn_clicked");
                    navController.popBackStack(R.id.listFontsFragment, false);
                    return true;
                });
        // Reads the scale now so that getValue, 3000 ms later, compares against it.
        getTextScale(view.getContext());
        new Handler().postDelayed(() -> getValue(view.getContext()), 3000);
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {

                    if (isShow) {
                        isShow = false;
                        handler.postDelayed(runnableAds, 1500);
                    }
                }
                // Cancels a pending runnableAds and removes the observer, so later resumes post
                // nothing.
                if (event == Lifecycle.Event.ON_STOP) {
                    Log.d("showAds1", "stop");
                    handler.removeCallbacks(runnableAds);
                    getViewLifecycleOwner().getLifecycle().removeObserver(this);
                }

            }
        });
        // frame_ad starts hidden; initAds also leaves it hidden.
        view.findViewById(R.id.frame_ad).setVisibility(View.GONE);
    }

    /**
     * Returns true whenever the system reports any active network info, without checking whether
     * it is connected; any exception gives false.
     */
    private boolean isInternetOn() {
        try {
            boolean haveConnection = false;
            ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null) {
                haveConnection = true;
            }
            return haveConnection;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Called from runnableAds 1500 ms after the first resume; in every path, frame_ad ends GONE if
     * present.
     */
    private void initAds(View view) {

        LinearLayout layoutAds = view.findViewById(R.id.layout_ads);
        LinearLayout layoutPlaceholder = view.findViewById(R.id.layout_placeholder);
        View frameAd = view.findViewById(R.id.frame_ad);
        if (!Constants.isRemoveAd && isInternetOn()) {
            if (frameAd != null) {
                frameAd.setVisibility(View.GONE);
            }
            return;
        }
        if (frameAd != null) {
            frameAd.setVisibility(View.GONE);
        }
    }

    private void getTextScale(Context context) {
        if (context != null) {
            try {
                // getFloat throws when the setting is unset. The saved font's size is then used
                // instead, or, before any font was applied, the configuration's scale.
                MainActivity.currentScaleFontSize = Settings.System.getFloat(
                        context.getContentResolver(),
                        Settings.System.FONT_SCALE);
            } catch (Settings.SettingNotFoundException e) {
                MyFont current = PrefUtils.getCurrentFont(context);
                MainActivity.currentScaleFontSize = current != null ? current.getFontSize()
                        : context.getResources().getConfiguration().fontScale;
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a detached Button with TextAppearance_Small and compares its pixel text size with
     * defaultFontSize × currentScaleFontSize. For example, 42 × 1.3 = 54.6 against 51 differs by
     * 3.6 > 1, so the toast is shown.
     */
    private void getValue(Context context) {
        if (context != null) {
            final Button placeholderView = new Button(context);
            placeholderView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            if (Math.abs(MainActivity.defaultFontSize * MainActivity.currentScaleFontSize - placeholderView.getTextSize()) > 1) {
                Toast.makeText(context, "please restart your phone in case the font size", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * img_back comes from another package's R class, and the case below compares against the same
     * constant; it follows the same path as the BackPressed handler.
     */
    @OnClick({R.id.btn_remove_ads, bigfont.enlargefont.largerfont.changefontsize.R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case bigfont.enlargefont.largerfont.changefontsize.R.id.img_back:
                logEvent("Applysuccessfully2_Backbtn_clicked");
                navController.popBackStack(R.id.listFontsFragment, false);
                break;
            case R.id.btn_remove_ads:
                // Navigates by destination id rather than by an action.
                Navigation.findNavController(requireView()).navigate(R.id.removeAdFragment);
                break;
        }
    }
}
