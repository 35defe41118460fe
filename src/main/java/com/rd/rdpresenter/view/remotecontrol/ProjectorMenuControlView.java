/*
 * Introduces no methods and acts only as a typed BaseView.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdpresenter.base.BaseView;

public interface ProjectorMenuControlView extends BaseView {



}
