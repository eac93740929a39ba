/*
 * Stand-in for Play Core in-app review: there is no store here; the review flow completes.
 */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
