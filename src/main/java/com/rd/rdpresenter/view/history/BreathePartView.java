package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 呼吸分段数据View
 */
public interface BreathePartView extends BaseView {

}
