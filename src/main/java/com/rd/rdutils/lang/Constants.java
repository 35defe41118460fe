/*
 * Holds string keys for the selectable app languages, plus LANG_FOLLOW_SYSTEM for following the
 * system setting.
 */
package com.rd.rdutils.lang;

public class Constants {

    /**
     * These keys differ from the codes LanguageUtils.getLanguageCode returns, such as "lang_en"
     * against "en", and LanguageUtils reads none of them.
     */
    public static final String LANG_INDIAN = "lang_indian";

    public static final String LANG_KO = "lang_KO";
    public static final String LANG_ENGLISH = "lang_en";

    public static final String LANG_ESP = "lang_esp";

    //德语
    public static final String LANG_DEUTSCH = "lang_de";

    //俄语
    public static final String LANG_PУ = "lang_p\u0443";

    //日语
    public static final String LANG_JA = "lang_ja";

    //阿拉伯语
    public static final String LANG_ARAB = "lang_arab";

    //法语
    public static final String LANG_FR = "lang_fr";

    //葡萄牙语
    public static final String LANG_POR = "lang_por";

    //捷克语
    public static final String LANG_CZECH = "lang_czech";

    //罗马尼亚语
    public static final String LANG_ROM = "lang_rom";


    //荷兰语
    public static final String LANG_NED = "lang_ned";

    //意大利
    public static final String LANG_It = "lang_ it";

    //跟随系统
    public static final String LANG_FOLLOW_SYSTEM = "lang_follow_system";

    public static final String LANG_PO = "lang_po";

    public static final String LANG_TI = "lang_ti";

    public static final String LANG_YN = "lang_yn";

}
