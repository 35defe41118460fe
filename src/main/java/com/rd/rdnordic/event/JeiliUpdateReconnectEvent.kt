/*
 * Immutable event holding a single mac string, which defaults when omitted.
 */
package com.rd.rdnordic.event

data class JeiliUpdateReconnectEvent(val mac: String = "")
