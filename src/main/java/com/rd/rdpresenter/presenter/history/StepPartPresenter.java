/*
 * Loads one day's step breakdown for the cached device and asks the watch to report its steps.
 * syncWatchData only sends the two watch queries. loadDaySteps reads the stored hourly split for
 * the given date, adds the day's first step record when the date is today, and hands the result to
 * the view's showStepPartDay.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.StepPartView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class StepPartPresenter extends BasePresenter<StepPartView, StepPartPresenter> {

    public StepPartPresenter(StepPartView view) {
        super(view);
    }

    /**
     * The watch replies are not handled here; only the two queries are sent.
     */
    public void syncWatchData() {
        WatchSendUtils.queryRealStep();
        WatchSendUtils.queryHistoryStep();
    }

    public void loadDaySteps(String ymd) {

        // An empty or null date is logged and dropped, so no query runs and the view is not
        // updated.
        if (StringUtils.isEmptyOrNull(ymd)) {
            LogUtils.logErrorMessage("oo- ymd isEmpty");
            return;
        }


        RxUtils.runWithData(new RxCallbackWithData<StepPartDayBean>() {

            @Override
            public StepPartDayBean doInBackground(String ymd) {


                StepPartDayBean beanDay = WatchStepDB.getHourStepPartOfDay(view.getBleSpUtils().getCacheDeviceMac(), ymd);
                // For today, merge in the first step record of the day
                if (DateUtils.isTodayString(ymd)) {
                    StepBean partFirstBean = WatchStepDB.getDayStepFirst(view.getBleSpUtils().getCacheDeviceMac(), ymd);
                    beanDay.mergeWatchStepByDay(partFirstBean);
                }


                return beanDay;
            }

            @Override
            public void onComplete(StepPartDayBean dayBean) {
                // If the view is gone or the query returned null, the screen is left unchanged.
                if (view == null || dayBean == null) {
                    return;
                }
                view.showStepPartDay(dayBean);
            }
        }, ymd);


    }


    @Override
    public void onDestroy() {

    }
}
