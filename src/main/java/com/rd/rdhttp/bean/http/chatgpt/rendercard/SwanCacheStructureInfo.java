/*
 * Holds cache settings as a cacheControl string, a forceRefresh flag and an eTag string;
 * forceRefresh defaults to false.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

@SuppressWarnings("SpellCheckingInspection")
public class SwanCacheStructureInfo {
    
    private String cacheControl;
    private boolean forceRefresh;
    private String eTag;
    
    public String getCacheControl() {
        return cacheControl;
    }
    
    /**
     * The accessor names keep the lowercase e after get and set to match the eTag field spelling.
     */
    public String geteTag() {
        return eTag;
    }
    
    public boolean isForceRefresh() {
        return forceRefresh;
    }
    
    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }
    
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
    
    public void seteTag(String eTag) {
        this.eTag = eTag;
    }
}
