package com.ellaria.dial.services;

import androidx.lifecycle.ViewModel;

import com.ellaria.dial.models.CallLogModel;

import java.util.List;

/**
 * Keeps a call-log list across configuration changes; it is null until set.
 */
public class IndexViewModel extends ViewModel {
    private List<CallLogModel> myVariable;

    public List<CallLogModel> getMyVariable() {
        return myVariable;
    }

    public void setMyVariable(List<CallLogModel> myVariable) {
        this.myVariable = myVariable;
    }
}
