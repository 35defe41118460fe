/*
 * Decides whether a cold or hot ad may show now, and records each showing. Rules come from
 * BleSpUtils.getAdsConfig(). Each rule has an hr string that, with spaces removed, is blank for
 * the common rule, a single hour such as "9", or a range such as "8-12". Each ad type keeps an
 * AdsShowBean holding a date, per-hour show counts and a last show time. shouldShowAd reads that
 * record against the rules, and updateColdAdShowed or updateHotAdShowed must run after an ad
 * actually shows so the counts and interval stay current.
 */
package com.rd.tengfei.manager;

import android.text.TextUtils;

import com.rd.rdbluetooth.bean.AdsShowBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdManagerHelper {

    private static final String TAG = AdManagerHelper.class.getSimpleName();

    /**
     * Returns the times of the first entry whose hour matches. It returns 0 when the list is null,
     * empty or has no entry for that hour, so a missing hour adds nothing to the sums in
     * shouldShowAd.
     */
    public static int getHourShowTimes(int hour, AdsShowBean adsShowBean) {
        List<AdsShowBean.HourShowBean> list = adsShowBean.getList();
        if (list != null && !list.isEmpty()) {
            for (AdsShowBean.HourShowBean hourShowBean : list) {
                if (hour == hourShowBean.getHour()) {
                    return hourShowBean.getTimes();
                }
            }
        }
        return 0;
    }

    /**
     * 获取通用规则
     */
    public static AdsConfigRes getCommonAdsConfigRes() {
        LogUtils.logDebug(TAG + " getCommonAdsConfigRes");
        List<AdsConfigRes> list = BleSpUtils.getInstance().getAdsConfig();
        if (list == null || list.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " " + "List<AdsConfigRes> = null");
            return null;
        }
        // Returns the first rule whose hr, with spaces removed, is empty, or null if no rule is
        // blank. hr must be non-null because replace is called on it.
        for (AdsConfigRes adsConfigRes : list) {
            if (TextUtils.isEmpty(adsConfigRes.getHr().replace(" ", ""))) {
                return adsConfigRes;
            }
        }
        return null;
    }

    /**
     * 获取小时段规则
     */
    public static AdsConfigRes getHourAdsConfigRes(int hour) {
        LogUtils.logDebug(TAG + " getHourAdsConfigRes");
        List<AdsConfigRes> list = BleSpUtils.getInstance().getAdsConfig();
        if (list == null || list.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " " + "List<AdsConfigRes> = null");
            return null;
        }
        // Scans rules in list order and returns the first whose hour spec covers the given hour,
        // or null. Blank specs are skipped here and are found by getCommonAdsConfigRes instead.
        for (AdsConfigRes adsConfigRes : list) {
            String range = adsConfigRes.getHr().replace(" ", "");
            if (TextUtils.isEmpty(range)) {
                continue;
            }
            // With no dash, the whole spec is one hour and must equal the given hour exactly.
            if (range.contains("-")) {
                String[] split = range.split("-");
                // A spec like "5-" splits to just ["5"], because String.split drops trailing empty
                // strings, so it is skipped.
                if (split.length < 2) {
                    continue;
                }
                // Both ends must be plain integers; anything else makes parseInt throw
                // NumberFormatException, which is not caught here.
                int start = Integer.parseInt(split[0]);
                int end = Integer.parseInt(split[1]);
                // Reversed ends are swapped, so "22-8" is treated as hours 8 through 22 and never
                // as a span across midnight.
                if (start > end) {
                    int temp = end;
                    end = start;
                    start = temp;
                }
                if (split.length > 1 &&
                        (hour >= start && hour <= end)) {
                    return adsConfigRes;
                }
            } else if (hour == Integer.parseInt(range)) {
                return adsConfigRes;
            }
        }
        return null;
    }

    /**
     * Returns the entry object itself rather than its count, so the update methods can increment
     * it in place. It returns null when the list is null, empty or lacks that hour.
     */
    public static AdsShowBean.HourShowBean getHourAdsShowBean(int hour, AdsShowBean adsShowBean) {
        LogUtils.logDebug(TAG + " getHourAdsShowBean");
        List<AdsShowBean.HourShowBean> list = adsShowBean.getList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (AdsShowBean.HourShowBean hourShowBean : list) {
            if (hour == hourShowBean.getHour()) {
                return hourShowBean;
            }
        }
        return null;
    }

    /**
     * Returns false when this type's last show, or the other type's, falls inside the window. The
     * window is getCi() minutes for a cold ad and getHi() minutes for a hot ad, and that same
     * window is applied to both last show times.
     */
    public static boolean isShowIntervalReached(AdsShowBean adsShowBean, AdsConfigRes adsConfigRes, boolean coldAds) {
        LogUtils.logDebug(TAG + " reachInterval coldAd:" + coldAds);
        if (coldAds) {
            long interval = System.currentTimeMillis() - adsShowBean.getLastShowTime();
            // Example: getCi() of 30 and a cold ad last shown 10 minutes ago give 600000 ms, which
            // is not over 1800000 ms, so the ad is refused. A difference of zero or less does not
            // block.
            if (interval > 0 && interval <= adsConfigRes.getCi() * 60 * 1000) {
                LogUtils.logDebug(TAG + " coldAds Show time interval not enough");
                return false;
            }
            // 再判断另一种广告的展示间隔
            AdsShowBean hotAdsShow = BleSpUtils.getInstance().getHotAdsShow();
            // The other type's record is read from BleSpUtils, so a recent hot ad also holds back
            // a cold one.
            long hotInterval = System.currentTimeMillis() - hotAdsShow.getLastShowTime();
            if (hotInterval > 0 && hotInterval <= adsConfigRes.getCi() * 60 * 1000) {
                LogUtils.logDebug(TAG + " coldAds and hotAds Show time interval not enough");
                return false;
            }
        } else {
            long interval = System.currentTimeMillis() - adsShowBean.getLastShowTime();
            if (interval > 0 && interval <= adsConfigRes.getHi() * 60 * 1000) {
                LogUtils.logDebug(TAG + " hotAds Show time interval not enough");
                return false;
            }
            // Mirrors the cold branch: a recent cold ad holds back a hot one, measured with the
            // hot window.
            AdsShowBean coldAdsShow = BleSpUtils.getInstance().getColdAdsShow();
            long coldInterval = System.currentTimeMillis() - coldAdsShow.getLastShowTime();
            if (coldInterval > 0 && coldInterval <= adsConfigRes.getHi() * 60 * 1000) {
                LogUtils.logDebug(TAG + " hotAds and coldAds show time interval not enough");
                return false;
            }
        }
        return true;
    }

    /**
     * 判断能否展示广告
     */
    public static boolean shouldShowAd(boolean coldAd) {
        // Returns false when no rules are stored. If this type's record is dated today, the first
        // rule covering the current hour decides alone, even when that rule is disabled; if none
        // covers it, the blank-spec rule decides. If the record is from an earlier day, only the
        // enabled flag and the interval are checked.
        LogUtils.logDebug(TAG + " showAd coldAd:" + coldAd);
        AdsShowBean adsShowBean;
        if (coldAd) {
            adsShowBean = BleSpUtils.getInstance().getColdAdsShow();
        } else {
            adsShowBean = BleSpUtils.getInstance().getHotAdsShow();
        }
        int hour = DateUtils.getHourOfDay(System.currentTimeMillis());
        List<AdsConfigRes> list = BleSpUtils.getInstance().getAdsConfig();
        if (list == null || list.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " " + "List<AdsConfigRes> = null");
            return false;
        }
        LogUtils.logDebug("adsShowBean.getDate() = " + adsShowBean.getDate());
        LogUtils.logDebug("DateUtils.getNowYMD() = " + DateUtils.getTodayDate());
        // A stored null date does not equal today's non-null string, so that record takes the
        // first-of-day branch.
        if (TextUtils.equals(adsShowBean.getDate(), DateUtils.getTodayDate())) {
            // 同一天再次加载广告
            LogUtils.logDebug(TAG + " 同一天再次加载广告");
            AdsConfigRes commonAdsConfigRes = null;
            for (AdsConfigRes adsConfigRes : list) {
                String range = adsConfigRes.getHr().replace(" ", "");
                if (TextUtils.isEmpty(range)) {
                    // When several rules are blank, the last one in the list is kept, whereas
                    // getCommonAdsConfigRes returns the first.
                    commonAdsConfigRes = adsConfigRes;
                    continue;
                }
                if (range.contains("-")) {
                    String[] split = range.split("-");
                    if (split.length < 2) {
                        continue;
                    }
                    int start = Integer.parseInt(split[0]);
                    int end = Integer.parseInt(split[1]);
                    if (start > end) {
                        int temp = end;
                        end = start;
                        start = temp;
                    }
                    if (split.length > 1 &&
                            (hour >= start && hour <= end)) {
                        // 在规定时间段内,这里看看能否显示广告
                        // 1.看广告是否开启，2.看广告次数是否达标，3.看间隔时间是否达标
                        boolean adEnabled;
                        int showTimes;
                        // For a cold ad, isCe() and getCt() are read as the enabled flag and the
                        // allowed show count; for a hot ad, isHe() and getHt() are read.
                        if (coldAd) {
                            adEnabled = adsConfigRes.isCe();
                            showTimes = adsConfigRes.getCt();
                        } else {
                            adEnabled = adsConfigRes.isHe();
                            showTimes = adsConfigRes.getHt();
                        }
                        if (adEnabled) {
                            // The limit covers the whole range, so counts for every hour from
                            // start to end are summed. Example: rule "8-12" with limit 3 at hour
                            // 10, with counts of 1 at hour 8 and 1 at hour 9, totals 2, which is
                            // below 3, so the interval check decides.
                            int customizeTotalTodayShowTimes = 0;
                            for (int i = start; i <= end; i++) {
                                customizeTotalTodayShowTimes += getHourShowTimes(i, adsShowBean);
                            }
                            if (customizeTotalTodayShowTimes < showTimes) {
                                return isShowIntervalReached(adsShowBean, adsConfigRes, coldAd);
                            }
                        }
                        // Reached when the covering rule is disabled or its limit is used up; the
                        // common rule is not tried as a fallback.
                        return false;
                    }
                    // A range that does not cover the current hour is passed over, so a later rule
                    // may still match.
                    continue;
                } else if (hour == Integer.parseInt(range)) {
                    // 单一时段，如果是特定的时候
                    // 1.看广告是否开启，2.看广告次数是否达标，3.看间隔时间是否达标
                    boolean adEnabled;
                    int showTimes;
                    if (coldAd) {
                        adEnabled = adsConfigRes.isCe();
                        showTimes = adsConfigRes.getCt();
                    } else {
                        adEnabled = adsConfigRes.isHe();
                        showTimes = adsConfigRes.getHt();
                    }
                    if (adEnabled) {
                        if (getHourShowTimes(hour, adsShowBean) < showTimes) {
                            return isShowIntervalReached(adsShowBean, adsConfigRes, coldAd);
                        }
                    }
                    return false;
                }
            }
            if (commonAdsConfigRes != null) {
                // 使用通用规则
                // 1.看广告是否开启，2.看广告次数是否达标，3.看间隔时间是否达标
                boolean adEnabled;
                int showTimes;
                if (coldAd) {
                    adEnabled = commonAdsConfigRes.isCe();
                    showTimes = commonAdsConfigRes.getCt();
                } else {
                    adEnabled = commonAdsConfigRes.isHe();
                    showTimes = commonAdsConfigRes.getHt();
                }
                if (adEnabled) {
                    // 统计当天所有小时的展示次数
                    int customizeTotalTodayShowTimes = 0;
                    // The common rule's limit covers the whole day, so hours 0 to 23 are summed.
                    for (int i = 0; i <= 23; i++) {
                        customizeTotalTodayShowTimes += getHourShowTimes(i, adsShowBean);
                    }
                    if (customizeTotalTodayShowTimes < showTimes) {
                        return isShowIntervalReached(adsShowBean, commonAdsConfigRes, coldAd);
                    }
                }
                return false;
            }
        } else {
            LogUtils.logDebug(TAG + " 当天第一次展示");
            // On the first show of the day, the found rule only needs to be enabled and past the
            // interval. No count is checked, because the stored counts belong to an earlier day.
            AdsConfigRes adsConfigRes = getHourAdsConfigRes(hour);
            LogUtils.logDebug(TAG + " adsConfigRes == null:" + (adsConfigRes == null));
            if (adsConfigRes == null) {
                adsConfigRes = getCommonAdsConfigRes();
            }
            if (adsConfigRes != null) {
                boolean adEnabled;
                if (coldAd) {
                    adEnabled = adsConfigRes.isCe();
                } else {
                    adEnabled = adsConfigRes.isHe();
                }
                if (adEnabled) {
                    return isShowIntervalReached(adsShowBean, adsConfigRes, coldAd);
                }
                return false;
            }
        }
        // Reached when neither an hour rule nor a common rule applies; the ad is then allowed
        // without checking flags, counts or interval.
        return true;
    }

    /**
     * 更新冷启动广告展示数据
     */
    public static void updateColdAdShowed() {
        // On the same day, this increments the current hour's entry or appends a new entry with
        // count 1. On a new day, it clears the old entries, adds one entry for the current hour
        // and sets the date to today, which sends the next shouldShowAd call into its same-day
        // branch.
        LogUtils.logDebug(TAG + " updateColdAdShowed");
        AdsShowBean adsShowBean = BleSpUtils.getInstance().getColdAdsShow();
        List<AdsShowBean.HourShowBean> list = adsShowBean.getList();
        if (TextUtils.equals(adsShowBean.getDate(), DateUtils.getTodayDate())) {
            int hourOfDay = DateUtils.getHourOfDay(System.currentTimeMillis());
            AdsShowBean.HourShowBean hourAdsShowBean = getHourAdsShowBean(hourOfDay, adsShowBean);
            if (hourAdsShowBean != null) {
                hourAdsShowBean.setTimes(hourAdsShowBean.getTimes() + 1);
            } else {
                if (list == null) {
                    list = new ArrayList<>();
                }
                AdsShowBean.HourShowBean hourShowBean = new AdsShowBean.HourShowBean();
                hourShowBean.setHour(hourOfDay);
                hourShowBean.setTimes(1);
                list.add(hourShowBean);
            }
        } else {
            // Dropping the earlier day's counts keeps them out of the range and daily sums in
            // shouldShowAd.
            if (list != null && !list.isEmpty()) {
                list.clear();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            AdsShowBean.HourShowBean hourShowBean = new AdsShowBean.HourShowBean();
            hourShowBean.setHour(DateUtils.getHourOfDay(System.currentTimeMillis()));
            hourShowBean.setTimes(1);
            list.add(hourShowBean);
            adsShowBean.setList(list);
            adsShowBean.setDate(DateUtils.getTodayDate());
        }
        // Set in both branches because isShowIntervalReached measures from this time.
        adsShowBean.setLastShowTime(System.currentTimeMillis());
        // Saved with saveColdAds; shouldShowAd and the hot interval check read it back with
        // getColdAdsShow.
        BleSpUtils.getInstance().saveColdAds(adsShowBean);
    }

    /**
     * 更新热启动广告展示数据
     */
    public static void updateHotAdShowed() {
        // Follows the same steps as updateColdAdShowed, applied to the hot record and saved with
        // saveHotAds.
        LogUtils.logDebug(TAG + " updateHotAdShowed");
        AdsShowBean adsShowBean = BleSpUtils.getInstance().getHotAdsShow();
        List<AdsShowBean.HourShowBean> list = adsShowBean.getList();
        if (TextUtils.equals(adsShowBean.getDate(), DateUtils.getTodayDate())) {
            int hourOfDay = DateUtils.getHourOfDay(System.currentTimeMillis());
            AdsShowBean.HourShowBean hourAdsShowBean = getHourAdsShowBean(hourOfDay, adsShowBean);
            if (hourAdsShowBean != null) {
                hourAdsShowBean.setTimes(hourAdsShowBean.getTimes() + 1);
            } else {
                if (list == null) {
                    list = new ArrayList<>();
                }
                AdsShowBean.HourShowBean hourShowBean = new AdsShowBean.HourShowBean();
                hourShowBean.setHour(hourOfDay);
                hourShowBean.setTimes(1);
                list.add(hourShowBean);
            }
        } else {
            if (list != null && !list.isEmpty()) {
                list.clear();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            AdsShowBean.HourShowBean hourShowBean = new AdsShowBean.HourShowBean();
            hourShowBean.setHour(DateUtils.getHourOfDay(System.currentTimeMillis()));
            hourShowBean.setTimes(1);
            list.add(hourShowBean);
            adsShowBean.setList(list);
            adsShowBean.setDate(DateUtils.getTodayDate());
        }
        // A new hot last show time also delays cold ads, since the cold interval check reads it.
        adsShowBean.setLastShowTime(System.currentTimeMillis());
        BleSpUtils.getInstance().saveHotAds(adsShowBean);
    }
}
