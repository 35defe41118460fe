/*
 * Lets the user build a list of cropped photos and push a chosen subset of them to a connected
 * watch through FilePushManager. Adding runs onAdd, then PictureSelectorUtils, then onImageResult,
 * which saves a JPEG and a thumbnail in the background and calls addPhoto on the UI thread to
 * append and persist an entry in albums. Sending runs from the title-bar tap through
 * showSyncDialog and the handler to mPresenter.showPhotos. showPhotoAlbums then opens a multi-file
 * session, the device's agreement triggers pushEBooks, and TransferListener callbacks drive
 * progress, success, failure and cancel handling. pendingAlbums, currentIndex and the
 * cancelRequested and transferring flags are shared across these steps. The handler and each
 * listener reach the activity only through a WeakReference.
 */
package com.rd.tengfei.ui.photo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.baeslibrary.permission.callback.PermissionListener;
import com.rd.baeslibrary.permission.data.RDPermissionEnum;
import com.rd.baeslibrary.pictureselector.ImagePathCallback;
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.bean.PhotoAlbumResolutionBean;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.listener.JLBmpConvertListener;
import com.rd.rdnordic.listener.OnFileStartToTransferListener;
import com.rd.rdnordic.listener.OnSingleFileTransferListener;
import com.rd.rdnordic.main.RDFileTransferContants;
import com.rd.rdnordic.platform.jieli.FilePushManager;
import com.rd.rdnordic.platform.jieli.FileReadManager;
import com.rd.rdnordic.platform.jieli.JLWatchPush;
import com.rd.rdpresenter.presenter.photo.AddPhotoPresenter;
import com.rd.rdpresenter.view.photo.AddPhotoView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.SysFileUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.rxjava3.RxCallback;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.listener.OnItemCheckedListener;
import com.rd.tengfei.adapter.photo.PhotoAppAddedAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAddPhotoBinding;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.dialog.SyncEBookDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.EBookPushEvent;
import com.rd.tengfei.view.ItemGridLeftRightDecoration;
import com.rd.tengfei.view.ebook.LayoutAddDelete;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class AddPhotoActivity extends BasePresenterActivity<AddPhotoPresenter, ActivityAddPhotoBinding> implements AddPhotoView, ImagePathCallback {

    /**
     * Log prefix for this class; the static listener classes also use it.
     */
    private static final String TAG = AddPhotoActivity.class
            .getSimpleName();
    /**
     * Confirmation dialog for deleting checked photos; showDeleteDialog builds it on first use and
     * reuses it afterwards.
     */
    public SelectDialog selectDialog;
    /**
     * Request code that onActivityResult compares before it resolves a returned Uri.
     */
    private final static int FILE_SELECTOR_CODE = 0;
    //进度
    public SyncEBookDialog syncDialog;
    /**
     * Created in initView; it carries the delayed re-read, temp-file deletion, failure toast and
     * send-start steps so they run on the main looper.
     */
    public AddEBookHandler eBookHandler;
    /**
     * Message codes for eBookHandler; handleMessage dispatches on MSG_READ_EBOOK,
     * MSG_DELETE_EBOOK, MSG_SYNC_FAIL and MSG_SYNC_SHOW.
     */
    private static final int MSG_SYNC_PROGRESS = 1;
    private static final int MSG_READ_EBOOK = 2;
    private static final int MSG_DELETE_EBOOK = 3;
    private static final int MSG_SYNC_FAIL = 4;
    private static final int MSG_SYNC_SHOW = 5;
    /**
     * Assigned in both initData and initView. It supplies the fallback photo size and the shape
     * value that is passed to the cropper.
     */
    public WatchDialBean watchDial;
    /**
     * Stored album resolution; when it is null, initData falls back to the watch dial's width and
     * height for both sizes.
     */
    public PhotoAlbumResolutionBean resolutionBean;
    /**
     * Target size for cropping, decoding and the adapter cells.
     */
    public int photoWidth;
    public int photoHeight;
    /**
     * Size the saved thumbnail is scaled to before it is written as a bitmap file.
     */
    public int thumbnailWidth;
    public int thumbnailHeight;
    /**
     * Persisted list of added photos. addPhoto and removeAlbums save it through the SP utilities
     * after every change.
     */
    public List<PhotoAlbumBean> albums;
    public PhotoAppAddedAdapter adapter;
    /**
     * Most recent nonempty name listing read from the watch; handleMusicFilesResult checks its
     * last entry for a leftover temporary file.
     */
    public List<String> musicFilePaths;
    /**
     * Queue being sent. Progress callbacks index into it, and its size decides whether a failure
     * or cancel posts EBookPushEvent.
     */
    public List<PhotoAlbumBean> pendingAlbums;
    /**
     * Set only by the dialog's cancel button, so onTransferCancel can skip the failure toast for a
     * user-initiated stop; it is reset afterwards.
     */
    public boolean cancelRequested = false;
    public boolean transferSucceeded = false;
    /**
     * True from pushEBooks until the success, failure or cancel handler clears it.
     */
    public boolean transferring = false;
    /**
     * Created lazily by requestMusicFiles and reused for later reads.
     */
    public MusicFileListener musicFileListener;

    /**
     * 计算所有文件总大小
     *
     * @param eBookParameterBeans 文件列表
     */
    private long calcTotalSize(List<PhotoAlbumBean> eBookParameterBeans) {
        // Sizes come from each entry's getPath(), so an entry whose path was rewritten is measured
        // at the new path. A null or empty list logs an error and yields 0. A missing file has
        // length 0, which is an exact multiple of 4096 and so adds 0. The total is passed to
        // startToTransferMultiFile in showPhotoAlbums.
        long totalFilesSize = 0;
        if (eBookParameterBeans == null || eBookParameterBeans.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " calAllFilesTotalSize list == null || isEmpty");
        } else {
            for (int i = 0; i < eBookParameterBeans.size(); i++) {
                PhotoAlbumBean eBookParameterBean = eBookParameterBeans.get(i);
                File file = new File(eBookParameterBean.getPath());
                long len = file.length();
                // A length that is not a whole multiple of 4096 counts as 4 per started 4096-byte
                // block. For example, 10000 bytes leaves 1808 over, so 3 blocks give 12. An exact
                // multiple counts as len / 1024 instead, so 8192 gives 8.
                long offset = len % 4096;
                if (offset != 0) {
                    int packetLast = (int) (len / 4096) + 1;
                    int packetLastSize = packetLast * 4;
                    len = packetLastSize;
                } else {
                    len = len / 1024;
                }
                totalFilesSize += len;
            }
        }
        return totalFilesSize;
    }

    /**
     * Null and showing checks let every transfer-end path call this without first knowing whether
     * the dialog was opened.
     */
    private void dismissSyncDialog() {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.dismiss();
        }
    }

    /**
     * Matches by title only, and each selected item removes at most the first album with that
     * title because of the break. When nothing matches, the adapter and stored list are left
     * untouched.
     */
    private void removeAlbums(List<PhotoAlbumBean> selectAlbums) {
        List<PhotoAlbumBean> deleteAlbums = new ArrayList<>();
        for (PhotoAlbumBean selectAlbum : selectAlbums) {
            for (PhotoAlbumBean allAlbum : albums) {
                if (TextUtils.equals(selectAlbum.getTitle(), allAlbum.getTitle())) {
                    deleteAlbums.add(allAlbum);
                    break;
                }
            }
        }
        if (deleteAlbums.isEmpty()) {
            return;
        }
        albums.removeAll(deleteAlbums);
        adapter.setData(albums);
        //保存列表
        BleSpUtils.getInstance().saveAppAddedPhotoList(albums);
    }

    /**
     * Asks the watch to delete a file by name; each result is only logged.
     */
    private void deleteMusicFile(String musicFileName) {
        FileReadManager.getInstance().deleteFileByName(musicFileName, new FileReadManager.OnDeleteFileListener() {
            @Override
            public void onDeleteSuccess() {
                LogUtils.logDebug(TAG + " onDeleteSuccess");
            }

            @Override
            public void onDeleteError(int code) {
                LogUtils.logDebug(TAG + " onDeleteFail code:" + code);
            }

            @Override
            public void onFinish() {
                LogUtils.logDebug(TAG + " onDeleteSuccess");
            }
        });
    }

    /**
     * Returns null until refreshAlbumList has created the adapter.
     */
    private List<PhotoAlbumBean> getSelectedAlbums() {
        if (adapter == null) {
            return null;
        }
        return adapter.getCheckedPhotos();
    }

    /**
     * Paths come from the adapter's check state, so they follow the same order and selection as
     * getSelectedAlbums.
     */
    private List<String> getSelectedPaths() {
        if (adapter == null) {
            return null;
        }
        return adapter.getCheckedPaths();
    }

    /**
     * 查找是否存在
     */
    private boolean containsTitle(PhotoAlbumBean eBookParameterBean, List<PhotoAlbumBean> list) {
        // Comparison uses TextUtils.equals, so two null titles count as a match; a null or empty
        // list never matches.
        if (list == null || list.size() == 0) {
            return false;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(eBookParameterBean.getTitle(), list.get(i).getTitle())) {
                return true;
            }
        }
        return false;
    }

    private void initSyncDialog() {
        // The dialog is built once here, and showSyncDialog reconfigures it on each send.
        syncDialog = new SyncEBookDialog(this);
    }

    /**
     * A photo counts as already added only when both the title and the byte length of its source
     * file match an existing entry. For example, a new 5000-byte "a.jpg" beside a stored 4000-byte
     * "a.jpg" is not a duplicate, and the list then holds two entries with the same title.
     */
    private boolean isDuplicate(String srcPath, String title) {
        for (PhotoAlbumBean photoAlbumBean : albums) {
            if (TextUtils.equals(title, photoAlbumBean.getTitle())) {
                long src = new File(srcPath).length();
                long des = new File(photoAlbumBean.getSrcPath()).length();
                if (src == des) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Connected means the device event and its BLE status both exist and the status is
     * authenticated; getChangesDeviceEvent3 is queried afresh for each check.
     */
    private boolean isBleConnected() {
        return getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getBleStatus() != null && getChangesDeviceEvent3().getBleStatus().isAuthenticated();
    }

    /**
     * Handles the watch's follow-up listing. An empty result refreshes the grid and, when the
     * previous listing ended in a ".TMP" name, schedules its deletion. A nonempty result marks
     * every album whose title appears among the non-temporary names as already on the watch.
     */
    private void handleMusicFilesResult(List<String> list) {
        if (list == null || list.isEmpty()) {
            LogUtils.logDebug(TAG + " onReadMusicFile list == null || isEmpty");
            if (adapter != null) {
                adapter.setData(albums);
                if (musicFilePaths != null && !musicFilePaths.isEmpty()) {
                    String tempPath = musicFilePaths.get(musicFilePaths.size() - 1);
                    //存在临时文件，请求删除
                    if (tempPath.endsWith(".TMP")) {
                        LogUtils.logDebug(TAG + " deleteFile");
                        Message message = new Message();
                        message.what = MSG_DELETE_EBOOK;
                        message.obj = tempPath;
                        // The 200 ms delay puts the delete request after the current read callback
                        // instead of issuing it from inside that callback.
                        eBookHandler.sendMessageDelayed(message, 200);
                    }
                }
            }
            return;
        }
        LogUtils.logDebug(TAG + " onReadMusicFile list not null");
        // Only a nonempty listing replaces musicFilePaths, so the temp-file check above sees the
        // last listing that had entries.
        musicFilePaths = list;
        List<PhotoAlbumBean> eBookParameterBeans = new ArrayList<>();
        for (String musicName : list) {
            LogUtils.logDebug(TAG + " name:" + musicName);
            //跳过临时命名的文件
            if (musicName.endsWith(".TMP")) {
                continue;
            }
            PhotoAlbumBean eBookParameterBean = new PhotoAlbumBean();
            eBookParameterBean.setTitle(musicName);
            eBookParameterBean.setName(musicName);
            eBookParameterBean.setWatchPhoto(true);
            eBookParameterBeans.add(eBookParameterBean);
        }
        // Without albums there is nothing to mark, and no further load is scheduled.
        if (albums == null) {
            return;
        }
        int size = albums.size();
        for (int i = 0; i < size; i++) {
            boolean isContainsTitle = containsTitle(albums.get(i), eBookParameterBeans);
            if (isContainsTitle) {
                albums.get(i).setWatchPhoto(true);
            }
        }
        // Reached only after a nonempty listing has been matched against a non-null album list.
        FileReadManager.getInstance().scheduleLoadMore();
    }

    private void requestMusicFiles() {
        // Triggered by MSG_READ_EBOOK one second after a cancel, or after a failure with more than
        // one queued file.
        LogUtils.logDebug(TAG + " onReadMusicFile");
        if (musicFileListener == null) {
            musicFileListener = new MusicFileListener(this);
        }
        FileReadManager.getInstance().readMusicFile(musicFileListener);
    }

    /**
     * Handles the first listing from the watch. It flags matching albums the same way as
     * handleMusicFilesResult but skips the empty-list cleanup and does not call adapter.setData,
     * so changed flags show on the next refresh.
     */
    private void onMusicFilesLoaded(List<String> list) {
        if (list == null || list.isEmpty()) {
            LogUtils.logDebug(TAG + " onReadMusicFile list == null || isEmpty");
            return;
        }
        LogUtils.logDebug(TAG + " onReadMusicFile list not null");
        musicFilePaths = list;
        List<PhotoAlbumBean> eBookParameterBeans = new ArrayList<>();
        for (String musicName : list) {
            LogUtils.logDebug(TAG + " name:" + musicName);
            //跳过临时命名的文件
            if (musicName.endsWith(".TMP")) {
                continue;
            }
            PhotoAlbumBean eBookParameterBean = new PhotoAlbumBean();
            eBookParameterBean.setTitle(musicName);
            eBookParameterBean.setName(musicName);
            eBookParameterBean.setWatchPhoto(true);
            eBookParameterBeans.add(eBookParameterBean);
        }
        if (albums == null) {
            LogUtils.logErrorMessage(TAG + " musicBeans = null");
            return;
        }
        int size = albums.size();
        for (int i = 0; i < size; i++) {
            boolean isContainsTitle = containsTitle(albums.get(i), eBookParameterBeans);
            if (isContainsTitle) {
                albums.get(i).setWatchPhoto(true);
            }
        }
        FileReadManager.getInstance().scheduleLoadMore();
    }

    /**
     * On confirm, the checked photos are removed by title, the title-bar count is recomputed from
     * what the adapter still reports as checked, and the grid or the empty layout is shown
     * depending on what is left.
     */
    private void showDeleteDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(this);
            selectDialog.setMessage(R.string.whether_delete_ebook);
            selectDialog.setOnSelectListener(select -> {
                if (select) {
                    if (adapter != null) {
                        List<PhotoAlbumBean> selectItems = adapter.getCheckedPhotos();
                        removeAlbums(selectItems);
                    }
                    updateSelectionUi(adapter.getCheckedPhotos());
                    if (albums == null || albums.isEmpty()) {
                        mBinding.emptyDataLayout.setVisibility(View.VISIBLE);
                        mBinding.recyclerView.setVisibility(View.GONE);
                    } else {
                        mBinding.emptyDataLayout.setVisibility(View.GONE);
                        mBinding.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        selectDialog.show();
    }

    /**
     * Does nothing if initSyncDialog has not run. The caller makes sure pendingAlbums is not
     * empty, because the first queued title is shown before any progress arrives.
     */
    private void showSyncDialog() {
        if (syncDialog == null) {
            return;
        }
        syncDialog.show();
        syncDialog.setProgress(0);
        String tips = getResources().getString(R.string.sync_music_tips);
        syncDialog.setTips("(" + tips + ")");
        syncDialog.setFileName(pendingAlbums.get(0).getTitle());
        syncDialog.setCanceledOnTouchOutside(false);
        syncDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //点击返回键
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        syncDialog.setOnCancelClickListener(new SyncEBookDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // The flag is set before stopTransfer so that onTransferCancel sees a user cancel
                // and suppresses the failure toast.
                cancelRequested = true;
                FilePushManager.getInstance().stopTransfer();
            }
        });
    }

    /**
     * Runs when the watch agrees to the transfer. The paths are read again from the adapter's
     * checked items rather than from pendingAlbums, so the checks must not change between the tap
     * and the device's agreement.
     */
    private void pushEBooks() {
        if (pendingAlbums == null || pendingAlbums.isEmpty()) {
            return;
        }
        List<String> paths = getSelectedPaths();
        for (String path : paths) {
            File file = new File(path);
            LogUtils.logDebug(TAG + " absolutePath:" + file.getAbsolutePath());
        }
        // Marks a transfer in progress and clears any leftover cancel flag before the push begins.
        transferring = true;
        cancelRequested = false;
        FilePushManager.getInstance().pushFiles(paths, new FilePushManager.OnSpaceListener() {
            @Override
            public void onSpaceCheckFailed() {

            }

            @Override
            public void onInsufficientSpace(long remainSpace) {
                StringBuffer stringBuffer = new StringBuffer();
                // The remaining space is shown as KB below 1024 and as MB with two decimals above
                // that. For example, 512 prints "512KB" and 1536 prints 1.5 followed by "MB".
                if (remainSpace < 1024) {
                    stringBuffer.append(remainSpace);
                    stringBuffer.append("KB");
                } else {
                    float remainSpaceMB = (float) remainSpace / 1024;
                    stringBuffer.append(StringUtils.roundFloat(remainSpaceMB, 2));
                    stringBuffer.append("MB");
                }
                RDToast.showText(getResources().getString(R.string.device_space_no_enough) + "," + getResources().getString(R.string.remaining) + stringBuffer.toString());
                dismissSyncDialog();
            }
        });
    }

    private void onTransferCancel() {
        LogUtils.logDebug(TAG + " onTransferCancel");
        dismissSyncDialog();
        // Only a cancel the user did not request shows the failure toast.
        if (!cancelRequested) {
            //忽略手动取消的情况
            eBookHandler.sendEmptyMessage(MSG_SYNC_FAIL);
        } else {
            cancelRequested = false;
        }
        transferring = false;
        // Cancel and failure end the session with 1, and success ends it with 0.
        FilePushManager.getInstance().stopToTransferMultiFile(1);
        // The name re-read is queued one second later in every cancel case, so album flags are
        // refreshed from what actually reached the watch.
        eBookHandler.sendEmptyMessageDelayed(MSG_READ_EBOOK, 1 * 1000);
        // The push event is posted only when more than one file was queued.
        if (pendingAlbums == null || pendingAlbums.size() <= 1) {
            return;
        }
        EventDispatcher.getInstance().post(new EBookPushEvent(true));
    }

    /**
     * Unlike a cancel, a failure always shows the toast, and it schedules the name re-read only
     * when more than one file was queued.
     */
    private void handleTransferFail() {
        LogUtils.logDebug(TAG + " onTransferFail");
        dismissSyncDialog();
        eBookHandler.sendEmptyMessage(MSG_SYNC_FAIL);
        transferring = false;
        FilePushManager.getInstance().stopToTransferMultiFile(1);
        if (pendingAlbums == null || pendingAlbums.size() <= 1) {
            return;
        }
        eBookHandler.sendEmptyMessageDelayed(MSG_READ_EBOOK, 1 * 1000);
        EventDispatcher.getInstance().post(new EBookPushEvent(true));
    }

    private void convertEncodedPaths() {
        for (int i = 0; i < pendingAlbums.size(); i++) {
            PhotoAlbumBean eBookParameterBean = pendingAlbums.get(i);
            // Only entries whose path still equals their source path, and that need encoding, are
            // rewritten, so the rewrite happens once per entry. getPath() then points at the file
            // FileUtils.convertFileToUnicode returns.
            if (TextUtils.equals(eBookParameterBean.getPath(), eBookParameterBean.getSrcPath())) {
                if (eBookParameterBean.isNeedTransferEncode()) {
                    String oldAbsolutePathStr = eBookParameterBean.getSrcPath();
                    String title = eBookParameterBean.getTitle();
                    String absolutePathStr = FileUtils.convertFileToUnicode(this, oldAbsolutePathStr, title);
                    eBookParameterBean.setPath(absolutePathStr);
                }
            }
        }
    }

    private void updateTransferProgress(int progress, long curSize, long totalSize, int packetLast, int packetSize) {
        // Each file spans two counters, so the counter becomes a 1-based file number. For example,
        // 1 and 2 become 1, which gives index 0 and the text "(1/total)", and 3 becomes 2.
        packetLast = (packetLast + 1) / 2;
        StringBuffer stringBuffer = new StringBuffer();
        String sync = getResources().getString(R.string.transfering);
        stringBuffer.append(sync);
        stringBuffer.append("(");
        stringBuffer.append(packetLast);
        stringBuffer.append("/");
        // Halving packetSize gives the file count. For example, 6 shows "/3", and a counter of 5
        // becomes (5+1)/2 = 3, which is the third file at index 2.
        stringBuffer.append(packetSize / 2);
        stringBuffer.append(")");
        int index = packetLast - 1;
        // A counter that maps outside the queue updates neither the text nor the dialog.
        if (index >= 0 && index < pendingAlbums.size()) {
            progressText = stringBuffer.toString();
            currentTitle = pendingAlbums.get(index).getTitle();
            // The single-file header is sent once per file: showPhotoAlbums resets currentIndex to
            // -1, so the first progress at index 0 announces that file and later callbacks for the
            // same index skip it.
            if (currentIndex != index) {
                currentIndex = index;
                byte[] bytes;
                try {
                    // The title bytes use one of two UTF-16 charset names depending on the SDK
                    // level, and their length and bytes both go into the header.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        bytes = currentTitle.getBytes("UnicodeLittleUnmarked");
                    } else {
                        bytes = currentTitle.getBytes("Unicode");
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                // The announced size comes from getPath(), which is the converted file when
                // convertEncodedPaths has rewritten it.
                long fileSize = new File(pendingAlbums.get(index).getPath()).length();
                FilePushManager.getInstance().startToTransferSingleFile(currentIndex, pendingAlbums.size(), fileSize, RDFileTransferContants.FILE_TYPE, bytes.length, bytes);
            }
            // Progress is clamped for display. For example, 130 shows as 100, while values of 100
            // or less pass through unchanged.
            if (progress > 100) {
                progressPercent = 100;
            } else {
                progressPercent = progress;
            }
            syncDialog.setProgressText(progressText);
            syncDialog.setFileName(currentTitle);
            syncDialog.setProgress(progressPercent);
        }
    }

    private void handleTransferSuccess() {
        LogUtils.logDebug(TAG + " onTransferSuccess");
        dismissSyncDialog();
        transferSucceeded = true;
        transferring = false;
        // Ends the session with code 0, posts the push event and closes the screen, so no re-read
        // of the watch's names follows a success.
        FilePushManager.getInstance().stopToTransferMultiFile(0);
        EventDispatcher.getInstance().post(new EBookPushEvent(true));
        finish();
    }

    /**
     * An empty or null list shows the empty layout. Otherwise the grid is made visible only if it
     * was hidden. The adapter is built once and later calls just hand it the current list.
     */
    private void refreshAlbumList() {
        if (albums == null || albums.isEmpty()) {
            mBinding.emptyDataLayout.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            int v = mBinding.recyclerView.getVisibility();
            if (v != View.VISIBLE) {
                mBinding.emptyDataLayout.setVisibility(View.GONE);
                mBinding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (adapter == null) {
            adapter = new PhotoAppAddedAdapter(getContext2(), albums, photoWidth, photoHeight);
            adapter.setHasStableIds(true);
            // Three-column vertical grid; the decoration's span group is set to the same 3, so the
            // spacing matches the columns.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mBinding.recyclerView.setLayoutManager(linearLayoutManager);
            mBinding.recyclerView.setAdapter(adapter);
            // The item animator is removed, so setData refreshes redraw without change animations.
            mBinding.recyclerView.setItemAnimator(null);
            ItemGridLeftRightDecoration itemGridLeftRightDecoration = new ItemGridLeftRightDecoration(getContext2(), (int) getResources().getDimension(R.dimen.dp_8), R.color.transparent);
            itemGridLeftRightDecoration.setSpanGroup(3);
            mBinding.recyclerView.addItemDecoration(itemGridLeftRightDecoration);
            adapter.setOnItemCheckedListener(new OnItemCheckedListener() {
                @Override
                public void onItemChecked(int position, boolean isChecked) {
                    List<PhotoAlbumBean> selectItems = adapter.getCheckedPhotos();
                    // Checking an item always shows the count. Unchecking goes through
                    // updateSelectionUi, which hides the confirm text once nothing is left
                    // checked.
                    if (isChecked && selectItems != null) {
                        mBinding.titleBar.setRightText(getResources().getString(R.string.app_sure) + "(" + selectItems.size() + ")");
                        mBinding.titleBar.setRightTextColor(R.color.color_red1);
                    } else {
                        updateSelectionUi(selectItems);
                    }
                }
            });
        } else {
            adapter.setData(albums);
        }
    }

    private void updateSelectionUi(List<PhotoAlbumBean> selectItems) {
        if (selectItems == null || selectItems.isEmpty()) {
            mBinding.titleBar.setRightTextVisible(false);
        } else {
            mBinding.titleBar.setRightText(getResources().getString(R.string.app_sure) + "(" + selectItems.size() + ")");
            mBinding.titleBar.setRightTextColor(R.color.color_red1);
        }
    }

    public final void addPhoto(String filePath, String thumbnailPath) {
        LogUtils.logDebug(TAG + " Path:" + filePath);
        // The title is the text after the last slash. For example, "/x/y/123.jpg" gives "123.jpg",
        // and a path without a slash gives the whole string because lastIndexOf returns -1.
        String title = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        if (isDuplicate(filePath, title)) {
            RDToast.showTextRes(R.string.file_exist);
            return;
        }
        PhotoAlbumBean photoAlbumBean = new PhotoAlbumBean();
        photoAlbumBean.setTitle(title);
        photoAlbumBean.setSrcPath(filePath);
        // Path and source path start out equal, which is the condition convertEncodedPaths checks
        // before it rewrites an entry.
        photoAlbumBean.setPath(filePath);
        photoAlbumBean.setThumbnailPath(thumbnailPath);
        if (albums == null) {
            albums = new ArrayList<>();
        }
        albums.add(photoAlbumBean);
        refreshAlbumList();
        getBleSpUtils().saveAppAddedPhotoList(albums);
    }

    @Override
    public Context getContext2() {
        // The activity itself serves as the context for the adapter and the grid decoration.
        return this;
    }

    @Override
    public ActivityAddPhotoBinding createViewBinding() {
        return ActivityAddPhotoBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        resolutionBean = getSpUtils().getPhotoAlbum();
        watchDial = getSpUtils().getWatchDial();
        // Without a stored resolution, the photo and the thumbnail both use the dial's full size;
        // watchDial must be non-null here.
        if (resolutionBean == null) {
            LogUtils.logErrorMessage(TAG + " photoAlbumResolutionBean = null");
            photoWidth = watchDial.getWidth();
            photoHeight = watchDial.getHeight();
            thumbnailWidth = watchDial.getWidth();
            thumbnailHeight = watchDial.getHeight();
        } else {
            photoWidth = resolutionBean.getPhotoWidth();
            photoHeight = resolutionBean.getPhotoHeight();
            thumbnailWidth = resolutionBean.getThumbnailWidth();
            thumbnailHeight = resolutionBean.getThumbnailHeight();
        }
        // The list is built before any transfer listener is registered, so the grid exists before
        // the first callback can arrive.
        albums = mPresenter.loadAlbumList();
        refreshAlbumList();
        // Three listeners are registered, and each holds the activity weakly. The file-start and
        // single-file listeners are also kept in fields of this activity.
        FilePushManager.getInstance().init6(getApplicationContext());
        FilePushManager.getInstance().setOnTransferListener(new TransferListener(this));
        fileStartListener = new FileStartToTransferListener(this);
        FilePushManager.getInstance().setOnFileStartToTransferListener(fileStartListener);
        singleFileListener = new SingleFileTransferListener(this);
        FilePushManager.getInstance().setOnSingleFileTransferListener(singleFileListener);
    }

    @Override
    public AddPhotoPresenter createPresenter() {
        return new AddPhotoPresenter(this);
    }

    @Override
    public void initView() {
        mBinding.titleBar.initTitle(this, R.string.photo_album, true);
        // Tapping the title text is the send action. It needs an authenticated connection and at
        // least one checked photo.
        mBinding.titleBar.setOnTitleTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBleConnected()) {
                    RDToast.showHintRes(R.string.not_connected);
                    return;
                }
                pendingAlbums = getSelectedAlbums();
                if (pendingAlbums == null || pendingAlbums.isEmpty()) {
                    return;
                }
                // The dialog is shown first and the presenter step is posted to the handler, so it
                // runs on a later loop pass while the dialog is already visible.
                showSyncDialog();
                eBookHandler.sendEmptyMessage(MSG_SYNC_SHOW);
            }
        });
        mBinding.addDeleteLayout.setOnAddListener(new LayoutAddDelete.OnAddListener() {
            @Override
            public void onAdd() {
                if (getPermissionHelper().checkPermission()) {
                    // The crop size is the photo size, and whether the dial shape equals 1 is
                    // passed as the crop flag; this activity receives the result through
                    // onImageResult.
                    PictureSelectorUtils.getInstance().pickFromAlbumWithCrop(AddPhotoActivity.this, photoWidth, photoHeight, watchDial.getShape() == 1, AddPhotoActivity.this);
                } else {
                    getPermissionHelper().requestPermission(new PermissionListener() {
                        @Override
                        public void onPermissionResult(RDPermissionEnum permissionEnum, boolean isAllGranted) {
                            if (isAllGranted) {
                                PictureSelectorUtils.getInstance().pickFromAlbumWithCrop(AddPhotoActivity.this, photoWidth, photoHeight, watchDial.getShape() == 1, AddPhotoActivity.this);
                            }
                        }
                    });
                }
            }
        });
        mBinding.addDeleteLayout.setOnDeleteListener(new LayoutAddDelete.OnDeleteListener() {
            @Override
            public void onDelete() {
                showDeleteDialog();
            }
        });
        mBinding.addDeleteLayout.setAddText(R.string.add_photo);
        mBinding.addDeleteLayout.setDeleteText(R.string.delete_photo);
        initSyncDialog();
        eBookHandler = new AddEBookHandler(this);
        // Overwrites watchDial with the value from the BLE SP utilities.
        watchDial = getBleSpUtils().getWatchDial();
    }

    @Override
    public void showPhotoAlbums(List<PhotoAlbumBean> sendQueueAlbums) {
        pendingAlbums = sendQueueAlbums;
        // Resets the per-file tracker so the first progress callback announces file 0.
        currentIndex = -1;
        // Opens a multi-file session with the queue size and the estimate from calcTotalSize; the
        // device's answer arrives at FileStartToTransferListener.
        FilePushManager.getInstance().startToTransferMultiFile(RDFileTransferContants.TRANSFER_TYPE, RDFileTransferContants.FILE_TYPE, sendQueueAlbums.size(), calcTotalSize(sendQueueAlbums));

    }

    @Override
    public void onImageResult(byte[] photo) {
        // Decoding, scaling and file writes run on the IO thread, and only addPhoto is posted back
        // to the UI thread because it touches the list and the views.
        RxUtils.doOnIo(new RxCallback() {
            @Override
            public void doInBackground() {
                // A failed decode returns without adding anything or showing a message.
                Bitmap bitmap = ImageUtils.decodeSampledBytes(photo, photoWidth, photoHeight);
                if (bitmap == null) {
                    return;
                }
                bitmap = ImageUtils.resizeBitmapSync(bitmap, photoWidth, photoHeight);
                File dir = FileUtils.getPhotoAlbumDir(AddPhotoActivity.this);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                long time = System.currentTimeMillis();
                String picFileName = time + ".jpg";
                // Both files share one millisecond-based base name: the photo gets ".jpg" and the
                // thumbnail ".res". Any existing file with either name is deleted before writing.
                String thumbFileName = time + ".res";
                File file = new File(dir, picFileName);
                if (file.exists()) {
                    file.delete();
                }
                ImageUtils.saveBitmapWithFormat(bitmap, dir.getPath(), picFileName, false, Bitmap.CompressFormat.JPEG);
                File thumbnailFile = new File(dir, thumbFileName);
                if (thumbnailFile.exists()) {
                    thumbnailFile.delete();
                }
                // The thumbnail is scaled down from the already resized photo bitmap and is saved
                // as a bitmap file, not as JPEG.
                bitmap = ImageUtils.resizeBitmapSync(bitmap, thumbnailWidth, thumbnailHeight);
                ImageUtils.saveBmp(bitmap, dir.getPath(), thumbFileName, false);
                bitmap.recycle();
                // When getBleBase() reports this device type, the thumbnail goes through
                // JLWatchPush.convertPhoto, and only a successful conversion adds the photo. A
                // conversion error just logs, so nothing is added.
                if (getChangesDeviceEvent3().getBleBase().isJieLiDevice()) {
                    LogUtils.logDebug(TAG + " convertPhoto");
                    JLWatchPush.convertPhoto(thumbnailFile.getAbsolutePath(), new JLBmpConvertListener() {
                        @Override
                        public void onComplete(String outPath) {
                            // The converted output is renamed to the ".res" thumbnail name before
                            // it is stored.
                            outPath = FileUtils.renameFile(outPath, thumbFileName);
                            String finalOutPath = outPath;
                            runOnUiThread(() -> {
                                addPhoto(file.getAbsolutePath(), finalOutPath);
                                LogUtils.logDebug(TAG + " outPath");
                            });
                        }

                        @Override
                        public void onError() {
                            LogUtils.logDebug(TAG + " onError");
                        }
                    });
                    return;
                }
                // Other devices store the saved thumbnail path directly.
                runOnUiThread(() -> addPhoto(file.getAbsolutePath(), thumbnailFile.getAbsolutePath()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onCancel() {
    }

    /**
     * Progress state for the sync dialog. currentIndex -1 means no file has been announced yet in
     * the current session.
     */
    public String progressText = "";
    public String currentTitle = "";
    public int progressPercent = 0;
    public int currentIndex = -1;

    /**
     * Holds the activity weakly and drops messages once it is gone; each handled code maps to one
     * activity action.
     */
    public class AddEBookHandler extends Handler {
        public WeakReference<AddPhotoActivity> activityRef;

        public AddEBookHandler(AddPhotoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            int what = msg.what;
            if (what == MSG_READ_EBOOK) {
                activity.requestMusicFiles();
            } else if (what == MSG_DELETE_EBOOK) {
                String fileName = (String) msg.obj;
                LogUtils.logDebug("deleteMusic name:" + fileName);
                activity.deleteMusicFile(fileName);
            } else if (what == MSG_SYNC_FAIL) {
                RDToast.showText(getResources().getString(R.string.transfer_fail));
            } else if (what == MSG_SYNC_SHOW) {
                // Starts the send through the presenter with the queue taken from the checked
                // photos.
                mPresenter.showPhotos(pendingAlbums);
            }
        }
    }

    /**
     * Static and weakly referencing, so the FilePushManager singleton does not hold on to the
     * activity. Each callback is dropped once the activity is gone.
     */
    public static class TransferListener implements FilePushManager.OnTransferListener {
        public WeakReference<AddPhotoActivity> activityRef;

        public TransferListener(AddPhotoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTransferAborted() {

        }

        @Override
        public void onTransferProgress(int status, long curSize, long totalSize, int packetLast, int packetSize) {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.updateTransferProgress(status, curSize, totalSize, packetLast, packetSize);
        }

        @Override
        public void onTransferCancelled() {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onTransferCancel();
        }

        @Override
        public void onTransferFail() {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleTransferFail();
        }

        @Override
        public void onTransferSuccess() {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleTransferSuccess();
        }
    }

    /**
     * The first listing goes to onMusicFilesLoaded, and later added listings go to
     * handleMusicFilesResult, which also handles the empty case.
     */
    public static class MusicFileListener implements FileReadManager.OnReadMusicFileListener {

        public WeakReference<AddPhotoActivity> activityRef;

        public MusicFileListener(AddPhotoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onMusicFilesRead(List<String> names) {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onMusicFilesLoaded(names);
        }

        @Override
        public void onMusicFilesAdded(List<String> list) {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleMusicFilesResult(list);
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        // The latest event comes from the DeviceEventCenter singleton on every call rather than
        // being cached here.
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for FILE_SELECTOR_CODE has its Uri resolved to a path.
        if ((requestCode == FILE_SELECTOR_CODE) && (resultCode == RESULT_OK)) {
            SysFileUtils.getPathFromUri(this, data.getData());
        }
    }

    /**
     * Registered with FilePushManager in initData and also kept in singleFileListener.
     */
    public static class SingleFileTransferListener implements OnSingleFileTransferListener {

        public WeakReference<AddPhotoActivity> activityRef;

        public SingleFileTransferListener(AddPhotoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSingleFileTransfer(int status) {
            AddPhotoActivity activity = activityRef.get();
        }
    }

    public FileStartToTransferListener fileStartListener;

    /**
     * Files are pushed only after the watch agrees to the session opened in showPhotoAlbums. A
     * rejection is only logged with its status, and the sync dialog stays open.
     */
    public static class FileStartToTransferListener implements OnFileStartToTransferListener {

        public WeakReference<AddPhotoActivity> activityRef;

        public FileStartToTransferListener(AddPhotoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAgreeTransfer(int status) {
            AddPhotoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.pushEBooks();
        }

        @Override
        public void onRejectTransfer(int status) {
            LogUtils.logDebug(TAG + "[onRejectTransfer] protocal:" + status);
        }
    }

    public SingleFileTransferListener singleFileListener;
}
