/*
 * Sends SMS text either through the system messaging app or directly through SmsManager, and
 * reports successful sends as events. registerSmsReceivers must run first: it stores the context
 * that sendSms uses for its permission check and creates the sent and delivered PendingIntents
 * once, registering sentReceiver for the sent broadcast. Every send method stores the number and
 * text, and sendStoredSms sends the stored pair again.
 */
package com.rd.rdbluetooth.sms;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.event.other.STATE_QUEST_SMS_PERMISSION_Event;
import com.rd.rdbluetooth.event.other.STATE_SMS_SEND_SUCCESS_Event;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.reposity.EventDispatcher;

import java.util.ArrayList;

public class SMSManager {
    private static final String TAG = "SMSManager";
    public static SMSManager instance;
    public Context context;
    /**
     * Created once per instance by registerSmsReceivers. A non-null value also means its receiver
     * is registered, so later calls do not register it twice.
     */
    public PendingIntent sendIntent, deliveredIntent;
    /**
     * Holds the last number and text passed to any of the three send methods; sendStoredSms reads
     * them.
     */
    public String phoneNumber;
    public String message;

    public static SMSManager getInstance() {
        if (instance == null) {
            synchronized (SMSManager.class) {
                if (instance == null) {
                    instance = new SMSManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the number and text, then only opens a compose screen with them filled in. The user
     * sends the message, so no sent event follows.
     */
    public void openSmsApp(Context context, String phoneNumber, String message) {
        this.phoneNumber = phoneNumber;
        this.message = message;

        // The smsto URI carries the number, and the sms_body extra fills in the text.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        sendIntent.putExtra("sms_body", message);
        context.startActivity(sendIntent);
    }

    public void registerSmsReceivers(Context context) {
        this.context = context;
        if (sendIntent == null) {
            // The broadcast is limited to this package through setPackage. From TIRAMISU on, the
            // receiver is registered as not exported.
            sendIntent = PendingIntent.getBroadcast(context, 0, new Intent("SENT_SMS_ACTION").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(sentReceiver, new IntentFilter("SENT_SMS_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(sentReceiver, new IntentFilter("SENT_SMS_ACTION"));
            }
        }
        if (deliveredIntent == null) {
            // Delivery reports are registered for but ignored, because the anonymous receiver's
            // onReceive is empty.
            deliveredIntent = PendingIntent.getBroadcast(context, 0, new Intent("DELIVERED_SMS_ACTION").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                    }
                }, new IntentFilter("DELIVERED_SMS_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                    }
                }, new IntentFilter("DELIVERED_SMS_ACTION"));
            }
        }
    }

    public void sendStoredSms() {
        // Example: after openSmsApp with an empty number, this logs and sends nothing.
        if (TextUtils.isEmpty(phoneNumber)) {
            LogUtils.logDebug(TAG + " phoneNumber null");
            return;
        }
        if (TextUtils.isEmpty(message)) {
            LogUtils.logDebug(TAG + " message null");
            return;
        }
        sendSms(phoneNumber, message);
    }

    public void sendSms(String phoneNumber, String message) {
        this.phoneNumber = phoneNumber;
        this.message = message;
        // The permission event is posted when SEND_SMS is missing, the one permission sending needs.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // 权限未授予
            EventDispatcher.getInstance().post(new STATE_QUEST_SMS_PERMISSION_Event());
            return;
        }
        // Both PendingIntents must exist, and only registerSmsReceivers creates them. These checks
        // run after the permission check.
        if (sendIntent == null) {
            LogUtils.logDebug(TAG + " sendIntent null");
            return;
        }
        if (deliveredIntent == null) {
            LogUtils.logDebug(TAG + " backIntent null");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            LogUtils.logDebug(TAG + " phoneNumber null");
            return;
        }
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits long text into parts that each fit one SMS. Every part uses the
        // same sent PendingIntent, so a message split into three parts can produce three sent
        // broadcasts and three success events.
        ArrayList<String> messages = smsManager.divideMessage(message);
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            smsManager.sendTextMessage(phoneNumber, null, messages.get(i), sendIntent, deliveredIntent);
        }
    }

    /**
     * Sends without a permission check or PendingIntents, so it produces no sent or delivery
     * broadcasts and no events. It still updates the stored number and text.
     */
    public void sendSmsSilently(String phoneNumber, String message) {
        this.phoneNumber = phoneNumber;
        this.message = message;
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> messages = smsManager.divideMessage(message);
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            smsManager.sendTextMessage(phoneNumber, null, messages.get(i), null, null);
        }
    }


    public BroadcastReceiver sentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result code is set by the system for this send. Only RESULT_OK posts an event;
            // every other code is ignored.
            int resultCode = getResultCode();
            switch (resultCode) {
                case Activity.RESULT_OK:
                    EventDispatcher.getInstance().post(new STATE_SMS_SEND_SUCCESS_Event());
                    break;
                default:
                    break;
            }
        }
    };
}
