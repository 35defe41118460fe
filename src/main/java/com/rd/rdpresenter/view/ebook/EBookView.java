/*
 * Marker view for the e-book screen that declares nothing beyond BaseView.
 */
package com.rd.rdpresenter.view.ebook;

import com.rd.rdpresenter.base.BaseView;

public interface EBookView extends BaseView {
}
