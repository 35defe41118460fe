package com.rd.rdpresenter.view.femalehealth;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 女性健康页View
 */
public interface FemaleHealthView extends BaseView {
    /***
     * 显示月经数据
     *
     * @param menstrualBean 月经数据
     */
    void showMenstrualData(MenstrualBean menstrualBean);
}
