package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 心电页View
 */
public interface EcgView extends BaseView {
}
