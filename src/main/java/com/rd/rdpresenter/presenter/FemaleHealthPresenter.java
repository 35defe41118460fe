/*
 * Reads the stored menstrual record through the view's BLE preferences and hands it back to the
 * view. loadMenstrualData is the only entry point, and the presenter keeps no state of its own.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.femalehealth.FemaleHealthView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class FemaleHealthPresenter extends BasePresenter<FemaleHealthView, FemaleHealthPresenter> {

    public FemaleHealthPresenter(FemaleHealthView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {
    }

    public void loadMenstrualData() {
        // The read happens in doInBackground and the result arrives in onComplete; this callback
        // does not use the null execute argument.
        RxUtils.execute(new RxCallbackWithData<MenstrualBean>() {
            @Override
            public MenstrualBean doInBackground(String cmd) {
                return view.getBleSpUtils().getMenstrual();
            }

            @Override
            public void onComplete(MenstrualBean data) {
                // A null record is skipped, so the view keeps what it already shows.
                if (data != null) {
                    view.showMenstrualData(data);
                }
            }
        }, null);
    }

}
