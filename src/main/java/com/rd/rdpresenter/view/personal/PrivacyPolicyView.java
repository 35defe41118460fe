/*
 * Defines no callbacks of its own; implementers satisfy only BaseView.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface PrivacyPolicyView extends BaseView {



}
