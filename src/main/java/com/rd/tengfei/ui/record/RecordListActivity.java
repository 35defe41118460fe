/*
 * Shows the voice recordings stored on a connected watch, reading their file names in batches and
 * matching them against recordings already downloaded to the phone. initData registers a
 * WatchSystemInitListener; once the watch system reports success, readMusicFiles starts
 * FileReadManager. The first batch goes through MusicFileListener to handleMusicFileList, which
 * replaces the list. Each later batch goes to appendMusicFiles, which adds to the list and asks
 * for more until a null batch ends loading. Tapping a row either opens RecordPlayActivity directly
 * or first queries the watch. A swipe menu on the first row deletes that file on the watch.
 */
package com.rd.tengfei.ui.record;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.baeslibrary.swipe.SwipeMenu;
import com.rd.baeslibrary.swipe.SwipeMenuBridge;
import com.rd.baeslibrary.swipe.SwipeMenuCreator;
import com.rd.baeslibrary.swipe.SwipeMenuItem;
import com.rd.baeslibrary.swipe.SwipeMenuItemClickListener;
import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView;
import com.rd.baeslibrary.swipe.touch.OnItemMoveListener;
import com.rd.baeslibrary.swipe.touch.OnItemStateChangedListener;
import com.rd.rdbluetooth.bean.RecordBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.RecordStatusEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.platform.jieli.FilePushManager;
import com.rd.rdnordic.platform.jieli.FileReadManager;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.rdnordic.platform.jieli.OnWatchSystemInitListener;
import com.rd.rdpresenter.presenter.record.RecordListPresenter;
import com.rd.rdpresenter.view.record.RecordListView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.adapter.record.RecordListAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityRecordBinding;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.RecordDownloadEvent;
import com.rd.tengfei.view.CustomDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 录音记录
 */
public class RecordListActivity extends BasePresenterActivity<RecordListPresenter, ActivityRecordBinding> implements RecordListView, View.OnClickListener {

    private static final String TAG = "RecordListActivity";
    private static final int MSG_READ_MUSIC = 1;
    private static final int MSG_CHECK_STATE = 2;
    /**
     * 30,000 ms. It is reset after every batch, so the timeout counts from the last batch received
     * rather than from the start of loading.
     */
    private static final int TIME_OUT_READ = 30 * 1000;

    public WaitDialog1 waitDialog;
    public PromptDialog promptDialog;
    public RecordHandler recordHandler;
    public WatchSystemInitListener watchSystemInitListener;
    public MusicFileListener musicFileListener;
    public RecordListAdapter recordAdapter;
    /**
     * Names read from the watch. The first batch replaces this list and later batches are appended
     * to it. The adapter is built with this same reference, and it is persisted through BleSpUtils
     * when loading ends or a row is deleted.
     */
    public List<RecordBean> recordList;
    /**
     * Saved downloaded records that loadDownloadedRecords has pruned to those with a matching file
     * on disk. It stays unassigned when the record folder is missing or empty.
     */
    public List<RecordBean> downloadedRecords;
    /**
     * -1 means no row has been tapped yet. Otherwise it holds the adapter position passed to
     * RecordPlayActivity.
     */
    public int selectedPosition = -1;
    public boolean hasPendingSelection = false;
    /**
     * Set only by a successful RecordDownloadEvent. onResume uses it to decide whether to rescan
     * the local files.
     */
    public boolean downloadCompleted = false;

    public View getLayoutView() {
        return binding.getRoot();
    }

    /**
     * Every step is null-checked, so a missing device event or BLE status counts as not
     * authenticated.
     */
    private  boolean isWatchAuthenticated() {
        return getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getBleStatus() != null && getChangesDeviceEvent3().getBleStatus().isAuthenticated();
    }

    @Override
    public void initData() {
        // The listener holds the activity weakly, so the singleton manager does not keep a
        // destroyed activity alive.
        watchSystemInitListener = new WatchSystemInitListener(this);
        JLWatchSystemManager.getInstance().setOnWatchSystemInitListener(this, watchSystemInitListener);
    }

    @Override
    public void initView() {
        addEvent(handler -> {
            handler.registerEventHandler(RecordDownloadEvent.class, event -> {
                if (event.isSuccess()) {
                    downloadCompleted = true;
                }
            });
            handler.registerEventHandler(RecordStatusEvent.class, event -> {
                // Status 0 from the watch lets the tapped recording open at once. Any other status
                // shows the prompt whose message was set to the download-denied text in initView.
                if (event.getStatus() == 0) {
                    openPlayPageAtPosition();
                } else {
                    promptDialog.showDialog();
                    promptDialog.setMessageColor(getResources().getColor(R.color.black));
                }
            });
            return null;
        });

        // Cleared again in onDestroy, so the flag is true only while this page exists.
        BleSpUtils.getInstance().setRecordPageOpen(true);

        // Runs before the adapter exists, so setupRecordList can pass the pruned downloaded list
        // into the adapter.
        loadDownloadedRecords();

        binding.titleBarItem.initTitle(this, R.string.recording_title, true);
        binding.titleBarItem.setBackgroundColor(getResources().getColor(R.color.white));

        promptDialog = new PromptDialog(this, false);
        promptDialog.setMessage(R.string.alert_recording_download_denied);
        recordHandler = new RecordHandler(this);

        FileReadManager.getInstance().init(getApplicationContext());
        // The folder name is set before any read starts, because readMusicFiles uses this same
        // singleton.
        FileReadManager.getInstance().setMusicFolderName("RECORD");
        FilePushManager.getInstance().init(getApplicationContext());

        waitDialog = new WaitDialog1(this);
        waitDialog.setCanCancel(false);
        waitDialog.setOnTimeOutCallback(new DialogListener.OnTimeOutCallback() {
            @Override
            public void onTimeOut() {
                LogUtils.debug("RecordListActivity onTimeOut");
                // On timeout the screen switches to the empty state and the saved list is cleared,
                // but only when no batch has arrived yet. If some rows loaded before the stall,
                // they stay.
                List<RecordBean> musicBeans = recordList;
                if (musicBeans == null || musicBeans.isEmpty()) {
                    if (binding != null && binding.recyclerView != null && binding.recyclerView.getVisibility() != View.GONE) {
                        binding.clNoData.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                    BleSpUtils.getInstance().clearRecordList();
                }
            }
        });
        // The dialog stays up until a batch ends the loading (empty first batch or null later
        // batch) or the timeout fires.
        waitDialog.showWithTimeout("", TIME_OUT_READ);
        binding.tvNoData.setText(getResources().getString(R.string.recording_empty));
    }

    @Override
    public void showRecordList(List<RecordBean> recordList) {
        updateRecordList(recordList);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public RecordListPresenter createPresenter() {
        return new RecordListPresenter(this);
    }

    @Override
    public ActivityRecordBinding createBinding() {
        return ActivityRecordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Stopping the reader releases the callbacks into this activity before super tears the
     * activity down.
     */
    @Override
    public void onDestroy() {
        BleSpUtils.getInstance().setRecordPageOpen(false);
        FilePushManager.getInstance().release();
        FileReadManager.getInstance().stopReading();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否有新的录音文件下载
        if (downloadCompleted && isWatchAuthenticated()) {
            loadDownloadedRecords();
            recordAdapter.setLocalRecords(downloadedRecords);
        }
    }

    /**
     * 读取本地已下载的音频文件
     */
    public final void loadDownloadedRecords() {
        // Saved records are matched to files in the record folder by exact, case-sensitive name,
        // and saved entries with no file are dropped. For example, saved [a.mp3, b.mp3] with only
        // a.mp3 on disk leaves [a.mp3]. The result is written back only when something was
        // removed. A missing or empty folder clears the saved list outright.
        File recordDir = FileUtils.getRecordDir(this);
        if (recordDir == null) {
            getBleSpUtils().clearDownloadedRecords();
            return;
        }
        final File[] allFiles = recordDir.listFiles();
        if (allFiles == null || allFiles.length == 0) {
            getBleSpUtils().clearDownloadedRecords();
            return;
        }
        downloadedRecords = getBleSpUtils().getDownloadedRecords();
        List<RecordBean> delList = new ArrayList<>();
        for (RecordBean r : downloadedRecords) {
            boolean isExist = false;
            for (File f : allFiles) {
                LogUtils.debug("isRecordDownloaded file1.getName():" + f.getName());
                if (TextUtils.equals(f.getName(), r.getName())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                delList.add(r);
            }
        }
        if (!delList.isEmpty()) {
            downloadedRecords.removeAll(delList);
            getBleSpUtils().setDownloadedRecords(downloadedRecords);
        }
    }

    /**
     * Handles MSG_READ_MUSIC by starting a read. A message that arrives after the activity has
     * been collected is ignored.
     */
    public class RecordHandler extends Handler {

        public WeakReference<RecordListActivity> activityRef;

        public RecordHandler(RecordListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            RecordListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == MSG_READ_MUSIC) {
                readMusicFiles();
            }
        }
    }

    /**
     * Routes the reader's first result to handleMusicFileList and every later batch to
     * appendMusicFiles, through a weak reference so a finished activity is skipped.
     */
    public static class MusicFileListener implements FileReadManager.OnReadMusicFileListener {

        public WeakReference<RecordListActivity> activityRef;

        public MusicFileListener(RecordListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onMusicFilesRead(List<String> musicFileList) {
            RecordListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleMusicFileList(musicFileList);
        }

        @Override
        public void onMusicFilesAdded(List<String> musicFileList) {
            RecordListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.appendMusicFiles(musicFileList);
        }
    }
    /**
     * Only a successful init starts reading. A failure is logged only, and onFirmNotComplete does
     * nothing.
     */
    public static class WatchSystemInitListener implements OnWatchSystemInitListener {

        public WeakReference<RecordListActivity> activityRef;

        public WatchSystemInitListener(RecordListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWatchSystemInit(boolean success) {
            LogUtils.debug("RecordListActivity onWatchSystemInit finished:" + success);
            if (success) {
                RecordListActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                activity.readMusicFiles();
            }
        }

        @Override
        public void onFirmNotComplete() {

        }
    }

    /**
     * A null batch is the end-of-data signal: the wait dialog closes and the accumulated list is
     * saved. A non-null batch keeps only non-empty names ending in .MP3 (any case) or in "...".
     * For example, "rec1.mp3" passes and "log.txt" is skipped. It then refreshes the adapter,
     * resets the timeout and requests the next batch.
     */
    private void appendMusicFiles(List<String> musicFileList) {
        if (musicFileList == null) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            BleSpUtils.getInstance().setRecordList(recordList);
            return;
        }
        List<RecordBean> list = new ArrayList<>();
        for (String name : musicFileList) {
            LogUtils.debug("RecordListActivity name:" + name);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (!name.toUpperCase(Locale.ENGLISH).endsWith(".MP3")
                    && !name.endsWith("...")) {
                continue;
            }
            RecordBean m = new RecordBean();
            if (name.toUpperCase(Locale.ENGLISH).endsWith(".MP3")) {
                m.setName(name.substring(0, name.length() - 4));
            } else {
                m.setName(name);
            }
            m.setName(name);
            list.add(m);
        }
        // If no first batch ever set recordList, the filtered names from this batch are dropped.
        if (recordList != null) {
            recordList.addAll(list);
        }
        if (binding.recyclerView == null) {
            return;
        }
        setupRecordList();//刷新适配
        waitDialog.resetTimeout(TIME_OUT_READ);
        // Requesting the next batch here keeps the load loop going until the reader delivers a
        // null batch.
        FileReadManager.getInstance().scheduleLoadMore();
    }

    /**
     * 读取手表端录音文件
     */
    private void readMusicFiles() {
        // Returns quietly before the watch system is ready. WatchSystemInitListener calls this
        // again once init succeeds.
        if (!JLWatchSystemManager.getInstance().isInitWatchOK()) {
            return;
        }
        // One listener is created and reused for every later read.
        if (musicFileListener == null) {
            musicFileListener = new MusicFileListener(this);
        }
        FileReadManager.getInstance().readMusicFile(musicFileListener);
    }

    private void handleMusicFileList(List<String> musicFileList) {
        // An empty first batch ends loading: the wait dialog closes, the empty view shows and the
        // saved list is cleared. scheduleLoadMore is not called, so no further batches are
        // requested.
        if (musicFileList == null || musicFileList.isEmpty()) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            LogUtils.warn("RecordListActivity onReadMusicFile list == null || isEmpty");
            if (binding != null && binding.clNoData != null && binding.recyclerView != null && binding.recyclerView.getVisibility() != View.GONE) {
                binding.clNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            //没数据需要重置
            BleSpUtils.getInstance().clearRecordList();
            return;
        }
        // A non-empty result may follow an earlier empty state, so the views are switched back to
        // show the list.
        if (binding != null && binding.clNoData != null && binding.recyclerView != null && binding.recyclerView.getVisibility() != View.VISIBLE) {
            binding.clNoData.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        List<RecordBean> list = new ArrayList<>();
        for (String name : musicFileList) {
            LogUtils.debug("RecordListActivity name:" + name);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (!name.toUpperCase(Locale.ENGLISH).endsWith(".MP3")
                    && !name.endsWith("...")) {
                continue;
            }
            RecordBean m = new RecordBean();
            if (name.toUpperCase(Locale.ENGLISH).endsWith(".MP3")) {
                m.setName(name.substring(0, name.length() - 4));
            } else {
                m.setName(name);
            }
            m.setName(name);
            list.add(m);
        }
        // Uses the same filter as appendMusicFiles, but this batch replaces recordList instead of
        // adding to it.
        updateRecordList(list);
        waitDialog.resetTimeout(TIME_OUT_READ);
        FileReadManager.getInstance().scheduleLoadMore();
    }

    private void setupRecordList() {
        // An empty or null list returns early, so the adapter is never created without rows.
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        // The first call builds the divider, layout manager, adapter, swipe menu and click
        // handling. Later calls only push the current list into the existing adapter.
        if (recordAdapter == null) {
            //1、增加分割线
            CustomDecoration decoration = new CustomDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.dr_divider_ededed, (int) getResources().getDimension(R.dimen.dp_1_5));
            decoration.setLeftMargin((int) getResources().getDimension(R.dimen.dp_11));
            decoration.setRightMargin((int) getResources().getDimension(R.dimen.dp_11));
            binding.recyclerView.addItemDecoration(decoration);
            //2、设置布局管理器
            LinearLayoutManager lm = new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(lm);
            //3、添加适配器
            recordAdapter = new RecordListAdapter(getContext2(), recordList, downloadedRecords);
            recordAdapter.setHasStableIds(true);
            binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            binding.recyclerView.setSwipeMenuItemClickListener(swipeMenuClickListener);
            binding.recyclerView.setAdapter(recordAdapter);
            // A selection made before the adapter existed is applied once the adapter is created.
            if (selectedPosition != -1 && hasPendingSelection) {
                selectPosition(selectedPosition);
            }

            recordAdapter.setOnItemClickListener(new OnItem2ClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedPosition = position;
                    hasPendingSelection = true;
                    LogUtils.debug("RecordListActivity onItemClick position:" + position);
                    // 本地没有该录音时先查询设备录音状态
                    if (position >= 0 && recordAdapter.findLocalRecord(recordList.get(position)) == null) {
                        RDNordicSendUtils.queryRecordStatus();
                        return;
                    } else {
                        openPlayPageAtPosition();
                    }
                }

                @Override
                public void onItemSecondaryClick(int position) {

                }
            });
            binding.recyclerView.setOnItemMoveListener(itemMoveListener); // 监听拖拽，更新UI。
            binding.recyclerView.setOnItemStateChangedListener(itemStateListener); // 监听Item的选中状态，拖拽或者侧滑。
            // Long-press drag and swipe-to-dismiss are both off, so the swipe menu is the only
            // gesture on rows.
            binding.recyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽。
            binding.recyclerView.setItemViewSwipeEnabled(false); // 关闭侧滑删除。
        } else {
            recordAdapter.setData(recordList);
        }
    }

    private void selectPosition(int position) {
        // onPositionChanged currently has an empty body, so this only stores the position.
        selectedPosition = position;
        onPositionChanged(position);
    }

    private void onPositionChanged(int position) {
    }

    private void updateRecordList(List<RecordBean> list) {
        // The list is stored even when the views are unavailable, so later batches can still
        // append to it.
        this.recordList = list;
        if (binding == null
                || binding.clNoData == null || binding.recyclerView == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            binding.clNoData.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.clNoData.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            setupRecordList();
        }
    }

    public final void openPlayPageAtPosition() {
        // Passes the last tapped adapter position as the "position" extra.
        startActivity(new android.content.Intent(this, RecordPlayActivity.class).putExtra("position", selectedPosition));
    }

    public SwipeMenuItemClickListener swipeMenuClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            // 先关闭菜单。
            swipeMenuBridge.closeMenu();
            // 菜单方向。
            int direction = swipeMenuBridge.getDirection();
            // 被点击的点击的position。
            int position = swipeMenuBridge.getAdapterPosition();
            // Item中点击的菜单的index。
            int menuPosition = swipeMenuBridge.getPosition();

            // Index 0 of the right-side menu is the delete item that swipeMenuCreator adds.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) { // 确定菜单和位置（-1 为右侧菜单）。

                LogUtils.debug("RecordListActivity onDeleteClick musicBeans size:" + recordList.size() + " position:" + position);
                // Guards against a position that lies past the current list.
                if (position >= recordList.size()) {
                    return;
                }
                // The file is deleted on the watch by its name. The row is removed locally only
                // after the watch reports it finished without error.
                FileReadManager.getInstance().deleteFileByName(recordList.get(position).getName(), new FileReadManager.OnDeleteFileListener() {
                    // Each delete request gets its own flag, set by onDeleteError and checked in
                    // onFinish, so a failed delete leaves the row in place.
                    private boolean deleteFailed = false;

                    @Override
                    public void onDeleteSuccess() {

                    }

                    @Override
                    public void onDeleteError(int action) {
                        deleteFailed = true;
                    }

                    @Override
                    public void onFinish() {
                        if (deleteFailed) {
                            return;
                        }
                        recordAdapter.removeData(position);
                        // The adapter's data becomes the new list, which is then saved. Removing
                        // the last row switches to the empty view.
                        recordList = recordAdapter.getData();
                        BleSpUtils.getInstance().setRecordList(recordList);
                        if (recordAdapter.getItemCount() == 0) {
                            binding.clNoData.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    };

    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Only adapter position 0 receives a menu, so only the first row can be swiped to
            // reveal delete. The button is dp_80 wide and as tall as the row.
            if (position == 0) { // 指定只有第一个Item有菜单。
                int width = getResources().getDimensionPixelSize(R.dimen.dp_80);

                SwipeMenuItem deleteItem = new SwipeMenuItem(RecordListActivity.this)
                        .setBackground(R.color.red)
                        .setText(getResources().getString(R.string.delete_data))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧侧菜单。
            }
        }
    };

    // 当Item的状态改变时候会回调这里。
    public OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
        }
    };

    // Item拖拽交换位置时会被调用。
    public OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // A move is accepted only between holders of the same view type.
            return srcHolder.getItemViewType() == targetHolder.getItemViewType();
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };
}
