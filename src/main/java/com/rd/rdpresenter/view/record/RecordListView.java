/*
 * Receives a list of RecordBean entries to display as the record list.
 */
package com.rd.rdpresenter.view.record;

import com.rd.rdbluetooth.bean.RecordBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface RecordListView extends BaseView {

    void showRecordList(List<RecordBean> list);
}
