/*
 * Adapts a SocialSoftVoiceMessageClickBean callback to a Function1<Any, Unit>; invoke casts the
 * incoming object before forwarding, so a different type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftVoiceMessageClickBean

class SocialSoftVoiceMessageClickHandler(val handler: (SocialSoftVoiceMessageClickBean) -> Unit) : Function1<Any, Unit> {
    private fun handleSocialSoftVoiceMessageClick(baseEvent: Any) {
        handler(baseEvent as SocialSoftVoiceMessageClickBean)
    }

    override fun invoke(event: Any) {
        handleSocialSoftVoiceMessageClick(event)
    }
}
