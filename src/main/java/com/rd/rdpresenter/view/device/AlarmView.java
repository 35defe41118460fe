/*
 * View contract letting a presenter show one ClockBean alarm setting.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdpresenter.base.BaseView;

public interface AlarmView extends BaseView {

    void showAlarmClock(ClockBean clockBean);
}
