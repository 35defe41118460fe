/*
 * Keeps one lazily created MetSettingData list, starting empty, that callers read through the
 * getter and replace through the setter.
 */
package com.rd.tengfei.manager;

import com.rd.rdhttp.bean.other.MetSettingData;

import java.util.ArrayList;
import java.util.List;

public class MetSettingDataManager {

    public List<MetSettingData> settingDataList;
    public static MetSettingDataManager instance;

    public static MetSettingDataManager getInstance() {
        if (instance == null) {
            instance = new MetSettingDataManager();
        }
        return instance;
    }

    public MetSettingDataManager() {
        settingDataList = new ArrayList<>();
    }

    public List<MetSettingData> getSettingDataList() {
        return settingDataList;
    }

    public void setSettingDataList(List<MetSettingData> settingDataList) {
        // An empty list is ignored so the current list stays; a null argument throws
        // NullPointerException from size().
        if (settingDataList.size() > 0) {
            this.settingDataList = settingDataList;
        }
    }

}
