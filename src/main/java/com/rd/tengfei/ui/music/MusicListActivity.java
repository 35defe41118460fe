/*
 * Shows the music files stored on a connected watch and mirrors the watch's playback state. Once
 * the watch system reports it is ready, readMusicFiles asks the music manager for file names.
 * MusicReadCallback sends a full result to onMusicFilesRead and partial batches to
 * appendMusicFiles, which keep only MP3 names and update the list. Row taps and play-controller
 * buttons become presenter.sendMusicAction calls, and MusicEvent messages from the event bus set
 * the highlighted row and the play or pause state. The event bus, watch mode and managers are set
 * up in initView and released in onDestroy.
 */
package com.rd.tengfei.ui.music;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b8.AppLog;

import com.rd.android.cameraview.R;
import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.rdbluetooth.event.MusicEvent;
import com.rd.rdnordic.platform.jieli.JieliDeviceManager;
import com.rd.rdnordic.platform.jieli.JieliMusicManager;
import com.rd.rdnordic.platform.jieli.JieliSystemHelper;
import com.rd.tengfei.adapter.music.MusicAdapter;
import com.rd.tengfei.bdnotification.databinding.ActivityMusic1Binding;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.CustomDecoration;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import li.EventBusHelper;
import li.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import y6.MusicPresenter;

import t7.MusicView;

import c9.MusicItemClickListener;

import v9.PushStatusEvent;

import e5.AppDataManager;

public class MusicListActivity extends BasePresenterActivity<MusicPresenter, ActivityMusic1Binding> implements MusicView, View.OnClickListener {
    private static final String TAG = MusicListActivity.class.getSimpleName();

    /**
     * Current rows, shared by the adapter setup, the selection update, deletion and the event
     * handler; it is replaced on a full read and extended on an append.
     */
    private List<MusicBean> musicBeans;
    private MusicAdapter adapter;

    private WaitDialog1 waitDialog;
    private MusicHandler handler;

    private MusicReadCallback musicReadCallback;
    //true :正在播放状态,false : 暂停状态
    private boolean isPlaying = false;
    /**
     * Zero-based index of the highlighted row, or -1 when none is chosen; it is sent to the watch
     * as selectPosition + 1.
     */
    private int selectPosition = -1;
    private WatchInitCallback watchInitCallback;
    /**
     * Set by a push-status event and consumed in onResume, so a reload waits until the screen is
     * in the foreground.
     */
    private boolean pendingRefresh = false;

    @Override
    public MusicPresenter createPresenter() {
        return new MusicPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View createContentView() {
        return binding.getRoot();

    }

    @Override
    public void initListeners() {
        // The file read cannot start until the watch system reports it is ready, so this listener
        // is what triggers readMusicFiles.
        watchInitCallback = new WatchInitCallback(this);
        JieliSystemHelper.getInstance().setOnWatchSystemInitListener(watchInitCallback);
    }

    @Override
    public void initView() {
        // Watch mode stays on for the activity's lifetime; onDestroy turns it off and releases
        // both managers initialised below.
        AppDataManager.getInstance().setWatchMode(true);
        // Registration is what routes MusicEvent and PushStatusEvent to the @Subscribe methods
        // below, on the main thread.
        EventBusHelper.getInstance().register(this);
        binding.titleBar.init(this, 2131822022, true);
        binding.titleBar.setBackgroundColor(getResources().getColor(com.kwad.sdk.R.color.white));
        binding.titleBar.setTitle(2131689589);
        binding.titleBar.setImageView3Visible(true);
        binding.titleBar.setOnImageView3ClickListener(view->{requestLocalMusicPermission(view);});
        binding.playController.setPhoneLocalMusic(false);
        initPlayController();
        handler = new MusicHandler(this);
        // 初始化JieLi SDK
        JieliMusicManager.getInstance().init(getApplicationContext());
        JieliDeviceManager.getInstance().init(getApplicationContext());

        waitDialog = new WaitDialog1(this);
        waitDialog.setCanCancel(false);
        // If the read yields nothing within the 30-second wait, the empty view replaces the list
        // and cached music data is cleared; a list that did arrive is left alone.
        waitDialog.setTimeOutListener(() -> {
            AppLog.info(TAG + " onTimeOut");
            if(musicBeans==null||musicBeans.isEmpty())
            {
                if (null != binding && null != binding.recyclerView && binding.recyclerView.getVisibility() != View.GONE) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
                AppDataManager.getInstance().clearMusicData();
            }
        });
        // 30 * 1000 = 30000 ms, the time the dialog waits before its timeout listener runs.
        waitDialog.show("", 30 * 1000);
    }

    @Override
    public void onMusicListLoaded(List<MusicBean> musicBeanList) {
        showMusicList(musicBeanList);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        // Undoes initView in reverse: watch mode off, event bus unregistered, then both JieLi
        // managers released before the base teardown.
        AppDataManager.getInstance().setWatchMode(false);
        EventBusHelper.getInstance().unregister(this);
        JieliDeviceManager.getInstance().release();
        JieliMusicManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh is re-run here only if a push event arrived earlier. Message 1, handled by
        // MusicHandler, calls readMusicFiles one second after the dialog appears.
        if (pendingRefresh) {
            waitDialog.show("", 30 * 1000);
            handler.sendEmptyMessageDelayed(1, 1000);
            pendingRefresh = false;
        }
    }

    /**
     * 请求设备端音乐文件读取
     */
    private void readMusicFiles() {
        // 检查系统是否已初始化完成
        if (!JieliSystemHelper.getInstance().isWatchSystemReady()) {
            // A silent return when the system is not ready; the watch-init listener calls this
            // method again once initialisation finishes.
            return;
        }

        // One callback is created lazily and reused, so repeated reads share the same
        // weak-reference wrapper.
        if (null == musicReadCallback)
            musicReadCallback = new MusicReadCallback(this);
        JieliMusicManager.getInstance().readMusicFile(musicReadCallback);
    }

    private void onMusicFilesRead(List<String> musicPaths) {
        // 处理获取到的音乐文件路径
        if (null == musicPaths || musicPaths.isEmpty()) {
            if (null != waitDialog) {
                waitDialog.dismiss();
            }

            AppLog.error(TAG + " onReadMusicFile list == null || isEmpty");
            if (null != binding && null != binding.emptyLayout && null != binding.recyclerView && binding.recyclerView.getVisibility() != View.GONE) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            AppDataManager.getInstance().clearMusicData();
            if (null != presenter)
                presenter.loadMusicList();
        } else {
            // Only switches the views when the list is not already visible, avoiding redundant
            // visibility changes.
            if (null != binding && null != binding.emptyLayout && null != binding.recyclerView && binding.recyclerView.getVisibility() != View.VISIBLE) {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            List<MusicBean> watchMusicList = new ArrayList<>();
            for (String path : musicPaths) {
                AppLog.info(TAG + " name:" + path);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // The check uses an uppercased copy with a fixed locale, so ".mp3", ".Mp3" and
                // ".MP3" all pass regardless of the device language; other extensions are dropped.
                if (!path.toUpperCase(Locale.ENGLISH).endsWith(".MP3")) {
                    continue;
                }

                MusicBean musicBean = new MusicBean();
                if (path.endsWith(".TMP")) {
                    musicBean.setTitle(path);
                } else {
                    // Drops the four-character extension for the display title, e.g. "song.mp3"
                    // becomes "song", while the full path is kept as the name used for deletion.
                    musicBean.setTitle(path.substring(0, path.length() - 4));
                }
                musicBean.setName(path);
                musicBean.setWatchMusic(true);
                watchMusicList.add(musicBean);
            }
            showMusicList(watchMusicList);
            // The manager is told the list is ready only after the rows are on screen.
            JieliMusicManager.getInstance().notifyMusicListReady();
        }
    }
    private void requestLocalMusicPermission(View view) {
        // The callback opens the local music screen only when the check succeeds.
        getPermissionHelper().requestPermission(new LocalMusicPermissionCallback(this));
    }
    private void showMusicList(List<MusicBean> musicBeanList) {
        // The field is set even when the list is null or empty, so later selection and event
        // handling see the same list as the screen.
        musicBeans = musicBeanList;
        if (null != binding && null != binding.emptyLayout && null != binding.recyclerView) {
            if (null == musicBeanList || musicBeanList.isEmpty()) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // Decoration, layout manager and click listener are attached only when the adapter
                // is first created; later calls just swap the data, so decorations are not
                // stacked.
                if (null == adapter) {
                    CustomDecoration decoration = new CustomDecoration(this, DividerItemDecoration.VERTICAL, 2131231100, (int) getResources().getDimension(R.dimen.dp_1_5));
                    decoration.setStartOffset((int) getResources().getDimension(R.dimen.dp_27));
                    decoration.setEndOffset((int) getResources().getDimension(R.dimen.dp_27));
                    binding.recyclerView.addItemDecoration(decoration);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    binding.recyclerView.setLayoutManager(layoutManager);

                    adapter = new MusicAdapter(getContext(), musicBeanList);
                    adapter.setHasStableIds(true);
                    binding.recyclerView.setAdapter(adapter);
                    // Restores the highlight of a track that was already playing when the list is
                    // rebuilt from scratch.
                    if (selectPosition != -1 && isPlaying) {
                        setSelectedPosition(selectPosition);
                    }


                    adapter.setOnItemClickListener(new MusicItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The adapter position is zero-based and the watch expects a one-based
                            // id: tapping the third row sends action 1 with id 3. isPlaying is set
                            // first, so the last argument here is always 1.
                            selectPosition = position;
                            isPlaying = true;
                            presenter.sendMusicAction(1, position + 1, isPlaying ? 1 : 0);
                        }

                        @Override
                        public void onDeleteClick(int position) {
                            AppLog.info(TAG + " onDeleteClick musicBeans size:" + musicBeans.size() + " position:" + position);
                            // Guards against a stale position after the list shrank, for example
                            // from an earlier delete.
                            if (position >= musicBeans.size()) {
                                return;
                            }
                            JieliMusicManager.getInstance().deleteMusicFile(musicBeans.get(position).getName(), new JieliMusicManager.OnDeleteFinishListener() {
                                @Override
                                public void onFinish() {
                                    // Runs after the watch confirms the delete; the list field is
                                    // refreshed from the adapter and persisted so the saved copy
                                    // matches the screen.
                                    adapter.removeItem(position);
                                    musicBeans = adapter.getData();
                                    AppDataManager.getInstance().saveMusicList(musicBeans);
                                    // When the last row is removed, the empty view replaces the
                                    // list.
                                    if (adapter.getItemCount() == 0) {
                                        binding.emptyLayout.setVisibility(View.VISIBLE);
                                        binding.recyclerView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onDeleteError() {

                                }
                            });
                        }
                    });
                } else {
                    adapter.setData(musicBeanList);
                }
            }
        }
    }

    private void setSelectedPosition(int position) {
        selectPosition = position;
        updateSelection(selectPosition);
        // Besides updating the highlight, this makes sure the play controller is visible.
        if (binding.playController.getVisibility() != View.VISIBLE) {
            binding.playController.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelection(int position) {
        // Needs an adapter and a real index; with -1 nothing changes. Exactly one row, the one at
        // position, ends up flagged as selected, and the whole list is pushed back to the adapter.
        if (null != adapter && position != -1) {
            int size = musicBeans.size();
            for (int i = 0; i < size; i++) {
                if (position == i) {
                    musicBeans.get(i).setWatchMusicSelected(true);
                } else {
                    musicBeans.get(i).setWatchMusicSelected(false);
                }
            }
            adapter.setData(musicBeans);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMusicEvent(MusicEvent event) {
        // Events are only accepted with a one-based music id from 1 to the list size, so every
        // case below indexes musicBeans with id - 1 inside the list; with five rows, id 2 selects
        // index 1.
        if (null == musicBeans || event.getMusicId() <= 0 || event.getMusicId() > musicBeans.size()) {
            return;
        }

        // The state codes match the play-controller actions: 0 reports the current state, 1 play,
        // 2 pause, 3 previous, 4 next.
        switch (event.getControlMusicState()) {
            case 0:
                selectPosition = event.getMusicId() - 1;
                AppLog.info(TAG + "MUSIC_CHECK_STATE selectPosition:" + selectPosition + " playState:" + (event.getPlayState() == 1 ? "play" : "pause"));
                // Only play state 0 or 1 updates the highlight and controller; any other state
                // hides the controller.
                if (event.getPlayState() == 0 || event.getPlayState() == 1) {
                    updateSelection(selectPosition);
                    if (binding.playController.getVisibility() != View.VISIBLE) {
                        binding.playController.setVisibility(View.VISIBLE);
                    }
                    binding.playController.setMusicName(musicBeans.get(selectPosition).getTitle());
                    if (event.getPlayState() == 1) {
                        isPlaying = true;
                        binding.playController.play();
                    } else {
                        isPlaying = false;
                        binding.playController.pause();
                    }
                } else {
                    if (binding.playController.getVisibility() != View.GONE) {
                        binding.playController.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                isPlaying = true;
                selectPosition = event.getMusicId() - 1;
                AppLog.info(TAG + "MUSIC_CONTROL_PLAY selectPosition:" + selectPosition + " playState:" + (event.getPlayState() == 1 ? "play" : "pause"));
                updateSelection(selectPosition);
                if (binding.playController.getVisibility() != View.VISIBLE) {
                    binding.playController.setVisibility(View.VISIBLE);
                }
                binding.playController.setMusicName(musicBeans.get(selectPosition).getTitle());
                binding.playController.play();

                break;
            case 2:
                isPlaying = false;
                selectPosition = event.getMusicId() - 1;
                AppLog.info(TAG + "MUSIC_CONTROL_PAUSE selectPosition:" + selectPosition + " playState:" + (event.getPlayState() == 1 ? "play" : "pause"));
                updateSelection(selectPosition);
                if (binding.playController.getVisibility() != View.VISIBLE) {
                    binding.playController.setVisibility(View.VISIBLE);
                }
                binding.playController.setMusicName(musicBeans.get(selectPosition).getTitle());
                binding.playController.pause();
                break;
            case 3:
                selectPosition = event.getMusicId() - 1;
                AppLog.info(TAG + "MUSIC_CONTROL_LAST selectPosition:" + selectPosition + " playState:" + (event.getPlayState() == 1 ? "play" : "pause"));
                // A negative index falls back to the last row, so stepping back from the first
                // track wraps to the end.
                if (selectPosition < 0) {
                    selectPosition = musicBeans.size() - 1;
                }
                binding.playController.setMusicName(musicBeans.get(selectPosition).getTitle());
                updateSelection(selectPosition);
                if (binding.playController.getVisibility() != View.VISIBLE) {
                    binding.playController.setVisibility(View.VISIBLE);
                }
                if (event.getPlayState() == 1) {
                    isPlaying = true;
                    binding.playController.play();
                } else {
                    isPlaying = false;
                    binding.playController.pause();
                }
                break;
            case 4:
                selectPosition = event.getMusicId() - 1;
                AppLog.info(TAG + "MUSIC_CONTROL_NEXT selectPosition:" + selectPosition + " playState:" + (event.getPlayState() == 1 ? "play" : "pause"));
                // An index past the end falls back to the first row, so stepping forward from the
                // last track wraps to the start.
                if (selectPosition >= musicBeans.size()) {
                    selectPosition = 0;
                }
                binding.playController.setMusicName(musicBeans.get(selectPosition).getTitle());
                updateSelection(selectPosition);
                if (binding.playController.getVisibility() != View.VISIBLE) {
                    binding.playController.setVisibility(View.VISIBLE);
                }
                if (event.getPlayState() == 1) {
                    isPlaying = true;
                    binding.playController.play();
                } else {
                    isPlaying = false;
                    binding.playController.pause();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMusicPushEvent(PushStatusEvent pushStatusEvent) {
        // Only an "on" push marks a refresh; the reload itself runs in onResume.
        if (pushStatusEvent.isOn()) {
            pendingRefresh = true;
        }
    }

    private void appendMusicFiles(List<String> musicPaths) {
        // A null batch ends the appended read: the dialog closes, the rows collected so far are
        // saved, and the presenter is asked to load the list.
        if (null == musicPaths) {
            if (null != waitDialog) {
                waitDialog.dismiss();
            }
            AppDataManager.getInstance().saveMusicList(musicBeans);
            if (null != presenter) {
                presenter.loadMusicList();
            }
        } else {
            // Each batch is filtered and titled the same way as a full read.
            List<MusicBean> watchMusicList = new ArrayList<>();
            for (String path : musicPaths) {
                AppLog.info(TAG + " name:" + path);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                if (!path.toUpperCase(Locale.ENGLISH).endsWith(".MP3")) {
                    continue;
                }

                MusicBean musicBean = new MusicBean();
                if (path.endsWith(".TMP")) {
                    musicBean.setTitle(path);
                } else {
                    musicBean.setTitle(path.substring(0, path.length() - 4));
                }
                musicBean.setName(path);
                musicBean.setWatchMusic(true);
                watchMusicList.add(musicBean);
            }
            // New rows are added to the field and, separately, to the adapter. Without an adapter
            // the method returns before the manager is told the list is ready.
            if (null != musicBeans) {
                musicBeans.addAll(watchMusicList);
            }
            if (null == adapter) {
                return;
            }
            adapter.appendData(watchMusicList);
            // 通知Jieli音乐列表已准备就绪
            JieliMusicManager.getInstance().notifyMusicListReady();
        }
    }

    /**
     * Static, holding the activity only weakly, so the registered listener does not keep a
     * destroyed activity reachable.
     */
    public static class WatchInitCallback implements JieliSystemHelper.WatchSystemInitListener {
        private WeakReference<MusicListActivity> activityRef;

        public WatchInitCallback(MusicListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWatchSystemInit(boolean initFinish) {
            AppLog.info(TAG + " onWatchSystemInit finished:" + initFinish);
            // Only a completed initialisation starts the file read; a false result is just logged.
            if (!initFinish) {
                return;
            }
            MusicListActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            activity.readMusicFiles();
        }

        @Override
        public void onWatchSystemInitIdle() {

        }
    }


    /**
     * Static with a weak reference for the same reason as WatchInitCallback. A full read result
     * replaces the list, while appended batches extend it.
     */
    public static class MusicReadCallback implements JieliMusicManager.OnMusicReadListener {
        private WeakReference<MusicListActivity> activityRef;

        public MusicReadCallback(MusicListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReadFinish(List<String> musicList) {
            MusicListActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            activity.onMusicFilesRead(musicList);
        }

        @Override
        public void onReadAppend(List<String> fileList) {
            MusicListActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            activity.appendMusicFiles(fileList);
        }
    }

    /**
     * Delayed messages from onResume arrive here; what == 1 triggers a new file read, and any
     * other code is ignored.
     */
    public class MusicHandler extends Handler {
        private WeakReference<MusicListActivity> activityRef;

        public MusicHandler(MusicListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MusicListActivity activity = activityRef.get();
            // After the activity has been collected, a late message does nothing.
            if (null == activity) {
                return;
            }
            if (msg.what == 1) {
                readMusicFiles();
            }
        }
    }

    private void initPlayController() {
        // Each button sends its action code (1 play, 2 pause, 3 previous, 4 next) with the
        // one-based id of the highlighted row. With no selection, selectPosition is -1, so the id
        // sent is 0.
        binding.playController.setOnPlayListener(new LayoutMusicPlayController.MusicPlayListener() {
            @Override
            public void onPlay() {
                // The last argument is the state held before the press, not the requested one; the
                // new state is set when the watch's MusicEvent comes back.
                presenter.sendMusicAction(1, selectPosition + 1, isPlaying ? 1 : 0);

            }

            @Override
            public void onPause() {
                presenter.sendMusicAction(2, selectPosition + 1, isPlaying ? 1 : 0);
            }

            @Override
            public void onPrevious() {
                presenter.sendMusicAction(3, selectPosition + 1, isPlaying ? 1 : 0);
            }

            @Override
            public void onNext() {
                presenter.sendMusicAction(4, selectPosition + 1, isPlaying ? 1 : 0);
            }
        });
    }

    @Override
    public ActivityMusic1Binding createBinding() {
        return ActivityMusic1Binding.inflate(LayoutInflater.from(this));
    }
}
