/*
 * Keeps one shared set of ImageParam values for icons, banners, cards and thumbnails, built lazily
 * and reached through getInstance; each starts with an empty path and PNG.
 */
package com.rd.tengfei.manager

import kotlin.jvm.JvmStatic

/**
 * Description 图片管理者
 */
class ImageManager {

    var iconParam = ImageParam()
    var bannerParam = ImageParam()
    var cardParam = ImageParam()
    var thumbParam = ImageParam()

    companion object {
        private val instanceLazy = lazy { createInstance() }

        @JvmStatic
        fun getInstance(): ImageManager {
            return instanceLazy.value
        }

        private fun createInstance(): ImageManager {
            return ImageManager()
        }

        @JvmStatic
        fun reset() {
        }
    }
}
