/*
 * Builds one day's MET detail for the cached device: the per-period parts from WatchMetDB, their
 * total and an average per part. For today's date only, it compares the day's first MET record
 * with the parts total and prepends a part for any positive gap. It then uses the first record's
 * value as the total. Results reach the view through showMetParts inside the background callback
 * and through showMetPartDay on completion.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.history.MetPartDayBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdlitepal.db.WatchMetDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.MetDetailsView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MET
 */
public class MetDetailsPresenter extends BasePresenter<MetDetailsView, MetDetailsPresenter> {
    public MetDetailsPresenter(MetDetailsView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 天明细
     */
    public void loadDayMet(final String unitDate) {
        // An empty or null date returns without any query or view callback.
        if (StringUtils.isEmptyOrNull(unitDate)) return;
        RxUtils.runWithData(new RxCallbackWithData<MetPartDayBean>() {
            @Override
            public MetPartDayBean doInBackground(String unitDate) {
                MetPartDayBean metDayBean = new MetPartDayBean();
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<MetPartBean> watchMets = WatchMetDB.getDayForMetData(address, unitDate);
                // A null result becomes an empty list, so the summing loop and the later add(0, …)
                // both work.
                if (watchMets == null) watchMets = new ArrayList<>();
                float downSum = 0;
                //1、计算明细合计
                for (MetPartBean partBean : watchMets) {
                    downSum += partBean.getWatchMet();
                }
                //2、当天补上首条记录与明细合计的差值
                if (unitDate.equals(DateUtils.getTodayDate())) {//当天
                    MetBean firstMet = WatchMetDB.getDayMetFirst(view.getBleSpUtils().getCacheDeviceMac(), unitDate);
                    if (firstMet != null) {
                        float firstValue = firstMet.getWatchMet();
                        // For example, parts summing to 30 and a first record of 50 give a gap of
                        // 20. That gap is inserted at the front as a part timed from the first
                        // record's date-hour, and the total becomes 50.
                        float first = firstValue - downSum;//增加的出来
                        if (first > 0) {
                            MetPartBean partBean = new MetPartBean();
                            partBean.setAddress(firstMet.getAddress());
                            partBean.setWatchMet(first);
                            partBean.setWatchDate(DateUtils.parseDateHourMillis(DateUtils.formatDateHour(firstMet.getWatchDate())));
                            watchMets.add(0, partBean);
                        }
                        // The first record's value becomes the total even when the gap is zero or
                        // negative. A first record of 25 against parts of 30 reports 25 with no
                        // extra part.
                        downSum = firstValue;
                    } else downSum = 0;//没有第一笔得不到统计值
                }
                // With a total of 0 or less, the bean is returned empty and showMetParts is not
                // called.
                if (downSum > 0) {
                    view.showMetParts(watchMets);
                    metDayBean.setPartBeans(watchMets);
                    metDayBean.setFirstValue(StringUtils.roundFloat(downSum, 1));
                    // First value holds the total and sum value holds the total divided by the
                    // part count, so 50 over 3 parts gives 16.7. The list can't be empty here,
                    // because a positive total comes either from parts or, for today with no
                    // parts, from a first value that also adds a part.
                    metDayBean.setSumValue(StringUtils.roundFloat(downSum / watchMets.size(), 1));//平均
                }
                return metDayBean;
            }

            @Override
            public void onComplete(MetPartDayBean bean) {
                if (bean != null) {
                    view.showMetPartDay(bean);
                }
            }
        }, unitDate);
    }
}
