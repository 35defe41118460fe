/*
 * View contract letting a presenter show a NucleicAcidCodeBean on the screen.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdbluetooth.bean.NucleicAcidCodeBean;
import com.rd.rdpresenter.base.BaseView;

public interface NucleicAcidCodeView extends BaseView  {

    void showNucleicAcidCode(NucleicAcidCodeBean nucleicAcidCodeBean);

}
