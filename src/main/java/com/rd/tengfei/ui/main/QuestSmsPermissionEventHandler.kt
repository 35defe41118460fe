/*
 * Adapts a STATE_QUEST_SMS_PERMISSION_Event callback to an (Any) -> Unit listener by casting.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_QUEST_SMS_PERMISSION_Event

internal class QuestSmsPermissionEventHandler(private val callback: (STATE_QUEST_SMS_PERMISSION_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchQuestSmsPermissionEvent(baseEvent: Any) {
        // Other event types fail here with ClassCastException.
        callback(baseEvent as STATE_QUEST_SMS_PERMISSION_Event)
    }

    override fun invoke(event: Any) = dispatchQuestSmsPermissionEvent(event)
}
