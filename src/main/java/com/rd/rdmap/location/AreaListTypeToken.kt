package com.rd.rdmap.location

import com.google.gson.reflect.TypeToken
import com.rd.rdutils.view.dlsidebar.AreaBean

/**
 * 国家
 */
internal class AreaListTypeToken : TypeToken<List<AreaBean>>()
