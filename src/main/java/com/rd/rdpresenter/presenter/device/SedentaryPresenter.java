/*
 * Loads the saved sedentary settings for the view and saves edits both locally and to the device.
 * loadSedentary reads BLE preferences in the RxUtils doInBackground step and shows the result in
 * onComplete. saveAndSend writes the preferences first and then returns the send result from
 * WatchSendUtils.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.SedentaryView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

/**
 * 久坐
 */
public class SedentaryPresenter extends BasePresenter<SedentaryView, SedentaryPresenter> {
    public SedentaryPresenter(SedentaryView baseInterface) {
        super(baseInterface);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载久坐数据
     */
    public void loadSedentary() {
        RxUtils.execute(new RxCallbackWithData<SedentaryBean>() {
                      @Override
                      public SedentaryBean doInBackground(String s) {
                          // Unlike the nucleic acid code loader, the stored bean is passed on as
                          // is and is not replaced with a default.
                          return view.getBleSpUtils().getSedentary();
                      }

                      @Override
                      public void onComplete(SedentaryBean bean) {
                          // The view can be gone when loading completes; the update is then
                          // skipped.
                          if (view == null) return;
                          view.showSedentarySetting(bean);
                      }
                  },
                "");
    }


    public boolean saveAndSend(SedentaryBean bean) {
        // The save comes before the send and does not depend on its result.
        view.getBleSpUtils().saveSedentary(bean);
        return WatchSendUtils.setSedentary(bean);
    }
}
