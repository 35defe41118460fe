/*
 * View contract letting a presenter show a DrinkingBean reminder setting.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdpresenter.base.BaseView;

public interface DrinkingView extends BaseView {

    void showDrinkingReminder(DrinkingBean drinkingBean);

}
