/*
 * Adapts a SocialSoftSendEmojiBean callback to a Function1<Any, Unit>; invoke casts the incoming
 * object, so another type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftSendEmojiBean

class SocialSoftSendEmojiHandler(val handler: (SocialSoftSendEmojiBean) -> Unit) : Function1<Any, Unit> {
    private fun handleSocialSoftSendEmoji(baseEvent: Any) {
        handler(baseEvent as SocialSoftSendEmojiBean)
    }

    override fun invoke(event: Any) {
        handleSocialSoftSendEmoji(event)
    }
}
