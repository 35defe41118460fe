/*
 * Groups registered detectors by their type byte into AlertCategory entries. Every detector gets
 * the same CategoryForwarder, which first recomputes the category total through updateCategory and
 * then calls notifyCategory. That call asks the controller whether the category and value type are
 * accepted and, if so, sends the cached total, with the label for type 1. Control point commands
 * reach the same notifyCategory path through handleUpdate.
 */
package com.mediatek.leprofiles.anp;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is responsible to manage different categories of alert information,
 * it keeps detectors to receive notifications,
 * then forward the notification to NotificationController, if NotificationController
 * accept the notification, then forward to AnpNotifier.
 **/
class AlertCategoryManager {

    public static final int EVENT_CODE_1001 = 1001;
    public static final int EVENT_CODE_1002 = 1002;
    public static final int EVENT_CODE_1003 = 1003;
    public static final int EVENT_CODE_1004 = 1004;

    private static final String TAG = "[BluetoothAns]BluetoothAnsCategoryManager";

    private static final boolean LOG_ENABLED = true;
    private static final boolean TRACE_ENABLED = true;

    public final CategoryListener listener;
    public NotificationController2 controller;
    public AnpNotifier notifier;
    public SparseArray<AlertCategory> categories;

    public AlertCategoryManager(NotificationController2 controller, AnpNotifier notifier) {
        // One forwarder is shared by every detector this manager registers, so all of them report
        // back into this instance.
        listener = new CategoryForwarder(this);
        categories = new SparseArray();
        this.controller = controller;
        this.notifier = notifier;
    }
    public static void refreshCategory(AlertCategoryManager manager, byte category, int num) {
        manager.updateCategory(category, num);
    }

    public static void setCategoryName(AlertCategoryManager manager, byte category, String name) {
        manager.setLabel(category, name);
    }

    public void notifyCategory(byte category, int value) {

        // Nothing is sent unless the controller accepts this category and value type; a category
        // with no registered detectors is also skipped.
        if (controller.shouldNotify(category, value)) {
            AlertCategory cat = null;
            if (categories != null) {
                // The byte key is widened to an int for the SparseArray, so a negative category
                // byte becomes a negative key; registerDetectors stores under the same widened
                // value.
                cat = categories.get(Byte.valueOf(category));
                if (cat != null) {
                    byte valueTotal = cat.getValue(value);
                    String valueLabel = cat.getLabel(value);
                    if (notifier != null) {
                        // Type 1 sends the total with the category label, type 2 only the total;
                        // any other type sends nothing.
                        switch (value) {
                            case 1:
                                notifier.notifyCountWithLabel(category, valueTotal, valueLabel);
                                break;
                            case 2:
                                notifier.notifyCount(category, valueTotal);
                                break;
                        }
                    }
                }
            }
        }
    }

    public final void setLabel(byte type, String name) {
        AlertCategory cate = null;
        if (categories != null) {
            cate = categories.get(Byte.valueOf(type));
            if (cate != null) {
                cate.setLabel(1, name);
            }
        }
    }

    public void clearCategories() {
        int count = 0;
        if (categories != null) {
            count = categories.size();
            for (int i = 0; i < count; ++i) {
                AlertCategory category = categories.valueAt(i);
                category.releaseDetectors();
            }
            categories.clear();
        }
    }

    public void handleUpdate(byte category, int event) {
        // -1 addresses every supported category
        if (category == -1) {
            // Each byte returned by the controller is treated as a category key and notified in
            // turn, still subject to shouldNotify.
            byte[] supported = controller.getSupportedCategory();
            for (byte key : supported) {
                notifyCategory(key, event);
            }
        } else {
            notifyCategory(category, event);
        }
    }

    public void registerDetectors(ArrayList<AlertDetector> detetors) {
        if ((detetors == null) || (categories == null)) {
            return;
        }
        Iterator iterator = detetors.iterator();

        while (iterator.hasNext()) {
            AlertDetector detector = (AlertDetector) iterator.next();
            byte type = detector.getType();
            AlertCategory category = categories.get(Byte.valueOf(type));
            // The first detector of a type creates its category; later ones of the same type join
            // it, so one category can sum several detectors.
            if (category == null) {
                category = new AlertCategory();
                category.addDetector(detector);
                categories.put(Byte.valueOf(type), category);
            } else {
                category.addDetector(detector);
            }
            // For a newly created detector onAttach runs before the listener is set, so a value it
            // reports from inside onAttach is dropped by its null-listener check.
            detector.onAttach();
            detector.setListener(listener);
        }
    }

    /**
     * Unknown categories are ignored; a known one recomputes the total for the given value type
     * from its detectors.
     */
    public final void updateCategory(byte category, int value) {
        AlertCategory cat = null;
        if (categories != null) {
            cat = categories.get(category);
            if (cat != null) {
                cat.updateTotal(value);
            }
        }
    }

}
