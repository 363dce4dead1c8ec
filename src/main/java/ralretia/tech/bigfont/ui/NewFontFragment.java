/*
 * Screen for a custom font scale. A seek bar from 50% upward sets size and resizes a preview.
 * tv_add saves size to the stored custom list. tv_apply also saves it, writes it as the system
 * FONT_SCALE, records it as the current font and opens the success screen. The size field is
 * shared by the seek bar, addFont and apply. Without ad removal, the apply steps run inside a
 * LoadingDialog callback instead of at once.
 */
package ralretia.tech.bigfont.ui;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Objects;

import ralretia.tech.bigfont.IMainActivity;
import ralretia.tech.bigfont.MainActivity;
import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.customview.BubbleSeekBar;
import ralretia.tech.bigfont.models.MyFont;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.LoadingDialog;
import ralretia.tech.bigfont.util.PrefUtils;

public class NewFontFragment extends BaseFragment {
    /**
     * Seek bar progress 0 maps to this percent, so progress p means p + 50 percent.
     */
    private static final int MIN_PERCENT = 50;
    @BindView(R.id.sb_edit_ovelay)
    BubbleSeekBar seekBar;
    @BindView(R.id.scrollView2)
    NestedScrollView scrollView;
    @BindView(R.id.img_gift)
    ImageView imgGift;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_size_2)
    TextView tvSizeChanging;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.layout_ads)
    LinearLayout layoutAds;
    @BindView(R.id.layout_placeholder)
    LinearLayout layoutPlaceholder;

    private NavController navController;
    private IMainActivity iMainActivity;
    /**
     * Scale picked on the seek bar; 0.7f maps to progress 20 in initSeekbar.
     */
    private float size = 0.7f;
    /**
     * Set while an apply runs, and isAddedClicked while an add runs, so a repeated tap in between
     * is ignored.
     */
    private boolean isApplyClicked = false;
    private boolean isAddedClicked = false;
    ShimmerLayout shimmerText;

    @BindView(R.id.layout_container)
    View layout_container;
    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;

    /**
     * Root view kept from onCreateView.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_font, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        if (Constants.isRemoveAd) {
            layout_container.setVisibility(View.GONE);
        } else {
            initAds();
        }
        // The preview starts at the dimension's pixel value times 0.7, the same formula the seek
        // bar applies to size, so it matches size's initial value.
        tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimensionPixelSize(R.dimen._6sdp)
                * 0.7f);
        initCurrentFontUI();
        initSeekbar();
        logEvent("CustomFont_Show");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // isAdShow comes from BaseFragment; while it is true, back only shows a wait
                // message.
                if (isAdShow){
                    Toast.makeText(getContext(), getString(R.string.please_wait_for_moment), Toast.LENGTH_SHORT).show();
                } else {
                    navController.popBackStack();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void initCurrentFontUI() {
        // With a saved current font, its percent label is shown and tvCurrent is scaled by its
        // fontSize. With none, tvCurrent uses the base dimension alone, as for a scale of 1. Each
        // getCurrentFont call reads the preferences again.
        if (PrefUtils.getCurrentFont(requireActivity()) != null) {
            tvSize.setText(PrefUtils.getCurrentFont(requireActivity()).getPercent());
            tvCurrent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimensionPixelSize(R.dimen._6sdp)
                    * PrefUtils.getCurrentFont(requireActivity()).getFontSize());
        } else {
            tvCurrent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimensionPixelSize(R.dimen._6sdp));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_gift, R.id.tv_add, R.id.tv_apply})
    public void onViewClicked(View view) {
        // A tap that comes after this screen has navigated away is ignored.
        if (Objects.requireNonNull(navController.getCurrentDestination()).getId() != R.id.newFontFragment) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                navController.popBackStack();
                break;
            case R.id.iv_gift:
                logEvent("CustomFont_Removeads_Clicked");
                navController.navigate(R.id.action_newFontFragment_to_removeAdFragment);
                break;
            case R.id.tv_add:
                // isAddedClicked stays true until add resets it, so only one add runs per tap;
                // navigation follows the save.
                if (isAddedClicked)
                    return;
                else isAddedClicked = true;
                addFont();
                goToAddSuccess();
                break;
            case R.id.tv_apply:
                // The flag is cleared as soon as apply returns, so it only blocks a tap that
                // arrives during the call itself, including when the permission check returns
                // early.
                if (isApplyClicked)
                    return;
                else isApplyClicked = true;
                apply();
                isApplyClicked = false;
                break;
        }
    }


    private void goToAddSuccess() {
        // Navigates only while this screen is current, so an action unknown to another destination
        // is never called.
        if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.newFontFragment) {
            navController.navigate(R.id.action_newFontFragment_to_addSuccessFragment);

        }
    }


    private void addFont() {
        // The label truncates size * 100, e.g. a size just above 0.53f gives 53 and "53%".
        MyFont font = new MyFont(size, Constants.CUSTOM_FONT_SIZE, ((int) (size * 100)) + "%");
        add(font, false);
    }


    /**
     * Without the write-settings permission nothing is saved or applied. Both branches run the
     * same steps: add to the list, write FONT_SCALE, store the current font, update
     * MainActivity.setScaleFontSize, then open the success screen.
     */
    private void apply() {
        if (!iMainActivity.checkSystemWritePermission())
            return;
        if (Constants.isRemoveAd) {
            isApplyClicked = false;
            MyFont font = new MyFont(size, Constants.CUSTOM_FONT_SIZE, ((int) (size * 100)) + "%");
            add(font, true);
            Settings.System.putFloat(requireActivity().getContentResolver(), Settings.System.FONT_SCALE, font.getFontSize());
            PrefUtils.setCurrentFont(requireActivity(), font);
            MainActivity.setScaleFontSize = font.getFontSize();
            navController.navigate(R.id.action_newFontFragment_to_successFragment);
        } else {
            // Without ad removal, those steps wait for the LoadingDialog callback; requireActivity
            // inside the callback throws if the fragment has been detached by then.
            LoadingDialog.newInstance(() -> {
                isApplyClicked = false;
                MyFont font = new MyFont(size, Constants.CUSTOM_FONT_SIZE, ((int) (size * 100)) + "%");
                add(font, true);
                Settings.System.putFloat(requireActivity().getContentResolver(), Settings.System.FONT_SCALE, font.getFontSize());
                PrefUtils.setCurrentFont(requireActivity(), font);
                MainActivity.setScaleFontSize = font.getFontSize();
                navController.navigate(R.id.action_newFontFragment_to_successFragment);
            },true).show(requireFragmentManager(), null);
        }


    }

    /**
     * The event name drops the trailing percent sign, e.g. "70%" gives
     * CustomFont_Size70_ADD_Clicked or CustomFont_Size70_Apply_Clicked.
     */
    private void add(MyFont font, boolean isApply) {
        String percent = font.getPercent();
        if (!isApply) {
            logEvent("CustomFont_Size" + percent.substring(0, percent.length() - 1) + "_ADD_Clicked");
        } else {
            logEvent("CustomFont_Size" + percent.substring(0, percent.length() - 1) + "_Apply_Clicked");
        }
        // The stored list is copied, appended to and written back whole, so the same size can be
        // stored more than once.
        ArrayList<MyFont> temp = new ArrayList<>(PrefUtils.getCustomFonts(requireActivity()));
        temp.add(font);
        PrefUtils.setCustomFonts(requireActivity(), temp);
        Toast.makeText(getLifecycleActivity(), "Success", Toast.LENGTH_SHORT).show();
        // Reopens tv_add for another tap once the save has finished.
        isAddedClicked = false;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        iMainActivity = (IMainActivity) context;
    }

    /**
     * The bar runs from MIN_PERCENT upward in steps of one percent and starts at size. Moving it
     * sets size, shows it as a percent and resizes the preview as onViewCreated sizes it.
     */
    private void initSeekbar() {
        // size 0.7f gives round(70) - 50 = 20.
        seekBar.setProgress(Math.round(size * 100) - MIN_PERCENT);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // nextUp keeps the percent that addFont and apply truncate from size exact
                // (0.53f * 100 is 52.99...).
                size = Math.nextUp((progress + MIN_PERCENT) / 100f);
                // The label truncates like addFont, so it shows the same percent that will be
                // saved.
                tvSizeChanging.setText(((int) (size * 100)) + "%");
                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimensionPixelSize(R.dimen._6sdp)
                        * size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initAds() {
        // Only hides the ad area; runs only when ads are not removed.
        layoutAds.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on each resume, as on the home screen.
        Constants.checkInter = false;
    }
}
