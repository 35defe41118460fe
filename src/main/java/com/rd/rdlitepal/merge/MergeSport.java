/*
 * Merges workout records, routing them by device type. Phone-recorded sessions are handed to
 * WatchSportDB.savePhoneSport. Sessions from other devices are upserted into one row per address,
 * watch date, sport mode and device type. mergeSportList runs each record through this routing in
 * list order.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;

import java.util.List;

public class MergeSport {

    public final void mergeSport(SportBean sportBean) {
        String address = sportBean.getAddress();
        long watchDate = sportBean.getWatchDate();
        int sportMode = sportBean.getSportMode();
        int devicesType = sportBean.getDevicesType();
        // The phone branch passes the LatLng list but not dataText or the heart-rate summaries.
        // Those are written only in the device branch, which in turn never stores the LatLng list.
        if(devicesType == WatchSportDB.DEVICES_TYPE_PHONE){
            WatchSportDB.savePhoneSport(sportBean.getSportMode(),sportBean.getWatchDate(),sportBean.getSportTime(),sportBean.getDistance(),
                    sportBean.getCalorie(),sportBean.getStep(),sportBean.getmCurrentSpeed(),sportBean.getMaxCurrentSpeed(), sportBean.getAveCurrentSpeed(),
                    sportBean.getMinCurrentSpeed(),sportBean.getMaxBp(),sportBean.getAveBp(),sportBean.getMinBp(),sportBean.getLatLngList());
        }else {
            // The lookup key has four parts, so the same date with a different sport mode or
            // device type yields a separate row.
            SportBean localSport = WatchSportDB.getDaySportByModelType(address, watchDate, sportMode,devicesType);
            if (localSport == null) {
                localSport = new SportBean();
                localSport.setAddress(address);
                localSport.setDevicesType(devicesType);
                localSport.setWatchDate(sportBean.getWatchDate());
            }
            // All metrics, including the sport mode, are overwritten from the incoming record with
            // no comparison, so the last record merged for a key wins.
            localSport.setDataText(sportBean.getDataText());
            localSport.setDistance(sportBean.getDistance());
            localSport.setSportMode(sportBean.getSportMode());
            localSport.setSportTime(sportBean.getSportTime());
            localSport.setCalorie(sportBean.getCalorie());
            localSport.setStep(sportBean.getStep());
            localSport.setmCurrentSpeed(sportBean.getmCurrentSpeed());
            localSport.setMaxCurrentSpeed(sportBean.getMaxCurrentSpeed());
            localSport.setMinCurrentSpeed(sportBean.getMinCurrentSpeed());
            localSport.setAveCurrentSpeed(sportBean.getAveCurrentSpeed());
            localSport.setMaxHeartRate(sportBean.getMaxHeartRate());
            localSport.setMinHeartRate(sportBean.getMinHeartRate());
            localSport.setAveHeartRate(sportBean.getAveHeartRate());
            localSport.setMaxBp(sportBean.getMaxBp());
            localSport.setMinBp(sportBean.getMinBp());
            localSport.setAveBp(sportBean.getAveBp());
            localSport.saveToDate();
        }
    }


    public final void mergeSportList(List<SportBean> sportBeanList) {
        if (sportBeanList != null && !sportBeanList.isEmpty()) {
            for (SportBean sportBean : sportBeanList) {
                mergeSport(sportBean);
            }
        }
    }

}
