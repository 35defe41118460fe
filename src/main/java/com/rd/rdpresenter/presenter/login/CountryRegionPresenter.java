/*
 * Builds the country and region list for the login screen. loadCountries reads an asset JSON array
 * and turns each entry into an AreaBean holding its Chinese, pinyin, English and traditional
 * names, its code and its locale. The list is sorted by pinyin when the app language code contains
 * "zh" and by English name otherwise. The sorted list then goes to showAreas.
 */
package com.rd.rdpresenter.presenter.login;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.login.CountryRegionView;
import com.rd.rdutils.PinyinUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.lang.LanguageUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.rdutils.view.dlsidebar.AreaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class CountryRegionPresenter extends BasePresenter<CountryRegionView, CountryRegionPresenter> {

    public CountryRegionPresenter(CountryRegionView view) {
        super(view);
    }

    public void loadCountries() {



        RxUtils.runWithData(new RxCallbackWithData<List<AreaBean>>() {
            @Override
            public List<AreaBean> doInBackground(String data) {

                List<AreaBean> areaBeanList=new ArrayList<>(1);


                JSONArray array = StringUtils.readAssetJson("country/country.json", view.getContext2());
                // An unreadable asset becomes an empty array, so the view still receives an empty
                // list rather than nothing.
                if (array == null) {
                    array = new JSONArray();
                }

                String languageCode = LanguageUtils.getLanguageCode();

                for (int i = 0; i < array.length(); i++) {
                    AreaBean bean = new AreaBean();
                    bean.cn_name = array.optJSONObject(i).optString("zh");
                    bean.cn_name_py = PinyinUtils.toPinyin(bean.cn_name);
                    bean.en_name = array.optJSONObject(i).optString("en");
                    bean.cn_tc_name = array.optJSONObject(i).optString("tw");
                    bean.code = array.optJSONObject(i).optString("code");
                    bean.locale = array.optJSONObject(i).optString("locale");
                    // The index letter comes from the first character of the Chinese name under a
                    // Chinese language code and of the English name otherwise. This is the same
                    // split that picks the comparator below.
                    if (languageCode.contains("zh")) {
                        bean.firstSpell = PinyinUtils.toFirstSpell(bean.cn_name.substring(0, 1));
                    }else{
                        bean.firstSpell = PinyinUtils.toFirstSpell(bean.en_name.substring(0, 1));
                    }

                    areaBeanList.add(bean);
                }

                if (languageCode.contains("zh")) {
                    Collections.sort(areaBeanList, new AreaBean.ComparatorPY());
                }else{
                    Collections.sort(areaBeanList, new AreaBean.ComparatorEN());
                }
                return areaBeanList;
            }

            @Override
            public void onComplete(List<AreaBean> dateList) {
                if(view==null){
                    return;
                }

                view.showAreas(dateList);
            }
        },"");
    }

    @Override
    public void onDestroy() {

    }
}
