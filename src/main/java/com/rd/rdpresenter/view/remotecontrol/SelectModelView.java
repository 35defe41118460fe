/*
 * Receives ModelRes items and BrandRes entries as two separate lists, each through its own show
 * method.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface SelectModelView extends BaseView {

    void showModelItems(List<ModelRes> modelResList);

    void showBrandList(List<BrandRes> brandResList);
}
