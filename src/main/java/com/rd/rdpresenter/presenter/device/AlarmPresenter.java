/*
 * Presenter for the alarm list: it loads the stored watch alarms in the background and shows them,
 * and it sends an edited alarm set to the watch.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.AlarmView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class AlarmPresenter extends BasePresenter<AlarmView, AlarmPresenter> {
    public AlarmPresenter(AlarmView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    public void loadAlarm() {
        RxUtils.executeWithData(new RxCallbackWithData<ClockBean>() {
            @Override
            public ClockBean doInBackground(String param) {
                ClockBean bean = view.getBleSpUtils().getWatchClock();
                // With no stored alarms an empty ClockBean is returned instead of null, so the
                // view always receives an object.
                if (bean == null) {
                    bean = new ClockBean();
                }
                return bean;
            }

            @Override
            public void onComplete(ClockBean result) {
                // Skipped if the view was detached before the background read finished.
                if (view != null) {
                    view.showAlarmClock(result);
                }
            }
        }, "");

    }

    /**
     * Send only; this method does not save the alarms locally.
     */
    public boolean sendAlarm(ClockBean bean) {
        return WatchSendUtils.setClock(bean);
    }
}
