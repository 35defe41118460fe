package com.rd.rdutils.lang

/**
 * The app languages in the order the language setting lists them: following the system first,
 * then the languages of [Constants].
 */
object MultiLangUtil {
    val LANGUAGES = listOf(
        Constants.LANG_FOLLOW_SYSTEM, Constants.LANG_ENGLISH, Constants.LANG_DEUTSCH, Constants.LANG_ESP,
        Constants.LANG_FR, Constants.LANG_It, Constants.LANG_POR, Constants.LANG_PУ, Constants.LANG_JA,
        Constants.LANG_KO, Constants.LANG_ARAB, Constants.LANG_INDIAN, Constants.LANG_CZECH,
        Constants.LANG_ROM, Constants.LANG_NED, Constants.LANG_PO, Constants.LANG_TI, Constants.LANG_YN
    )

    /** Position of the stored language key; 0 (follow the system) for an unknown key. */
    fun getLanguageIndex(lang: String?): Int = LANGUAGES.indexOf(lang).coerceAtLeast(0)
}
