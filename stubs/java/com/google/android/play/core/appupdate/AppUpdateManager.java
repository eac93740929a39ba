/*
 * Stand-in for Play Core in-app updates: there is no store here. See AppUpdateManager.
 */
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Answers that no update is available. Only code among the tests sets {@link #updateAvailable},
 * and then a flexible update is offered.
 */
public class AppUpdateManager {
    public static boolean updateAvailable = false;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(updateAvailable
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }
}
