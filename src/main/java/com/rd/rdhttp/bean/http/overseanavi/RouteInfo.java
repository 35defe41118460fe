/*
 * Gathers one route's parts (guidance, legs, sections and a summary) in a bean whose four fields
 * are set and read independently, with no link kept between them. The two lists are stored by
 * reference, and all four fields stay null until set, so a partly filled route leaves the rest
 * null.
 */
package com.rd.rdhttp.bean.http.overseanavi;

import java.util.List;

public class RouteInfo {
    private RouteGuidance        guidance;
    private List<RouteLeg> legs;
    private List<RouteSection>       sections;
    private RouteSummary   summary;

    public RouteGuidance getGuidance() {
        return guidance;
    }

    public List<RouteLeg> getLegs() {
        return legs;
    }

    public List<RouteSection> getSections() {
        return sections;
    }

    public RouteSummary getSummary() {
        return summary;
    }

    public void setGuidance(RouteGuidance guidance) {
        this.guidance = guidance;
    }

    public void setLegs(List<RouteLeg> legs) {
        this.legs = legs;
    }

    public void setSections(List<RouteSection> sections) {
        this.sections = sections;
    }

    public void setSummary(RouteSummary summary) {
        this.summary = summary;
    }
}
