package com.rd.tengfei.manager.listener;

import com.rd.rdlitepal.bean.table.AIChatBean;

/** Told of each AI chat answer (a part while it streams, then the whole one with ended). */
public interface OnAIChatListener {
    void onAIChatResult(AIChatBean aiChatBean, boolean ended);
}
