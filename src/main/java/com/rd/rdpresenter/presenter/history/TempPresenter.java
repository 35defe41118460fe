/*
 * Reads one day's stored temperature records for the cached device and passes them to the view
 * twice, with the unit the caller chose. showTempData gets the list while it is being read, and
 * showTempChart gets it from the TempParentBean result in onComplete. TempParam carries both the
 * date and the unit into the callback, which takes a single parameter. syncTempData only asks the
 * watch to send its temperature history.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.TempParam;
import com.rd.rdpresenter.bean.TempParentBean;
import com.rd.rdpresenter.view.history.TempView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.List;

/**
 * Description:  体温
 */
public class TempPresenter extends BasePresenter<TempView, TempPresenter> {

    public TempPresenter(TempView view) {
        super(view);
    }


    public void syncTempData() {
        WatchSendUtils.queryHistoryTemp();
    }


    public void loadDayTemp(String ymd, UnitEnum unitEnum) {

        // Without a date nothing is read, and neither view method is called.
        if (StringUtils.isEmptyOrNull(ymd)) {
            LogUtils.logErrorMessage("oo- day isEmpty");
            return;
        }

        TempParam param = new TempParam();
        param.setValue(ymd);
        param.setUnit(unitEnum);
        RxUtils.runWithParam(new RxCallbackParam<TempParentBean, TempParam>() {
            @Override
            public TempParentBean doInBackground(TempParam param1) {


                List<TempBean> beans = WatchTempDB.getDayTempList(view.getBleSpUtils().getCacheDeviceMac(), param1.getValue());
                view.showTempData(beans, param1.getUnit());

                TempParentBean parentBean = new TempParentBean();
                parentBean.setBeans(beans);
                parentBean.setUnit(param1.getUnit());
                return parentBean;
            }

            @Override
            public void onComplete(TempParentBean result) {
                // If the view is gone the chart is skipped, but the list has already been handed
                // to showTempData.
                if (view == null) {
                    return;
                }
                view.showTempChart(result.getBeans(), result.getUnit());
            }
        }, param);


    }

    @Override
    public void onDestroy() {

    }
}
