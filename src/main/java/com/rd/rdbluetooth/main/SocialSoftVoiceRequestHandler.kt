/*
 * Adapts a SocialSoftVoiceRequestBean callback to a Function1<Any, Unit>; invoke casts the
 * incoming object, so a different type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean

class SocialSoftVoiceRequestHandler(val handler: (SocialSoftVoiceRequestBean) -> Unit) : Function1<Any, Unit> {
    private fun handleSocialSoftVoiceRequest(baseEvent: Any) {
        handler(baseEvent as SocialSoftVoiceRequestBean)
    }

    override fun invoke(event: Any) {
        handleSocialSoftVoiceRequest(event)
    }
}
