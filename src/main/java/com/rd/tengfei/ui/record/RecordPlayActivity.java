/*
 * initData uses the "position" extra to get the recording's name from the stored record list. A
 * file already in the record directory plays at once. Otherwise FileDownloadManager downloads it
 * by that position. Its progress goes to the play progress bar, and onSuccess notes the recording
 * as downloaded, posts a RecordDownloadEvent, then plays the saved path on the UI thread. There is
 * only one MediaPlayer: play releases any earlier one, and onDestroy clears the callback, stops
 * the download and releases the player.
 */
package com.rd.tengfei.ui.record;

import android.media.MediaPlayer;
import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.RecordBean;
import com.rd.rdnordic.platform.jieli.FileDownloadManager;
import com.rd.rdpresenter.presenter.record.RecordPlayPresenter;
import com.rd.rdpresenter.view.record.RecordPlayView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityRecordPlayBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.RecordDownloadEvent;

import java.io.File;
import java.util.List;

/**
 * Plays one recording of the watch: the "position" extra is its index in the list the record
 * screen saved. A file not yet on the phone is first downloaded through FileDownloadManager.
 */
public class RecordPlayActivity extends BasePresenterActivity<RecordPlayPresenter, ActivityRecordPlayBinding>
        implements RecordPlayView, FileDownloadManager.OnDownloadCallback {

    /**
     * Null when nothing is loaded or after a failed play; togglePlay does nothing then.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set in initData. onSuccess relies on it to record which recording was downloaded.
     */
    public String recordName;

    @Override
    public ActivityRecordPlayBinding createBinding() {
        return ActivityRecordPlayBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public RecordPlayPresenter createPresenter() {
        return new RecordPlayPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.recording_title, true);
        binding.ivPlay.setOnClickListener(v -> togglePlay());
    }

    @Override
    public void initData() {
        int position = getIntent().getIntExtra("position", -1);
        List<RecordBean> list = getBleSpUtils().getRecordList();
        // An invalid position leaves the screen blank, with nothing played or downloaded.
        if (position < 0 || position >= list.size()) {
            return;
        }
        recordName = list.get(position).getName();
        binding.tvName.setText(recordName);
        // A local copy is looked up by the recording's name in the app's record directory.
        File file = new File(FileUtils.getRecordDir(this), recordName);
        if (file.exists()) {
            play(file.getPath());
            return;
        }
        FileDownloadManager.getInstance().init(this);
        FileDownloadManager.getInstance().setOnDownloadCallback(this);
        // The download is addressed by list position, not by name.
        FileDownloadManager.getInstance().startDownloadFile(position);
    }

    public void play(String path) {
        // Releases any earlier player so that only one exists at a time.
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // prepare blocks until the file is ready, so the duration read next is valid.
            mediaPlayer.prepare();
            binding.playProgressBar.setMax(mediaPlayer.getDuration());
            binding.tvDuration.setText(formatTime(mediaPlayer.getDuration()));
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtils.warn("RecordPlayActivity play " + e);
            releasePlayer();
        }
    }

    public void togglePlay() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public static String formatTime(int ms) {
        // Minutes are not capped at 59, and Locale.ENGLISH keeps the digits ASCII. For example,
        // 125000 ms gives "02:05" and 3725000 ms gives "62:05".
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Override
    public void onSuccess(String savePath) {
        // The downloaded list stores an entry holding only the name.
        RecordBean bean = new RecordBean();
        bean.setName(recordName);
        List<RecordBean> downloaded = getBleSpUtils().getDownloadedRecords();
        downloaded.add(bean);
        getBleSpUtils().setDownloadedRecords(downloaded);
        // Listeners get true here and false from onError.
        EventDispatcher.getInstance().post(new RecordDownloadEvent(true));
        runOnUiThread(() -> play(savePath));
    }

    @Override
    public void onError() {
        // On error only the event is posted; nothing plays and no message is shown here.
        EventDispatcher.getInstance().post(new RecordDownloadEvent(false));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(int progress) {
        // Download progress is shown on the same bar that later shows playback length.
        runOnUiThread(() -> binding.playProgressBar.setProgress(progress));
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The callback is cleared before the download is stopped, then the player is released.
        FileDownloadManager.getInstance().setOnDownloadCallback(null);
        FileDownloadManager.getInstance().stopDownload();
        releasePlayer();
        super.onDestroy();
    }
}
