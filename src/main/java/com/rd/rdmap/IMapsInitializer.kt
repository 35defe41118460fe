/*
 * Declares two calls that pass privacy-dialog and consent state to a map initializer.
 */
package com.rd.rdmap

import android.content.Context

/**
 * 地图初始
 */
interface IMapsInitializer {

    fun updatePrivacyAgree(
        context: Context,
        agree: Boolean
    )

    fun updatePrivacyShow(
        context: Context,
        hasShow: Boolean,
        hasAgree: Boolean
    )
}
