/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.model;

/** state 1: recording started (recordParam set), 2: a voice data block, 0: ended (reason). */
public class RecordState {
    private final int state;
    private final RecordParam recordParam;
    private final byte[] voiceDataBlock;
    private final int reason;
    private final String message;

    public RecordState(int state, RecordParam recordParam, byte[] voiceDataBlock, int reason, String message) {
        this.state = state;
        this.recordParam = recordParam;
        this.voiceDataBlock = voiceDataBlock == null ? new byte[0] : voiceDataBlock;
        this.reason = reason;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public RecordParam getRecordParam() {
        return recordParam;
    }

    public byte[] getVoiceDataBlock() {
        return voiceDataBlock;
    }

    public int getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }
}
