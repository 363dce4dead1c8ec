/*
 * Lists seven fixed scales. When one is applied, it is saved, written as the system font scale and
 * optionally posted as a notification, and the app moves to the success screen. The host activity,
 * reached through IMainActivity, does the permission check and the system write.
 */
package ralretia.tech.bigfont.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralretia.tech.bigfont.IMainActivity;
import ralretia.tech.bigfont.MainActivity;
import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.adapters.FontsAdapter;
import ralretia.tech.bigfont.models.MyFont;
import ralretia.tech.bigfont.util.Constants;
import ralretia.tech.bigfont.util.PrefUtils;

/**
 * Home's first tab: a fixed set of recommended scales, each applied with one tap.
 */
public class RecommendSizeFragment extends BaseFragmentNew implements FontsAdapter.FontsAdapterListener {
    /**
     * Ascending, so the list reads from smallest to largest; each becomes a scale of percent /
     * 100.
     */
    private static final int[] PERCENTS = {85, 100, 115, 130, 150, 170, 200};
    private IMainActivity iMainActivity;
    private FontsAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host doesn't implement IMainActivity.
        iMainActivity = (IMainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_size, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<MyFont> fonts = new ArrayList<>();
        for (int percent : PERCENTS) {
            // For 115 this gives scale 1.15 and the label "115%". DEFAULT_FONT_SIZE hides the
            // delete button.
            fonts.add(new MyFont(percent / 100f, Constants.DEFAULT_FONT_SIZE, percent + "%"));
        }
        adapter = new FontsAdapter(this);
        adapter.setFonts(fonts);
        RecyclerView recyclerView = view.findViewById(R.id.rv_fonts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Recommended rows have their delete button hidden, so these rows never call this.
     */
    @Override
    public void onDelete(int position) {
    }

    @Override
    public void onApply(int position, int percent) {
        // Without permission, the settings screen opens and this tap is dropped; the user taps
        // again after granting it.
        if (!iMainActivity.checkSystemWritePermission()) {
            return;
        }
        MyFont font = adapter.getFont(position);
        logEvent("Recommendfont2_" + percent + "_apply_clicked");
        // Set before createNotification, which reads it for the notification text; the success
        // screen shows it too.
        MainActivity.setScaleFontSize = font.getFontSize();
        PrefUtils.setCurrentFont(requireActivity(), font);
        iMainActivity.setFontSize(font.getFontSize());
        if (PrefUtils.isNotificationOn(requireContext())) {
            createNotification();
        }
        // The success screen is reached whether or not the notification is on.
        navController.navigate(R.id.action_listFontsFragment_to_successFragment);
    }
}
