/*
 * Stores one search entry: its text and a long timestamp, each with a plain getter and setter.
 */
package com.rd.rdlitepal.bean.table;

public class SearchRecordBean extends BaseDataSupport {

    private String content;
    private long searchDate;

    public String getContent() {
        return content;
    }

    public long getSearchDate() {
        return searchDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSearchDate(long searchDate) {
        this.searchDate = searchDate;
    }
}
