/*
 * Takes a list of permission items and a callback, shows an explanation dialog for the items that
 * carry a name and an icon, then works through the request: first the overlay settings screen,
 * then one system request for the rest. The answer reaches the callback at most once, through
 * sendResult, which also finishes the activity. If the activity is destroyed without an answer,
 * onDestroy sends onClose instead. The callback sits in a static field from setPermissionCallback
 * until that answer.
 */
package com.rd.baeslibrary.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.rd.baeslibrary.permission.callback.PermissionCallback;
import com.rd.baeslibrary.permission.data.PermissionItem;
import com.rd.baeslibrary.permission.utils.ConstantValue;
import com.rd.baeslibrary.permission.view.PermissionAdapter;
import com.rd.baeslibrary.permission.view.PermissionsDialog;
import com.rd.rdlanguage.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one permission request for MyHiPermission: shows the explanation dialog with the title,
 * message and the named permissions (when any item has a name and an icon), then asks the system,
 * and tells the callback the outcome. The overlay permission is a settings screen, not a runtime
 * permission: it is asked for first, through that screen.
 */
public class MyPermissionActivity extends Activity {
    /**
     * The two request codes tell the runtime permission answer apart from the return of the
     * overlay settings screen.
     */
    public static final int REQUEST_PERMISSIONS = 0x71;
    public static final int REQUEST_OVERLAY = 0x72;
    /** Held until the answer is sent: the requester keeps its callback only weakly. */
    private static PermissionCallback permissionCallback;

    private final List<PermissionItem> items = new ArrayList<>();
    private boolean resultSent;

    public static void setPermissionCallback(WeakReference<PermissionCallback> callback) {
        // The weak reference is read at once, and its target is held strongly in the static field.
        permissionCallback = callback == null ? null : callback.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        int styleId = intent.getIntExtra(ConstantValue.DATA_STYLE_ID, -1);
        // The theme is set before super.onCreate so the window is built with it; 0 and the default
        // -1 leave the manifest's theme in place.
        if (styleId > 0) {
            setTheme(styleId);
        }
        super.onCreate(savedInstanceState);
        List<PermissionItem> extra = (List<PermissionItem>) intent.getSerializableExtra(ConstantValue.DATA_PERMISSIONS);
        if (extra != null) {
            items.addAll(extra);
        }
        // No items: success is reported at once, and no dialog or request is shown.
        if (items.isEmpty()) {
            sendResult(true);
            return;
        }
        List<PermissionItem> shown = new ArrayList<>();
        for (PermissionItem item : items) {
            // Only items with a non-empty name and an icon resource above 0 are listed; if none
            // qualify, the dialog is skipped and the request starts directly.
            if (item.PermissionName != null && !item.PermissionName.isEmpty() && item.PermissionIconRes > 0) {
                shown.add(item);
            }
        }
        if (shown.isEmpty()) {
            requestNext();
        } else {
            showExplanation(intent.getStringExtra(ConstantValue.DATA_TITLE), intent.getStringExtra(ConstantValue.DATA_MSG), shown);
        }
    }

    private void showExplanation(String title, String message, List<PermissionItem> shown) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: density 2 gives 32 px around the content and 16 px above and below the
        // message.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // The translucent theme draws text light: the dialog's text is the app's dark dialog text.
        int textColor = getColor(com.rd.baeslibrary.R.color.home_text_color);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(18f);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        TextView messageView = new TextView(this);
        messageView.setText(message);
        messageView.setTextColor(textColor);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(messageView);
        ListView list = new ListView(this);
        PermissionAdapter adapter = new PermissionAdapter(shown);
        adapter.setTextColor(textColor);
        list.setAdapter(adapter);
        content.addView(list);
        Button next = new Button(this);
        next.setText(R.string.app_sure);
        content.addView(next);
        PermissionsDialog dialog = new PermissionsDialog(this, content);
        // Confirming dismisses the dialog and moves on to the requests.
        next.setOnClickListener((View v) -> {
            dialog.dismiss();
            requestNext();
        });
        dialog.show();
    }

    /** Asks for the overlay screen first when it is wanted, then for the runtime permissions. */
    private void requestNext() {
        for (PermissionItem item : items) {
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(item.Permission)) {
                // Already granted: the overlay item is dropped and the pass restarts without it;
                // the return after either branch stops the loop over the list that just changed.
                if (Settings.canDrawOverlays(this)) {
                    items.remove(item);
                    requestNext();
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
                }
                return;
            }
        }
        if (items.isEmpty()) {
            sendResult(true);
            return;
        }
        // All remaining items, with the overlay item excluded, go to the system in one request.
        String[] permissions = new String[items.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = items.get(i).Permission;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY) {
            // The settings screen's resultCode is not used; the grant is checked again, and
            // requestNext then finds the overlay item granted, drops it and goes on.
            if (Settings.canDrawOverlays(this)) {
                requestNext();
            } else {
                sendResult(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Empty or mismatched results count as denied; otherwise every result must be granted, so
        // [GRANTED, DENIED] for two permissions gives false.
        boolean allGranted = grantResults.length > 0 && grantResults.length == permissions.length;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        sendResult(allGranted);
    }

    private void sendResult(boolean allGranted) {
        resultSent = true;
        // The static field is cleared before the call so no later sendResult or onDestroy can
        // answer again; resultSent keeps onDestroy from adding onClose.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) {
            if (allGranted) {
                callback.onAllGranted();
            } else {
                callback.onDenied();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog (back or a touch outside) finishes this screen without an answer.
        PermissionCallback callback = permissionCallback;
        if (!resultSent && callback != null) {
            permissionCallback = null;
            callback.onClose();
        }
    }
}
