/*
 * Looks up country data and runs one-shot location requests. getArea reads a bundled country JSON
 * on a background task via RxUtils and writes the matching AreaBean into the passed
 * LocationAreaBean, which is mutated rather than delivered to a callback. locateArea creates a
 * location client, stores it in the shared location field and starts it. When a result arrives,
 * that client is destroyed and the result is handed to the listener.
 */
package com.rd.rdmap.location

import android.content.Context
import com.rd.rdutils.GsonUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.rxjava3.RxCallbackParam
import com.rd.rdutils.rxjava3.RxUtils
import com.rd.rdutils.view.dlsidebar.AreaBean

class LocationUtils private constructor() {

    companion object {

        /**
         * Three hours in milliseconds: 1000 * 60 * 60 * 3 = 10,800,000.
         */
        private const val QL_OUT_TIME: Long = 1000L * 60 * 60 * 3

        @JvmStatic
        val instance: LocationUtils by lazy { LocationUtils() }

        fun getOutTime(): Long {
            return QL_OUT_TIME
        }

        private fun finishArea(
            utils: LocationUtils,
            listener: OnLocationAreaListener,
            mapLocation: RDMapLocation
        ) {
            // Expects location to be set; the client is destroyed before the listener is notified.
            utils.location!!.onDestroy()

            listener.onArea(mapLocation)
        }
    }

    private var location: ILocation? = null

    fun getArea(locationAreaBean: LocationAreaBean) {
        RxUtils.execute(
            object : RxCallbackParam<LocationAreaBean, LocationAreaBean> {
                override fun doInBackground(areaBean: LocationAreaBean?): LocationAreaBean? {
                    if (areaBean != null) {
                        val json = StringUtils.readAssetText("country/country.json", areaBean.getContext())

                        val list = GsonUtils.fromJsonList<AreaBean>(json, AreaListTypeToken().type)
                        // Match by Chinese name, pinyin or English name; fall back to an empty bean
                        val bean = list?.firstOrNull {
                            it.cn_name == areaBean.getAreaName() ||
                                    it.cn_name_py == areaBean.getAreaName() ||
                                    it.en_name == areaBean.getAreaName()
                        } ?: AreaBean()
                        areaBean.setAreaBean(bean)
                    }

                    // onComplete does nothing, so callers see the match only through the mutated
                    // bean.
                    return areaBean
                }

                override fun onComplete(result: LocationAreaBean?) {
                }
            },
            locationAreaBean
        )
    }

    fun createLocation(
        context: Context,
        listener: RDLocationListener
    ): ILocation? {
        return GetLocation.create(context, listener)
    }


    /**
     * 定位省份
     */
    fun locateArea(context: Context?, onLocationAreaListener: OnLocationAreaListener) {
        if (context != null) {
            var created: ILocation? = null
            created =
                GetLocation.create(context) {
                    // Re-points the field at this callback's own client, because a later
                    // locateArea call may have replaced it, and finishArea destroys whatever the
                    // field holds.
                    location = created
                    finishArea(this, onLocationAreaListener, it)
                }
            location = created
            location!!.getLocation()
        }
    }
}
