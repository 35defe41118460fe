/*
 * Drives the upgrade screen from presenter callbacks. initData resets the screen to the prepare
 * state and has the presenter read its parameters from the launching intent. The button starts the
 * download, download callbacks update the percent label, and onDownloadOver hands over to the
 * presenter, after which the DFU callbacks move the bar and end in a result. The finished flag is
 * written only by showEnd, and it turns the same button into a close button.
 */
package com.rd.tengfei.ui.firmware;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UPDATE_FINISHED_Event;
import com.rd.rdpresenter.presenter.device.RtkOtaPresenter;
import com.rd.rdpresenter.view.device.RtkOtaView;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityFirmwareUpgrade1Binding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

/**
 * Realtek firmware upgrade, opened by the Device tab with the versions and the download address
 * (NEW_FIRMWARE_VER_KEY, OLD_FIRMWARE_VER_KEY, FM_DOWNLOAD_PATH): the upgrade button downloads
 * the image and hands it to the Realtek DFU, whose progress is shown until the watch has it.
 */
public class RtkFirmwareUpdateActivity extends BasePresenterActivity<RtkOtaPresenter, ActivityFirmwareUpgrade1Binding>
        implements RtkOtaView {
    /**
     * True after success or when the watch already has the image, false after a failure, so the
     * next button tap either closes the screen or starts a new download.
     */
    public boolean finished = false;

    @Override
    public ActivityFirmwareUpgrade1Binding createBinding() {
        return ActivityFirmwareUpgrade1Binding.inflate(LayoutInflater.from(this));
    }

    @Override
    public RtkOtaPresenter createPresenter() {
        return new RtkOtaPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.firmware_upgrade, true);
        binding.progressbar.setMaxProgress(100);
        binding.btnUpgrade.setOnClickListener(v -> upgrade());
    }

    @Override
    public void initData() {
        showDfuPrepare();
        presenter.loadDownloadParams(getIntent());
    }

    /**
     * Checks in this order: close when finished, refuse with a toast while the presenter reports a
     * run, otherwise reset the display to 0% and start the download.
     */
    public void upgrade() {
        if (finished) {
            finish();
            return;
        }
        if (presenter.isRunning()) {
            RDToast.showToastRes(R.string.upgrading_alert);
            return;
        }
        showProgress(0);
        presenter.startDownload();
    }

    /**
     * Hides the button so it can't be tapped mid-run; for example, 42 sets the bar end to 42 and
     * the label to "42%".
     */
    public void showProgress(int percent) {
        binding.btnUpgrade.setVisibility(View.GONE);
        binding.tvUpgradeIng.setVisibility(View.VISIBLE);
        binding.tvUpgradeIng.setText(R.string.upgrading);
        binding.progressbar.setEndProgress(percent);
        binding.firmewareProgressTv.setText(percent + "%");
    }

    /**
     * Brings the button back; done picks its label, confirm when the next tap should close,
     * prepare_upgrade when it should retry.
     */
    public void showEnd(int textRes, boolean done) {
        finished = done;
        binding.tvUpgradeIng.setVisibility(View.VISIBLE);
        binding.tvUpgradeIng.setText(textRes);
        binding.btnUpgrade.setVisibility(View.VISIBLE);
        binding.btnUpgrade.setText(done ? R.string.confirm : R.string.prepare_upgrade);
    }

    @Override
    public void showDfuVersion(FirmwareInfoBean normalFirmwareInfo, FirmwareInfoBean watchFirmwareInfo) {
        binding.firmewareNewVersionTV.setText(getString(R.string.firmware_new_version, normalFirmwareInfo.getVersionName()));
        binding.firmewareNormalVersionTv.setText(getString(R.string.firmware_current_version, watchFirmwareInfo.getVersionName()));
    }

    @Override
    public void showDfuPrepare() {
        binding.btnUpgrade.setVisibility(View.VISIBLE);
        binding.btnUpgrade.setText(R.string.prepare_upgrade);
        binding.tvUpgradeIng.setVisibility(View.GONE);
    }

    @Override
    public void showDfuProgress(DfuProgressInfo info) {
        showProgress(info.getProgress());
    }

    @Override
    public void onDfuStarted() {
        // The watch already holds every image of the file: nothing is sent.
        showEnd(R.string.latest_version, true);
    }

    @Override
    public void onDfuFinished() {
        // Fills the bar to 100% whatever the last DFU progress was, then posts the finished event
        // to other listeners.
        showProgress(100);
        showEnd(R.string.upgrade_succeed, true);
        EventDispatcher.getInstance().post(new STATE_FIRMWARE_UPDATE_FINISHED_Event());
    }

    @Override
    public void onDfuPaused() {
        showEnd(R.string.upgrade_failed, false);
    }

    @Override
    public void onDfuFailed() {
        showEnd(R.string.upgrade_failed, false);
    }

    @Override
    public void updateDownloadProgress(long progress, long total) {
    }

    @Override
    public void updateDownloadPercent(int percent) {
        // Only the label moves during the download; the bar stays at the 0 set by upgrade until
        // DFU progress arrives.
        binding.firmewareProgressTv.setText(percent + "%");
    }

    @Override
    public void onDownloadError() {
        // Clears the running flag so that the retry tap passes the isRunning check in upgrade.
        presenter.setRunning(false);
        showEnd(R.string.upgrade_failed, false);
    }

    @Override
    public void onDownloadOver() {
        presenter.onDownloadSuccess();
    }
}
