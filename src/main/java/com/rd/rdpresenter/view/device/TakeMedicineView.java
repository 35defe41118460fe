/*
 * View contract letting a presenter show a TakeMedicineBean setting on the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdpresenter.base.BaseView;

public interface TakeMedicineView extends BaseView {
    void showTakeMedicine(TakeMedicineBean takeMedicineBean);

}
