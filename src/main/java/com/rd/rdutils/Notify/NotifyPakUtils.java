package com.rd.rdutils.Notify;

import android.content.Context;
import android.provider.Telephony;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Package names of the apps whose notifications go to the watch, grouped per app. The first name
 * of each group is the key the watch protocol and the notification settings use for that app;
 * getPlatVp maps any package of a group (or the phone's own dialer and SMS app) to that key.
 */
public class NotifyPakUtils {
    public static final String[] PHONE_PACKAGES = {"com.android.incallui", "com.android.dialer",
            "com.google.android.dialer", "com.samsung.android.dialer", "com.android.server.telecom"};
    public static final String[] CALL_PACKAGES = PHONE_PACKAGES;
    public static final String[] phonePackages = PHONE_PACKAGES;
    /** Calls through other apps (VoIP), a key of its own. */
    public static final String[] VOIP_PACKAGES = {"com.rd.voip.call"};
    public static final String[] otherCallPackages = VOIP_PACKAGES;
    public static final String[] SMS_PACKAGES = {"com.android.mms", "com.google.android.apps.messaging",
            "com.samsung.android.messaging", "com.android.messaging"};
    public static final String[] MMS_PACKAGES = SMS_PACKAGES;
    public static final String[] SMS_PACKAGE_NAMES = SMS_PACKAGES;
    public static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.mobileqqi"};
    public static final String[] WECHAT_PACKAGES = {"com.tencent.mm"};
    public static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};
    public static final String[] MESSENGER_PACKAGES = {"com.facebook.orca", "com.facebook.mlite"};
    public static final String[] TWITTER_PACKAGES = {"com.twitter.android"};
    public static final String[] LINKEDIN_PACKAGES = {"com.linkedin.android"};
    public static final String[] INSTAGRAM_PACKAGES = {"com.instagram.android"};
    public static final String[] FACEBOOK_PACKAGES = {"com.facebook.katana", "com.facebook.lite"};
    public static final String[] WEIBO_PACKAGES = {"com.sina.weibo"};
    public static final String[] SKYPE_PACKAGES = {"com.skype.raider", "com.skype.rover"};
    public static final String[] LINE_PACKAGES = {"jp.naver.line.android"};
    public static final String[] TIM_PACKAGES = {"com.tencent.tim"};
    public static final String[] SNAPCHAT_PACKAGES = {"com.snapchat.android"};
    public static final String[] VIBER_PACKAGES = {"com.viber.voip"};
    public static final String[] TALK_PACKAGES = {"com.kakao.talk"};
    public static final String[] ZALO_PACKAGES = {"com.zing.zalo"};
    public static final String[] TELEGRAM_PACKAGES = {"org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram"};
    public static final String[] DISCORD_PACKAGES = {"com.discord"};
    public static final String[] VKONTAKTE_PACKAGES = {"com.vkontakte.android"};
    public static final String[] DOUYIN_PACKAGES = {"com.ss.android.ugc.aweme"};
    public static final String[] KUAISHOU_PACKAGES = {"com.smile.gifmaker"};
    public static final String[] XIAOHONGSHU_PACKAGES = {"com.xingin.xhs"};
    public static final String[] MEITUAN_PACKAGES = {"com.sankuai.meituan"};
    public static final String[] DINGDING_PACKAGES = {"com.alibaba.android.rimet"};
    public static final String[] MAX_PACKAGES = {"ru.oneme.app"};

    private static final String[][] GROUPS = {PHONE_PACKAGES, VOIP_PACKAGES, SMS_PACKAGES, QQ_PACKAGES,
            WECHAT_PACKAGES, WHATSAPP_PACKAGES, MESSENGER_PACKAGES, TWITTER_PACKAGES, LINKEDIN_PACKAGES,
            INSTAGRAM_PACKAGES, FACEBOOK_PACKAGES, WEIBO_PACKAGES, SKYPE_PACKAGES, LINE_PACKAGES, TIM_PACKAGES,
            SNAPCHAT_PACKAGES, VIBER_PACKAGES, TALK_PACKAGES, ZALO_PACKAGES, TELEGRAM_PACKAGES, DISCORD_PACKAGES,
            VKONTAKTE_PACKAGES, DOUYIN_PACKAGES, KUAISHOU_PACKAGES, XIAOHONGSHU_PACKAGES, MEITUAN_PACKAGES,
            DINGDING_PACKAGES, MAX_PACKAGES};

    /** The phone's default dialer, else the phone key. */
    public static String getPhonePackageName(Context context) {
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        String dialer = telecom == null ? null : telecom.getDefaultDialerPackage();
        return dialer == null ? PHONE_PACKAGES[0] : dialer;
    }

    /** The phone's default SMS app, else the SMS key. */
    public static String getSmsPackageName(Context context) {
        String sms = Telephony.Sms.getDefaultSmsPackage(context);
        return sms == null ? SMS_PACKAGES[0] : sms;
    }

    /** The watch key of the package's app; a package of no known app is returned as it is. */
    public static String getPlatVp(Context context, String packageName) {
        if (packageName == null) return "";
        for (String[] group : GROUPS) {
            if (Arrays.asList(group).contains(packageName)) return group[0];
        }
        if (context != null) {
            if (packageName.equals(getPhonePackageName(context))) return PHONE_PACKAGES[0];
            if (packageName.equals(getSmsPackageName(context))) return SMS_PACKAGES[0];
        }
        return packageName;
    }

    /** Packages left out of the "other apps" list: every known app, the dialer, the SMS app and this app. */
    public static ArrayList<String> getExcludedPackageNames(Context context) {
        ArrayList<String> names = new ArrayList<>();
        for (String[] group : GROUPS) names.addAll(Arrays.asList(group));
        names.add(getPhonePackageName(context));
        names.add(getSmsPackageName(context));
        names.add(context.getPackageName());
        return names;
    }
}
