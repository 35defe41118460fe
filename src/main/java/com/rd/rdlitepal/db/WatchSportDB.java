/*
 * Stores and queries sport sessions and their GPS track points through LitePal. Phone-recorded
 * sessions are stored under the fixed PHONE_ADDRESS with devicesType 0. Most read methods match
 * either the given device address or that phone address, so one result mixes watch and phone
 * sessions. savePhoneSport writes a phone session by updating the row found by watchDate, mode and
 * type, or adding one, then passes the track to savePointList. savePointList reads the stored row
 * again, keeps only points not yet stored through getAddPointsList, and attaches them in chunks.
 * Queries that pass true to find or findFirst also load the linked points.
 */
package com.rd.rdlitepal.db;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.rd.rdlitepal.bean.table.PointBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.RDUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class WatchSportDB {
    /**
     * Fixed address shared by every phone-recorded session. savePhoneSport writes it, and most
     * queries OR it in next to the device address.
     */
    private static final String PHONE_ADDRESS = "PH:PH:PH:PH:PH";
    public static int DEVICES_TYPE_PHONE = 0;//手机运动
    public static int DEVICES_TYPE_MTK = 1;//mtk 设备
    public static int DEVICES_TYPE_MCU_DEV = 2;//mcu 设备

    /**
     * Deletes each linked point row first, then the session row. getPointsList must not return
     * null, because isEmpty is called on it.
     */
    public static void deleteSportHistory(@NonNull SportBean sportBean) {
        List<PointBean> pointsList = sportBean.getPointsList();
        if (!pointsList.isEmpty()) {
            for (PointBean pointBean : pointsList) {
                pointBean.delete();
            }
        }
        sportBean.delete();
    }

    /**
     * Returns all sessions for the device plus every phone session, newest first, with their
     * points loaded.
     */
    public static List<SportBean> getHistoryData(String address) {
        return LitePal.where("address = ? or address = ?", address, PHONE_ADDRESS)
                .order("watchDate desc").find(SportBean.class, true);
    }
    public static List<SportBean> getHistoryData(String address, int sportMode) {
        return LitePal.where("(address = ? or address = ?) and sportMode = ?", address, PHONE_ADDRESS ,String.valueOf(sportMode))
                .order("watchDate desc").find(SportBean.class, true);
    }

    /**
     * The range runs from 00:00:00 of watchDate to 23:59:59 of date, so it can span several days.
     * It returns the newest session in the range without points, or null.
     */
    public static SportBean getDaySportFirst(String address, String watchDate, String date) {
        String start = DateUtils.parseDateTimeMillis( watchDate+ " 00:00:00") +"";
        String end = DateUtils.parseDateTimeMillis(date + " 23:59:59")+"";
        return LitePal.where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, start , end)
                .order("watchDate desc").findFirst(SportBean.class, false);
    }

    public static SportBean getDaySportFirstByModel(String address, String watchDate, int sportModel) {
        String start = DateUtils.parseDateTimeMillis(watchDate + " 00:00:00") +"";
        String end = DateUtils.parseDateTimeMillis(watchDate + " 23:59:59") +"";
        return LitePal.where("(address = ? or address = ?) and sportMode = ? and watchDate between ? and ?", address, PHONE_ADDRESS, String.valueOf(sportModel), start, end)
                .order("watchDate desc").findFirst(SportBean.class, false);
    }

    /**
     * Matches address, start time, mode and device type exactly, with points loaded.
     * savePhoneSport and savePointList use it to find an existing phone session, and null means
     * none exists.
     */
    public static SportBean getDaySportByModelType(String address, long watchDate, int sportMode, int devicesType) {
        return LitePal.where("address = ? and watchDate = ? and sportMode = ? and devicesType = ?", address, String.valueOf(watchDate), String.valueOf(sportMode), String.valueOf(devicesType))
                .order("watchDate desc").findFirst(SportBean.class, true);
    }
    /**
     * Never returns null: a missing id gives a new, unsaved SportBean.
     */
    public static SportBean getSportBeanForId(int id) {
        SportBean sportBean = LitePal.where("id = ?", String.valueOf(id))
                .order("watchDate desc").findFirst(SportBean.class, true);
        if(sportBean == null){
            sportBean = new SportBean();
        }
        return sportBean;
    }
    /**
     * Finds the best phone session for a mode across all addresses: longest distance first, with
     * the latest watchDate breaking ties. It returns an empty SportBean when none exists.
     */
    public static SportBean getPhoneSportBestByModel(int sportMode){
        SportBean phoneSport = LitePal.where("sportMode = ? and devicesType = ?",String.valueOf(sportMode),"0")
                .order("distance desc,watchDate desc").findFirst(SportBean.class, false);
        if(phoneSport == null){
            phoneSport = new SportBean();
        }
        return phoneSport;
    }
    public static SportBean getPhoneSportByDateModel(long watchDate, int sportMode){
        SportBean phoneSport = LitePal.where("address = ? and watchDate = ? and sportMode = ? and devicesType = ?", PHONE_ADDRESS, String.valueOf(watchDate), String.valueOf(sportMode), String.valueOf(0))
                .findFirst(SportBean.class, true);
        if(phoneSport == null){
            phoneSport = new SportBean();
        }
        return phoneSport;
    }

    public static List<SportBean> getAllSport(String address) {
        return LitePal.where("(address = ? or address = ?)", address, PHONE_ADDRESS).order("watchDate desc").find(SportBean.class);
    }
    //得到某天的运动数据
    public static List<SportBean> getDaySport(String address, String currentYearMonth) {
        // The argument gets 00:00:00 and 23:59:59 appended, so it must be a full date string that
        // DateUtils.parseDateTimeMillis accepts.
        long oneTime = DateUtils.parseDateTimeMillis(currentYearMonth + " 00:00:00");
        String startTime = "" + oneTime;
        String endTime = DateUtils.parseDateTimeMillis(currentYearMonth + " 23:59:59") + "";

        List<SportBean> findHistoryData = LitePal.where("(address = ? or address = ?) and watchDate between ? and ?",
                address,
                PHONE_ADDRESS,
                startTime,
                endTime)
                .order("watchDate desc").find(SportBean.class, true);
        return findHistoryData;
    }
    /**
     * Returns at most the three newest sessions. With an empty deletedDate, the window reaches
     * back 15,724,800,000 ms (182 × 86,400,000) from 23:59:59 of selectDate, with the start
     * clamped at 0. Otherwise the window runs from 23:59:59 of selectDate to 23:59:59 of
     * deletedDate, and between matches nothing if deletedDate is the earlier of the two.
     */
    public static ArrayList<SportBean> getDaySportThree(String address, String selectDate, String deletedDate) {
        long oneTime = DateUtils.parseDateTimeMillis(selectDate + " 23:59:59");
        String selectTime = oneTime + "";
        String endTime;
        if(deletedDate.isEmpty()){
            //向前 182 天
            long timeStart = oneTime - 15724800000L;
            endTime = selectTime;
            selectTime = "" + (timeStart < 0 ? 0 : timeStart);
        }else{
            endTime = "" + DateUtils.parseDateTimeMillis(deletedDate + " 23:59:59");
        }
        List<SportBean> findHistoryData = LitePal.where("(address = ? or address = ?) and watchDate between ? and ?",
                address,
                PHONE_ADDRESS,
                selectTime,
                endTime)
                .order("watchDate desc").find(SportBean.class);

        ArrayList<SportBean> sportBeans = new ArrayList<SportBean>();
        if(findHistoryData.size() >= 3){
            sportBeans.add(findHistoryData.get(0));
            sportBeans.add(findHistoryData.get(1));
            sportBeans.add(findHistoryData.get(2));
        }else {
            sportBeans.addAll(findHistoryData);
        }
        return sportBeans;
    }
    public static SportBean getDaySportFirst(String address, String date) {
        long stDate = DateUtils.parseDateTimeMillis(date + " 00:00:00");
        String startTime = "" + stDate;
        long edDate = DateUtils.parseDateTimeMillis(date + " 23:59:59");
        String endTime = edDate + "";

        return LitePal.where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, startTime, endTime)
                .order("watchDate desc").findFirst(SportBean.class, false);
    }
    public static List<SportBean> getDayHistoryData(String address, String startDate, String endDate) {
        startDate =  startDate + " 00:00:00";
        endDate =  endDate + " 23:59:59";
        long startMillis = DateUtils.parseDateTimeMillis(startDate);
        long endMillis = DateUtils.parseDateTimeMillis(endDate);
        return LitePal.where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, "" + startMillis, "" + endMillis)
                .order("watchDate desc").find(SportBean.class, true);
    }
    //得到手机运动的所有数据
    public static List<SportBean> getDayHistoryPhoneSportData(String address, String startDate, String endDate) {
        // Matches only PHONE_ADDRESS rows, from 00:00:00 of startDate through 23:59:59 of endDate,
        // with their points loaded.
        startDate =  startDate + " 00:00:00";
        endDate =  endDate + " 23:59:59";
        long startMillis = DateUtils.parseDateTimeMillis(startDate);
        long endMillis = DateUtils.parseDateTimeMillis(endDate);
        return LitePal.where("address = ? and watchDate between ? and ?", PHONE_ADDRESS, "" + startMillis, "" + endMillis)
                .order("watchDate desc").find(SportBean.class, true);
    }
    public static List<SportBean> getWeekSport(String address, Date weekDay) {
        Date weekStart = DateUtils.getWeekStartDate(weekDay);
        Date weekEnd = DateUtils.getWeekEndDate(weekDay);
        weekEnd = new Date(weekEnd.getTime() + 84960000L);//加 23 小时 36 分
        return LitePal.where("(address = ? or address = ?) and watchDate between ? and ?", address, PHONE_ADDRESS, "" + weekStart.getTime(), "" + weekEnd.getTime())
                .order("watchDate desc").find(SportBean.class);
    }


    /**
     * @param sportMode
     * @param watchDate
     * @param timeSpend      运动耗时
     * @param calculateOfKm  总距离
     * @param calculateOfKcl 卡路里消耗
     * @param step           当前步数
     * @param speed          当前速度
     * @param maxSpeed       最大速度
     * @param aveSpeed       平均速度
     * @param minSpeed       最小速度
     * @param maxBp          最大心率
     * @param aveBp          平均心率
     * @param minBp          最小心率
     * @param list           点位集合
     */
    public static int savePhoneSport(int sportMode, long watchDate, int timeSpend, float calculateOfKm, float calculateOfKcl, long step,
                                      String speed, String maxSpeed, String aveSpeed, String minSpeed,
                                      int maxBp, int aveBp, int minBp,
                                      List<LatLng> list) {
        // Reusing an existing row with the same watchDate, mode and type 0 means a repeated save
        // updates that session instead of adding a second one.
        SportBean sportBeanDay = WatchSportDB.getDaySportByModelType(PHONE_ADDRESS, watchDate, sportMode, 0);
        if (sportBeanDay == null) {
            sportBeanDay = new SportBean();
        }
        sportBeanDay.setAddress(PHONE_ADDRESS);
        sportBeanDay.setWatchDate(watchDate);
        sportBeanDay.setDataText("");
        sportBeanDay.setDistance(calculateOfKm);
        sportBeanDay.setSportMode(sportMode);
        sportBeanDay.setSportTime(timeSpend);
        sportBeanDay.setCalorie(calculateOfKcl);
        sportBeanDay.setDevicesType(0);
        sportBeanDay.setStep(step);
        sportBeanDay.setmCurrentSpeed(speed);//当前速度
        sportBeanDay.setMaxCurrentSpeed(maxSpeed);//最大速度
        sportBeanDay.setAveCurrentSpeed(aveSpeed);//平均速度
        sportBeanDay.setMinCurrentSpeed(minSpeed);//最小速度

        sportBeanDay.setMaxBp(maxBp);//最大心率
        sportBeanDay.setAveBp(aveBp);//平均心率
        sportBeanDay.setMinBp(minBp);//最小心率

        // Points are written only when saveToDate reports success for the session row.
        if (sportBeanDay.saveToDate()) {
            savePointList(sportMode, watchDate, 0, list);
        }

        return sportBeanDay.getId();
    }

    /**
     * Returns up to limit sessions with isMerge 0 from all addresses, newest first. A null result
     * becomes an empty list.
     */
    public static List<SportBean> getSportNotMergeData(int limit) {
        List<SportBean> tmp = LitePal.where("isMerge = ?",String.valueOf(0)).order("watchDate desc").limit(limit).find(SportBean.class);
        if(tmp == null){
             return new ArrayList<SportBean>();
        }
        return tmp;
    }
    /**
     * @param sportMode
     * @param watchDate
     * @param deviceType
     * @param list       点位集合
     */
    private static void savePointList(int sportMode, long watchDate, int deviceType, List<LatLng> list) {
        // list must not be null. An empty track writes nothing.
        if (list.isEmpty()) {
            return;
        }
        // Reads the session again by its key with points loaded, so getAddPointsList can compare
        // against the points already stored. If the session is missing, the track is dropped.
        SportBean sportBeanDay = WatchSportDB.getDaySportByModelType(PHONE_ADDRESS, watchDate, sportMode,deviceType);
        if(sportBeanDay == null){
            return;
        }

        List<PointBean> pointBeans = getAddPointsList(list, sportBeanDay.getPointsList());
        if (pointBeans.isEmpty()) {
            return;
        }
         // The new points are saved before being attached, and the sport row is saved again after
         // each chunk of 500.
         LitePal.saveAll(pointBeans);
        List<List<PointBean>> newLists = RDUtils.splitList(pointBeans, 500);
        if(newLists.isEmpty()){
            return;
        }
        // 1,200 new points give chunks of 500, 500 and 200, so the session row is saved three
        // times. After the loop, the in-memory bean's pointsList holds only the last chunk.
        for(int i = 0;i < newLists.size();i++){
            sportBeanDay.setPointsList(newLists.get(i));
            sportBeanDay.saveToDate();
        }
    }

    /**
     * Builds PointBeans for new coordinates that match no stored point by exact latitude and
     * longitude equality. For example, stored (1,1) with new (1,1),(2,2) gives only (2,2). Repeats
     * within newPoints are checked only against stored points, so each copy is added. The cost is
     * newPoints × stored comparisons.
     */
    private static List<PointBean> getAddPointsList(List<LatLng> newPoints, List<PointBean> pointBeanList) {
        List<PointBean> toPointBeanList = new ArrayList<>();
        if (pointBeanList.isEmpty()) {
            for (int i = 0; i < newPoints.size(); i++) {
                LatLng latLng = newPoints.get(i);
                toPointBeanList.add(new PointBean(latLng.latitude, latLng.longitude));
            }
        } else {
            for (int i = 0; i < newPoints.size(); i++) {
                LatLng newPoint = newPoints.get(i);
                // A new point is added when the scan reaches the last stored point without a
                // match. A match at any index breaks out before that.
                for (int j = 0; j < pointBeanList.size(); j++) {
                    PointBean toPointBean = pointBeanList.get(j);
                    if (toPointBean.getLatitude() == newPoint.latitude && toPointBean.getLongitude() == newPoint.longitude) {
                        break;
                    } else {
                        if (j == pointBeanList.size() - 1) {
                            toPointBeanList.add(new PointBean(newPoint.latitude, newPoint.longitude));
                        }
                    }
                }
            }
        }
        return toPointBeanList;
    }
}
