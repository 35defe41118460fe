package com.rd.rdpresenter.view.login;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdutils.view.dlsidebar.AreaBean;

import java.util.List;

/**
 * @描述 国家区域选择页
 */
public interface CountryRegionView extends BaseView {
    /***
     * 显示国家集合
     *
     * @param areaBeanList 国家集合
     */
    void showAreas(List<AreaBean> areaBeanList);
}
