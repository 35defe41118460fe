/*
 * View contract letting a presenter show a HandBrightBean setting on the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdpresenter.base.BaseView;

public interface HandBrightView extends BaseView {

    void showHandBright(HandBrightBean handBrightBean);

}
