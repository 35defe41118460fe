/*
 * Loads one stored sport record by its id and shows it in SportDetailView. The WatchSportDB lookup
 * runs in an RxUtils task's doInBackground. onComplete forwards the record, without a null check,
 * only while the view is still attached.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportDetailView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

public class SportDetailPresenter extends BasePresenter<SportDetailView, SportDetailPresenter> {
    public SportDetailPresenter(SportDetailView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }

    public void loadSportDetail(int sportId) {
        RxUtils.executeWithParam(new RxCallbackParam<SportBean, Integer>() {
            @Override
            public SportBean doInBackground(Integer id) {
                // The int id is boxed to Integer so it can travel through the task as its
                // parameter.
                return WatchSportDB.getSportBeanForId(id);
            }

            @Override
            public void onComplete(SportBean bean) {
                if(view!=null){
                    view.showSportDetail(bean);
                }
            }

        },sportId);
    }

}
