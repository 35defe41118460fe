package com.rd.rdmap.location

import android.content.Context

/** Makes the locator the app uses: the phone's own location service. */
object GetLocation {
    @JvmStatic
    fun create(context: Context, listener: RDLocationListener): ILocation = SystemLocation(context, listener)
}
