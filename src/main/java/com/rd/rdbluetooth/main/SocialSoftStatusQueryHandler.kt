/*
 * Adapts a SocialSoftStatusQueryBean callback to a Function1<Any, Unit>; invoke casts the incoming
 * object, so a different type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftStatusQueryBean

class SocialSoftStatusQueryHandler(val handler: (SocialSoftStatusQueryBean) -> Unit) : Function1<Any, Unit> {
    private fun handleSocialSoftStatusQuery(baseEvent: Any) {
        handler(baseEvent as SocialSoftStatusQueryBean)
    }

    override fun invoke(event: Any) {
        handleSocialSoftStatusQuery(event)
    }
}
