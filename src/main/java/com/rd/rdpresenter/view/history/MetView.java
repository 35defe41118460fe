package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 运动页View
 */
public interface MetView extends BaseView {
}
