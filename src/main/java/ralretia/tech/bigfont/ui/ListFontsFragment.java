/*
 * Home screen for choosing a system font scale. It shows a two-page pager under a tab strip:
 * recommended sizes at index 0 and custom sizes at index 1. Toolbar icons and buttons navigate to
 * other screens through the NavController set in onViewCreated. The reset button writes a font
 * scale of 1, either after a short delay or around an interstitial ad, and then opens the
 * reset-success screen. State is shared with MainActivity's static fields currentScaleFontSize,
 * setScaleFontSize and position, and with Constants.checkInter, which this screen clears on resume
 * and sets in ad callbacks.
 */
package ralretia.tech.bigfont.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.bralavex.dialoglib.MyDialog;
import com.ralretia.ads.AdCallback;
import com.ralretia.ads.AdsController;

import java.util.Objects;

import ralretia.tech.bigfont.IMainActivity;
import ralretia.tech.bigfont.MainActivity;
import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.adapters.CustomFontsAdapter;
import ralretia.tech.bigfont.adapters.FontsAdapter;
import ralretia.tech.bigfont.adapters.ViewpagerHomeAdapter;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.PrefUtils;
import ralretia.tech.bigfont.util.Utils;

public class ListFontsFragment extends BaseFragmentNew {
    @BindView(R.id.iv_pro)
    View iv_pro;
    @BindView(R.id.iv_store)
    View iv_store;
    @BindView(R.id.btn_reset_default)
    TextView btnResetDefault;
    @BindView(R.id.btn_create_new)
    TextView btnCreateNew;
    @BindView(R.id.layout_background)
    ConstraintLayout layoutToolBar;
    @BindView(R.id.bottom_bar)
    MotionLayout mlBottomBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    private FontsAdapter adapterDefault;
    private CustomFontsAdapter adapterCustom;
    private boolean isDeleting = false;
    private boolean isApplying = false;
    private NavController navController;

    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds; the starting value of 0 lets
     * the first tap through.
     */
    private long mLastClickTime = 0;

    /**
     * Host activity, set in onAttach; the reset path uses it for the permission check and to set
     * the font size.
     */
    private IMainActivity iMainActivity;
    private ViewpagerHomeAdapter adapter;
    private ViewPager viewPager;

    /**
     * Root view kept from onCreateView; goToResetSuccess reads its context.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_fonts_new, container, false);
        // Fills every @BindView field and wires the @OnClick ids through
        // ListFontsFragment_ViewBinding; the bound fields stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView and initAction touch only bound views, and the click listeners read
        // navController only when tapped, so assigning it afterwards works because no tap is
        // dispatched before this method returns.
        initView(view);
        initAction();
        navController = Navigation.findNavController(view);
        initViewPager(view);
        // The event name carries the current scale as a whole percent, e.g. 1.5f gives
        // Main2_Currentfont_150_show.
        logEvent("Main2_Currentfont_" + (int) (MainActivity.currentScaleFontSize * 100) + "_show");
        // With ads removed the store icon is hidden, so its case in onViewClicked cannot be
        // reached by a tap.
        if (Constants.isRemoveAd) {
            iv_store.setVisibility(View.GONE);
        }
        logEvent("Main_Show");
    }

    private void initAction() {
        // Both buttons pass through canTouch, so a tap within a second of the last accepted one is
        // dropped.
        btnResetDefault.setOnClickListener(view -> {
            if (!canTouch()) {
                return;
            }
            setDefaultFont();
        });
        btnCreateNew.setOnClickListener(view -> {
            // Navigating only while this screen is the current destination keeps a late tap from
            // calling an action the new destination does not define, which would throw.
            if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.listFontsFragment) {
                if (!canTouch()) {
                    return;
                }
                navController.navigate(R.id.action_listFontsFragment_to_createFontFragment);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume; the ad callbacks in setDefaultFont set it back to true.
        Constants.checkInter = false;

        // After 100 ms, if MainActivity.position asks for page 1, the pager jumps to the
        // custom-size tab. Position is then reset to 0, so each request causes only one jump.
        new Handler().postDelayed(() -> {
            if (viewPager != null) {
                Log.d("namTest", "onResume1: " + MainActivity.position);
                if (MainActivity.position == 1) {
                    Log.d("namTest", "onResume2: " + MainActivity.position);
                    viewPager.setCurrentItem(1);
                    MainActivity.position = 0;
                }
            }
        }, 100);
    }

    /**
     * The bottom bar scene depends on an exact float compare. Only a scale of exactly 1.0f loads
     * the end scene; any other value loads the other scene and snaps to its start, which
     * setDefaultFont later animates to its end.
     */
    private void initView(View view) {
        getTextScale2(getContext());
        if (MainActivity.currentScaleFontSize == 1.0f) {
            Log.d("motionAAA", "aaa");
            mlBottomBar.loadLayoutDescription(R.xml.motion_scene_bottom_bal_end);
        } else {
            mlBottomBar.loadLayoutDescription(R.xml.motion_scene_bottom_bal);
            mlBottomBar.transitionToStart();
        }
    }

    private void initViewPager(View view) {
        // With this behavior only the visible page is resumed. Pages are indexed in the order they
        // are added: 0 is recommended sizes and 1 is custom sizes, which onPageSelected, setFont
        // and onResume rely on.
        adapter = new ViewpagerHomeAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        adapter.addFragment(new RecommendSizeFragment(), getString(R.string.recommend_font_size));
        adapter.addFragment(new CustomSizeFragment(), getString(R.string.your_custom_font_size));
        viewPager = view.findViewById(R.id.vp_home);
        viewPager.setAdapter(adapter);

        smartTabLayout.setDistributeEvenly(true);
        smartTabLayout.setViewPager(viewPager);

        Typeface typeface = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
        smartTabLayout.setSelectedIndicatorColors(Color.parseColor("#126C74"), Color.parseColor("#274564"));
        // Styles the tab of the page showing at start, then gives each tab its size; the page
        // listener restyles the tabs on every change.
        setFont(smartTabLayout, viewPager.getCurrentItem(), typeface);
        setFontSize(smartTabLayout, typeface);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch restyles both tabs, logs which tab was chosen and gives the
                // toolbar a background color for that page.
                setFont(smartTabLayout, position, typeface);
                if (position == 0) {
                    logEvent("Main2_RecommendBFtab_clicked");
                    layoutToolBar.setBackgroundColor(Color.parseColor("#12727C"));
                } else {
                    logEvent("Main2_CustomBFtab_clicked");
                    layoutToolBar.setBackgroundColor(Color.parseColor("#274564"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Walks both tabs. The selected tab gets the typeface in bold and its page's color; the other
     * tab gets normal weight and a shared unselected color. Tab views that are not TextViews are
     * skipped, and the bound of 2 matches the two pages added in initViewPager.
     */
    private void setFont(SmartTabLayout tabLayout, int position, Typeface typeFace) {
        for (int i = 0; i < 2; i++) {
            View view = tabLayout.getTabAt(i);

            if (!(view instanceof TextView))
                continue;

            if (i == position) {
                ((TextView) view).setTypeface(typeFace, Typeface.BOLD);
                if (position == 0) {
                    ((TextView) view).setTextColor(Color.parseColor("#126C74"));
                } else {
                    ((TextView) view).setTextColor(Color.parseColor("#274564"));
                }
            } else {
                ((TextView) view).setTypeface(typeFace, Typeface.NORMAL);
                ((TextView) view).setTextColor(Color.parseColor("#0F1733"));
            }
        }
    }

    /**
     * Sizes are set in pixels after converting from dp, so they ignore the user's font scale. The
     * first tab gets 13 dp and the second 12 dp.
     */
    private void setFontSize(SmartTabLayout tabLayout, Typeface typeFace) {
        for (int i = 0; i < 2; i++) {
            View view = tabLayout.getTabAt(i);

            if (!(view instanceof TextView))
                continue;

            ((TextView) view).setTypeface(typeFace, Typeface.BOLD);
            if (i == 0) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFromDp(tabLayout.getContext(), 13));
            } else {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFromDp(tabLayout.getContext(), 12));
            }
        }
    }

    /**
     * Multiplies by the display density, e.g. 13 dp at density 2.0 gives 26 px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Walks the TabLayout's first child, the strip holding one ViewGroup per tab, and sets every
     * TextView inside it to 47 px. The casts throw ClassCastException if that structure differs.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, 47);
                }
            }
        }
    }

    /**
     * Debounce gate that returns true at most once per 1000 ms. A rejected tap does not move
     * mLastClickTime: with an accepted tap at 5000 ms, a tap at 5600 gives false and a tap at 6000
     * gives true. elapsedRealtime does not jump when the wall clock is changed.
     */
    boolean canTouch() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < 1000) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Resets the system font scale to 1. Without the write-settings permission it returns before
     * changing anything.
     */
    private void setDefaultFont() {
        if (!iMainActivity.checkSystemWritePermission())
            return;
        // Recorded before either path runs, so MainActivity sees the target scale. The bar then
        // animates to the end scene, the same scene initView loads for a scale of 1.
        MainActivity.setScaleFontSize = 1;
        mlBottomBar.transitionToEnd();
        logEvent("Main2_Resetdefault_clicked");
        // With ads removed or no network, the dialog shows at once, and success navigation plus
        // setFontSize(1f) run 500 ms later. Otherwise the same steps are driven by the
        // interstitial's callbacks.
        if (Constants.isRemoveAd || !Utils.haveNetworkConnection(getContext())) {
            new Handler().postDelayed(() -> {
                goToResetSuccess();
                if (PrefUtils.isNotificationOn(requireContext())) {
                    createNotification();
                }
                iMainActivity.setFontSize(1f);
            }, 500);
            showDialog();
        } else {
            Constants.checkInter = true;
            // The ad request is tied to this fragment's lifecycle and gets a limit of 15000. When
            // the ad shows, success navigation is delayed 300 ms; when it closes, the host sets
            // the scale to 1.
            AdsController.Companion.getInstance().loadAndShow("ADMOB_Reset2Default_Interstitial", false, "Loading...", null, null, getLifecycle(), 15000, new AdCallback() {
                @Override
                public void onAdShow(@Nullable String id, @Nullable String placement) {
                    new Handler().postDelayed(() -> goToResetSuccess(), 300);
                    Constants.checkInter = true;
                }

                @Override
                public void onAdFailToLoad(@Nullable String id) {
                    // When no ad loads, this opens the success screen and writes FONT_SCALE 1 to
                    // Settings.System directly instead of through the host. requireActivity throws
                    // if the fragment has been detached by then.
                    goToResetSuccess();
                    Settings.System.putFloat(
                            requireActivity().getContentResolver(),
                            Settings.System.FONT_SCALE,
                            1f);
                }

                @Override
                public void onAdClose(@Nullable String id) {
                    Constants.checkInter = true;
                    iMainActivity.setFontSize(1f);
                }

                @Override
                public void onAdClick() {
                    Constants.checkInter = true;
                }


                @Override
                public void onAdOff() {
                    Constants.checkInter = true;
                }
            });
        }

    }

    /**
     * Shows the notification when notifications are enabled, then navigates only if this is still
     * the current destination, so a call after the screen has changed does nothing.
     */
    private void goToResetSuccess() {
        if (PrefUtils.isNotificationOn(view.getContext())) {
            MainActivity.setScaleFontSize = 1.0f;
            createNotification();
        }
        if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.listFontsFragment) {
            navController.navigate(R.id.action_listFontsFragment_to_resetSuccessFragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements IMainActivity.
        iMainActivity = (IMainActivity) context;
    }

    /* Back button: asks for a rating until the app is rated, then exits. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with this fragment as owner keeps the callback active only while the
        // fragment is at least started, and removes it when the fragment is destroyed. The rate
        // dialog's callback marks the app as rated, so the next back press ends the process with
        // System.exit(0).
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!PrefUtils.isRatedApp(requireActivity())) {
                    MyDialog.getInstance().showRateDialog(getLifecycleActivity(), 0, 0, R.drawable.ic_star_filled, R.drawable.ic_star_outline, R.drawable.background_send_blue, -1, requireActivity().getPackageName(), getString(R.string.appname), true, () -> PrefUtils.setRatedApp(requireActivity()));
                } else {
                    System.exit(0);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * The ButterKnife binding routes these four ids here. A new id needs both an entry in the list
     * and a case. A tap that comes after this fragment has navigated away is ignored, since its
     * actions are unknown to the new destination.
     */
    @OnClick({R.id.iv_settings, R.id.iv_add, R.id.iv_pro, R.id.iv_store})
    public void onViewClicked(View view) {
        // requireNonNull throws if the controller has no current destination.
        if (Objects.requireNonNull(navController.getCurrentDestination()).getId() != R.id.listFontsFragment) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_settings:
                logEvent("Main2_Settingicon_clicked");
                navController.navigate(R.id.action_listFontsFragment_to_settingsFragment);
                break;
            case R.id.iv_add:
                logEvent("Main2_Createnew_clicked");
                navController.navigate(R.id.action_listFontsFragment_to_newFontFragment);
                break;

            case R.id.iv_pro:
                logEvent("Main2_Removeads_clicked");
                navController.navigate(R.id.action_listFontsFragment_to_removeAdFragment);
                break;

            case R.id.iv_store:
                logEvent("Main2_Storeicon_clicked");
                navController.navigate(R.id.action_listFontsFragment_to_storeFragment);
                break;
        }
    }
}
