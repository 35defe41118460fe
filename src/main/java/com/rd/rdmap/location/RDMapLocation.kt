package com.rd.rdmap.location

/**
 * A located place: coordinates (converted for China where isInCN), the address the geocoder gave,
 * and when it was taken (date, milliseconds; 0 means no fix).
 */
class RDMapLocation(var latitude: Double = 0.0, var longitude: Double = 0.0) {
    var cityName: String = ""
    var cityCode: String = ""
    var address: String = ""
    var countryName: String = ""
    var adCode: String = ""
    var isInCN: Boolean = false
    var date: Long = System.currentTimeMillis()
}
