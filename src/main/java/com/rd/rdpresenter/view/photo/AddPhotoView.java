/*
 * Receives a list of PhotoAlbumBean entries, one per photo album to show.
 */
package com.rd.rdpresenter.view.photo;

import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface AddPhotoView extends BaseView {

    void showPhotoAlbums(List<PhotoAlbumBean> photoAlbumBeans);
}
