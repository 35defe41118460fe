/*
 * Result holding a list of DcsInfo entries and a single TtsInfo, both null until set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

import java.util.List;

public class DcsResult {
    private List<DcsInfo> dcs;
    private TtsInfo tts;

    public List<DcsInfo> getDcs() {
        return dcs;
    }

    public TtsInfo getTts() {
        return tts;
    }

    public void setDcs(List<DcsInfo> dcs) {
        this.dcs = dcs;
    }

    public void setTts(TtsInfo tts) {
        this.tts = tts;
    }
}
