/*
 * Drives a remote-control key pad that steps through the models returned for a brand and device,
 * sends a test key for each model, and can save the chosen model under a name the user types.
 * initViews reads the ids from the intent, and fetchInitialData asks the presenter for the model
 * list. showModelList picks the start position and requests that model's keys, and onKeySent fills
 * the three-column key grid. Key taps and next/previous go through the presenter's key-event
 * calls, whose callbacks close the wait dialog and forward IR data when IR is supported.
 * modelPosition is the shared cursor into modelResList that every send, load and add reads.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdhttp.bean.http.remotecontrol.KeyBean;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.bean.http.remotecontrol.RcDetail;
import com.rd.rdpresenter.presenter.remotecontrol.FanControlPresenter;
import com.rd.rdpresenter.view.remotecontrol.FanControlView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.adapter.remotecontrol.RemoteControlKeyAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityProjectorControl1Binding;
import com.rd.tengfei.dialog.CustomViewEditDialog;
import com.rd.tengfei.dialog.CustomViewPromptDialog;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.ui.base.BaseRemoteControlActivity;
import com.rd.tengfei.view.ItemGridFullDecoration;
import com.rd.tengfei.view.LayoutRemoteControlBottom;
import com.rd.tengfei.view.item.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The key pad of a remote on FanControlPresenter: the models of the chosen brand, each tried with
 * its keys, and the one that works added under a name. B is the layout's binding; inflateBinding
 * hands the pad's title bar, bottom bar and key grid to the fields below (FanControlActivity puts
 * the same pad on the fan's layout).
 */
public class ProjectorControlActivity1<B extends ViewBinding> extends BaseRemoteControlActivity<FanControlPresenter, B> implements FanControlView {

    private static final String TAG = "AirConditionerControlActivity";
    public String deviceId = "";
    public String deviceName = "";
    public String brandId = "";
    public String modelName = "";
    public String modelId = "";
    /**
     * Index into modelResList of the model being tried; it is seeded from the intent and may be
     * changed once by a match on modelId in selectInitialModelPosition.
     */
    public int modelPosition = 0;
    public List<ModelRes> modelResList;
    public List<String> keyList = new ArrayList<>();
    public RemoteControlKeyAdapter keyAdapter;
    //已选中的按键索引
    public int selectedKeyIndex = 0;
    /**
     * True until the first model list arrives; later lists keep the position the user has stepped
     * to.
     */
    public boolean initialSelectPending = true;

    public CustomViewEditDialog editDialog;
    public WaitDialog1 waitDialog; // 超时等待
    /**
     * Timeout in milliseconds used by showWaitDialog for key requests; the file transfer sets its
     * own longer timeout after showing the dialog.
     */
    public static int waitTimeoutMs = 15000;
    public CustomViewPromptDialog noIrPromptDialog;
    public TitleBarItem titleBarItem;
    public LayoutRemoteControlBottom layoutRemoteControlBottom;
    public RecyclerView recyclerView;

    /**
     * Searches at most once, because the flag is cleared before the guards, so an empty list or
     * empty modelId also uses up the single attempt. If no id matches, modelPosition keeps the
     * intent value; with ids a, b, c and modelId b the position becomes 1.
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
    @SuppressWarnings("unchecked")
    public B inflateBinding() {
        // The fields are set here so that initViews can use them; the unchecked cast relies on B
        // being ActivityProjectorControl1Binding.
        ActivityProjectorControl1Binding pad = ActivityProjectorControl1Binding.inflate(LayoutInflater.from(this));
        titleBarItem = pad.titleBarItem;
        layoutRemoteControlBottom = pad.layoutRemoteControlBottom;
        recyclerView = pad.recyclerView;
        return (B) pad;
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public FanControlPresenter createPresenter() {
        return new FanControlPresenter(this);
    }

    @Override
    public void fetchInitialData() {
        // The first argument is passed as null; the result arrives in showModelList.
        presenter.loadModelList(null, deviceId, brandId);
    }

    @Override
    public void initViews() {
        // Missing extras give null ids and position 0. modelName is still empty at this point, so
        // the title stays blank until showModelList sets it.
        deviceId = getIntent().getStringExtra("deviceId");
        brandId = getIntent().getStringExtra("brandId");
        modelId = getIntent().getStringExtra("modelId");
        modelPosition = getIntent().getIntExtra("modelPosition", 0);
        titleBarItem.initTitle(this ,modelName ,true);
        // Without IR support, a third title-bar icon is shown, and tapping it opens the no-IR
        // prompt.
        if (!presenter.isIrSupported()) {
            titleBarItem.setImageView3Res(R.mipmap.ic_ir_test);
            titleBarItem.setImageView3Visible(true);
            titleBarItem.setOnImageView3ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // initPromptDialog builds the dialog once, and hidePromptDialog then shows it.
                    initPromptDialog();
                    hidePromptDialog();
                }
            });
        }
        layoutRemoteControlBottom.setOnControlListener(new LayoutRemoteControlBottom.OnControlListener() {
            @Override
            public void onAdd() {
                // Before asking for a name, the add is refused for a built-in IR model, for a full
                // saved list and for a model already saved. The limit is the device's supported
                // length; for example, 5 saved entries against a limit of 5 shows the upper-limit
                // toast.
                if (modelResList != null && modelPosition < modelResList.size()) {
                    if (modelResList != null && modelPosition < modelResList.size()
                            && presenter.isBuiltInIr(modelResList.get(modelPosition).getId())) {
                        RDToast.showTextRes(R.string.ir_has_buildin);
                        return;
                    }
                    IrData irData = getBleSpUtils().getIrData();
                    // When no IR data or no detail list is stored, neither the limit check nor the
                    // duplicate check applies.
                    if (irData != null) {
                        List<RcDetail> rcDetails = irData.getRc_detail();
                        int maxIrCount = getBleSpUtils().getRemoteControlSupportDevice().getLength();
                        if (rcDetails != null) {
                            if (rcDetails.size() >= maxIrCount) {
                                RDToast.showTextRes(R.string.ir_upper_limit_alert);
                                return;
                            }
                            if (presenter.isIrAdded(rcDetails, deviceId, brandId, modelResList.get(modelPosition).getId())) {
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
                if (modelResList == null) { return; }
                // Steps forward only while not on the last model; with 3 models, position 1
                // becomes 2, the counter shows "3/3" and next is disabled. Previous is enabled on
                // every call.
                if (modelPosition < modelResList.size() - 1) {
                    modelPosition++;
                    layoutRemoteControlBottom.setCurrentPosition((modelPosition + 1) + "/" + modelResList.size());
                    //发送下一个型号的第一个按键
                    sendKeyCode("1");
                    presenter.loadKeyList(modelResList.get(modelPosition).getId(), null, brandId, deviceId);
                    if (modelPosition < modelResList.size() - 1) {
                        layoutRemoteControlBottom.enableNext();
                    } else {
                        layoutRemoteControlBottom.disableNext();
                    }
                } else {
                    RDToast.showTextRes(R.string.is_the_last_one);
                    layoutRemoteControlBottom.disableNext();
                }
                layoutRemoteControlBottom.enablePrevious();
            }

            @Override
            public void previous() {
                if (modelResList == null) { return; }
                // Steps back only from a position inside the list and above 0; with 3 models,
                // position 2 becomes 1 and the counter shows "2/3".
                if (modelPosition > 0 && modelPosition < modelResList.size()) {
                    modelPosition--;
                    layoutRemoteControlBottom.setCurrentPosition((modelPosition + 1) + "/" + modelResList.size());
                    //发送上一个型号的第一个按键
                    sendKeyCode("1");
                    presenter.loadKeyList(modelResList.get(modelPosition).getId(), null, brandId, deviceId);
                    if (modelPosition > 0) {
                        layoutRemoteControlBottom.enablePrevious();
                    } else {
                        layoutRemoteControlBottom.disablePrevious();
                    }
                } else {
                    RDToast.showTextRes(R.string.is_the_first_one);
                    layoutRemoteControlBottom.disablePrevious();
                }
                // Next is enabled on every call, including the first-model case.
                layoutRemoteControlBottom.enableNext();
            }
        });

        // The wait dialog must exist before any send, since showWaitDialog and dismissWaitDialog
        // use it without a null check.
        initWaitDialog();
        // When the presenter asks for it, the no-IR prompt is shown as soon as the screen opens.
        if (presenter.isShowPrompt()) {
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
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * Builds the naming dialog lazily and drops it on cancel or confirm, so each opening starts
     * with a fresh, empty field.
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
                    // An empty name keeps the dialog open and shows a prompt toast.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        RDToast.showText(getResources().getString(R.string.qr_code_please_enter));
                    } else {
                        // The name goes to deviceName, which getDeviceName exposes. The transfer
                        // then starts with the label and " 0%", under a 300000 ms timeout that
                        // replaces the key timeout.
                        deviceName = editText.getText().toString();
                        editDialog.dismiss();
                        editDialog = null;
                        // 显示等待进度弹窗
                        showWaitDialog();
                        String text = String.format(java.util.Locale.ENGLISH, "%s %d", getString(R.string.transfering), 0) + "%";
                        waitDialog.setProgressText(text);
                        waitDialog.setTimeout(300000L);
                        presenter.sendIrFile(modelResList.get(modelPosition).getId(), brandId, deviceId);
                    }
                }
            });
        }
        editDialog.showDialog();
    }

    @Override
    public void onSendFileProgress(int pkt_size, int count) {
        // Percent is count over pkt_size in float, capped at 100; 37 of 50 packets gives 74. When
        // pkt_size is 0, a nonzero count gives an infinite float that casts to Integer.MAX_VALUE
        // and is capped to 100, and a count of 0 gives NaN, which casts to 0.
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
        // Once the file is sent, the presenter checks the result against the current device event.
        presenter.checkSendResult(getChangesDeviceEvent3());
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
        this.modelResList = modelResList;
        if (this.modelResList == null || this.modelResList.isEmpty()) {
            LogUtils.logDebug(TAG + " modelResList == null || modelResList.isEmpty()");
            return;
        }
        selectInitialModelPosition();
        if (modelResList.size() == 1) {
            layoutRemoteControlBottom.disableAll();
        } else {
            if (modelPosition > 0) {
                layoutRemoteControlBottom.enablePrevious();
            } else {
                layoutRemoteControlBottom.disablePrevious();
            }

            if (modelPosition < modelResList.size() - 1) {
                layoutRemoteControlBottom.enableNext();
            } else {
                layoutRemoteControlBottom.disableNext();
            }
        }
        this.modelName = modelResList.get(modelPosition).getBn();
        titleBarItem.initTitle(this ,modelName ,true);
        presenter.loadKeyList(modelResList.get(modelPosition).getId(), null, brandId, deviceId);
    }

    /**
     * Unlike onKeyEventSent, this result's IR data is saved through the presenter instead of being
     * sent to the device.
     */
    @Override
    public void onKeyEventResult(KeyEventRes keyEventRes) {
        dismissWaitDialog(); // 关闭等待框
        if (keyAdapter != null) {
            // The started state comes from getConoff, compared with ON without regard to case; any
            // other value, null included, counts as off.
            boolean started = "ON".equalsIgnoreCase(keyEventRes.getConoff());
            keyAdapter.setStarted(started);
        }
        //保存按键------------------------------------------
        presenter.saveIrData(keyEventRes.getIrdata());
    }

    @Override
    public void onKeyEventSent(KeyEventRes keyEventRes) {
        dismissWaitDialog(); // 关闭等待框
        if (keyAdapter != null) {
            boolean started = "ON".equalsIgnoreCase(keyEventRes.getConoff());
            keyAdapter.setStarted(started);
        }
        // The IR data is forwarded only when IR is supported, as sendKeyData checks.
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
    public void onKeyBeanLoaded(KeyBean keyBean) {
        dismissWaitDialog(); // 关闭等待框
        sendKeyData(keyBean.getIrdata());
    }

    @Override
    public void onKeySent(KeyRes keyRes, String btn) {
        // The counter shows the one-based position, so position 0 of 4 reads "1/4", and keyList is
        // replaced by the new model's keys. The grid, its divider decoration and its click
        // listener are made on the first call only; later calls just swap the data, so the
        // decoration is not added twice.
        layoutRemoteControlBottom.setCurrentPosition((modelPosition + 1) + "/" + modelResList.size());
        keyList = keyRes.getKeylist();
        if (keyAdapter == null) {
            //设置RecyclerView
            recyclerView.setLayoutManager(new GridLayoutManager(getContext2(), 3));
            keyAdapter = new RemoteControlKeyAdapter(this, keyList);
            recyclerView.setAdapter(keyAdapter);
            ItemGridFullDecoration itemFullGridDecoration = new ItemGridFullDecoration(getContext2(), (int) getResources().getDimension(R.dimen.dp_1), R.color.color_dfdfdf);
            itemFullGridDecoration.setSpanGroup(3);
            recyclerView.addItemDecoration(itemFullGridDecoration);
            keyAdapter.setmOnItemClickListener(new OnItem2ClickListener() {
                @Override
                public void onItemClick(int position) {
                    LogUtils.logDebug(TAG + " onItemClick position:" + position);
                    selectedKeyIndex = position;
                    if (presenter.isIrSupported()) {
                        // Key codes are one-based, so the first grid cell sends "1". Unlike
                        // sendKeyCode, a tap does not show the wait dialog.
                        presenter.getIrKeyEvent(String.valueOf(position + 1), modelResList.get(modelPosition).getId());
                    } else {
                        //发送
                        presenter.getKeyEvent(String.valueOf(position + 1), modelResList.get(modelPosition).getId());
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

    /**
     * Shows the dialog only when it is not already showing, so repeated sends keep a single
     * dialog; its message is empty.
     */
    private void showWaitDialog() {
        if (!waitDialog.isShowing()) {
            waitDialog.showWithTimeout("", waitTimeoutMs);
        }
    }


    /**
     * Without IR support the data is not sent anywhere.
     */
    private void sendKeyData(String irData) {
        if (presenter.isIrSupported()) {
            presenter.sendIrData(irData);
        }
    }

    public void sendKeyCode(String keyCode) {
        sendKey(keyCode, /*showWaitDialog*/true);
    }

    /**
     * Logs and returns without a request when no list is loaded or the position lies beyond it. It
     * refreshes the title to the current model's name before the presenter call, which picks the
     * IR or non-IR request. The local modelId does not change the field used for the initial
     * match.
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
        titleBarItem.initTitle(this ,modelName ,true);
        if (presenter.isIrSupported()) {
            presenter.getIrKeyEvent(keyCode, modelId);
        } else {
            presenter.getKeyEvent(keyCode, modelId);
        }
    }

    /**
     * The dialog cannot be cancelled by the user, and its timeout callback takes no action.
     */
    private void initWaitDialog() {
        waitDialog = new WaitDialog1(this);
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
     * Builds the no-IR prompt once. The sure area only closes it, while the not-reminder area also
     * passes false to setRemoteControlEnabled on the presenter.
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
                    presenter.setRemoteControlEnabled(false);
                    noIrPromptDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows the prompt dialog if it has been built; callers run initPromptDialog first.
     */
    private void hidePromptDialog() {
        if (noIrPromptDialog != null) {
            noIrPromptDialog.showDialog();
        }
    }

    /**
     * Closes the prompt only when it exists and is showing.
     */
    private void dismissPromptDialog() {
        if (noIrPromptDialog != null && noIrPromptDialog.isShowing()) {
            noIrPromptDialog.dismiss();
        }
    }
}
