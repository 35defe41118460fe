/*
 * Contract for starting an ads SDK with the application and an integer source value.
 */
package com.rd.tengfei.manager

import android.app.Application

interface Iads {

    fun initAdsSdk(application: Application,source:Int)
}
