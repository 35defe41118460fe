/*
 * Implements the initializer contract by forwarding each privacy call unchanged to the AMap
 * MapsInitializer, through one lazily created shared instance.
 */
package com.rd.rdmap

import android.content.Context
import com.amap.api.maps.MapsInitializer
import kotlin.jvm.JvmStatic

/**
 * 地图初始
 */
class RDMapsInitializer : IMapsInitializer {

    companion object {

        /**
         * Built on first access; Kotlin's lazy is synchronized by default, so every caller gets
         * the same object.
         */
        @JvmStatic
        val instance: RDMapsInitializer by lazy { RDMapsInitializer() }
    }

    override fun updatePrivacyAgree(
        context: Context,
        agree: Boolean
    ) {
        MapsInitializer.updatePrivacyAgree(context, agree)
    }

    override fun updatePrivacyShow(
        context: Context,
        hasShow: Boolean,
        hasAgree: Boolean
    ) {
        MapsInitializer.updatePrivacyShow(context, hasShow, hasAgree)
    }
}
