/*
 * Shows BO history. syncBloodOxygen asks the watch for its stored records. loadDayBO reads one
 * day's rows for the cached device MAC from the local database on a background task and passes
 * them to the view.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BOView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class BOPresenter extends BasePresenter<BOView, BOPresenter> {

    public BOPresenter(BOView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void syncBloodOxygen() {
        WatchSendUtils.queryHistoryBo();
    }

    /**
     * A null or empty date is logged and nothing is loaded.
     */
    public void loadDayBO(String date) {
        if (StringUtils.isEmptyOrNull(date)) {
            LogUtils.logErrorMessage("oo- day isEmpty");
            return;
        }
        RxUtils.execute(new RxCallbackWithData<List<BOBean>>() {
            @Override
            public List<BOBean> doInBackground(String day) {
                // Rows are scoped to the MAC cached for the current device, so another device's
                // records are not shown.
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<BOBean> list = WatchBoDB.getDayBO(address, day);
                // A non-empty list goes to showBOChart from inside the background step. An empty
                // or null result becomes an empty list, so showBOData never receives null.
                if (list == null || list.isEmpty()) {
                    list = new ArrayList<>(1);
                } else {
                    view.showBOChart(list);
                }
                return list;
            }

            @Override
            public void onComplete(List<BOBean> list) {
                if (view != null) {
                    view.showBOData(list);
                }
            }
        }, date);
    }
}
