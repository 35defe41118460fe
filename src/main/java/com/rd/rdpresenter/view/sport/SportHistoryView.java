/*
 * Receives a list of SportBean records to show as the sport history.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface SportHistoryView extends BaseView {

    void showSportHistory(List<SportBean> sportBeans);
}
