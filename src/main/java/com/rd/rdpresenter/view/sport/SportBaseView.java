/*
 * A single callback delivers a loaded SportBean record to the implementer.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdpresenter.base.BaseView;

public interface SportBaseView extends BaseView {

    void onSportLoaded(SportBean sportBean);
}
