/*
 * Loads one day's sleep record for the view's cached device MAC from WatchSleepDB through
 * RxUtils.execute and hands it to showSleepDay.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.SleepView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class SleepPresenter extends BasePresenter<SleepView, SleepPresenter> {
    public SleepPresenter(SleepView sleepView) {
        super(sleepView);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 本地数据库对应天数据
     */
    public void loadSleepDay(String dateTime) {
        // An empty or null date is logged and nothing is loaded.
        if (StringUtils.isEmptyOrNull(dateTime)) {
            LogUtils.logErrorMessage("oo- day isEmpty");
            return;
        }
        RxUtils.execute(new RxCallbackWithData<SleepDayBean>() {
            @Override
            public SleepDayBean doInBackground(String str) {
                // dateTime arrives as str, and the record is returned unchanged.
                return WatchSleepDB.getSleepOfDay(view.getBleSpUtils().getCacheDeviceMac(), str);
            }

            @Override
            public void onComplete(SleepDayBean data) {
                // The view may be gone when the result arrives; only then is the show skipped.
                if (view != null) {
                    view.showSleepDay(data);
                }
            }
        }, dateTime);
    }
}
