/*
 * Keeps a call log list in a ViewModel so it outlives configuration changes; it is null until
 * setCallLogs is called.
 */
package com.ellaria.dial.services;

import androidx.lifecycle.ViewModel;

import com.ellaria.dial.models.CallLogModel;

import java.util.List;

public class IndexViewModel extends ViewModel {
    private List<CallLogModel> callLogs;

    public List<CallLogModel> getCallLogs() {
        return callLogs;
    }

    public void setCallLogs(List<CallLogModel> callLogs) {
        this.callLogs = callLogs;
    }
}
