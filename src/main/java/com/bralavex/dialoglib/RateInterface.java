/*
 * Callback a rate dialog invokes once the user has rated.
 */
package com.bralavex.dialoglib;

/**
 * Told when the user rates from the rate dialog.
 */
public interface RateInterface {
    void onRate();
}
