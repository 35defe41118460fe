package com.rd.rdpresenter.view;

import com.rd.rdpresenter.base.BaseView;

/**
 * 启动界面View层接口
 */
public interface StartView extends BaseView{
}
