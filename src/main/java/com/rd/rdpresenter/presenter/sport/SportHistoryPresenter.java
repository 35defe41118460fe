/*
 * Lists the sport history stored for the cached watch and can ask the watch to resend its history.
 * loadHistory reads WatchSportDB, keyed by the MAC in the view's BLE preferences, and hands the
 * list to SportHistoryView. resetWatchData only sends a query to the watch and does not reload the
 * list itself.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportHistoryView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class SportHistoryPresenter extends BasePresenter<SportHistoryView, SportHistoryPresenter> {
    public SportHistoryPresenter(SportHistoryView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }

    public void loadHistory() {
        RxUtils.executeWithData(new RxCallbackWithData<List<SportBean>>() {
            @Override
            public List<SportBean> doInBackground(String data) {
                // The string argument is ignored; the device MAC is read from the view when the
                // task runs.
                List<SportBean> historyData = WatchSportDB.getHistoryData(view.getBleSpUtils().getCacheDeviceMac());
                // A null result becomes an empty list, so showSportHistory never receives null.
                if(historyData ==null){
                    return new ArrayList<>(1);
                }
                return historyData;
            }

            @Override
            public void onComplete(List<SportBean> data) {
                if(view!=null){
                    view.showSportHistory(data);
                }
            }
        },"");
    }

    public void resetWatchData() {
        // Sends a history query to the watch; any refreshed data has to be loaded again through
        // loadHistory.
        WatchSendUtils.queryHistorySport();
    }
}
