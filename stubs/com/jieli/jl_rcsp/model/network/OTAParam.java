/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.model.network;

public class OTAParam {
    private final String path;

    public OTAParam(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
