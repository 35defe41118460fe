/*
 * View contract whose one added call lets a presenter toggle the screen's save control.
 */
package com.rd.rdpresenter.view;

import com.rd.rdpresenter.base.BaseView;

public interface EditTakeMedicineView extends BaseView {
    void setSaveEnabled(boolean isEnable);

}
