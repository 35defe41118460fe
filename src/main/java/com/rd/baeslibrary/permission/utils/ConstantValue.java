/*
 * Intent extra keys under which MyHiPermission sends title, message, style, background and items
 * to MyPermissionActivity.
 */
package com.rd.baeslibrary.permission.utils;

public interface ConstantValue {
    String DATA_TITLE = "data_title";
    String DATA_MSG = "data_msg";
    String DATA_PERMISSIONS = "data_permissions";
    String DATA_STYLE_ID = "data_style_id";
    String DATA_SETTING_BACKGROUND = "data_setting_background";
}
