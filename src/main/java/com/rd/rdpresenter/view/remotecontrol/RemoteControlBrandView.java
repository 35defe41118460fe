/*
 * Receives a list of BrandRes entries to show as the available brands.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface RemoteControlBrandView extends BaseView {

    void showBrandList(List<BrandRes> brandResList);
}
