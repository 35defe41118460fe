/*
 * Loads the medicine reminder settings on a background thread from the device preference store,
 * falling back to a default bean, and hands them to the view. The settings the user edits are then
 * pushed to the watch through sendTakeMedicine.
 */
package com.rd.rdpresenter.presenter.device;

import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.TakeMedicineView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

/**
 * 吃药提醒设置
 */
public class TakeMedicinePresenter extends BasePresenter<TakeMedicineView, TakeMedicinePresenter> {
    public TakeMedicinePresenter(TakeMedicineView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载用药提醒配置(从本地的sp查询，没有数据时使用默认配置)
     */
    public void loadTakeMedicine() {
        RxUtils.runAsync(new RxCallbackWithData<TakeMedicineBean>() {

            @Override
            public TakeMedicineBean doInBackground(String s) {
                //默认从本地的配置查询
                TakeMedicineBean bean = view.getBleSpUtils().getTakeMedicine();
                // A missing stored setting becomes a freshly constructed default bean, so
                // showTakeMedicine never receives null.
                return bean == null ? new TakeMedicineBean() : bean;
            }

            @Override
            public void onComplete(TakeMedicineBean bean) {
                if (view != null) {
                    view.showTakeMedicine(bean);
                }
            }
        }, "");
    }

    /**
     * 发送用药信息给手表
     */
    public boolean sendTakeMedicine(TakeMedicineBean takeMedicine) {
        // The boolean result is passed straight through from WatchSendUtils.setTakeMedicine.
        return WatchSendUtils.setTakeMedicine(takeMedicine);
    }
}
