package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 多日分段步数View
 */
public interface MoreStepPartView extends BaseView {

}
