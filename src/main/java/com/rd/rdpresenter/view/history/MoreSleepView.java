package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 多日睡眠View
 */
public interface MoreSleepView extends BaseView {
}
