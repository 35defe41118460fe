/*
 * Builds the Alert Notification GATT service and wires together the objects that serve it.
 * Construction runs init, which creates the notifier, a controller seeded with the categories of
 * the created detectors, a category manager registered with those detectors, and a command checker
 * sharing the controller and manager. getServices only describes the service; the platform GATT
 * server arrives later through attachServer and is passed on to the notifier, while the callback
 * routes client requests back here through the static accessors.
 */
package com.mediatek.leprofiles.anp;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.leprofiles.LeServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

/**
 * This class implements the LeServer interface, and provides concrete bear operations for
 * the ANP GATT server.
 **/
class AnpGattServer implements LeServer {

    private static final String TAG = "[BluetoothAns]" + AnpGattServer.class.getSimpleName();
    private static final boolean LOG_ENABLED = true;
    private static final boolean TRACE_ENABLED = true;

    /**
     * Process-wide instance created lazily by getInstance; later calls return it and ignore their
     * context argument.
     */
    public static AnpGattServer sInstance;
    public Context mContext;
    public BluetoothGattServer mGattServer;
    public final BluetoothGattServerCallback mCallback;
    public AnpNotifier mNotifier;
    public ControlCommandChecker mChecker;
    public NotificationController2 mNotificationController;
    public AlertCategoryManager mCategoryManager;

    public AnpGattServer(Context context) {
        // The callback only keeps this object and reads its notifier, controller, checker and GATT
        // server on each request, so those may still be unset at this point.
        mCallback = new AnpGattServerCallback(this);
        mContext = context;
        init();
    }
    public static android.bluetooth.BluetoothGattServer getGattServer(AnpGattServer server) {
        return server.mGattServer;
    }
    public static void writeDescriptor(AnpGattServer server, android.bluetooth.BluetoothGattDescriptor descriptor, byte[] value) {
        server.writeDescription(descriptor, value);
    }
    public static ControlCommandChecker getCommandChecker(AnpGattServer server) {
        return server.mChecker;
    }
    public static AnpNotifier getNotifier(AnpGattServer server) {
        return server.mNotifier;
    }
    public static NotificationController2 getController(AnpGattServer server) {
        return server.mNotificationController;
    }

    public static AnpGattServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnpGattServer(context);
        }
        return sInstance;
    }

    @Override
    public void attachServer(BluetoothGattServer gattServer) {
        // init has already created the notifier in the constructor, so it normally receives the
        // same server used here for responses.
        mGattServer = gattServer;
        if (mNotifier != null) {
            mNotifier.setGattServer(gattServer);
        }
    }

    @Override
    public List getServices() {
        List services = new ArrayList();
        // Every characteristic given a stored value starts at two zero bytes; the two
        // supported-category values are replaced by the controller's bytes in onServiceAdded once
        // the service is registered.
        byte[] expectedValue = {0x00, 0x00};

        BluetoothGattService anpService =
                new BluetoothGattService(BleGattUuid.Service.ALERT_NOTIFICATION,
                        BluetoothGattService.SERVICE_TYPE_PRIMARY);

        BluetoothGattCharacteristic supportedNewAlertCat =
                new BluetoothGattCharacteristic(BleGattUuid.Char.SUPPORTED_NEW_ALERT_CATEGORY,
                        BluetoothGattCharacteristic.PROPERTY_READ,
                        BluetoothGattCharacteristic.PERMISSION_READ);
        supportedNewAlertCat.setValue(expectedValue);

        BluetoothGattCharacteristic newAlert =
                new BluetoothGattCharacteristic(
                        BleGattUuid.Char.NEW_ALERT,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ);
        newAlert.setValue(expectedValue);

        BluetoothGattCharacteristic supportedUnreadAlertCat =
                new BluetoothGattCharacteristic(
                        BleGattUuid.Char.SUPPORTED_UNREAD_ALERT_CATEGORY,
                        BluetoothGattCharacteristic.PROPERTY_READ,
                        BluetoothGattCharacteristic.PERMISSION_READ);
        supportedUnreadAlertCat.setValue(expectedValue);

        BluetoothGattCharacteristic unreadAlert =
                new BluetoothGattCharacteristic(
                        BleGattUuid.Char.UNREAD_ALERT_STATUS,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ);
        unreadAlert.setValue(expectedValue);

        // The control point gets no initial value; the write callback treats a null stored value
        // as empty when merging.
        BluetoothGattCharacteristic controlPoint =
                new BluetoothGattCharacteristic(
                        BleGattUuid.Char.ALERT_NOTIFICATION_CONTROL_POINT,
                        BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_WRITE);

        // Each notifying characteristic gets its own configuration descriptor, starting disabled;
        // descriptor reads report the controller's status rather than these stored values.
        BluetoothGattDescriptor newAlertConfig =
                new BluetoothGattDescriptor(
                        BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        newAlertConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        BluetoothGattDescriptor unreadAlertConfig =
                new BluetoothGattDescriptor(
                        BleGattUuid.Desc.CLIENT_CHARACTERISTIC_CONFIG,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        unreadAlertConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        newAlert.addDescriptor(newAlertConfig);
        unreadAlert.addDescriptor(unreadAlertConfig);

        anpService.addCharacteristic(supportedNewAlertCat);
        anpService.addCharacteristic(newAlert);
        anpService.addCharacteristic(supportedUnreadAlertCat);
        anpService.addCharacteristic(unreadAlert);
        anpService.addCharacteristic(controlPoint);

        services.add(anpService);

        return services;
    }

    @Override
    public BluetoothGattServerCallback getCallback() {
        return mCallback;
    }

    public final TreeSet<Byte> buildServiceSet(ArrayList<AlertDetector> detectors) {
        // Collects the distinct detector types in ascending signed byte order, so several
        // detectors of one type yield one entry.
        TreeSet<Byte> serviceSet = new TreeSet();
        Iterator iterator = detectors.iterator();

        while (iterator.hasNext()) {
            AlertDetector detector = (AlertDetector) iterator.next();
            serviceSet.add(Byte.valueOf(detector.getType()));
        }

        return serviceSet;
    }

    public final void writeDescription(android.bluetooth.BluetoothGattDescriptor descriptor, byte[] value) {
        // For example {0x01, 0x00} yields 1 and {0x02, 0x00} yields 2. The result becomes the
        // controller status of type 1 for the new alert characteristic or type 2 for the unread
        // alert characteristic; any other characteristic is logged and ignored.
        int partValue = 0;
        UUID caracUuid = descriptor.getCharacteristic().getUuid();

        // assemble the little-endian descriptor value
        for (int i = 0; i < value.length; ++i) {
            partValue |= value[i] << i * 8;
        }
        byte type = 0;
        if (AnpUuids.NEW_ALERT_UUID.equals(caracUuid)) {
            type = 1;
        } else if (AnpUuids.UNREAD_ALERT_UUID.equals(caracUuid)) {
            type = 2;
        }else{
            Log.e(TAG, "writeDescription() error, the characUuid is not correct" + caracUuid);
            return;
        }

        mNotificationController.setStatus(type, partValue);
    }

    public final void init(){
        if (mNotifier == null) {
            mNotifier = new AnpNotifier();
        }

        ArrayList<AlertDetector> detectors = createDetectors();
        // The detector list is created once and used both to seed the supported categories and to
        // register with the category manager, so both see the same types.
        TreeSet supportedCategories = buildServiceSet(detectors);

        if (mNotificationController == null) {
            mNotificationController = new NotificationController2(mContext);
            // Categories are added before the supported-category bytes are rebuilt, since
            // onServiceAdded later copies those bytes into the service.
            mNotificationController.addSupportedCategories(supportedCategories);
            mNotificationController.updateSupportedCategoryBytes();
        }

        if (mCategoryManager == null) {
            mCategoryManager = new AlertCategoryManager(mNotificationController, mNotifier);
        }

        // Registration sits outside the null checks, so each init call attaches the freshly
        // created detectors.
        mCategoryManager.registerDetectors(detectors);

        if (mChecker == null) {
            // The checker is built last because it needs both the controller and the category
            // manager.
            mChecker = new ControlCommandChecker(mNotificationController, mCategoryManager);
        }
    }

    public final ArrayList<AlertDetector> createDetectors() {
        // The list holds a single detector, so the supported-category set has exactly one type.
        ArrayList<AlertDetector> detectors = new ArrayList();
        // add detectors
        IncomingCallAlertDetector detector = new IncomingCallAlertDetector(mContext);
        detectors.add(detector);

        return detectors;
    }
}
