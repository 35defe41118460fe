/*
 * Passes a translated ASR result to asrTranslateListener; throws NullPointerException if no
 * listener is set.
 */
package com.rd.tengfei.manager

import com.rd.rdlitepal.bean.table.AsrTranslateBean

internal fun WatchArtAIManager.notifyAsrTranslated(asrTranslateBean:AsrTranslateBean){
    asrTranslateListener!!.onAsrTranslated(asrTranslateBean)
}
