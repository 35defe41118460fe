/*
 * Looks up the display name for a phone number in the contacts provider, returning the number
 * itself when no visible contact matches or the query fails.
 */
package com.mediatek.leprofiles.anp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.Objects;

class ContactsUtil {

    private static final String TAG = "ContactsUtil";

    /**
     * Restricts matches to contacts in visible groups.
     */
    private static final String VISIBLE_GROUP_SELECTION = "in_visible_group"
            + "=1";

    public static final String[] PROJECTION = {
        ContactsContract.PhoneLookup._ID,
        ContactsContract.PhoneLookup.DISPLAY_NAME,
    };

    /**
     * Indexes into PROJECTION; only the name column is read.
     */
    private static final int COLUMN_ID = 0;

    private static final int COLUMN_NAME = 1;

    public static String lookupContactName(Context context, String phoneNumber) {
        String contactName = phoneNumber;
        Uri consolidatedPersonUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(phoneNumber));
        Objects.toString(consolidatedPersonUri);

        try {
            // Rows are ordered by contact id, so the first row, the lowest id among matches,
            // supplies the name.
            Cursor cursor = context.getContentResolver().query(consolidatedPersonUri,
                            PROJECTION, VISIBLE_GROUP_SELECTION, null, ContactsContract.PhoneLookup._ID);
            if (null != cursor) {
                // Errors while reading a row are ignored and the cursor is closed whenever one was
                // returned; a failing query also leaves the phone number as the result.
                try {
                    if (cursor.moveToFirst()) {
                        contactName = cursor.getString(COLUMN_NAME);
                    }
                } catch (Exception e) {
                    // ignore the exception
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactName;
    }
}
