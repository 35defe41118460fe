/*
 * Result holder where Success carries typed data and Failure carries an error message.
 */
package com.rd.rdutils.callback

sealed class BleCallback<T> {
    data class Success<T>(val data: T) : BleCallback<T>()
    data class Failure<T>(val error: String) : BleCallback<T>()
}
