/*
 * Adapts a SocialSoftSendTextBean callback to a Function1<Any, Unit>; invoke casts the incoming
 * object, so another type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftSendTextBean

class SocialSoftSendTextHandler(val handler: (SocialSoftSendTextBean) -> Unit) : Function1<Any, Unit> {
    private fun handleSocialSoftSendText(baseEvent: Any) {
        handler(baseEvent as SocialSoftSendTextBean)
    }

    override fun invoke(event: Any) {
        handleSocialSoftSendText(event)
    }
}
