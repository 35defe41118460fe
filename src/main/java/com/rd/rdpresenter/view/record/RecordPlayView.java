/*
 * Contains no members beyond those inherited from BaseView.
 */
package com.rd.rdpresenter.view.record;

import com.rd.rdpresenter.base.BaseView;

public interface RecordPlayView extends BaseView {



}
