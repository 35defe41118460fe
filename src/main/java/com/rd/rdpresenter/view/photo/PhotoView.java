/*
 * Adds no callbacks; it is a BaseView with its own type.
 */
package com.rd.rdpresenter.view.photo;

import com.rd.rdpresenter.base.BaseView;

public interface PhotoView extends BaseView {



}
