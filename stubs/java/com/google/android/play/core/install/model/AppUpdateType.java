/*
 * Stand-in for Play Core in-app updates: there is no store here. See AppUpdateManager.
 */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
}
