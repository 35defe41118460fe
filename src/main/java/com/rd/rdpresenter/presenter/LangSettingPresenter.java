/*
 * Loads and saves the app language preference, each through RxUtils.execute. loadLanguage maps the
 * stored language string to an index for the view. saveLanguage writes a new value and then tells
 * the view it was saved.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.LangSettingView;
import com.rd.rdutils.lang.MultiLangUtil;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

public class LangSettingPresenter extends BasePresenter<LangSettingView, LangSettingPresenter> {
    public LangSettingPresenter(LangSettingView baseView) {
        super(baseView);
    }


    @Override
    public void onDestroy() {

    }

    /**
     * The stored language string is turned into an index by MultiLangUtil, and that index is
     * passed to onLanguageSelected if a view is attached.
     */
    public void loadLanguage() {
        RxUtils.execute(new RxCallbackWithData<Integer>() {
            @Override
            public Integer doInBackground(String cmd) {
                String appLang = BleSpUtils.getInstance().getAppLang();
                MultiLangUtil.INSTANCE.getLanguageIndex(appLang);
                return MultiLangUtil.INSTANCE.getLanguageIndex(appLang);
            }

            @Override
            public void onComplete(Integer data) {
                if (view!=null){
                    view.onLanguageSelected(data);
                }
            }
        }, "");
    }

    public void saveLanguage(String newLanguage) {
        // The new language is passed as the execute argument, so it reaches doInBackground as cmd.
        // The returned true carries no result and only marks completion before onLanguageSaved.
        RxUtils.execute(new RxCallbackWithData<Boolean>() {
            @Override
            public Boolean doInBackground(String cmd) {
                BleSpUtils.getInstance().setAppLang(cmd);
                return true;
            }

            @Override
            public void onComplete(Boolean data) {
                view.onLanguageSaved();
            }
        }, newLanguage);
    }
}
