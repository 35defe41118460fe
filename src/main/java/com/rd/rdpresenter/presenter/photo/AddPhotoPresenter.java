/*
 * Prepares the list of albums the app has added, marks which ones already exist on the watch, and
 * hands a list to the AddPhotoView. loadAlbumList clears both selection and on-watch flags, then
 * sets the on-watch flag by comparing titles against the watch list from BleSpUtils through
 * isAlreadyAdded. showPhotos delivers a list to the view through RxUtils.
 */
package com.rd.rdpresenter.presenter.photo;

import android.text.TextUtils;

import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.photo.AddPhotoView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.List;

public class AddPhotoPresenter extends BasePresenter<AddPhotoView,AddPhotoPresenter> {

    public AddPhotoPresenter(AddPhotoView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public List<PhotoAlbumBean> loadAlbumList() {
        List<PhotoAlbumBean> albumList = view.getBleSpUtils().getAppAddedPhotoList();
        // Flags are cleared first so state left from an earlier load cannot survive; only albums
        // matched below get isWatchPhoto set again.
        for (PhotoAlbumBean ebookInfo : albumList) {
            if (ebookInfo.isChecked()) {
                ebookInfo.setChecked(false);
            }
            if (ebookInfo.isWatchPhoto()) {
                ebookInfo.setWatchPhoto(false);
            }
        }
        //获取手表上的相册
        List<PhotoAlbumBean> watchEBooks = BleSpUtils.getInstance().getWatchPhotoList();
        LogUtils.logDebug("[getAppAddedEBookList] watchEBooks size:" + watchEBooks.size());
        for (int i = 0; i < albumList.size(); i++) {
            boolean add = isAlreadyAdded(albumList.get(i), watchEBooks);
            if (add) {
                albumList.get(i).setWatchPhoto(true);
            }
        }
        return albumList;
    }

    /**
     * Matches by title: an exact match counts, and a watch title ending in "..." is taken as
     * truncated, so "Summer trip..." becomes "Summer trip" and matches an album titled "Summer
     * trip album" by prefix. A null or empty watch list yields false.
     */
    public final boolean isAlreadyAdded(PhotoAlbumBean photoAlbumBean, List<PhotoAlbumBean> watchPhotoList) {
        if (watchPhotoList != null && watchPhotoList.size() != 0) {
            for (int i = 0; i < watchPhotoList.size(); i++) {
                if (TextUtils.equals(photoAlbumBean.getTitle(), watchPhotoList.get(i).getTitle())) {
                    return true;
                }
                String titleStr = watchPhotoList.get(i).getTitle();
                LogUtils.logDebug("haveAddedWatch title:" + titleStr);
                if (titleStr.endsWith("...")) {
                    LogUtils.logDebug("haveAddedWatch endsWith ... true");
                    titleStr = titleStr.substring(0, titleStr.length() - 3);
                    if (photoAlbumBean.getTitle().startsWith(titleStr)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void showPhotos(List<PhotoAlbumBean> albumList) {
        RxUtils.execute(new RxCallbackWithData<List<PhotoAlbumBean>>() {
            @Override
            public List<PhotoAlbumBean> doInBackground(String tag) {
                return albumList;
            }

            @Override
            public void onComplete(List<PhotoAlbumBean> data) {
                if (view != null) {
                    view.showPhotoAlbums(data);
                }
            }
        }, "");
    }
}
