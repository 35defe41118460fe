/*
 * Holds search metadata: the query text and query type as strings, and five int counters for fuzzy
 * level, result counts, offset and query time, all read and written directly.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class Summary {
    /**
     * Every int field defaults to 0 and accepts any int, so nothing here enforces that numResults
     * stays at or below totalResults or that offset is non-negative.
     */
    private int    fuzzyLevel;
    private int    numResults;
    private int    offset;
    private String query;
    private int queryTime;
    private String queryType;
    private int totalResults;

    public int getFuzzyLevel() {
        return fuzzyLevel;
    }

    public int getNumResults() {
        return numResults;
    }

    public int getOffset() {
        return offset;
    }

    public String getQuery() {
        return query;
    }

    public int getQueryTime() {
        return queryTime;
    }

    public String getQueryType() {
        return queryType;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setFuzzyLevel(int fuzzyLevel) {
        this.fuzzyLevel = fuzzyLevel;
    }

    public void setNumResults(int numResults) {
        this.numResults = numResults;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}
