/*
 * Registers one back callback for a screen. On each press the screen decides whether it consumed
 * back; if not, the NavController goes back one destination.
 */
package ralretia.tech.bigfont.util;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

/**
 * Handles system back for a screen while its owner is started. The handler returns true when it
 * dealt with back; otherwise the navigation back stack is popped.
 */
public class BackPressed {
    public interface OnBack {
        boolean onBack();
    }

    public BackPressed(FragmentActivity activity, LifecycleOwner owner, NavController navController, OnBack onBack) {
        // Tied to owner, so the dispatcher skips it while the owner isn't started and removes it
        // once the owner is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(owner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A false result falls through to popping the back stack.
                if (!onBack.onBack()) {
                    navController.popBackStack();
                }
            }
        });
    }
}
