/*
 * Pairs a stream length in milliseconds with a triggerRequestId string; the length defaults to 0
 * and the id to null when not set.
 */
package com.rd.rdhttp.bean.http.chatgpt.play;

@SuppressWarnings("SpellCheckingInspection")
public class Extension {
    
    /**
     * A long, so lengths past the int limit of about 24.8 days in milliseconds still fit.
     */
    private long streamLengthInMilliseconds;
    private String triggerRequestId;
    
    public long getStreamLengthInMilliseconds() {
        return streamLengthInMilliseconds;
    }
    
    public String getTriggerRequestId() {
        return triggerRequestId;
    }
    
    public void setStreamLengthInMilliseconds(long streamLengthInMilliseconds) {
        this.streamLengthInMilliseconds = streamLengthInMilliseconds;
    }
    
    public void setTriggerRequestId(String triggerRequestId) {
        this.triggerRequestId = triggerRequestId;
    }
}
