/*
 * View contract letting a presenter show a SedentaryBean setting on the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdpresenter.base.BaseView;

public interface SedentaryView extends BaseView {

    void showSedentarySetting(SedentaryBean sedentaryBean);

}
