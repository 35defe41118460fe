/*
 * Declares no callbacks; implementers need only satisfy BaseView.
 */
package com.rd.rdpresenter.view.remotecontrol;

import com.rd.rdpresenter.base.BaseView;

public interface ProjectorControlView extends BaseView {



}
