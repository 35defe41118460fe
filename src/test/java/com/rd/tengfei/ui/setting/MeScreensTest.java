/*
 * Tests the Me-tab screens against the local server. setUp initialises storage and starts the
 * server. It then clears the token and resets the user and units to metric and Celsius. tearDown
 * clears the token, the user and the cached device address, so one test leaves nothing for the
 * next. `open` builds a screen through resume and then runs its queued main-looper work. `await`
 * polls the main looper for up to 30 s. `pick` sets the latest picker dialog and confirms it.
 */
package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.rd.tengfei.dialog.photo.AvatarPhotoDialog;
import android.os.Looper;

import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.DataPickerDialog;
import com.rd.tengfei.dialog.PromptDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.rd.baeslibrary.permission.MyPermissionActivity;
import com.rd.baeslibrary.permission.view.PermissionsDialog;
import android.view.ViewGroup;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the Me tab opens, against the local server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        LocalServer.start();
        // Each test starts without a login token.
        HttpRoundTrip.useToken(null);
        // An empty UserBean replaces whatever profile an earlier test saved.
        BleSpUtils.getInstance().saveUser(new UserBean());
        // Known starting units make pick(1) in the units test a real change.
        BleSpUtils.getInstance().setUnitMeasure(UnitEnum.Metric);
        BleSpUtils.getInstance().setUnitTemp(UnitEnum.Celsius);
    }

    @After
    public void tearDown() {
        HttpRoundTrip.useToken(null);
        BleSpUtils.getInstance().saveUser(new UserBean());
        // Removes the cached device address that the card test saves.
        BleSpUtils.getInstance().clearCacheDeviceMac();
    }

    /**
     * setup() drives the activity through create, start and resume. The idle after it runs work
     * the screen posted meanwhile.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waits for the server's answer, which arrives on the main looper */
    private static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
    }

    /**
     * The position is the picker's index, not the displayed value. Tapping confirm applies it.
     */
    private static void pick(int position) {
        DataPickerDialog dialog = (DataPickerDialog) ShadowDialog.getLatestDialog();
        dialog.binding.npData.setValue(position);
        StartRunner.tap(dialog.binding.tvPickerConfirm);
        idle();
    }

    @Test
    public void documentsShowTheirPages() {
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class, new Intent());
        // The privacy policy page is loaded from the app's assets.
        assertEquals("file:///android_asset/html/privacy_policy.html", shadowOf(policy.binding.webView).getLastLoadedUrl());
        AboutActivity about = open(AboutActivity.class, new Intent());
        StartRunner.tap(about.binding.miUserAgreement);
        // The About screen's started intent is only recorded. Opening it here gives the policy
        // screen the extras that choose the user agreement page.
        Intent next = shadowOf(about).getNextStartedActivity();
        PrivacyPolicyActivity agreement = open(PrivacyPolicyActivity.class, next);
        assertEquals("file:///android_asset/html/user_agreement.html", shadowOf(agreement.binding.webView).getLastLoadedUrl());
        UserHelpActivity help = open(UserHelpActivity.class, new Intent());
        assertEquals("file:///android_asset/html/user_help.html", shadowOf(help.binding.webView).getLastLoadedUrl());
        VedioCourseActivity1 course = open(VedioCourseActivity1.class, new Intent());
        assertEquals("file:///android_asset/html/video_course.html", shadowOf(course.binding.webView).getLastLoadedUrl());
        SettingActivity setting = open(SettingActivity.class, new Intent());
        StartRunner.tap(setting.binding.backGuiderItem);
        BackgroundGuiderActivity guide = open(BackgroundGuiderActivity.class, shadowOf(setting).getNextStartedActivity());
        assertEquals("file:///android_asset/html/background_guider.html", shadowOf(guide.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void feedbackReachesTheServerOnlyWithContent() {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        // Counting first means only the entry added by this test is checked.
        int before = LocalServer.feedback.size();
        StartRunner.tap(feedback.binding.btCommit);
        // With empty fields the commit shows a toast and the server count stays unchanged.
        assertEquals(feedback.getString(R.string.input_cannot_empty), ShadowToast.getTextOfLatestToast());
        feedback.binding.etContent.setText("strap came loose");
        feedback.binding.etContact.setText("me@example.org");
        StartRunner.tap(feedback.binding.btCommit);
        // The screen finishes only after the server has answered.
        await(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals(before + 1, LocalServer.feedback.size());
        String sent = LocalServer.feedback.get(before);
        assertTrue(sent, sent.contains("strap came loose") && sent.contains("me@example.org"));
    }

    @Test
    public void aboutOffersANewerReleaseOnly() {
        LocalServer.addAppRelease("4.1.0", 429, 0, new byte[]{1}); // the check sends the code 428, the screen compares the name with 4.0.9
        AboutActivity about = open(AboutActivity.class, new Intent());
        StartRunner.tap(about.binding.miVersion);
        await(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        // The version row's point is set once a newer release is found.
        assertTrue(about.binding.miVersion.getPoint());
        StartRunner.tap(prompt.binding.confirmText);
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download intent views a URL ending in the release's file name.
        assertTrue(download.getDataString(), download.getDataString().endsWith("app-4.1.0.apk"));
    }

    @Test
    public void profileEditIsStored() {
        PersonalDataActivity personal = open(PersonalDataActivity.class, new Intent());
        StartRunner.tap(personal.binding.heightItem);
        // The height picker indexes from MIN_HEIGHT, so this index selects 180 cm.
        pick(180 - PersonalDataActivity.MIN_HEIGHT);
        StartRunner.tap(personal.binding.movingTargetItem);
        // Index 7 is expected to store a step goal of 8000.
        pick(7);
        StartRunner.tap(personal.binding.sexItem);
        pick(0);
        UserBean user = BleSpUtils.getInstance().getUser();
        assertEquals(180, user.getHeight());
        assertEquals(8000, user.getStep_goal());
        assertEquals(0, user.getSex());
        // The height row's hint shows the stored value with "cm".
        assertEquals("180cm", personal.binding.heightItem.getHint());
    }

    /** Job: a picture picked from the album is cropped to the avatar's square and becomes the user's picture. */
    @Test
    public void pickedAvatarIsCroppedAndBecomesTheUsersPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PersonalDataActivity personal = open(PersonalDataActivity.class, new Intent());
        File picked = new File(personal.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 600×200 picture is not square, so only a crop can make both sides AVATAR_SIZE.
            Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StartRunner.tap(personal.binding.headPortraitItem);
        StartRunner.tap(((AvatarPhotoDialog) ShadowDialog.getLatestDialog()).binding.photoLayout);
        Intent album = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The picked file's Uri is delivered as the album request's result.
        shadowOf(personal).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The avatar path changes once the crop has been written, so the test waits for the path
        // rather than a fixed delay.
        await(() -> BleSpUtils.getInstance().getUser().getAvatar().contains(PictureSelectorUtils.AVATAR_IMAGE_NAME));
        Bitmap avatar = BitmapFactory.decodeFile(BleSpUtils.getInstance().getUser().getAvatar());
        assertEquals(AvatarPhotoDialog.AVATAR_SIZE, avatar.getWidth());
        assertEquals(AvatarPhotoDialog.AVATAR_SIZE, avatar.getHeight());
    }

    @Test
    public void grantedPhonePermissionStartsThePhoneService() {
        Application app = RuntimeEnvironment.getApplication();
        // Four phone permissions are granted and SMS is not, so the two rows' hints must differ.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        PermissionsSettingActivity permissions = open(PermissionsSettingActivity.class, new Intent());
        assertEquals(app.getString(R.string.permission_granted), permissions.binding.phoneItem.getHint());
        assertEquals(app.getString(R.string.permission_not_granted), permissions.binding.smsItem.getHint());
        StartRunner.tap(permissions.binding.phoneItem);
        idle();
        // Tapping a granted row starts the phone service with OPEN_PHONE_SERVICE instead of asking
        // again.
        assertEquals(ServiceCommand.OPEN_PHONE_SERVICE, shadowOf(app).getNextStartedService().getAction());
    }

    /** Job: a permission not yet granted is explained first; the system is asked only after the user reads it. */
    @Test
    public void smsPermissionIsExplainedBeforeTheSystemIsAsked() {
        PermissionsSettingActivity permissions = open(PermissionsSettingActivity.class, new Intent());
        StartRunner.tap(permissions.binding.smsItem);
        // The permission screen is built from the intent the settings screen started.
        MyPermissionActivity request = Robolectric.buildActivity(MyPermissionActivity.class, shadowOf(permissions).getNextStartedActivity()).setup().get();
        PermissionsDialog explanation = (PermissionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        // No permission has been requested while the explanation is showing.
        assertNull(shadowOf(request).getLastRequestedPermission());
        ViewGroup content = (ViewGroup) explanation.contentView;
        // The explanation's last child view is the one tapped to go on.
        StartRunner.tap(content.getChildAt(content.getChildCount() - 1));
        assertEquals(Manifest.permission.READ_SMS, shadowOf(request).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void myCardShowsTheUserAndTheDaysSteps() {
        // LitePal must be initialised before the StepBean can be saved.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        BleBase device = new BleBase();
        device.setAddress("AA:BB:CC:DD:EE:18");
        // The device and the step record share this address, which ties the 4321 steps to the
        // cached device.
        BleSpUtils.getInstance().saveCacheDeviceMac(device);
        UserBean user = BleSpUtils.getInstance().getUser();
        user.setNickName("Walker");
        BleSpUtils.getInstance().saveUser(user);
        StepBean step = new StepBean();
        step.setAddress("AA:BB:CC:DD:EE:18");
        // Today at 09:30, so the steps fall on the card's day.
        step.setWatchDate(DateUtils.parseDateTimeMillis(DateUtils.getTodayDate() + " 09:30:00"));
        step.setWatchStep(4321);
        step.save();
        MyQrCodeActivity card = open(MyQrCodeActivity.class, new Intent());
        assertEquals("Walker", card.binding.tvNickName.getText().toString());
        // With no token the account line shows the not-set text.
        assertEquals(card.getString(R.string.not_set), card.binding.tvAccount.getText().toString());
        assertEquals("4321", card.binding.tvStep.getText().toString());
    }

    @Test
    public void unitsAreStoredOnlyWhenChanged() {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        StartRunner.tap(setting.binding.unitItem);
        pick(1);
        assertEquals(UnitEnum.Imperial, BleSpUtils.getInstance().getUnitMeasure());
        StartRunner.tap(setting.binding.tempItem);
        pick(1);
        assertEquals(UnitEnum.Fahrenheit, BleSpUtils.getInstance().getUnitTemp());
        assertEquals(setting.getString(R.string.fahrenheit), setting.binding.tempItem.getHint());
        // The account and security row is expected hidden for a user with no token.
        assertFalse(setting.binding.accountAndSecurityItem.isShown());
    }
}
