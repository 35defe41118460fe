/*
 * Reads the BS calibration list cached in the Bluetooth preferences on a background task and shows
 * it. It also sends an edited list to the watch, returning the result of
 * WatchSendUtils.setBsCalibration.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.BSCalibrationView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.List;

public class BSCalibrationPresenter extends BasePresenter<BSCalibrationView, BSCalibrationPresenter> {
    public BSCalibrationPresenter(BSCalibrationView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    public void loadCalibration() {
        // The empty string is only the argument handed to doInBackground, which ignores it.
        RxUtils.execute(new RxCallbackWithData<List<BSCalibrationBean>>() {
            @Override
            public List<BSCalibrationBean> doInBackground(String o) {
                return view.getBleSpUtils().getBSCalibration();
            }

            @Override
            public void onComplete(List<BSCalibrationBean> bsCalibrationBeans) {
                // Whatever getBSCalibration returned is passed to the view unchanged.
                view.showCalibrations(bsCalibrationBeans);
            }
        }, "");
    }

    public boolean isCalibrationValid(List<BSCalibrationBean> bsCalibrationBeans) {
        return WatchSendUtils.setBsCalibration(bsCalibrationBeans);
    }
}
