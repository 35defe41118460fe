/*
 * Holds no members and relies entirely on the inherited BaseView contract.
 */
package com.rd.rdpresenter.view.personal;

import com.rd.rdpresenter.base.BaseView;

public interface UserHelpView extends BaseView {



}
