/*
 * Holds one entry as thirteen strings, an int type and a playing flag, each with a plain getter
 * and setter and no validation. Strings stay null and type stays 0 until set, so readers must
 * expect null for any field the producer did not fill.
 */
package com.rd.rdbluetooth.bean.notification;

public class ChatTodoBean {
    private String url;
    private String deviceId;
    private String sessionId;
    /**
     * date and time are plain strings that are neither parsed nor checked, so any format is kept
     * as given, and nothing ties them to dateWeek, hour or minute.
     */
    private String date;
    private String time;
    private String title;
    private int type;
    private String content;
    /**
     * subText1 and subText2 are two separate fields, not a list, so there is room for exactly two
     * extra text values.
     */
    private String subText1;
    private String subText2;
    /**
     * The only boolean; false by default and independent of type.
     */
    private boolean playing;
    private String dateWeek;
    /**
     * hour and minute are strings too, so a value such as "07" keeps its leading zero and is never
     * range-checked.
     */
    private String hour;
    private String minute;
    private String question;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDate() {
        return date;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubText1() {
        return subText1;
    }

    public void setSubText1(String subText1) {
        this.subText1 = subText1;
    }

    public String getSubText2() {
        return subText2;
    }

    public void setSubText2(String subText2) {
        this.subText2 = subText2;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getDateWeek() {
        return dateWeek;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
