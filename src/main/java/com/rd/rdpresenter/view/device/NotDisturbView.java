/*
 * View contract letting a presenter show a NoDisturbingBean setting on the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdpresenter.base.BaseView;

public interface NotDisturbView extends BaseView {

    void showNotDisturbSetting(NoDisturbingBean noDisturbingBean);
}
