/*
 * Tests BasePermissions running in a plain host activity. Each request starts
 * MyPermissionActivity; startedRequest takes that intent and runs the activity with it. When an
 * item has explanation text, a PermissionsDialog shows first, and the system is asked only after
 * its button is tapped. The test passes the system's answer through onRequestPermissionsResult,
 * and the listener records the item and the grant flag as a pair in results. Permissions already
 * granted are reported with no new screen. Closing the dialog reports nothing at all.
 */
package com.rd.baeslibrary.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rd.baeslibrary.permission.callback.PermissionListener;
import com.rd.baeslibrary.permission.data.RDPermissionEnum;
import com.rd.baeslibrary.permission.view.PermissionsDialog;

import com.rd.tengfei.StartRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePermissionsTest {
    /**
     * A fresh activity is built by setUp for each test; requests are started from it.
     */
    private Activity host;
    /** Results the screen's listener heard; MyHiPermission holds the callback only weakly. */
    private final List<Object> results = new ArrayList<>();
    /**
     * Each report adds two entries, the item and then the flag, so one report reads as [item,
     * granted].
     */
    private final PermissionListener listener = (permissionEnum, granted) -> {
        results.add(permissionEnum);
        results.add(granted);
    };

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The request MyHiPermission started, run as its own screen. */
    private ActivityController<MyPermissionActivity> startedRequest() {
        // This pops the newest started intent and fails if the request did not open
        // MyPermissionActivity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from that intent so the requested item reaches it through the
        // intent.
        return Robolectric.buildActivity(MyPermissionActivity.class, intent).setup();
    }

    /**
     * Depth-first search that returns the first Button in view order, or null when the tree has
     * none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void cameraRequestExplainsThenAsksAndReportsGrant() {
        new BasePermissions(host).requestCamera(listener);
        ActivityController<MyPermissionActivity> request = startedRequest();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The explanation dialog shows on the request screen before anything else happens.
        assertTrue(dialog instanceof PermissionsDialog);
        assertTrue(dialog.isShowing());
        // Nothing is asked of the system before the user reads the explanation.
        assertNull(shadowOf(request.get()).getLastRequestedPermission());
        // Tapping the dialog's first button is what makes the screen ask the system.
        StartRunner.tap(findButton(dialog.getWindow().getDecorView()));

        PermissionsRequest last = shadowOf(request.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, last.requestedPermissions[0]);
        // The test feeds back the request the screen made, with a grant for its one permission.
        request.get().onRequestPermissionsResult(last.requestCode, last.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(List.of(RDPermissionEnum.CameraAndStorage, true), results);
        // The request screen finishes once it has reported the result.
        assertTrue(request.get().isFinishing());
    }

    @Test
    public void aRequestTheSystemCancelsIsReportedAsDenied() {
        new BasePermissions(host).requestCamera(listener);
        ActivityController<MyPermissionActivity> request = startedRequest();
        StartRunner.tap(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        PermissionsRequest last = shadowOf(request.get()).getLastRequestedPermission();
        // A cancelled interaction comes back with empty arrays.
        request.get().onRequestPermissionsResult(last.requestCode, new String[0], new int[0]);
        // Empty arrays count as a denial, not as missing input.
        assertEquals(List.of(RDPermissionEnum.CameraAndStorage, false), results);
    }

    @Test
    public void readStorageAsksForTheMediaImagesPermissionFromAndroid13() {
        new BasePermissions(host).requestReadStorage(listener);
        // The item has no text or icon, so the system is asked at once, with no explanation.
        PermissionsRequest last = shadowOf(startedRequest().get()).getLastRequestedPermission();
        // The test assumes the default SDK level is Android 13 or later, where reading images is
        // asked for as READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, last.requestedPermissions[0]);
    }

    @Test
    public void partialMediaRequestAsksForTheMediaImagesPermissionOnAndroid13() {
        // SDK_INT is a static final field, so the test sets it by reflection to run as Android 13.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.TIRAMISU);
        try {
            new BasePermissions(host).requestVisualUserSelectedMedia(listener);
            PermissionsRequest last = shadowOf(startedRequest().get()).getLastRequestedPermission();
            // On Android 13 the request holds that single permission and nothing else.
            assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), List.of(last.requestedPermissions));
        } finally {
            // The level is restored even when an assertion fails, so later tests do not run as
            // Android 13.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void denialIsReportedAndGrantedPermissionsAreNotAskedAgain() {
        new BasePermissions(host).requestContacts(listener);
        ActivityController<MyPermissionActivity> request = startedRequest();
        StartRunner.tap(findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        PermissionsRequest last = shadowOf(request.get()).getLastRequestedPermission();
        // The denial is reported as [Contacts, false].
        request.get().onRequestPermissionsResult(last.requestCode, last.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(RDPermissionEnum.Contacts, false), results);

        results.clear();
        // Intents left from the first round are cleared, so the null check below refers only to
        // the second request.
        shadowOf(host).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        new BasePermissions(host).requestContacts(listener);
        // With READ_CONTACTS granted, no request screen is started, and success is reported at
        // once.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(List.of(RDPermissionEnum.Contacts, true), results);
    }

    @Test
    public void closingTheExplanationAsksNothingAndReportsNoResult() {
        new BasePermissions(host).requestCamera(listener);
        ActivityController<MyPermissionActivity> request = startedRequest();
        ShadowDialog.getLatestDialog().cancel();
        // Idling the main looper delivers the dialog's cancel, which finishes the request screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.get().isFinishing());
        request.pause().stop().destroy();
        // The system was never asked, and the listener was never called.
        assertNull(shadowOf(request.get()).getLastRequestedPermission());
        assertTrue(results.isEmpty());
    }
}
