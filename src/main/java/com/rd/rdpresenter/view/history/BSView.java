package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 血糖页View
 */
public interface BSView extends BaseView {

}
