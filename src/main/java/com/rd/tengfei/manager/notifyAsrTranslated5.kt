/*
 * Forwards an AsrTranslateBean to asrTranslateListener, throwing NullPointerException when the
 * listener is null.
 */
package com.rd.tengfei.manager

import com.rd.rdlitepal.bean.table.AsrTranslateBean

internal fun WatchArtAIManager.dispatchAsrTranslated(asrTranslateBean1:AsrTranslateBean){
    asrTranslateListener!!.onAsrTranslated(asrTranslateBean1)
}
