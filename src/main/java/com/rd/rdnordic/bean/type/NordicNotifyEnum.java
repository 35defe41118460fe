/*
 * Maps each notification source to one package name, taken from the first element of its
 * NotifyPakUtils array, and to a numeric id from 0 to 27, with Other as the catch-all at 0xFF
 * (255).
 */
package com.rd.rdnordic.bean.type;

import com.rd.rdutils.Notify.NotifyPakUtils;

/**
 * 通知类型
 */
public enum NordicNotifyEnum {

    /**
     * Each referenced array needs at least one element; an empty one makes initialization of this
     * enum fail with an exception.
     */
    PHONE(NotifyPakUtils.PHONE_PACKAGES[0], 0),
    SMS(NotifyPakUtils.SMS_PACKAGES[0], 1),
    QQ(NotifyPakUtils.QQ_PACKAGES[0], 2),
    WeChat(NotifyPakUtils.WECHAT_PACKAGES[0], 3),
    WhatsApp(NotifyPakUtils.WHATSAPP_PACKAGES[0], 4),
    Messenger(NotifyPakUtils.MESSENGER_PACKAGES[0], 5),
    Twitter(NotifyPakUtils.TWITTER_PACKAGES[0], 6),
    LinkedIn(NotifyPakUtils.LINKEDIN_PACKAGES[0], 7),
    Instagram(NotifyPakUtils.INSTAGRAM_PACKAGES[0], 8),
    Facebook(NotifyPakUtils.FACEBOOK_PACKAGES[0], 9),
    WeiBo(NotifyPakUtils.WEIBO_PACKAGES[0], 10),
    Skype(NotifyPakUtils.SKYPE_PACKAGES[0], 11),
    Line(NotifyPakUtils.LINE_PACKAGES[0], 12),
    Tim(NotifyPakUtils.TIM_PACKAGES[0], 13),
    Snapchat(NotifyPakUtils.SNAPCHAT_PACKAGES[0], 14),
    Viber(NotifyPakUtils.VIBER_PACKAGES[0], 15),
    Talk(NotifyPakUtils.TALK_PACKAGES[0], 16),
    Zalo(NotifyPakUtils.ZALO_PACKAGES[0], 17),
    Telegram(NotifyPakUtils.TELEGRAM_PACKAGES[0], 18),
    Discord(NotifyPakUtils.DISCORD_PACKAGES[0], 19),
    Vkontakte(NotifyPakUtils.VKONTAKTE_PACKAGES[0], 20),
    Douyin(NotifyPakUtils.DOUYIN_PACKAGES[0], 21),
    Kuaishou(NotifyPakUtils.KUAISHOU_PACKAGES[0], 22),
    Xiaohongshu(NotifyPakUtils.XIAOHONGSHU_PACKAGES[0], 23),
    Meituan(NotifyPakUtils.MEITUAN_PACKAGES[0], 24),
    DingDing(NotifyPakUtils.DINGDING_PACKAGES[0], 25),

    Voip(NotifyPakUtils.VOIP_PACKAGES[0], 26),
    Max(NotifyPakUtils.MAX_PACKAGES[0], 27),

    /**
     * Other's name is the literal "Other", not a package, and its id 0xFF stays clear of the 0 to
     * 27 range.
     */
    Other("Other", 0xFF);

    private String pageName;
    private int pageId;

    NordicNotifyEnum(String pageName, int pageId) {
        this.pageName = pageName;
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Enum constants are single shared instances, so these setters change the id or name for every
     * user of that constant in the process.
     */
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
