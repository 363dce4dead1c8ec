/*
 * Shows the user's saved custom font sizes in a list behind one header row, and lets each entry be
 * deleted after confirmation or applied as the current font scale. initRecyclerViewCustom loads
 * the stored fonts from PrefUtils and hands them to CustomFontsAdapter, which calls back onDelete
 * and onApply with adapter positions. Delete goes through DeleteDialog to actionDeleteFont, which
 * updates both the stored list and the adapter and then opens the delete screen. Apply checks
 * write permission and a one-second tap guard, stores the chosen font through setValue, and 500 ms
 * later navigates to the success screen and passes the size to the activity.
 */
package ralretia.tech.bigfont.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ralretia.tech.bigfont.IMainActivity;
import ralretia.tech.bigfont.MainActivity;
import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.adapters.CustomFontsAdapter;
import ralretia.tech.bigfont.adapters.FontsAdapter;
import ralretia.tech.bigfont.models.MyFont;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.DeleteDialog;
import ralretia.tech.bigfont.util.PrefUtils;

public class CustomSizeFragment extends BaseFragmentNew implements FontsAdapter.FontsAdapterListener {
    @BindView(R.id.rv_fonts_custom)
    RecyclerView rvFontsCustom;
    /**
     * Set when the delete dialog opens and cleared on confirm or cancel, so a second delete tap
     * while the dialog is up is ignored.
     */
    private boolean isDeleting = false;
    private IMainActivity iMainActivity;
    /**
     * Last font picked by setValue; the delayed callback in onApply reads it.
     */
    private MyFont myFont;

    private boolean isApplying = false;
    private CustomFontsAdapter adapterCustom;
    /**
     * elapsedRealtime of the last accepted apply tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0L;

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume; DeleteFragment does the same.
        Constants.checkInter = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_size, container, false);
        // Fills rvFontsCustom through CustomSizeFragment_ViewBinding, so this must run before
        // onViewCreated builds the list.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerViewCustom();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement IMainActivity.
        iMainActivity = (IMainActivity) context;
    }


    private void initRecyclerViewCustom() {
        getTextScale2(getContext());
        ArrayList<MyFont> fontValues = new ArrayList<>();

        // Header row with size 0 at index 0, so adapter position 0 is never a saved font.
        fontValues.add(new MyFont(0.0f, Constants.CUSTOM_HEADER, ""));
        ArrayList<MyFont> customFonts = PrefUtils.getCustomFonts(requireActivity());
        for (MyFont font : customFonts) {
            // One show event per saved font, size truncated to int: a size of 1.5 logs
            // "Customfont2_Listfont1_show".
            logEvent("Customfont2_Listfont" + (int) font.getFontSize() + "_show");
        }
        fontValues.addAll(customFonts);
        rvFontsCustom.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        adapterCustom = new CustomFontsAdapter(this);
        adapterCustom.setActivity(requireActivity(), getViewLifecycleOwner());
        adapterCustom.setFonts(fontValues);
        rvFontsCustom.setAdapter(adapterCustom);

    }

    @Override
    public void onDelete(final int position) {
        if (isDeleting) {
            return;
        }
        isDeleting = true;
        DeleteDialog.newInstance(new DeleteDialog.DeleteDialogListener() {
            @Override
            public void onDelete() {
                actionDeleteFont(position);
            }

            @Override
            public void onCancel() {
                isDeleting = false;
            }
        }).show(requireFragmentManager(), null);

    }

    private void actionDeleteFont(int position) {
        Log.d("delete", "actionDeleteFont: ");
        isDeleting = false;
        Log.d("delete", "actionDeleteFont1: ");
        // Works on a copy of the stored list. The offset is the number of extra adapter rows: with
        // the header plus 3 fonts the adapter has 4 items and the list 3, so adapter position 2
        // removes list index 1.
        ArrayList<MyFont> list = new ArrayList<>(PrefUtils.getCustomFonts(requireActivity()));
        // The adapter holds header rows in front of the saved fonts
        list.remove(position - (adapterCustom.getItemCount() - list.size()));
        PrefUtils.setCustomFonts(requireActivity(), list);
        // Runs after the index is computed, because deleting from the adapter first would change
        // getItemCount and shift the offset.
        adapterCustom.delete(position);
        Log.d("delete", "actionDeleteFont2: ");
        Toast.makeText(getLifecycleActivity(), "Deleted", Toast.LENGTH_SHORT).show();
        navController.navigate(R.id.action_listFontsFragment_to_deleteFragment);
        Log.d("delete", "actionDeleteFont3: ");
    }

    /**
     * Returns false within 1000 ms of the last accepted call without updating the time: accepted
     * at 5000, a call at 5600 is refused and one at 6100 passes.
     */
    boolean canTouch() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }




    @Override
    public void onApply(int position, int percent) {
        // Logged before the permission and tap checks, so it is logged even when nothing is
        // applied.
        logEvent("Customfont2_Listfont" + (int) adapterCustom.getFont(position).getFontSize() + "_apply_clicked");
        if (iMainActivity.checkSystemWritePermission()) {
            if (!canTouch()) {
                return;
            }
            showDialog();
            // Runs before postDelayed so myFont is already set when the callback reads it.
            setValue(position);
            if(PrefUtils.isNotificationOn(requireContext()))
            {
                createNotification();
            }


            // The size goes to the activity only when positive, so a font with size 0, such as the
            // header row, navigates without changing the scale.
            new Handler().postDelayed(() -> {
                goToSuccessFragment();
                if (myFont != null && myFont.getFontSize() > 0) {
                    iMainActivity.setFontSize(myFont.getFontSize());
                }
            }, 500);
        }

    }

    /**
     * Does the same as onApply without the permission check, tap guard, notification or delay;
     * percent is not used.
     */
    private void applyNewFont(int position, int percent) {
        setValue(position);

        goToSuccessFragment();
    }

    private void setValue(int position) {

        myFont = adapterCustom.getFont(position);
        // Static field on MainActivity, shared with code outside this fragment.
        MainActivity.setScaleFontSize = myFont.getFontSize();
        // Logs the scale times 100, truncated: 1.5 prints 150.
        Log.d("notificationA", myFont.getFontSize() + "createNotification1: " + (int) (MainActivity.setScaleFontSize*100));

        PrefUtils.setCurrentFont(requireActivity(), myFont);
    }

    private void goToSuccessFragment() {
        // An IllegalStateException from navigate is swallowed, leaving the user on this screen.
        try {
            navController.navigate(R.id.action_listFontsFragment_to_successFragment);
        } catch (IllegalStateException ignored) {
        }
    }
}
