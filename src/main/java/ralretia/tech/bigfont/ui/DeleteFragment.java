/*
 * Confirmation screen shown after a custom font is deleted. onViewCreated binds the click
 * handlers, registers system back to return to the font list, and hides the remove-ads button when
 * ads are removed. On the first ON_RESUME of its view lifecycle it runs initAds once.
 * onViewClicked handles the on-screen back button, which pops one entry, and the remove-ads
 * button, which opens the remove-ad screen.
 */
package ralretia.tech.bigfont.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.util.BackPressed;
import ralretia.tech.bigfont.util.Constants;

public class DeleteFragment extends BaseFragmentNew {
    /**
     * Holds the inflated layout; onViewCreated's parameter of the same name shadows it.
     */
    View view;

    @Override
    public void onResume() {
        super.onResume();
        Constants.checkInter = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.fragment_delete, container, false);

        return  view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
       ButterKnife.bind(this, view);
       // System back logs the event and pops to listFontsFragment, keeping that fragment on the
       // stack.
       new BackPressed(requireActivity(), this, Navigation.findNavController(view), () -> {
            logEvent("Deletesuccessfully2_Backbtn_clicked");
            Navigation.findNavController(view).popBackStack(R.id.listFontsFragment, false);
            return true;
        });
        if (Constants.isRemoveAd) {
            view.findViewById(R.id.btn_remove_ads).setVisibility(View.GONE);
        }
        logEvent("Deletesuccessfully2_show");
        // The observer removes itself after the first ON_RESUME, so initAds runs once per view
        // even if the fragment resumes again.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    initAds(view);
                    getViewLifecycleOwner().getLifecycle().removeObserver(this);
                }
            }
        });

    }

    /**
     * Hides frame_ad in both branches when it exists; the null checks keep layouts without it from
     * throwing.
     */
    private void initAds(View view) {
        LinearLayout layoutAds = view.findViewById(R.id.layout_ads);
        view.findViewById(R.id.layout_placeholder);
        View viewParent = view.findViewById(R.id.frame_ad);
        if (Constants.isRemoveAd) {
            if (viewParent != null) {
                viewParent.setVisibility(View.GONE);
            }
            return;
        }

        if (viewParent != null) {
            viewParent.setVisibility(View.GONE);
        }


    }

    /**
     * The back button id comes from the bigfont.enlargefont.largerfont.changefontsize R class and
     * btn_remove_ads from this app's R, matching DeleteFragment_ViewBinding.
     */
    @OnClick({R.id.btn_remove_ads, bigfont.enlargefont.largerfont.changefontsize.R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case bigfont.enlargefont.largerfont.changefontsize.R.id.img_back:
                logEvent("Deletesuccessfully2_Backbtn_clicked");
                // requireNonNull throws if the fragment's view is already gone.
                Navigation.findNavController(Objects.requireNonNull(getView())).popBackStack();
                break;
            case R.id.btn_remove_ads:
                Navigation.findNavController(Objects.requireNonNull(getView())).navigate(R.id.removeAdFragment);
                break;
        }
    }

}
