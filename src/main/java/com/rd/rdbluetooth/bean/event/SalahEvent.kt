package com.rd.rdbluetooth.bean.event

import com.rd.rdnordic.bean.agreement.PrayerReminderData

/** Prayer reminder data computed by the service; compared by value so only changes are sent. */
data class SalahEvent(val reminderData: PrayerReminderData) : EventBean()
