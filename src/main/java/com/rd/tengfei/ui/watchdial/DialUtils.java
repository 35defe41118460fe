/*
 * Routes a request to install a watch face to the right screen for the connected watch, and stores
 * dial-related settings. Entry points take a ChangesDeviceEvent, either read from
 * DeviceEventCenter or passed in. When it is missing or unauthenticated they show a not-connected
 * toast; otherwise they branch on chip family. MTK devices open WatchPushActivity or
 * EditWatchDialActivity. RTK and JieLi devices go through helpers that pick a target slot from the
 * WatchDialBean held by BleSpUtils, set current, highlighted and locked on the caller's
 * WatchPushData, and start WatchDialDetailActivity or WatchPushActivity with both objects as Gson
 * JSON under EXTRA_DIAL_DATA and EXTRA_WATCH_DIAL_DATA. When a choice is needed, they show a
 * dialog and start the activity only from its listener. The remaining methods save replaced ids
 * and image paths through saveWatchDial, load preview images with GlideTool, and size preview
 * views from the stored dial dimensions.
 */
package com.rd.tengfei.ui.watchdial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.CheckCloudDialDialog;
import com.rd.tengfei.dialog.CheckDialDialog;
import com.rd.tengfei.dialog.CheckDialDialog1;
import com.rd.tengfei.dialog.DialogListener;

import java.util.ArrayList;
import java.util.Map;

public class DialUtils {
    /**
     * Shared instance created on first use by getInstance; it is public and non-final, so callers
     * can also assign it directly.
     */
    public static DialUtils instance;

    /**
     * Creates the object only when the field is still null, so later calls return the same object
     * and therefore the same Gson.
     */
    public static DialUtils getInstance() {
        if (instance == null) {
            instance = new DialUtils();
        }
        return instance;
    }

    /**
     * One Gson serves every method here, turning DialData and WatchPushData into JSON strings for
     * intent extras, so the receiving activities must parse strings under the same two keys.
     */
    public final Gson gson = new Gson();

    /**
     * 启动手表下载界面
     */
    public void startWatchDownload(Activity activity, DialData dialData, WatchPushData watchPushData) {
        // Reads whichever device event DeviceEventCenter holds at the moment of the call; a device
        // that changes after this line is not seen by the routing below.
        ChangesDeviceEvent currentDevice = null;
        ChangesDeviceEvent deviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        currentDevice = deviceEvent;
        // A missing device and an unauthenticated device get the same not-connected toast, and no
        // screen starts.
        if (currentDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!currentDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (currentDevice.getBleBase().isMtkDevice()) {
            startWatchPush(activity, dialData, watchPushData);
        } else if (currentDevice.getBleBase().isRtkDevice() || currentDevice.getBleBase().isJieLiDevice()) {
            // The isSupportDeleteSort flag selects between two helper families. downloadJieLiDial
            // uses the getNullCheckDialId1, haveCustomDialIds1 and getWatchDialNum queries.
            // openNordicDialDetail uses getNullCheckDialId, haveCustomDialIds and
            // getCustomWatchDialNum.
            boolean supportWatchDialListAll = RDApplication.getInstance().getBleSpUtils().getWatchDial().isSupportDeleteSort();
            if (supportWatchDialListAll) {
                Log.e("LX612", "---startWatchDownload---watchDownloadPush");
                downloadJieLiDial(activity, dialData, watchPushData, currentDevice.getBleBase().isJieLiDevice());
            } else {
                Log.e("LX612", "---startWatchDownload---watchDownloadNordic");
                openNordicDialDetail(activity, dialData, watchPushData, currentDevice.getBleBase().isJieLiDevice());
            }
        }
    }

    /**
     * 启动手表下载界面
     */
    public void startWatchDownloadWithList(Activity activity, DialData dialData, WatchPushData watchPushData,
                                           ArrayList<DialData> watchDialDatas) {
        // Same routing as startWatchDownload, except that the delete-sort path calls
        // openDialDetailWithList so the slot dialog is built from watchDialDatas.
        ChangesDeviceEvent currentDevice = null;
        ChangesDeviceEvent deviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        currentDevice = deviceEvent;
        if (currentDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!currentDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (currentDevice.getBleBase().isMtkDevice()) {
            startWatchPush(activity, dialData, watchPushData);
        } else if (currentDevice.getBleBase().isRtkDevice() || currentDevice.getBleBase().isJieLiDevice()) {
            boolean supportWatchDialListAll = RDApplication.getInstance().getBleSpUtils().getWatchDial().isSupportDeleteSort();
            if (supportWatchDialListAll) {
                openDialDetailWithList(activity, dialData, watchPushData, watchDialDatas, currentDevice.getBleBase().isJieLiDevice());
            } else {
                openNordicDialDetail(activity, dialData, watchPushData, currentDevice.getBleBase().isJieLiDevice());
            }
        }
    }

    /**
     * 启动手表推送界面
     */
    public final void startWatchPush(Activity activity, DialData dialData, WatchPushData watchPushData) {
        // StringUtils.toInt converts the format string, and a value of 2 forces push type 5 on the
        // caller's own WatchPushData before it is serialized. Example: format "2" sets the push
        // type to 5; format "1" leaves whatever push type the caller set.
        if (StringUtils.toInt(dialData.getDialFormat()) == 2) {
            watchPushData.setPushType(5);
        }
        // The target activity receives two JSON strings, not objects, so changes it makes to them
        // are not reflected in the caller's instances.
        Intent intent = new Intent(activity, WatchPushActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
        activity.startActivity(intent);
    }

    /**
     * 下载事件
     */
    public void startWatchDownloadByEvent(Activity activity, ChangesDeviceEvent channelDevice, DialData dialData, WatchPushData watchPushData) {
        // Unlike startWatchDownload, the device comes from the caller rather than from
        // DeviceEventCenter, so the routing follows the event that was passed in.
        if (channelDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!channelDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (channelDevice.getBleBase().isMtkDevice()) {
            // getDialFormat and getDialType must be non-null here because equals is called on them
            // directly. For MTK, format "2" pushes at once. Otherwise dial type "1" opens
            // EditWatchDialActivity, and any other type pushes. Example: format "1" with type "1"
            // opens the edit screen; format "1" with type "3" opens the push screen.
            if (dialData.getDialFormat().equals("2")) {
                startWatchPush(activity, dialData, watchPushData);
            } else {
                if (dialData.getDialType().equals("1")) {
                    Intent intent = new Intent(activity, EditWatchDialActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    activity.startActivity(intent);
                } else {
                    startWatchPush(activity, dialData, watchPushData);
                }
            }
        } else if (channelDevice.getBleBase().isRtkDevice() || channelDevice.getBleBase().isJieLiDevice()) {
            boolean supportWatchDialListAll = RDApplication.getInstance().getBleSpUtils().getWatchDial().isSupportDeleteSort();
            // The delete-sort path uses downloadJieLiDial, whose dialog offers slots without a
            // dial list.
            if (supportWatchDialListAll) {
                /*展示表盘选择的dialog*/
                downloadJieLiDial(activity, dialData, watchPushData, channelDevice.getBleBase().isJieLiDevice());
            } else {
                openNordicDialDetail(activity, dialData, watchPushData, channelDevice.getBleBase().isJieLiDevice());
            }
        }
    }

    /**
     * 下载事件
     */
    public void startWatchDownloadWithListByEvent(Activity activity, ChangesDeviceEvent channelDevice,
                                                  DialData dialData, WatchPushData watchPushData,
                                                  ArrayList<DialData> watchDialDatas) {
        // Mirrors startWatchDownloadByEvent; the only difference is that the delete-sort path
        // passes watchDialDatas to openDialDetailWithList.
        if (channelDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!channelDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (channelDevice.getBleBase().isMtkDevice()) {
            if (dialData.getDialFormat().equals("2")) {
                startWatchPush(activity, dialData, watchPushData);
            } else {
                if (dialData.getDialType().equals("1")) {
                    Intent intent = new Intent(activity, EditWatchDialActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    activity.startActivity(intent);
                } else {
                    startWatchPush(activity, dialData, watchPushData);
                }
            }
        } else if (channelDevice.getBleBase().isRtkDevice() || channelDevice.getBleBase().isJieLiDevice()) {
            boolean supportWatchDialListAll = RDApplication.getInstance().getBleSpUtils().getWatchDial().isSupportDeleteSort();
            if (supportWatchDialListAll) {
                openDialDetailWithList(activity, dialData, watchPushData, watchDialDatas, channelDevice.getBleBase().isJieLiDevice());
            } else {
                openNordicDialDetail(activity, dialData, watchPushData, channelDevice.getBleBase().isJieLiDevice());
            }
        }
    }

    /**
     * 下载事件
     */
    public void pushWatchDialByEvent(Activity activity, ChangesDeviceEvent channelDevice, DialData dialData, WatchPushData watchPushData) {
        // Outcomes match startWatchDownloadByEvent, but the delete-sort flag is folded into the
        // first RTK/JieLi condition. A device with the flag takes downloadJieLiDial; one without
        // it fails that test and falls to the next branch, so each RTK or JieLi device reaches
        // exactly one helper.
        if (channelDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!channelDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (channelDevice.getBleBase().isMtkDevice()) {
            if (dialData.getDialFormat().equals("2")) {
                startWatchPush(activity, dialData, watchPushData);
            } else {
                if (dialData.getDialType().equals("1")) {
                    Intent intent = new Intent(activity, EditWatchDialActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    activity.startActivity(intent);
                } else {
                    startWatchPush(activity, dialData, watchPushData);
                }
            }
        } else if ((channelDevice.getBleBase().isRtkDevice() || channelDevice.getBleBase().isJieLiDevice())
                && RDApplication.getInstance().getBleSpUtils().getWatchDial().isSupportDeleteSort()) {
            downloadJieLiDial(activity, dialData, watchPushData, channelDevice.getBleBase().isJieLiDevice());
        } else if (channelDevice.getBleBase().isRtkDevice() || channelDevice.getBleBase().isJieLiDevice()) {
            openNordicDialDetail(activity, dialData, watchPushData, channelDevice.getBleBase().isJieLiDevice());
        }
    }


    /**
     * Picks the slot for a delete-sort capable device and opens WatchDialDetailActivity. The
     * default target is getNullCheckDialId1. It changes to the dial's own id only when the dial is
     * already installed and overwrite is allowed. A stored custom-dial list hands the choice to a
     * dialog. A JieLi watch with exactly one dial that has a JieLi custom id targets that stored
     * id directly.
     */
    public final void downloadJieLiDial(Activity activity, DialData dialData, WatchPushData watchPushData, boolean isJieli) {
        WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
        int putExtraCheckDialId1 = watchDialBean.getNullCheckDialId1();
        boolean replace = false;
        String dialId = dialData.getDialId();
        // An installed dial with overwrite allowed targets its own id and later gets highlighted.
        // Without overwrite it is only marked locked, and the default slot is still sent.
        if (watchDialBean.isSameCustomWatchId(dialId)) {
            if (watchPushData.isOverwrite()) {
                putExtraCheckDialId1 = StringUtils.toInt(dialData.getDialId());
                replace = true;
            } else {
                watchPushData.setLocked(true);
            }
        } else {
            // On the dialog path this method returns without starting anything; the detail screen
            // opens only when the listener delivers the chosen id, which then becomes current with
            // the highlight set.
            if (watchDialBean.haveCustomDialIds1()) {
                //展示表盘选择的dialog
                showCheckDialDialog(activity, selectedId -> {
                    watchPushData.setCurrent(StringUtils.toInt(selectedId));
                    watchPushData.setHighlighted(true);
                    Intent intent = new Intent(activity, WatchDialDetailActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    activity.startActivity(intent);
                });
                return;
            } else {
                if (isJieli) {
                    if (watchDialBean.haveNoWatchDial()) {
                        watchPushData.setCurrent(65535);
                    } else {
                        if (watchDialBean.getWatchDialNum() == 1) {
                            if (watchDialBean.haveJieLiCustomDialIds1()) {
                                // Stored ids may be separated by "|"; they are rewritten to "-"
                                // and the first piece is used. Example: "101|102" becomes
                                // "101-102", arr[0] is "101", so current is 101. A string with
                                // neither separator is returned whole as arr[0].
                                String dialIds = watchDialBean.getNordicCustomWatchId();
                                String targetStr = "|";
                                if (dialIds.contains(targetStr)) {
                                    String newStr = "-";
                                    dialIds = dialIds.replace(targetStr, newStr);
                                }
                                String[] arr = dialIds.split("-");
                                watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                                watchPushData.setHighlighted(true);
                                Intent intent = new Intent(activity, WatchDialDetailActivity.class);
                                intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                                intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                                activity.startActivity(intent);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Flows that did not return above end here. Only the overwrite case adds the highlight,
        // and current is set to either the dial's own id or getNullCheckDialId1.
        if (replace) {
            watchPushData.setHighlighted(true);
        }
        watchPushData.setCurrent(putExtraCheckDialId1);
        Intent intent = new Intent(activity, WatchDialDetailActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
        activity.startActivity(intent);
    }


    /**
     * Same decision tree as downloadJieLiDial, but built on the bean queries without the "1"
     * suffix: getNullCheckDialId, haveCustomDialIds, getCustomWatchDialNum and
     * haveJieLiCustomDialIds. It is used when the device lacks the delete-sort flag.
     */
    public final void openNordicDialDetail(Activity activity, DialData dialData, WatchPushData watchPushData, boolean isJieli) {
        WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
        int putExtraCheckDialId = watchDialBean.getNullCheckDialId();
        Log.e("LX612", "---watchDownloadNordic---dialData.getDialId()=" + dialData.getDialId());
        boolean replace = false;
        // Matching works on the dial id string as DialData holds it; only the overwrite case
        // converts it to int for the target slot.
        if (watchDialBean.isSameCustomWatchId(dialData.getDialId())) {
            if (watchPushData.isOverwrite()) {
                putExtraCheckDialId = StringUtils.toInt(dialData.getDialId());
                Log.e("LX612", "---watchDownloadNordic---isSameCustomWatchId---putExtraCheckDialId=" + putExtraCheckDialId);
                replace = true;
            } else {
                Log.e("LX612", "---watchDownloadNordic---isSameCustomWatchId---设备端表盘已存在，watchPushData.setLocked(true)");
                watchPushData.setLocked(true);
            }
        } else {
            if (watchDialBean.haveCustomDialIds()) {
                // The choice passes entirely to CheckDialDialog. The listener sets the picked id
                // as current, highlights it and opens the detail screen; the method itself returns
                // right after showing the dialog.
                showCheckDialDialog(activity, dialId -> {
                    watchPushData.setCurrent(StringUtils.toInt(dialId));
                    watchPushData.setHighlighted(true);
                    Intent intent = new Intent(activity, WatchDialDetailActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    Log.e("LX612", "---watchDownloadNordic---进入WatchDialDetailActivity");
                    activity.startActivity(intent);
                });
                return;
            } else {
                if (isJieli) {
                    if (watchDialBean.haveNoWatchDial()) {
                        watchPushData.setCurrent(65535);
                        Log.e("LX612", "---watchDownloadNordic---watchPushData.setCheckId---WatchDialBean.DIAL_ID_NOT=65535");
                    } else {
                        if (watchDialBean.getCustomWatchDialNum() == 1) {
                            if (watchDialBean.haveJieLiCustomDialIds()) {
                                String dialIds = watchDialBean.getNordicCustomWatchId();
                                LogUtils.debug("dialIds:" + dialIds);
                                String targetStr = "|";
                                String newStr = "-";
                                // Here the replacement runs without a contains check;
                                // String.replace returns the text unchanged when "|" is absent, so
                                // the split result is the same as the guarded form in
                                // downloadJieLiDial.
                                String[] arr = dialIds.replace(targetStr, newStr).split("-");
                                LogUtils.debug("dialIds checkId:" + arr[0]);
                                watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                                watchPushData.setHighlighted(true);
                                Intent intent = new Intent(activity, WatchDialDetailActivity.class);
                                intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                                intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                                Log.e("LX612", "---watchDownloadNordic---进入WatchDialDetailActivity---222");
                                activity.startActivity(intent);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached by the overwrite, locked and default paths, which all end with current set to
        // either getNullCheckDialId or the dial's own id.
        watchPushData.setCurrent(putExtraCheckDialId);
        if (replace) {
            watchPushData.setHighlighted(true);
        }
        Intent intent = new Intent(activity, WatchDialDetailActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
        Log.e("XsdLOG520", "---watchDownloadNordic---进入WatchDialDetailActivity---333");
        activity.startActivity(intent);
    }

    /**
     * Returns true only when some element equals "65535" exactly; a null or empty array returns
     * false. TextUtils.equals accepts null elements, and nothing is trimmed. Example:
     * {"101","65535"} gives true, {"101"} gives false, {" 65535"} gives false.
     */
    public final boolean hasNoWatchDialId(String[] customDialIds) {
        if (customDialIds != null) {
            if (customDialIds.length != 0) {
                for (String id : customDialIds) {
                    if (TextUtils.equals(id, "65535")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 手表推送事件启动
     */
    public void startNordicDialSelect(Activity activity, DialData dialData, WatchPushData watchPushData) {
        // Uses the same connection checks as startWatchDownload, but every RTK or JieLi device
        // goes to selectNordicDial whatever its delete-sort flag.
        ChangesDeviceEvent currentDevice = null;
        ChangesDeviceEvent deviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        currentDevice = deviceEvent;
        if (currentDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!currentDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (currentDevice.getBleBase().isMtkDevice()) {
            startWatchPush(activity, dialData, watchPushData);
        } else if (currentDevice.getBleBase().isRtkDevice() || currentDevice.getBleBase().isJieLiDevice()) {
            selectNordicDial(activity, dialData, watchPushData);
        }
    }

    /**
     * 推送事件启动
     */
    public void updateWatchPushData(RDApplication application, DialData dialData, WatchPushData watchPushData) {
        // Applies the slot rules of the two screen helpers to watchPushData in place, without any
        // dialog or activity; the caller reads the updated object afterwards. After the connection
        // checks, only RTK and JieLi devices are handled; MTK devices leave watchPushData
        // untouched.
        ChangesDeviceEvent currentDevice = null;
        ChangesDeviceEvent deviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        currentDevice = deviceEvent;
        if (currentDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!currentDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (currentDevice.getBleBase().isRtkDevice() || currentDevice.getBleBase().isJieLiDevice()) {
            // The support flag is read through the application's BleSpUtils, while the dial bean
            // below comes from BleSpUtils.getInstance().
            boolean supportWatchDialListAll = application.getBleSpUtils().getWatchDial().isSupportDeleteSort();
            boolean replace = false;
            if (supportWatchDialListAll) {
                WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
                int putExtraCheckDialId1 = watchDialBean.getNullCheckDialId1();
                String dialId = dialData.getDialId();
                if (watchDialBean.isSameCustomWatchId(dialId)) {
                    if (watchPushData.isOverwrite()) {
                        putExtraCheckDialId1 = StringUtils.toInt(dialData.getDialId());
                        replace = true;
                    } else {
                        watchPushData.setLocked(true);
                    }
                } else {
                    // Where the screen helpers would ask the user, this path takes the first
                    // stored custom id without prompting. Example: stored "7|9" gives current 7
                    // with the highlight set, then returns before the default slot is applied.
                    if (watchDialBean.haveCustomDialIds1()) {
                        String dialIds = watchDialBean.getNordicCustomWatchId();
                        String targetStr = "|";
                        String newStr = "-";
                        String[] arr = dialIds.replace(targetStr, newStr).split("-");
                        watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                        watchPushData.setHighlighted(true);
                        return;
                    } else {
                        if (currentDevice.getBleBase().isJieLiDevice()) {
                            if (watchDialBean.haveNoWatchDial()) {
                                watchPushData.setCurrent(65535);
                            } else {
                                if (watchDialBean.getWatchDialNum() == 1) {
                                    if (watchDialBean.haveJieLiCustomDialIds1()) {
                                        String dialIds = watchDialBean.getNordicCustomWatchId();
                                        String targetStr = "|";
                                        String newStr = "-";
                                        String[] arr = dialIds.replace(targetStr, newStr).split("-");
                                        watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                                        watchPushData.setHighlighted(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // Only the overwrite case highlights. Current then becomes either the dial's own
                // id or getNullCheckDialId1.
                if (replace) {
                    watchPushData.setHighlighted(true);
                }
                watchPushData.setCurrent(putExtraCheckDialId1);
            } else {
                // The non-delete-sort branch repeats the same steps with the bean queries that
                // lack the "1" suffix, as in openNordicDialDetail.
                WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
                int putExtraCheckDialId = watchDialBean.getNullCheckDialId();
                if (watchDialBean.isSameCustomWatchId(dialData.getDialId())) {
                    if (watchPushData.isOverwrite()) {
                        putExtraCheckDialId = StringUtils.toInt(dialData.getDialId());
                        replace = true;
                    } else {
                        watchPushData.setLocked(true);
                    }
                } else {
                    // Same automatic first-id choice, driven by haveCustomDialIds instead of
                    // haveCustomDialIds1.
                    if (watchDialBean.haveCustomDialIds()) {
                        String dialIds = watchDialBean.getNordicCustomWatchId();
                        String targetStr = "|";
                        String newStr = "-";
                        String[] arr = dialIds.replace(targetStr, newStr).split("-");
                        watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                        watchPushData.setHighlighted(true);
                        return;
                    } else {
                        if (currentDevice.getBleBase().isJieLiDevice()) {
                            if (watchDialBean.haveNoWatchDial()) {
                                LogUtils.debug("updateWatchPushData haveNoWatchDial");
                                watchPushData.setCurrent(65535);
                            } else {
                                if (watchDialBean.getCustomWatchDialNum() == 1) {
                                    if (watchDialBean.haveJieLiCustomDialIds()) {
                                        String dialIds = watchDialBean.getNordicCustomWatchId();
                                        LogUtils.debug("dialIds:" + dialIds);
                                        String targetStr = "|";
                                        String newStr = "-";
                                        String[] arr = dialIds.replace(targetStr, newStr).split("-");
                                        LogUtils.debug("dialIds checkId:" + arr[0]);
                                        watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                                        watchPushData.setHighlighted(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                watchPushData.setCurrent(putExtraCheckDialId);
                if (replace) {
                    watchPushData.setHighlighted(true);
                }
            }
        }
    }




    /**
     * Opens the slot dialog only when every slot reported by getWatchDialNum holds a real stored
     * id; otherwise it opens the detail screen with watchPushData unchanged.
     */
    public final void selectNordicDial(Activity activity, DialData dialData, WatchPushData watchPushData) {
        BleSpUtils bleSpUtils = BleSpUtils.getInstance();
        WatchDialBean watchDialBean = bleSpUtils.getWatchDial();
        String dialIds = watchDialBean.getNordicCustomWatchId();
        int dialNumberAll = watchDialBean.getWatchDialNum();
        String[] customDialIds;
        if (dialIds.contains("|")) {
            // "|" is swapped for "%7C" before splitting because String.split takes a regular
            // expression, and a bare "|" there matches the empty string. Splitting on the literal
            // "%7C" avoids that. Example: "3|5|8" becomes "3%7C5%7C8" and then ["3","5","8"].
            String[] splitIds = dialIds.replace("|", "%7C").split("%7C");
            customDialIds = splitIds;
        } else {
            // With no "|", the whole string counts as one id, so a one-slot watch with one stored
            // id yields length 1.
            String[] arr = {dialIds};
            customDialIds = arr;
        }

        // Example with getWatchDialNum 3: "3|5|8" shows the dialog, "3|65535|8" opens the detail
        // screen because hasNoWatchDialId is true, and "3|5" opens the detail screen because the
        // count differs. The dialog path leads to WatchPushActivity, not the detail screen.
        if (customDialIds != null && customDialIds.length == dialNumberAll && !hasNoWatchDialId(customDialIds)) {
            //弹出选择表盘位置的dialog
            showCheckDialDialog(activity, dialId -> {
                watchPushData.setCurrent(StringUtils.toInt(dialId));
                Intent intent = new Intent(activity, WatchPushActivity.class);
                intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                activity.startActivity(intent);
            });
        } else {
            Intent intent = new Intent(activity, WatchDialDetailActivity.class);
            intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
            intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
            activity.startActivity(intent);
        }
    }

    /**
     * Goes straight to WatchPushActivity rather than the detail screen. An installed dial without
     * overwrite is refused with a toast and nothing opens; with custom ids stored, the slot dialog
     * picks current; otherwise current is getNullCheckDialId, or the dial's own id when
     * overwriting.
     */
    public final void pushNordicDial(Activity activity, DialData dialData, WatchPushData watchPushData) {
        BleSpUtils bleSpUtils = BleSpUtils.getInstance();
        WatchDialBean watchDialBean = bleSpUtils.getWatchDial();
        int putExtraCheckDialId = watchDialBean.getNullCheckDialId();
        if (watchDialBean.isSameCustomWatchId(dialData.getDialId())) {
            if (watchPushData.isOverwrite()) {
                putExtraCheckDialId = StringUtils.toInt(dialData.getDialId());
            } else {
                //设备端表盘已存在，弹出提示
                RDToast.show(R.string.watch_already_exists);
                return;
            }
        } else {
            if (watchDialBean.haveCustomDialIds()) {
                showCheckDialDialog(activity, dialId -> {
                    watchPushData.setCurrent(StringUtils.toInt(dialId));
                    Intent intent = new Intent(activity, WatchPushActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    activity.startActivity(intent);
                });
                return;
            }
        }

        watchPushData.setCurrent(putExtraCheckDialId);
        Intent intent = new Intent(activity, WatchPushActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
        activity.startActivity(intent);
    }

    /**
     * 推送云表盘，已有云表盘时先选择位置
     */
    public final void pushCloudDial(Activity activity, DialData dialData, WatchPushData watchPushData) {
        // checkDialId is the dial's own id as an int; it serves both as the default target and as
        // the answer used when the cloud dialog replies "0".
        WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
        int checkDialId = StringUtils.toInt(dialData.getDialId());
        // An installed dial is only locked when overwrite is off. Either way it falls through to
        // the tail and targets its own id on the detail screen.
        if (watchDialBean.isSameCustomWatchId(dialData.getDialId())) {
            if (!watchPushData.isOverwrite()) {
                watchPushData.setLocked(true);
            }
        } else if (!TextUtils.isEmpty(watchDialBean.getNordicCloudWatchId())) {
            showCloudDialDialog(activity, dialId -> {
                if (TextUtils.equals(dialId, "0")) {
                    watchPushData.setCurrent(checkDialId);
                } else {
                    watchPushData.setCurrent(StringUtils.toInt(dialId));
                }
                Intent intent = new Intent(activity, WatchPushActivity.class);
                intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                activity.startActivity(intent);
            });
            return;
        }

        // Without a stored cloud id, the dial targets its own id and opens
        // WatchDialDetailActivity, unlike the dialog path above.
        watchPushData.setCurrent(checkDialId);
        Intent intent = new Intent(activity, WatchDialDetailActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
        activity.startActivity(intent);
    }


    /**
     * 打开表盘详情页面（列表表）
     */
    public final void openDialDetailWithList(Activity activity, DialData dialData, WatchPushData watchPushData,
                                        ArrayList<DialData> watchDialDatas, boolean isJieli) {
        // Same decision tree as downloadJieLiDial; only the selection dialog differs, being built
        // from watchDialDatas through showCheckDialDialogWithList.
        WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
        int putExtraCheckDialId1 = watchDialBean.getNullCheckDialId1();
        boolean replace = false;
        String dialId = dialData.getDialId();
        if (watchDialBean.isSameCustomWatchId(dialId)) {
            if (watchPushData.isOverwrite()) {
                putExtraCheckDialId1 = StringUtils.toInt(dialData.getDialId());
                replace = true;
            } else {
                watchPushData.setLocked(true);
            }
        } else {
            if (watchDialBean.haveCustomDialIds1()) {
                // The listener applies the id picked from the list as current, highlights it and
                // only then starts the detail screen.
                showCheckDialDialogWithList(activity, watchDialDatas, selectedId -> {
                    watchPushData.setCurrent(StringUtils.toInt(selectedId));
                    watchPushData.setHighlighted(true);
                    Intent intent = new Intent(activity, WatchDialDetailActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                    activity.startActivity(intent);
                });
                return;
            } else {
                if (isJieli) {
                    if (watchDialBean.haveNoWatchDial()) {
                        watchPushData.setCurrent(65535);
                    } else {
                        if (watchDialBean.getWatchDialNum() == 1) {
                            if (watchDialBean.haveJieLiCustomDialIds1()) {
                                String dialIds = watchDialBean.getNordicCustomWatchId();
                                String targetStr = "|";
                                String newStr = "-";
                                String[] arr = dialIds.replace(targetStr, newStr).split("-");
                                watchPushData.setCurrent(StringUtils.toInt(arr[0]));
                                watchPushData.setHighlighted(true);
                                Intent intent = new Intent(activity, WatchDialDetailActivity.class);
                                intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
                                intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
                                activity.startActivity(intent);
                                return;
                            }
                        }
                    }
                }
            }
        }

        if (replace) {
            watchPushData.setHighlighted(true);
        }
        watchPushData.setCurrent(putExtraCheckDialId1);
        Intent intent = new Intent(activity, WatchDialDetailActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", gson.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", gson.toJson(watchPushData));
        activity.startActivity(intent);
    }

    /**
     * Non-positive new ids are ignored and nothing is saved. Otherwise the bean swaps the old id
     * for the new one and is written back with saveWatchDial. Example: (12, 0) does nothing; (12,
     * 30) saves the bean after the swap.
     */
    public void replaceCustomWatchId(int oldCheckId, int newCheckId) {
        if (newCheckId > 0) {
            BleSpUtils bleSpUtils = BleSpUtils.getInstance();
            WatchDialBean watchDialBean = bleSpUtils.getWatchDial();
            watchDialBean.replaceCustomWatchId(oldCheckId, newCheckId);
            bleSpUtils.saveWatchDial(watchDialBean);
            LogUtils.verbose("LX612 DialUtils replaceCustomWatchId---bleSpUtils.setWatchDial=" + watchDialBean.getInfo());
        }
    }

    /**
     * 保存自带表盘路径
     */
    public void saveCustomWatchImgPath(String dialId, String watchImgPath) {
        // A null or empty path does nothing. Otherwise dialId maps to the path in the bean's map,
        // replacing any earlier path for that id, and the map is set back and the bean saved.
        if (!TextUtils.isEmpty(watchImgPath)) {
            BleSpUtils bleSpUtils = BleSpUtils.getInstance();
            WatchDialBean watchDialBean = bleSpUtils.getWatchDial();
            Map<String, String> watchImgPathMap = watchDialBean.getCustomWatchImgPath();
            watchImgPathMap.put(dialId, watchImgPath);
            watchDialBean.setCustomWatchImgPath(watchImgPathMap);
            bleSpUtils.saveWatchDial(watchDialBean);
            LogUtils.verbose("LX612 DialUtils replaceCustomWatchImgPath---bleSpUtils.setWatchDial=" + watchDialBean.getInfo());
        }
    }

    /**
     * 展示表盘远程图片
     */
    public void showWatchImage(Context context, String imgUrl, boolean hasRadius, boolean isRound,
                               ImageView imageView) {
        // A round image always uses the circle loader. With a radius and a non-round image, square
        // watches load plainly and others get an 8.0 rounded corner. Without a radius, a non-round
        // image loads plainly and the bean is not read.
        if (hasRadius) {
            if (isRound) {
                GlideTool.loadCircleUrlIntoImage(context, imgUrl, imageView);
            } else {
                WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
                if (watchDialBean.isSquare()) {
                    GlideTool.loadUrlIntoImage(context, imgUrl, imageView);
                } else {
                    GlideTool.loadRoundedUrlWithListenerIntoImage(context, imgUrl, 8.0f, imageView);
                }
            }
        } else {
            if (isRound) {
                GlideTool.loadCircleUrlIntoImage(context, imgUrl, imageView);
            } else {
                GlideTool.loadUrlIntoImage(context, imgUrl, imageView);
            }
        }
    }

    /**
     * 移除自带表盘路径
     */
    public void removeCustomImgPath(String dialId) {
        // A null or empty id does nothing, and the bean is saved only when the id was present, so
        // removing an unknown id writes nothing.
        if (!TextUtils.isEmpty(dialId)) {
            BleSpUtils bleSpUtils = BleSpUtils.getInstance();
            WatchDialBean watchDialBean = bleSpUtils.getWatchDial();
            Map<String, String> watchImgPathMap = watchDialBean.getCustomWatchImgPath();
            if (watchImgPathMap.containsKey(dialId)) {
                watchImgPathMap.remove(dialId);
                watchDialBean.setCustomWatchImgPath(watchImgPathMap);
                bleSpUtils.saveWatchDial(watchDialBean);
                LogUtils.verbose("LX612 DialUtils removeCustomWatchImgPath---bleSpUtils.setWatchDial=" + watchDialBean.getInfo());
            }
        }
    }

    /**
     * 打开云表盘详情页面
     */
    public void startCloudWatchDownload(Activity activity, DialData dialData, WatchPushData watchPushData) {
        // Routing matches startWatchDownload: delete-sort devices use downloadJieLiDial and the
        // rest use openNordicDialDetail. pushCloudDial is not involved on this path.
        ChangesDeviceEvent currentDevice = null;
        ChangesDeviceEvent deviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        currentDevice = deviceEvent;
        if (currentDevice == null) {
            RDToast.show(R.string.not_connected);
        } else if (!currentDevice.getBleStatus().isAuthenticated()) {
            RDToast.show(R.string.not_connected);
        } else if (currentDevice.getBleBase().isMtkDevice()) {
            startWatchPush(activity, dialData, watchPushData);
        } else if (currentDevice.getBleBase().isRtkDevice() || currentDevice.getBleBase().isJieLiDevice()) {
            boolean supportWatchDialListAll = RDApplication.getInstance().getBleSpUtils().getWatchDial().isSupportDeleteSort();
            if (supportWatchDialListAll) {
                LogUtils.info("LX612 111 startCloudWatchDownload watchDownloadPush 点击开始推送指针市场表盘，dialData.getDialId()=" + dialData.getDialId());
                downloadJieLiDial(activity, dialData, watchPushData, currentDevice.getBleBase().isJieLiDevice());
            } else {
                LogUtils.info("LX612 222 startCloudWatchDownload watchDownloadNordic 点击开始推送指针市场表盘，dialData.getDialId()=" + dialData.getDialId());
                openNordicDialDetail(activity, dialData, watchPushData, currentDevice.getBleBase().isJieLiDevice());
            }
        }
    }

    /**
     * 展示选择云表盘的dialog
     */
    public final void showCloudDialDialog(Context context, DialogListener.OnCheckDialListener registerCallBack) {
        // The listener is attached before show; results reach callers only through it, which is
        // why pushCloudDial returns right after calling this.
        CheckCloudDialDialog checkCloudDialDialog = new CheckCloudDialDialog(context);
        checkCloudDialDialog.setCheckDialListener(registerCallBack);
        checkCloudDialDialog.show();
    }
    /**
     * Sizes the preview image in dp, scaled by screen density. The base width is 150, or 180 for
     * round watches, dropping to 100 when height is at least 1.5 times width; the height keeps the
     * dial's height/width ratio. Example at density 2 for a round 240×280 dial: 180dp gives 360px
     * wide and 420px tall.
     */
    public void adjustWatchLayoutRound(Context context, RelativeLayout containerLayout, ImageView watchImageView, boolean isBleRound) {
        WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
        float density = context.getResources().getDisplayMetrics().density;
        // Multiplying by 1.0f makes the division floating-point; integer division would give 1 for
        // 280/240 and lose the aspect ratio.
        float sizeDouble = 1.0f * watchDialBean.getHeight() / watchDialBean.getWidth();
        int defaultImageW = 150;
        float pixelW ;
        if (isBleRound) {
            containerLayout.setBackgroundResource(R.mipmap.push_watch_bg_round);
            defaultImageW = 180;
        } else {
            containerLayout.setBackgroundResource(R.mipmap.push_watch_bg);
        }
        // This check runs after the shape choice, so a tall dial gets 100dp even on a round watch.
        // Example: 240×400 has 400 ≥ 360, so width is 100dp.
        if (watchDialBean.getHeight() >= watchDialBean.getWidth() * 1.5) {
            defaultImageW = 100;
        }
        pixelW = defaultImageW * density;
        // The image view must sit in a RelativeLayout, because its params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) watchImageView.getLayoutParams();
        lp.width = (int) pixelW;
        lp.height = (int) (pixelW * sizeDouble);
        watchImageView.setLayoutParams(lp);
    }

    /**
     * Like adjustWatchLayoutRound, but driven by a shape type. Type 1 uses the round background at
     * 180dp, type 2 also resizes the container, and any other value uses the square background at
     * 150dp.
     */
    public void adjustWatchLayoutByType(Context context, RelativeLayout containerLayout, ImageView watchImageView, int watchShapeType) {
        WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
        float density = context.getResources().getDisplayMetrics().density;
        float sizeDouble = 1.0f * watchDialBean.getHeight() / watchDialBean.getWidth();
        int defaultImageW = 150;
        float pixelW ;
        if (watchShapeType == 1) {
            containerLayout.setBackgroundResource(R.mipmap.push_watch_bg_round);
            defaultImageW = 180;
        } else if (watchShapeType == 2) {
            containerLayout.setBackgroundResource(R.mipmap.push_watch_bg_special);
            int specialShapWatchDefaultHeight = 50;
            defaultImageW = 180;
            // The container height is 50 plus the dial height scaled to 180 in integer math, then
            // multiplied by density and the ratio. Example: 240×280 at density 2 gives 50 + 210 =
            // 260, so the container is 360 by 606px. The image then uses 155dp: 310 by 361px.
            specialShapWatchDefaultHeight += watchDialBean.getHeight() * defaultImageW / watchDialBean.getWidth();
            // The container uses plain ViewGroup.LayoutParams, so it can sit in any parent; only
            // the image view needs RelativeLayout params.
            ViewGroup.LayoutParams lp = containerLayout.getLayoutParams();
            lp.width = (int) (defaultImageW * density);
            lp.height = (int) (specialShapWatchDefaultHeight * density * sizeDouble);
            containerLayout.setLayoutParams(lp);
            defaultImageW = 155;
        } else {
            containerLayout.setBackgroundResource(R.mipmap.push_watch_bg);
        }
        // Still applies after type 2, so a tall special-shape dial shrinks the image to 100dp
        // while the container keeps the size set above.
        if (watchDialBean.getHeight() >= watchDialBean.getWidth() * 1.5) {
            defaultImageW = 100;
        }
        pixelW = defaultImageW * density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) watchImageView.getLayoutParams();
        lp.width = (int) pixelW;
        lp.height = (int) (pixelW * sizeDouble);
        watchImageView.setLayoutParams(lp);
    }

    /**
     * 展示选择列表表盘的dialog
     */
    public final void showCheckDialDialog1(Context context, DialogListener.OnCheckDialListener registerCallBack) {
        // Same attach-then-show pattern as the other dialog helpers, with CheckDialDialog1; the
        // chosen id reaches the caller only through the listener.
        CheckDialDialog1 checkDialDialog1 = new CheckDialDialog1(context);
        checkDialDialog1.setCheckDialListener(registerCallBack);
        checkDialDialog1.show();
    }

    /**
     * 展示选择表盘的dialog
     */
    public final void showCheckDialDialog(Context context, DialogListener.OnCheckDialListener registerCallBack) {
        // Builds CheckDialDialog without a list. The callers here convert the returned id string
        // with StringUtils.toInt before storing it as current.
        CheckDialDialog checkDialDialog = new CheckDialDialog(context);
        checkDialDialog.setCheckDialListener(registerCallBack);
        checkDialDialog.show();
    }

    public final void showCheckDialDialogWithList(Context context, ArrayList<DialData> watchDialDatas, DialogListener.OnCheckDialListener registerCallBack) {
        // Builds the same dialog class with the caller's list, so the choices come from
        // watchDialDatas; openDialDetailWithList is its caller in this class.
        CheckDialDialog checkDialDialog = new CheckDialDialog(context, watchDialDatas);
        checkDialDialog.setCheckDialListener(registerCallBack);
        checkDialDialog.show();
    }


}
