package com.rd.rdmap.location

import android.content.Context
import com.rd.rdutils.view.dlsidebar.AreaBean

/** A country name to look up in the assets' country list; the match is written into areaBean. */
class LocationAreaBean(private val context: Context, private val areaName: String) {
    private var areaBean: AreaBean? = null

    fun getContext(): Context = context
    fun getAreaName(): String = areaName
    fun getAreaBean(): AreaBean? = areaBean
    fun setAreaBean(bean: AreaBean) {
        areaBean = bean
    }
}
