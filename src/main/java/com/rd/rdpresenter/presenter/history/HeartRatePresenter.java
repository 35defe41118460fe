/*
 * Loads one day's heart-rate readings for the cached device, drops non-positive values, and passes
 * the kept list to the view twice. It goes to showHeartRateChart from inside doInBackground and to
 * showHeartRates on completion. sendHeartRateCommand separately asks the watch for its heart-rate
 * history.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.HeartRateView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率
 */
public class HeartRatePresenter extends BasePresenter<HeartRateView, HeartRatePresenter> {
    public HeartRatePresenter(HeartRateView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载某天的心率数据
     */
    public void loadDayHeartRate(String unitDate) {
        // An empty or null date is logged and ignored, with no query and no view callback.
        if (StringUtils.isEmptyOrNull(unitDate)) {
            LogUtils.logErrorMessage("oo- day isEmpty");
            return;
        }
        RxUtils.runWithData(new RxCallbackWithData<List<HeartRateBean>>() {
            @Override
            public List<HeartRateBean> doInBackground(String unitDate) {
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<HeartRateBean> watchHeartRates = WatchHeartDB.getDayHeartRateList(address, unitDate);
                List<HeartRateBean> dropHeartRateLess = new ArrayList<>(1);
                //过滤小于等于0的值
                for (HeartRateBean heartRate : watchHeartRates) {
                    // Readings of 0 or below are skipped, so values 72, 0, -1 and 80 keep only 72
                    // and 80.
                    if (heartRate.getWatchHeartRate() <= 0) continue;
                    dropHeartRateLess.add(heartRate);
                }
                //图表
                view.showHeartRateChart(dropHeartRateLess);
                // The chart has already received this same filtered list before it is returned to
                // onComplete.
                return dropHeartRateLess;
            }

            @Override
            public void onComplete(List<HeartRateBean> bean) {
                if (view != null) view.showHeartRates(bean);
            }
        }, unitDate);
    }

    /**
     * 发送心率历史命令
     */
    public void sendHeartRateCommand() {
        WatchSendUtils.queryHistoryHeart();
    }
}
