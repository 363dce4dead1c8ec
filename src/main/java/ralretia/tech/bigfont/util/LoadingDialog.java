/*
 * Modal wait dialog that closes itself and then calls the listener. It closes either after a short
 * fixed delay or when the interstitial closes or fails to load.
 */
package ralretia.tech.bigfont.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralretia.ads.AdCallback;
import com.ralretia.ads.AdsController;

import ralretia.tech.bigfont.R;

/**
 * "Loading..." dialog shown while a change is applied. With showAd it loads an interstitial and
 * calls back once the ad is closed or failed to load; without, it calls back after a short wait.
 */
public class LoadingDialog extends DialogFragment {
    public interface LoadingListener {
        void onDone();
    }

    private LoadingListener listener;
    /**
     * Chosen in newInstance: true loads the ad, false only waits.
     */
    private boolean showAd;

    public static LoadingDialog newInstance(LoadingListener listener, boolean showAd) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.listener = listener;
        dialog.showAd = showAd;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not cancelable, so only done closes it.
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!showAd) {
            // Waits 500 ms, then calls done on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::done, 500);
            return;
        }
        // Marks an interstitial as in progress so the app-open ad waits; this class never clears
        // the flag.
        Constants.checkInter = true;
        AdsController.Companion.getInstance().loadAndShow("ADMOB_Apply_Interstitial", false, null, null, null,
                getLifecycle(), 15000, new AdCallback() {
                    @Override
                    public void onAdFailToLoad(@Nullable String id) {
                        // Both outcomes end the same way, so a failed ad never holds up the flow.
                        done();
                    }

                    @Override
                    public void onAdClose(@Nullable String id) {
                        done();
                    }
                });
    }

    private void done() {
        // The ad callback or the delayed post may arrive after the dialog was removed; then
        // nothing happens and the listener isn't called.
        if (!isAdded()) {
            return;
        }
        // Uses the state-loss variant because the callback may arrive after the activity saved its
        // state, when a plain dismiss would throw.
        dismissAllowingStateLoss();
        // Null when the dialog comes from BaseFragmentNew.showDialog.
        if (listener != null) {
            listener.onDone();
        }
    }
}
