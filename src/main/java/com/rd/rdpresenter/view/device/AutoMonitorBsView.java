/*
 * View contract through which a presenter displays an AutoMonitorBsBean configuration on the
 * screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.AutoMonitorBsBean;
import com.rd.rdpresenter.base.BaseView;

public interface AutoMonitorBsView extends BaseView {

    void showAutoMonitorBs(AutoMonitorBsBean autoMonitorBsBean);

}
