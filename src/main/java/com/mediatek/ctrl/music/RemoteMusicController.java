/*
 * Turns space-separated commands received through j into media actions on the phone, and reports
 * music state back through sendBytes. The fifth field of a message selects the action: a media key
 * event (broadcast to all receivers or sent to one chosen package), one volume step on stream 3,
 * or an info reply built from MusicStateReceiver's cached track and play state. h registers the
 * shared MusicStateReceiver for several players' metadata broadcasts on value 3 and unregisters it
 * on 5. getInstance keeps one instance, built with the first context passed.
 */
package com.mediatek.ctrl.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.mediatek.wearable.Controller;
import com.mediatek.wearable.WearableManager;

import java.util.Arrays;
import java.util.HashSet;

public class RemoteMusicController extends Controller {
    private static final int CMD_EXTRA = 13;
    private static final int CMD_FIRST = 1;
    private static final int CMD_NEXT = 8;
    private static final int CMD_PAUSE = 4;
    private static final int CMD_PLAY = 3;
    private static final int CMD_PREVIOUS = 7;
    private static final int CMD_QUERY_INFO = 9;
    private static final int CMD_SECOND = 2;
    private static final int CMD_VOLUME_DOWN = 6;
    private static final int CMD_VOLUME_UP = 5;
    private static final String CLASS_NAME = "RemoteMusicController";
    private static final int KEY_ACTION_DOWN = 0;
    private static final String PROTOCOL_PREFIX = "mtk_msctrl";
    private static final String TAG = "AppManager/Music/Controller";
    private static final String TARGET_APK = "msctrl_apk";
    /**
     * Set by getInstance; MusicStateReceiver reaches the controller through it to send each
     * update.
     */
    public static RemoteMusicController instance;

    public AudioManager audioManager;

    public Context context;

    /**
     * A single receiver object, so that h unregisters the same instance it registered.
     */
    public final MusicStateReceiver receiver = new MusicStateReceiver();

    /**
     * When this is null, media keys are broadcast to every receiver; otherwise sendKeyToTarget
     * tries to address this package.
     */
    public String targetPackage;

    public RemoteMusicController(Context content) {
        super(CLASS_NAME, 9);
        this.targetPackage = null;
        HashSet hashSet = new HashSet();
        hashSet.add(TARGET_APK);
        n(hashSet);
        if (this.context != null) {
            this.audioManager = (AudioManager) this.context.getSystemService("audio");
        }
        // audioManager is only obtained when a non-null context is given. When it stays null, the
        // volume commands do nothing and the info reply reports volume 0.
        this.context = content;
        if (this.context != null) {
            this.audioManager = (AudioManager) this.context.getSystemService("audio");
        }
    }

    public static RemoteMusicController getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        // Later calls return this instance and ignore the context they pass.
        instance = new RemoteMusicController(context);
        return instance;
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void h(int cmd) {
        super.h(cmd);
        // Nothing more happens unless WearableManager.w().A() returns 0.
        if (WearableManager.w().A() != 0) {
            return;
        }
        if (cmd == 3) {
            sendBytes("E FF".getBytes());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.amazon.mp3.metachanged");
            intentFilter.addAction("com.andrew.apollo.metachanged");
            intentFilter.addAction("com.android.music.metachanged");
            intentFilter.addAction("com.android.music.playstatechanged");
            intentFilter.addAction("com.htc.music.metachanged");
            intentFilter.addAction("com.miui.player.metachanged");
            intentFilter.addAction("com.rdio.android.metachanged");
            intentFilter.addAction("com.real.IMP.metachanged");
            intentFilter.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
            intentFilter.addAction("com.sec.android.app.music.metachanged");
            intentFilter.addAction("com.sonyericsson.music.metachanged");
            intentFilter.addAction("com.oppo.music.service.meta_changed");
            intentFilter.addAction("com.oppo.music.service.playstate_changed");
            intentFilter.addAction("com.lge.music.metachanged");
            // Registration needs a context; without one, no broadcasts reach the receiver through
            // this controller.
            if (this.context != null) {
                this.context.registerReceiver(this.receiver, intentFilter);
            }
        } else if (cmd == 5) {
            if (this.context != null) {
                try {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException. Catching it means a repeated 5, or a 5 with no
                    // earlier 3, returns normally.
                    this.context.unregisterReceiver(this.receiver);
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
    }

    @Override
    public void j(byte[] data) {
        super.j(data);
        // Fields are split on single spaces. For example, data "a b c d 9 42" gives command id 9
        // from index 4 and request id 42 from index 5.
        String[] dataStrings = new String(data).split(" ");
        SystemClock.uptimeMillis();
        int cmd_id;
        // A message with too few fields or a non-numeric id lands in the catch and is dropped.
        try {
            cmd_id = Integer.valueOf(dataStrings[4]).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        switch (cmd_id) {
            case 1:
                sendMediaKey(209);
                return;
            case 3:
                sendMediaKey(126);
                return;
            case 4:
                sendMediaKey(127);
                return;
            case 5:
                if (this.audioManager != null) {
                    this.audioManager.adjustStreamVolume(3, 1, 9);
                }
                return;
            case 6:
                if (this.audioManager != null) {
                    this.audioManager.adjustStreamVolume(3, -1, 9);
                }
                return;
            case 7:
                sendMediaKey(88);
                return;
            case 8:
                sendMediaKey(87);
                return;
            case 9:
                // Answers the request with the current track, play state and volume.
                String reqId = dataStrings[5];
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.songName = MusicStateReceiver.getTrack();
                musicInfo.playing = MusicStateReceiver.isPlaying();
                if (this.audioManager != null) {
                    musicInfo.volume = this.audioManager.getStreamVolume(3);
                }
                // For example, track "Song" that is playing at volume 7 with request id 42 gives
                // "9 42 00 31 4 Song 30 1 1 32 1 7 FF". The 4 is the track's byte length in the
                // default charset.
                String str_ack = "9 " + reqId + " 00 31 " + musicInfo.songName.getBytes().length + " " + musicInfo.songName + " 30 1 " + (musicInfo.playing ? 1 : 0) + " 32 1 " + musicInfo.volume + " FF";
                sendBytes(str_ack.getBytes());
                return;
            // Ids 2, 10, 11 and 12, and any unknown id, are ignored.
            case 2:
            case 10:
            case 11:
            case 12:
            default:
                return;
        }
    }

    @Override
    public void k(String protocol, byte[] data, boolean isReq, boolean isConnless, int replyId) {
        // Exceptions from the superclass call are printed and swallowed, so callers of sendBytes
        // see no failure from it.
        try {
            super.k(protocol, data, isReq, isConnless, replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void o() {
        super.o();
    }

    public final void sendMediaKey(int cmd) {
        if (this.targetPackage == null || this.targetPackage == "") {
            sendKeyBroadcast(cmd);
        } else {
            sendKeyToTarget(cmd);
        }
    }

    /**
     * A down event followed by an up event makes one key press; both go out as ordered broadcasts
     * to every MEDIA_BUTTON receiver.
     */
    public final void sendKeyBroadcast(int keyCode) {
        Intent downIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        KeyEvent downEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0);
        downIntent.putExtra("android.intent.extra.KEY_EVENT", downEvent);
        Intent upIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        KeyEvent upEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0);
        upIntent.putExtra("android.intent.extra.KEY_EVENT", upEvent);
        this.context.sendOrderedBroadcast(downIntent, null, null, null, -1, null, null);
        this.context.sendOrderedBroadcast(upIntent, null, null, null, -1, null, null);
    }

    public void sendBytes(byte[] data) {
        Arrays.toString(data);
        // For 6 bytes of data the header is "mtk_msctrl msctrl_apk 0 0 6 ". It is passed to k as a
        // request that is not connectionless, with reply id 0.
        String header = PROTOCOL_PREFIX + " msctrl_apk " + "0" + " " + "0" + " " + data.length + " ";
        k(header, data, true, false, 0);
    }

    public void setTargetPackage(String targetPackage) {
        // Passing null sends later media keys to every receiver again.
        this.targetPackage = targetPackage;
    }

    /**
     * Sends the key press to the first MEDIA_BUTTON receiver whose package equals targetPackage.
     * If no receiver matches, it falls back to sendKeyBroadcast.
     */
    public final void sendKeyToTarget(int keyCode) {
        boolean exist = false;
        Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        PackageManager packageManager = this.context.getPackageManager();
        ComponentName targetComp = null;
        ResolveInfo targetInfo = null;
        for (ResolveInfo info : packageManager.queryBroadcastReceivers(mediaButtonIntent,
                PackageManager.GET_INTENT_FILTERS | PackageManager.GET_RESOLVED_FILTER)) {
            if (info == null) {
                continue;
            }
            targetComp = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            if (this.targetPackage.equals(targetComp.getPackageName())) {
                targetInfo = info;
                exist = true;
                break;
            }
        }
        if (!exist) {
            sendKeyBroadcast(keyCode);
            return;
        }
        Intent downIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        KeyEvent downEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0);
        downIntent.putExtra("android.intent.extra.KEY_EVENT", downEvent);
        Intent upIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        KeyEvent upEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0);
        upIntent.putExtra("android.intent.extra.KEY_EVENT", upEvent);
        // Setting the component makes each broadcast explicit, so only the matched receiver class
        // gets it.
        downIntent.setComponent(new ComponentName(targetInfo.activityInfo.packageName, targetInfo.activityInfo.name));
        upIntent.setComponent(new ComponentName(targetInfo.activityInfo.packageName, targetInfo.activityInfo.name));
        this.context.sendOrderedBroadcast(downIntent, null, null, null, -1, null, null);
        this.context.sendOrderedBroadcast(upIntent, null, null, null, -1, null, null);
    }
}
