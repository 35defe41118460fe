/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.model;

public class RecordParam {
    public static final int VOICE_TYPE_PCM = 0;
    public static final int VOICE_TYPE_SPEEX = 1;
    public static final int VOICE_TYPE_OPUS = 2;

    private final int voiceType;

    public RecordParam(int voiceType) {
        this.voiceType = voiceType;
    }

    public int getVoiceType() {
        return voiceType;
    }
}
