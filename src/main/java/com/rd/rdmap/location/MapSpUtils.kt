package com.rd.rdmap.location

import com.rd.rdutils.GsonUtils
import com.rd.rdutils.mmkv.MMKVUtils

/**
 * The last location found, kept in MMKV so that weather, statistics and search can use it before a
 * new fix arrives.
 */
class MapSpUtils private constructor() {

    fun saveLocation(location: RDMapLocation) {
        MMKVUtils.getInstance().put(KEY_LOCATION, GsonUtils.toJson(location))
    }

    /** The saved location, or an empty one (no coordinates, date 0) before the first fix. */
    fun getLocation(): RDMapLocation {
        val json: String? = MMKVUtils.getInstance().get(KEY_LOCATION, "")
        return (if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, RDMapLocation::class.java))
            ?: RDMapLocation().apply { date = 0 }
    }

    companion object {
        private const val KEY_LOCATION = "rdmap_location"
        private val shared: MapSpUtils by lazy { MapSpUtils() }

        @JvmStatic
        fun getInstance(): MapSpUtils = shared
    }
}
