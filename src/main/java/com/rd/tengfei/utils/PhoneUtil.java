/*
 * Reads the phone rows of the device contacts through the ContentResolver and returns one
 * ContactBean per row, holding its display name and number. Any exception, such as a missing
 * contacts permission, is printed, and the beans collected up to that point are returned.
 */
package com.rd.tengfei.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.rd.tengfei.ui.addressbook.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {
    public Context context;
    // 联系人提供者的uri
    public Uri contentUri = Phone.CONTENT_URI;
    // 联系人显示名称
    public static final String NAME = Phone.DISPLAY_NAME;

    // 电话号码
    public static final String NUM = Phone.NUMBER;

    public PhoneUtil(Context c) {
        this.context = c;
    }

    /* 使用ContentProvider读取联系人 */
    public List<ContactBean> getContacts() {
        List<ContactBean> contacts= new ArrayList<>();;
        try {
//            DATA1 代表电话号码
//            DISPLAY_NAME 代表联系人姓名
            ContentResolver resolver = context.getContentResolver();
            // Only the number and name columns are requested, and with no selection every phone
            // row comes back, so a contact with several numbers yields several beans.
            Cursor phoneCursor =resolver.query(contentUri, new String[]{NUM, NAME}, null, null,null) ;
            try {
            // If the query returned null, this call throws before any row is read, and the outer
            // catch then returns an empty list.
            while (phoneCursor.moveToNext()) {
                ContactBean item = new ContactBean();
                item.setName(phoneCursor.getString(phoneCursor.getColumnIndex(NAME)));//取得联系人名字
                item.setPhone(phoneCursor.getString(phoneCursor.getColumnIndex(NUM)));//取得联系人号码
                contacts.add(item);
            }
            } finally {
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contacts;
    }


}
