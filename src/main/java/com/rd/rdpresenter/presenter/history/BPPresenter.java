/*
 * Shows BP history. syncBloodPressure asks the watch for its stored records. loadDayBP reads one
 * day's rows for the cached device MAC from the local database on a background task and passes
 * them to the view.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BPView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class BPPresenter extends BasePresenter<BPView, BPPresenter> {

    public BPPresenter(BPView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void syncBloodPressure() {
        WatchSendUtils.queryHistoryBp();
    }


    /**
     * A null or empty date is logged and nothing is loaded.
     */
    public void loadDayBP(String date) {
        if (StringUtils.isEmptyOrNull(date)) {
            LogUtils.logErrorMessage("oo- day isEmpty");
            return;
        }
        RxUtils.execute(new RxCallbackWithData<List<BPBean>>() {
            @Override
            public List<BPBean> doInBackground(String day) {
                // Rows are scoped to the MAC cached for the current device, so another device's
                // records are not shown.
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<BPBean> list = WatchBpDB.getDayBP(address, day);
                // A non-empty list goes to showBPChart from inside the background step. An empty
                // or null result becomes an empty list, so showBPData never receives null.
                if (list == null || list.isEmpty()) {
                    list = new ArrayList<>(1);
                } else {
                    view.showBPChart(list);
                }
                return list;
            }

            @Override
            public void onComplete(List<BPBean> list) {
                if (view != null) {
                    view.showBPData(list);
                }
            }
        }, date);

    }
}
