package com.rd.rdpresenter.view.translate;

import com.rd.rdpresenter.bean.TranslateBean;

import java.util.List;

/**
 * What TranslateHandle reports: recognized speech, a translation or its failure, a downloaded
 * speech file and a day's history. Every callback has an empty default, as in ChatGPTView.
 */
public interface TranslateView {

    default void onAsrResult(String content) {
    }

    default void onTranslateSuccess(String sourceText, String translationText, String sessionId,
                                    String fromLanguage, String toLanguage, long translateTime) {
    }

    default void onTranslateFail() {
    }

    default void onTranslateAudio(String path, String sessionId) {
    }

    default void onDownloadSuccess(String path, String sessionId) {
    }

    default void onDayData(List<TranslateBean> list) {
    }
}
