/*
 * View contract where a presenter pushes a WeatherData list with an isOnlyPhone flag, or signals
 * loading, a weather error or a general failure.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface WeatherView extends BaseView{

    void showWeatherList(List<WeatherData> weatherDataList,boolean isOnlyPhone);

    void onWeatherLoading();


    void showWeatherError();


    void onFail();


}
