/*
 * View contract letting a presenter display an AutoHeartBean setting on the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdpresenter.base.BaseView;

public interface AutoHeartView extends BaseView {

    void showAutoHeartSetting(AutoHeartBean autoHeartBean);

}
