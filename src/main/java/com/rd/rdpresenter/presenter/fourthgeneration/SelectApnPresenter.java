/*
 * Supports choosing an APN. saveApn loads APN entries from the app's assets for the given MCC, MNC
 * and gsmRplmnsList on a background task. isApnValid returns the result of WatchSendUtils.setApn
 * for a chosen APN.
 */
package com.rd.rdpresenter.presenter.fourthgeneration;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.manager.ApnManager;
import com.rd.rdpresenter.view.FourthGeneration.SelectApnView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class SelectApnPresenter extends BasePresenter<SelectApnView, SelectApnPresenter> {

    public SelectApnPresenter(SelectApnView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void saveApn(String mcc, String mnc, String gsmRplmnsList) {
        // The asset load runs in doInBackground; onComplete does nothing, so the caller is never
        // told when loading has finished.
        RxUtils.execute(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String s) {
                ApnManager.getInstance().loadApnsFromAsset(view.getContext2(), mcc, mnc, gsmRplmnsList);
                return "";
            }

            @Override
            public void onComplete(String s) {

            }
        }, null);

    }

    /**
     * Same call as FourthGenerationPresenter.checkApn; the boolean comes straight from setApn.
     */
    public boolean isApnValid(ApnBean apnBean) {
        return WatchSendUtils.setApn(apnBean);
    }
}
