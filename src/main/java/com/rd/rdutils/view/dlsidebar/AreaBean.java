package com.rd.rdutils.view.dlsidebar;

import java.util.Comparator;
import java.util.Locale;

/**
 * One country or region of assets/country/country.json, with the index letter the DLSideBar
 * groups it under.
 */
public class AreaBean {
    public String cn_name = "";
    public String cn_name_py = "";
    public String cn_tc_name = "";
    public String en_name = "";
    public String code = "";
    public String locale = "";
    public String firstSpell = "";

    private static int byLetterThen(String a1, String a2, String b1, String b2) {
        int c = safe(a1).compareTo(safe(b1));
        return c != 0 ? c : safe(a2).compareTo(safe(b2));
    }

    private static String safe(String s) {
        return s == null ? "" : s.toUpperCase(Locale.ENGLISH);
    }

    /** Chinese order: index letter, then pinyin. */
    public static class ComparatorPY implements Comparator<AreaBean> {
        @Override
        public int compare(AreaBean a, AreaBean b) {
            return byLetterThen(a.firstSpell, a.cn_name_py, b.firstSpell, b.cn_name_py);
        }
    }

    /** English order: index letter, then English name. */
    public static class ComparatorEN implements Comparator<AreaBean> {
        @Override
        public int compare(AreaBean a, AreaBean b) {
            return byLetterThen(a.firstSpell, a.en_name, b.firstSpell, b.en_name);
        }
    }
}
