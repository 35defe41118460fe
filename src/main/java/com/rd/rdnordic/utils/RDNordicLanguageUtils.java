/*
 * Maps the language code from LanguageUtils to a numeric language index, and falls back to 23 when
 * no branch matches.
 */
package com.rd.rdnordic.utils;

import com.rd.rdutils.lang.LanguageUtils;

public class RDNordicLanguageUtils {
    public static int getLanguageIndex() {
        // Fallback for a code that no branch matches: "ko" gives 23.
        int index = 23;
        String code = LanguageUtils.getLanguageCode();
        // The first fifteen branches need an exact match, so "en-US" falls past them, matches none
        // of the later branches either, and gives 23.
        if (code.equals("zh-CN")) {
            index = 0;
        } else if (code.equals("zh-TW")) {
            index = 14;
        } else if (code.equals("en")) {
            index = 1;
        } else if (code.equals("ru")) {
            index = 2;
        } else if (code.equals("es")) {
            index = 3;
        } else if (code.equals("de")) {
            index = 4;
        } else if (code.equals("it")) {
            index = 5;
        } else if (code.equals("fr")) {
            index = 6;
        } else if (code.equals("pt")) {
            index = 7;
        } else if (code.equals("pl")) {
            index = 8;
        } else if (code.equals("nl")) {
            index = 9;
        } else if (code.equals("el")) {
            index = 10;
        } else if (code.equals("tr")) {
            index = 11;
        } else if (code.equals("ro")) {
            index = 12;
        } else if (code.equals("ja")) {
            index = 13;
        } else if (code.contains("iw")) {
            index = 15;
        } else if (code.contains("da")) {
            index = 16;
        } else if (code.contains("sr")) {
            index = 17;
        } else if (code.contains("sv")) {
            index = 18;
        } else if (code.contains("cs")) {
            index = 19;
        } else if (code.contains("sk")) {
            index = 20;
        } else if (code.contains("hu")) {
            index = 21;
        } else if (code.contains("ar")) {
            index = 22;
        }
        return index;
    }
}
