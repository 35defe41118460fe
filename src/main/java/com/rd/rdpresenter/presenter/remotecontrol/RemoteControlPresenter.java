/*
 * Presenter for an infrared remote-control screen: it fetches model and key lists and key-event
 * logs from a remote-control web service, downloads each model's key file to local .bin storage,
 * and records one detail per model in a stored IrData object. fetchKeyList and startDownload3 call
 * each other in a loop: each finished key list adds a detail, findMatchingDevice picks the next
 * paired device with no detail, and the loop ends in uploadIrData once every paired device is
 * covered. uploadIrData packs the IrData JSON and the merged .bin files into one payload and hands
 * it to RDNordicSendFile. The sending flag, set when a transfer starts and cleared by
 * SendFileListener, stops a second transfer from starting. Key presses go out either through the
 * phone's IR emitter or to the watch.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.remotecontrol.DownloadReq;
import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelReq;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.bean.http.remotecontrol.RcDetail;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.RemoteControlImpl;
import com.rd.rdhttp.utils.RetrofitRemoteControlUtils;
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean;
import com.rd.rdnordic.listener.RuSendFileListener;
import com.rd.rdnordic.main.RDNordicSendFile;
import com.rd.rdpresenter.base.BaseDownloadPresenter;
import com.rd.rdpresenter.utils.ConsumerIrUtil;
import com.rd.rdpresenter.utils.TokenUtils;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlView;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * View callbacks and the stored settings reached through view.getBleSpUtils() are the presenter's
 * only link to the screen and to persisted IrData.
 */
public class RemoteControlPresenter extends BaseDownloadPresenter<RemoteControlView, RemoteControlPresenter> {
    private static final String TAG = "RemoteControlPresenter";
    /**
     * Used only to turn network responses into JSON for debug logs.
     */
    public Gson gson;
    //当前是否传输中
    public boolean sending;
    /**
     * 发送文件工具类
     */
    public RDNordicSendFile nordicSendFile;
    /**
     * Created together with nordicSendFile on the first send and reused for every later transfer.
     */
    public SendFileListener sendFileListener;

    public RemoteControlPresenter(RemoteControlView view) {
        super(view);
        this.gson = new Gson();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 检测存在手机红外
     */
    public boolean hasIrEmitter() {
        // True when the phone has its own IR emitter, so keys can be sent with sendIrData and need
        // no watch.
        return ConsumerIrUtil.getInstance(view.getContext2()).hasIrEmitter();
    }

    /**
     * The stored value is a comma-separated id list; deviceId must match one entry exactly, with
     * no trimming, so for "12,34" the id "34" matches but " 34" does not. An empty id or an empty
     * stored list gives false.
     */
    public boolean isKfidInList(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        String newDeviceId = view.getBleSpUtils().getRemoteControlBuiltIn();
        if (TextUtils.isEmpty(newDeviceId)) {
            return false;
        }
        String[] idsISearch = newDeviceId.split(",");
        for (String devView : idsISearch) {
            if (TextUtils.equals(deviceId, devView)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有对应的数据
     */
    public boolean hasMatchingDetail(List<RcDetail> rcDeviceList, String deviceId, String brandId, String modelId) {
        if (rcDeviceList != null && !rcDeviceList.isEmpty()) {
            for (RcDetail data : rcDeviceList) {
                if (data != null && data.getDesc() != null) {
                    if (TextUtils.equals(deviceId, String.valueOf(data.getType())) &&
                            TextUtils.equals(brandId, data.getDesc().getBrand()) &&
                            TextUtils.equals(data.getDesc().getKfid(), modelId)
                    ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 发送数据
     */
    public void sendIrData(final String sendStr) {
        LogUtils.logDebug("RemoteControlPresenter phoneIrSendData");
        // The IR send runs off the calling thread; a result of -1 from ConsumerIrUtil.sendData is
        // the only outcome reported back, through view.onDeviceLoaded.
        RxUtils.runAsync(new RxCallbackWithData<Integer>() {
            @Override
            public Integer doInBackground(String data) {
                ConsumerIrUtil mConsumerIrUtil = ConsumerIrUtil.getInstance(view.getContext2());
                return mConsumerIrUtil.sendData(sendStr);
            }

            @Override
            public void onComplete(Integer integer) {
                if (integer == -1) {
                    //发送有问题
                    view.onDeviceLoaded();
                }
            }
        }, null);

    }

    /**
     * 发送数据
     */
    public void sendWatchData(String sendStr) {
        // Sends the key string to the watch instead of the phone's IR emitter.
        WatchSendUtils.remoteControlKey(sendStr);
    }

    /**
     * 获取型号列表
     */
    public void fetchModelList(String type, String device, String brand) {
        // The same stored value is used as both sn and mac in this request and in every other
        // request built by this presenter.
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        ModelReq modelReq = new ModelReq();
        modelReq.setMac(sn);
        modelReq.setSn(sn);
        modelReq.setDevice_id(device);
        modelReq.setBrand_id(brand);
        RemoteControlImpl remoteControl = new RemoteControlImpl();
        LogUtils.logDebug("RemoteControlPresenter getModelList brandId:" + brand);
        // Only a non-null list reaches the view; a null body or a failure is only logged, so the
        // screen gets no callback in those cases.
        remoteControl.requestModels(modelReq, new NetworkCallback<List<ModelRes>>() {
            @Override
            public void onSuccess(List<ModelRes> res) {
                if (res != null) {
                    LogUtils.logDebug("RemoteControlPresenter getModelList onResponse" + gson.toJson(res));
                    view.showModelList(res);
                } else {
                    LogUtils.logErrorMessage("RemoteControlPresenter getModelList onResponse data = null");
                }
            }

            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logDebug("RemoteControlPresenter getModelList onFail message:" + fail.getMessage());
            }
        });

    }

    /**
     * 获取按键列表
     */
    public void fetchKeyList(String kfId, String keyPath, String brand, String deviceId) {
        LogUtils.logDebug("RemoteControlPresenter getKeyList");
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        KeyReq modelReq = new KeyReq();
        modelReq.setKfid(kfId);
        modelReq.setSn(sn);
        modelReq.setMac(sn);
        RemoteControlImpl remoteControl = new RemoteControlImpl();
        remoteControl.requestKeyInfo(modelReq, new NetworkCallback<KeyRes>() {
            @Override
            public void onSuccess(KeyRes response) {
                if (response != null) {
                    LogUtils.logDebug("RemoteControlPresenter getKeyList onResponse data:" + gson.toJson(response));

                    if (!TextUtils.isEmpty(keyPath)) {
                        IrData irData = view.getBleSpUtils().getIrData();
                        // Drops any earlier detail with the same kfid, so fetching a model again
                        // replaces its entry and does not add a second one.
                        removeDetailByKfid(irData, response);

                        RcDetail mRcDetail = new RcDetail();
                        // deviceId must be a decimal integer string here, since it is parsed into
                        // the detail's type; the detail's size is the byte length of the local
                        // .bin file.
                        mRcDetail.setType(Integer.parseInt(deviceId));
                        mRcDetail.setSize((int) new File(keyPath).length());
                        mRcDetail.setName(view.getDeviceName() != null
                                ? view.getDeviceName() : "");

                        // The new detail's address is the sum of the sizes of the details left
                        // after the removal. For sizes 100 and 200 it starts at offset 300.
                        // uploadIrData later recomputes every address with assignAddresses.
                        long allAddr = computeTotalSize(irData);

                        // Addresses up to 0xffff use the short hex form; larger ones use the hex
                        // of longToBytesBE.
                        if (allAddr <= 0xffff) {
                            mRcDetail.setAddr("0x" + ByteUtils.shortToHexString((int) allAddr));
                        } else {
                            mRcDetail.setAddr("0x" + ByteUtils.bytesToHex(ByteUtils.longToBytesBE(allAddr)));
                        }

                        // Stores the brand on the key response, because findMatchingDevice and
                        // hasMatchingDetail read the brand from the detail's desc.
                        response.setBrand(brand);

                        mRcDetail.setDesc(response);
                        if (irData.getRc_detail() == null) {
                            List<RcDetail> mList = new ArrayList<>();
                            mList.add(mRcDetail);
                            irData.setRc_detail(mList);
                        } else {
                            irData.getRc_detail().add(mRcDetail);
                        }

                        view.getBleSpUtils().saveIrData(irData);

                        // If a paired device still has no detail, its model is downloaded next,
                        // which comes back here through fetchKeyList. Only when none is left is
                        // the gathered data uploaded.
                        RemoteControlDeviceBean remoteControlDeviceBean = findMatchingDevice(irData);
                        if (remoteControlDeviceBean == null) {
                            uploadIrData();
                        } else {
                            startDownload3(remoteControlDeviceBean.getModelId().trim(), remoteControlDeviceBean.getBrandId().trim(), remoteControlDeviceBean.getDeviceId().trim());
                        }
                    }

                    view.onKeySent(response, keyPath);
                } else {
                    LogUtils.logErrorMessage("RemoteControlPresenter getKeyList onResponse data = null");
                }
            }

            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logDebug("RemoteControlPresenter getKeyList onFail message:" + fail.getMessage());
            }
        });

    }

    /**
     * 上传数据
     */
    public void uploadIrData() {
        // Builds the payload: a big-endian length from longToBytesBE, the IrData JSON padded to a
        // multiple of 4, then every kept .bin merged in stored detail order. An exception gives
        // false, which is reported to the view as a failed send.
        RxUtils.runAsync(new RxCallbackWithData<Boolean>() {

            // Runs on a background thread; file reads, network-free merging and the hand-off to
            // the sender all happen here.
            @Override
            public Boolean doInBackground(String data) {
                try {
                    ByteArrayOutputStream baosAll = new ByteArrayOutputStream();
                    IrData irData = view.getBleSpUtils().getIrData();
                    File irFileDir = FileUtils.getIrFileDir(view.getContext2());
                    // Pruning details whose .bin is gone and then renumbering addresses keeps each
                    // detail's addr equal to its offset in the merged data, because orderByDetails
                    // merges files in the same detail order.
                    removeMissingDetails(irData, irFileDir);
                    assignAddresses(irData);
                    String irStr = new Gson().toJson(irData);

                    LogUtils.logDebug("RemoteControlPresenter irJson:" + irStr);
                    byte[] irBytes = irStr.getBytes(StandardCharsets.UTF_8);
                    int irLength = irBytes.length;

                    int mod = 0;
                    //四字节对齐
                    if (irLength % 4 != 0) {
                        // Rounds the JSON length up to the next multiple of 4. For 37 bytes
                        // irLength becomes 40 and mod is 3, so three zero bytes follow the JSON.
                        // The header holds the padded length 40.
                        irLength = (irLength / 4 + 1) * 4;
                        mod = irLength - irBytes.length;
                    }
                    byte[] lenHex = ByteUtils.longToBytesBE(irLength);
                    baosAll.write(lenHex);
                    baosAll.write(irBytes);
                    for (int i = 0; i < mod; i++) {
                        baosAll.write(0x00);
                    }

                    // Deletes any earlier all.bin before the directory is listed, so the old
                    // merged file is not read back in below.
                    File fileAll = createTempBinFile("all");

                    List<File> deleteFiles = new ArrayList<>();
                    //校验文件
                    File[] files = irFileDir.listFiles();
                    for (File file : files) {
                        if (file.isFile() && file.getName().endsWith(".bin")) {
                            //保留数据
                            boolean hasData = hasDetailForFile(irData, file);
                            if (hasData) {
                                deleteFiles.add(file);
                            } else {
                                file.delete();
                            }
                        }
                    }

                    // The .bin contents are appended after the padded JSON in the same order as
                    // the details whose addresses were just assigned.
                    FileUtils.mergeFiles(fileAll, orderByDetails(irData, deleteFiles));

                    byte[] allBytes = FileUtils.readFileBytes(fileAll.getAbsolutePath());
                    baosAll.write(allBytes);
                    // If a transfer is already running, sendFileBytes returns false and this
                    // payload is not sent, while this method still returns true.
                    sendFileBytes(baosAll.toByteArray());


                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }


                return true;
            }

            @Override
            public void onComplete(Boolean data) {
                // Only the false result is reported here; a started transfer reports its end
                // through SendFileListener.
                if (Boolean.FALSE.equals(data)) {
                    view.onSendFileFail();
                }
            }
        }, null);
    }

    /**
     * Keeps only details whose kfid equals the part of some file name before its first dot, such
     * as "123" for "123.bin". A missing or empty file listing clears all details, and details with
     * a null desc are always removed. Each file name must contain a dot for substring to work.
     */
    private void removeMissingDetails(IrData irData, File irFileDir) {
        if (irFileDir != null && irData != null) {
            File[] files = irFileDir.listFiles();
            if (files == null || files.length == 0) {
                irData.setRc_detail(new ArrayList<>());
                return;
            }
            List<RcDetail> rcDetailList = irData.getRc_detail();
            List<RcDetail> remove = new ArrayList<>();
            for (RcDetail rcDetail : rcDetailList) {
                boolean has = false;
                for (File file : files) {
                    int len = file.getName().indexOf(".");
                    String id = file.getName().substring(0, len);
                    if (rcDetail.getDesc() != null && TextUtils.equals(rcDetail.getDesc().getKfid(), id)) {
                        has = true;
                    }
                }

                if (!has) {
                    remove.add(rcDetail);
                }

            }

            if (!remove.isEmpty()) {
                rcDetailList.removeAll(remove);
                irData.setRc_detail(rcDetailList);
            }

        }
    }

    /**
     * Also called from SendFileListener to end a transfer.
     */
    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /**
     * Removes through the iterator, so every detail with the response's kfid is dropped during the
     * loop without a ConcurrentModificationException.
     */
    private void removeDetailByKfid(IrData irData, KeyRes response) {
        if (irData == null || response == null) {
            return;
        }
        List<RcDetail> mDetailList = irData.getRc_detail();
        if (mDetailList != null) {
            Iterator<RcDetail> iterator = mDetailList.iterator();
            while (iterator.hasNext()) {
                RcDetail data = iterator.next();
                if (data.getDesc() != null && TextUtils.equals(data.getDesc().getKfid(), response.getKfid())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Sum of every detail's size, which is the byte offset just past the last stored file; a null
     * IrData or detail list gives 0.
     */
    private long computeTotalSize(IrData irData) {
        if (irData == null) {
            return 0;
        }
        List<RcDetail> rcList = irData.getRc_detail();
        if (rcList == null) {
            return 0;
        }
        long size = 0;
        for (RcDetail rcDetail : rcList) {
            size += rcDetail.getSize();
        }
        return size;
    }

    /**
     * Gives each detail its start offset in the merged data, counting from 0 in list order. For
     * sizes 100, 200 and 300 the offsets are 0, 100 and 300. The short or long hex form depends on
     * the start offset, not on the end offset.
     */
    static void assignAddresses(IrData irData) {
        if (irData == null || irData.getRc_detail() == null) {
            return;
        }
        long addr = 0;
        for (RcDetail rcDetail : irData.getRc_detail()) {
            if (addr <= 0xffff) {
                rcDetail.setAddr("0x" + ByteUtils.shortToHexString((int) addr));
            } else {
                rcDetail.setAddr("0x" + ByteUtils.bytesToHex(ByteUtils.longToBytesBE(addr)));
            }
            addr += rcDetail.getSize();
        }
    }

    /**
     * Returns the files in detail order. For details [B, A] and files [A.bin, B.bin] the result is
     * [B.bin, A.bin]. Files with no matching detail are left out, the contains check adds each
     * file at most once, and with no detail list the input is returned unchanged.
     */
    static List<File> orderByDetails(IrData irData, List<File> files) {
        if (irData == null || irData.getRc_detail() == null) {
            return files;
        }
        List<File> ordered = new ArrayList<>();
        for (RcDetail detail : irData.getRc_detail()) {
            for (File file : files) {
                String kfId = file.getName().substring(0, file.getName().indexOf("."));
                if (detail.getDesc() != null && TextUtils.equals(detail.getDesc().getKfid(), kfId) && !ordered.contains(file)) {
                    ordered.add(file);
                }
            }
        }
        return ordered;
    }

    /**
     * Only makes sure the directory exists and removes an old file of that name; the file itself
     * is created later by whoever writes to it.
     */
    private File createTempBinFile(String fileName) {
        File irFileDir = FileUtils.getIrFileDir(view.getContext2());
        if (!irFileDir.exists()) {
            irFileDir.mkdirs();
        }

        File fileAll = new File(irFileDir, fileName + ".bin");
        //先删除文件
        if (fileAll.exists()) {
            fileAll.delete();
        }
        return fileAll;
    }

    /**
     * With no paired devices this returns null. With no stored details it returns the first paired
     * device. Otherwise it returns the first paired device whose trimmed device, brand and model
     * ids match no detail's type, brand and kfid, or null when every paired device already has
     * one.
     */
    private RemoteControlDeviceBean findMatchingDevice(IrData irData) {

        List<RemoteControlDeviceBean> pairedDeviceList = view.getBleSpUtils().getRemoteControlList();
        if (pairedDeviceList == null || pairedDeviceList.isEmpty()) {
            return null;
        }
        if (irData == null || irData.getRc_detail() == null || irData.getRc_detail().isEmpty()) {
            return pairedDeviceList.get(0);
        } else {
            List<RcDetail> existDetailList = irData.getRc_detail();
            for (RemoteControlDeviceBean deviceBean : pairedDeviceList) {
                boolean hasDetailIr = false;
                for (RcDetail detail : existDetailList) {
                    //先校验是否有相同的
                    if (TextUtils.equals(String.valueOf(detail.getType()), deviceBean.getDeviceId().trim()) &&
                            TextUtils.equals(detail.getDesc().getBrand(), deviceBean.getBrandId().trim()) &&
                            TextUtils.equals(detail.getDesc().getKfid(), deviceBean.getModelId().trim())
                    ) {
                        hasDetailIr = true;
                        break;
                    }
                }
                if (!hasDetailIr) {
                    //找到没有的数据
                    return deviceBean;
                }
            }
        }
        return null;
    }

    /**
     * Compares the file name up to its first dot with each detail's kfid, the same rule
     * removeMissingDetails uses.
     */
    private boolean hasDetailForFile(IrData irData, File derFile) {
        if (irData == null) {
            return false;
        }
        int len = derFile.getName().indexOf(".");
        String kfId = derFile.getName().substring(0, len);
        List<RcDetail> mRcDeviceList = irData.getRc_detail();
        for (RcDetail detail : mRcDeviceList) {
            if (detail.getDesc() != null && TextUtils.equals(detail.getDesc().getKfid(), kfId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sender and its listener are created once and kept, so later transfers report to the same
     * listener. The sending flag is set before startSend, so a call made during a transfer returns
     * false.
     */
    private boolean sendFileBytes(byte[] heads) {
        if (sending) {
            return false;
        } else {
            if (nordicSendFile == null) {
                if (nordicSendFile == null) {
                    nordicSendFile = new RDNordicSendFile();
                    sendFileListener = new SendFileListener(this);
                    nordicSendFile.init(sendFileListener);
                }
            }
            setSending(true);
            LogUtils.logDebug("RemoteControlPresenter sendFile");
            nordicSendFile.startSend(3, heads);
            return true;
        }
    }

    /**
     * 注册设备
     */
    public void downloadRegister(String kfId) {
        // The request token is built from the stored sn and the model's kfId; startDownload3
        // builds its download token the same way.
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        LogUtils.logDebug("RemoteControlPresenter download sn:" + sn);
        String sign = TokenUtils.getToken(sn, kfId);
        DownloadReq downloadReq = new DownloadReq();
        downloadReq.setKfid(kfId);
        downloadReq.setTokens(sign);
        downloadReq.setMac(sn);
        downloadReq.setSn(sn);
        RemoteControlImpl remoteControl = new RemoteControlImpl();
        // On success the view receives the mac found in the response's ir_key; failures are only
        // logged.
        remoteControl.requestDownload(downloadReq, new NetworkCallback<RegisterRes>() {
            @Override
            public void onSuccess(RegisterRes response) {
                if (response != null) {
                    view.onCommandSent(response.getIr_key().getMac());
                } else {
                    LogUtils.logErrorMessage("RemoteControlPresenter download onResponse data = null");
                }
            }

            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logDebug("RemoteControlPresenter download onFail message:" + fail.getMessage());
            }
        });

    }

    /**
     * 按键日志
     */
    public void fetchKeyEvent(String kid, String kfid) {
        // Posts a key-event record for key kid of model kfid and passes the response to
        // view.onKeyEventSent.
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        KeyEventReq adminLoginReq = new KeyEventReq();
        adminLoginReq.setKeyid(kid);
        adminLoginReq.setKfid(kfid);
        adminLoginReq.setSn(sn);
        adminLoginReq.setMac(sn);
        RemoteControlImpl remoteControl = new RemoteControlImpl();
        remoteControl.sendKeyEventRecord(adminLoginReq, new NetworkCallback<KeyEventRes>() {
            @Override
            public void onSuccess(KeyEventRes response) {
                if (response != null) {
                    LogUtils.logDebug("RemoteControlPresenter getKeyEvent onResponse data:" + gson.toJson(response));
                    view.onKeyEventSent(response);
                } else {
                    LogUtils.logErrorMessage("RemoteControlPresenter getKeyEvent onResponse data = null");
                }
            }

            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logDebug("RemoteControlPresenter getKeyEvent onFail message:" + fail.getMessage());
            }
        });

    }

    /**
     * 按键日志
     */
    public void fetchDeviceKeyEvent(String kid, String kfid) {
        // Builds the same request as fetchKeyEvent but sends it with sendKeyEvent and passes the
        // result to view.onKeyEventResult.
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        KeyEventReq adminLoginReq = new KeyEventReq();
        adminLoginReq.setKeyid(kid);
        adminLoginReq.setKfid(kfid);
        adminLoginReq.setSn(sn);
        adminLoginReq.setMac(sn);
        RemoteControlImpl remoteControl = new RemoteControlImpl();
        remoteControl.sendKeyEvent(adminLoginReq, new NetworkCallback<KeyEventRes>() {
            @Override
            public void onSuccess(KeyEventRes response) {
                if (response != null) {
                    LogUtils.logDebug("RemoteControlPresenter getDeviceKeyEvent onResponse data:" + gson.toJson(response));
                    view.onKeyEventResult(response);
                } else {
                    LogUtils.logErrorMessage("RemoteControlPresenter getDeviceKeyEvent onResponse data = null");
                }
            }

            @Override
            public void onFailure(FailBean fail) {
                LogUtils.logDebug("RemoteControlPresenter getDeviceKeyEvent onFail message:" + fail.getMessage());
            }
        });

    }

    public void setRemoteControlEnabled(boolean isOpen) {
        // Persists the user's choice that canStartRemoteControl reads back.
        view.getBleSpUtils().setRemoteControlShowDialog(isOpen);
    }

    public boolean canStartRemoteControl() {
        // True only when the stored switch is on and the phone has no IR emitter of its own.
        return view.getBleSpUtils().isRemoteControlShowDialog() && !hasIrEmitter();
    }

    /**
     * 文件是否存在
     */
    public String findLocalBinPath(String kfId) {
        // Returns the absolute path of kfId + ".bin" in the IR directory, or an empty string when
        // the directory or the file is absent.
        String filePath = "";
        File irFileDir = FileUtils.getIrFileDir(view.getContext2());
        if (irFileDir.exists()) {
            File[] files = irFileDir.listFiles();
            for (File service : files) {
                if (service.isFile() && TextUtils.equals(service.getName(), kfId + ".bin")) {
                    return service.getAbsolutePath();
                }
            }
        }
        return filePath;
    }

    /**
     * 下载设备
     */
    public void startDownload3(final String kfId, String brand, String type) {
        // An already stored .bin skips the download and goes straight to fetchKeyList with its
        // path.
        if (TextUtils.isEmpty(kfId)) {
            LogUtils.logErrorMessage("RemoteControlPresenter startDownload kfId isEmpty");
            return;
        }
        //本地文件是否存在
        String path = findLocalBinPath(kfId);
        if (!TextUtils.isEmpty(path)) {
            fetchKeyList(kfId, path, brand, type);
            return;
        }

        RxUtils.runAsync(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String data) {
                try {
                    //从网络获取,先删除再下载
                    String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
                    String zipToken = TokenUtils.getToken(sn, kfId);
                    // The query values are joined into the URL as they are, with no URL encoding.
                    String now = RemoteControlImpl.getAppKey() + "dmp/lr/vipdownloadz" +
                            "?ak=" + RetrofitRemoteControlUtils.primaryKey +
                            "&sn=" + sn +
                            "&mac=" + sn +
                            "&kfid=" + kfId +
                            "&tokens=" + zipToken;
                    OkHttpClient downloadClient = new OkHttpClient();
                    Request downloadRequest = new Request.Builder().url(now).build();
                    Response downloadResponse = downloadClient.newCall(downloadRequest).execute();
                    // A non-success HTTP status closes the response and returns an empty path,
                    // which onComplete reports as view.onDeviceDeleted.
                    if (!downloadResponse.isSuccessful()) {
                        downloadResponse.close();
                        return "";
                    }
                    // The earlier file of this name is deleted first, so writing from offset 0
                    // leaves no stale bytes past the new end.
                    File binFile = createTempBinFile(kfId);
                    String path1 = binFile.getAbsolutePath();
                    LogUtils.logDebug("RemoteControlPresenter" + " path1:" + path1);

                    // Built only for the debug log.
                    String path2 = binFile.getParent() + File.separator + binFile.getName();
                    LogUtils.logDebug("RemoteControlPresenter" + " path2:" + path2);

                    InputStream inputStream = downloadResponse.body().byteStream();
                    // The "rw" mode creates the file; the body stream is closed in finally even if
                    // a write fails, and any exception here ends in the empty-path result.
                    try (RandomAccessFile randomAccessFile = new RandomAccessFile(binFile, "rw")) {
                        randomAccessFile.seek(0);
                        byte[] buffDw = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffDw)) != -1) {
                            randomAccessFile.write(buffDw, 0, len);
                        }
                    } finally {
                        downloadResponse.body().close();
                    }
                    return binFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String data) {
                // A non-empty path means the file was saved: its key list is fetched, which adds
                // its detail and continues the download/upload loop.
                if (!TextUtils.isEmpty(data)) {
                    fetchKeyList(kfId, data, brand, type);
                    view.onDeviceNameChanged(data);
                } else {
                    view.onDeviceDeleted();
                }
            }
        }, null);
    }

    /**
     * The event's contents are not read; any device change only asks the watch for its
     * remote-control list again.
     */
    public void onDeviceChanged(ChangesDeviceEvent event) {
        WatchSendUtils.getRemoteControlList();
    }

    /**
     * Holds the presenter through a WeakReference, so callbacks that arrive after the presenter is
     * collected or after clearReference only log.
     */
    public static class SendFileListener implements RuSendFileListener {
        public final WeakReference<RemoteControlPresenter> presenterRef;

        public SendFileListener(RemoteControlPresenter presenterRef) {
            this.presenterRef = new WeakReference<>(presenterRef);
        }

        public void clearReference() {
            this.presenterRef.clear();
        }

        @Override
        public void onSendFileFail() {
            RemoteControlPresenter presenter = presenterRef.get();
            // The sending flag is cleared only when both the presenter and its view are still
            // present.
            if (presenter != null && presenter.view != null) {
                presenter.view.onSendFileFail();
                presenter.setSending(false);
            }
            LogUtils.logDebug("RemoteControlPresenter onSendFileFail");
        }

        @Override
        public void onSendFileSuccess() {
            RemoteControlPresenter presenter = presenterRef.get();
            // Clears the sending flag so the next uploadIrData can start a transfer.
            if (presenter != null && presenter.view != null) {
                presenter.view.onSendFileSuccess();
                presenter.setSending(false);
            }
            LogUtils.logDebug("RemoteControlPresenter onSendFileSuccess");
        }

        @Override
        public void onSendFileProgress(int max, int pro) {
            RemoteControlPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.view != null) {
                // Progress is only forwarded to the view; it leaves the sending flag unchanged.
                presenter.view.onSendFileProgress(max, pro);
            }
            LogUtils.logDebug("RemoteControlPresenter onSendFileProgress max:" + max + " pro:" + pro);
        }
    }
}
