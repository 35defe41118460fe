package com.rd.rdpresenter.view.dial;

import com.rd.rdpresenter.base.BaseView;

/**
 * 图片编辑背景界面
 */
public interface EditImgBackgroundView extends BaseView {

}
