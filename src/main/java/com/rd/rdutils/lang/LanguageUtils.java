/*
 * Maps the JVM default locale to a short language code. It folds Chinese variants into two codes
 * and Latin-script Azerbaijani, Bosnian and Serbian into one, then builds its Chinese checks from
 * that code.
 */
package com.rd.rdutils.lang;

import com.rd.rdutils.LogUtils;

import java.util.Locale;

public class LanguageUtils {
    public static final String LANGUAGE_ZH_HANS = "zh-TW";
    public static final String LANGUAGE_ZH_CN = "zh-CN";
    public static final String LANGUAGE_LA = "la";

    public static String getLanguageCode() {
        String languageCodeStr = "";
        Locale locale = Locale.getDefault();
        String country = locale.toLanguageTag();
        String language = locale.getLanguage();
        // Traditional markers win: zh-Hant-CN and zh-Hans-HK both give LANGUAGE_ZH_HANS ("zh-TW"),
        // while any other zh tag, such as zh-SG, gives zh-CN.
        if (language.equals("zh")) {
            if (country.contains("zh-Hant") || country.contains("TW") || country.contains("HK") || country.contains("MO")) {
                languageCodeStr = LANGUAGE_ZH_HANS;
            } else {
                languageCodeStr = LANGUAGE_ZH_CN;
            }
        } else if ((language.equals("az") || language.equals("bs") || language.equals("sr")) && country.contains("-La")) {
            languageCodeStr = LANGUAGE_LA;
        } else {
            languageCodeStr = language;
        }

        LogUtils.logWarn("LanguageUtils languageCodeStr：" + languageCodeStr + "  country:" + country + "  language:" + language);
        return languageCodeStr;
    }

    /**
     * Each call re-reads the default locale and logs a warning, so results follow locale changes.
     */
    public static boolean isChinese() {
        return getLanguageCode().contains("zh");
    }

    public static boolean isSimplifiedChinese() {
        return getLanguageCode().equals("zh-CN");
    }
}
