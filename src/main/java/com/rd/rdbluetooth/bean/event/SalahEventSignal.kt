package com.rd.rdbluetooth.bean.event

/** Asks the service to compute the prayer reminder data again. */
data class SalahEventSignal(val type: Int) : EventBean()
