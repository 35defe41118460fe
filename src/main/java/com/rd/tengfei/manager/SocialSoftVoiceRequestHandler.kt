/*
 * Adapts a SocialSoftVoiceRequestBean callback to Function1<Any,Unit>; invoke casts the untyped
 * argument, throwing ClassCastException for any other type.
 */
package com.rd.tengfei.manager

import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean

internal class SocialSoftVoiceRequestHandler(val h:(SocialSoftVoiceRequestBean)->Unit):Function1<Any,Unit>{
    fun handleEvent(baseEvent:Any){h.invoke(baseEvent as SocialSoftVoiceRequestBean)}
    override fun invoke(event:Any) =handleEvent(event)
}
