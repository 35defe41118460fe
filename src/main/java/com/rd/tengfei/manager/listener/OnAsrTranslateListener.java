package com.rd.tengfei.manager.listener;

import com.rd.rdlitepal.bean.table.AsrTranslateBean;

/** Told of each recognized sentence and its translation. */
public interface OnAsrTranslateListener {
    void onAsrTranslated(AsrTranslateBean asrTranslateBean);
}
