/*
 * Callback that delivers one block of received raw bytes.
 */
package com.rd.rdnordic.platform.jieli

interface OnReceiveDataListener {
    fun onReceiveData(data: ByteArray)
}
