/*
 * Presenter for the activity-track GPS frequency screen: it reads the stored frequency setting off
 * the main thread and hands it to the view, asks the watch for its current frequency, and sends a
 * new frequency to the watch.
 */
package com.rd.rdpresenter.presenter.activitytrack;

import com.rd.rdbluetooth.bean.GpsTimeFrequencyBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.activitytrack.ActivityTrackSettingView;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

/**
 * 健身轨迹设置
 */

public class ActivityTrackSettingPresenter extends BasePresenter<ActivityTrackSettingView, ActivityTrackSettingPresenter> {
    public ActivityTrackSettingPresenter(ActivityTrackSettingView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 查询tracking frequency
     */
    public void resetGps() {
        // Only issues the query to the watch; any reply is handled elsewhere and is not returned
        // here.
        WatchSendUtils.queryGpsTimeFrequency();
    }


    public void loadTrackSetting() {
        RxUtils.executeWithData(new RxCallbackWithData<GpsTimeFrequencyBean>() {
            @Override
            public GpsTimeFrequencyBean doInBackground(String param) {
                return view.getBleSpUtils().getActivityTrackSetting();
            }

            @Override
            public void onComplete(GpsTimeFrequencyBean result) {
                // The view may be detached by the time the background read finishes, so the result
                // is dropped then.
                if (view != null) {
                    view.showGpsFrequency(result);
                }
            }
        }, "");
    }

    /**
     * 发送 Tracking frequency
     */
    public boolean sendTrackFrequency(GpsTimeFrequencyBean bean) {
        // Returns the send result from WatchSendUtils; this method does not store the setting
        // locally.
        return WatchSendUtils.setGpsTimeFrequency(bean);
    }

}
