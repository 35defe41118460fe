/*
 * Builds one day's BS summary for the cached device. loadDayData reads the day's rows and fills a
 * BSPartDayBean with the list plus min, max, average and sum, then shows it. The remaining methods
 * request calibration from the watch and send measurement bytes or calibration lists. The
 * aggregate helpers treat zero readings differently: maxWatchBs and sumWatchBs include them, while
 * averageWatchBs skips them.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.bean.history.BSPartDayBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.db.WatchBsDB;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BSDetailsView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.List;

public class BSDetailsPresenter extends BasePresenter<BSDetailsView, BSDetailsPresenter> {
    public BSDetailsPresenter(BSDetailsView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * A null or empty date returns silently. A day with no rows still shows a BSPartDayBean, with
     * none of its fields set.
     */
    public void loadDayData(String date) {
        if (StringUtils.isEmptyOrNull(date)) {
            return;
        }
        RxUtils.execute(new RxCallbackWithData<BSPartDayBean>() {
            @Override
            public BSPartDayBean doInBackground(String day) {
                BSPartDayBean bsPartDayBeans = new BSPartDayBean();
                List<BSBean> list = WatchBsDB.getDayBS(view.getBleSpUtils().getCacheDeviceMac(), day);
                if (list == null || list.isEmpty()) {
                } else {
                    // The minimum comes from a separate getDayBSFirst query rather than from
                    // minWatchBs, and is set only when that row's reading is above 0.
                    BSBean bsBean = WatchBsDB.getDayBSFirst(view.getBleSpUtils().getCacheDeviceMac(), day);
                    BSBean casBean = new BSBean();
                    casBean.setAddress(bsBean.getAddress());
                    if (bsBean.getWatchBs() > 0) {
                        bsPartDayBeans.setMinValue(bsBean.getWatchBs());
                    }
                    // showBSList runs from the background step, before onComplete shows the
                    // summary.
                    view.showBSList(list);
                    bsPartDayBeans.setBeanList(list);
                    // Each aggregate is passed through StringUtils.roundFloat with 1 as its second
                    // argument before being stored.
                    bsPartDayBeans.setMaxValue(StringUtils.roundFloat(maxWatchBs(list), 1));
                    bsPartDayBeans.setAverageValue(StringUtils.roundFloat(averageWatchBs(list), 1));
                    bsPartDayBeans.setSumValue(StringUtils.roundFloat(sumWatchBs(list), 1));
                }
                return bsPartDayBeans;
            }

            @Override
            public void onComplete(BSPartDayBean bsPartDayBeans) {
                view.showPartDay(bsPartDayBeans);
            }
        }, date);
    }

    /**
     * Starts from 0, so an empty list or one with no positive reading gives 0; for example,
     * readings 5.2, 7.8 and 6.1 give 7.8.
     */
    public final float maxWatchBs(List<BSBean> list) {
        float value = 0;

        for (int j = 0; j < list.size(); j++) {
            BSBean tempBean = list.get(j);
            if (tempBean.getWatchBs() > value) {
                value = tempBean.getWatchBs();
            }
        }
        return value;
    }

    /**
     * A value of 0 means nothing has been taken yet, so the first reading is taken and smaller
     * ones replace it. For example, 6.0, 5.0 and 7.0 give 5.0, and an empty list gives 0.
     */
    public final float minWatchBs(List<BSBean> list) {
        float value = 0;
        for (int j = 0; j < list.size(); j++) {
            BSBean tempBean = list.get(j);
            if (value == 0) {
                value = tempBean.getWatchBs();
            } else {
                if (tempBean.getWatchBs() < value) {
                    value = tempBean.getWatchBs();
                }
            }
        }
        return value;

    }

    /**
     * Only readings above 0 count, both in the total and in the divisor: 4.0, 0 and 6.0 give 10 /
     * 2 = 5.0. With no positive reading the float division is 0 / 0, which is NaN.
     */
    public final float averageWatchBs(List<BSBean> list) {
        float value = 0;
        int size = 0;
        for (int j = 0; j < list.size(); j++) {
            BSBean bean = list.get(j);
            if (bean.getWatchBs() > 0) {
                value += bean.getWatchBs();
                size++;
            }
        }
        return value / size;

    }

    /**
     * Adds every reading, zero or negative ones included, unlike averageWatchBs.
     */
    private float sumWatchBs(List<BSBean> list) {
        float value = 0;
        for (int j = 0; j < list.size(); j++) {
            value += list.get(j).getWatchBs();
        }
        return value;
    }

    /**
     * Requests the watch's BS calibration through RDNordicSendUtils rather than WatchSendUtils.
     */
    public void onResume() {
        RDNordicSendUtils.getBsCalibration();
    }

    /**
     * Hands the raw bytes on and returns WatchSendUtils.sendMeasureBs's result.
     */
    public boolean sendBsBytes(byte[] bytes) {
        return WatchSendUtils.sendMeasureBs(bytes);
    }

    /**
     * Same call as BSCalibrationPresenter.isCalibrationValid.
     */
    public boolean isCalibrationListValid(List<BSCalibrationBean> bsCalibrationBeans) {
        return WatchSendUtils.setBsCalibration(bsCalibrationBeans);
    }
}
