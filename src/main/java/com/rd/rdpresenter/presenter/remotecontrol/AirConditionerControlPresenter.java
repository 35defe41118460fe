/*
 * Drives an air-conditioner remote-control screen. It fetches models, key lists and key events
 * from the remote-control HTTP service, and it stores each model's IR code file as kfId.bin in the
 * app's remote-control directory. Each stored model is recorded as an RcDetail inside the IrData
 * kept in the view's BLE preferences. fetchKeyList adds a detail, then resolveDeviceBean decides
 * whether startDownload2 must fetch another listed device's model (which calls fetchKeyList again)
 * or whether sendIrData should pack everything and push it to the watch through RDNordicSendFile.
 * The sending flag, set in sendFileData and cleared by SendFileListener, keeps a second transfer
 * from starting while one runs.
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
import com.rd.rdpresenter.view.remotecontrol.AirConditionerControlView;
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

public class AirConditionerControlPresenter extends BaseDownloadPresenter<AirConditionerControlView,AirConditionerControlPresenter> {
    private static final String TAG = "AirConditionerControlPresenter";
    /**
     * Created lazily on the first sendFileData call together with sendFileListener, then reused
     * for every later transfer.
     */
    public RDNordicSendFile sendFile;
    public SendFileListener sendFileListener;
    /**
     * True from the moment sendFileData starts a transfer until SendFileListener reports success
     * or failure; while true, sendFileData refuses new data.
     */
    public boolean sending;
    /**
     * Shared instance used to render responses into log lines; sendIrData builds its own Gson for
     * the payload.
     */
    public Gson gson = new Gson();

    public AirConditionerControlPresenter(AirConditionerControlView view){
        super(view);
    }

    /**
     * Hands the key straight to WatchSendUtils so the watch emits the code instead of the phone.
     */
    public void sendWatchIrCode(String powerKey) {
        WatchSendUtils.remoteControlKey(powerKey);

    }

    /**
     * Sends the code through the phone's consumer IR emitter on a background thread and reports
     * back only on a -1 result.
     */
    public void sendPhoneIrData(String irCodeData) {
        LogUtils.debug(TAG + " phoneIrSendData");
        RxUtils.execute(new RxCallbackWithData<Integer>(){

            @Override
            public Integer doInBackground(String key) {
                return ConsumerIrUtil.getInstance(view.getContext2()).sendData(irCodeData);
            }

            @Override
            public void onComplete(Integer result) {
                // Only a -1 result reaches the view, through onDeviceLoaded; any other value is
                // dropped.
                if (result == -1){
                    view.onDeviceLoaded();
                }
            }
        },null);
    }

    /**
     * Posts a key press through sendKeyEvent, using the stored download MAC as both sn and mac; a
     * non-null response goes to onKeyEventResult, while failures and null responses are only
     * logged.
     */
    public void fetchDeviceKeyEvent(String keyid, String kfId) {
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        KeyEventReq req = new KeyEventReq();
        req.setKeyid(keyid);
        req.setKfid(kfId);
        req.setSn(sn);
        req.setMac(sn);
        new RemoteControlImpl().sendKeyEvent(req, new NetworkCallback<KeyEventRes>(){

            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.debug(TAG + " getDeviceKeyEvent onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(KeyEventRes data) {
                if (data == null){
                    LogUtils.warn(TAG + " getDeviceKeyEvent onResponse data = null");
                    return;
                }
                LogUtils.debug(TAG + " getDeviceKeyEvent irData:" + data.getIrdata());
                view.onKeyEventResult(data);
            }
        });

    }

    /**
     * Stores the flag that isPhoneIrAvailable reads later.
     */
    public void setWatchIrEnabled(boolean enable) {
        view.getBleSpUtils().setRemoteControlShowDialog(enable);
    }

    public boolean isConsumerIrSupported() {
        ConsumerIrUtil instance = ConsumerIrUtil.getInstance(view.getContext2());
        return instance.hasIrEmitter();
    }

    /**
     * Requests a download token pair for kfId, with the token derived from the stored MAC and
     * kfId, and on success passes the MAC from the response's ir_key to onCommandSent.
     */
    public void downloadRemoteKey(String kfId) {
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        LogUtils.debug(TAG + " download sn:" + sn);
        String tokens = TokenUtils.getToken(sn,kfId);
        DownloadReq req = new DownloadReq();
        req.setKfid(kfId);
        req.setTokens(tokens);
        req.setMac(sn);
        req.setSn(sn);
        new RemoteControlImpl().requestDownload(req, new NetworkCallback<RegisterRes>(){

            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.debug(TAG + " download onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(RegisterRes data) {
                if (data == null){
                    LogUtils.warn(TAG + " download onResponse data = null");
                    return;
                }

                view.onCommandSent(data.getIr_key().getMac());
            }
        });
    }

    /**
     * Looks only at the top level of the remote-control directory for a file named exactly kfId +
     * ".bin". It returns its absolute path, or an empty string when the directory is missing or
     * nothing matches; startDownload2 treats the empty string as "not cached".
     */
    public String findLocalFilePath(String kfId){
        File localDir = FileUtils.getRemoteControlDir(view.getContext2());
        String absolutePath = "";
        if (localDir.exists()){
            File[] firstLevelFiles = localDir.listFiles();
            for (File localFile : firstLevelFiles) {
                //kfId.bin
                String localFileName = localFile.getName();
                if (localFile.isFile() && TextUtils.equals(localFileName,kfId + ".bin")){
                    absolutePath = localFile.getAbsolutePath();
                    break;
                }
            }
        }

        return absolutePath;
    }

    /**
     * Requests the key info for kfId. When path is non-empty, it also records the downloaded file
     * as a new RcDetail, persists IrData and continues the download-or-send chain. onKeySent is
     * called in both cases.
     */
    public void fetchKeyList(String kfId, String path, String brandId, String typeId) {
        String sn = this.view.getBleSpUtils().getRemoteControlDownloadMac();
        LogUtils.debug(TAG + " getKeyList");
        KeyReq req = new KeyReq();
        req.setKfid(kfId);
        req.setSn(sn);
        req.setMac(sn);
        LogUtils.debug(TAG + " getKeyList kfId:" + kfId + " sn:" + sn + " mac:" + sn);

        new RemoteControlImpl().requestKeyInfo(req, new NetworkCallback<KeyRes>(){

            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.debug(TAG + " getKeyList onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(KeyRes data) {
                if (data == null){
                    LogUtils.warn(TAG + " getKeyList onResponse data = null");
                    return;
                }

                LogUtils.debug(TAG + " getKeyList onResponse data:" + gson.toJson(data));
                // An empty path means only the key list is wanted, so IrData is left untouched.
                if (!TextUtils.isEmpty(path)){
                    LogUtils.debug(TAG + " getKeyList irDataPath:" + path);
                    IrData irData = view.getBleSpUtils().getIrData();
                    //替换已有的
                    removeDetailsForKey(irData,data);
                    RcDetail rcDetail = new RcDetail();
                    // typeId must be a decimal integer string; Integer.parseInt throws on anything
                    // else.
                    rcDetail.setType(Integer.parseInt(typeId));
                    //以字节计大小
                    rcDetail.setSize((int) new File(path).length());
                    rcDetail.setName(view.getDeviceName() != null ? view.getDeviceName() : "");
                    //地址为已有明细的总字节数 以十六进制表示
                    long totalSize = getTotalSizeOf(irData);
                    //内存地址是2个字节表示形式
                    if (totalSize <= 65535){
                        rcDetail.setAddr("0x" + ByteUtils.shortToHexString((int) totalSize));
                    }else{ //内存地址是4个字节表示形式
                        rcDetail.setAddr("0x" + ByteUtils.bytesToHex(ByteUtils.longToBytesBE(totalSize)));
                    }

                    // The brand is stored inside the description so resolveDeviceBean and
                    // hasDetailMatching can compare it later.
                    data.setBrand(brandId);
                    rcDetail.setDesc(data);
                    // The first detail ever recorded has to create the list itself.
                    if (irData.getRc_detail() == null){
                        List<RcDetail> detailList = new ArrayList<>();
                        detailList.add(rcDetail);
                        irData.setRc_detail(detailList);
                    }else{
                        List<RcDetail> detailList = irData.getRc_detail();
                        detailList.add(rcDetail);
                    }
                    // Saved before continuing because sendIrData reloads IrData from preferences
                    // rather than using this object.
                    view.getBleSpUtils().saveIrData(irData);

                    //查看蓝牙连接的设备存储的遥控器数据是否有重叠
                    RemoteControlDeviceBean remoteControlDeviceBean = resolveDeviceBean(irData);
                    LogUtils.debug(TAG + " remoteControlDeviceBean = null " + (remoteControlDeviceBean == null));
                    if (remoteControlDeviceBean == null){
                        sendIrData();
                    }else{
                        LogUtils.debug(TAG + " remoteControlDeviceBean modelId:" + remoteControlDeviceBean.getModelId().trim() + " brandId:" + remoteControlDeviceBean.getBrandId());
                        startDownload2(remoteControlDeviceBean.getModelId().trim(),remoteControlDeviceBean.getBrandId().trim(),remoteControlDeviceBean.getDeviceId().trim());
                    }
                }
                view.onKeySent(data,path);
            }
        });
    }

    /**
     * Returns the first stored remote-control device that no detail matches on type equal to
     * deviceId, brand and kfid equal to modelId (trimmed). With no details at all, it returns the
     * first device; with no devices, it returns null. Within the inner loop, a detail with a null
     * description stops the comparison for that device, so later details are not checked.
     */
    public final RemoteControlDeviceBean resolveDeviceBean(IrData irData){
        LogUtils.debug(TAG + " getRemoteControlDeviceBeanWithoutIrJson");
        List<RemoteControlDeviceBean> deviceBeans = this.view.getBleSpUtils().getRemoteControlList();
        if (deviceBeans != null && deviceBeans.size() != 0){
            if (irData == null || irData.getRc_detail() == null || irData.getRc_detail().isEmpty()){
                return deviceBeans.get(0);
            }
            List<RcDetail> detailList = irData.getRc_detail();
            for (RemoteControlDeviceBean deviceBean : deviceBeans) {
                boolean exists = false;
                for (RcDetail rcDetail : detailList) {
                    if (rcDetail.getDesc() == null){
                        break;
                    }
                    if (TextUtils.equals(String.valueOf(rcDetail.getType()), deviceBean.getDeviceId().trim())
                            && TextUtils.equals(rcDetail.getDesc().getBrand(), deviceBean.getBrandId().trim())
                            && TextUtils.equals(rcDetail.getDesc().getKfid(), deviceBean.getModelId().trim())){
                        exists = true;
                        break;
                    }
                }

                //该设备的遥控器尚未写入IrData
                if (!exists){
                    return deviceBean;
                }

            }

        }

        return null;
    }

    /**
     * Ignores the event and asks the watch to report its remote-control list again.
     */
    public void onDeviceChanged(ChangesDeviceEvent event) {
        WatchSendUtils.getRemoteControlList();
    }

    /**
     * Obtains the .bin for kfId and continues with fetchKeyList. An empty kfId aborts, a cached
     * file skips the network, and otherwise the file is downloaded on a background thread.
     */
    public void startDownload2(String kfId, String brandId,String typeId) {
        if (TextUtils.isEmpty(kfId)){
            LogUtils.warn(TAG + " startDownload kfId isEmpty");
            return;
        }

        String path = findLocalFilePath(kfId);
        if (!TextUtils.isEmpty(path)){
            LogUtils.debug(TAG + " startDownload path:" + path);
            fetchKeyList(kfId,path,brandId,typeId);
            return;
        }
        LogUtils.debug(TAG + " startDownload kfId:" + kfId + " brandId:" + brandId);
        RxUtils.execute(new RxCallbackWithData<String>(){

            @Override
            public String doInBackground(String key) {
                try{
                    String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
                    String zipToken = TokenUtils.getToken(sn,kfId);
                    LogUtils.debug(TAG + " sn:" + sn);
                    //ak
                    String ak = RetrofitRemoteControlUtils.primaryKey;
                    // Every value is concatenated into the query string as is; the stored MAC
                    // fills both sn and mac.
                    String url = RemoteControlImpl.getAppKey() + "dmp/lr/vipdownloadz?ak=" + ak + "&sn=" + sn + "&mac=" + sn + "&kfid=" + kfId + "&tokens=" + zipToken;
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    // A non-success HTTP status returns an empty path, which onComplete turns into
                    // onDeviceDeleted.
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()){
                            LogUtils.debug(TAG + " startDownload code:" + response.code());
                            return "";
                        }
                        // getBinFileFor has already deleted any earlier file with this name, so
                        // the body is written into an empty file.
                        File newFile = getBinFileFor(kfId);
                        String path = newFile.getAbsolutePath();
                        LogUtils.debug(TAG + " url:" + RemoteControlImpl.getAppKey() + "dmp/lr/vipdownloadz");
                        LogUtils.debug(TAG + " path1:" + path);
                        LogUtils.debug(TAG + " path2:" + newFile.getParent() + File.separator + newFile.getName());
                        InputStream is = response.body().byteStream();
                        // Copies the body in 1024-byte chunks from offset 0; try-with-resources
                        // closes the file even if the copy throws.
                        try (RandomAccessFile randomAccessFile = new RandomAccessFile(newFile, "rw")) {
                            randomAccessFile.seek(0);
                            byte[] buffers = new byte[1024];
                            int len;
                            while ((len = is.read(buffers)) != -1) {
                                randomAccessFile.write(buffers, 0, len);
                            }
                            response.body().close();
                            randomAccessFile.close();
                        }
                        return newFile.getAbsolutePath();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.debug(TAG + " startDownload message:" + e.getMessage());
                }

                return "";
            }

            @Override
            public void onComplete(String path) {
                LogUtils.debug(TAG + " startDownload onComplete path:" + path);
               // A non-empty path continues the chain into fetchKeyList and reports the path via
               // onDeviceNameChanged; an empty path ends the chain with onDeviceDeleted.
               if (!TextUtils.isEmpty(path)){
                   fetchKeyList(kfId,path,brandId,typeId);
                   view.onDeviceNameChanged(path);
               }else{
                   view.onDeviceDeleted();
               }
            }
        },null);
    }

    /**
     * Creates the remote-control directory if needed, deletes any existing file with the name kfId
     * + ".bin", and returns the File without creating it. It is used both for model downloads and
     * for the "all" merge target.
     */
    public final File getBinFileFor(String kfId){
        File localDir = FileUtils.getRemoteControlDir(view.getContext2());
        //创建存放在本地上
        if (!localDir.exists()){
            localDir.mkdirs();
        }
        File newFile = new File(localDir,kfId + ".bin");
        if (newFile.exists()){
            newFile.delete();
        }
        return newFile;
    }


    /**
     * Builds the payload for the watch. The layout is the padded JSON length from longToBytesBE,
     * the UTF-8 JSON, zero bytes up to a multiple of 4, then all matching .bin files concatenated
     * in detail order. The background task always returns true, and exceptions are only printed.
     */
    public void sendIrData() {
        LogUtils.debug(TAG + " sendIrData");
        RxUtils.execute(new RxCallbackWithData<Boolean>(){

            @Override
            public Boolean doInBackground(String key) {
                try{
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    IrData irData = view.getBleSpUtils().getIrData();
                    File localDir = FileUtils.getRemoteControlDir(view.getContext2());
                    //移除不存在的文件对应的明细
                    filterMissingDetails(irData,localDir);
                    //按明细顺序重新计算地址 与合并顺序一致
                    RemoteControlPresenter.assignAddresses(irData);

                    //先写入json数据 json大小补充为4对齐
                    String irJson = new Gson().toJson(irData);
                    LogUtils.debug(TAG + " irJson:" + irJson);
                    byte[] jsonBytes = irJson.getBytes(StandardCharsets.UTF_8);
                    int totalSize = jsonBytes.length;
                    // For example, a 10-byte JSON gives remainder 2, a padded size of 12 and 2
                    // padding bytes; a 12-byte JSON needs none.
                    int remainder = totalSize % 4;
                    int emptyBufferSize = 0;
                    //分配大小不满足4的整数倍
                    if (remainder != 0) {
                        totalSize = (totalSize / 4 + 1) * 4;
                        //空缓冲区大小 剩余待补齐的
                        emptyBufferSize = totalSize - jsonBytes.length;
                    }
                    //写入补齐后的json长度
                    baos.write(ByteUtils.longToBytesBE(totalSize));
                    //写入裸数据 utf-8 json数据
                    baos.write(jsonBytes);
                    //补充0数据
                    //写入空缓冲区
                    for (int i = 0; i < emptyBufferSize; i++) {
                        baos.write(0);
                    }
                    //再写入bin文件内容 将bin合并成一个all.bin
                    File newAllBinFile = getBinFileFor("all");
                    List<File> binFiles = new ArrayList<>();
                    File[] firstLevelFiles = localDir.listFiles();
                    for (File localFile : firstLevelFiles) {
                        //kfId.bin
                        String localFileName = localFile.getName();
                        // Any .bin whose name prefix matches no detail kfid is deleted from disk,
                        // so orphaned downloads are removed on each send.
                        if (localFile.isFile() && localFileName.endsWith(".bin")){
                            if (isDetailFileMatched(irData,localFile)){
                                binFiles.add(localFile);
                            }else{
                                localFile.delete();
                            }
                        }
                    }

                    //按明细顺序合并 与地址分配顺序一致
                    FileUtils.appendFiles(newAllBinFile,RemoteControlPresenter.orderByDetails(irData, binFiles));
                    baos.write(FileUtils.readFileBytes(newAllBinFile.getAbsolutePath()));
                    //发送
                    sendFileData(baos.toByteArray());
                    LogUtils.debug(TAG + " sendFile");

                }catch (Exception e){
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void onComplete(Boolean data) {

            }
        },null);
    }

    //过滤掉在目录中不存在的
    private void filterMissingDetails(IrData irData, File localDir) {
        if (localDir == null || irData == null){
            return;
        }

        //目录为空时清空所有明细
        File[] firstLevelFiles = localDir.listFiles();
        if (firstLevelFiles == null || firstLevelFiles.length == 0){
            irData.setRc_detail(new ArrayList<>());
            return;
        }

        //找出rc_detail中没有对应文件的item 然后移出
        List<RcDetail> detailList = irData.getRc_detail();
        List<RcDetail> needRemoveItems = new ArrayList<>();
        for (RcDetail rcDetail : detailList) {
            boolean has = false;
            for (File localFile : firstLevelFiles) {
                //kfId.bin 取出kfId
                String localFileName = localFile.getName();
                int suffixFrom = localFileName.indexOf(".");
                String fileKfid = localFileName.substring(0,suffixFrom);
                if (rcDetail.getDesc() != null &&
                        TextUtils.equals(rcDetail.getDesc().getKfid(),fileKfid)){
                    has = true;
                }
            }

            if (!has){
                needRemoveItems.add(rcDetail);
            }
        }

        if (!needRemoveItems.isEmpty()){
            detailList.removeAll(needRemoveItems);
            irData.setRc_detail(detailList);
        }
    }

    /**
     * Uses the same prefix rule as filterMissingDetails and returns true when any detail with a
     * description carries that kfid; a null IrData matches nothing.
     */
    public final boolean isDetailFileMatched(IrData irData, File localFile) {
        if (irData == null){
            return false;
        }

        //kfId.bin 取出kfId
        String localFileName = localFile.getName();
        int suffixFrom = localFileName.indexOf(".");
        String fileKfid = localFileName.substring(0,suffixFrom);
        for (RcDetail rcDetail : irData.getRc_detail()) {
            if (rcDetail.getDesc() != null &&
                    TextUtils.equals(rcDetail.getDesc().getKfid(),fileKfid)){
                return true;
            }
        }

        return false;
    }

    /**
     * Starts at most one transfer at a time. The sender and its listener are created once and
     * reused, and the result is false only when a transfer is already in progress.
     */
    public final boolean sendFileData(byte[] fileData) {
        if (this.sending){
            return false;
        }

        if (this.sendFile == null){
            this.sendFile = new RDNordicSendFile();
            this.sendFileListener = new SendFileListener(this);
            this.sendFile.init(this.sendFileListener);
        }

        // The flag is raised before startSend so a re-entrant call is rejected; only the listener
        // callbacks lower it.
        setSending(true);
        LogUtils.debug(TAG + " sendFile");
        this.sendFile.startSend(3,fileData);
        return true;
    }

    /**
     * Removes, in place, every detail whose description kfid equals the response's kfid; null
     * IrData, null response or a null list leave everything unchanged.
     */
    public final void removeDetailsForKey(IrData irData, KeyRes data) {
        if (irData == null || data == null){
            return;
        }

        List<RcDetail> detailList = irData.getRc_detail();
        if (detailList == null){
            return;
        }

        List<RcDetail> needRemoveItems = new ArrayList<>();
        for (RcDetail rcDetail : detailList) {
            if (rcDetail.getDesc() != null && TextUtils.equals(rcDetail.getDesc().getKfid(),data.getKfid())){
                needRemoveItems.add(rcDetail);
            }
        }

        detailList.removeAll(needRemoveItems);
    }


    //所有明细的大小之和
    public final long getTotalSizeOf(IrData irData) {
        if (irData == null){
            return 0;
        }

        List<RcDetail> detailList = irData.getRc_detail();
        if (detailList == null){
            return 0;
        }

        long totalSize = 0;
        for (RcDetail rcDetail : detailList) {
            totalSize += rcDetail.getSize();
        }


        return totalSize;
    }



    /**
     * Queries models for the given device and brand, sending the stored MAC as both sn and mac; a
     * non-null list goes to showModelList, while failures are only logged.
     */
    public void fetchModelList(String type, String deviceId, String brandId) {
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        ModelReq req = new ModelReq();
        req.setMac(sn);
        req.setSn(sn);
        req.setDevice_id(deviceId);
        req.setBrand_id(brandId);
        RemoteControlImpl impl = new RemoteControlImpl();
        LogUtils.debug(TAG + " getModelList sn:" + sn + " deviceId:" + deviceId + " brandId:" + brandId);
        impl.requestModels(req, new NetworkCallback<List<ModelRes>>(){

            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.debug(TAG + " getModelList onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(List<ModelRes> data) {
                if (data == null){
                    LogUtils.warn(TAG + " getModelList onResponse data = null");
                    return;
                }

                view.showModelList(data);
            }
        });
    }

    /**
     * Same request shape as fetchDeviceKeyEvent but sent through sendKeyEventRecord, with the
     * response delivered to onKeyEventSent.
     */
    public void fetchKeyEvent(String keyid, String kfId) {
        String sn = view.getBleSpUtils().getRemoteControlDownloadMac();
        LogUtils.warn(TAG + " getKeyEvent keyId:" + keyid + " kfId:" + kfId);
        KeyEventReq req = new KeyEventReq();
        req.setKeyid(keyid);
        req.setKfid(kfId);
        req.setSn(sn);
        req.setMac(sn);
        new RemoteControlImpl().sendKeyEventRecord(req, new NetworkCallback<KeyEventRes>(){

            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.debug(TAG + " getKeyEvent onFail message:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(KeyEventRes data) {
                if (data == null){
                    LogUtils.warn(TAG + " getKeyEvent onResponse data = null");
                    return;
                }
                LogUtils.debug(TAG + " getKeyEvent onResponse data:" + gson.toJson(data));
                view.onKeyEventSent(data);
            }
        });
    }

    /**
     * Checks modelId against the stored comma-separated built-in list by exact string match. Items
     * are not trimmed, so a space after a comma becomes part of the item. An empty id or list
     * returns false.
     */
    public boolean isBuiltInModel(String modelId) {
        LogUtils.debug(TAG + " kfId:" + modelId);
        if (TextUtils.isEmpty(modelId)){
            return false;
        }

        String builtInModels = this.view.getBleSpUtils().getRemoteControlBuiltIn();
        if (TextUtils.isEmpty(builtInModels)){
            return false;
        }
        LogUtils.debug(TAG + " builtInModels:" + builtInModels);
        //以逗号分隔的内置型号
        String[] items = builtInModels.split(",");
        for (String item : items) {
            if (TextUtils.equals(modelId,item)){
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for a stored detail whose name equals areaName. A null entry ends the search with
     * false, even if a later entry would match.
     */
    public boolean hasDetailNamed(String areaName) {
        IrData irData = this.view.getBleSpUtils().getIrData();
        if (irData == null){
            return false;
        }
        List<RcDetail> detailList = irData.getRc_detail();
        if (detailList == null || detailList.size() == 0){
            return false;
        }

        for (RcDetail rcDetail : detailList) {
            if (rcDetail == null){
                return false;
            }

            if (TextUtils.equals(rcDetail.getName(),areaName)){
                return true;
            }
        }

        return false;
    }

    /**
     * Requires type, brand and kfid to all match; type is compared with the decimal string form of
     * the detail's int type. Null entries and entries without a description are skipped.
     */
    public boolean hasDetailMatching(List<RcDetail> detailList, String type, String brandId, String kfId) {
        if (detailList == null || detailList.isEmpty()){
            return false;
        }

        for (RcDetail rcDetail : detailList) {
            if (rcDetail == null || rcDetail.getDesc() == null){
                continue;
            }

            //type brandId kfId 全部匹配
             if (TextUtils.equals(type,String.valueOf(rcDetail.getType()))
                     && TextUtils.equals(brandId,rcDetail.getDesc().getBrand())
                     && TextUtils.equals(rcDetail.getDesc().getKfid(),kfId)){
                 return true;
             }
        }

        return false;
    }

    /**
     * Releases nothing; only the weak reference in SendFileListener keeps a pending transfer from
     * holding this presenter.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * True only when the flag set through setWatchIrEnabled is on and the phone has no IR emitter.
     */
    public boolean isPhoneIrAvailable() {
        return view.getBleSpUtils().isRemoteControlShowDialog() && !isConsumerIrSupported();
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /**
     * Receives transfer callbacks from RDNordicSendFile and forwards them to the view. It holds
     * the presenter weakly so a long transfer does not keep the presenter alive.
     */
    public static class SendFileListener implements RuSendFileListener {
        public final WeakReference<AirConditionerControlPresenter> presenterRef;

        public SendFileListener(AirConditionerControlPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        /**
         * After this call, every callback only logs.
         */
        public void clearPresenterRef() {
            presenterRef.clear();
        }


        @Override
        public void onSendFileFail() {
            AirConditionerControlPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.view != null){
                presenter.view.onSendFileFail();
                presenter.setSending(false);
            }
            LogUtils.debug(TAG + " onSendFileFail");
        }

        @Override
        public void onSendFileProgress(int max, int pro) {
            AirConditionerControlPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.view != null){
                presenter.view.onSendFileProgress(max,pro);
            }
            LogUtils.debug(TAG + " onSendFileProgress max:" + max + " pro:" + pro);
        }

        @Override
        public void onSendFileSuccess() {
            AirConditionerControlPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.view != null){
                presenter.view.onSendFileSuccess();
                presenter.setSending(false);
            }
            LogUtils.debug(TAG + " onSendFileSuccess");
        }
    }
}
