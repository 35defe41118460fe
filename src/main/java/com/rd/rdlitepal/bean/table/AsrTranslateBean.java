/*
 * Holds one speech-recognition translation record: source and target language, the recognised text
 * and its translation, timing, direction and playback state. It extends BaseDataSupport, so a
 * record can be saved with saveToDate. All methods are plain accessors that store or return a
 * field without checks.
 */
package com.rd.rdlitepal.bean.table;

public class AsrTranslateBean extends BaseDataSupport {

   private String deviceId;//绑定的keyMac
   /**
    * Starts as an empty string, unlike deviceId and title, which start null. getSessionId
    * therefore returns null only if null is set explicitly.
    */
   private String sessionId="";//识别ID
   private String date;//yyyyMMdd
   private String time;//HH:mm
   /**
    * translateTime is a number kept apart from the date and time strings. Nothing here keeps them
    * consistent, so callers set each one.
    */
   private long translateTime;
   private String title;
   private int type;// 0:send 1:receive

    /**
     * All four language and text fields start as "". A record with only its source side filled
     * still returns empty strings, not null, for the target side.
     */
    private String  fromLanguage="";
    private String  toLanguage="";
    private String fromContent="";
    private String toContent="";
    private boolean isPlaying=false;


    public String getDate() {
        return date;
    }

    public long getTranslateTime() {
        return translateTime;
    }

    public void setTranslateTime(long translateTime) {
        this.translateTime = translateTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromLanguage() {
        return fromLanguage;
    }

    public void setFromLanguage(String fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public String getToLanguage() {
        return toLanguage;
    }

    public void setToLanguage(String toLanguage) {
        this.toLanguage = toLanguage;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
