/*
 * Lists the phone's local songs, plays them through the shared music player service, and pushes a
 * chosen set of songs to a connected watch. The presenter delivers the song list to showMusicList,
 * which builds the adapter and, on the first load, restores the track passed in the intent.
 * Playback buttons and list taps send commands to the service, and MusicPlayerListener routes the
 * service's replies back to update the controller. A sync first asks the device for permission
 * with startToTransferMultiFile. On agreement, startTransfer pushes the files, TransferListener
 * reports progress, success, failure or cancel, and afterwards the watch's file list is read back
 * through FileReadManager and LocalMusicHandler.
 */
package com.rd.tengfei.ui.music;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.listener.OnFileStartToTransferListener;
import com.rd.rdnordic.listener.OnSingleFileTransferListener;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdnordic.main.RDFileTransferContants;
import com.rd.rdnordic.platform.jieli.FilePushManager;
import com.rd.rdnordic.platform.jieli.FileReadManager;
import com.rd.rdpresenter.presenter.music.LocalMusicPresenter;
import com.rd.rdpresenter.view.music.LocalMusicView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.adapter.music.LocalMusicAdapter1;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.IMusicPlayerListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityLocalMusicBinding;
import com.rd.tengfei.dialog.SyncMusicDialog;
import com.rd.tengfei.music.MusicPlayService;
import com.rd.tengfei.music.MusicServiceBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.MusicPushEvent;
import com.rd.tengfei.view.CustomDecoration;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocalMusicActivity extends BasePresenterActivity<LocalMusicPresenter, ActivityLocalMusicBinding> implements LocalMusicView, View.OnClickListener {
    private static final String TAG = "LocalMusicActivity";
    /**
     * What codes handled by LocalMusicHandler: replay the service bean, finish a sync, re-read
     * watch files, and delete one watch file whose name travels in Message.obj.
     */
    private static final int MSG_PLAY_MUSIC      = 0;
    private static final int MSG_SYNC_PROGRESS   = 1;
    private static final int MSG_READ_MUSIC      = 2;
    private static final int MSG_DELETE_MUSIC    = 3;

    /**
     * Kept in a field so the service holds the same listener object that initView registered.
     */
    public MusicPlayerListener playerListener;
    /**
     * musicBeans is the full local list from showMusicList; selectedMusics is the snapshot of
     * ticked songs taken when sync starts, and transfer progress indexes into it.
     */
    public List<MusicBean> musicBeans, selectedMusics;
    /**
     * Created lazily on the first tap, carries the track list and the chosen index to the service
     * as JSON.
     */
    public MusicServiceBean musicServiceBean;
    public LocalMusicAdapter1 musicAdapter;
    public SyncMusicDialog syncDialog;
    public boolean pendingSync     = false;
    public boolean selectMode      = false;
    /**
     * Set only on transfer success, so onResume finishes the screen if it comes back after a
     * completed sync.
     */
    public boolean transferDone    = false;
    public String  transferText    = "";
    public String  currentTitle    = "";
    /**
     * Last progress shown in the dialog; a non-zero value makes onResume redraw the dialog with
     * the stored text and title.
     */
    public int     transferProgress = 0;
    public boolean isPlaying       = false;
    public String  timeText        = "00:00";
    /**
     * Index of the track the service reports or the user tapped; -1 until one is known.
     */
    public int     playIndex       = -1;
    public boolean transferring    = false;
    /**
     * Index highlighted in the list and sent to the service as the bean's status.
     */
    public int     currentPosition = 0;
    /**
     * Playback time reported by the service; 0 means a tap starts the track from the beginning,
     * anything else resumes it.
     */
    public int     currentTime     = 0;
    /**
     * Raised by the dialog's cancel button so the following cancel callback skips the failure
     * toast, then cleared there.
     */
    public boolean transferCancelled = false;
    public LocalMusicHandler        handler;
    public MusicFileListener        musicFileListener;
    public FileStartToTransferListener fileStartListener;
    public SingleFileTransferListener  singleFileListener;
    /**
     * Raw file names last read from the watch; the last one is checked for a ".TMP" leftover when
     * a later read comes back empty.
     */
    public List<String>             fileNames;
    /**
     * Index into musicBeans taken from the intent extra "music_id", applied once by showMusicList.
     */
    public int     initialMusicId  = -1;
    public boolean initialPlaying  = false;
    public boolean firstLoad       = true;
    /**
     * 1-based progress counts turn into 0-based indexes here; -1 means no single file has been
     * announced yet, so the first progress callback announces file 0.
     */
    public int     lastTransferIndex = -1;

    @Override
    public ActivityLocalMusicBinding createBinding() {
        // Keeps the screen on while this screen is open so a long transfer is not interrupted by
        // sleep; onDestroy clears the flag.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return ActivityLocalMusicBinding.inflate(LayoutInflater.from(this));
    }

    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Starts the local song scan; the loading indicator shown in initView stays until
        // showMusicList dismisses it.
        presenter.loadLocalMusic(this);
        FileReadManager.getInstance().init(getApplicationContext());
        FilePushManager.getInstance().init(getApplicationContext());
        // All three transfer callbacks are installed before any sync can start, since onClick only
        // asks for permission and the rest of the flow arrives through these listeners.
        fileStartListener = new FileStartToTransferListener(this);
        FilePushManager.getInstance().setOnFileStartToTransferListener(fileStartListener);
        singleFileListener = new SingleFileTransferListener(this);
        FilePushManager.getInstance().setOnSingleFileTransferListener(singleFileListener);
        FilePushManager.getInstance().setOnTransferListener(new TransferListener(this));
    }

    @Override
    public void initView() {
        initialMusicId  = getIntent().getIntExtra("music_id", -1);
        initialPlaying  = getIntent().getBooleanExtra("music_state", false);
        handler = new LocalMusicHandler(this);
        binding.titleBar.initTitleBar(this, R.string.local_music, true);
        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.titleBar.setImageView3Resource(R.mipmap.ic_menu_select);
        binding.titleBar.setImageView3Visible(true);
        // The assignment flips the field and passes the new value, so each tap alternates between
        // selecting every item and clearing the selection.
        binding.titleBar.setOnImageView3ClickListener(v -> setSelectMode(selectMode = !selectMode));
        initPlayController();
        initSyncDialog();
        try {
            playerListener = new MusicPlayerListener(this);
            // Registration comes before the play-state request so the reply reaches
            // handlePlayStatus; failures here are only printed and the screen still loads.
            RDApplication.getInstance().getMusicPlayerService().registerListener(playerListener);
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_GET_PLAYSTATE, "");
        } catch (Exception e) { e.printStackTrace(); }
        showLoading();
    }

    public Context getContext() { return this; }

    private void setPlayingIndex(int position) {
        // The position is stored even when the adapter is missing or the index is -1, so
        // sendMusicPlayInfo still sends it later.
        currentPosition = position;
        if (musicAdapter == null || position == -1) return;
        int size = musicBeans.size();
        // Exactly one bean ends up flagged as playing; for example position 2 in a list of 5 marks
        // index 2 and clears the other four.
        for (int i = 0; i < size; i++) {
            musicBeans.get(i).setPlaying(i == position);
        }
        musicAdapter.setData(musicBeans);
    }

    private void playMusicAt(int index) {
        playIndex = index;
        setPlayingIndex(index);
        // The first tap builds the bean with the whole list; later taps only change the index, so
        // the list given to the service is the one present at the first tap.
        if (musicServiceBean == null) {
            musicServiceBean = new MusicServiceBean();
            musicServiceBean.setStatus(index);
            musicServiceBean.setMusicList(musicBeans);
            try {
                RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_GET_PLAYSTATE, "");
            } catch (RemoteException e) { e.printStackTrace(); }
        } else {
            musicServiceBean.setStatus(index);
        }
        if (binding.musicPlayController.getVisibility() != View.VISIBLE) {
            binding.musicPlayController.setVisibility(View.VISIBLE);
        }
        sendMusicPlayInfo();
    }

    @Override
    public LocalMusicPresenter createPresenter() {
        return new LocalMusicPresenter(this);
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sync) {
            // Without an authenticated link the transfer cannot be negotiated, so a toast is shown
            // and nothing is sent.
            if (!isBleAuthenticated()) {
                RDToast.showResource(R.string.not_connected);
                return;
            }
            selectedMusics = getAdapterMusicBeans();
            if (selectedMusics == null || selectedMusics.isEmpty()) return;
            // Reset so the first progress callback of this run announces the first file again.
            lastTransferIndex = -1;
            long totalSize = calculateTotalSize(selectedMusics);
            // This only requests the transfer; the device answers through
            // FileStartToTransferListener, where agreement starts the push and refusal shows a
            // low-space toast.
            FilePushManager.getInstance().startToTransferMultiFile(
                    RDFileTransferContants.transferCodeZero,
                    RDFileTransferContants.transferCodeOne,
                    selectedMusics.size(), totalSize);
        }
    }

    public void refreshAdapter() {
        if (musicAdapter != null) {
            // Clears the ticked items in the adapter, then redraws every row.
            musicAdapter.removeSelected();
            musicAdapter.notifyDataSetChanged();
        }
    }

    private boolean isBleAuthenticated() {
        // getChangesDeviceEvent is read again for each check, so a null event or a null status
        // counts as not connected.
        return getChangesDeviceEvent() != null
                && getChangesDeviceEvent().getBleStatus() != null
                && getChangesDeviceEvent().getBleStatus().isAuthenticated();
    }

    private void initPlayController() {
        binding.syncText.setOnClickListener(this);
        binding.musicPlayController.setOnPlayListener(new LayoutMusicPlayController.OnPlayListener() {
            @Override
            public void onPlay() {
                // Play sends the stored index and time, and every play, previous and next is
                // followed by the current Bluetooth state so the service can choose its output.
                sendMusicPlayInfo();
                sendBluetoothStatus();
            }

            @Override
            public void onPause() { sendPauseCommand(); }

            @Override
            public void onPrevious() {
                sendPreviousCommand();
                sendBluetoothStatus();
            }

            @Override
            public void onNext() {
                sendSkipCommand();
                sendBluetoothStatus();
            }
        });
    }

    /**
     * Runs on the Looper of the thread that creates it, which is the UI thread because initView
     * builds it; the weak reference stops a pending message from acting on a destroyed screen.
     */
    public class LocalMusicHandler extends Handler {
        public WeakReference<LocalMusicActivity> activityRef;

        public LocalMusicHandler(LocalMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                // Sent 200 ms after handlePlayStatus so the play-time command reaches the service
                // before the bean is replayed.
                case MSG_PLAY_MUSIC:
                    try {
                        Gson gson = new Gson();
                        RDApplication.getInstance().getMusicPlayerService()
                                .action(MusicPlayService.MUSIC_ACTION_PLAY, gson.toJson(musicServiceBean));
                    } catch (Exception e) { e.printStackTrace(); }
                    break;

                case MSG_SYNC_PROGRESS:
                    // Ends a sync: the dialog jumps to 100, the ticked songs are stored as the
                    // watch list, and the screen closes.
                    syncDialog.setSyncProgress(100);
                    activity.dismissSyncDialog();
                    BleSpUtils.getInstance().saveWatchMusicList(getAdapterMusicBeans());
                    finish();
                    break;

                case MSG_READ_MUSIC:
                    activity.readMusicFiles();
                    break;

                case MSG_DELETE_MUSIC:
                    String musicName = (String) msg.obj;
                    LogUtils.logDebug("deleteMusic name:" + musicName);
                    activity.deleteWatchMusicFile(musicName);
                    break;
            }
        }
    }

    private void initSyncDialog() {
        syncDialog = new SyncMusicDialog(this);
    }

    /**
     * Receives service callbacks by code and forwards each to the matching handler on the
     * activity, dropping them once the activity has been collected.
     */
    public static class MusicPlayerListener implements IMusicPlayerListener {
        public WeakReference<LocalMusicActivity> activityRef;

        public MusicPlayerListener(LocalMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void response(int code, Message message) throws RemoteException {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;

            if (code == MusicPlayService.MUSIC_ACTION_GET_PLAYSTATE) {
                activity.handlePlayStatus(message);
            } else if (code == MusicPlayService.MUSIC_ACTION_PLAY) {
                activity.onPlayStart();
            } else if (code == MusicPlayService.MUSIC_ACTION_PAUSE || code == MusicPlayService.MUSIC_ACTION_STOP) {
                activity.onPlayPause();
            } else if (code == MusicPlayService.PLAYER_LISTENER_ACTION_NORMAL) {
                activity.handleActionNormal(message);
            } else if (code == MusicPlayService.MUSIC_ACTION_MUSICINFO) {
                activity.handleSetCurrentMusic(message);
            }
        }

        @Override
        public IBinder asBinder() { return null; }
    }

    public final void handlePlayStatus(Message message) {
        // message.obj must be a Boolean and arg1 the service's track index; a null obj fails at
        // unboxing.
        boolean isStop = (Boolean) message.obj;
        playIndex = message.arg1;
        // When the flag is false, the stored time is sent to the service and, 200 ms later,
        // MSG_PLAY_MUSIC replays the bean; the controller is left as it is.
        if (!isStop) {
            try {
                RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_SET_PLAYTIME, "" + timeText);
            } catch (RemoteException e) { e.printStackTrace(); }
            handler.sendEmptyMessageDelayed(MSG_PLAY_MUSIC, 200);
            return;
        }
        isPlaying = true;
        if (binding.musicPlayController.getVisibility() != View.VISIBLE) {
            binding.musicPlayController.setVisibility(View.VISIBLE);
        }
        setPlayingIndex(playIndex);
        // Guards against a reply that arrives before the list is loaded or names an index past its
        // end.
        if (musicBeans == null || playIndex >= musicBeans.size()) return;
        MusicBean bean = musicBeans.get(playIndex);
        if (bean == null) return;
        String musicName = bean.getTitle();
        binding.musicPlayController.setMusicName(musicName);
        binding.musicPlayController.showPlaying();
    }

    public final void onPlayStart() {
        isPlaying = true;
        binding.musicPlayController.showPlaying();
    }

    public final void onPlayPause() {
        isPlaying = false;
        binding.musicPlayController.showPaused();
    }

    public final void handleActionNormal(Message message) {
        try {
            // arg1 holds the service's playback time, which sendMusicPlayInfo later uses to choose
            // resume over a fresh start.
            currentTime = message.arg1;
            LogUtils.logDebug(TAG + " onActionNormal currentTime:" + currentTime);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void handleSetCurrentMusic(Message message) {
        // The track index comes in arg2 and is read from musicBeans without a bounds check, so the
        // list must already be loaded.
        int index = message.arg2;
        setPlayingIndex(index);
        MusicBean bean = musicBeans.get(index);
        if (bean == null) return;
        String name = bean.getTitle();
        binding.musicPlayController.setMusicName(name);
    }

    /**
     * Forwards the push manager's progress and outcome callbacks to the activity; aborted
     * transfers are ignored.
     */
    public static class TransferListener implements FilePushManager.OnTransferListener {
        public WeakReference<LocalMusicActivity> activityRef;

        public TransferListener(LocalMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTransferProgress(int progress, long transferedSize, long totalSize, int currentNum, int totalNum) {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.updateTransferProgress(progress, transferedSize, totalSize, currentNum, totalNum);
        }

        @Override
        public void onTransferCancelled() {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onTransferCancel();
        }

        @Override
        public void onTransferSuccess() {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onTransferSuccess();
        }

        @Override
        public void onTransferAborted() { }

        @Override
        public void onTransferFail() {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onTransferFail();
        }
    }

    private void updateTransferProgress(int progress, long transferedSize, long totalSize, int localPos, int total) {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.transfering))
                .append("(").append(localPos).append("/").append(total).append(")");
        // localPos counts from 1, so for localPos 2 of 3 the text reads "(2/3)" and idx is 1; an
        // out-of-range count returns before any state changes.
        int idx = localPos - 1;
        if (idx < 0 || idx >= selectedMusics.size()) return;
        transferText = sb.toString();
        currentTitle = selectedMusics.get(idx).getTitle();
        // A change of index means a new file has begun, so its title and size are announced to the
        // device once before the progress for that file is shown.
        if (lastTransferIndex != idx) {
            lastTransferIndex = idx;
            byte[] bytes;
            try {
                // From API 27 on, the title is encoded as UTF-16 little-endian without a
                // byte-order mark; on older versions Java's "Unicode" charset gives UTF-16 with a
                // byte-order mark, so the announced length differs by two bytes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    bytes = currentTitle.getBytes("UnicodeLittleUnmarked");
                } else {
                    bytes = currentTitle.getBytes("Unicode");
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // The size is the raw byte length of the local file, unlike the rounded kilobyte total
            // sent by onClick.
            long fileSize = new File(selectedMusics.get(idx).getPath()).length();
            FilePushManager.getInstance().startToTransferSingleFile(
                    lastTransferIndex, selectedMusics.size(), fileSize,
                    RDFileTransferContants.transferCodeOne, bytes.length, bytes);
        }
        // Progress is capped at 100 so the dialog never goes past full.
        if (progress > 100) progress = 100;
        transferProgress = progress;
        syncDialog.setSyncStatus(transferText);
        syncDialog.setSyncTitle(currentTitle);
        syncDialog.setSyncProgress(transferProgress);
    }

    private void onTransferCancel() {
        LogUtils.logDebug(TAG + " onTransferCancel");
        dismissSyncDialog();
        // A cancel started by the dialog's button shows no toast, while a cancel from elsewhere is
        // reported as a failure.
        if (!transferCancelled) {
            RDToast.show(getResources().getString(R.string.transfer_fail));
        } else {
            transferCancelled = false;
        }
        transferring = false;
        // The argument 1 is also used by onTransferFail, while onTransferSuccess passes 0.
        FilePushManager.getInstance().stopToTransferMultiFile(1);
        // The watch's file list is always re-read one second after a cancel, which can find and
        // remove a half-written ".TMP" file.
        handler.sendEmptyMessageDelayed(MSG_READ_MUSIC, 1000);
        if (selectedMusics != null && selectedMusics.size() > 1) {
            EventDispatcher.getInstance().post(new MusicPushEvent(true));
        }
    }

    public class SingleFileTransferListener implements OnSingleFileTransferListener {
        public WeakReference<LocalMusicActivity> activityRef;

        public SingleFileTransferListener(LocalMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSingleFileTransfer(int status) {
            LocalMusicActivity activity = activityRef.get();
        }
    }

    public class FileStartToTransferListener implements OnFileStartToTransferListener {
        public WeakReference<LocalMusicActivity> activityRef;

        public FileStartToTransferListener(LocalMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAgreeTransfer(int status) {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.startTransfer();
        }

        @Override
        public void onRejectTransfer(int status) {
            LogUtils.logDebug(TAG + "[onRejectTransfer] protocal:" + status);
            // A refusal from the device is shown to the user as a lack of space; the sync dialog
            // has not been opened yet, so nothing needs closing.
            RDToast.show(getResources().getString(R.string.device_space_no_enough));
        }
    }

    public final void startTransfer() {
        // Runs only after the device agrees; an empty or missing selection leaves nothing to push.
        if (selectedMusics == null || selectedMusics.isEmpty()) return;
        showSyncDialog();
        // Paths come from the adapter's current selection, while the titles used for progress come
        // from the selectedMusics snapshot, so the two must list the same songs in the same order.
        List<String> paths = getSelectedPaths();
        for (String path : paths) {
            LogUtils.logDebug(TAG + " absolutePath:" + new File(path).getAbsolutePath());
        }
        transferring = true;
        transferCancelled = false;
        FilePushManager.getInstance().push(paths, new FilePushManager.OnSpaceListener() {
            @Override
            public void onInsufficientSpace(long remainingSpace) {
                StringBuffer sb = new StringBuffer();
                float unit = 1024f;
                // remainingSpace is handled as kilobytes: 800 shows "800KB", and 2560 is divided
                // by 1024 and shows "2.5MB".
                if (remainingSpace < 1024) {
                    sb.append(remainingSpace);
                    sb.append("KB");
                } else {
                    sb.append(StringUtils.roundFloat(remainingSpace / unit, 2));
                    sb.append("MB");
                }
                RDToast.show(getResources().getString(R.string.device_space_no_enough) + "," +
                        getResources().getString(R.string.remaining) + sb.toString());
                dismissSyncDialog();
            }

            @Override
            public void onSpaceCheckFailed() { }
        });
    }

    private void showSyncDialog() {
        if (syncDialog == null) return;
        syncDialog.show();
        syncDialog.setSyncProgress(0);
        syncDialog.setSyncTips("(" + getResources().getString(R.string.sync_music_tips) + ")");
        syncDialog.setCanceledOnTouchOutside(false);
        syncDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the dialog can only be closed by
                // the cancel button or by the transfer ending.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        syncDialog.setOnCancelClickListener(new SyncMusicDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // The flag is set before stopping so the cancel callback treats this as a user
                // cancel and skips the failure toast.
                transferCancelled = true;
                FilePushManager.getInstance().stopTransfer();
            }
        });
    }

    private void dismissSyncDialog() {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.dismiss();
        }
    }

    private void onTransferFail() {
        LogUtils.logDebug(TAG + " onTransferFail");
        dismissSyncDialog();
        RDToast.show(getResources().getString(R.string.transfer_fail));
        transferring = false;
        FilePushManager.getInstance().stopToTransferMultiFile(1);
        // Unlike a cancel, a failure re-reads the watch files and posts the push event only when
        // more than one song was being sent.
        if (selectedMusics != null && selectedMusics.size() > 1) {
            handler.sendEmptyMessageDelayed(MSG_READ_MUSIC, 1000);
            EventDispatcher.getInstance().post(new MusicPushEvent(true));
        }
    }

    private void onTransferSuccess() {
        LogUtils.logDebug(TAG + " onTransferSuccess");
        dismissSyncDialog();
        // The selection is stored as the watch's song list before the screen closes; the posted
        // event carries true in every outcome shown here.
        BleSpUtils.getInstance().saveWatchMusicList(selectedMusics);
        transferDone = true;
        transferring = false;
        FilePushManager.getInstance().stopToTransferMultiFile(0);
        EventDispatcher.getInstance().post(new MusicPushEvent(true));
        finish();
    }

    public final void sendMusicPlayInfo() {
        try {
            LogUtils.logDebug(TAG + " onMusicPlay currentPosition:" + currentPosition
                    + " currentTime:" + currentTime);
            // The index and the stored playback time are written into the bean, with the time
            // going into its volume field; without a bean, the service receives the JSON of null.
            if (musicServiceBean != null) {
                musicServiceBean.setStatus(currentPosition);
                musicServiceBean.setVolume(currentTime);
            }
            // start from the beginning, otherwise resume at the stored time
            if (currentTime == 0) {
                RDApplication.getInstance().getMusicPlayerService()
                        .action(MusicPlayService.MUSIC_ACTION_PLAY, new Gson().toJson(musicServiceBean));
            } else {
                RDApplication.getInstance().getMusicPlayerService()
                        .action(MusicPlayService.MUSIC_ACTION_CONTINUE_PLAY, new Gson().toJson(musicServiceBean));
            }
            isPlaying = true;
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void sendPreviousCommand() {
        try {
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_PREVIOUS, "");
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void sendSkipCommand() {
        try {
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_NEXT, "");
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void sendPauseCommand() {
        try {
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_PAUSE, "");
            // Cleared only after the command is sent, so a failed call leaves the flag as it was.
            isPlaying = false;
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void sendBluetoothStatus() {
        try {
            // The connection state is sent as one of two fixed strings with the change-to-speaker
            // action.
            String status = BleMcuHelper.getInstance().isConnected()
                    ? "bluetooth_connected" : "bluetooth_disconnected";
            RDApplication.getInstance().getMusicPlayerService()
                    .action(MusicPlayService.MUSIC_ACTION_CHANGE_TO_SPEAKER, status);
        } catch (RemoteException e) { e.printStackTrace(); }
    }

    /**
     * Relays watch file reads to the activity; a full read goes to updateMusicFiles and added
     * files go to handleReadMusicFiles.
     */
    public static class MusicFileListener implements FileReadManager.OnReadMusicFileListener {
        public WeakReference<LocalMusicActivity> activityRef;

        public MusicFileListener(LocalMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onMusicFilesRead(List<String> list) {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.updateMusicFiles(list);
        }

        @Override
        public void onMusicFilesAdded(List<String> list) {
            LocalMusicActivity activity = activityRef.get();
            if (activity == null) return;
            activity.handleReadMusicFiles(list);
        }
    }

    private void handleReadMusicFiles(List<String> list) {
        // An empty read redraws the list and, if the previous read ended with a ".TMP" name,
        // schedules that file's deletion 200 ms later.
        if (list == null || list.isEmpty()) {
            LogUtils.logDebug(TAG + " onReadMusicFile list == null || isEmpty");
            if (musicAdapter != null) {
                musicAdapter.setData(musicBeans);
                if (fileNames != null && !fileNames.isEmpty()) {
                    // a leftover temporary file from an interrupted transfer is removed
                    String lastName = fileNames.get(fileNames.size() - 1);
                    if (lastName.endsWith(".TMP")) {
                        LogUtils.logDebug(TAG + " deleteFile");
                        Message msg = new Message();
                        msg.what = MSG_DELETE_MUSIC;
                        msg.obj = lastName;
                        handler.sendMessageDelayed(msg, 200);
                    }
                }
            }
            return;
        }
        LogUtils.logDebug(TAG + " onReadMusicFile list not null");
        fileNames = list;
        List<MusicBean> watchBeans = new ArrayList<>();
        for (String name : list) {
            LogUtils.logDebug(TAG + " name:" + name);
            // Temporary files are skipped; other names lose their last four characters, so
            // "song.mp3" becomes the title "song".
            if (name.endsWith(".TMP")) continue;
            MusicBean bean = new MusicBean();
            if (name.endsWith(".TMP")) {
                bean.setTitle(name);
            } else {
                bean.setTitle(name.substring(0, name.length() - 4));
            }
            bean.setName(name);
            bean.setWatchMusic(true);
            watchBeans.add(bean);
        }
        if (musicBeans == null) return;
        int size = musicBeans.size();
        for (int i = 0; i < size; i++) {
            // Local songs whose title equals a watch title are flagged as already on the watch;
            // flags are only set, never cleared, here.
            if (containsTitle(musicBeans.get(i), watchBeans)) {
                musicBeans.get(i).setWatchMusic(true);
            }
        }
        // Asks the read manager for the next batch, whose names come back through
        // onMusicFilesAdded.
        FileReadManager.getInstance().scheduleLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is paused and the notification is removed so nothing keeps playing after the
        // screen closes.
        sendPauseCommand();
        try {
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_CANCEL_NOTIFICATION, "");
        } catch (RemoteException e) { e.printStackTrace(); }
        // Releases the push manager, and the service is switched back to headset output, undoing
        // the speaker requests made while playing.
        FilePushManager.getInstance().release();
        try {
            RDApplication.getInstance().getMusicPlayerService().action(MusicPlayService.MUSIC_ACTION_CHANGE_TO_HEADSET, "");
        } catch (RemoteException e) { e.printStackTrace(); }
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sync that completed while the screen was hidden is finished here by storing the list
        // and closing.
        if (transferDone) {
            dismissSyncDialog();
            BleSpUtils.getInstance().saveWatchMusicList(selectedMusics);
            finish();
        } else if (transferProgress != 0) {
            syncDialog.setSyncStatus(transferText);
            syncDialog.setSyncTitle(currentTitle);
            syncDialog.setSyncProgress(transferProgress);
        }
    }

    private List<String> getSelectedPaths() {
        // Both getters return null when no adapter exists, which callers treat as an empty
        // selection.
        if (musicAdapter == null) return null;
        return musicAdapter.getSelectedPaths();
    }

    private List<MusicBean> getAdapterMusicBeans() {
        if (musicAdapter == null) return null;
        return musicAdapter.getSelectedMusic();
    }

    private void readMusicFiles() {
        LogUtils.logDebug(TAG + " onReadMusicFile");
        // One listener is created and reused for every read.
        if (musicFileListener == null) {
            musicFileListener = new MusicFileListener(this);
        }
        FileReadManager.getInstance().readMusicFile(musicFileListener);
    }

    private void deleteWatchMusicFile(String name) {
        FileReadManager.getInstance().deleteFileByName(name, new FileReadManager.OnDeleteFileListener() {
            @Override
            public void onDeleteSuccess() {
                LogUtils.logDebug(TAG + " onDeleteSuccess");
            }

            @Override
            public void onDeleteError(int error) {
                LogUtils.logDebug(TAG + " onDeleteFail code:" + error);
            }

            @Override
            public void onFinish() {
                LogUtils.logDebug(TAG + " onDeleteSuccess");
            }
        });
    }

    /**
     * Same title matching as handleReadMusicFiles, but an empty read does nothing here and a
     * missing local list is logged as an error.
     */
    private void updateMusicFiles(List<String> list) {
        if (list == null || list.isEmpty()) {
            LogUtils.logDebug(TAG + " onReadMusicFile list == null || isEmpty");
            return;
        }
        LogUtils.logDebug(TAG + " onReadMusicFile list not null");
        fileNames = list;
        List<MusicBean> watchBeans = new ArrayList<>();
        for (String name : list) {
            LogUtils.logDebug(TAG + " name:" + name);
            if (name.endsWith(".TMP")) continue;
            MusicBean bean = new MusicBean();
            if (name.endsWith(".TMP")) {
                bean.setTitle(name);
            } else {
                bean.setTitle(name.substring(0, name.length() - 4));
            }
            bean.setName(name);
            bean.setWatchMusic(true);
            watchBeans.add(bean);
        }
        if (musicBeans == null) {
            LogUtils.logErrorMessage(TAG + " musicBeans = null");
            return;
        }
        int size = musicBeans.size();
        for (int i = 0; i < size; i++) {
            if (containsTitle(musicBeans.get(i), watchBeans)) {
                musicBeans.get(i).setWatchMusic(true);
            }
        }
        FileReadManager.getInstance().scheduleLoadMore();
    }

    /**
     * Matches by title only, using TextUtils.equals, so two null titles also count as a match; an
     * empty watch list always gives false.
     */
    public final boolean containsTitle(MusicBean bean, List<MusicBean> watchBeans) {
        if (watchBeans == null || watchBeans.size() == 0) return false;
        int count = watchBeans.size();
        for (int i = 0; i < count; i++) {
            MusicBean watchBean = watchBeans.get(i);
            if (TextUtils.equals(bean.getTitle(), watchBean.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showMusicList(List<MusicBean> list) {
        dismissLoading();
        musicBeans = list;
        // An empty or missing list shows the no-data view and leaves any existing adapter
        // unchanged.
        if (list == null || list.isEmpty()) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        binding.noDataLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // The divider, layout manager and adapter are built only on the first non-empty result;
        // later results just replace the adapter's data.
        if (musicAdapter == null) {
            CustomDecoration decoration = new CustomDecoration(this, LinearLayoutManager.VERTICAL,
                    R.drawable.dr_divider_f4f4f4, (int) getResources().getDimension(R.dimen.dp_1_5));
            decoration.setLeftMargin((int) getResources().getDimension(R.dimen.dp_27));
            decoration.setRightMargin((int) getResources().getDimension(R.dimen.dp_27));
            binding.recyclerView.addItemDecoration(decoration);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(manager);
            musicAdapter = new LocalMusicAdapter1(getContext(), list);
            // The adapter always starts with checkboxes shown, so songs can be ticked for sync
            // without pressing the title-bar button.
            musicAdapter.setSelectMode(true);
            binding.recyclerView.setAdapter(musicAdapter);

            // restore the track passed in by the caller, only on the first load
            if (initialMusicId != -1 && firstLoad) {
                firstLoad = false;
                playIndex = initialMusicId;
                setPlayingIndex(initialMusicId);
                if (binding.musicPlayController.getVisibility() != View.VISIBLE) {
                    binding.musicPlayController.setVisibility(View.VISIBLE);
                }
                if (initialPlaying) {
                    binding.musicPlayController.showPlaying();
                } else {
                    binding.musicPlayController.showPaused();
                }
                binding.musicPlayController.setMusicName(musicBeans.get(playIndex).getTitle());
            }

            musicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Picking a different track clears the stored time so sendMusicPlayInfo starts
                    // it fresh; tapping the same track resumes it.
                    if (currentPosition != position) {
                        currentTime = 0;
                    }
                    if (binding.musicPlayController.getVisibility() != View.VISIBLE) {
                        binding.musicPlayController.setVisibility(View.VISIBLE);
                    }
                    binding.musicPlayController.setMusicName(musicBeans.get(position).getTitle());
                    binding.musicPlayController.showPlaying();
                    playMusicAt(position);
                    sendBluetoothStatus();
                }
            });
        } else {
            musicAdapter.setData(list);
        }
    }

    public void setSelectMode(boolean select) {
        if (musicAdapter != null) {
            // The adapter's select-all flag is set and the list redrawn.
            musicAdapter.setAllSelected(select);
            musicAdapter.notifyDataSetChanged();
        }
    }

    public void resetSelectMode(boolean selectMode) {
        if (musicAdapter != null) {
            // The adapter is put into select mode and redrawn.
            musicAdapter.setSelectMode(true);
            musicAdapter.notifyDataSetChanged();
        }
    }

    public final void setSelectedIndex(int index) {
        // Marks only the given index as locally selected; the list and adapter must already exist.
        int size = musicBeans.size();
        for (int i = 0; i < size; i++) {
            musicBeans.get(i).setLocalMusicSelected(i == index);
        }
        musicAdapter.setData(musicBeans);
    }

    private long calculateTotalSize(List<MusicBean> songs) {
        if (songs == null || songs.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " calAllFilesTotalSize list == null || isEmpty");
            return 0;
        }
        long totalSize = 0;
        for (int i = 0; i < songs.size(); i++) {
            File file = new File(songs.get(i).getPath());
            long fileSize = file.length();
            // Sizes are summed in kilobytes rounded up to 4 KB blocks: 5000 bytes gives 5000/4096
            // = 1, then (1 + 1) * 4 = 8, while an exact 8192 gives 8192/1024 = 8.
            long reminder = fileSize % 4096;
            if (reminder != 0) {
                fileSize = ((int) (fileSize / 4096) + 1) * 4;
            } else {
                fileSize = fileSize / 1024;
            }
            totalSize = totalSize + fileSize;
        }
        return totalSize;
    }
}
