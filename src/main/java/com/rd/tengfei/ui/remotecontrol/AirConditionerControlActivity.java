/*
 * Shows the key grid of one model at a time, out of the models the presenter loads for the device
 * type and brand given in the intent. It lets the user step through those models, press their
 * keys, and store the one that works under a name. showModelList picks the starting model, sets
 * the arrow controls and asks for that model's key list. onKeySent then fills the grid. A key tap
 * or a model switch asks the presenter for a key event, and the answer comes back through
 * onKeyEventResult or onKeyEventSent. modelPosition indexes modelResList and is read by every
 * handler here; adding a model passes built-in, capacity and duplicate checks before a named
 * download, whose progress and outcome drive the wait dialog.
 */
package com.rd.tengfei.ui.remotecontrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.bean.http.remotecontrol.RcDetail;
import com.rd.rdpresenter.presenter.remotecontrol.AirConditionerControlPresenter;
import com.rd.rdpresenter.view.remotecontrol.AirConditionerControlView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.adapter.remotecontrol.RemoteControlKeyAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAirConditionerControlBinding;
import com.rd.tengfei.dialog.CustomViewEditDialog;
import com.rd.tengfei.dialog.CustomViewPromptDialog;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.ui.base.BaseRemoteControlActivity;
import com.rd.tengfei.view.ItemGridFullDecoration;
import com.rd.tengfei.view.LayoutRemoteControlBottom;

import java.util.ArrayList;
import java.util.List;

/**
 * The air conditioner's key pad: the models of the chosen brand, each tried with its keys (sent to the watch,
 * or through the phone's IR emitter), and the one that works added under a name (its codes go to
 * the watch).
 */
public class AirConditionerControlActivity extends BaseRemoteControlActivity<AirConditionerControlPresenter, ActivityAirConditionerControlBinding> implements AirConditionerControlView {

    private static final String TAG = "AirConditionerControlActivity";
    /**
     * Device type from the intent, such as 1 for the air conditioner; sent with every model,
     * key-list and download request and used in the duplicate check.
     */
    public String deviceId = "";
    /**
     * Set only from the name typed in the add dialog, and read back through getDeviceName.
     */
    public String deviceName = "";
    public String brandId = "";
    /**
     * Screen title: the current model's bn, set when the list arrives and again in sendKey. It is
     * still empty when initViews first sets the title.
     */
    public String modelName = "";
    /**
     * Model id from the intent, read once by selectInitialModelPosition to find the starting
     * index; sendKey declares a local of the same name.
     */
    public String modelId = "";
    /**
     * Index into modelResList of the model on screen. It starts from the intent value, may be
     * replaced by the id lookup, and is then moved by next and previous.
     */
    public int modelPosition = 0;
    public List<ModelRes> modelResList;
    public List<String> keyList = new ArrayList<>();
    public RemoteControlKeyAdapter keyAdapter;
    public int selectedKeyIndex = 0;
    /**
     * Lets the id lookup run for the first model list only, so a later list keeps the position the
     * user stepped to.
     */
    public boolean initialSelectPending = true;

    public CustomViewEditDialog editDialog;
    public WaitDialog1 waitDialog;
    /**
     * Default wait-dialog timeout in milliseconds for key requests; static, so every instance
     * shares it.
     */
    public static int waitTimeoutMs = 15000;
    /**
     * Built lazily by initPromptDialog and reused afterwards; null until then.
     */
    public CustomViewPromptDialog noIrPromptDialog;

    /**
     * The flag is cleared before the checks, so an empty list or a missing modelId also uses up
     * the one lookup. The scan takes the first model whose id equals modelId; with no match,
     * modelPosition keeps the intent value. Example: ids [a, b, c] and modelId c give
     * modelPosition 2 even when the intent said 0.
     */
    private void selectInitialModelPosition() {
        if (!initialSelectPending) {
            return;
        }
        initialSelectPending = false;
        if (modelResList == null || modelResList.isEmpty() || TextUtils.isEmpty(modelId)) {
            return;
        }
        for (int i = 0; i < modelResList.size(); i++) {
            if (TextUtils.equals(modelResList.get(i).getId(), modelId)) {
                modelPosition = i;
                return;
            }
        }
    }

    @Override
    public ActivityAirConditionerControlBinding inflateBinding() {
        return ActivityAirConditionerControlBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public AirConditionerControlPresenter createPresenter() {
        return new AirConditionerControlPresenter(this);
    }

    @Override
    public void fetchInitialData() {
        // Starts the screen's chain: the models arrive in showModelList, which then asks for the
        // key list.
        presenter.fetchModelList(null, deviceId, brandId);
    }

    @Override
    public void initViews() {
        // getStringExtra gives null for a missing extra, which replaces the empty defaults. The
        // added-remotes list sends no modelPosition, so it defaults to 0 and the id lookup finds
        // the real index.
        deviceId = getIntent().getStringExtra("deviceId");
        brandId = getIntent().getStringExtra("brandId");
        modelId = getIntent().getStringExtra("modelId");
        modelPosition = getIntent().getIntExtra("modelPosition", 0);
        // modelName is still empty here; showModelList sets the real title once the list arrives.
        binding.titleBarItem.initTitle(this ,modelName ,true);
        // Without consumer IR support, the title bar gets a third icon that opens the no-IR
        // prompt. initPromptDialog builds the prompt once and hidePromptDialog shows it.
        if (!presenter.isConsumerIrSupported()) {
            binding.titleBarItem.setImageView3Res(R.mipmap.ic_ir_test);
            binding.titleBarItem.setImageView3Visible(true);
            binding.titleBarItem.setOnImageView3ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPromptDialog();
                    hidePromptDialog();
                }
            });
        }
        binding.layoutRemoteControlBottom.setOnControlListener(new LayoutRemoteControlBottom.OnControlListener() {
            @Override
            public void onAdd() {
                // Add does nothing unless modelPosition points into a loaded list.
                if (modelResList != null && modelPosition < modelResList.size()) {
                    if (modelResList != null && modelPosition < modelResList.size()
                            && presenter.isBuiltInModel(modelResList.get(modelPosition).getId())) {
                        RDToast.showTextRes(R.string.ir_has_buildin);
                        return;
                    }
                    // Limits come from the stored IR data: the count of rc_detail entries must
                    // stay below the supported length. For example, with a length of 10 and 10
                    // entries stored, the add is refused. With no IR data or no details, both
                    // checks are skipped.
                    IrData irData = getBleSpUtils().getIrData();
                    if (irData != null) {
                        List<RcDetail> rcDetails = irData.getRc_detail();
                        int maxIrCount = getBleSpUtils().getRemoteControlSupportDevice().getLength();
                        if (rcDetails != null) {
                            if (rcDetails.size() >= maxIrCount) {
                                RDToast.showTextRes(R.string.ir_upper_limit_alert);
                                return;
                            }
                            // Refuses an entry that matches on device type, brand and the current
                            // model id.
                            if (presenter.hasDetailMatching(rcDetails, deviceId, brandId, modelResList.get(modelPosition).getId())) {
                                RDToast.showTextRes(R.string.ir_exists);
                                return;
                            }
                        }
                    }
                    showEditDialog();
                }
            }

            @Override
            public void next() {
                // Moves one model forward and shows the new 1-based position, such as 3/7. It then
                // tries key code 1 on that model with the wait dialog and reloads its key list.
                // Next is disabled on reaching the last index. At the last model it only toasts,
                // and enablePrevious runs on both branches.
                if (modelResList == null) {
                    return;
                }
                if (modelPosition < modelResList.size() - 1) {
                    modelPosition++;
                    binding.layoutRemoteControlBottom.setCurrentPosition((modelPosition + 1) + "/" + modelResList.size());
                    // Key code 1 is the code a tap on the first grid key sends (position + 1), so
                    // each model switch tries that key at once.
                    sendKeyCode("1");
                    presenter.fetchKeyList(modelResList.get(modelPosition).getId(), null, brandId, deviceId);
                    if (modelPosition < modelResList.size() - 1) {
                        binding.layoutRemoteControlBottom.enableNext();
                    } else {
                        binding.layoutRemoteControlBottom.disableNext();
                    }
                } else {
                    RDToast.showTextRes(R.string.is_the_last_one);
                    binding.layoutRemoteControlBottom.disableNext();
                }
                binding.layoutRemoteControlBottom.enablePrevious();
            }

            @Override
            public void previous() {
                // Mirror of next. The upper bound check also keeps a position past the end of a
                // shorter list from being decremented into a stale index.
                if (modelResList == null) {
                    return;
                }
                if (modelPosition > 0 && modelPosition < modelResList.size()) {
                    modelPosition--;
                    binding.layoutRemoteControlBottom.setCurrentPosition((modelPosition + 1) + "/" + modelResList.size());
                    sendKeyCode("1");
                    presenter.fetchKeyList(modelResList.get(modelPosition).getId(), null, brandId, deviceId);
                    if (modelPosition > 0) {
                        binding.layoutRemoteControlBottom.enablePrevious();
                    } else {
                        binding.layoutRemoteControlBottom.disablePrevious();
                    }
                } else {
                    RDToast.showTextRes(R.string.is_the_first_one);
                    binding.layoutRemoteControlBottom.disablePrevious();
                }
                binding.layoutRemoteControlBottom.enableNext();
            }
        });

        // Must come before any key request, because showWaitDialog and dismissWaitDialog use
        // waitDialog without a null check.
        initWaitDialog();
        // When isPhoneIrAvailable holds, the no-IR prompt opens once on entry.
        if (presenter.isPhoneIrAvailable()) {
            initPromptDialog();
            hidePromptDialog();
        }
    }

    @Override
    public String getIrDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        // The current device event from the shared event center; onSendFileSuccess hands it to the
        // presenter.
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * The dialog is built once and reused while it exists. Cancel and a valid confirm both dismiss
     * it and set it to null, so the next add builds a fresh one with an empty field.
     */
    private void showEditDialog() {
        if (editDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
            editDialog = new CustomViewEditDialog(this, view);
            EditText editText = view.findViewById(R.id.et_content);
            editText.setHint(getResources().getString(R.string.ir_input_name));
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editDialog.dismiss();
                    editDialog = null;
                }
            });

            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name only toasts and leaves the dialog open.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        RDToast.showText(getResources().getString(R.string.qr_code_please_enter));
                    } else {
                        // A name already in use also keeps the dialog open, so another name can be
                        // tried.
                        if (presenter.hasDetailNamed(editText.getText().toString())) {
                            RDToast.showTextRes(R.string.ir_exists);
                            return;
                        }
                        deviceName = editText.getText().toString();
                        editDialog.dismiss();
                        editDialog = null;
                        showWaitDialog();
                        // Starts the progress at 0%. The English locale keeps the digits ASCII,
                        // and the percent sign is appended outside the pattern, where it would
                        // otherwise need escaping.
                        String text = String.format(java.util.Locale.ENGLISH, "%s %d", getString(R.string.transfering), 0) + "%";
                        waitDialog.setProgressText(text);
                        // The transfer gets 300000 ms instead of the 15000 ms used for key
                        // requests.
                        waitDialog.setTimeout(300000L);
                        // Downloads the model currently on screen under the brand and device type
                        // of this screen.
                        presenter.startDownload2(modelResList.get(modelPosition).getId(), brandId, deviceId);
                    }
                }
            });
        }
        editDialog.showDialog();
    }

    @Override
    public void onSendFileProgress(int pkt_size, int count) {
        // count over pkt_size times 100, truncated and capped at 100. Example: 37 of 120 packets
        // gives 30.83, shown as 30%. A pkt_size of 0 gives a float infinity, which the int cast
        // turns into Integer.MAX_VALUE and the cap turns into 100; 0 of 0 gives NaN, which casts
        // to 0.
        int percent = (int) (((count * 1.0f) / pkt_size) * 100);
        if (percent > 100) {
            percent = 100;
        }
        String text = String.format(java.util.Locale.ENGLISH, "%s %d", getString(R.string.transfering), percent) + "%";
        if (waitDialog != null) {
            waitDialog.setProgressText(text);
        }
    }

    @Override
    public void onSendFileSuccess() {
        dismissWaitDialog();
        // After the codes reach the watch, the presenter gets the current device event.
        presenter.onDeviceChanged(getChangesDeviceEvent3());
    }

    @Override
    public void onSendFileFail() {
        dismissWaitDialog();
    }

    @Override
    public void onDeviceNameChanged(String deviceName) {
    }

    @Override
    public void onDeviceDeleted() {
        dismissWaitDialog();
    }

    @Override
    public void showModelList(List<ModelRes> modelResList) {
        // The list is stored even when null or empty, but then the method returns, so controls,
        // title and keys keep their previous state.
        this.modelResList = modelResList;
        if (this.modelResList == null || this.modelResList.isEmpty()) {
            LogUtils.logDebug(TAG + " modelResList == null || modelResList.isEmpty()");
            return;
        }
        selectInitialModelPosition();
        // A single model disables both arrows. Otherwise each arrow follows whether a model exists
        // on its side of modelPosition.
        if (modelResList.size() == 1) {
            binding.layoutRemoteControlBottom.disableAll();
        } else {
            if (modelPosition > 0) {
                binding.layoutRemoteControlBottom.enablePrevious();
            } else {
                binding.layoutRemoteControlBottom.disablePrevious();
            }

            if (modelPosition < modelResList.size() - 1) {
                binding.layoutRemoteControlBottom.enableNext();
            } else {
                binding.layoutRemoteControlBottom.disableNext();
            }
        }
        this.modelName = modelResList.get(modelPosition).getBn();
        binding.titleBarItem.initTitle(this ,modelName ,true);
        // The key grid for this model arrives in onKeySent.
        presenter.fetchKeyList(modelResList.get(modelPosition).getId(), null, brandId, deviceId);
    }

    @Override
    public void onKeyEventResult(KeyEventRes keyEventRes) {
        dismissWaitDialog();
        if (keyAdapter != null) {
            // conoff equal to ON in any case marks the grid as started; anything else, as stopped.
            boolean started = "ON".equalsIgnoreCase(keyEventRes.getConoff());
            keyAdapter.setStarted(started);
        }
        // This path sends the IR data to the watch.
        presenter.sendWatchIrCode(keyEventRes.getIrdata());
    }

    @Override
    public void onKeyEventSent(KeyEventRes keyEventRes) {
        dismissWaitDialog();
        if (keyAdapter != null) {
            boolean started = "ON".equalsIgnoreCase(keyEventRes.getConoff());
            keyAdapter.setStarted(started);
        }
        // This path hands the IR data to sendKeyData, which emits it only when the phone has
        // consumer IR.
        sendKeyData(keyEventRes.getIrdata());
    }

    @Override
    public void onCommandSent(String irData) {

    }

    @Override
    public void onDownloadError() {

    }

    @Override
    public void updateDownloadPercent(int percent) {

    }

    @Override
    public void onDownloadOver() {

    }

    @Override
    public void onDeviceLoaded() {
        RDToast.showText(getResources().getString(R.string.your_device_not_have_infrared));
    }

    @Override
    public void updateDownloadProgress(long sec, long total) {

    }

    @Override
    public void onKeySent(KeyRes keyRes, String btn) {
        // Refreshes the position label, such as 1/5, with each key list.
        binding.layoutRemoteControlBottom.setCurrentPosition((modelPosition + 1) + "/" + modelResList.size());
        keyList = keyRes.getKeylist();
        // The grid is set up on the first key list only: three columns with a 1dp divider. Later
        // lists replace the data in the same adapter. The click listener reads modelPosition at
        // tap time, so it follows model switches.
        if (keyAdapter == null) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext2(), 3));
            keyAdapter = new RemoteControlKeyAdapter(this, keyList);
            binding.recyclerView.setAdapter(keyAdapter);
            ItemGridFullDecoration itemFullGridDecoration = new ItemGridFullDecoration(getContext2(), (int) getResources().getDimension(R.dimen.dp_1), R.color.color_dfdfdf);
            itemFullGridDecoration.setSpanGroup(3);
            binding.recyclerView.addItemDecoration(itemFullGridDecoration);
            keyAdapter.setmOnItemClickListener(new OnItem2ClickListener() {
                @Override
                public void onItemClick(int position) {
                    LogUtils.logDebug(TAG + " onItemClick position:" + position);
                    selectedKeyIndex = position;
                    if (presenter.isConsumerIrSupported()) {
                        // The key code is position + 1, so the first key sends 1. Consumer IR
                        // support selects fetchKeyEvent, otherwise fetchDeviceKeyEvent. Unlike
                        // sendKey, a tap shows no wait dialog.
                        presenter.fetchKeyEvent(String.valueOf(position + 1), modelResList.get(modelPosition).getId());
                    } else {
                        presenter.fetchDeviceKeyEvent(String.valueOf(position + 1), modelResList.get(modelPosition).getId());
                    }
                }

                @Override
                public void onItemSecondaryClick(int position) {

                }
            });
        } else {
            keyAdapter.setData(keyList);
        }
    }

    private void showWaitDialog() {
        // Skips when the dialog is already showing, so a second request does not show it again. It
        // uses an empty message and waitTimeoutMs.
        if (!waitDialog.isShowing()) {
            waitDialog.showWithTimeout("", waitTimeoutMs);
        }
    }


    private void sendKeyData(String irData) {
        // Emits through the phone only when consumer IR is supported; otherwise the data is not
        // sent here.
        if (presenter.isConsumerIrSupported()) {
            presenter.sendPhoneIrData(irData);
        }
    }

    public void sendKeyCode(String keyCode) {
        sendKey(keyCode, /*showWaitDialog*/true);
    }

    /**
     * Logs and returns when no list is loaded or the position is past its end. Otherwise it
     * optionally shows the wait dialog, retitles for the current model and routes the key the same
     * way a grid tap does.
     */
    public void sendKey(String keyCode, boolean showWaitDialog) {
        if (modelResList == null) {
            LogUtils.logErrorMessage(TAG + " getKeyEvent modelResList = null");
            return;
        }
        if (modelPosition >= modelResList.size()) {
            LogUtils.logErrorMessage(TAG + " getKeyEvent currentPosition >= modelResList.size()");
            return;
        }
        if (showWaitDialog) {
            showWaitDialog();
        }
        String modelId = modelResList.get(modelPosition).getId();
        this.modelName = modelResList.get(modelPosition).getBn();
        binding.titleBarItem.initTitle(this ,modelName ,true);
        if (presenter.isConsumerIrSupported()) {
            presenter.fetchKeyEvent(keyCode, modelId);
        } else {
            presenter.fetchDeviceKeyEvent(keyCode, modelId);
        }
    }

    private void initWaitDialog() {
        waitDialog = new WaitDialog1(this);
        // The user cannot cancel it; the key and transfer callbacks close it through
        // dismissWaitDialog.
        waitDialog.setDialogCancelable(false);
        waitDialog.setOnTimeOutCallback(new DialogListener.OnTimeOutCallback() {
            @Override
            public void onTimeOut() {
            }
        });
    }

    private void dismissWaitDialog() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Built once and kept. A tap outside or on confirm only closes it. Not-remind first calls
     * setWatchIrEnabled(false) and then closes it.
     */
    private void initPromptDialog() {
        if (noIrPromptDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_remote_control_withoutir, null);
            noIrPromptDialog = new CustomViewPromptDialog(this, false, view);
            noIrPromptDialog.setCanceledOnTouchOutside(true);
            ConstraintLayout clSure = view.findViewById(R.id.cl_sure);
            ConstraintLayout clNotReminder = view.findViewById(R.id.cl_not_reminder);
            clSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noIrPromptDialog.dismiss();
                }
            });
            clNotReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setWatchIrEnabled(false);
                    noIrPromptDialog.dismiss();
                }
            });
        }
    }

    private void hidePromptDialog() {
        // Shows the prompt if initPromptDialog has built it; callers run the two in that order.
        if (noIrPromptDialog != null) {
            noIrPromptDialog.showDialog();
        }
    }
}
