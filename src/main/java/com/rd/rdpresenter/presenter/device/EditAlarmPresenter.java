/*
 * Presenter for editing one alarm. In the background it checks whether the stored watch alarms
 * already contain one with the same weeks, hours and minutes, then passes that answer to the view.
 * It can also send a full alarm set to the watch.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.EditAlarmView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;

public class EditAlarmPresenter extends BasePresenter<EditAlarmView, EditAlarmPresenter> {
    public EditAlarmPresenter(EditAlarmView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    public void checkClockExists(ClockBean.clock clock) {
        RxUtils.executeWithParam(new RxCallbackParam<Boolean, ClockBean.clock>() {
            @Override
            public Boolean doInBackground(ClockBean.clock clock) {
                ArrayList<ClockBean.clock> clocks;
                clocks = view.getBleSpUtils().getWatchClock().getClocks();
                if (!clocks.isEmpty()) {
                    for (ClockBean.clock alarm : clocks) {
                        // A match needs all three fields to be equal when compared with ==. An
                        // alarm with the same hour and minute but a different weeks value does not
                        // match, so it yields false.
                        if (clock.getWeeks() == alarm.getWeeks() && clock.getHours() == alarm.getHours() && clock.getMinutes() == alarm.getMinutes()) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onComplete(Boolean result) {
                // True means a matching stored alarm was found; the view receives this flag
                // unchanged.
                view.setAlarmEnabled(result);
            }
        }, clock);
    }

    public boolean sendAlarm(ClockBean bean) {
        return WatchSendUtils.setClock(bean);
    }
}
