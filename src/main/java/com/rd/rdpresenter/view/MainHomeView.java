/*
 * View contract for the home page. A presenter pushes one record per metric, and each method takes
 * a single bean of its own type: table beans, a sleep history bean, a menstrual bean and a
 * presenter-built SportParentBean.
 */
package com.rd.rdpresenter.view;

import com.rd.rdbluetooth.bean.MenstrualBean;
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
import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.SportParentBean;

public interface MainHomeView extends BaseView {

    void showBloodPressure(BPBean data);

    void showStepData(StepBean stepBean);

    /**
     * Unlike the other methods, this one takes a bean from the presenter's own bean package rather
     * than a stored table row.
     */
    void showSportData(SportParentBean sportParentBean);

    void showBloodOxygen(BOBean vo);

    void showTemperature(TempBean tempBean);

    void showHeartRate(HeartRateBean heartRateBean);

    void showSleepData(SleepDayBean sleepDayBean);

    void showBreathe(BreatheBean data);

    void showEcg(EcgBean data);

    void showMenstrual(MenstrualBean data);

    void showBloodSugar(BSBean vo);

    void showMet(MetBean data);

}
