/*
 * View contract through which a presenter shows a GpsTimeFrequencyBean setting on the screen.
 */
package com.rd.rdpresenter.view.activitytrack;

import com.rd.rdbluetooth.bean.GpsTimeFrequencyBean;
import com.rd.rdpresenter.base.BaseView;

public interface ActivityTrackSettingView extends BaseView {

    void showGpsFrequency(GpsTimeFrequencyBean bean);
}
