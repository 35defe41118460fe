/*
 * Builds the phone's song list for a LocalMusicView and passes music state and play commands to
 * the watch through RDNordicSendUtils. loadLocalMusic runs in the background through RxUtils. It
 * queries the system music index, appends songs found in the app's Music directory through
 * mergeMusicList, flags each song that haveAddedWatch finds in the saved watch list, and hands the
 * result to view.showMusicList. loadWatchMusic shows the saved watch list as it is.
 */
package com.rd.rdpresenter.presenter.music;

import android.content.Context;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.utils.MusicUtils;
import com.rd.rdpresenter.view.music.LocalMusicView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicPresenter extends BasePresenter<LocalMusicView,LocalMusicPresenter> {
    public LocalMusicPresenter(LocalMusicView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 检测音乐状态
     */
    public void checkMusicState(){
        RDNordicSendUtils.checkMusicState();
    }

    /**
     * 控制音乐播放
     */
    public void controlMusicPlay(int type, int totalSize, int currentSize){
        RDNordicSendUtils.controlMusicPlay(type,totalSize,currentSize);
    }

    /**
     * 把 otherList 中标题和路径都不重复的歌曲追加到 musicList
     */
    public final List<MusicBean> mergeMusicList(List<MusicBean> musicList, List<MusicBean> otherList) {
        // A null or empty otherList returns musicList unchanged. Otherwise musicList is iterated,
        // so it must be non-null.
        if (otherList != null && !otherList.isEmpty()) {
            List<MusicBean> newList = new ArrayList<>();
            for (MusicBean bean : otherList) {
                boolean exists = false;
                // A song is skipped only when both its title and its path match an entry already
                // in musicList, so the same title at another path is still appended. Candidates go
                // into newList rather than straight into musicList, so entries repeated within
                // otherList are not checked against each other and are all kept.
                for (MusicBean existing : musicList) {
                    if (TextUtils.equals(bean.getTitle(), existing.getTitle())
                            && TextUtils.equals(bean.getPath(), existing.getPath())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    newList.add(bean);
                }
            }
            if (!newList.isEmpty()) {
                // The merge works in place: the returned list is the same object that was passed
                // as musicList.
                musicList.addAll(newList);
            }
        }
        return musicList;
    }

    /**
     * 加载本地音乐，并标记已添加到手表的歌曲
     */
    public void loadLocalMusic(Context context) {
        RxUtils.execute(new RxCallbackWithData<List<MusicBean>>() {
            @Override
            public List<MusicBean> doInBackground(String s) {
                List<MusicBean> systemList = MusicUtils.queryLocalMusic(context);
                List<MusicBean> dirList = MusicUtils.scanMusicDir(context, FileUtils.getRootDir(context) + "/Music");
                // systemList is the merge target, so the songs found in the directory are appended
                // after the system-indexed ones.
                List<MusicBean> musicList = mergeMusicList(systemList, dirList);
                List<MusicBean> watchList = BleSpUtils.getInstance().getWatchMucicList();
                int size = musicList.size();
                // Marking compares titles only. For example, two local files titled "Rain" at
                // different paths are both flagged if the watch list holds "Rain".
                for (int i = 0; i < size; i++) {
                    if (haveAddedWatch(musicList.get(i), watchList)) {
                        musicList.get(i).setWatchMusic(true);
                    }
                }
                return musicList;
            }

            @Override
            public void onComplete(List<MusicBean> list) {
                // Receives whatever doInBackground returned and shows it without further
                // filtering.
                view.showMusicList(list);
            }
        }, "");
    }

    /**
     * 加载已添加到手表的音乐
     */
    public void loadWatchMusic(Context context) {
        RxUtils.execute(new RxCallbackWithData<List<MusicBean>>() {
            @Override
            public List<MusicBean> doInBackground(String s) {
                return BleSpUtils.getInstance().getWatchMucicList();
            }

            @Override
            public void onComplete(List<MusicBean> list) {
                view.showMusicList(list);
            }
        }, "");
    }

    /**
     * 判断歌曲是否已添加到手表，手表端标题以 "..." 结尾时按前缀匹配
     */
    public final boolean haveAddedWatch(MusicBean bean, List<MusicBean> watchList) {
        // A null or empty watch list means nothing has been added yet, so the result is false.
        if (watchList != null && watchList.size() != 0) {
            int size = watchList.size();
            for (int i = 0; i < size; i++) {
                // An exact title match returns at once; the "..." prefix rule is only tried after
                // it.
                if (TextUtils.equals(bean.getTitle(), watchList.get(i).getTitle())) {
                    return true;
                }
                String title = watchList.get(i).getTitle();
                LogUtils.logDebug("haveAddedWatch title:" + title);
                // Treats a watch title ending in "..." as truncated and matches by prefix. For
                // example, "Summer Nig..." drops its last 3 characters to give "Summer Nig", which
                // matches a local title "Summer Nights". A null local title never matches by
                // prefix.
                if (title.endsWith("...")) {
                    LogUtils.logDebug("haveAddedWatch endsWith ... true");
                    String prefix = title.substring(0, title.length() - 3);
                    if (bean.getTitle() != null && bean.getTitle().startsWith(prefix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
