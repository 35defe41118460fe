/*
 * Adds no methods. A presenter for this screen sees only BaseView's calls.
 */
package com.rd.rdpresenter.view;

import com.rd.rdpresenter.base.BaseView;

public interface VideoCourseView extends BaseView {

}
