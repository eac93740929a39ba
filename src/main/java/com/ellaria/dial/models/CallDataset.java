/*
 * Stores Call objects in a static map keyed by each call's hashCode, so getCall can look a call up
 * by that int. Building an instance replaces the shared map with an empty one.
 */
package com.ellaria.dial.models;

import android.telecom.Call;

import java.util.HashMap;

public class CallDataset {
    public static HashMap<Integer, Call> callMap = new HashMap<Integer, Call>();

    public CallDataset() {
        this.callMap = new HashMap<>();
    }

    public void addCall(Call call) {
        int key = call.hashCode();
        callMap.put(key, call);

    }

    public static Call getCall(int key) {
        return callMap.get(key);
    }
}
