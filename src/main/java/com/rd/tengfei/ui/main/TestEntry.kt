/*
 * forbidTestUi only writes an error log line and does not touch the activity.
 */
package com.rd.tengfei.ui.main

import android.app.Activity

import com.rd.rdutils.LogUtils

object TestEntry{
    fun forbidTestUi(activity: Activity) {
        LogUtils.logErrorMessage("entry test ui, forbidden.")
    }
}
