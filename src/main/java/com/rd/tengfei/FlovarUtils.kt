/*
 * Opens the navigation search screen from the given base activity through its openActivity helper.
 */
package com.rd.tengfei

import com.rd.tengfei.ui.base.BaseFragmentActivity
import com.rd.tengfei.ui.navi.NaviSearchActivity

fun openNaviSearch(activity: BaseFragmentActivity) {
    activity.openActivity(NaviSearchActivity::class.java, false)
}
