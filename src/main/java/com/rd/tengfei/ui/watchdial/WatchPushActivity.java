/*
 * Runs one dial push from start to finish and then closes. The view model is fetched before the
 * views and the LiveData observers are set up. Only then does initData decode the two extras, show
 * the preview and call downloadAndPush. The handle's callbacks come back as LiveData: a finished
 * download triggers a second downloadAndPush, progress moves the bar, and success or failure shows
 * a toast and finishes. The observers read watchPushData, which initData sets before the first
 * call.
 */
package com.rd.tengfei.ui.watchdial;

import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdnordic.utils.PushErr;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityWatchPushBinding;
import com.rd.tengfei.ui.base.BaseModelFragmentActivity;

/**
 * Pushes the dial that {@link DialUtils} hands over (EXTRA_DIAL_DATA, EXTRA_WATCH_DIAL_DATA, both as
 * JSON) at once, with its progress: downloaded first when not cached, then sent by the watch's
 * platform through {@link WatchDialDetailViewModel}'s handle.
 */
public class WatchPushActivity extends BaseModelFragmentActivity<ActivityWatchPushBinding> {
    private final Gson gson = new Gson();
    private WatchDialDetailViewModel viewModel;
    private DialData dialData;
    private WatchPushData watchPushData;

    @Override
    public ActivityWatchPushBinding inflateBinding() {
        return ActivityWatchPushBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initBeforeCreate() {
        // Fetched here so the field is set before initEvents and initData use it; the model's
        // onCleared releases the handle once the activity is finished.
        viewModel = new ViewModelProvider(this).get(WatchDialDetailViewModel.class);
    }

    @Override
    public void initViews() {
        getBinding().titleBarItem.initialize(this, R.string.push_to_watch, true);
        getBinding().textView5.setText(R.string.sync_music_tips);
        getBinding().watchProgressBar.setMax(100);
        getBinding().tvProgress.setText(getString(R.string.transfering) + "(0%)");
    }

    @Override
    public void initEvents() {
        // p is (total, progress): a total of 200 with progress 150 gives 75%, while 200 of 200
        // gives 100, capped to 99.
        viewModel.getPushProgressData().observe(this, p -> {
            // The bar stops at 99 until the watch confirms the dial.
            int progress = Math.min(99, (int) (p.getSecond() * 100f / p.getFirst()));
            getBinding().watchProgressBar.setProgress(progress);
            getBinding().tvProgress.setText(progress == 99 ? getString(R.string.device_dialface_processing)
                    : getString(R.string.transfering) + "(" + progress + "%)");
        });
        // The handle's download of a dial not cached yet is over: this second call pushes it.
        viewModel.getDownloadSuccessData().observe(this, i -> viewModel.getPresenter().downloadAndPush(watchPushData));
        viewModel.getPushSuccessData().observe(this, i -> {
            // The dial's id is saved with extraId, or with extra when extraId is empty.
            DialUtils.getInstance().saveCustomWatchImgPath(watchPushData.dialId,
                    TextUtils.isEmpty(watchPushData.extraId) ? watchPushData.extra : watchPushData.extraId);
            // Asks the watch for its dials again, so screens listening for its reply reload.
            viewModel.getDialInfo();
            getBinding().watchProgressBar.setProgress(100);
            RDToast.showSuccess(R.string.dialpush_success);
            finish();
        });
        viewModel.getPushFailData().observe(this, code -> {
            // Only these two PushErr codes give the no-space message; any other code gives the
            // general failure, and both close the screen.
            boolean noSpace = code == PushErr.ERR_FAT_TOO_BIG.getValue() || code == PushErr.ERR_SPACE_TO_UPDATE.getValue();
            RDToast.showError(noSpace ? R.string.device_space_no_enough : R.string.dialpush_fail);
            finish();
        });
    }

    @Override
    public void initData() {
        String dialJson = getIntent().getStringExtra("EXTRA_DIAL_DATA");
        String pushJson = getIntent().getStringExtra("EXTRA_WATCH_DIAL_DATA");
        dialData = gson.fromJson(dialJson, DialData.class);
        watchPushData = gson.fromJson(pushJson, WatchPushData.class);
        WatchDialBean dial = BleSpUtils.getInstance().getWatchDial();
        DialUtils.getInstance().adjustWatchLayoutByType(this, getBinding().rlWatchBg, getBinding().ivWatchDial, dial.getShape());
        // A non-empty extra replaces the dial's own image path in the preview.
        String image = TextUtils.isEmpty(watchPushData.extra) ? dialData.getImagePath() : watchPushData.extra;
        DialUtils.getInstance().showWatchImage(this, image, watchPushData.active, dial.getShape() == 1, getBinding().ivWatchDial);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // First call; when the dial still has to be downloaded, the download observer above makes
        // the second one.
        viewModel.getPresenter().downloadAndPush(watchPushData);
    }
}
