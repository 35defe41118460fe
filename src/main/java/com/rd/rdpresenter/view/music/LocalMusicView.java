/*
 * Callback contract that receives a list of local MusicBean entries to display.
 */
package com.rd.rdpresenter.view.music;

import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface LocalMusicView extends BaseView {

    void showMusicList(List<MusicBean> localMusicList);
}
