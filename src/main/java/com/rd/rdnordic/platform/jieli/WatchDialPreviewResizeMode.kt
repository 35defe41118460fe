/*
 * Selects which ImageUtils resize helper resizeForPreviewMode uses for preview bitmaps.
 */
package com.rd.rdnordic.platform.jieli

enum class WatchDialPreviewResizeMode {
    RGB_565,
    PNG,
}
