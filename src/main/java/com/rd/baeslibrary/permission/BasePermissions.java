/*
 * Builds groups of Android runtime permissions for app features and hands each group to the
 * MyHiPermission builder. The features are BLE scanning, location, navigation, phone, SMS,
 * storage, camera, sport and overlay. Each request method picks its entries by SDK level and wraps
 * its listener with an RDPermissionEnum type in an RDPermission; almost all of them funnel through
 * requestPermissionItems. Construction fixes the activity and isChinese, while themeId comes from
 * its setter and is read at every request. When isChinese is true, the described entries show a
 * label, a newline and a usage line; otherwise they show only the label. The has* checks query
 * PermissionUtils, and the open* helpers launch system settings screens.
 */
package com.rd.baeslibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.rd.baeslibrary.permission.callback.PermissionListener;
import com.rd.baeslibrary.permission.data.PermissionItem;
import com.rd.baeslibrary.permission.data.RDPermissionEnum;
import com.rd.baeslibrary.permission.utils.MyHiPermission;
import com.rd.baeslibrary.permission.utils.RDPermission;
import com.rd.rdlanguage.R;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.PermissionUtils;
import com.rd.rdutils.RomUtils;
import com.rd.rdutils.VersionUtil;
import com.rd.rdutils.lang.LanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 处理权限工具类
 */
public class BasePermissions {

    /**
     * 当前语言是否为简体中文（true表示简体中文，false表示其他语言）
     */
    public boolean isChinese = false;
    /**
     * Serves as the context for string lookups, permission checks, settings intents and
     * MyHiPermission.with, so every request runs against this one Activity.
     */
    public final Activity activity;
    /**
     * -1 stays in effect until the matching setter is called. The request itself runs in
     * MyPermissionActivity under that activity's own request code; themeId is passed on.
     */
    public int requestCode =-1;
    /**
     * Forwarded as the style id to every MyHiPermission request; -1 is what the builder receives
     * if setThemeId was never called.
     */
    public int themeId =-1;
    /**
     * A Settings intent action rather than a manifest permission. It is used both to launch the
     * overlay screen and as the permission string of the floating-window item.
     */
    private final static String OVERLAY_PERMISSION = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;

    /**
     * isChinese is evaluated once here, so a language change after construction is not seen by
     * this instance's dialogs.
     */
    public BasePermissions(Activity activity) {
        this.activity = activity;
        isChinese = LanguageUtils.isSimplifiedChinese();
    }

    /**
     * Static, so it needs only a Context, not an instance.
     */
    public static boolean hasOverlayPermission(Context context) {
        // canDrawOverlays is queried here for the log and again for the return value, so the two
        // come from separate calls.
        LogUtils.logDebug("PermissionFloatingWindow:" + ((Settings.canDrawOverlays(context)) ? "true" : "false"));
        return Settings.canDrawOverlays(context);
    }


    /**
     * 请求权限并指定权限类型
     *
     * @param type     类型
     */
    public final void requestPermissionsWithType(List<PermissionItem> permissionItems, RDPermissionEnum type,PermissionListener listener) {
        // Unlike requestPermissionItems, this also passes the type to setPermissionEnum before
        // requesting. Only requestNaviBackgroundLocation goes through this path, so moving a
        // request between the two methods changes what the builder receives.
        MyHiPermission.with(activity).setPermissions(permissionItems).setStyleId(themeId).setPermissionEnum(type).request(new RDPermission(listener, type));
    }

    /**
     * 是否具有相机权限
     */
    public boolean hasCameraPermission() {
        // The local holds the CAMERA check result despite its name.
        boolean isGpsEnabled = PermissionUtils.hasPermission(activity, android.Manifest.permission.CAMERA);
        return isGpsEnabled;
    }

    /**
     * 是否具有定位权限
     */
    public boolean hasLocationPermission() {
        // Both fine and coarse location must be granted; if either is missing the result is false.
        return PermissionUtils.hasPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.hasPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 是否具有电话/通讯录/通话记录权限
     */
    public boolean hasPhonePermission() {
        // Mirrors the list built by requestPhoneCallPermissions, so a true result means that
        // request would find nothing left to grant.
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // ANSWER_PHONE_CALLS is checked at every SDK level and fails fast before the others.
        if (!PermissionUtils.hasPermission(activity, android.Manifest.permission.ANSWER_PHONE_CALLS)) {
            return false;
        }
        // READ_PHONE_STATE counts only from API 31. For example, on API 30 with answer-calls, call
        // log and contacts granted the result is true even without phone state, while on API 31
        // the same grants give false.
        if (sdkVersion >= Build.VERSION_CODES.S) { //android 12:targetSdkVersion >= Build.VERSION_CODES.S（31）
            if (!PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_PHONE_STATE)) {
                return false;
            }
        }
        return (PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_CALL_LOG) && PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_CONTACTS));
    }


    /**
     * 是否具有短信权限
     */
    public boolean hasSmsPermission() {
        // Both reading and sending SMS are required; requestSmsPermissions uses this on the Oppo
        // path to decide between reporting success and showing the settings dialog.
        return PermissionUtils.hasPermission(activity, android.Manifest.permission.READ_SMS) && PermissionUtils.hasPermission(activity, Manifest.permission.SEND_SMS);
    }

    /**
     * 具有存储权限
     */
    public boolean hasStoragePermission() {
        // Matches the permission requestWriteStorage asks for on each side of API 33, so a grant
        // from that request makes this return true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.hasPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            return PermissionUtils.hasPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * 启动设置GPS的页面
     */
    public void openLocationSettings(Context activity) {
        // The parameter named activity shadows the field, so the passed Context, not the stored
        // Activity, starts this screen.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }


    /**
     * Stores the value into the public field; nothing else in this class reads it.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }


    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    /**
     * Shows a non-cancelable dialog, so the user must press one of its two buttons to close it.
     * Neither button reports back to a PermissionListener, so a caller reaching this from
     * requestSmsPermissions gets no result callback.
     */
    public final void showSmsSettingDialog() {
        Resources resources = activity.getResources();
        // The settings-path string is a format pattern that receives the ROM name. Locale.ENGLISH
        // keeps that formatting independent of the device locale, and the result is appended after
        // the SMS explanation.
        String message = resources.getString(R.string.permission_sms_msg2) +
                String.format(Locale.ENGLISH, resources.getString(R.string.permissions_setting_path), RomUtils.getRomName());

        // An alias for this, used by the positive-button lambda.
        BasePermissions view=this;
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.permission_sms))
                .setMessage(message)
                .setPositiveButton(resources.getString(R.string.app_sure), (dialog, which) -> {
                    // Sends the user to this app's details page, where the SMS grant has to be
                    // made by hand.
                    view.openAppDetailsSettings();
                    dialog.dismiss();
                })
                .setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();


    }

    /**
     * 应用设置页面
     */
    public void openAppDetailsSettings() {
        // Opens this app's system details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK puts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builds a "package:" URI from the app's package name so the details page opens for this
        // app rather than a list.
        intent.setData(Uri.fromParts("package", VersionUtil.getPackageName(activity), null));
        activity.startActivity(intent);
    }


    //----------------------------前台定位权限-----------------------------------

    /**
     * BLE 扫描设备-请求前台定位权限
     */
    public void requestLocationForBle( PermissionListener listener) {
        // Location only, with no Bluetooth entries; requestBlePermissions is the variant that adds
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT on API 31 and above.
        List<PermissionItem> permissionItems = new ArrayList<>();
        // Only the fine-location entry carries text and an icon; coarse is added bare alongside
        // it.
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, isChinese ? activity.getString(R.string.hint_permission_location) + "\n" + activity.getString(R.string.usage_instruction_get_longitude_latitude) : activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        requestPermissionItems(permissionItems,RDPermissionEnum.SearchBLE,listener);
    }


    /**
     * 保存运动和轨迹 -请求始终允许定位权限（启动后台定位）
     */
    public void requestBackgroundLocation( PermissionListener listener) {
        // Fine and coarse go in bare. Below API 29 the list therefore holds just these two, and
        // none of its entries has text.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android10、安卓11
            // The background entry shows the location label alone, with no usage line even when
            // isChinese is true.
            permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_BACKGROUND_LOCATION, activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.BackgroundLocation,listener);
    }

    /**
     * 导航 后台定位 电话
     */
    public void requestNaviBackgroundLocation(PermissionListener listener) {
        // Bundles location and phone permissions for navigation. It is the one caller of
        // requestPermissionsWithType, so NaviBakLocation also reaches the builder's
        // setPermissionEnum.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // On API 29 and above the background entry is added, with the navigation usage line.
        if (sdkVersion >= Build.VERSION_CODES.Q) {//Android10、安卓11
            permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_BACKGROUND_LOCATION, isChinese ? activity.getString(R.string.hint_permission_location) + "\n" + activity.getString(R.string.usage_instruction_navi_background_location) : activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        }
        // READ_PHONE_STATE is included only from API 31, in line with hasPhonePermission. On API
        // 31 the list is fine, coarse, background, phone state and call log: five entries.
        if (sdkVersion >= Build.VERSION_CODES.S) { //android 12:targetSdkVersion >= Build.VERSION_CODES.S（31）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, isChinese ? activity.getString(R.string.hint_phone) + "\n" + activity.getString(R.string.usage_instruction_answer_phone_navi) : activity.getString(R.string.hint_phone), com.rd.baeslibrary.R.drawable.permission_ic_phone));
        }
        // READ_CALL_LOG is added at every SDK level without its own text.
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG));
        requestPermissionsWithType(permissionItems,RDPermissionEnum.NaviBakLocation,listener);
    }

    //----------------------------联系人权限-----------------------------------
    /**
     * 请求使用联系人
     */
    public void requestContacts( PermissionListener listener) {
        // Asks only for READ_CONTACTS, with the label and, in Chinese, the read-contacts usage
        // line.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, isChinese ? activity.getString(R.string.hint_contacts) + "\n" + activity.getString(R.string.usage_instruction_read_contacts) : activity.getString(R.string.hint_contacts), com.rd.baeslibrary.R.drawable.permission_ic_contacts));
        requestPermissionItems(permissionItems,RDPermissionEnum.Contacts,listener);
    }

    /**
     * 请求使用摄像头
     */
    public void requestCamera( PermissionListener listener) {
        // Asks for the camera alone but reports under CameraAndStorage, the type shared by most
        // storage and camera requests here.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, isChinese ? activity.getString(R.string.hint_permission_camera) + "\n" + activity.getString(R.string.usage_instruction_take_a_picture) : activity.getString(R.string.hint_permission_camera), com.rd.baeslibrary.R.drawable.permission_ic_camera));
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }

    //----------------------------相机/相册/存储-----------------------------------
    /**
     * 请求 相机/相册/存储
     */
    public void requestCameraAndStorage( PermissionListener listener) {
        // Storage entries come first and camera last.
        List<PermissionItem> permissionItems = new ArrayList<>();
        // From API 33 the image-media permission replaces external storage.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_select_photo_from_album) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
            // From API 34 the partial selection permission is added bare. For example, API 34
            // gives READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED and CAMERA, API 33 gives
            // two entries, and API 32 gives WRITE_EXTERNAL_STORAGE and CAMERA.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //android 14：targetSdkVersion >= 34
                permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
            }
        } else {
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_select_photo_from_album) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, isChinese ? activity.getString(R.string.hint_permission_camera) + "\n" + activity.getString(R.string.usage_instruction_take_a_picture) : activity.getString(R.string.hint_permission_camera), com.rd.baeslibrary.R.drawable.permission_ic_camera));
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }

    /**
     * 扫描二维码 -请求 定位/蓝牙/相机权限
     */
    public void requestCameraAndBle(PermissionListener listener) {
        // Combines the BLE set with the camera under CameraSearchBLE. API 31 and above gives five
        // entries (fine, coarse, scan, connect, camera); lower levels give three.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, isChinese ? activity.getString(R.string.hint_permission_location) + "\n" + activity.getString(R.string.usage_instruction_search_connect_ble_device) : activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //android 12:targetSdkVersion >= Build.VERSION_CODES.S（31）
            // Both Bluetooth permissions exist only from API 31, so they sit inside this check;
            // only the scan entry carries text.
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, isChinese ? activity.getString(R.string.scan_device) + "\n" + activity.getString(R.string.usage_instruction_search_connect_ble_device) : activity.getString(R.string.scan_device), com.rd.baeslibrary.R.drawable.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT));
        }
        // The camera entry uses the scan usage line rather than the take-a-picture line used
        // elsewhere.
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, isChinese ? activity.getString(R.string.hint_permission_camera) + "\n" + activity.getString(R.string.usage_instruction_scan) : activity.getString(R.string.hint_permission_camera), com.rd.baeslibrary.R.drawable.permission_ic_camera));
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraSearchBLE,listener);
    }

    /**
     * 请求系统悬浮窗口权限
     */
    public void requestOverlayPermission() {
        // Goes straight to the system overlay screen instead of through MyHiPermission. The
        // outcome arrives in the activity's onActivityResult with request code 0, not through a
        // listener.
        Intent intent = new Intent(OVERLAY_PERMISSION);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 请求 悬浮窗口-权限申领
     */
    public void requestFloatingWindowPermission( PermissionListener listener,String des) {
        // The caller's des text is shown as given, whatever isChinese is.
        List<PermissionItem> permissionItems = new ArrayList<>();
        // Uses the overlay settings action as the permission string of this item.
        permissionItems.add(new PermissionItem(OVERLAY_PERMISSION, des,com.rd.baeslibrary.R.drawable.permission_ic_windo));
        // Reports under CameraAndStorage rather than an overlay-specific type.
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }


    //----------------------------电话/通讯录/通话记录-----------------------------------

    /**
     * 请求 电话(接听电话)/通讯录/通话记录
     */
    public void requestPhoneCallPermissions( PermissionListener listener) {
        // Builds the same set that hasPhonePermission checks.
        List<PermissionItem> permissionItems = new ArrayList<>();
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // The answer-calls entry carries the phone label and icon for the group.
        permissionItems.add(new PermissionItem(Manifest.permission.ANSWER_PHONE_CALLS, isChinese ? activity.getString(R.string.hint_phone) + "\n" + activity.getString(R.string.usage_instruction_answer_phone) : activity.getString(R.string.hint_phone), com.rd.baeslibrary.R.drawable.permission_ic_phone));
        if (sdkVersion >= Build.VERSION_CODES.S) { //android 12:targetSdkVersion >= Build.VERSION_CODES.S（31）
            // READ_PHONE_STATE is added bare and only on API 31 and above.
            permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE));
        }
        // Contacts get their own label, so the group shows phone and contacts descriptions, while
        // READ_CALL_LOG is added bare after them.
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, isChinese ? activity.getString(R.string.hint_contacts) + "\n" + activity.getString(R.string.usage_instruction_read_contacts) : activity.getString(R.string.hint_contacts), com.rd.baeslibrary.R.drawable.permission_ic_contacts));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG));
        requestPermissionItems(permissionItems,RDPermissionEnum.PhoneCall,listener);
    }
    //----------------------------电话/通讯录/通话记录-----------------------------------

    //----------------------------音频权限-----------------------------------

    /**
     * 读取音频权限申请，Android 13 及以上使用 READ_MEDIA_AUDIO，以下使用 READ_EXTERNAL_STORAGE
     */
    public void requestAudioPermission( PermissionListener listener) {
        // Below API 33 this asks for READ_EXTERNAL_STORAGE, the read side, unlike the image
        // requests here, which use WRITE_EXTERNAL_STORAGE.
        List<PermissionItem> permissionItems = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_AUDIO, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_read_music) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        } else {
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_read_music) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        // Audio also reports under CameraAndStorage.
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }


    /**
     * 请求读取存储权限
     */
    public void requestReadStorage( PermissionListener listener) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        // READ_MEDIA_IMAGES stands for read storage from API 33; READ_EXTERNAL_STORAGE is
        // requested below that.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES));
        } else {
            // Added without text, like the API 33 branch above.
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }

    /**
     * 选择部分媒体文件权限
     */
    public void requestVisualUserSelectedMedia( PermissionListener listener) {
        // Partial access exists from API 34; below that the read-storage request stands for it.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Below API 34 this hands the listener to requestReadStorage.
            requestReadStorage(listener);
            // The early return stops the API 34 list below from also being requested.
            return;
        }
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }
    //----------------------------音频权限-----------------------------------

    //----------------------------短信申请权限-----------------------------------

    /**
     * 请求短信申请权限
     */
    public void requestSmsPermissions( PermissionListener listener) {
        // On Oppo ROMs the normal runtime request is skipped entirely, and the user is routed to
        // the app settings page instead.
        boolean oppoSupport = RomUtils.isOppo();
        if (oppoSupport) {
            if (hasSmsPermission()) {
                // The listener is null-checked on this path, and success is reported immediately
                // without any request.
                if (listener != null) {
                    listener.onPermissionResult(RDPermissionEnum.Sms, true);
                }
            } else {
                // When not granted, the dialog is shown and the method returns without calling the
                // listener.
                showSmsSettingDialog();
            }
            return;
        }
        List<PermissionItem> permissionItems = new ArrayList<>();
        // On other ROMs READ_SMS carries the SMS label and icon and SEND_SMS is added bare;
        // hasSmsPermission needs both.
        permissionItems.add(new PermissionItem(Manifest.permission.READ_SMS, isChinese ? activity.getString(R.string.permission_sms) + "\n" + activity.getString(R.string.usage_instruction_sync_sms_to_watch) : activity.getString(R.string.permission_sms), com.rd.baeslibrary.R.drawable.permission_ic_sms));
        permissionItems.add(new PermissionItem(Manifest.permission.SEND_SMS));
        requestPermissionItems(permissionItems,RDPermissionEnum.Sms,listener);
    }

    //----------------------------短信申请权限-----------------------------------

    //----------------------------运动权限-----------------------------------

    /**
     * 请求 运动申请权限，android10及10以上适配
     */
    public void requestSportPermission( PermissionListener listener) {
        // ACTIVITY_RECOGNITION is a runtime permission only from API 29.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android 10(Q):targetSdkVersion >= Build.VERSION_CODES.Q（29）
            List<PermissionItem> permissionItems = new ArrayList<>();
            permissionItems.add(new PermissionItem(Manifest.permission.ACTIVITY_RECOGNITION, activity.getString(R.string.hint_permission_sport), com.rd.baeslibrary.R.drawable.permission_ic_sport));
            requestPermissionItems(permissionItems,RDPermissionEnum.Sport,listener);
        } else {
            // Below API 29 the listener is called directly with true and without a null check, so
            // a non-null listener is required on those devices.
            listener.onPermissionResult(RDPermissionEnum.Sport, true);
        }
    }

    //----------------------------运动权限-----------------------------------

    //----------------------------相机/相册/存储-----------------------------------

    /**
     * 扫描二维码 - 请求 相机/相册权限
     */
    public void requestCameraAndStorageForScan(PermissionListener listener) {
        // Unlike requestCameraAndStorage, these descriptions ignore isChinese.
        List<PermissionItem> permissionItems = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            // The API 33 image entry has only its label.
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //android 14：targetSdkVersion >= 34
                permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
            }
        } else {
            // Below API 33 the entry always shows the label plus the album usage line.
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_select_photo_from_album), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        // The camera entry always shows the label plus the scan usage line.
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, activity.getString(R.string.hint_permission_camera) + "\n" + activity.getString(R.string.usage_instruction_scan), com.rd.baeslibrary.R.drawable.permission_ic_camera));
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }

    //----------------------------相机/相册/存储-----------------------------------

    //----------------------------BLE扫描设备-----------------------------------

    /**
     * BLE 扫描设备-请求前台定位和蓝牙权限
     */
    public void requestBlePermissions( PermissionListener listener) {
        // Fine location carries the text, and coarse is added bare.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, isChinese ? activity.getString(R.string.hint_permission_location) + "\n" + activity.getString(R.string.usage_instruction_search_connect_ble_device) : activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        // From API 31 both Bluetooth permissions join the list. For example, on API 31 the list
        // holds four entries, and on API 30 it holds just the two location ones.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //android 12:targetSdkVersion >= Build.VERSION_CODES.S（31）
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, isChinese ? activity.getString(R.string.scan_device) + "\n" + activity.getString(R.string.usage_instruction_search_connect_ble_device) : activity.getString(R.string.scan_device), com.rd.baeslibrary.R.drawable.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.SearchBLE,listener);
    }

    //----------------------------BLE扫描设备-----------------------------------


    /**
     * 运动和轨迹 -后台定位和前台定位权限
     */
    public void requestSportAndBackgroundLocation( PermissionListener listener) {
        // Fine and coarse are added bare. Below API 29 neither later entry is added, so the list
        // holds only these two and none of them has text.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.Q) {//Android10、安卓11
            // The background entry carries the sport-track usage line when isChinese is true.
            permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_BACKGROUND_LOCATION, isChinese ? activity.getString(R.string.hint_permission_location) + "\n" + activity.getString(R.string.usage_instruction_record_sport_locus) : activity.getString(R.string.hint_permission_location), com.rd.baeslibrary.R.drawable.permission_ic_location));
        }
        if (sdkVersion >= Build.VERSION_CODES.Q) { //android Q
            // ACTIVITY_RECOGNITION is the only entry in this class built with the four-argument
            // constructor, its last argument set to true.
            permissionItems.add(new PermissionItem(Manifest.permission.ACTIVITY_RECOGNITION, isChinese ? activity.getString(R.string.hint_permission_sport) + "\n" + activity.getString(R.string.usage_instruction_record_steps) : activity.getString(R.string.hint_permission_sport), com.rd.baeslibrary.R.drawable.permission_ic_sport, true));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.SportAndBakLocation,listener);
    }


    /**
     * 请求 存储
     */
    public void requestImageStorage(PermissionListener listener) {
        // Storage only, with the label and no usage line in any language.
        List<PermissionItem> permissionItems = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //android 14：targetSdkVersion >= 34
                permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
            }
        } else {
            // Below API 33 the write permission stands in for image access.
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }

    /**
     * 保存运动记录
     */
    public void requestSaveRecordStorage( PermissionListener listener) {
        // Same SDK branching as requestImageStorage, but when isChinese is true the label gets the
        // save-record usage line.
        List<PermissionItem> permissionItems = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_save_record) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //android 14：targetSdkVersion >= 34
                permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
            }
        } else {
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_save_record) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }

    /**
     * 选择图片
     */
    public void requestSelectPhotoStorage( PermissionListener listener) {
        // The storage half of requestCameraAndStorage, with the same album usage line, but without
        // the camera entry.
        List<PermissionItem> permissionItems = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_select_photo_from_album) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //android 14：targetSdkVersion >= 34
                // On API 34 the bare partial selection entry follows READ_MEDIA_IMAGES.
                permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED));
            }
        } else {
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, isChinese ? activity.getString(R.string.hint_permission_sd) + "\n" + activity.getString(R.string.usage_instruction_select_photo_from_album) : activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        requestPermissionItems(permissionItems,RDPermissionEnum.CameraAndStorage,listener);
    }


    /**
     * 请求写存储
     */
    public void requestWriteStorage( PermissionListener listener) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        // WRITE_EXTERNAL_STORAGE is requested below API 33 and READ_MEDIA_IMAGES from API 33,
        // matching hasStoragePermission, under the Storage type instead of CameraAndStorage.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13:targetSdkVersion >= Build.VERSION_CODES.TIRAMISU（33）
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        } else {
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.hint_permission_sd), com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }
        // Storage is the only type this class uses for this write request.
        requestPermissionItems(permissionItems,RDPermissionEnum.Storage,listener);
    }



    /**
     * 请求权限列表
     */
    public final void requestPermissionItems(List<PermissionItem> permissionItems, RDPermissionEnum rdPermissionEnum, PermissionListener listener) {
        // Shared entry point for almost every request. themeId is read when this is called, so
        // setThemeId must run before the request to take effect.
        // The type reaches only the RDPermission callback wrapper.
        MyHiPermission.with(activity).setPermissions(permissionItems).setStyleId(themeId).request(new RDPermission(listener, rdPermissionEnum));
    }

}
