/*
 * Runs the splash screen. It loads the images, starts a zoom animation 300 ms later, and swallows
 * back presses. It asks MyIAP for purchases; if the remove-ad SKU is owned, it navigates straight
 * to the font list. Otherwise a lifecycle observer requests a splash interstitial on its first
 * ON_RESUME. On later resumes, the observer schedules a 10-second fallback that navigates away
 * unless an ad was shown. Every exit goes through goToHomeFragment, which navigates only while the
 * current destination is splashFragment. Because of that, the overlapping calls from ad callbacks,
 * onResume and timers cause at most one navigation.
 */
package ralretia.tech.bigfont.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.MyIAP;
import com.bumptech.glide.Glide;
import com.ralretia.ads.AdCallback;
import com.ralretia.ads.AdsController;

import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.util.Constants;

public class SplashFragment extends BaseFragmentNew {
    @BindView(R.id.layout_ads)
    LinearLayout layoutAds;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.layout_counter)
    LinearLayout layoutCounter;
    private View view;
    private NavController navController;
    /**
     * Whether showAdsOffline has been called; the first ON_RESUME sets it.
     */
    private boolean show = false;
    /**
     * Set only in onAdShow; once true, the 10-second fallback does nothing.
     */
    private boolean showSuccess = false;
    /**
     * Added only by doneSetupIAP. If it is added while the fragment is already resumed, the
     * registry replays ON_RESUME to it, so the ad request starts at once.
     */
    private LifecycleEventObserver loadAdsEvent = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!show) {
                    showAdsOffline();
                    show = true;
                } else {
                    // Each later resume posts its own 10000 ms runnable, which navigates home only
                    // if no ad was shown by then.
                    new Handler().postDelayed(() -> {
                        if (!showSuccess) {
                            getLifecycle().removeObserver(loadAdsEvent);
                            goToHomeFragment();
                        }
                    }, 10000);
                }
            }
        }
    };
    private String id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Set in onAdShow; onResume uses it to move on when the user comes back from the interstitial.
     */
    private boolean isAdShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enabled callback with an empty body takes every back press while this fragment is
        // started, so back does nothing on the splash screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // goToHomeFragment is a no-op until this assignment has run.
        navController = Navigation.findNavController(view);
        Glide.with(this)
                .load(R.drawable.bg_splash)
                .into((ImageView) view.findViewById(R.id.iv_splash));
        Glide.with(this).load(R.drawable.ic_bigfont).into(imageView2);
        new Handler().postDelayed(() -> {
            Animation mAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_zoom);
            imageView2.startAnimation(mAnimation);
        }, 300);
        initIAP(view);
        logEvent("Splash2_show");
    }

    private void initIAP(View view) {
        MyIAP.getInstance().init(getLifecycleActivity());
        MyIAP.getInstance().getListPurchased(list -> {
            // A null or empty list, or one without the remove-ad SKU, leaves isRemoveAd unchanged.
            if (list != null && list.size() > 0 && list.contains(getString(R.string.sku_iap_remove_ad))) {
                Constants.isRemoveAd = true;
            }
            // Runs whatever the purchase result is; the rest of the splash flow waits for this
            // callback.
            doneSetupIAP(view);
        });
    }

    private void doneSetupIAP(View view) {
        if (Constants.isRemoveAd) {
            // With ads removed, no observer is added and no ad is requested.
            goToHomeFragment();
            view.findViewById(R.id.tv_splash_ads).setVisibility(View.GONE);
        } else {
            getLifecycle().addObserver(loadAdsEvent);
        }
    }

    private void showAdsOffline() {
        // When getLifecycleActivity returns null, nothing is requested from here.
        if (getLifecycleActivity() != null) {
            Constants.checkInter = true;
            AdsController.Companion.getInstance().loadAndShow(
                    "ADMOB_Splash_Interstitial",
                    false,
                    null,
                    null,
                    null,
                    getLifecycle(),
                    15000L,
                    new AdCallback() {
                        @Override
                        public void onAdClick() {
                            Constants.checkInter = true;
                        }

                        @Override
                        public void onAdShow(String typeAd, @NonNull String typeNetWork) {
                            // Removing the observer stops later resumes from scheduling fallbacks,
                            // and showSuccess cancels any fallback already posted.
                            showSuccess = true;
                            isAdShow = true;
                            getLifecycle().removeObserver(loadAdsEvent);
                            goToHomeFragment();
                            Constants.checkInter = true;
                        }

                        @Override
                        public void onAdClose(String typeAd) {
                            Constants.checkInter = true;
                        }

                        @Override
                        public void onAdFailToLoad(String typeAd) {
                            // A failed load navigates home at once instead of waiting for a
                            // fallback.
                            getLifecycle().removeObserver(loadAdsEvent);
                            goToHomeFragment();
                        }

                        @Override
                        public void onAdOff() {
                            Constants.checkInter = true;
                        }
                    }
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.checkInter = true;
        // When the user returns from a shown interstitial, this leaves the splash screen; a second
        // call after onAdShow's navigation is harmless.
        if (isAdShow) {
            goToHomeFragment();
        }
    }

    private void goToHomeFragment() {
        // For example, onAdShow navigates first; a later call from onResume sees listFontsFragment
        // as the current destination and does nothing.
        if (navController != null
                && navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() == R.id.splashFragment) {
            navController.navigate(R.id.action_splashFragment_to_listFontsFragment);
        }
    }
}
