package com.rd.rdpresenter.view.femalehealth;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 女性健康设置View
 */
public interface FemaleHealthSettingView extends BaseView {
}
