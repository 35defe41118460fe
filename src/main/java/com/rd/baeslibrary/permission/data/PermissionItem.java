/*
 * Serializable description of one permission to request: the permission string, an optional
 * display name and icon resource, and an isEnd flag. Instances travel in a list as an Intent extra
 * to the permission screen.
 */
package com.rd.baeslibrary.permission.data;

import java.io.Serializable;

public class PermissionItem implements Serializable{
    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;
    public boolean isEnd=false;


    public PermissionItem(String Permission, String PermissionName, int PermissionIconRes) {
        this.Permission = Permission;
        this.PermissionName = PermissionName;
        this.PermissionIconRes = PermissionIconRes;
    }

    public PermissionItem(String Permission, String PermissionName, int PermissionIconRes,boolean isEnd) {
        this.Permission = Permission;
        this.PermissionName = PermissionName;
        this.PermissionIconRes = PermissionIconRes;
        this.isEnd=isEnd;
    }
    /**
     * Name stays null and icon 0 here, so such items are not counted by countValidPermissions.
     */
    public PermissionItem(String Permission) {
        this.Permission = Permission;
    }
    public PermissionItem(String Permission,boolean isEnd) {
        this.Permission = Permission;
        this.isEnd=isEnd;
    }
}
