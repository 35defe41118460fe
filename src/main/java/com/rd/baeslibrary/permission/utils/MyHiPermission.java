/*
 * Builds and launches a permission request: the caller gets an instance from with, chains setters,
 * then calls request. request drops items whose permission the activity already holds. If none
 * remain, it calls onAllGranted at once; otherwise startPermissionActivity picks a title and a
 * message, chosen from permissionEnum and the remaining items, and starts MyPermissionActivity
 * with these, the style, the background and the items as Intent extras. The callback reaches that
 * screen through its static setter as a WeakReference.
 */
package com.rd.baeslibrary.permission.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.rd.baeslibrary.permission.MyPermissionActivity;
import com.rd.baeslibrary.permission.callback.PermissionCallback;
import com.rd.baeslibrary.permission.data.PermissionItem;
import com.rd.baeslibrary.permission.data.RDPermissionEnum;
import com.rd.rdlanguage.R;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.RomUtils;
import com.rd.rdutils.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MyHiPermission {
    public Activity activity;
    /**
     * Both default to -1 and are passed on unchanged when their setter is not called.
     */
    public int styleId = -1;
    public int settingBackground = -1;
    public List<PermissionItem> permissionItems = new ArrayList<>();
    public WeakReference<PermissionCallback> permissionCallback;
    public RDPermissionEnum permissionEnum;

    public MyHiPermission(Activity activity) {
        this.activity = activity;
    }


    public static MyHiPermission with(Activity activity) {
        return new MyHiPermission(activity);
    }


    /**
     * Loads the string, then tries to format it with the ROM name as its argument under
     * Locale.ENGLISH; if formatting throws, the plain text from the first lookup is returned.
     */
    public static String getFormattedString(Context context,@StringRes int id){
        String s=context.getString(id);
        try {
            s=String.format(Locale.ENGLISH,context.getString(id), RomUtils.getRomName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    public final boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(PermissionCallback permissionCallback) {
        // The field is public and may be null; an empty list then leads straight to onAllGranted.
        if (permissionItems == null) {
            permissionItems = new ArrayList<>();
        }

        removeGrantedPermissions(permissionItems);
        // Only a weak reference is kept, so the caller must hold the callback itself until a
        // result arrives.
        this.permissionCallback = new WeakReference<>(permissionCallback);
        if (permissionItems.size() > 0) {
            startPermissionActivity();
        } else {
            if (permissionCallback != null) permissionCallback.onAllGranted();
        }
    }

    public final void removeGrantedPermissions(List<PermissionItem> permissionItems) {
        if (permissionItems.isEmpty()) return;

        // Iterator.remove deletes during the walk without a ConcurrentModificationException; this
        // trims the instance's own list, which is what gets sent on.
        for (Iterator<PermissionItem> iterator = permissionItems.listIterator(); iterator.hasNext(); ) {
            PermissionItem item = iterator.next();
            if (isPermissionGranted(activity,item.Permission))
                iterator.remove();
        }
    }

    public final String getDialogMessage(List<PermissionItem> permissionItems) {
        RDPermissionEnum permissionEnum=this.permissionEnum;
        // NaviBakLocation takes priority, so its navigation text is used even if the items include
        // background location.
        if(permissionEnum!=null&& permissionEnum== RDPermissionEnum.NaviBakLocation){
            return getFormattedString(activity,R.string.permission_navi_back_location_msg)
                    + "\n" + getFormattedString(activity, R.string.navi_back_location_permissions_note);
        }else {
            // Otherwise any remaining ACCESS_BACKGROUND_LOCATION item gives the location text plus
            // its denial note; every other case gets the generic message.
            if(containsPermission(permissionItems, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ){
                return getFormattedString(activity,R.string.permission_location_msg)
                        + "\n" + getFormattedString(activity, R.string.location_permissions_denied);
            }else {
                return getFormattedString(activity, R.string.dialog_permission_msg);
            }
        }
    }

    /**
     * Counts items that have both a non-empty name and a positive icon resource. For example, one
     * item built from a permission string alone (name null, icon 0) plus one with both gives 1.
     */
    public final int countValidPermissions(List<PermissionItem> permissionItems) {
        if (permissionItems == null || permissionItems.isEmpty()) return 0;

        int count = 0;
        for (PermissionItem item : permissionItems) {
            if (!StringUtils.isEmpty(item.PermissionName) && item.PermissionIconRes > 0) {
                count++;
            }
        }
        return count;
    }


    /**
     * Returns true at the first item whose Permission equals any given string; a null or empty
     * list, or no strings given, yields false.
     */
    public final boolean containsPermission(List<PermissionItem> permissionItems, String... permissions) {
        if (permissionItems == null) {
            return false;
        } else if (permissionItems.isEmpty()) return false;
        boolean hasPermission=false;
        for (PermissionItem item : permissionItems) {
            for (String permission : permissions) {
                if (item.Permission.equals(permission)) {
                    hasPermission= true;
                    break;
                }
            }
            if (hasPermission) break;
        }
        return hasPermission;
    }

    /**
     * Copies entries into the existing internal list, replacing earlier ones, so later removal of
     * granted items leaves the caller's list as it was.
     */
    public MyHiPermission setPermissions(@NonNull List<PermissionItem> permissionItems) {
        this.permissionItems.clear();
        this.permissionItems.addAll(permissionItems);
        return this;
    }

    public MyHiPermission setStyleId(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public MyHiPermission setPermissionEnum(RDPermissionEnum permissionEnum) {
        this.permissionEnum = permissionEnum;
        return this;
    }

    public MyHiPermission setSettingBackground(int settingBackground) {
        this.settingBackground = settingBackground;
        LogUtils.log("MyHiPermission mSettingBackground:"+this.settingBackground);
        return this;
    }

    public final void startPermissionActivity() {
        String message = getDialogMessage(permissionItems);
        String title = activity.getString(R.string.dialog_permission_title);
        Intent intent = new Intent(activity, MyPermissionActivity.class);
        intent.putExtra(ConstantValue.DATA_TITLE, title);
        intent.putExtra(ConstantValue.DATA_MSG, message);
        intent.putExtra(ConstantValue.DATA_STYLE_ID, styleId);
        intent.putExtra(ConstantValue.DATA_SETTING_BACKGROUND, settingBackground);
        // The cast relies on the list being an ArrayList, as the field initializer and request
        // create, with each PermissionItem Serializable.
        intent.putExtra(ConstantValue.DATA_PERMISSIONS, (Serializable) permissionItems);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.rd.baeslibrary.R.anim.alpha_out, com.rd.baeslibrary.R.anim.alpha_to_min);
        // The weak reference itself is passed, so the screen gets null from it if the callback has
        // been collected.
        MyPermissionActivity.setPermissionCallback(permissionCallback);
    }
}
