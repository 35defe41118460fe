package com.rd.rdnordic.ai

import com.rd.rdutils.lang.LanguageUtils
import com.rd.rdutils.mmkv.RdSpUtils
import java.util.Locale

/**
 * Language codes for the AI services, taken from the app's language.
 */
object AIUtils {
    /** Languages the overseas AI service answers in (primary subtags). */
    private val SUPPORTED = setOf("zh", "en", "ja", "ko", "fr", "de", "es", "it", "pt", "ru", "ar", "th", "vi", "id", "tr", "nl", "pl")

    /** The image service takes prompts in these languages; others are translated first. */
    private val AIGC = setOf("zh", "en")

    private fun primary(code: String?): String =
        (code ?: "").replace('_', '-').substringBefore('-').lowercase(Locale.ENGLISH)

    /** The app language as a service code: "zh-CN" / "zh-TW" for Chinese, else the primary subtag. */
    @JvmStatic
    fun getTranslateLanguage(code: String?): String {
        val c = (code ?: "").replace('_', '-')
        if (primary(c) == "zh") {
            return if (c.contains("TW", true) || c.contains("HK", true) || c.contains("Hant", true)) "zh-TW" else "zh-CN"
        }
        return primary(c)
    }

    /** The target language for prompts the image service cannot read. */
    @JvmStatic
    fun getTranslateLanguage(): String = "en"

    @JvmStatic
    fun getTranslateAsrLanguage(code: String?): String = getTranslateLanguage(code)

    @JvmStatic
    fun getAILanguage(): String? = getTranslateLanguage(LanguageUtils.getLanguageCode())

    /** The speech model follows the AI platform: 0 domestic, 1 overseas. */
    @JvmStatic
    fun getAsrModel(): Int = RdSpUtils.getInstance().aiPlatform

    @JvmStatic
    fun supportLang(lang: String?): Boolean = primary(lang) in SUPPORTED

    @JvmStatic
    fun aigcCanRecognizeLanguage(): Boolean = primary(LanguageUtils.getLanguageCode()) in AIGC
}
