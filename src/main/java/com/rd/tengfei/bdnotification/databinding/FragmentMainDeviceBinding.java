/*
 * Holds typed references to the views of the fragment_main_device layout, so callers can reach
 * each menu entry without repeated lookups. Either inflate overload builds the layout and passes
 * its root to bind. bind finds each required child by resource ID, turns the title child into a
 * LayoutDeviceTitleBinding, and hands every result to the constructor. The object keeps no state
 * beyond these final references, and getRoot returns the same LinearLayout that bind received. A
 * missing child stops binding with a NullPointerException that names the absent ID, so the layout
 * and this class must change together.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.DialAndMedalItem;
import com.rd.tengfei.view.item.MenuItem;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the view
 * tree it was built from; a new tree needs a new instance.
 */
public final class FragmentMainDeviceBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the child with ID mi_watch_dial, the only entry of type DialAndMedalItem rather
     * than MenuItem.
     */
    @NonNull
    public final DialAndMedalItem dialAndMedal;

    /**
     * A nested binding rather than a view: bind finds the dev_title child and passes it to
     * LayoutDeviceTitleBinding.bind, whose result is stored here.
     */
    @NonNull
    public final LayoutDeviceTitleBinding deviceTitle;

    @NonNull
    public final MenuItem menu4gSetting;

    @NonNull
    public final MenuItem menuActivityTrack;

    @NonNull
    public final MenuItem menuAddressBook;

    @NonNull
    public final MenuItem menuAiWatchDial;

    @NonNull
    public final MenuItem menuAutoBs;

    @NonNull
    public final MenuItem menuAutoHeart;

    @NonNull
    public final MenuItem menuBluetoothCall;

    @NonNull
    public final MenuItem menuBrightTime;

    @NonNull
    public final MenuItem menuCamera;

    @NonNull
    public final MenuItem menuDrink;

    @NonNull
    public final MenuItem menuEbook;

    @NonNull
    public final MenuItem menuEcg;

    @NonNull
    public final MenuItem menuFindDevice;

    @NonNull
    public final MenuItem menuFirmwareUpgrade;

    @NonNull
    public final MenuItem menuHandBright;

    @NonNull
    public final MenuItem menuMusic;

    @NonNull
    public final MenuItem menuNavi;

    @NonNull
    public final MenuItem menuNfc;

    @NonNull
    public final MenuItem menuNotDisturb;

    @NonNull
    public final MenuItem menuNotifications;

    @NonNull
    public final MenuItem menuNotifyAlarm;

    @NonNull
    public final MenuItem menuNotifyMode;

    @NonNull
    public final MenuItem menuNucleicAcid;

    @NonNull
    public final MenuItem menuPhotoAlbum;

    @NonNull
    public final MenuItem menuRecord;

    @NonNull
    public final MenuItem menuRemoteControl;

    @NonNull
    public final MenuItem menuSalah;

    @NonNull
    public final MenuItem menuSedentary;

    @NonNull
    public final MenuItem menuTakeMedicine;

    @NonNull
    public final MenuItem menuTranslate;

    @NonNull
    public final MenuItem menuWeather;

    @NonNull
    public final MenuItem menuWorldClock;

    /**
     * Plain View found under ID view; bind checks only that it exists, not its subtype.
     */
    @NonNull
    public final View view;

    /**
     * Arguments come in a different order from the field declarations: dialAndMedal sits after
     * menuTranslate and before menuWeather, and bind passes them in exactly this order. Because
     * most parameters share the MenuItem type, reordering one side without the other would still
     * compile but attach fields to the wrong rows.
     */
    public FragmentMainDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutDeviceTitleBinding deviceTitle, @NonNull MenuItem menu4gSetting,
            @NonNull MenuItem menuActivityTrack, @NonNull MenuItem menuAddressBook,
            @NonNull MenuItem menuAiWatchDial, @NonNull MenuItem menuAutoBs, @NonNull MenuItem menuAutoHeart,
            @NonNull MenuItem menuBluetoothCall, @NonNull MenuItem menuBrightTime, @NonNull MenuItem menuCamera,
            @NonNull MenuItem menuDrink, @NonNull MenuItem menuEbook, @NonNull MenuItem menuEcg,
            @NonNull MenuItem menuFindDevice, @NonNull MenuItem menuFirmwareUpgrade, @NonNull MenuItem menuHandBright,
            @NonNull MenuItem menuMusic, @NonNull MenuItem menuNavi, @NonNull MenuItem menuNfc,
            @NonNull MenuItem menuNotDisturb, @NonNull MenuItem menuNotifications, @NonNull MenuItem menuNotifyAlarm,
            @NonNull MenuItem menuNotifyMode, @NonNull MenuItem menuNucleicAcid, @NonNull MenuItem menuPhotoAlbum,
            @NonNull MenuItem menuRecord, @NonNull MenuItem menuRemoteControl, @NonNull MenuItem menuSalah,
            @NonNull MenuItem menuSedentary, @NonNull MenuItem menuTakeMedicine, @NonNull MenuItem menuTranslate,
            @NonNull DialAndMedalItem dialAndMedal,
            @NonNull MenuItem menuWeather, @NonNull MenuItem menuWorldClock, @NonNull View view) {
        // Plain assignments with no null checks; bind rejects each missing child before it calls
        // this constructor.
        this.rootView = rootView;
        this.dialAndMedal = dialAndMedal;
        this.deviceTitle = deviceTitle;
        this.menu4gSetting = menu4gSetting;
        this.menuActivityTrack = menuActivityTrack;
        this.menuAddressBook = menuAddressBook;
        this.menuAiWatchDial = menuAiWatchDial;
        this.menuAutoBs = menuAutoBs;
        this.menuAutoHeart = menuAutoHeart;
        this.menuBluetoothCall = menuBluetoothCall;
        this.menuBrightTime = menuBrightTime;
        this.menuCamera = menuCamera;
        this.menuDrink = menuDrink;
        this.menuEbook = menuEbook;
        this.menuEcg = menuEcg;
        this.menuFindDevice = menuFindDevice;
        this.menuFirmwareUpgrade = menuFirmwareUpgrade;
        this.menuHandBright = menuHandBright;
        this.menuMusic = menuMusic;
        this.menuNavi = menuNavi;
        this.menuNfc = menuNfc;
        this.menuNotDisturb = menuNotDisturb;
        this.menuNotifications = menuNotifications;
        this.menuNotifyAlarm = menuNotifyAlarm;
        this.menuNotifyMode = menuNotifyMode;
        this.menuNucleicAcid = menuNucleicAcid;
        this.menuPhotoAlbum = menuPhotoAlbum;
        this.menuRecord = menuRecord;
        this.menuRemoteControl = menuRemoteControl;
        this.menuSalah = menuSalah;
        this.menuSedentary = menuSedentary;
        this.menuTakeMedicine = menuTakeMedicine;
        this.menuTranslate = menuTranslate;
        this.menuWeather = menuWeather;
        this.menuWorldClock = menuWorldClock;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Satisfies ViewBinding, so code that only knows the interface can still reach the layout
        // root.
        return rootView;
    }

    @NonNull
    public static FragmentMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no layout params from a
        // container and is not added anywhere; the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false. A non-null parent still supplies layout params
        // for the root, and attaching is done separately below. That way bind receives the
        // inflated root itself rather than the parent that LayoutInflater returns when it
        // attaches.
        View root = inflater.inflate(R.layout.fragment_main_device, parent, false);
        if (attachToParent) {
            // Attaching happens before binding, so if bind then throws for a missing child, the
            // root has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainDeviceBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block to the error lines after it. id
        // always holds the last ID tried, which is the missing one; only the final return leaves
        // normally.
        missingId: {
            id = R.id.dev_title;
            // dev_title is fetched as a plain View and then wrapped; lookups inside the title are
            // left to LayoutDeviceTitleBinding.bind.
            View dev_title = ViewBindings.findChildViewById(rootView, id);
            if (dev_title == null) {
                break missingId;
            }
            LayoutDeviceTitleBinding deviceTitle = LayoutDeviceTitleBinding.bind(dev_title);
            id = R.id.mi_4g_setting;
            // findChildViewById is generic, so the result is cast to the variable's type at this
            // assignment. A child with this ID but a different view class throws
            // ClassCastException here instead of reaching the null check.
            MenuItem menu4gSetting = ViewBindings.findChildViewById(rootView, id);
            if (menu4gSetting == null) {
                break missingId;
            }

            id = R.id.mi_activity_track;
            MenuItem menuActivityTrack = ViewBindings.findChildViewById(rootView, id);
            if (menuActivityTrack == null) {
                break missingId;
            }

            // Locals follow the IDs mi_address_bock and mi_ai_watchdial, while the constructor
            // stores them in menuAddressBook and menuAiWatchDial.
            id = R.id.mi_address_bock;
            MenuItem menuAddressBock = ViewBindings.findChildViewById(rootView, id);
            if (menuAddressBock == null) {
                break missingId;
            }

            id = R.id.mi_ai_watchdial;
            MenuItem menuAiWatchdial = ViewBindings.findChildViewById(rootView, id);
            if (menuAiWatchdial == null) {
                break missingId;
            }

            id = R.id.mi_auto_bs;
            MenuItem menuAutoBs = ViewBindings.findChildViewById(rootView, id);
            if (menuAutoBs == null) {
                break missingId;
            }

            id = R.id.mi_auto_heart;
            MenuItem menuAutoHeart = ViewBindings.findChildViewById(rootView, id);
            if (menuAutoHeart == null) {
                break missingId;
            }

            id = R.id.mi_bluetooth_call;
            MenuItem menuBluetoothCall = ViewBindings.findChildViewById(rootView, id);
            if (menuBluetoothCall == null) {
                break missingId;
            }

            id = R.id.mi_bright_time;
            MenuItem menuBrightTime = ViewBindings.findChildViewById(rootView, id);
            if (menuBrightTime == null) {
                break missingId;
            }

            id = R.id.mi_camera;
            MenuItem menuCamera = ViewBindings.findChildViewById(rootView, id);
            if (menuCamera == null) {
                break missingId;
            }

            id = R.id.mi_drink;
            MenuItem menuDrink = ViewBindings.findChildViewById(rootView, id);
            if (menuDrink == null) {
                break missingId;
            }

            id = R.id.mi_ebook;
            MenuItem menuEbook = ViewBindings.findChildViewById(rootView, id);
            if (menuEbook == null) {
                break missingId;
            }

            id = R.id.mi_ecg;
            MenuItem menuEcg = ViewBindings.findChildViewById(rootView, id);
            if (menuEcg == null) {
                break missingId;
            }

            id = R.id.mi_find_device;
            MenuItem menuFindDevice = ViewBindings.findChildViewById(rootView, id);
            if (menuFindDevice == null) {
                break missingId;
            }

            id = R.id.mi_firmware_upgrade;
            MenuItem menuFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (menuFirmwareUpgrade == null) {
                break missingId;
            }

            id = R.id.mi_hand_bright;
            MenuItem menuHandBright = ViewBindings.findChildViewById(rootView, id);
            if (menuHandBright == null) {
                break missingId;
            }

            id = R.id.mi_music;
            MenuItem menuMusic = ViewBindings.findChildViewById(rootView, id);
            if (menuMusic == null) {
                break missingId;
            }

            id = R.id.mi_navi;
            MenuItem menuNavi = ViewBindings.findChildViewById(rootView, id);
            if (menuNavi == null) {
                break missingId;
            }

            id = R.id.mi_nfc;
            MenuItem menuNfc = ViewBindings.findChildViewById(rootView, id);
            if (menuNfc == null) {
                break missingId;
            }

            id = R.id.mi_not_disturb;
            MenuItem menuNotDisturb = ViewBindings.findChildViewById(rootView, id);
            if (menuNotDisturb == null) {
                break missingId;
            }

            id = R.id.mi_notifications;
            MenuItem menuNotifications = ViewBindings.findChildViewById(rootView, id);
            if (menuNotifications == null) {
                break missingId;
            }

            id = R.id.mi_notify_alarm;
            MenuItem menuNotifyAlarm = ViewBindings.findChildViewById(rootView, id);
            if (menuNotifyAlarm == null) {
                break missingId;
            }

            id = R.id.mi_notify_mode;
            MenuItem menuNotifyMode = ViewBindings.findChildViewById(rootView, id);
            if (menuNotifyMode == null) {
                break missingId;
            }

            // The local menuNucleicacid, from ID mi_nucleicacid, ends up in the field
            // menuNucleicAcid.
            id = R.id.mi_nucleicacid;
            MenuItem menuNucleicacid = ViewBindings.findChildViewById(rootView, id);
            if (menuNucleicacid == null) {
                break missingId;
            }

            id = R.id.mi_photo_album;
            MenuItem menuPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
            if (menuPhotoAlbum == null) {
                break missingId;
            }

            id = R.id.mi_record;
            MenuItem menuRecord = ViewBindings.findChildViewById(rootView, id);
            if (menuRecord == null) {
                break missingId;
            }

            id = R.id.mi_remote_control;
            MenuItem menuRemoteControl = ViewBindings.findChildViewById(rootView, id);
            if (menuRemoteControl == null) {
                break missingId;
            }

            id = R.id.mi_salah;
            MenuItem menuSalah = ViewBindings.findChildViewById(rootView, id);
            if (menuSalah == null) {
                break missingId;
            }

            id = R.id.mi_sedentary;
            MenuItem menuSedentary = ViewBindings.findChildViewById(rootView, id);
            if (menuSedentary == null) {
                break missingId;
            }

            id = R.id.mi_take_medicine;
            MenuItem menuTakeMedicine = ViewBindings.findChildViewById(rootView, id);
            if (menuTakeMedicine == null) {
                break missingId;
            }

            id = R.id.mi_translate;
            MenuItem menuTranslate = ViewBindings.findChildViewById(rootView, id);
            if (menuTranslate == null) {
                break missingId;
            }

            // The only lookup typed as DialAndMedalItem; a MenuItem under mi_watch_dial would fail
            // the cast here.
            id = R.id.mi_watch_dial;
            DialAndMedalItem dialAndMedal = ViewBindings.findChildViewById(rootView, id);
            if (dialAndMedal == null) {
                break missingId;
            }

            id = R.id.mi_weather;
            MenuItem menuWeather = ViewBindings.findChildViewById(rootView, id);
            if (menuWeather == null) {
                break missingId;
            }

            id = R.id.mi_world_clock;
            MenuItem menuWorldClock = ViewBindings.findChildViewById(rootView, id);
            if (menuWorldClock == null) {
                break missingId;
            }

            // The last required child. Lookup order decides which ID is reported when several are
            // missing: if both mi_camera and view are absent, only mi_camera is named.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException even when every child was found.
            return new FragmentMainDeviceBinding((LinearLayout) rootView, deviceTitle, menu4gSetting,
                    menuActivityTrack, menuAddressBock, menuAiWatchdial, menuAutoBs, menuAutoHeart, menuBluetoothCall,
                    menuBrightTime, menuCamera, menuDrink, menuEbook, menuEcg, menuFindDevice, menuFirmwareUpgrade,
                    menuHandBright, menuMusic, menuNavi, menuNfc, menuNotDisturb, menuNotifications, menuNotifyAlarm,
                    menuNotifyMode, menuNucleicacid, menuPhotoAlbum, menuRecord, menuRemoteControl, menuSalah,
                    menuSedentary, menuTakeMedicine, menuTranslate, dialAndMedal, menuWeather, menuWorldClock, view);
        }
        // getResourceName gives the full package:type/entry form, so a missing mi_camera is
        // reported as package:id/mi_camera with the resource package in front.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown rather than returned as null, so bind and inflate never yield a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
