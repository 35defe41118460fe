package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.NotDisturbView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class NotDisturbPresenter extends BasePresenter<NotDisturbView,NotDisturbPresenter> {


    public NotDisturbPresenter(NotDisturbView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }

    public void loadNoDisturbing() {
        RxUtils.executeWithData(new RxCallbackWithData<NoDisturbingBean>() {

            @Override
            public NoDisturbingBean doInBackground(String param) {
                return view.getBleSpUtils().getNoDisturbing();
            }

            @Override
            public void onComplete(NoDisturbingBean bean) {
                view.showNotDisturbSetting(bean);
            }
        }, "");
    }

    public boolean saveNoDisturbing(NoDisturbingBean bean) {
        view.getBleSpUtils().saveNoDisturbing(bean);
        return WatchSendUtils.setNoDisturbing(bean);
    }

}
