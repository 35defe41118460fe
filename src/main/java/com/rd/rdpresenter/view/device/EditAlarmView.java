/*
 * View contract with one call that a presenter uses to pass an enabled flag to the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdpresenter.base.BaseView;

public interface EditAlarmView extends BaseView {
    void setAlarmEnabled(boolean isEnable);


}
