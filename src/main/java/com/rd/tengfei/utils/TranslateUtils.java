/*
 * Maps a language code string either to a display name or to a Locale used to load a string
 * resource in that language. getLanguageName and getTextForLanguage test the code in the same
 * order, mixing exact matches with substring matches, so the first branch that fits wins.
 * getTextForLanguage passes its chosen Locale to getTextInLocale, which resolves the resource
 * through a context configured with that locale.
 */
package com.rd.tengfei.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.rd.tengfei.bdnotification.R;

import java.util.Locale;

public class TranslateUtils {

    /**
     * Returns a name from a string resource, in the app's current language; unmatched codes give
     * "". Order matters: "zh-TW" also contains "zh", so it has to be tested before the "zh" branch
     * to reach translate_lang_zhs. Codes from "ru" to "ja" must match exactly, so "es-MX" falls
     * through every branch and returns "". From "da" onward, the first listed code contained in
     * the string wins.
     */
    public static String getLanguageName(Context context, String languageType) {
        if (languageType.contains("zhs") || languageType.equals("zh-TW")) {
            return context.getResources().getString(R.string.translate_lang_zhs);
        } else if (languageType.contains("zh") || languageType.equals("zh-CN")) {
            return context.getResources().getString(R.string.translate_lang_zh);
        } else if (languageType.equals("en")) {
            return context.getResources().getString(R.string.translate_lang_en);
        } else if (languageType.equals("ru")) {
            return context.getResources().getString(R.string.translate_lang_ru);
        } else if (languageType.equals("es")) {
            return context.getResources().getString(R.string.translate_lang_es);
        } else if (languageType.equals("de")) {
            return context.getResources().getString(R.string.translate_lang_de);
        } else if (languageType.equals("it")) {
            return context.getResources().getString(R.string.translate_lang_it);
        } else if (languageType.equals("fr")) {
            return context.getResources().getString(R.string.translate_lang_fr);
        } else if (languageType.equals("pt")) {
            return context.getResources().getString(R.string.translate_lang_pt);
        } else if (languageType.equals("pl")) {
            return context.getResources().getString(R.string.translate_lang_pl);
        } else if (languageType.equals("nl")) {
            return context.getResources().getString(R.string.translate_lang_nl);
        } else if (languageType.equals("el")) {
            return context.getResources().getString(R.string.translate_lang_el);
        } else if (languageType.equals("ro")) {
            return context.getResources().getString(R.string.translate_lang_ro);
        } else if (languageType.equals("ja")) {
            return context.getResources().getString(R.string.translate_lang_ja);
        } else if (languageType.contains("da")) {
            return context.getResources().getString(R.string.translate_lang_da);
        } else if (languageType.contains("sv")) {
            return context.getResources().getString(R.string.translate_lang_sv);
        } else if (languageType.contains("cs")) {
            return context.getResources().getString(R.string.translate_lang_cs);
        } else if (languageType.contains("hu")) {
            return context.getResources().getString(R.string.translate_lang_hu);
        } else if (languageType.contains("ar")) {
            return context.getResources().getString(R.string.translate_lang_ar);
        } else if (languageType.contains("vi")) {
            return context.getResources().getString(R.string.translate_lang_vi);
        } else if (languageType.contains("ko")) {
            return context.getResources().getString(R.string.translate_lang_ko);
        } else if (languageType.contains("th")) {
            return context.getResources().getString(R.string.translate_lang_th);
        } else if (languageType.contains("fi")) {
            return context.getResources().getString(R.string.translate_lang_fi);
        } else if (languageType.contains("sl")) {
            // Slovenian has no string resource here. Its name comes from
            // Locale.getDisplayLanguage, rendered in the configuration's current locale.
            return new Locale("sl").getDisplayLanguage(context.getResources().getConfiguration().locale);
        } else if (languageType.contains("sk")) {
            return context.getResources().getString(R.string.translate_lang_sk);
        } else {
            return "";
        }
    }

    /**
     * Copies the current configuration so the caller's context is left unchanged, then sets the
     * target locale on the copy. It reads the resource through a context derived from that copy,
     * so the text comes from that language's resources when they exist; otherwise Android uses the
     * default resources.
     */
    public static String getTextInLocale(Locale targetLocale, int stringId, Context context) {

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(targetLocale);
        Context localizedContext = context.createConfigurationContext(configuration);
        return localizedContext.getText(stringId).toString();
    }

    /**
     * languageType is not read. The result is always the translate_lang_zhs string in the current
     * language.
     */
    public static String getTraditionalChineseName(Context context, String languageType) {
        return context.getResources().getString(R.string.translate_lang_zhs);
    }

    /**
     * Chooses a Locale with the same branch order as getLanguageName and loads resId in that
     * locale. English is the starting value, so "en" and any code that matches no branch both give
     * English text; for example, "es-MX" gives English. "zh-TW", or any code containing "zhs",
     * uses Locale.TAIWAN. Other codes containing "zh" use Locale.CHINA.
     */
    public static String getTextForLanguage(Context context, String languageType, int resId) {
        Locale locale = Locale.ENGLISH;
        if (languageType.contains("zhs") || languageType.equals("zh-TW")) {
            locale = Locale.TAIWAN;
        } else if (languageType.contains("zh") || languageType.equals("zh-CN")) {
            locale = Locale.CHINA;
        } else if (languageType.equals("en")) {//忽略，默认
        } else if (languageType.equals("ru")) {
            locale = new Locale("ru");
        } else if (languageType.equals("es")) {
            locale = new Locale("es");
        } else if (languageType.equals("de")) {
            locale = new Locale("de");
        } else if (languageType.equals("it")) {
            locale = new Locale("it");
        } else if (languageType.equals("fr")) {
            locale = new Locale("fr");
        } else if (languageType.equals("pt")) {
            locale = new Locale("pt");
        } else if (languageType.equals("pl")) {
            locale = new Locale("pl");
        } else if (languageType.equals("nl")) {
            locale = new Locale("nl");
        } else if (languageType.equals("el")) {
            locale = new Locale("el");
        } else if (languageType.equals("ro")) {
            locale = new Locale("ro");
        } else if (languageType.equals("ja")) {
            locale = new Locale("ja");
        } else if (languageType.contains("da")) {
            locale = new Locale("da");
        } else if (languageType.contains("sv")) {
            locale = new Locale("sv");
        } else if (languageType.contains("cs")) {
            locale = new Locale("cs");
        } else if (languageType.contains("hu")) {
            locale = new Locale("hu");
        } else if (languageType.contains("ar")) {
            locale = new Locale("ar");
        } else if (languageType.contains("vi")) {
            locale = new Locale("vi");
        } else if (languageType.contains("ko")) {
            locale = new Locale("ko");
        } else if (languageType.contains("th")) {
            locale = new Locale("th");
        } else if (languageType.contains("fi")) {
            locale = new Locale("fi");
        } else if (languageType.contains("sl")) {
            locale = new Locale("sl");
        } else if (languageType.contains("sk")) {
            locale = new Locale("sk");
        }
        return getTextInLocale(locale, resId, context);
    }
}
