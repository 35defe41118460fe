package com.rd.rdmap.location

/** A locator: getLocation answers from the saved fix and starts a new one; stop/onDestroy release it. */
interface ILocation {
    fun startLocation()
    fun getLocation()
    fun stopLocation()
    fun onDestroy()
}
