/*
 * Keeps alert-notification state for a set of supported category ids: one global enable value per
 * status type, and per category a mask whose bits are STATUS_TYPE_LOCAL (1) and STATUS_TYPE_REMOTE
 * (2). Ids are registered with addSupportedCategories. resetSettings then writes a zero mask for
 * each, and updateSupportedCategoryBytes packs the set into the bit field that
 * getSupportedCategory returns. setCategory and updateCategory set or clear mask bits for
 * supported ids only. shouldNotify combines a category's mask, the matching global value and the
 * headset connection state.
 */
package com.mediatek.leprofiles.anp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

class NotificationController2
{
    private static final String TAG = "[BluetoothAns]NotificationController";
    private static final boolean DEBUG = true;
    private static final boolean VERBOSE = true;
    private static final int FLAG_NONE = 0;
    public static final byte CATEGORY_SIMPLE_ALERT = 0;
    public static final byte CATEGORY_EMAIL = 1;
    public static final byte CATEGORY_NEWS = 2;
    public static final byte CATEGORY_CALL = 3;
    public static final byte CATEGORY_MISSED_CALL = 4;
    public static final byte CATEGORY_SMS_MMS = 5;
    public static final byte CATEGORY_VOICEMAIL = 6;
    public static final byte CATEGORY_SCHEDULE = 7;
    public static final byte CATEGORY_HIGH_PRIORITY = 8;
    public static final byte CATEGORY_INSTANT_MESSAGE = 9;
    public static final byte CATEGORY_ALL = -1;
    private static final int DEFAULT_SETTING = 3;
    /**
     * Holds Byte ids. As a TreeSet it keeps them unique and in ascending order.
     */
    public TreeSet supportedCategories;
    public byte supportedCategoryBytes[];
    public BluetoothManager bluetoothManager;
    public Context context;
    private static final int STATUS_NONE = 0;
    public static final int STATUS_TYPE_LOCAL = 1;
    public static final int STATUS_TYPE_REMOTE = 2;
    /**
     * Maps a category id to an Integer mask of status-type bits. An id with no entry reads as 0
     * through getRemoteCategoryStatus.
     */
    public SparseArray categorySettings;
    /**
     * Any nonzero value counts as enabled in isCategoryActive.
     */
    public int statusLocal;
    public int statusRemote;

    public NotificationController2(Context context)
    {
        supportedCategories = new TreeSet();
        supportedCategoryBytes = null;
        bluetoothManager = null;
        categorySettings = new SparseArray();
        statusLocal = 0;
        statusRemote = 0;
        this.context = context;
        bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public int getStatus(int type)
    {
        return readStatus(type);
    }

    /**
     * Unknown types, including 0, read as 0, which makes isCategoryActive return false.
     */
    public int readStatus(int type)
    {
        switch(type)
        {
        case STATUS_TYPE_LOCAL:
            return statusLocal;

        case STATUS_TYPE_REMOTE:
            return statusRemote;
        }
        return 0;
    }

    /**
     * Only ids present in supportedCategories reach the result; others are logged and skipped.
     * With needSetting false the map stays empty even for supported ids.
     */
    public SparseIntArray getDeviceSettings(ArrayList categoryList, boolean needSetting)
    {
        if(categoryList == null)
        {
            Log.e(TAG, "getDeviceSetting, address or categorylist is null: ");
            return null;
        } else
        {
            SparseIntArray settings = new SparseIntArray();
            Iterator iterator = categoryList.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                int categoryId = ((Integer)iterator.next()).intValue();
                // The set holds Byte values, so the Integer id is narrowed to byte before the
                // lookup; a boxed Integer would never match.
                if(supportedCategories.contains(Byte.valueOf((byte)categoryId)))
                {
                    if(needSetting)
                        settings.put(categoryId, ((Integer)categorySettings.get(categoryId)).intValue());
                } else
                {
                    Log.e(TAG, (new StringBuilder()).append("getDeviceSetting, not supported category").append(categoryId).toString());
                }
            } while(true);
            return settings;
        }
    }

    /**
     * Read-modify-write of one category mask. With mask 3 and opType 1, setting keeps 3 and
     * clearing gives 2; from 0, setting opType 2 gives 2.
     */
    public final void updateCategory(int opType, byte categoryId, boolean isSet)
    {
        int update;
        int categoryStatus;
        categoryStatus = getRemoteCategoryStatus(categoryId);
        if(isSet)
            update = opType | categoryStatus;
        else
            update = categoryStatus & (~opType);
        putCategoryStatus(categoryId, update);
    }

    public void addSupportedCategories(Set categories)
    {
        if(categories != null)
            supportedCategories.addAll(categories);
    }

    public void resetSettings()
    {
        statusLocal = 0;
        statusRemote = 0;
        byte categoryId;
        // Writes a 0 mask for every supported id, so all read as inactive until set again. append
        // suits the ascending keys the TreeSet yields.
        for(Iterator iterator = supportedCategories.iterator(); iterator.hasNext(); categorySettings.append(categoryId, 0))
            categoryId = ((Byte)iterator.next()).byteValue();

    }

    public void updateSupportedCategoryBytes()
    {
        if(supportedCategories != null)
        {
            // One bit per supported category, split into little-endian bytes
            long value = 0L;
            Byte category;
            // Each id adds 1 << id, and ids are unique, so the sum equals a bitwise OR. For
            // example, {1, 3, 5} gives 2 + 8 + 32 = 42 (0x2A).
            for(Iterator iterator = supportedCategories.iterator(); iterator.hasNext(); value += 1L << category)
                category = (Byte)iterator.next();

            ArrayList byteList = new ArrayList();
            // Low byte first: ids {1, 3, 5, 9} give 554 (0x22A), stored as 0x2A then 0x02.
            for(; value > 0L; value >>= 8)
                byteList.add(Byte.valueOf((byte)(int)(255L & value)));

            int size = byteList.size();
            byte bytes[];
            // The array is never shorter than two bytes: 42 gives {0x2A, 0x00}, and an empty set
            // (value 0) gives {0, 0}.
            if(size <= 2)
            {
                bytes = new byte[2];
            } else
            {
                bytes = new byte[size];
            }
            int i = 0;
            while(i < size)
            {
                bytes[i] = ((Byte)byteList.get(i)).byteValue();
                i++;
            }
            supportedCategoryBytes = bytes;
        } else
        {
            supportedCategoryBytes = null;
        }
    }

    public byte[] getSupportedCategory()
    {
        // Before the first updateSupportedCategoryBytes call, a new two-byte zero array is
        // returned instead.
        if(supportedCategoryBytes != null)
            return supportedCategoryBytes;
        Log.e(TAG, "mSupportedCategory is null!!!");
        return (new byte[2]);
    }

    public int getRemoteCategoryStatus(byte categoryId)
    {
        Integer status = (Integer)categorySettings.get(categoryId);
        if(status != null)
            return status.intValue();
        Log.e(TAG, "getRemoteCategoryStatus: status = null");
        return 0;
    }

    public void setCategory(int opType, byte categoryId, boolean isSet)
    {
        // CATEGORY_ALL (-1) applies the change to every supported id. A single id outside the set
        // is ignored without a log.
        if(categoryId == CATEGORY_ALL)
        {
            byte category;
            for(Iterator iterator = supportedCategories.iterator(); iterator.hasNext(); updateCategory(opType, category, isSet))
                category = (Byte)iterator.next();

        } else
        if(supportedCategories.contains(Byte.valueOf(categoryId)))
            updateCategory(opType, categoryId, isSet);
    }

    public void setStatus(int statusType, int status)
    {
        setStatusValue(statusType, status);
    }

    public void setStatusValue(int statusType, int status)
    {
        switch(statusType)
        {
        default:
            break;

        case STATUS_TYPE_LOCAL:
            statusLocal = status;
            break;

        case STATUS_TYPE_REMOTE:
            statusRemote = status;
            break;
        }
    }

    public boolean shouldNotify(byte categoryId, int statusType)
    {
        // With no adapter the headset check is skipped, and only the category state decides.
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // No notification while a headset is connected
        if(adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
            return false;
        return isCategoryActive(categoryId, statusType);
    }

    public final boolean isCategoryActive(byte categoryId, int statusType)
    {
        int categoryStatus = getRemoteCategoryStatus(categoryId);
        int typeStatus = readStatus(statusType);
        // statusType both selects the global value and is the bit tested in the mask. With
        // statusRemote 1, mask 2 gives true for STATUS_TYPE_REMOTE and mask 1 gives false.
        return typeStatus != 0 && (categoryStatus & statusType) != 0;
    }

    public void putCategoryStatus(byte categoryId, int status)
    {
        // Ids outside supportedCategories are dropped, so this path never adds entries for them.
        if(supportedCategories.contains(Byte.valueOf(categoryId)))
            categorySettings.put(categoryId, status);
    }
}
