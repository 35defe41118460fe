/*
 * Reads one day's breathing-training record for the view and pushes breathing settings and queries
 * to the watch. loadDayBreathe looks up the record by the cached device MAC and the date inside a
 * callback run by RxUtils.runWithData, then hands the result to view.showBreathe. saveBreatheSet
 * stores the settings locally before sending them, and stopBreathe sends the real-time and history
 * breathing queries.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BreatheView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

/**
 * 呼吸训练
 */
public class BreathePresenter extends BasePresenter<BreatheView, BreathePresenter> {
    public BreathePresenter(BreatheView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载某天的呼吸训练数据
     */
    public void loadDayBreathe(final String unitDate) {
        // An empty or null date is logged and skipped, so the view gets no callback.
        if (StringUtils.isEmptyOrNull(unitDate)) {
            LogUtils.logErrorMessage("oo- day isEmpty");
            return;
        }
        RxUtils.runWithData(new RxCallbackWithData<BreatheBean>() {
            @Override
            public BreatheBean doInBackground(String unitDate) {
                String address = view.getBleSpUtils().getCacheDeviceMac();
                BreatheBean watchBreathes = WatchBreatheDB.getDayBreathe(address, unitDate);
                // A missing record is replaced by a new BreatheBean, so showBreathe never receives
                // null.
                if (watchBreathes == null) return new BreatheBean();
                return watchBreathes;
            }

            @Override
            public void onComplete(BreatheBean bean) {
                if (view != null) view.showBreathe(bean);
            }
        }, unitDate);
    }

    /**
     * 保存设置
     */
    public void saveBreatheSet(BreatheSetBean breatheSet) {
        // Settings are cached in the view's BLE preferences first, then sent to the watch with
        // WatchSendUtils.setBreathe.
        view.getBleSpUtils().saveBreatheSet(breatheSet);
        WatchSendUtils.setBreathe(breatheSet);
    }

    /**
     * 停止呼吸训练
     */
    public void stopBreathe() {
        // Stopping sends the real-time breathing query, then the history query.
        WatchSendUtils.queryRealBreathe();
        WatchSendUtils.queryHistoryBreathe();
    }
}
