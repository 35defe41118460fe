/*
 * Reports a language chosen by its position index, then that the choice was saved.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface LangSettingView extends BaseView {

    void onLanguageSelected(int langPosition);

    void onLanguageSaved();
}
