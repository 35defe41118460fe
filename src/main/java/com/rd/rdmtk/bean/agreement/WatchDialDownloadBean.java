package com.rd.rdmtk.bean.agreement;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A dial push reply (RET 80, 81 or 82): the comma fields of the reply, with the command word at
 * index 0, the reply code at index 2 and the result flag last, as MtkWatchDial reads them.
 */
public class WatchDialDownloadBean extends MtkBean {
    public ArrayList<String> dataList = new ArrayList<>();

    public WatchDialDownloadBean() {
        super(MtkBeanEnum.WatchDialDownload);
    }

    public void parse(String[] array) {
        dataList = new ArrayList<>(Arrays.asList(array));
    }

    public ArrayList<String> getDataList() {
        return dataList;
    }
}
