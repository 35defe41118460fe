/*
 * Loads one day's ECG records for a history list and asks the watch for its ECG history.
 * loadDayEcg queries WatchEcgDB by cached MAC and day inside RxUtils.runWithData and passes the
 * list to view.showEcgs on completion. sendEcgCommand only sends the history query to the watch.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.EcgHistoryView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心电历史
 */
public class EcgHistoryPresenter extends BasePresenter<EcgHistoryView, EcgHistoryPresenter> {
    public EcgHistoryPresenter(EcgHistoryView view) {
        super(view);
    }

    /**
     * 发送心电命令
     */
    public void sendEcgCommand() {
        WatchSendUtils.queryHistoryEcg();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载某天的心电列表
     */
    public void loadDayEcg(String day) {
        RxUtils.runWithData(new RxCallbackWithData<List<EcgBean>>() {
            @Override
            public List<EcgBean> doInBackground(String day) {
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<EcgBean> ecgBeans = WatchEcgDB.getDayEcgList(address, day);
                // A null or empty result is replaced by a new empty list, so showEcgs always
                // receives a non-null list.
                if (ecgBeans == null || ecgBeans.isEmpty()) return new ArrayList<>(1);
                return ecgBeans;
            }

            @Override
            public void onComplete(List<EcgBean> bean) {
                if (view != null) view.showEcgs(bean);
            }
        }, day);
    }
}
