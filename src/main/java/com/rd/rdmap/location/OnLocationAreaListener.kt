package com.rd.rdmap.location

/** Receives the place that LocationUtils.locateArea found. */
fun interface OnLocationAreaListener {
    fun onArea(location: RDMapLocation)
}
