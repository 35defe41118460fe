package com.rd.rdmtk.utils

import java.util.Locale

/** The language sent to MTK watches with SET,44. */
object MtkLanguageUtils {
    /** The phone's language code, e.g. "en" or "zh". */
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language
}
