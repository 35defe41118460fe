/*
 * Adds infrared remote controls to a connected watch: it downloads each model's code file, fetches
 * its key description, records both in the stored IrData, and then sends everything to the watch
 * as one payload. syncRemoteControl and the tail of fetchKeyList both call
 * findRemoteControlDevice; if it returns a device with no matching detail, startDownload runs and
 * then fetchKeyList, which saves a new detail and repeats the check. When no device is left
 * uncovered, sendIrData builds the payload and passes it to an RDNordicSendFile. The sending flag,
 * set here and cleared by SendFileListener, keeps two transfers from overlapping. loadDevices and
 * the delete methods keep the details, the stored device list and the .bin files in the remote
 * control directory consistent with each other.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdhttp.bean.http.remotecontrol.KeyReq;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.RcDetail;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterReq;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.RemoteControlImpl;
import com.rd.rdhttp.utils.RetrofitRemoteControlUtils;
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean;
import com.rd.rdnordic.listener.RuSendFileListener;
import com.rd.rdnordic.main.RDNordicSendFile;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.utils.TokenUtils;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlAddedView;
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
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 遥控器添加
 * 1.注册
 * 2.根据遥控器信息的差异,对比遥控器识别码,与本地的设备列表进行对比,以控制设备列表的删除与展示;
 */
public class RemoteControlAddedPresenter extends BasePresenter<RemoteControlAddedView, RemoteControlAddedPresenter> {
    private static final String TAG = "RemoteControlAddedPresenter";

    /**
     * Created on the first call to sendFileBytes and reused for every later transfer.
     */
    public RDNordicSendFile sendFile;
    /**
     * Created together with sendFile and registered through sendFile.init; it reaches back to this
     * presenter only through a weak reference.
     */
    public SendFileListener sendFileListener;
    /**
     * Set to true just before a transfer starts and set back to false by SendFileListener on
     * success or failure; while it is true, sendFileBytes refuses to start another transfer.
     */
    public boolean sending;//发送中



    public RemoteControlAddedPresenter(RemoteControlAddedView view) {
        super(view);
    }



    /**
     * Receives transfer callbacks from RDNordicSendFile. Because it is a static class holding a
     * WeakReference, a listener kept by the transfer object does not keep the presenter reachable.
     */
    public static class SendFileListener implements RuSendFileListener {
        public final WeakReference<RemoteControlAddedPresenter> presenterRef;

        public SendFileListener(RemoteControlAddedPresenter activity) {
            presenterRef = new WeakReference<>(activity);
        }

        /**
         * After this, every callback finds a null presenter and only logs.
         */
        public void clear() {
            presenterRef.clear();
        }

        @Override
        public void onSendFileFail() {
            // The view is told about the failure and sending is cleared only while both the
            // presenter and its view are still reachable; otherwise the callback only logs and
            // sending keeps its value.
            RemoteControlAddedPresenter presenter = presenterRef.get();
            if (presenter != null
                    && presenter.view != null) {
                presenter.view.onSendFileFail();
                presenter.setSending(false);
            }
            LogUtils.logDebug("RemoteControlAddedPresenter onSendFileFail");
        }

        @Override
        public void onSendFileProgress(int max, int pro) {
            // max and pro are forwarded to the view unchanged; no percentage is computed here.
            RemoteControlAddedPresenter presenter = presenterRef.get();
            if (presenter != null
                    && presenter.view != null) {
                presenter.view.onSendFileProgress(max, pro);
            }

            LogUtils.logDebug("RemoteControlAddedPresenter onSendFileProgress max:" + max + " pro:" + pro);
        }

        @Override
        public void onSendFileSuccess() {
            // Same guard as the failure path: sending is reset only when the presenter and view
            // are still present.
            RemoteControlAddedPresenter presenter = presenterRef.get();
            if (presenter != null
                    && presenter.view != null) {
                presenter.view.onSendFileSuccess();
                presenter.setSending(false);
            }
            LogUtils.logDebug("RemoteControlAddedPresenter onSendFileSuccess");
        }
    }
    /**
     * 获取红外键值
     */
    public void fetchKeyList(String kfid,String irDataPath,String brandId,String deviceId,String name) {
        // The stored download MAC is sent as both sn and mac, the same value startDownload uses to
        // build the file URL.
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        LogUtils.logDebug("RemoteControlAddedPresenter getKeyList");
        KeyReq keyReq = new KeyReq();
        keyReq.setKfid(kfid);
        keyReq.setSn(sn);
        keyReq.setMac(sn);

        RemoteControlImpl remoteControlImpl = new RemoteControlImpl();
        remoteControlImpl.requestKeyInfo(keyReq, new NetworkCallback<KeyRes>() {


            @Override
            public void onSuccess(KeyRes data) {

                // A null response only logs, so the download-and-send chain stops here for this
                // model.
                if (data == null) {
                    LogUtils.logErrorMessage("RemoteControlAddedPresenter getKeyList onResponse data = null");
                } else {
                    // A detail is recorded only when a downloaded file path is known; with an
                    // empty path nothing is saved and nothing is sent.
                    if (!TextUtils.isEmpty(irDataPath)){
                        LogUtils.logDebug("RemoteControlAddedPresenter getKeyList irDataPath:" + irDataPath);
                        // Any detail already recorded for this kfid is removed first, so adding a
                        // model again replaces its entry instead of duplicating it, and its old
                        // size is not counted by getTotalSize below.
                        IrData irData = view.getBleSpUtils().getIrData();
                        removeMatchingDetails(irData, data);
                        RcDetail rcDetail = new RcDetail();
                        // deviceId must be a decimal integer string, because the type is stored as
                        // an int; a non-numeric value makes parseInt throw.
                        rcDetail.setType(Integer.parseInt(deviceId));
                        // The size is the byte length of the downloaded .bin file, cast to int.
                        rcDetail.setSize((int)new File(irDataPath).length());

                        rcDetail.setName(name !=null ? name:"");
                        //地址以已有文件的总长度为起始位置,所以获取总长度
                        long size = getTotalSize(irData);

                        // Example: remaining details of 1000 and 2000 bytes give 3000, which is at
                        // most 65535, so the short hex form is used; totals above 65535 use the
                        // hex of the big-endian long bytes instead.
                        if (size <= 65535) {
                            rcDetail.setAddr("0x" + ByteUtils.shortToHexString((int) (size)));
                        } else {
                            rcDetail.setAddr("0x" + ByteUtils.bytesToHex(ByteUtils.longToBytesBE(size)));
                        }
                        // The brand is stored on the key description because
                        // findRemoteControlDevice and the delete methods later compare
                        // desc.getBrand() with a device's brandId.
                        data.setBrand(brandId);
                        rcDetail.setDesc(data);//描述
                        if (irData.getRc_detail() == null) {
                            List<RcDetail> rcDetailList = new ArrayList<RcDetail>();
                            rcDetailList.add(rcDetail);
                            irData.setRc_detail(rcDetailList);
                        } else {
                            irData.getRc_detail().add(rcDetail);
                        }

                        //保存ir_data到本地
                        view.getBleSpUtils().saveIrData(irData);

                        // The detail list is saved before this lookup, so the model just added now
                        // counts as covered. Another uncovered device restarts the startDownload →
                        // fetchKeyList cycle, and the payload is sent only once every stored
                        // device has a detail.
                        RemoteControlDeviceBean remoteControlDeviceBean = findRemoteControlDevice(irData);
                        LogUtils.logDebug("RemoteControlAddedPresenter remoteControlDeviceBean = null " + (remoteControlDeviceBean == null));
                        if (remoteControlDeviceBean == null) {//无列表信息,从头开始生成
                            sendIrData();
                        } else {
                            startDownload(remoteControlDeviceBean.getModelId(),remoteControlDeviceBean.getBrandId(),remoteControlDeviceBean.getDeviceId(),remoteControlDeviceBean.getName());
                        }

                    }
                }

            }



            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.logDebug("RemoteControlAddedPresenter getKeyList onFail message:" + failBean.getMessage());
            }
        });
    }

    /**
     * Removes every detail whose description has the response's kfid; details with a null
     * description are kept. Matches are collected first and removed after the loop, because
     * removing inside the for-each would throw ConcurrentModificationException.
     */
    private void removeMatchingDetails(IrData irData, KeyRes data) {
        if (irData != null && data != null) {
            List<RcDetail> rcDetails = irData.getRc_detail();

            if (rcDetails != null) {
                List<RcDetail> deleteList = new ArrayList<>();
                for (RcDetail detail : rcDetails) {
                    if (detail.getDesc() != null) {
                        if (TextUtils.equals(detail.getDesc().getKfid(), data.getKfid()))
                            deleteList.add(detail);
                    }
                }

                rcDetails.removeAll(deleteList);

            }
        }
    }

    /**
     * Returns the sum of all detail sizes, or 0 when irData or its list is null. Example: sizes
     * 1200 and 800 give 2000, so the next file's address starts at byte 2000.
     */
    private long getTotalSize(IrData irData) {
        if (irData == null) {
            return 0;
        }
        long size = 0;
        List<RcDetail> rcDetails = irData.getRc_detail();

        if (rcDetails == null) {
            return 0;
        } else {
            for (RcDetail detail : rcDetails) {
                size = size + detail.getSize();
            }
            return size;
        }
    }

    /**
     * @param agreementBeans 存在的遥控器列表
     * @param dir            本地代码文件夹
     */
    public void deleteUnusedFiles(List<RemoteControlDeviceBean> agreementBeans, File dir) {
        // Files are deleted only when there is no device at all; with any device present this
        // method does nothing, and orphan cleanup is left to sendIrData and removeOrphanDetails.
        if (agreementBeans == null || agreementBeans.isEmpty()) {//无设备,删除本地代码
            if (dir.exists()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }

        }
    }

    /**
     * Makes sure the remote control directory exists and returns name + ".bin" inside it. Any
     * existing file with that name is deleted first, so the caller always writes a fresh file.
     */
    private File getDownloadFile(String name) {
        File downloadFile = FileUtils.getRemoteControlDir(view.getContext2());
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        File targetFile = new File(downloadFile, name + ".bin");
        if (targetFile.exists()) {
            targetFile.delete();
        }

        return targetFile;
    }

    /**
     * Returns the first stored device that no detail covers, where covered means detail type
     * equals deviceId, desc brand equals brandId and desc kfid equals modelId. It returns null
     * when the stored list is empty or every device is covered, and returns the first device when
     * there are no details at all. Example: devices A and B with only A described gives B.
     */
    public RemoteControlDeviceBean findRemoteControlDevice(IrData irData) {
        LogUtils.logDebug("RemoteControlAddedPresenter getRemoteControlDeviceBeanWithoutIrJson");
        List<RemoteControlDeviceBean> remoteControlDeviceBeanList = view.getBleSpUtils().getRemoteControlList();
        if (remoteControlDeviceBeanList == null || remoteControlDeviceBeanList.size() ==0) {
            return null;
        }

        if (irData == null || irData.getRc_detail() == null || irData.getRc_detail().isEmpty()) {
            return remoteControlDeviceBeanList.get(0);
        }

        List<RcDetail> rcDetailList = irData.getRc_detail();

        for (RemoteControlDeviceBean remoteControlDeviceBean : remoteControlDeviceBeanList) {
            boolean isMatch = false;
            for (RcDetail rcDetail : rcDetailList) {
                if (rcDetail.getDesc() != null) {
                    // The int type is turned into a string with "" +, so deviceId "5" matches type
                    // 5 but "05" does not.
                    if (TextUtils.equals("" + rcDetail.getType(),  remoteControlDeviceBean.getDeviceId())
                            && TextUtils.equals(rcDetail.getDesc().getBrand(),  remoteControlDeviceBean.getBrandId())
                            &&

                            TextUtils.equals(rcDetail.getDesc().getKfid(), remoteControlDeviceBean.getModelId()) ) {

                        isMatch = true;
                        break;
                    }
                } else {
                    // A detail with a null description, met before any match, makes the current
                    // device count as uncovered at once.
                    return remoteControlDeviceBean;
                }
            }

            if (!isMatch) {
                return remoteControlDeviceBean;
            }
        }


        return null;
    }

    /**
     * 检查文件是否有对应的rcDetail
     *
     * @param irData    遥控器数据
     * @param someFile  比对的文件
     * @return 是否存在对应的rcDetail
     */
    private boolean hasDetailForFile(IrData irData,File someFile){
        // The kfid is taken from the file name up to its first '.', for example "abc.bin" gives
        // "abc", and is compared with each detail's desc kfid.
        if (irData == null)
            return false;

        int index = someFile.getName().indexOf(".");
        String kfid = someFile.getName().substring(0,index);

        for (RcDetail rcDetail : irData.getRc_detail()) {
            if (rcDetail.getDesc() != null){
                if (TextUtils.equals(rcDetail.getDesc().getKfid(),kfid)){
                    return true;
                }
            }
        }
        return false;
    }
    private boolean sendFileBytes(byte[] bytes) {
        // While a transfer is running, the bytes are not queued; the method returns false and they
        // are not sent.
        if (sending) {
            return false;
        }

        if (sendFile == null) {
            sendFile = new RDNordicSendFile();
            sendFileListener = new SendFileListener(this);
            sendFile.init(sendFileListener);
        }
        setSending(true);
        LogUtils.logDebug("RemoteControlAddedPresenter sendFile");
        // The bytes are handed to the transfer object together with the fixed value 3.
        sendFile.startSend(3, bytes);
        return true;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void registerDevice() {
        RegisterReq registerReq = new RegisterReq();
// MAC and sn are set only if the event, its BLE base and its address are all present; otherwise
// the request is sent without them. The address is sent without colons.
if(view.getChangesDeviceEvent3() != null){
    if(view.getChangesDeviceEvent3().getBleBase() != null){
        if(view.getChangesDeviceEvent3().getBleBase().getAddress() != null){
            String mac= view.getChangesDeviceEvent3().getBleBase().getAddressWithoutColon();
            registerReq.setMac(mac);
            registerReq.setSn(mac);
        }
    }
}

        RemoteControlImpl remoteControlImpl = new RemoteControlImpl();
        remoteControlImpl.registerRemote(registerReq, new NetworkCallback<RegisterRes>() {


            @Override
            public void onSuccess(RegisterRes data) {

                if (data == null) {
                    LogUtils.logErrorMessage("RemoteControlAddedPresenter register data = null");
                } else {
                    LogUtils.logErrorMessage("RemoteControlAddedPresenter register mac:"  +data.getIr_key().getMac());
                    // Only the audio key from the response is stored locally; the IR key MAC is
                    // only logged.
                    view.getBleSpUtils().setRemoteControlAudioKey(data.getAudio_key());

                }

            }



            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.logDebug("RemoteControlAddedPresenter register onFail message:" + failBean.getMessage());
            }
        });
    }

    /**
     * Makes the same choice as the end of fetchKeyList, but on a background thread: either start
     * downloading the next uncovered device or, if every device is covered, send the payload.
     */
    public void syncRemoteControl(){
        RxUtils.runAsync(new RxCallbackWithData<Boolean>(){

            @Override
            public Boolean doInBackground(String extra) {
                IrData irData = view.getBleSpUtils().getIrData();
                RemoteControlDeviceBean remoteControlDeviceBean = findRemoteControlDevice(irData);
                LogUtils.logDebug("RemoteControlAddedPresenter remoteControlDeviceBean = null " + (remoteControlDeviceBean == null));
                if (remoteControlDeviceBean == null) {//无列表信息,从头开始生成
                    sendIrData();
                } else {
                    startDownload(remoteControlDeviceBean.getModelId(),remoteControlDeviceBean.getBrandId(),remoteControlDeviceBean.getDeviceId(),remoteControlDeviceBean.getName());
                }
                return true;
            }

            @Override
            public void onComplete(Boolean aBoolean) {

            }
        },null);
    }



    /**
     * Payload layout: a big-endian long holding the padded JSON length, then the IrData JSON
     * padded with zero bytes to a multiple of 4, then every described .bin file merged in detail
     * order.
     */
    public void sendIrData(){
        LogUtils.logDebug("RemoteControlAddedPresenter sendIrData");
        RxUtils.runAsync(new RxCallbackWithData<Boolean>(){

            @Override
            public Boolean doInBackground(String extra) {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    IrData irData = view.getBleSpUtils().getIrData();
                    File irFileDir = FileUtils.getRemoteControlDir(view.getContext2());
                    // Details are pruned before addresses are reassigned and the JSON is built, so
                    // the JSON never describes a file that is not merged below.
                    removeOrphanDetails(irData,irFileDir);//删除没有文件的描述
                    // Addresses are reassigned in detail order, the order the files are merged in.
                    RemoteControlPresenter.assignAddresses(irData);
                    String irJson = new Gson().toJson(irData);
                    LogUtils.logDebug("RemoteControlAddedPresenter irJson:" + irJson);
                    byte[] json = irJson.getBytes(StandardCharsets.UTF_8);
                    int addBytes = 0;

                    // Example: 10 bytes of JSON round up to 12, so addBytes is 2; 12 bytes need no
                    // padding.
                    if (json.length % 4 != 0) {//需要补充的长度,
                        int leng = (json.length / 4 + 1) * 4;

                        addBytes = leng-json.length;
                    }

                    // The header holds the padded length, for example 12 rather than 10, so the
                    // reader can skip straight to the merged file data.
                    byteArrayOutputStream.write(ByteUtils.longToBytesBE(addBytes+json.length));
                    byteArrayOutputStream.write(json);

                    for(int m = 0;m<addBytes ; m++){
                        byteArrayOutputStream.write(0);
                    }
                    // Any old all.bin is deleted here, before the directory is listed, so the
                    // merged output is not picked up again as an input file.
                    File targetFile =getDownloadFile("all");
                    List<File> fileList = new ArrayList<>();
                    File[] allFiles =irFileDir.listFiles();
                    // Only .bin files with a matching detail are merged; any other .bin file is
                    // deleted from disk here.
                    for (File needFile : allFiles) {
                        if (needFile.isFile() && needFile.getName().endsWith(".bin")) {
                            if(hasDetailForFile(irData,needFile)){
                                fileList.add(needFile);
                            }else{
                                needFile.delete();
                            }
                        }
                    }
                    // The directory listing order depends on the file system, so the list is
                    // reordered to follow the details before merging.
                    fileList = RemoteControlPresenter.orderByDetails(irData, fileList);
                    LogUtils.logDebug("RemoteControlAddedPresenter sendIrData fileList size:" + fileList.size());
                    // With no files, the payload is only the header and the JSON.
                    if(!fileList.isEmpty()) {
                        FileUtils.mergeFiles(targetFile, fileList);//多个文件合并到一起,
                        //发送 bin文件
                        byteArrayOutputStream.write(FileUtils.readFileBytes(targetFile.getAbsolutePath()));

                    }
                    // The boolean result is not checked; if a transfer is already running, this
                    // payload is not sent.
                    sendFileBytes(byteArrayOutputStream.toByteArray());//发送红外数据
                    LogUtils.logDebug("RemoteControlAddedPresenter sendFile");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void onComplete(Boolean aBoolean) {

            }
        },null);
    }

    /**
     * An empty device list clears the stored device list and leaves IrData alone. Otherwise every
     * detail that matches no device in apiList by type, brand and kfid is removed, and IrData is
     * saved only if something was removed.
     */
    public void deleteNotContainRcdetail(List<RemoteControlDeviceBean> apiList){
        LogUtils.logDebug("RemoteControlAddedPresenter deleteNotContainRcdetail list size:" + apiList.size());
        if(apiList.isEmpty()){
            deleteAllDevices();
            return;
        }
        IrData irData = view.getBleSpUtils().getIrData();

        if (irData != null){
            List<RcDetail> rcDetails = irData.getRc_detail();

            List<RcDetail> reDetailList = new ArrayList<>();
            if (rcDetails != null && !rcDetails.isEmpty()){
                for(RcDetail rcDetail:rcDetails){
                    boolean isMatch = false;
                    for (RemoteControlDeviceBean remoteControlDeviceBean : apiList) {


                        // Unlike findRemoteControlDevice, this comparison reads getDesc() with no
                        // null check.
                        if (TextUtils.equals("" + rcDetail.getType(),  remoteControlDeviceBean.getDeviceId())
                                && TextUtils.equals(rcDetail.getDesc().getBrand(),  remoteControlDeviceBean.getBrandId())
                                &&
                                TextUtils.equals(rcDetail.getDesc().getKfid(), remoteControlDeviceBean.getModelId())
                        ) {
                            isMatch = true;
                        }
                    }

                    if(!isMatch){
                        reDetailList.add(rcDetail);
                    }
                }
                if (!reDetailList.isEmpty()){
                    rcDetails.removeAll(reDetailList);
                    irData.setRc_detail(rcDetails);
                    LogUtils.logDebug("RemoteControlAddedPresenter deleteNotContainIrData reDetailList size:" + rcDetails.size());
                    view.getBleSpUtils().saveIrData(irData);
                }
            }
        }

    }

    /**
     * A detail is kept only if some file in the directory has a name, up to its first '.', equal
     * to the detail's kfid. If the directory is empty or cannot be listed, the list is cleared on
     * the passed object, saved, and this method returns.
     */
    public void removeOrphanDetails(IrData irData,File irFileDir){
        // Returns without changes if the directory or the data is null.
        if (irFileDir == null || irData == null) {
            return;
        }
        File[] allFiles = irFileDir.listFiles();

        if(allFiles == null || allFiles.length == 0){
            irData.setRc_detail(new ArrayList<RcDetail>());
            view.getBleSpUtils().saveIrData(irData);
            return;
        }
        List<RcDetail> rcDetails = irData.getRc_detail();

        // When the detail list exists, IrData is saved even if no detail was removed.
        if (rcDetails != null){
            List<RcDetail> deleteList = new ArrayList<>();
            for(RcDetail rcDetail:rcDetails){
                boolean isMatch = false;
                for(File file: allFiles){
                    // Every file in the directory counts, including all.bin, whose prefix "all" is
                    // compared like any kfid.
                    int index = file.getName().indexOf(".");
                    String kfid = file.getName().substring(0,index);
                    if(rcDetail.getDesc() != null){
                            if (TextUtils.equals(rcDetail.getDesc().getKfid(),kfid)){
                                isMatch = true;
                            }
                    }
                }
                if(!isMatch){
                    deleteList.add(rcDetail);
                }
            }

            if (!deleteList.isEmpty()) {
                rcDetails.removeAll(deleteList);
                irData.setRc_detail(rcDetails);

            }
            view.getBleSpUtils().saveIrData(irData);
        }
    }


    /**
     * 删除所有设备
     */
    public void deleteAllDevices() {
        // Only the stored device list is emptied; IrData and the .bin files are left as they are.
        view.getBleSpUtils().saveRemoteControlDeviceList(new java.util.ArrayList<>());
    }


    /**
     * 删除设备不包含的ir_data
     */
    public void deleteNotContainIrData(List<RemoteControlDeviceBean> apiList) {
        // Removes the given devices: details that do match an apiList entry by type, brand and
        // kfid are dropped, and stored devices equal to an entry in deviceId, modelId, brandId and
        // name are dropped. An empty list changes nothing.
        LogUtils.logDebug("RemoteControlAddedPresenter deleteNotContainIrData list size:" + apiList.size());
        if(apiList.isEmpty()){
            return;
        }

        IrData irData = view.getBleSpUtils().getIrData();//本地缓存irData


        if (irData != null){
            List<RcDetail> rcDetails = irData.getRc_detail();

            List<RcDetail> reDetailList = new ArrayList<>();
            if (rcDetails != null && !rcDetails.isEmpty()){
                for(RcDetail rcDetail:rcDetails){
                    boolean isMatch = false;

                    for (RemoteControlDeviceBean remoteControlDeviceBean : apiList) {

                        if (TextUtils.equals("" + rcDetail.getType(), remoteControlDeviceBean.getDeviceId())
                                && TextUtils.equals(rcDetail.getDesc().getBrand(),  remoteControlDeviceBean.getBrandId())
                                &&
                                TextUtils.equals(rcDetail.getDesc().getKfid(), remoteControlDeviceBean.getModelId())
                        ) {
                            isMatch = true;
                        }
                    }

                    // The test is inverted compared with deleteNotContainRcdetail: here the
                    // matching details are the ones removed.
                    if(isMatch){
                        reDetailList.add(rcDetail);
                    }
                }
                if (!reDetailList.isEmpty()){
                    rcDetails.removeAll(reDetailList);
                    irData.setRc_detail(rcDetails);
                    LogUtils.logDebug("RemoteControlAddedPresenter deleteNotContainIrData reDetailList size:" + rcDetails.size());
                    view.getBleSpUtils().saveIrData(irData);
                }
            }
        }


        List<RemoteControlDeviceBean> liskBean = view.getBleSpUtils().getRemoteControlList();


        if(liskBean != null) {
            //更新删除本地设备
            List<RemoteControlDeviceBean> toDeleteList = new ArrayList<>();
            for (RemoteControlDeviceBean remoteControlDeviceBean : liskBean) {

                // A stored device that equals several apiList entries is added more than once;
                // removeAll still removes it, and a device differing only in name is kept.
                for (int i = 0; i < apiList.size(); i++) {
                    if (TextUtils.equals(remoteControlDeviceBean.getDeviceId(), apiList.get(i).getDeviceId())
                            && TextUtils.equals(remoteControlDeviceBean.getModelId(), apiList.get(i).getModelId())
                            && TextUtils.equals(remoteControlDeviceBean.getBrandId(), apiList.get(i).getBrandId())
                            && TextUtils.equals(remoteControlDeviceBean.getName(), apiList.get(i).getName())
                    ) {

                        toDeleteList.add(remoteControlDeviceBean);
                    }
                }


            }

            if (!toDeleteList.isEmpty()) {

                LogUtils.logDebug("RemoteControlAddedPresenter deleteNotContainIrData ToDeleteList size:" + toDeleteList.size());
                liskBean.removeAll(toDeleteList);
                view.getBleSpUtils().saveRemoteControlDeviceList(liskBean);
            }
        }

    }

    public void onDeviceChanged(ChangesDeviceEvent event) {
        // Asks the watch for its remote control list; the reply is handled elsewhere.
        WatchSendUtils.getRemoteControlList();
    }





    /**
     * The stored list is read off the main thread, and the cleanup and display run in onComplete.
     * The order matters: details without a device go first, then files if no device remains, then
     * details whose file is gone.
     */
    public void loadDevices(){

        RxUtils.runAsync(new RxCallbackWithData<List<RemoteControlDeviceBean>>(){

            @Override
            public List<RemoteControlDeviceBean> doInBackground(String extra) {
                return view.getBleSpUtils().getRemoteControlList();
            }

            @Override
            public void onComplete(List<RemoteControlDeviceBean> deviceBeans) {

                deleteNotContainRcdetail(deviceBeans);
                // IrData is read again after deleteNotContainRcdetail, so anything it removed and
                // saved is already reflected here.
                IrData irData = view.getBleSpUtils().getIrData();
                File irFileDir = FileUtils.getRemoteControlDir(view.getContext2());
                // When this deletes every file, the next call finds an empty directory and clears
                // every detail.
                deleteUnusedFiles(deviceBeans, irFileDir);//无设备时删除本地文件
                removeOrphanDetails(irData,irFileDir);//清理描述信息完全无文件
                view.showDeviceList(deviceBeans);
            }
        },null);

    }





    public void startDownload(String kfid,String brandId,String deviceId,String name) {// kfid 下载 遥控信息

        // An empty kfid stops the chain with only a log entry.
        if(TextUtils.isEmpty(kfid)){
            LogUtils.logErrorMessage("RemoteControlAddedPresenter startDownload kfId isEmpty");
            return ;
        }
        String path = findIrFilePath(kfid);

        // A cached kfid.bin skips the network, and the key list is fetched straight away with the
        // local path.
        if(!TextUtils.isEmpty(path)){
            LogUtils.logDebug("RemoteControlAddedPresenter startDownload path:" + path);
            fetchKeyList(kfid,path,brandId,deviceId,name);
            return;
        }
        LogUtils.logDebug("RemoteControlAddedPresenter startDownload");
        RxUtils.runAsync(new RxCallbackWithData<String>(){

            @Override
            public String doInBackground(String extra) {
                try {
                    String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
                    // The token is derived from the download MAC and the kfid, and is sent with
                    // the app key, sn, mac and kfid as query parameters.
                    String token = TokenUtils.getToken(sn,kfid );
                    String mac = sn;
                    String url = RemoteControlImpl.getAppKey() + "dmp/lr/vipdownloadz?ak=" + RetrofitRemoteControlUtils.primaryKey + "&sn=" + sn + "&mac=" + mac + "&kfid=" + kfid+"&tokens=" + token;//模型下载连接

                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    OkHttpClient okHttpClient = new OkHttpClient();
                    Response response = okHttpClient.newCall(request).execute();
                    // A non-2xx response closes the response and returns "", which makes
                    // onComplete do nothing.
                    if (!response.isSuccessful()) {
                        LogUtils.logErrorMessage("RemoteControlAddedPresenter startDownload code:" + response.code());
                        response.close();
                        return "";
                    }
                    // getDownloadFile has already deleted any older copy, so writing from offset 0
                    // leaves only the new content.
                    File targetFile = getDownloadFile(kfid);
                    String path = targetFile.getAbsolutePath();
                    // Only the base URL is logged, without its query string.
                    LogUtils.logDebug("RemoteControlAddedPresenter url:" + RemoteControlImpl.getAppKey() + "dmp/lr/vipdownloadz");
                    LogUtils.logDebug("RemoteControlAddedPresenter path1:" + path);
                    LogUtils.logDebug("RemoteControlAddedPresenter path2:" + targetFile.getParent() + File.separator + targetFile.getName());
                    InputStream is = response.body().byteStream();
                    RandomAccessFile savedFile = null;
                    try {
                        savedFile = new RandomAccessFile(targetFile, "rw");

                        savedFile.seek(0);
                        byte[] b = new byte[1024];
                        int len;
                        // The body is copied in 1024-byte chunks until read returns -1; the
                        // finally block closes both the body and the file, even on error.
                        while ((len = is.read(b)) != -1) {
                            savedFile.write(b, 0, len);
                        }
                    } finally {
                        response.body().close();
                        if (savedFile != null) {
                            savedFile.close();
                        }
                    }
                    return targetFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String path) {
                LogUtils.logDebug("RemoteControlAddedPresenter startDownload onComplete path:" + path);
                // Back on the callback thread, a non-empty path continues into fetchKeyList with
                // the same identifiers.
                if (!TextUtils.isEmpty(path)) {
                    fetchKeyList(kfid,path,brandId,deviceId,name);
                }
            }
        },null);

    }


    /**
     * 指定目录,匹配文件;
     */
    public String findIrFilePath(String key){
        // Returns the absolute path of key + ".bin" if it exists as a regular file in the remote
        // control directory, otherwise ""; startDownload reads "" as "needs download".
        File irFileDir = FileUtils.getRemoteControlDir(view.getContext2());
        if(irFileDir.exists()){
            File[] allFiles = irFileDir.listFiles();
            for(File file:allFiles){
                if (file.isFile() && TextUtils.equals(file.getName(),key + ".bin")) {
                    return file.getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * Nothing is released here; the send listener and sendFile are kept as they are.
     */
    @Override
    public void onDestroy() {

    }
}
