/*
 * Pairs a target path with a compression format and passes both to FileUtils.saveBitmap; defaults
 * are an empty path and PNG.
 */
package com.rd.tengfei.manager

import android.graphics.Bitmap

import com.rd.rdutils.FileUtils

/**
 * Description 图片存储参数
 */
class ImageParam(
    var path: String = "",
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
) {

    /**
     * 保存图片
     */
    fun saveBitmap(bitmap: Bitmap) {
        FileUtils.saveBitmap(bitmap, path, compressFormat)
    }

}
