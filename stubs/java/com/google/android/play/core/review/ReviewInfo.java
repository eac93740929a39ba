/*
 * Stand-in for Play Core in-app review: there is no store here; the review flow completes.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
