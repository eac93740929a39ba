/*
 * Holds one app-wide call log list, created lazily by the holder class on first getInstance.
 * getDataList returns that list itself, so every caller shares and mutates it.
 */
package com.ellaria.dial.services;

import com.ellaria.dial.models.CallLogModel;

import java.util.ArrayList;
import java.util.List;

public class DataRepository {
    private List<CallLogModel> dataList;

    private DataRepository() {
        dataList = new ArrayList<>();
    }

    public static DataRepository getInstance() {
        return DataRepository.InstanceHolder.instance;
    }

    public List<CallLogModel> getDataList() {
        return dataList;
    }


    private static final class InstanceHolder {
        static final DataRepository instance = new DataRepository();
    }
}
