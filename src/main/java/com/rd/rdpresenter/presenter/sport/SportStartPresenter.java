/*
 * Drives a phone-tracked sport session. It classifies the connected watch, forwards live sport
 * data and stop status to the watch, and saves the session to the local database. saveSport copies
 * its arguments into a SportSaveParentBean and captures whether the sport is running. It then
 * writes through WatchSportDB inside an RxUtils task. It tells SportStartView only when the
 * session was running and isSaved was true.
 */
package com.rd.rdpresenter.presenter.sport;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.SportSaveParentBean;
import com.rd.rdpresenter.view.sport.SportStartView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.List;

public class SportStartPresenter extends BasePresenter<SportStartView, SportStartPresenter> {
    /**
     * Log prefix used by checkDevice.
     */
    public final String tag;
    public SportStartPresenter(SportStartView view) {
        super(view);
        tag = "SportStopPresenter";
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    /**
     * Checks run in order: a missing device event or BleBase stops with an error log, then only
     * the first matching chip family among Rtk, Mtk and JieLi is logged.
     */
    public void checkDevice(FragmentActivity activity) {
        if(view.getChangesDeviceEvent3() == null){
            LogUtils.logErrorMessage(tag+" init() Error! baseView.getDeviceEvent() == null");
            return;
        }
        BleBase bleBase = view.getChangesDeviceEvent3().getBleBase();
        if (bleBase == null) {
            LogUtils.logErrorMessage(tag+" init() Error! bleBase == null");
            return;
        }
        // Each family check returns right after its log, so later checks run only when earlier
        // ones do not match.
        if (bleBase.isRtkDevice()) {
            LogUtils.logDebug(tag+" init() NordicDevice");
            return;
        }
        if (bleBase.isMtkDevice()) {
            LogUtils.logDebug(tag+" init() MtkDevice");
            return;
        }
        if (bleBase.isJieLiDevice()) {
            LogUtils.logDebug(tag+" init() JieliDevice");
        }
    }

    public void sendSportData(int historyTotal,int type,PhoneSportBean dataEvent){
        // Passes the live totals straight to WatchSendUtils; nothing is stored or checked here.
        WatchSendUtils.sendSportData(historyTotal, type, dataEvent);
    }

    public void sendSportStatus(boolean isPower,int type,PhoneSportBean dataEvent){
        // isPower is forwarded unchanged to sendSportStop, along with the sport type and current
        // data.
        WatchSendUtils.sendSportStop(isPower, type, dataEvent);
    }

    /**
     * 保存运动
     */
    public void saveSport(int sportType, long startTime, int duration, SportDataEvent dataEvent, List<LatLng> pathPoints,boolean isSaved) {
        // Bundling the arguments in one bean lets them travel as the single parameter that
        // executeWithParam accepts.
        SportSaveParentBean bean=new SportSaveParentBean();
        bean.setSportType(sportType);
        bean.setStartTime(startTime);
        bean.setDuration(duration);
        bean.setDataEvent(dataEvent);
        bean.setPathPoints(pathPoints);
        bean.setSaved(isSaved);
        final boolean sportRunning = view.isSportRunning();

        RxUtils.executeWithParam(new RxCallbackParam<Boolean, SportSaveParentBean>() {
            @Override
            public Boolean doInBackground(SportSaveParentBean rxCallbackParam) {
                // The view state is read on the caller's thread, before the task starts.
                if (!sportRunning) {
                    // A session that is no longer running is not written, and returning FALSE
                    // keeps onSportStarted from firing.
                    return Boolean.FALSE;
                }
                SportDataEvent dataEvent=rxCallbackParam.getDataEvent();
                // Calorie is narrowed to float for the database call; the path points are stored
                // with the session as given.
                WatchSportDB.savePhoneSport(rxCallbackParam.getSportType(), rxCallbackParam.getStartTime(),
                        rxCallbackParam.getDuration(), dataEvent.getMile(), (float) dataEvent.getCalorie(),
                        dataEvent.getStep(), dataEvent.getCurrentSpeed(), dataEvent.getMaxCurrentSpeed(),
                        dataEvent.getAveCurrentSpeed(), dataEvent.getMinCurrentSpeed(),dataEvent.getMaxBp(),
                        dataEvent.getAveBp(), dataEvent.getMinBp(), rxCallbackParam.getPathPoints());
                // The return value is the caller's isSaved flag, not a result of the write. For
                // example, a running session with isSaved false is saved, but the view is not
                // notified.
                return rxCallbackParam.getSaved();
            }

            @Override
            public void onComplete(Boolean data) {
                // data is unboxed here, so the view is notified only for a TRUE result and only
                // while it is still attached.
                if (view != null && data) {
                    view.onSportStarted();
                }
            }
        },bean);
    }
    
}
