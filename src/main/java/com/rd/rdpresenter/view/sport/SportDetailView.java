/*
 * Receives one SportBean whose details are to be shown.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdpresenter.base.BaseView;

public interface SportDetailView extends BaseView {

    void showSportDetail(SportBean sportBean);
}
