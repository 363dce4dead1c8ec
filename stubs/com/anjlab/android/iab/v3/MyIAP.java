// Stand-in for the in-app billing library (a billing service can't be had here). It answers
// unpaid: nothing is purchased and a purchase does not go through. Only a test's own call to
// setPurchasedForTest makes a product owned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MyIAP {
    public interface PurchasedListener {
        void onResult(List<String> purchased);
    }

    private static MyIAP instance;
    private final List<String> purchased = new ArrayList<>();

    public static MyIAP getInstance() {
        if (instance == null) {
            instance = new MyIAP();
        }
        return instance;
    }

    public void init(Activity activity) {
    }

    /** Reports the ids of the owned products, on the main thread. */
    public void getListPurchased(PurchasedListener listener) {
        List<String> owned = new ArrayList<>(purchased);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(owned));
    }

    /** Tries to buy sku; the payment never goes through, so the owned list comes back as it was. */
    public void purchase(Activity activity, String sku, PurchasedListener listener) {
        getListPurchased(listener);
    }

    /** For tests only: marks the given products as owned. */
    public void setPurchasedForTest(List<String> skus) {
        purchased.clear();
        purchased.addAll(skus);
    }
}
