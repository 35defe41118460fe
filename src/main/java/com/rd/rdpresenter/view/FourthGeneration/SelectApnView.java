/*
 * View contract through which a presenter hands the screen a list of ApnBean entries to show.
 */
package com.rd.rdpresenter.view.FourthGeneration;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface SelectApnView extends BaseView {

    public void showApnList(List<ApnBean> apnStr);
}
