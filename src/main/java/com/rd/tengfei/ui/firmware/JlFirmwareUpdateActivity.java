/*
 * initData shows the prepare state and lets the presenter read the versions from the start intent;
 * from then on the presenter drives the screen through the JlOtaView callbacks. The upgrade button
 * either starts the transfer directly or begins the two-step upgrade, whose second step is
 * triggered by the upgrade-mode event. Progress, failure and completion callbacks each switch the
 * button and status text.
 */
package com.rd.tengfei.ui.firmware;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UBOOT_Event;
import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UPDATE_FINISHED_Event;
import com.rd.rdpresenter.presenter.device.JlOtaPresenter;
import com.rd.rdpresenter.view.device.JlOtaView;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityFirmwareUpgradeBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * JieLi firmware upgrade, opened by the Device tab with the versions and the download address
 * (NEW_FIRMWARE_VER_KEY, OLD_FIRMWARE_VER_KEY, FM_DOWNLOAD_PATH). The upgrade button sends the
 * new version to the watch, which restarts into its upgrade mode; once it is back
 * (STATE_FIRMWARE_UBOOT_Event) the firmware is downloaded and sent.
 */
public class JlFirmwareUpdateActivity extends BasePresenterActivity<JlOtaPresenter, ActivityFirmwareUpgradeBinding>
        implements JlOtaView {
    /**
     * Set only in onUpdateComplete. From then on the button closes the screen and
     * STATE_FIRMWARE_UBOOT_Event no longer starts a transfer.
     */
    public boolean finished = false;

    @Override
    public ActivityFirmwareUpgradeBinding createBinding() {
        return ActivityFirmwareUpgradeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public JlOtaPresenter createPresenter() {
        return new JlOtaPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.firmware_upgrade, true);
        binding.ivFirmwareupdateNotice.setText(R.string.fota_alert);
        binding.progressbar.setMaxProgress(100);
        binding.btnUpgrade.setOnClickListener(v -> upgrade());
        addEvent(handler -> {
            handler.registerEventHandler(STATE_FIRMWARE_UBOOT_Event.class, event -> {
                // The watch is back in its upgrade mode: download and send the firmware.
                if (!finished) runOnUiThread(presenter::startJlOta2);
            });
            return null;
        });
    }

    @Override
    public void initData() {
        showOtaPrepare();
        presenter.handleStartIntent(getIntent());
    }

    public void upgrade() {
        // The checks run in order: a finished upgrade closes the screen, a running one only warns,
        // and a missing or unauthenticated connection stops before anything is sent.
        if (finished) {
            finish();
            return;
        }
        if (presenter.isUpgrading()) {
            RDToast.showToastRes(R.string.upgrading_alert);
            return;
        }
        ChangesDeviceEvent event = getChangesDeviceEvent3();
        if (event == null || !event.getBleStatus().isAuthenticated()) {
            RDToast.showToastRes(R.string.not_connected);
            return;
        }
        // A watch reported as an interrupted JieLi upgrade goes straight to startJlOta2, the same
        // call the upgrade-mode event makes; other watches start with startUpgrade2.
        if (event.getBleBase().isJieLiOtaInterruptDevice()) {
            presenter.startJlOta2();
        } else {
            presenter.startUpgrade2();
        }
        showUpgrading();
    }

    public void showUpgrading() {
        binding.btnUpgrade.setVisibility(View.GONE);
        binding.tvUpgradeIng.setVisibility(View.VISIBLE);
        binding.tvUpgradeIng.setText(R.string.upgrading);
    }

    @Override
    public void showOtaVersion(FirmwareInfoBean normalFirmwareInfo, FirmwareInfoBean watchFirmwareInfo) {
        // The presenter hands the new version first, then the watch's (null on an interrupted
        // watch).
        binding.firmewareNewVersionTV.setText(getString(R.string.firmware_new_version, normalFirmwareInfo.getVersionName()));
        binding.firmewareNormalVersionTv.setText(getString(R.string.firmware_current_version,
                watchFirmwareInfo == null ? "" : watchFirmwareInfo.getVersionName()));
    }

    @Override
    public void showOtaPrepare() {
        binding.btnUpgrade.setVisibility(View.VISIBLE);
        binding.btnUpgrade.setText(R.string.prepare_upgrade);
        binding.tvUpgradeIng.setVisibility(View.GONE);
    }

    @Override
    public void showOtaProgress(int code, int total) {
        // The total argument is used as the percent shown here.
        showProgress(total);
    }

    @Override
    public void showOtaStatus(int code, int total, int status) {
        // Resource files: the presenter hands the file index, its type and its percent.
        showProgress(status);
    }

    /**
     * The percent is expected in 0-100, matching the maximum set in initView, and both the bar and
     * the text take it.
     */
    public void showProgress(int percent) {
        showUpgrading();
        binding.progressbar.setEndProgress(percent);
        binding.firmewareProgressTv.setText(percent + "%");
    }

    @Override
    public void onOtaRetry() {
        showUpgrading();
    }

    @Override
    public void onOtaFailed() {
        // Called as the download starts: the old progress is cleared.
        showProgress(0);
    }

    @Override
    public void onUpdateComplete() {
        finished = true;
        // The bar is set to 100 whatever progress was last reported, and
        // STATE_FIRMWARE_UPDATE_FINISHED_Event is then posted through EventDispatcher.
        showProgress(100);
        binding.tvUpgradeIng.setText(R.string.upgrade_succeed);
        binding.btnUpgrade.setVisibility(View.VISIBLE);
        binding.btnUpgrade.setText(R.string.confirm);
        EventDispatcher.getInstance().post(new STATE_FIRMWARE_UPDATE_FINISHED_Event());
    }

    @Override
    public void onOtaPaused() {
        // The bar stays where it stopped, and the button returns to its prepare text so the user
        // can try again; upgrade then checks isUpgrading first.
        binding.tvUpgradeIng.setText(R.string.upgrade_failed);
        binding.btnUpgrade.setVisibility(View.VISIBLE);
        binding.btnUpgrade.setText(R.string.prepare_upgrade);
    }

    @Override
    public void onStartOTA() {
        showProgress(0);
    }

    @Override
    public void updateDownloadProgress(long progress, long total) {
    }

    @Override
    public void updateDownloadPercent(int percent) {
        // Download progress changes only the text; the bar keeps its value until transfer progress
        // arrives.
        showUpgrading();
        binding.firmewareProgressTv.setText(percent + "%");
    }

    @Override
    public void onDownloadError() {
        onOtaPaused();
    }

    @Override
    public void onDownloadOver() {
        // The downloaded firmware is handed back to the presenter so the upgrade can continue.
        presenter.onDownloadSuccess();
    }
}
