/*
 * Stand-in for Google Mobile Ads: there is no ad network here. See MobileAds.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Every load answers "no fill" through onAdFailedToLoad, posted to the main looper. Only code
 * among the tests sets {@link #serveAds}, and then a load answers with an ad instead.
 */
public class MobileAds {
    public static boolean serveAds = false;

    public static void initialize(Context context) {
    }

    /**
     * Answers a load later on the main looper, never inside the load call.
     */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serveAds) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        });
    }
}
