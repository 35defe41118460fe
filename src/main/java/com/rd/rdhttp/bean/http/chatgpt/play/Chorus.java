/*
 * Describes a chorus span by start and end offsets in milliseconds plus an onlyChorus flag; the
 * fields are primitives, so unset values read as 0 and false rather than null.
 */
package com.rd.rdhttp.bean.http.chatgpt.play;

@SuppressWarnings("SpellCheckingInspection")
public class Chorus {
    
    private long endInMilliseconds;
    private boolean onlyChorus;
    private long startInMilliseconds;
    
    public long getEndInMilliseconds() {
        return endInMilliseconds;
    }
    
    public long getStartInMilliseconds() {
        return startInMilliseconds;
    }
    
    public boolean isOnlyChorus() {
        return onlyChorus;
    }
    
    /**
     * No check keeps end after start, so start 5000 with end 2000 is stored as given.
     */
    public void setEndInMilliseconds(long endInMilliseconds) {
        this.endInMilliseconds = endInMilliseconds;
    }
    
    public void setOnlyChorus(boolean onlyChorus) {
        this.onlyChorus = onlyChorus;
    }
    
    public void setStartInMilliseconds(long startInMilliseconds) {
        this.startInMilliseconds = startInMilliseconds;
    }
}
