/*
 * Gathers the settings of a view policy: analytics, orientation, renderMode and task strings, a
 * BackgroundInfo, cache and prefetch parts, a permission list, a disableHTTP flag and a render
 * width and height. Values pass through plain accessors with no checks, so ranges and allowed
 * strings are left to whoever reads them.
 */
package com.rd.rdhttp.bean.http.chatgpt.rendercard;

import java.util.List;

/**
 * 小程序 swanView-policy
 */
@SuppressWarnings("SpellCheckingInspection")
public class SwanViewPolicyStructureInfo {
    
    private String analytics;
    private BackgroundInfo background;
    private SwanCacheStructureInfo cache;
    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean disableHTTP;
    private String orientation;
    private List<String> permission;
    private SwanPrefetchStructureInfo prefetch;
    /**
     * Ints default to 0 when unset, and no setter rejects negative or zero sizes;
     * setRenderHeight(-1) is stored as -1.
     */
    private int renderHeight;
    private String renderMode;
    private int renderWidth;
    private String task;
    
    public String getAnalytics() {
        return analytics;
    }
    
    public BackgroundInfo getBackground() {
        return background;
    }
    
    public SwanCacheStructureInfo getCache() {
        return cache;
    }
    
    public String getOrientation() {
        return orientation;
    }
    
    public List<String> getPermission() {
        return permission;
    }
    
    public SwanPrefetchStructureInfo getPrefetch() {
        return prefetch;
    }
    
    public int getRenderHeight() {
        return renderHeight;
    }
    
    public String getRenderMode() {
        return renderMode;
    }
    
    public int getRenderWidth() {
        return renderWidth;
    }
    
    public String getTask() {
        return task;
    }
    
    public boolean isDisableHTTP() {
        return disableHTTP;
    }
    
    public void setAnalytics(String analytics) {
        this.analytics = analytics;
    }
    
    public void setBackground(BackgroundInfo background) {
        this.background = background;
    }
    
    public void setCache(SwanCacheStructureInfo cache) {
        this.cache = cache;
    }
    
    public void setDisableHTTP(boolean disableHTTP) {
        this.disableHTTP = disableHTTP;
    }
    
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
    
    /**
     * Stores the given list reference, so a caller that later adds a permission to its own list
     * changes this policy too.
     */
    public void setPermission(List<String> permission) {
        this.permission = permission;
    }
    
    public void setPrefetch(SwanPrefetchStructureInfo prefetch) {
        this.prefetch = prefetch;
    }
    
    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }
    
    public void setRenderMode(String renderMode) {
        this.renderMode = renderMode;
    }
    
    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }
    
    public void setTask(String task) {
        this.task = task;
    }
}
