/*
 * Builds an ECG report for one date. It looks up the ECG record stored for that date and device,
 * parses its JSON sample list with Gson and splits the samples into segmentCount equal rows for
 * drawing. The work runs in the RxUtils callback, and the EcgReportBean goes to view.showEcgReport
 * on completion. With no record, the bean is returned without an ECG bean or points.
 */
package com.rd.rdpresenter.presenter.history;

import com.google.gson.Gson;
import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.EcgReportBean;
import com.rd.rdpresenter.view.history.EcgReportView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心电报告
 */
public class EcgReportPresenter extends BasePresenter<EcgReportView, EcgReportPresenter> {
    /**
     * Number of rows the samples are split into; every row gets the same length.
     */
    public final int segmentCount = 7;

    public EcgReportPresenter(EcgReportView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载心电报告
     */
    public void loadEcgReport(final String unitDate) {
        RxUtils.runWithData(new RxCallbackWithData<EcgReportBean>() {
            @Override
            public EcgReportBean doInBackground(String unitDate) {
                EcgReportBean reportBean = new EcgReportBean();
                String address = view.getBleSpUtils().getCacheDeviceMac();
                EcgBean ecg = WatchEcgDB.getEcgToDate(address, unitDate);
                List<int[]> points = new ArrayList<>(1);
                // With no stored record, the empty list created above is never attached and the
                // bean carries no ECG data.
                if (ecg != null) {
                    reportBean.setEcgBean(ecg);
                    EcgDataBean dataBean = new Gson().fromJson(ecg.getEcgDataJson(), EcgDataBean.class);
                    ArrayList<Integer> ecgValues = dataBean.getEcgValues();
                    if (!ecgValues.isEmpty()) {
                        // Row length is the sample count divided by 7, rounded down, so trailing
                        // samples are dropped. For example, 100 samples give rows of 14, using 98
                        // and ignoring the last 2. Fewer than 7 samples give seven empty rows.
                        int pointCount = (int) Math.floor(ecgValues.size() / (segmentCount * 1d));
                        for (int i = 0; i < segmentCount; i++) {
                            int[] point = new int[pointCount];
                            for (int j = 0; j < pointCount; j++) {
                                // Row i takes the contiguous slice starting at i * pointCount, so
                                // the highest index read is segmentCount * pointCount - 1, which
                                // is always within the list.
                                int index = i * pointCount + j;
                                int ecgValue = ecgValues.get(index);
                                point[j] = ecgValue;
                            }
                            points.add(point);
                        }
                        reportBean.setEcgPoints(points);
                    }
                }
                return reportBean;
            }

            @Override
            public void onComplete(EcgReportBean reportBean) {
                if (view != null) view.showEcgReport(reportBean);
            }
        }, unitDate);
    }
}
