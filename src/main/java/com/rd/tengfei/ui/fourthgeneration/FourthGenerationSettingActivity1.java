/*
 * Drives the LTE settings screen for a connected Bluetooth device. From it the user picks an APN,
 * downloads a VoLTE configuration and runs a module firmware (FOTA) upgrade. initData asks the
 * presenter for FOTA info, and device events then arrive through handlers registered in initView.
 * Those handlers set the boolean flags that updateUpgradeView and the click listeners read. A
 * ready status arms pendingIdleUpdate, so the next FOTA event either queries APN status after a
 * manual refresh or registers apnParseListener to choose an APN from the list ApnManager loads for
 * the SIM's MCC and MNC. While VoLTE or firmware work runs, FotaHandler re-sends a sync command
 * every few seconds until a later result or onDestroy removes its pending message.
 */
package com.rd.tengfei.ui.fourthgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdbluetooth.bean.ImsiInfoBean;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.FourthGenerationFotaEvent;
import com.rd.rdbluetooth.event.FourthGenerationStatusEvent;
import com.rd.rdbluetooth.event.ImsiInfoEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdpresenter.manager.ApnManager;
import com.rd.rdpresenter.presenter.fourthgeneration.FourthGenerationPresenter;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdpresenter.view.FourthGeneration.FouthGenerationView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityFourthGenerationSettingBinding;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.PromptDialog1;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.service.EventManagerService;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.ApnSetEvent;

import java.lang.ref.WeakReference;
import java.util.List;

public class FourthGenerationSettingActivity1 extends BasePresenterActivity<FourthGenerationPresenter, ActivityFourthGenerationSettingBinding> implements FouthGenerationView {
    /**
     * Cached IMSI data, reread from getBleSpUtils before almost every use, so it reflects the last
     * stored value rather than one captured when the screen opened.
     */
    public ImsiInfoBean imsiInfo;
    public PromptDialog1 promptDialog;
    public PromptDialog1 importantPromptDialog;
    public SelectDialog selectDialog;
    private static final String TAG = "FourthGenerationSetting1";
    /**
     * Set by FourthGenerationStatusEvent: false for status 0 and true for any other status. Every
     * click target and updateUpgradeView check it first.
     */
    public boolean statusReady = false;
    /**
     * True once a selected APN is stored. It decides whether the VoLTE and FOTA rows look enabled.
     */
    public boolean apnReady = false;
    /**
     * Raised by a successful ApnSetEvent and consumed in onResume, so the view is redrawn when the
     * user returns to this screen.
     */
    public boolean apnSetPending = false;
    /**
     * Firmware upgrade in progress. It blocks APN and VoLTE taps and repeated FOTA taps, and on
     * ZhanRui modules it also blocks the back key.
     */
    public boolean upgrading = false;
    /**
     * VoLTE download in progress. Set by showApnSettings or a VoLTE-downloading event, and cleared
     * by the next idle FOTA event.
     */
    public boolean volteUpdating = false;
    public FotaHandler fotaHandler;
    public WaitDialog1 waitDialog;
    /**
     * Timeout in milliseconds for the wait dialog: 30000 ms is 30 seconds.
     */
    private static final int TIME_OUT_READ = 30000;
    /**
     * Marks that the refresh icon started the current query. handleIdleFota then sends an APN
     * status query instead of reloading the APN list.
     */
    public boolean refreshRequested = false;

    /**
     * Uses FunctionConfig's getMaxSize as the battery threshold, for example a limit of 30 with a
     * reading of 25 counts as low. When no battery event exists, the battery counts as not low.
     */
    private boolean isBatteryLow() {
        BatteryEvent event = EventManagerService.getInstance().getOrCreateBatteryEvent();
        return event != null && (event.getBattery() < FunctionConfig.getInstance().getMaxSize());
    }

    /**
     * Draws one of three states. If the module is not ready, everything is gray and labeled
     * not_set. If it is ready without an APN, only the APN row is active. If it is ready with an
     * APN, all rows are active and the carrier and versions are shown.
     */
    private void updateUpgradeView() {
        if (statusReady) {
            if (apnReady) {
                binding.tvApnName.setVisibility(View.VISIBLE);
                binding.tvVolteVersion.setVisibility(View.VISIBLE);
                binding.tvFotaVersion.setVisibility(View.VISIBLE);
                binding.tvApm.setTextColor(
                        getResources().getColor(R.color.color_333333)
                );
                binding.tvVolte.setTextColor(
                        getResources().getColor(R.color.color_333333)
                );
                binding.tvFota.setTextColor(
                        getResources().getColor(R.color.color_333333)
                );
                binding.tvDownload.setBackgroundResource(R.drawable.bg_download);
                binding.tvFotaUpgrage.setBackgroundResource(R.drawable.bg_download);
                // Every place in this class that sets apnReady to true first finds or saves a
                // selected APN, which this branch reads for the carrier name.
                ApnBean apnBean = getBleSpUtils().getApnSelected();
                binding.tvApnName.setText(apnBean.getCarrier());
                ImsiInfoBean imsiInfoBean = getBleSpUtils().getImsiInfo();
                // Without stored IMSI info the version labels keep whatever text they already had.
                if (imsiInfoBean != null) {
                    binding.tvVolteVersion.setText(getResources().getString(R.string.common_version)
                            + imsiInfoBean.getVolteVersion());
                    binding.tvFotaVersion.setText(getResources().getString(R.string.common_version)
                            + imsiInfoBean.getModuleVersion());
                }
            } else {
                binding.tvApnName.setVisibility(View.VISIBLE);
                binding.tvVolteVersion.setVisibility(View.GONE);
                binding.tvFotaVersion.setVisibility(View.GONE);
                binding.tvApm.setTextColor(
                        getResources().getColor(R.color.color_333333)
                );
                binding.tvVolte.setTextColor(
                        getResources().getColor(R.color.color_9c9c9c)
                );
                binding.tvFota.setTextColor(
                        getResources().getColor(R.color.color_9c9c9c)
                );
                // The download and upgrade buttons only change background here. Their click
                // listeners check statusReady, not apnReady.
                binding.tvDownload.setBackgroundResource(R.drawable.bg_cannot_set);
                binding.tvFotaUpgrage.setBackgroundResource(R.drawable.bg_cannot_set);
                binding.tvApnName.setText(getResources().getString(R.string.not_set));
            }
            binding.ivNext.setImageResource(R.mipmap.ic_right_arrow_black);
        } else {
            binding.tvApnName.setVisibility(View.GONE);
            binding.tvVolteVersion.setVisibility(View.GONE);
            binding.tvFotaVersion.setVisibility(View.GONE);
            binding.tvApm.setTextColor(
                    getResources().getColor(R.color.color_9c9c9c)
            );
            binding.tvVolte.setTextColor(
                    getResources().getColor(R.color.color_9c9c9c)
            );
            binding.tvFota.setTextColor(
                    getResources().getColor(R.color.color_9c9c9c)
            );
            binding.tvDownload.setBackgroundResource(R.drawable.bg_cannot_set);
            binding.tvFotaUpgrage.setBackgroundResource(R.drawable.bg_cannot_set);
            binding.tvApnName.setText(getResources().getString(R.string.not_set));
            binding.ivNext.setImageResource(R.mipmap.ic_right_arrow_gray);
            // Resets the FOTA button label so a progress or result text from earlier work does not
            // stay visible while the module is not ready.
            binding.tvFotaUpgrage.setText(getResources().getString(R.string.check_update));
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden. dismissPromptDialog and
     * dismissSelectDialog follow the same rule.
     */
    public final void dismissImportantPromptDialog() {
        if (importantPromptDialog != null && importantPromptDialog.isShowing()) {
            importantPromptDialog.dismiss();
        }
    }

    public final void dismissPromptDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ActivityFourthGenerationSettingBinding createBinding() {
        return ActivityFourthGenerationSettingBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * ZhanRui modules get no VoLTE row, so that row and its divider are hidden. The check uses
     * IMSI info already stored before this screen opened.
     */
    public final void hideUnsupportedViews() {
        imsiInfo = getBleSpUtils().getImsiInfo();
        if (imsiInfo != null && imsiInfo.isZhanRuiMoudle()) {
            binding.clVolte.setVisibility(View.GONE);
            binding.vDivider2.setVisibility(View.GONE);
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Registers four event handlers: module status, FOTA progress, IMSI arrival and APN set
        // result. Together they feed the flags above.
        addEvent(eventCenter -> {
            eventCenter.registerEventHandler(FourthGenerationStatusEvent.class, event -> {
                LogUtils.logDebug(TAG + " FourthGenerationStatusEvent status:" + event.getStatus());
                // 0:lte未初始化或无SIM卡
                if (event.getStatus() == 0) {
                    // On status 0 the wait dialog is closed and refreshRequested is cleared, so a
                    // later ready status does not take the refresh path in handleIdleFota.
                    RDToast.showWarning(R.string.lte_initializing_or_nosim);
                    dismissWaitDialog();
                    statusReady = false;
                    updateUpgradeView();
                    if (refreshRequested) {
                        refreshRequested = false;
                    }
                } else {
                    // A ready status arms pendingIdleUpdate, so the next FOTA event performs the
                    // one-time APN setup in handleIdleFota.
                    statusReady = true;
                    pendingIdleUpdate = true;
                    presenter.sendSyncCommand();
                }
            });

            eventCenter.registerEventHandler(FourthGenerationFotaEvent.class, event -> {
                LogUtils.logDebug(TAG + " FourthGenerationFotaEvent value:" + event.getValue());
                if (binding != null && binding.tvFotaUpgrage != null) {
                    // Runs before the state checks on every FOTA event, but it acts only once per
                    // ready status because it clears pendingIdleUpdate.
                    handleIdleFota();
                    if (event.isIdle()) {
                        // 空闲状态
                        binding.tvFotaUpgrage.setText(getResources().getString(R.string.check_update));
                        setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
                        binding.tvDownload.setText(getResources().getString(R.string.common_download));
                        // An idle module ends the polling loop started by earlier progress or
                        // VoLTE events.
                        removeFotaMessages();
                        upgrading = false;
                        // After a VoLTE download or a completed firmware upgrade, the idle event
                        // triggers one APN status query. Clearing both flags keeps it from
                        // repeating.
                        if (volteUpdating || upgradeCompleted) {
                            volteUpdating = false;
                            upgradeCompleted = false;
                            presenter.sendApnStatusQuery();
                        }
                    } else {
                        // 固件升级状态
                        if (event.isSuccess()) {
                            // 升级成功
                            if (upgrading) {
                                // If upgrading was set, polling was already started by the
                                // progress branch, so only the flag is cleared. Otherwise polling
                                // starts now unless one is pending.
                                upgrading = false;
                            } else {
                                if (!fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
                                    fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 3000);
                                }
                            }
                            binding.tvFotaUpgrage.setText(getResources().getString(R.string.upgrade_succeed));
                            // ZhanRui modules stop polling and close the screen right after
                            // success. Other modules stay open and set upgradeCompleted so the
                            // next idle event queries APN status.
                            imsiInfo = getBleSpUtils().getImsiInfo();
                            if (imsiInfo != null &&
                                    imsiInfo.isZhanRuiMoudle()) {
                                if (fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
                                    fotaHandler.removeMessages(MSG_WHAT_CHECK);
                                }
                                finish();
                            } else {
                                setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
                                upgradeCompleted = true;
                            }
                        } else if (event.isFail()) {
                            // 升级失败
                            upgrading = false;
                            // A failed upgrade resets the button and stops polling, matching
                            // showApnError.
                            binding.tvFotaUpgrage.setText(getResources().getString(R.string.upgrade_failed));
                            setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
                            removeFotaMessages();
                        } else if (event.isVolteDownloading()) {
                            // Only the first VoLTE-downloading event restarts polling with a fresh
                            // 3-second delay. Repeated events just refresh the download label.
                            if (!volteUpdating) {
                                volteUpdating = true;
                                if (fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
                                    fotaHandler.removeMessages(MSG_WHAT_CHECK);
                                }
                                fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 3000);
                            }
                            binding.tvDownload.setText(getResources().getString(R.string.common_updating));
                        } else {
                            // 升级中
                            if (!upgrading) {
                                // The first progress event marks the upgrade and starts polling if
                                // none is pending. Every progress event then updates the label
                                // through updateProgressState.
                                upgrading = true;
                                if (!fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
                                    fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 3000);
                                }
                            }
                            updateProgressState(event.getValue());
                        }
                    }
                }
            });

            eventCenter.registerEventHandler(ImsiInfoEvent.class, event -> {
                if (event.isGetted()) {
                    // Asks ApnManager for the APN entries matching the SIM's MCC and MNC. This
                    // class consumes loaded lists in apnParseListener.
                    imsiInfo = getBleSpUtils().getImsiInfo();
                    if (imsiInfo != null) {
                        LogUtils.logDebug(TAG + " mcc:" + imsiInfo.getMcc() + " mnc:" + imsiInfo.getMnc());
                        ApnManager.getInstance().pullApnBean(imsiInfo.getMcc(), imsiInfo.getMnc());
                    }
                }
            });

            eventCenter.registerEventHandler(ApnSetEvent.class, event -> {
                // Only records flags. The redraw is deferred to onResume through apnSetPending,
                // and a failed set changes nothing.
                if (event.isSuccess()) {
                    if (getBleSpUtils().getApnSelected() != null) {
                        apnReady = true;
                    } else {
                        apnReady = false;
                    }
                    apnSetPending = true;
                }
            });
            return null;
        });
        // Created here because the FOTA handlers, onApnSwitched, showApnSettings and
        // removeFotaMessages call methods on fotaHandler without a null check.
        fotaHandler = new FotaHandler(FourthGenerationSettingActivity1.this);
        binding.titleBarItem.init(FourthGenerationSettingActivity1.this, R.string.device_lte_title,
                true, true, R.color.act_color, R.color.white);
        binding.titleBarItem.setBarBackground(getResources().getColor(R.color.white));
        binding.titleBarItem.setImageView3Resource(R.mipmap.ic_refresh);
        binding.titleBarItem.setImageView3Visible(true);
        binding.titleBarItem.setOnImageView3ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh shows the wait dialog and sets refreshRequested before querying.
                // dismissWaitDialog is later called on a status-0 event or in apnParseListener.
                showWaitDialog();
                refreshRequested = true;
                presenter.queryFotaInfo();
            }
        });
        binding.clApn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the module reports ready. A running VoLTE update shows a
                // toast and a running upgrade shows a prompt instead of opening SelectApnActivity.
                if (statusReady) {
                    if (volteUpdating) {
                        RDToast.showText(
                                getResources().getString(R.string.lte_busy_volte)
                        );
                        return;
                    }
                    if (upgrading) {
                        showPromptDialog(R.string.upgrading_alert);
                        return;
                    }
                    openActivity(SelectApnActivity.class, false);
                }
            }
        });
        binding.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored silently during a VoLTE update. Otherwise it requests VoLTE data with
                // the SIM's MCC, MNC and current VoLTE version.
                if (statusReady) {
                    if (volteUpdating) {
                        return;
                    }
                    if (upgrading) {
                        showPromptDialog(R.string.upgrading_alert);
                        return;
                    }
                    imsiInfo = getBleSpUtils().getImsiInfo();
                    if (imsiInfo != null) {
                        presenter.requestVolte(imsiInfo.getMcc(), imsiInfo.getMnc(), imsiInfo.getVolteVersion());
                    }
                }
            }
        });
        binding.tvFotaUpgrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored silently while upgrading, with a toast while VoLTE updates. The label
                // comparison keeps a tap after upgrade_succeed from starting another request. The
                // module factory is passed as a string together with the module version.
                if (statusReady) {
                    if (upgrading) {
                        return;
                    }
                    if (volteUpdating) {
                        RDToast.showText(
                                getResources().getString(R.string.lte_busy_volte)
                        );
                        return;
                    }
                    if (!TextUtils.equals(getResources().getString(R.string.upgrade_succeed),
                            binding.tvFotaUpgrage.getText().toString())) {
                        imsiInfo = getBleSpUtils().getImsiInfo();
                        if (imsiInfo != null) {
                            presenter.requestFota(String.valueOf(imsiInfo.getModuleFactory()), imsiInfo.getModuleVersion());
                        }
                    }
                }
            }
        });
        // Runs last, after all listeners are wired, so the hidden VoLTE row never becomes visible
        // on ZhanRui modules.
        hideUnsupportedViews();
    }

    @Override
    public FourthGenerationPresenter createPresenter() {
        return new FourthGenerationPresenter(this);
    }

    @Override
    public void initData() {
        // The view is attached before the first query so presenter callbacks have a target.
        presenter.attachView(this);
        presenter.queryFotaInfo();
    }

    /**
     * MSG_WHAT_CHECK is the polling message. MSG_WHAT_PROGRESS carries a percentage in msg.obj for
     * updateProgressState.
     */
    public final int MSG_WHAT_CHECK = 0;
    public final int MSG_WHAT_PROGRESS = 1;

    /**
     * Removing the pending check ends polling, because FotaHandler reschedules only when it
     * handles a check message.
     */
    public final void removeFotaMessages() {
        if (fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
            fotaHandler.removeMessages(MSG_WHAT_CHECK);
        }
    }

    @Override
    public void showApnError() {
        // Handled the same way as a failed FOTA event: flag cleared, failure label, polling
        // stopped.
        upgrading = false;
        binding.tvFotaUpgrage.setText(getResources().getString(R.string.upgrade_failed));
        setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
        removeFotaMessages();
    }

    /**
     * For values 1 to 100 the percentage is shown. For 0, ZhanRui modules show "(0%)" while others
     * show prepare_upgrade. Negative values and values above 100 leave the label unchanged.
     */
    public final void updateProgressState(int pro) {
        if (pro > 0 && pro <= 100) {
            showUpgradingProgress(pro);
        } else if (pro == 0) {
            imsiInfo = getBleSpUtils().getImsiInfo();
            if (imsiInfo != null && imsiInfo.isZhanRuiMoudle()) {
                showUpgradingProgress(pro);
            } else {
                // Writes the text only when it differs from what is already shown.
                if (!TextUtils.equals(getResources().getString(R.string.prepare_upgrade), binding.tvFotaUpgrage.getText().toString())) {
                    binding.tvFotaUpgrage.setText(getResources().getString(R.string.prepare_upgrade));
                }
            }
        }
    }

    @Override
    public void showSignalStrength(int signalStrength) {
        // The value is passed on as a percentage for the FOTA button label.
        updateProgressState(signalStrength);
    }

    public final void showUpgradingProgress(int pro) {
        // Labels over 9 characters are cut to their first 6 plus "...". For example, a
        // 12-character label at 45 becomes six characters followed by "...(45%)".
        String content = getResources().getString(R.string.upgrading);
        int max = 9;
        if (content.length() > max) {
            content = content.substring(0, 6) + "...";
        }
        StringBuffer sb = new StringBuffer().append(content).
                append("(").append(pro).append("%)");
        binding.tvFotaUpgrage.setText(sb.toString());
        setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
    }

    public final void setButtonWidth(int width) {
        // The cast requires tvFotaUpgrage to sit in a LinearLayout. Any other parent's params
        // would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.tvFotaUpgrage.getLayoutParams();
        lp.width = width;
        binding.tvFotaUpgrage.setLayoutParams(lp);
    }

    @Override
    public void showApnSettings() {
        // Treated as the start of a VoLTE update. Any pending check is replaced so polling
        // restarts from a full 3-second delay.
        volteUpdating = true;
        binding.tvDownload.setText(getResources().getString(R.string.common_updating));
        if (fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
            fotaHandler.removeMessages(MSG_WHAT_CHECK);
        }
        fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 3000);
    }

    @Override
    public void onApnSaved() {

    }

    @Override
    public void onApnSwitched() {
        // Follows the same success path as a FOTA success event, but the first check waits 6000
        // ms. upgradeCompleted makes the next idle event query APN status.
        if (upgrading) {
            upgrading = false;
        }
        if (!fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
            fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 6000);
        }
        binding.tvFotaUpgrage.setText(getResources().getString(R.string.upgrade_succeed));
        setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
        upgradeCompleted = true;
    }

    @Override
    public void onApnReset() {
        RDToast.showText(
                getResources().getString(R.string.latest_version)
        );
    }

    @Override
    public void showApnName(String apnName) {
        // The string received is kept as firmwarePath and later passed to setVolteFota or
        // startDownload when the user confirms. The low-battery check runs first and shows only a
        // prompt.
        firmwarePath = apnName;
        if (isBatteryLow()) {
            showPromptDialog(R.string.device_ota_lowpower);
        } else {
            showSelectDialog();
        }
    }

    public final void showSelectDialog() {
        // Built once and reshown on later calls. Confirming leads to the non-cancelable FOTA
        // warning, and cancelling does nothing.
        if (selectDialog == null) {
            selectDialog = new SelectDialog(FourthGenerationSettingActivity1.this);
            selectDialog.setContentText(R.string.new_version_alert);
            selectDialog.setConfirmText(getResources().getString(R.string.app_sure));
            selectDialog.setOnResultListener(confirmed -> {
                if (confirmed) {
                    showImportantPrompt(R.string.fota_alert, R.string.i_know_now);
                }
            });
        }
        selectDialog.show();
    }

    public final void dismissSelectDialog() {
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    public final void showImportantPrompt(@StringRes int title, @StringRes int content) {
        // Built once, so the confirm text and listener come from the first call. Later calls only
        // replace the content text.
        if (importantPromptDialog == null) {
            importantPromptDialog = new PromptDialog1(this, false);
            importantPromptDialog.setContentText(title);
            importantPromptDialog.setConfirmText(getString(content));
            importantPromptDialog.setCancelable(false);

            importantPromptDialog.setOnResultListener(confirmed -> {
                if (confirmed) {
                    imsiInfo = getBleSpUtils().getImsiInfo();
                    // YiYuan modules receive setVolteFota(2, firmwarePath) directly, with the
                    // first poll after 8000 ms. Other modules download first: progress comes
                    // through updateDownloadPercent and onDownloadOver then calls startUpgrade.
                    if (imsiInfo.isYiYuanModule()) {
                        presenter.setVolteFota(2, firmwarePath);
                        binding.tvFotaUpgrage.setText(getResources().getString(R.string.prepare_upgrade));
                        upgrading = true;
                        fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 8000);
                    } else {
                        binding.tvFotaUpgrage.setText(getResources().getString(R.string.file_downloading) + "(0%)");
                        upgrading = true;
                        presenter.startDownload(firmwarePath);
                    }
                }
            });
        } else {
            importantPromptDialog.setContentText(title);
        }
        // Skips show when the dialog is already on screen, so repeated calls do not stack it.
        if (!importantPromptDialog.isShowing()) {
            LogUtils.logDebug("importantPromptDialog isShowing");
            importantPromptDialog.show();
        }
    }

    public final void showPromptDialog(@StringRes int content) {
        // Purely informational. The listener is empty and the dialog cannot be cancelled by back
        // or outside taps.
        if (promptDialog == null) {
            promptDialog = new PromptDialog1(this, false);
            promptDialog.setContentText(content);
            promptDialog.setCancelable(false);
            promptDialog.setOnResultListener(confirmed -> {
            });
        } else {
            promptDialog.setContentText(content);
        }
        if (!promptDialog.isShowing()) {
            LogUtils.logDebug("promptDialog isShowing");
            promptDialog.show();
        }
    }

    @Override
    public void onDownloadError() {
        // Unlike showApnError, this path does not remove pending check messages.
        if (binding != null && binding.tvFotaUpgrage != null) {
            upgrading = false;
            binding.tvFotaUpgrage.setText(getResources().getString(R.string.upgrade_failed));
            setButtonWidth((int) getResources().getDimension(R.dimen.dp_140));
        }
    }

    @Override
    public void onDownloadOver() {
        // A finished download hands over to the module upgrade. Polling is driven afterwards by
        // the FOTA progress events.
        if (presenter != null) {
            presenter.startUpgrade();
        }
    }

    @Override
    public void updateDownloadProgress(long current, long total) {

    }

    @Override
    public void onApnLoading() {
        RDToast.showSuccess(R.string.file_downloading_succeed);
    }

    @Override
    public void updateDownloadPercent(int percent) {
        if (binding != null && binding.tvFotaUpgrage != null) {
            // Values above 100 are clamped, so 120 shows "(100%)". Lower values, including
            // negatives, are shown as given.
            if (percent > 100) {
                percent = 100;
            }
            binding.tvFotaUpgrage.setText(getResources().getString(R.string.file_downloading) + "(" + percent + "%)");
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only for ZhanRui modules during an upgrade. Other modules leave the
        // screen normally even while upgrading.
        if (upgrading) {
            imsiInfo = getBleSpUtils().getImsiInfo();
            if (imsiInfo != null && imsiInfo.isZhanRuiMoudle()) {
                showPromptDialog(R.string.upgrading_alert);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops polling and unregisters apnParseListener so neither outlives the screen.
        super.onDestroy();
        if (fotaHandler != null && fotaHandler.hasMessages(MSG_WHAT_CHECK)) {
            fotaHandler.removeMessages(MSG_WHAT_CHECK);
        }
        ApnManager.getInstance().removeOnParseListener(apnParseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies an APN change recorded while another screen was in front, then clears the flag
        // so it runs once.
        if (apnSetPending) {
            apnSetPending = false;
            updateUpgradeView();
        }
    }

    /**
     * Holds the activity weakly, and a message that arrives after the activity is collected is
     * dropped. Each handled check sends a sync command and schedules the next check in 3 seconds,
     * forming a loop that only removeMessages(MSG_WHAT_CHECK) ends.
     */
    public class FotaHandler extends Handler {
        public WeakReference<FourthGenerationSettingActivity1> activityRef;

        public FotaHandler(FourthGenerationSettingActivity1 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FourthGenerationSettingActivity1 activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_WHAT_CHECK:
                        activity.refreshPresenter();
                        if (fotaHandler != null) {
                            fotaHandler.sendEmptyMessageDelayed(MSG_WHAT_CHECK, 3000);
                        }
                        break;
                    case MSG_WHAT_PROGRESS:
                        // msg.obj must hold an Integer. Any other type throws when cast, and a
                        // null obj throws when unboxed.
                        int pro = (int) msg.obj;
                        activity.updateProgressState(pro);
                        break;
                }

            }
        }
    }

    /**
     * Does nothing when the presenter is gone. This is the same sync command the status handler
     * sends on a ready status.
     */
    public final void refreshPresenter() {
        if (presenter != null) {
            presenter.sendSyncCommand();
        }
    }

    /**
     * With no saved APN and a loaded list of A and B, only A is tried. If checkApn(A) passes, A is
     * saved and the view turns ready. If it fails, apnReady keeps its previous value and the view
     * is not redrawn. An empty or null list marks the APN as not ready.
     */
    public ApnManager.OnParseListener apnParseListener = new ApnManager.OnParseListener() {
        @Override
        public void onApnsLoaded(List<ApnBean> list) {
            dismissWaitDialog();
            if (list != null && !list.isEmpty()) {
                ApnBean selectedApn = getBleSpUtils().getApnSelected();
                LogUtils.logDebug(TAG + " onParseFinished apnBean = null " + (selectedApn == null));
                ApnBean firstApn = list.get(0);
                if (selectedApn == null) {
                    if (presenter.checkApn(firstApn)) {
                        getBleSpUtils().saveApnSelected(firstApn);
                        apnReady = true;
                        updateUpgradeView();
                    }
                } else {
                    apnReady = true;
                    updateUpgradeView();
                }
            } else {
                LogUtils.logDebug(TAG + " onParseFinished list == null || list.isEmpty()");
                apnReady = false;
                updateUpgradeView();
            }
        }
    };

    /**
     * Armed by a ready status event and cleared after one run of handleIdleFota.
     */
    public boolean pendingIdleUpdate = false;

    /**
     * After a manual refresh, it queries APN status. Otherwise it registers apnParseListener,
     * showing the wait dialog only when no APN is stored yet. If one is stored, it marks apnReady
     * without redrawing the view.
     */
    public final void handleIdleFota() {
        if (pendingIdleUpdate) {
            if (refreshRequested) {
                refreshRequested = false;
                presenter.sendApnStatusQuery();
            } else {
                ApnBean apnBean = getBleSpUtils().getApnSelected();
                LogUtils.logDebug(TAG + " fotaIdleUpdateView apnBean = null " + (apnBean == null));
                if (apnBean == null) {
                    showWaitDialog();
                    ApnManager.getInstance().setOnParseListener(apnParseListener);
                } else {
                    apnReady = true;
                    ApnManager.getInstance().setOnParseListener(apnParseListener);
                }
            }
            pendingIdleUpdate = false;
        }
    }

    public final void showWaitDialog() {
        // Built once and not dismissible by the user. Each call restarts the dialog with the
        // 30-second timeout, and the timeout callback only logs.
        if (waitDialog == null) {
            waitDialog = new WaitDialog1(FourthGenerationSettingActivity1.this);
            waitDialog.setDismissible(false);
            waitDialog.setOnTimeOutCallback(new DialogListener.OnTimeOutCallback() {
                @Override
                public void onTimeOut() {
                    LogUtils.logDebug(TAG + " onTimeOut");
                }
            });
        }
        waitDialog.showWithTimeout("", TIME_OUT_READ);
    }

    public final void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Set after a non-ZhanRui upgrade succeeds or onApnSwitched runs. The next idle FOTA event
     * clears it and sends an APN status query.
     */
    public boolean upgradeCompleted = false;

    /**
     * Stays empty until showApnName stores the path used by the confirmed upgrade.
     */
    public String firmwarePath = "";
}
