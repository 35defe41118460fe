/*
 * Pairs a Summary with a list of SearchAddressResult entries; the list is stored and returned by
 * reference, and both fields are null until set.
 */
package com.rd.rdhttp.bean.http.overseanavi;

import java.util.List;

public class SearchAddressRes {
    private Summary                  summary;
    private List<SearchAddressResult> results;

    public List<SearchAddressResult> getResults() {
        return results;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setResults(List<SearchAddressResult> results) {
        this.results = results;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }
}
