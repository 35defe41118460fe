/*
 * Adapts a SocialSoftLogoutRequestBean callback to a Function1<Any, Unit>; invoke casts the
 * incoming object, so a different type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftLogoutRequestBean

class SocialSoftLogoutRequestHandler(val handler: (SocialSoftLogoutRequestBean) -> Unit) : Function1<Any, Unit> {
    private fun handleSocialSoftLogoutRequest(baseEvent: Any) {
        handler(baseEvent as SocialSoftLogoutRequestBean)
    }

    override fun invoke(event: Any) {
        handleSocialSoftLogoutRequest(event)
    }
}
