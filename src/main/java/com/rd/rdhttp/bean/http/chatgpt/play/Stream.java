/*
 * Describes one stream: its url, a start offset in milliseconds, an expiryTime kept as raw text,
 * token and expectedPreviousToken strings, an optional Chorus span, a ProgressReport and a
 * streamFormat string. All accessors store and return values unchanged.
 */
package com.rd.rdhttp.bean.http.chatgpt.play;

@SuppressWarnings("SpellCheckingInspection")
public class Stream {
    private String url;
    /**
     * Defaults to 0 when never set, which a caller cannot tell apart from an explicit zero offset.
     */
    private long offsetInMilliseconds;
    /**
     * Kept as a String, so no date parsing or format check happens here; comparing expiry times is
     * left to the reader of this value.
     */
    private String expiryTime;
    private String token;
    private String expectedPreviousToken;
    private Chorus chorus;
    private ProgressReport progressReport;
    private String streamFormat;
    

    public Chorus getChorus() {
        return chorus;
    }
    public String getExpectedPreviousToken() {
        return expectedPreviousToken;
    }
    public String getExpiryTime() {
        return expiryTime;
    }
    public long getOffsetInMilliseconds() {
        return offsetInMilliseconds;
    }
    public ProgressReport getProgressReport() {
        return progressReport;
    }
    public String getStreamFormat() {
        return streamFormat;
    }
    public String getToken() {
        return token;
    }
    public String getUrl() {
        return url;
    }
    public void setChorus(Chorus chorus) {
        this.chorus = chorus;
    }
    public void setExpectedPreviousToken(String expectedPreviousToken) {
        this.expectedPreviousToken = expectedPreviousToken;
    }
    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }
    public void setOffsetInMilliseconds(long offsetInMilliseconds) {
        this.offsetInMilliseconds = offsetInMilliseconds;
    }
    public void setProgressReport(ProgressReport progressReport) {
        this.progressReport = progressReport;
    }
    public void setStreamFormat(String streamFormat) {
        this.streamFormat = streamFormat;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
