/*
 * initView reads the watch's photo size, and only when that size is known does it set up the
 * adapter, the listeners and FilePushManager. Otherwise adapter stays null, and initData checks
 * for that. Picking a photo goes through PictureSelectorUtils: the cropped bytes arrive in
 * onImageResult, which writes a PNG, appends it to the stored app-added list and reloads. Pushing
 * sends the checked photos to the presenter. showPhotoAlbums keeps the batch in pushing and hands
 * their paths to FilePushManager. The transfer and space callbacks each move to the UI thread to
 * close the loading dialog. Only onTransferSuccess records the batch as being on the watch.
 */
package com.rd.tengfei.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.baeslibrary.pictureselector.ImagePathCallback;
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.bean.PhotoAlbumResolutionBean;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdnordic.platform.jieli.FilePushManager;
import com.rd.rdpresenter.presenter.photo.AddPhotoPresenter;
import com.rd.rdpresenter.view.photo.AddPhotoView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.adapter.photo.PhotoAppAddedAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAddPhotoBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.EBookPushEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The watch's photo album: a picture picked on the phone is cropped to the watch's photo size and
 * kept in the app's list; the checked photos are pushed to the watch's storage through
 * FilePushManager and then marked as on the watch.
 */
public class AddPhotoActivity1 extends BasePresenterActivity<AddPhotoPresenter, ActivityAddPhotoBinding>
        implements AddPhotoView, ImagePathCallback, FilePushManager.OnTransferListener, FilePushManager.OnSpaceListener {
    private PhotoAppAddedAdapter adapter;
    /**
     * The batch most recently handed to FilePushManager, replaced on each push. onTransferSuccess
     * appends it to the stored watch list.
     */
    private List<PhotoAlbumBean> pushing;
    /**
     * The crop size is also passed to the adapter. It comes from the album resolution when the
     * watch reported one, and from the dial size otherwise.
     */
    private int photoWidth;
    private int photoHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The image handler is registered for the whole life of the activity and removed again in
        // onDestroy.
        PictureSelectorUtils.getInstance().addImageHandle(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityAddPhotoBinding createBinding() {
        return ActivityAddPhotoBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AddPhotoPresenter createPresenter() {
        return new AddPhotoPresenter(this);
    }

    @Override
    public void initView() {
        PhotoAlbumResolutionBean resolution = getBleSpUtils().getPhotoAlbum();
        WatchDialBean watchDial = getBleSpUtils().getWatchDial();
        // The dial size is the fallback. With no album resolution and a 240 × 280 dial, photos are
        // cropped to 240 × 280.
        photoWidth = resolution != null ? resolution.getPhotoWidth() : watchDial.getWidth();
        photoHeight = resolution != null ? resolution.getPhotoHeight() : watchDial.getHeight();
        // Returning here leaves adapter null and sets no listeners, which is why initData returns
        // early.
        if (photoWidth <= 0 || photoHeight <= 0) { // the watch has not told its photo size yet (its sync)
            showResMessage(R.string.sync_datas, true);
            return;
        }
        binding.titleBarItem.initTitle(this, R.string.photo_album, true);
        binding.titleBarItem.setRightText(R.string.add_photo);
        binding.titleBarItem.setOnTitleTextClickListener(v -> PictureSelectorUtils.getInstance()
                .pickImageAndCrop(this, photoWidth, photoHeight, watchDial.getShape() == 1, this));
        binding.layoutAddDelete.setAddText(R.string.push_to_watch);
        binding.layoutAddDelete.setDeleteText(R.string.delete_photo);
        binding.layoutAddDelete.setOnAddListener(() -> {
            List<PhotoAlbumBean> checked = adapter.getCheckedPhotos();
            // With nothing checked, a tap does nothing, and no loading dialog is shown that would
            // never be closed.
            if (!checked.isEmpty()) {
                showLoading();
                presenter.showPhotos(checked);
            }
        });
        binding.layoutAddDelete.setOnDeleteListener(() -> {
            // The checked items are removed from the adapter, the rest is written back as the
            // stored app-added list, and the empty state is refreshed.
            adapter.removeCheckedItems();
            getBleSpUtils().saveAppAddedPhotoList(adapter.getData());
            showList();
        });
        adapter = new PhotoAppAddedAdapter(this, new ArrayList<>(), photoWidth, photoHeight);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        // FilePushManager is a shared instance. Its transfer listener is cleared in onDestroy so
        // it does not call back into a destroyed activity.
        FilePushManager.getInstance().init(this);
        FilePushManager.getInstance().setOnTransferListener(this);
    }

    @Override
    public void initData() {
        if (adapter == null) return;
        // The whole list is reloaded from the presenter each time. onImageResult and
        // onTransferSuccess both call this method to refresh.
        adapter.setData(presenter.loadAlbumList());
        showList();
    }

    private void showList() {
        // The empty-state view and the grid are shown one at a time.
        boolean empty = adapter.getData().isEmpty();
        binding.clNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImageResult(byte[] photo) {
        File dir = FileUtils.getPhotoAlbumDir(this);
        dir.mkdirs();
        // The millisecond timestamp plus ".png" serves as both the stored name and the title.
        String name = System.currentTimeMillis() + ".png";
        File file = new File(dir, name);
        // try-with-resources closes the stream. If the write fails, a transfer-fail tip is shown
        // and nothing is added to the list.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        } catch (IOException e) {
            showResTip(R.string.transfer_fail);
            return;
        }
        PhotoAlbumBean bean = new PhotoAlbumBean();
        bean.setName(name);
        bean.setTitle(name);
        bean.setSrcPath(file.getPath());
        bean.setPath(file.getPath());
        bean.setThumbnailPath(file.getPath());
        // The photo is appended to a new list built from the stored one, and the whole list is
        // saved before initData re-reads it.
        List<PhotoAlbumBean> photos = new ArrayList<>(getBleSpUtils().getAppAddedPhotoList());
        photos.add(bean);
        getBleSpUtils().saveAppAddedPhotoList(photos);
        initData();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void showPhotoAlbums(List<PhotoAlbumBean> photoAlbumBeans) {
        pushing = photoAlbumBeans;
        List<String> paths = new ArrayList<>();
        for (PhotoAlbumBean bean : photoAlbumBeans) {
            paths.add(bean.getPath());
        }
        // The paths come from each bean's getPath, in list order. The activity is passed as the
        // space listener, so a space shortage or a failed space check arrives in its own
        // callbacks.
        FilePushManager.getInstance().push(paths, this);
    }

    @Override
    public void onTransferSuccess() {
        // Runs on the UI thread because it touches the adapter and the loading dialog.
        runOnUiThread(() -> {
            List<PhotoAlbumBean> watchPhotos = new ArrayList<>(getBleSpUtils().getWatchPhotoList());
            watchPhotos.addAll(pushing);
            getBleSpUtils().saveWatchPhotoList(watchPhotos);
            // The app-added list is saved as the adapter holds it.
            getBleSpUtils().saveAppAddedPhotoList(adapter.getData());
            dismissLoading();
            // Tells any listener for EBookPushEvent that a push succeeded, then reloads the list.
            EventDispatcher.getInstance().post(new EBookPushEvent(true));
            initData();
        });
    }

    @Override
    public void onTransferFail() {
        runOnUiThread(() -> {
            dismissLoading();
            showResTip(R.string.transfer_fail);
        });
    }

    @Override
    public void onTransferAborted() {
        // An aborted transfer is handled like a failed one.
        onTransferFail();
    }

    @Override
    public void onTransferCancelled() {
        // A cancelled transfer only closes the loading dialog, with no tip.
        runOnUiThread(() -> {
            dismissLoading();
        });
    }

    @Override
    public void onTransferProgress(int progress, long transferedSize, long totalSize, int currentNum, int totalNum) {
    }

    @Override
    public void onInsufficientSpace(long remainingSpace) {
        // remainingSpace is not used; the user only sees a tip that the device lacks space.
        runOnUiThread(() -> {
            dismissLoading();
            showResTip(R.string.device_space_no_enough);
        });
    }

    @Override
    public void onSpaceCheckFailed() {
        // A space check that cannot be completed is handled as a failed transfer.
        onTransferFail();
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before super.onDestroy, matching the init in initView.
        FilePushManager.getInstance().setOnTransferListener(null);
        PictureSelectorUtils.getInstance().removeImageHandle(this);
        super.onDestroy();
    }
}
