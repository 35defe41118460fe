/*
 * Loads the best stored phone sport record for a given sport type and passes it to SportBaseView.
 * The database read happens in the doInBackground step of an RxUtils task. The result is delivered
 * only while the view is still attached.
 */
package com.rd.rdpresenter.presenter.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.sport.SportBaseView;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

public class SportBasePresenter  extends BasePresenter<SportBaseView, SportBasePresenter>  {
    public SportBasePresenter(SportBaseView view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }

    public void loadSportData(int sportType) {
        RxUtils.executeWithParam(new RxCallbackParam<SportBean, Integer>() {
            @Override
            public SportBean doInBackground(Integer type) {
                // The sport type is passed as the model argument, and the result goes to
                // onSportLoaded with no null check.
                return WatchSportDB.getPhoneSportBestByModel(type);
            }

            @Override
            public void onComplete(SportBean result) {
                if(view!=null){
                    view.onSportLoaded(result);
                }
            }
        }, sportType);
    }
}
