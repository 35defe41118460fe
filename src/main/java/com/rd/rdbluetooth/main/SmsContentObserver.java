package com.rd.rdbluetooth.main;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.rd.rdbluetooth.bean.SmsInfo;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.Notify.NotifyPakUtils;
import com.rd.rdutils.PermissionUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

/**
 * 短信内容观察者
 */
public class SmsContentObserver extends ContentObserver {
    public final String TAG = "SmsContentObserver";

    public Context context;
    public ContentResolver resolver;
    public final Uri smsUri = Uri.parse("content://sms");
    public final Uri inboxUri = Uri.parse("content://sms/inbox");
    public BleSpUtils spUtils;
    /**
     * Highest SMS _id seen so far; 0 means nothing is recorded yet, which checkNewSms treats as a
     * first run.
     */
    public int newestSmsId = 0;
    /**
     * Lets refreshRegistration skip registering when this observer is already registered.
     */
    public boolean registered = false;

    public SmsContentObserver(Context context) {
        // A null Handler makes onChange run on a binder thread rather than the main thread.
        super(null);
        this.context = context;
        spUtils = BleSpUtils.getInstance();
        // Must follow the context assignment, because refreshRegistration obtains the resolver
        // from that context.
        refreshRegistration();
    }

    public final void changeNewestSmsId(SmsInfo smsInfo) {
        // The stored value only moves up here: with 12 stored, an id of 15 gives 15, while an id
        // of 9 keeps 12.
        int newId = StringUtils.parseIntOrZero(smsInfo.id);
        if (newId > newestSmsId) {
            newestSmsId = newId;
        }
        LogUtils.logDebug(TAG + " changeNewestSmsId newestSmsId:" + newestSmsId);
    }

    public void refreshRegistration() {
        if (resolver == null) {
            resolver = this.context.getContentResolver();
        }
        if (PermissionUtils.hasPermission(context, "android.permission.READ_SMS")) {
            // can observe read sms
            if (!registered) {
                resolver.registerContentObserver(smsUri, true, this);
                registered = true;
            }
            // Seeds the highest id with the message that is already unread, so it is not forwarded
            // later as a new one.
            changeNewestSmsId(querySmsInfo());
        } else {
            // can't observe read sms
            resolver.unregisterContentObserver(this);
            registered = false;
        }
    }

    public final boolean isSmsNotifyEnabled() {
        boolean enabled = false;
        // Only the first name in SMS_PACKAGE_NAMES is compared, and the loop stops at the first
        // checked match; an empty list leaves the result false.
        ArrayList<AppNotificationBean> list = spUtils.getAppNotificationList().getList();
        for (AppNotificationBean item : list) {
            if (item.getPageName().equals(NotifyPakUtils.SMS_PACKAGE_NAMES[0]) && item.isCheck()) {
                enabled = true;
                break;
            }
        }
        return enabled;
    }

    public void reset() {
        if (resolver != null) {
            // A null resolver means nothing was registered, since registration only happens after
            // the resolver is set.
            registered = false;
            resolver.unregisterContentObserver(this);
        }
        newestSmsId = 0;
    }

    /**
     * 查询短信内容与发件人
     *
     * @return 短信信息
     */
    public final SmsInfo querySmsInfo() {
        SmsInfo smsInfo = new SmsInfo();

        if (context != null) {
            if (PermissionUtils.hasPermission(context, "android.permission.READ_SMS")) {
                Cursor cursor = null;
                try {
                    String columns[] = {"_id", "address", "read", "body", "thread_id"};
                    // Unread inbox rows sorted by newest date first, so row 0 is the latest unread
                    // message.
                    cursor = resolver.query(inboxUri, columns, "read=?", new String[]{"0"}, "date desc");
                    if (null == cursor) return smsInfo;
                    // this will make it point to the first record, which is the newest unread SMS
                    if (!cursor.moveToPosition(0)) {
                        LogUtils.logErrorMessage(TAG + " moveToPosition return fails, maybe table not created!");
                        cursor.close();
                        return smsInfo;
                    }
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("_id");
                    if (columnIndex != -1) {
                        smsInfo.id = cursor.getString(columnIndex);
                    }

                    columnIndex = cursor.getColumnIndex("thread_id");
                    if (columnIndex != -1) {
                        smsInfo.thread_id = cursor.getString(columnIndex);
                    }

                    // person is not in the projection, so getColumnIndex returns -1 and the person
                    // field stays unset.
                    columnIndex = cursor.getColumnIndex("person");
                    if (columnIndex != -1) {
                        smsInfo.person = cursor.getString(columnIndex);
                    }

                    columnIndex = cursor.getColumnIndex("address");
                    if (columnIndex != -1) {
                        smsInfo.smsAddress = cursor.getString(columnIndex);
                    }

                    columnIndex = cursor.getColumnIndex("body");
                    if (columnIndex != -1) {
                        smsInfo.smsBody = cursor.getString(columnIndex);
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (cursor != null) cursor.close();
                }
            } else {
                LogUtils.logErrorMessage(TAG + " querySmsInfo() READ_SMS permission DENIED!");
            }
        }
        return smsInfo;
    }

    public final void sendSmsNotify(@NonNull SmsInfo smsInfo) {
        if (context == null) {
            LogUtils.logErrorMessage("SmsContentObserver  sendSmsNotify context==null");
            return;
        }
        LogUtils.logDebug("SmsContentObserver  sendSmsNotify：" + smsInfo.toString());
        String number = smsInfo.smsAddress;
        String msg = smsInfo.smsBody;
        // A matching contact name replaces the number as the sender; with no match, the raw
        // address is sent.
        String name = PhoneStateListenerUtils.lookupContactName(context, number);
        if (!StringUtils.isEmptyOrNull(name)) {
            number = name;
        }
        WatchSendUtils.sendNotify(NotifyPakUtils.getSmsPackageName(context), number, msg);
    }

    /**
     * synchronized because onChange can fire repeatedly on binder threads, and two overlapping
     * runs could both see the same newer id and send it twice.
     */
    public final synchronized void checkNewSms() {
        if (context == null) return;
        if (!isSmsNotifyEnabled()) {
            return;
        }
        SmsInfo smsInfo = querySmsInfo();
        int newId = StringUtils.parseIntOrZero(smsInfo.id);
        // A row with neither sender nor body, which includes the empty result when nothing is
        // unread, is ignored and leaves newestSmsId unchanged.
        if (StringUtils.isEmptyOrNull(smsInfo.smsAddress) && StringUtils.isEmptyOrNull(smsInfo.smsBody)) {
            return;
        }
        // The stored id follows the newest unread row even downward: with 20 stored, an id of 21
        // sends and stores 21, while an id of 18 (after messages were read) sends nothing and
        // stores 18.
        if (newestSmsId > 0) {
            // only notify for a message newer than the last one seen
            if (newId > newestSmsId) {
                sendSmsNotify(smsInfo);
            }
            newestSmsId = newId;
        } else if (newId >= 0) {
            sendSmsNotify(smsInfo);
            newestSmsId = newId;
        }
    }


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtils.logWarn(TAG + " SmsObserver onChange SmsObserver 短信有改变  selfChange:" + selfChange);
        checkNewSms();
    }
}
