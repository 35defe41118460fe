/*
 * Tests AdManagerHelper.shouldShowAd against ad rules stored as the oversea ads config and against
 * stored cold and hot show records. Each test starts from empty records. rule builds a config that
 * writes the same switch, daily count and interval into both its c and h fields. shownToday builds
 * a record of one show in the current hour. An empty hr marks the common rule, and an hour rule
 * that matches decides before it.
 */
package com.rd.tengfei.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rd.rdbluetooth.bean.AdsShowBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.http.app.AdsConfigRes;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The splash-ad frequency and interval rules, read from the server's ads config as stored. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerHelperTest {

    @Before
    public void setUp() {
        AppProvider.init(RuntimeEnvironment.getApplication());
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // Empty records, so shows counted in one test do not carry into the next.
        BleSpUtils.getInstance().saveColdAds(new AdsShowBean());
        BleSpUtils.getInstance().saveHotAds(new AdsShowBean());
    }

    /**
     * The same values go to the c and h setters, so one rule answers both shouldShowAd(true) and
     * shouldShowAd(false) in these tests.
     */
    private static AdsConfigRes rule(String hr, boolean on, int times, int intervalMinutes) {
        AdsConfigRes res = new AdsConfigRes();
        res.setHr(hr);
        res.setCe(on);
        res.setCt(times);
        res.setCi(intervalMinutes);
        res.setHe(on);
        res.setHt(times);
        res.setHi(intervalMinutes);
        return res;
    }

    /** Today's record: one show in the current hour, minutesAgo minutes ago. */
    private static AdsShowBean shownToday(long minutesAgo) {
        AdsShowBean.HourShowBean hour = new AdsShowBean.HourShowBean();
        // The show is filed under the current hour of today's date, so it counts toward today's
        // total.
        hour.setHour(DateUtils.getHourOfDay(System.currentTimeMillis()));
        hour.setTimes(1);
        AdsShowBean bean = new AdsShowBean();
        bean.setDate(DateUtils.getTodayDate());
        bean.setList(new ArrayList<>(Collections.singletonList(hour)));
        // Milliseconds: minutesAgo times 60000 before now.
        bean.setLastShowTime(System.currentTimeMillis() - minutesAgo * 60_000L);
        return bean;
    }

    @Test
    public void coldAdStopsAtTheDailyCountOfTheCommonRule() {
        assertFalse(AdManagerHelper.shouldShowAd(true)); // no config from the server yet
        // Count 2, interval 0: two cold shows are allowed, and the third ask is refused.
        BleSpUtils.getInstance().saveOverseaAdsConfig(Collections.singletonList(rule("", true, 2, 0)));
        assertTrue(AdManagerHelper.shouldShowAd(true));
        AdManagerHelper.updateColdAdShowed();
        assertTrue(AdManagerHelper.shouldShowAd(true));
        AdManagerHelper.updateColdAdShowed();
        assertFalse(AdManagerHelper.shouldShowAd(true));
    }

    @Test
    public void aRecentShowOfEitherKindBlocksUntilTheIntervalPasses() {
        BleSpUtils.getInstance().saveOverseaAdsConfig(Collections.singletonList(rule("", true, 10, 5)));
        // Interval 5 min: a hot show 1 minute ago blocks both kinds of start.
        BleSpUtils.getInstance().saveHotAds(shownToday(1));
        assertFalse(AdManagerHelper.shouldShowAd(false));
        assertFalse(AdManagerHelper.shouldShowAd(true));
        // At 6 minutes the interval has passed, and both may show again.
        BleSpUtils.getInstance().saveHotAds(shownToday(6));
        assertTrue(AdManagerHelper.shouldShowAd(false));
        assertTrue(AdManagerHelper.shouldShowAd(true));
    }

    @Test
    public void aMatchingHourRuleDecidesAndTheCommonRuleIsNotConsulted() {
        // The 0-23 rule covers every hour and is switched off, so it refuses though the common
        // rule would allow.
        BleSpUtils.getInstance().saveOverseaAdsConfig(Arrays.asList(rule("0-23", false, 10, 0), rule("", true, 10, 0)));
        BleSpUtils.getInstance().saveHotAds(shownToday(60));
        assertFalse(AdManagerHelper.shouldShowAd(false));
        // The test expects 23-0 to match at whatever hour it runs; with one show of two used, it
        // allows even though the common rule is off.
        BleSpUtils.getInstance().saveOverseaAdsConfig(Arrays.asList(rule("23-0", true, 2, 0), rule("", false, 0, 0)));
        assertTrue(AdManagerHelper.shouldShowAd(false));
    }

    @Test
    public void anHourRuleWithoutAnEndIsSkippedForTheCommonRule() {
        // "5-" has no end hour, so it is passed over and the common rule with one show a day
        // decides.
        BleSpUtils.getInstance().saveOverseaAdsConfig(Arrays.asList(rule("5-", false, 0, 0), rule("", true, 1, 0)));
        assertTrue(AdManagerHelper.shouldShowAd(true)); // the day's first
        AdManagerHelper.updateColdAdShowed();
        assertFalse(AdManagerHelper.shouldShowAd(true)); // the common rule's one show is used
    }
}
