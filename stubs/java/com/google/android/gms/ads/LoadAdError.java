/*
 * Stand-in for Google Mobile Ads: there is no ad network here. See MobileAds.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
