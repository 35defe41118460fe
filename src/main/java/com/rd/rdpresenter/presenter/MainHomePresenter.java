/*
 * Loads one day of the current device's health records and hands each to the matching show method
 * on the view. Most loaders share one pattern through RxUtils.execute. doInBackground reads the
 * cached device MAC from the view's BleSpUtils and queries one table by MAC and date, swapping in
 * an empty bean when nothing is stored. onComplete then passes the result to the view. loadDayData
 * chooses which loaders to run from the device platform's feature flags, and handleMySqlEvent
 * reloads only the metric that a database-change state code names. startDeviceSync asks the watch
 * for live step and breathe values when the platform supports them.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdlitepal.db.WatchBsDB;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchMetDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.rdpresenter.view.MainHomeView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class MainHomePresenter extends BasePresenter<MainHomeView, MainHomePresenter> {
    public MainHomePresenter(MainHomeView view) {
        super(view);
    }

    /**
     * Does nothing when the event or its platform is null. The two queries are checked separately,
     * so a platform that supports both sends two requests in a row.
     */
    public void startDeviceSync(ChangesDeviceEvent channelEvent) {
        if (channelEvent != null && channelEvent.getDevicePlatform() != null) {
            if (channelEvent.getDevicePlatform().isStep()) {
                WatchSendUtils.queryRealStep();
            }
            if (channelEvent.getDevicePlatform().isBreathe()) {
                WatchSendUtils.queryRealBreathe();
            }
        }
    }


    /**
     * The answer comes straight from WatchSendUtils.watchSync().
     */
    public boolean canSyncDevice(ChangesDeviceEvent channelEvent) {
        return WatchSendUtils.watchSync();
    }


    /**
     * The date given to execute comes back as doInBackground's parameter. The MAC is read from the
     * view's BleSpUtils inside that step, so the view must still be set when the work runs.
     */
    public void loadBo(String date) {
        RxUtils.execute(new RxCallbackWithData<BOBean>() {
            @Override
            public BOBean doInBackground(String date) {
                BOBean bean = WatchBoDB.getDayBOFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                // With no stored reading for the day, a default-constructed BOBean is returned.
                // The view then gets a bean to show even on an empty day and must treat its
                // default field values as "no data".
                if (bean == null) {
                    bean = new BOBean();
                }
                return bean;
            }

            @Override
            public void onComplete(BOBean bean) {
                if (bean != null) {
                    view.showBloodOxygen(bean);
                }
            }
        }, date);

    }


    /**
     * Same pattern as loadBo: the first blood-pressure record for the device and date, or an empty
     * BPBean when there is none.
     */
    public void loadBp(String date) {
        RxUtils.execute(new RxCallbackWithData<BPBean>() {
            @Override
            public BPBean doInBackground(String date) {
                BPBean bean = WatchBpDB.getDayBPFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new BPBean();
                }
                return bean;
            }

            @Override
            public void onComplete(BPBean bean) {
                if (bean != null) {
                    view.showBloodPressure(bean);
                }
            }
        }, date);

    }


    /**
     * Same pattern, reading the day's breathe record through WatchBreatheDB.getDayBreathe, with an
     * empty BreatheBean as the fallback.
     */
    public void loadBreathe(String date) {
        RxUtils.execute(new RxCallbackWithData<BreatheBean>() {
            @Override
            public BreatheBean doInBackground(String date) {
                BreatheBean bean = WatchBreatheDB.getDayBreathe(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new BreatheBean();
                }
                return bean;
            }

            @Override
            public void onComplete(BreatheBean bean) {
                if (bean != null) {
                    view.showBreathe(bean);
                }
            }
        }, date);

    }


    /**
     * Same pattern for blood sugar, with an empty BSBean when the day has no record.
     */
    public void loadBs(String date) {
        RxUtils.execute(new RxCallbackWithData<BSBean>() {
            @Override
            public BSBean doInBackground(String date) {
                BSBean bean = WatchBsDB.getDayBSFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new BSBean();
                }
                return bean;
            }

            @Override
            public void onComplete(BSBean bean) {
                if (bean != null) {
                    view.showBloodSugar(bean);
                }
            }
        }, date);

    }


    /**
     * Three cases pick what is loaded. With no event, or with no platform from either source, a
     * fixed set of loaders runs. Otherwise each loader runs only when its feature flag is true.
     * Every loader is started on its own, so results can reach the view in any order.
     */
    public void loadDayData(String day, ChangesDeviceEvent channelEvent) {
        // With no event, eleven loaders run. loadEcg is not among them, so ECG only appears
        // through the isEcg flag further down.
        if (channelEvent == null) {
            loadStep(day);
            loadSleep(day);
            loadHeartRate(day);
            loadSports(day);
            loadBp(day);
            loadBo(day);
            loadTemp(day);
            loadBreathe(day);
            loadMenstrual();
            loadBs(day);
            loadMet(day);
            return;
        }

        //根据平台支持的功能加载数据显示
        DevicePlatform devicePlatform = BleSpUtils.getInstance().getDevicePlatform();
        // The platform saved in BleSpUtils takes precedence. The event's platform is used only
        // when nothing has been saved.
        if (devicePlatform == null) {
            devicePlatform = channelEvent.getDevicePlatform();
        }

        // When neither source gives a platform, the same eleven loaders run as in the no-event
        // case.
        if (devicePlatform == null) {
            loadStep(day);
            loadSleep(day);
            loadHeartRate(day);
            loadSports(day);
            loadBp(day);
            loadBo(day);
            loadTemp(day);
            loadBreathe(day);
            loadMenstrual();
            loadBs(day);
            loadMet(day);
            return;
        }

        // The flags are independent. For example, a platform where only isStep and isHeart are
        // true starts loadStep and loadHeartRate and nothing else.
        if (devicePlatform.isStep()) {
            loadStep(day);
        }
        if (devicePlatform.isSleep()) {
            loadSleep(day);
        }
        if (devicePlatform.isSports()) {
            loadSports(day);
        }
        if (devicePlatform.isHeart()) {
            loadHeartRate(day);
        }
        if (devicePlatform.isBp()) {
            loadBp(day);
        }
        if (devicePlatform.isBo()) {
            loadBo(day);
        }
        if (devicePlatform.isTemp()) {
            loadTemp(day);
        }

        if (devicePlatform.isBreathe()) {
            loadBreathe(day);
        }

        // This is the only path in loadDayData that loads ECG data.
        if (devicePlatform.isEcg()) {
            loadEcg(day);
        }

        // The menstrual data has no date, so it is the same for whatever day is shown.
        if (devicePlatform.isMenstrualCycle()){
            loadMenstrual();
        }

        if (devicePlatform.isBs()) {
            loadBs(day);
        }

        if (devicePlatform.isMet()) {
            loadMet(day);
        }
    }


    /**
     * Looks up the record with WatchEcgDB.getEcgToDate and falls back to an empty EcgBean,
     * following the same pattern as the other table loaders.
     */
    public void loadEcg(String date) {
        RxUtils.execute(new RxCallbackWithData<EcgBean>() {
            @Override
            public EcgBean doInBackground(String date) {
                EcgBean bean = WatchEcgDB.getEcgToDate(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new EcgBean();
                }
                return bean;
            }

            @Override
            public void onComplete(EcgBean bean) {
                if (bean != null) {
                    view.showEcg(bean);
                }
            }
        }, date);


    }

    /**
     * The data comes from getMenstrual on the view's BleSpUtils, not from a database table.
     * execute is given null, so doInBackground ignores its parameter. No default bean is swapped
     * in, so nothing is shown when getMenstrual returns null.
     */
    public void loadMenstrual() {
        RxUtils.execute(new RxCallbackWithData<MenstrualBean>() {
            @Override
            public MenstrualBean doInBackground(String s) {
                return view.getBleSpUtils().getMenstrual();
            }

            @Override
            public void onComplete(MenstrualBean bean) {
                if (bean!=null){
                    view.showMenstrual(bean);
                }
            }
        },null);

    }


    /**
     * Only the event's own platform is checked here; unlike loadDayData, the saved one is not
     * tried. With no platform the method returns without reloading. channelEvent and sqlEvent are
     * used without null checks, so both must be non-null.
     */
    public void handleMySqlEvent(ChangesDeviceEvent channelEvent, MySqlEvent sqlEvent, String day) {
        DevicePlatform devicePlatform = channelEvent.getDevicePlatform();
        if (devicePlatform == null) {
            return;
        }

        // Most metrics have two state codes that lead to the same loader. For example, 1004 and
        // 1005 both call loadHeartRate(day) when isHeart is true. Codes not listed, and codes for
        // features the platform lacks, do nothing.
        switch (sqlEvent.getState()) {
            case 1001: //步数
                if (devicePlatform.isStep()) {
                    LogUtils.logDebug("MainDeviceStateItem MainHomePresenter MySqlEvent.STATE_STEP---updateStep(day) 更新步数");
                    loadStep(day);
                } else {
                    LogUtils.logDebug("MainDeviceStateItem MainHomePresenter MySqlEvent.STATE_STEP---没有更新步数 ");
                }
                break;
            case 1003: //睡眠
                if (devicePlatform.isSleep()) {
                    loadSleep(day);
                }
                break;
            case 1015: //运动
                if (devicePlatform.isSports()) {
                    loadSports(day);
                }
                break;
            case 1004: //心率
                if (devicePlatform.isHeart()) {
                    loadHeartRate(day);
                }
                break;
            case 1005: //心率
                if (devicePlatform.isHeart()) {
                    loadHeartRate(day);
                }
                break;
            case 1006: //血压
                if (devicePlatform.isBp()) {
                    loadBp(day);
                }
                break;
            case 1007: //血压
                if (devicePlatform.isBp()) {
                    loadBp(day);
                }
                break;
            case 1008: //血氧
                if (devicePlatform.isBo()) {
                    loadBo(day);
                }
                break;
            case 1009: //血氧
                if (devicePlatform.isBo()) {
                    loadBo(day);
                }
                break;
            case 1011: //心电
                if (devicePlatform.isEcg()) {
                    loadEcg(day);
                }
                break;

            case 1012: //体温
                if (devicePlatform.isTemp()) {
                    loadTemp(day);
                }
                break;
            case 1013: //体温
                if (devicePlatform.isTemp()) {
                    loadTemp(day);
                }
                break;
            case 1016: //呼吸
                if (devicePlatform.isBreathe()) {
                    loadBreathe(day);
                }
                break;
            case 1017: //呼吸
                if (devicePlatform.isBreathe()) {
                    loadBreathe(day);
                }
                break;

            // For example, state 1018 on a platform where isBs and isMet are both true runs
            // loadBs(day) and then loadMet(day). If isBs is false, only the Met check applies.
            case 1018: //血糖
            case 1019: //血糖
                if (devicePlatform.isBs()) {
                    loadBs(day);
                }
                //无 break，继续处理 Met

            case 1020: //Met
                if (devicePlatform.isMet()) {
                    loadMet(day);
                }
                break;

            // Unlike the blood-sugar codes, 1021 reloads Met alone.
            case 1021: //Met
                if (devicePlatform.isMet()) {
                    loadMet(day);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Same pattern: the first heart-rate record for the device and date, or an empty
     * HeartRateBean.
     */
    public void loadHeartRate(String date) {
        RxUtils.execute(new RxCallbackWithData<HeartRateBean>() {
            @Override
            public HeartRateBean doInBackground(String date) {
                HeartRateBean bean = WatchHeartDB.getDayHeartRateFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new HeartRateBean();
                }
                return bean;
            }

            @Override
            public void onComplete(HeartRateBean bean) {
                if (bean != null) {
                    view.showHeartRate(bean);
                }

            }
        }, date);


    }

    /**
     * Same pattern: the first Met record for the day, or an empty MetBean.
     */
    public void loadMet(String date) {
        RxUtils.execute(new RxCallbackWithData<MetBean>() {
            @Override
            public MetBean doInBackground(String date) {
                MetBean bean = WatchMetDB.getDayMetFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new MetBean();
                }
                return bean;
            }

            @Override
            public void onComplete(MetBean bean) {
                if (bean != null) {
                    view.showMet(bean);
                }
            }
        }, date);

    }

    /**
     * Unlike the table loaders above, no default bean is swapped in here. onComplete checks that
     * the view is present rather than checking the result, so showSleepData receives whatever
     * getSleepOfDay returned.
     */
    public void loadSleep(String date) {
        RxUtils.execute(new RxCallbackWithData<SleepDayBean>() {
            @Override
            public SleepDayBean doInBackground(String date) {
                return WatchSleepDB.getSleepOfDay(view.getBleSpUtils().getCacheDeviceMac(), date);
            }

            @Override
            public void onComplete(SleepDayBean sleepDayBean) {
                if (view != null) {
                    view.showSleepData(sleepDayBean);
                }

            }
        }, date);

    }

    /**
     * Builds one SportParentBean from five lookups with the same MAC and date. Each lookup takes
     * the day's first record for a different sport mode. The mapping is week to Run, month to Go,
     * year to Cycling, daily to Mountaineering and total to IndoorRunning.
     */
    public void loadSports(String date) {
        RxUtils.execute(new RxCallbackWithData<SportParentBean>() {
            @Override
            public SportParentBean doInBackground(String date) {
                SportParentBean sportParentBean = new SportParentBean();
                sportParentBean.setWeekSport(WatchSportDB.getDaySportFirstByModel(view.getBleSpUtils().getCacheDeviceMac(), date, SportModelEnum.Run.value()));
                sportParentBean.setMonthSport(WatchSportDB.getDaySportFirstByModel(view.getBleSpUtils().getCacheDeviceMac(), date, SportModelEnum.Go.value()));
                sportParentBean.setYearSport(WatchSportDB.getDaySportFirstByModel(view.getBleSpUtils().getCacheDeviceMac(), date, SportModelEnum.Cycling.value()));
                sportParentBean.setDailySport(WatchSportDB.getDaySportFirstByModel(view.getBleSpUtils().getCacheDeviceMac(), date, SportModelEnum.Mountaineering.value()));
                sportParentBean.setTotalSport(WatchSportDB.getDaySportFirstByModel(view.getBleSpUtils().getCacheDeviceMac(), date, SportModelEnum.IndoorRunning.value()));
                return sportParentBean;
            }

            @Override
            public void onComplete(SportParentBean bean) {
                if (bean != null) {
                    view.showSportData(bean);
                }

            }
        }, date);


    }

    /**
     * Same pattern: the first step record for the day, or an empty StepBean so that the step
     * display always gets a bean.
     */
    public void loadStep(String date) {
        RxUtils.execute(new RxCallbackWithData<StepBean>() {
            @Override
            public StepBean doInBackground(String date) {
                StepBean bean = WatchStepDB.getDayStepFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new StepBean();
                }
                return bean;
            }

            @Override
            public void onComplete(StepBean bean) {
                if (bean != null) {
                    view.showStepData(bean);
                }

            }
        }, date);

    }


    /**
     * Same pattern: the first temperature record for the day, or an empty TempBean.
     */
    public void loadTemp(String date) {
        RxUtils.execute(new RxCallbackWithData<TempBean>() {
            @Override
            public TempBean doInBackground(String date) {
                TempBean bean = WatchTempDB.getDayTempFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                if (bean == null) {
                    bean = new TempBean();
                }
                return bean;
            }

            @Override
            public void onComplete(TempBean bean) {
                if (bean != null) {
                    view.showTemperature(bean);
                }

            }
        }, date);

    }

    @Override
    public void onDestroy() {

    }

}
