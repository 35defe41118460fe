/*
 * Bridges a WebView page and the native side: the page calls IH5CurrentH5ToSdk with a JSON
 * message, and its channel chooses between passing it to the app's MapInfoCallback, running a
 * named action locally, or packing hex fields into a BLE request. Local actions report device,
 * network and location state, and list, rename, delete and download files kept inside the
 * h5_download folder under the SDK path. They also start map and file transfers through
 * BleMsgManager and BleFileSender. Replies return through sendToH5, which Base64-encodes the JSON
 * and calls window.IH5CurrentSdkToH5 on the WebView's thread. pickedImgPath, recorded when
 * sendActionToH5 sends "onImgResult", is the one path outside the download folder that imgToBase64
 * will read.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.core.content.PermissionChecker;

import com.alibaba.aliagentsdk.AliAgentSdk;
import com.alibaba.aliagentsdk.callback.IFileSendProgressCallback;
import com.alibaba.aliagentsdk.callback.MapInfoCallback;
import com.alibaba.aliagentsdk.domain.FileInfo;
import com.alibaba.aliagentsdk.domain.H5BleData;
import com.alibaba.aliagentsdk.domain.H5CurrentData;
import com.google.gson.Gson;

import stripwidth.DownloadHolder;
import stripwidth.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.ble.BleFileSender;
import app.ble.BleMsgManager;
import app.ble.MapConfig;
import codec.ByteUtils;
import ui.ActivityHolder;
import util.Constants;
import util.FilePathHelper;
import util.Logger;

/**
 * One instance serves one WebView; handler code reads the webView, activity, activityHost and gson
 * fields, so they must be set before the page sends messages.
 */
public class MapJsBridge {
    /**
     * Tag for the bridge's traffic logs; the file handlers log under their own tags.
     */
    private static final String TAG_TO_SDK = "MapJsCommunication";
    public Context context;
    public WebView webView;
    public Activity activity;
    public Gson gson;
    /**
     * The keys are static, so every bridge instance shares them; getPk overwrites both from
     * MapConfig keyInfo when it is present, and the last values stay in place even if keyInfo
     * later becomes null.
     */
    public static String publicKey = "YOUR_PUBLIC_KEY";
    public static String privateKey = "YOUR_PRIVATE_KEY";

    /**
     * The Gson instance built here is reused by the message handler for both parsing and replies.
     */
    public MapJsBridge(WebView webView, Context context, Activity activity) {
        this.webView = webView;
        this.context = context;
        this.activity = activity;
        gson = new Gson();
    }

    @JavascriptInterface
    public void IH5CurrentH5ToSdk(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG_TO_SDK, "js--IH5CurrentH5ToSdk---" + text);
                // The parsed channel is compared by exact string; only "TO APP", "TO SDK" and "TO
                // BLE" are handled, and any other channel is ignored without a reply.
                H5CurrentData h5CurrentData = gson.fromJson(text, H5CurrentData.class);
                Logger.log(TAG_TO_SDK, "js--IH5CurrentH5ToSdk---" + h5CurrentData.toString());

                if (h5CurrentData.getChannel().equals("TO APP")) {
                    MapInfoCallback mapInfoCallback = MapManager.getInstance().mapInfoCallback;
                    if (mapInfoCallback != null) {
                        // The app callback gets the original JSON text, not the parsed object.
                        mapInfoCallback.IH5CurrentSdkToApp(text);
                    }
                } else if (h5CurrentData.getChannel().equals("TO SDK")) {

                    Logger.log(TAG_TO_SDK, "--H5CURRENT_TOSDK--");
                    // A reply is built at the end of the switch only when a case sets action; the
                    // cases that leave it empty either reply on their own through sendActionToH5
                    // or sendToH5, or send nothing.
                    String data="";
                    String action="";
                    H5CurrentData h5CurrentToh5Data=new H5CurrentData();
                    h5CurrentToh5Data.setChannel("TO H5");

                    switch (h5CurrentData.getAction()){
                        case "getPk":
                            action="refreshPk";
                            if(MapConfig.getInstance().keyInfo!=null){
                                publicKey=MapConfig.getInstance().keyInfo.publicKey;
                                privateKey=MapConfig.getInstance().keyInfo.privateKey;
                            }
                            // The two keys are joined with "&%&", the same separator the other
                            // actions use to split their params.
                            data=publicKey+"&%&"+privateKey;
                            break;
                        case "finish":
                            if(activity!=null){
                               activity.finish();
                            }
                            break;
                        case "getDeviceState":
                            // Trace of the state code: connected but not ready makes the outer
                            // test true and the inner test true, giving 1; not connected gives 0
                            // whatever deviceReady is; connected and ready skips to 2.
                            action="refreshDeviceState";
                            // 2: connected and ready, 1: connected but not ready, 0: not connected
                            data=""+ (!AliAgentSdk.getInstance().isDeviceConnected() || !BleMsgManager.getInstance().deviceReady
                                    ? AliAgentSdk.getInstance().isDeviceConnected() && !BleMsgManager.getInstance().deviceReady ? 1 : 0
                                    : 2);
                            break;
                        case "getDirList":
                            action="refreshDirList";

                            // This is the folder that isInDownloadDir guards and that downloadFile
                            // saves into.
                            String dirPath= AliAgentSdk.getInstance().getSdkPath()+ "h5_download/";
                            BleFileSender dirFileSender = BleFileSender.getInstance();
                            System.out.println("getDirList\uff1a" + dirPath);
                            File dir = new File(dirPath);
                            List<FileInfo> stringList = new ArrayList<>();
                            if (dir.exists() && dir.isDirectory()) {
                                // Every entry, subdirectories included, becomes a FileInfo holding
                                // its name, its size from BleFileSender, its absolute path and its
                                // last-modified time.
                                for (File dirEntry : dir.listFiles()) {
                                    long fileSize = dirFileSender.getFileSize(dirEntry);
                                    stringList.add(new FileInfo(dirEntry.getName(), fileSize, dirEntry.getAbsolutePath(),
                                            dirEntry.lastModified()));
                                }
                            } else {
                                // When the folder is missing, a fixed message is printed and the
                                // reply still goes out, carrying an empty list serialized as "[]".
                                System.out.println("\u6587\u4ef6\u5939\u4e0d\u5b58\u5728\u6216\u8005\u4e0d\u662f\u4e00\u4e2a\u76ee\u5f55\uff01");
                            }
                            for (int i=0;i<stringList.size();i++) {
                                Logger.log(TAG_TO_SDK, "strings--" + stringList.get(i).toString());
                            }
                            data=gson.toJson(stringList);
                            break;
                        case "imgToBase64":
                            // This case replies through sendActionToH5 as "imgBase64Result"; a
                            // rejected or null path just breaks, so the page gets no answer.
                            String params=h5CurrentData.getParams();
                            // Only the image the picker returned, or a file in the page's download folder, is read
                            if(params==null || !(params.equals(pickedImgPath) || isInDownloadDir(new File(params)))){
                                break;
                            }
                            String imageBase64=FilePathHelper.toBase64(params);
                            sendActionToH5 ("imgBase64Result",imageBase64);
                            break;
                        case "openImgChoose":
                            // Without a host nothing happens; the cast expects the host to be an
                            // ActivityHolder and throws ClassCastException for any other
                            // implementation. Request code 1001 identifies the pick in the host's
                            // activity result, and this case sends no reply.
                            if(activityHost!=null){
                                ComponentActivity hostActivity=((ActivityHolder) activityHost).activity;
                                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                intent.setDataAndType(uri, "image/*");
                                hostActivity.startActivityForResult(intent, 1001);
                            }
                            break;
                        case "sendMapToDevice":
                            String params1=h5CurrentData.getParams();
                            // Params are "path&%&key"; the key text is turned into bytes with the
                            // default charset and then into hex, so "k1" gives the bytes 0x6B
                            // 0x31. With fewer than two parts, run returns and nothing is sent.
                            String[] split = params1.split("&%&");
                            if(split.length<2){
                                return;
                            }
                            String filePath=split[0];
                            byte[] bytes = split[1].getBytes();
                            String mapKey=ByteUtils.bytesToHex(bytes);
                            MapManager mapManager = MapManager.getInstance();
                            // The path and key are stored on the MapManager singleton before
                            // command 70 is sent, so they are already in place when that command
                            // is handled.
                            mapManager.mapFilePath=filePath;
                            mapManager.mapKey=mapKey;
                            BleMsgManager.getInstance().sendFileData(70, ByteUtils.hexToBytes("0500"));
                            break;
                        case "downloadFile":
                            String params2=h5CurrentData.getParams();
                            // Params must be exactly "url&%&fileName"; any other part count
                            // returns with no download and no reply.
                            final String[] paths = params2.split("&%&");
                            Logger.log(TAG_TO_SDK, "js--downloadFile---"+paths.length);
                            for (int i = 0; i <paths.length ; i++) {
                                Logger.log(TAG_TO_SDK, "paths--"+paths[i]);
                            }
                            if(paths.length!=2){
                                return;
                            }
                            // 保存文件的目录
                            final String downloadDir = AliAgentSdk.getInstance().getSdkPath() + "h5_download/";
                            // 要下载的文件URL
                            final String fileUrl = paths[0];
                            // 保存文件的文件名
                            final String savedFileName = paths[1];
                            // The target name is resolved against the folder and checked, so a
                            // name such as "../x" that leaves the folder is refused.
                            if(!isInDownloadDir(new File(downloadDir + savedFileName))){
                                return;
                            }
                            String holderTag = DownloadHolder.TAG;
                            DownloadTask downloadTask = new DownloadTask(downloadDir, fileUrl, savedFileName);
                            // progressListener is a static field on DownloadHolder, so starting a
                            // download replaces the listener of any earlier one. Only -1 (failure)
                            // and 100 (done) produce a message to the page.
                            DownloadHolder.progressListener = new DownloadHolder.ProgressListener() {
                                @Override
                                public void onProgressChange(int progress) {
                                    if(progress==-1||progress==100) {
                                        // These locals shadow the outer action and h5CurrentData;
                                        // the outer reply at the end of the switch is not
                                        // affected.
                                        String action="downloadProgress";
                                        String result;
                                        H5CurrentData h5CurrentData = new H5CurrentData();
                                        h5CurrentData.setChannel("TO H5");
                                        h5CurrentData.setAction(action);
                                        if(progress==100){
                                            String path = downloadDir + paths[1];
                                            int fileFlag = Constants.FILE_FLAG;
                                            File file1 = new File(path);
                                            String sha256Str = null;
                                            MessageDigest digester = null;
                                            try {
                                                // If SHA-256 is unavailable, digester stays null;
                                                // the file is still read but nothing is hashed, and
                                                // sha256Str stays null.
                                                digester = MessageDigest.getInstance("SHA-256");
                                            } catch (NoSuchAlgorithmException e) {
                                                e.printStackTrace();
                                                Logger.log("getFileSHA256","NoSuchAlgorithmException == "+e.getMessage());
                                            }
                                            // readOk turns true only after the whole file has been
                                            // read with no exception, and it alone chooses between
                                            // "success" and "fail".
                                            boolean readOk = false;
                                            try (FileInputStream fis = new FileInputStream(file1)) {
                                                // The file is fed to the digest in 1024-byte chunks,
                                                // and each update uses only the count actually read,
                                                // so a short final chunk adds no stale bytes.
                                                byte[] byteArray = new byte[1024];
                                                int bytesCount = 0;
                                                while ((bytesCount = fis.read(byteArray)) != -1) {
                                                    if (digester != null) {
                                                        // 分别将每个部分的字节添加到摘要对象中
                                                        digester.update(byteArray, 0, bytesCount);
                                                    }
                                                }
                                                readOk = true;
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                                Logger.log("getFileSHA256","FileNotFoundException--"+e.getMessage());
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                Logger.log("getFileSHA256","IOException--"+e.getMessage());
                                            }
                                            if (digester != null) {
                                                byte[] pend = digester.digest(); // 获取最终的摘要
                                                String hex = ByteUtils.bytesToHex(pend);
                                                // A SHA-256 digest is 32 bytes, so the Base64 text
                                                // sent to the page is 44 characters, ending in one
                                                // "=".
                                                sha256Str = Base64.getEncoder().encodeToString(pend);
                                                Logger.log("DataUtils", "sha256--"+ sha256Str);
                                            }
                                            // The page receives "success&%&<base64 digest>" or
                                            // "fail" as the params of a "downloadProgress"
                                            // message.
                                            result=readOk ? "success&%&"+sha256Str : "fail";
                                        } else {
                                            result="fail";
                                        }
                                        h5CurrentData.setParams(result);
                                        // This runs on the download thread; sendToH5 posts the
                                        // script call to the WebView, so calling it here is
                                        // allowed.
                                        sendToH5(gson.toJson(h5CurrentData));
                                    }
                                }
                            };
                            // The download runs on its own thread so the UI thread is not blocked;
                            // action stays empty, so the only reply comes later from the progress
                            // listener.
                            new Thread(downloadTask).start();
                            break;
                        case "fileReName":
                            String params3=h5CurrentData.getParams();
                            String[] split1 = params3.split("&%&");
                            // Params are "oldPath&%&newPath" as full paths, unlike downloadFile's
                            // bare name, and both must resolve inside the download folder or run
                            // returns.
                            if(split1.length!=2 || !isInDownloadDir(new File(split1[0]))
                                    || !isInDownloadDir(new File(split1[1]))){
                                return;
                            }
                            BleFileSender.getInstance();
                            File renameSource = new File(split1[0]);
                            String renameResult;
                            // The outcome is only logged under "FileManage" with a fixed message;
                            // the page is not told whether the rename worked.
                            if (!renameSource.exists()) {
                                renameResult = "\u8981\u91cd\u547d\u540d\u7684\u6587\u4ef6\u4e0d\u5b58\u5728\uff01";
                            } else if (renameSource.isDirectory()) {
                                renameResult = "\u8be5\u8def\u5f84\u6307\u5411\u4e00\u4e2a\u76ee\u5f55\u800c\u975e\u6587\u4ef6\uff01";
                            } else if (renameSource.renameTo(new File(split1[1]))) {
                                renameResult = "\u6587\u4ef6\u91cd\u547d\u540d\u6210\u529f\uff01";
                            } else {
                                renameResult = "\u6587\u4ef6\u91cd\u547d\u540d\u5931\u8d25\uff01";
                            }
                            Logger.log("FileManage", renameResult);
                            break;
                        case "deleteFile":
                            BleFileSender deleteFileSender = BleFileSender.getInstance();
                            // The whole params string is the path; a target outside the download
                            // folder is skipped without a reply.
                            File deleteTarget = new File(h5CurrentData.getParams());
                            if (!isInDownloadDir(deleteTarget)) {
                                break;
                            }
                            String deleteResult;
                            if (deleteTarget.exists()) {
                                if (deleteTarget.isDirectory()) {
                                    // A directory is removed through BleFileSender.deleteDir, and
                                    // the break skips the log line used for plain files.
                                    deleteFileSender.deleteDir(deleteTarget);
                                    break;
                                }
                                deleteResult = deleteTarget.delete() ? "\u6587\u4ef6\u5df2\u6210\u529f\u5220\u9664"
                                        : "\u65e0\u6cd5\u5220\u9664\u6587\u4ef6";
                            } else {
                                deleteResult = "\u6587\u4ef6\u4e0d\u5b58\u5728";
                            }
                            Logger.log("FileManage", deleteResult);
                            break;
                        case "sendFileToDevice":
                            String params4=h5CurrentData.getParams();
                            // Params are passed straight to BleFileSender; progress values then
                            // come back through the callback assigned below.
                            BleFileSender.getInstance().sendFileToDevice(params4);
                            BleFileSender.getInstance().progressCallback = new IFileSendProgressCallback() {
                                @Override
                                public void onProgressChange(int progress) {
                                    //文件发送进度 progress
                                    sendActionToH5 ("sendProgress",""+progress);
                                }

                                @Override
                                public void onFileSendStateChange(int state) {

                                }
                            };
                            break;
                        case "getNetWorkState":
                            action = "refreshNetWorkState";
                            // The reply params are "true" or "false" from the active network
                            // check.
                            boolean b = isNetworkConnected(MapJsBridge.this, context);
                            data =""+b;
                            break;
                        case "getDeviceStorage":
                            // getDeviceStorage and getMapLevel only send a command 70 to the
                            // device; these cases build no reply.
                            BleMsgManager.getInstance().sendFileData(70,ByteUtils.hexToBytes("0B00"));
                            break;
                        case "getLocation":
                            action = "refreshLocation";
                            MapManager locationHolder = MapManager.getInstance();
                            // The answer is "longitude:latitude", and it stays "0:0" when
                            // permission is missing or no fix is found.
                            String position = "0:0";
                            if (PermissionChecker.checkCallingOrSelfPermission(locationHolder.context,
                                    "android.permission.ACCESS_FINE_LOCATION") != PermissionChecker.PERMISSION_GRANTED) {
                                Logger.log("MapManage", "no ACCESS_FINE_LOCATION Permission");
                            } else {
                                // The last GPS fix is preferred; only when there is none are all
                                // enabled providers scanned.
                                Location lastKnownLocation = locationHolder.locationManager.getLastKnownLocation("gps");
                                if (lastKnownLocation != null) {
                                    position = lastKnownLocation.getLongitude() + ":" + lastKnownLocation.getLatitude();
                                } else {
                                    LocationManager locationManager = locationHolder.locationManager;
                                    Location bestLocation = null;
                                    // Permission is checked again before the scan, and the scan is
                                    // skipped if it is missing.
                                    if (PermissionChecker.checkCallingOrSelfPermission(locationHolder.context,
                                            "android.permission.ACCESS_FINE_LOCATION") != PermissionChecker.PERMISSION_GRANTED) {
                                        Logger.log("MapManage", "no ACCESS_FINE_LOCATION Permission");
                                    } else {
                                        // 取所有可用定位源中精度最高的最后位置
                                        for (String provider : locationManager.getProviders(true)) {
                                            Location candidate = locationManager.getLastKnownLocation(provider);
                                            // The smallest accuracy radius wins: a 30 m network
                                            // fix and a 12 m passive fix leave the 12 m one.
                                            if (candidate != null && (bestLocation == null
                                                    || candidate.getAccuracy() < bestLocation.getAccuracy())) {
                                                bestLocation = candidate;
                                            }
                                        }
                                    }
                                    if (bestLocation != null) {
                                        position = bestLocation.getLongitude() + ":" + bestLocation.getLatitude();
                                    } else {
                                        Logger.log("MapManage", "location is null ");
                                    }
                                    // Updates are requested only when GPS had no last fix, at most
                                    // every 1000 ms or 2 m, on MapManager's listener; the current
                                    // reply still uses whatever was found now.
                                    locationHolder.locationManager.requestLocationUpdates("gps", 1000L, 2.0F,
                                            locationHolder.locationListener);
                                }
                            }
                            data =""+ position;
                            break;
                        case "getMapLevel":
                            BleMsgManager.getInstance().sendFileData(70,ByteUtils.hexToBytes("0700"));
                            break;
                    }
                    // Only cases that set action reach this shared reply, which carries their data
                    // as params.
                    if(!TextUtils.isEmpty(action)) {
                        h5CurrentToh5Data.setAction(action);
                        h5CurrentToh5Data.setParams(data);
                        //返回文件列表等数据
                        sendToH5(gson.toJson(h5CurrentToh5Data));
                    }

                } else if (h5CurrentData.getChannel().equals("TO BLE")) {
                    // For the BLE channel, params hold a nested JSON H5BleData; nothing is sent
                    // unless cmdType is non-empty.
                    H5BleData h5BleData = gson.fromJson(h5CurrentData.getParams(), H5BleData.class);
                    Logger.log(TAG_TO_SDK, "h5BleData--" + h5BleData.toString());

                    if (!TextUtils.isEmpty(h5BleData.getCmdType())) {
                        byte[] bytes = ByteUtils.hexToBytes(h5BleData.getCmdType());
                        byte[] bytesDataType = ByteUtils.hexToBytes(h5BleData.getDataType());

                        if (!TextUtils.isEmpty(h5BleData.getContent())) {
                            byte[] bytesContent = null;
                            // With dataType "03" the content is sent as raw string bytes;
                            // otherwise it is read as hex. For example, dataType "01" with content
                            // "0A0B" sends 01 0A 0B.
                            if (h5BleData.getDataType().equals("03")) {
                                bytesContent = h5BleData.getContent().getBytes();
                            } else {
                                bytesContent = ByteUtils.hexToBytes(h5BleData.getContent());
                            }
                            byte[] sendByte = ByteUtils.concat(bytesDataType, bytesContent);
                            BleMsgManager.getInstance().sendRequestMsg(70, sendByte);
                        } else {

                            // With empty content, only the dataType bytes are sent as request 70.
                            BleMsgManager.getInstance().sendRequestMsg(70, bytesDataType);
                        }
                    }
                }
            }
        });

    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. The trailing
     * separator stops a sibling such as "h5_download2" from matching and also rejects the folder
     * itself. An IOException counts as outside.
     */
    private static boolean isInDownloadDir(File file) {
        try {
            String base = new File(AliAgentSdk.getInstance().getSdkPath() + "h5_download/").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Set only when sendActionToH5 sends "onImgResult"; imgToBase64 reads this exact path even
     * outside the download folder.
     */
    private String pickedImgPath;
    /**
     * openImgChoose reads this field and needs it to be an ActivityHolder; while it is null, the
     * picker cannot be opened.
     */
    public ActivityHost activityHost;
    public interface ActivityHost{

    }
    /**
     * Wraps the action and data in a "TO H5" message. Sending "onImgResult" also records its data
     * as the one image path imgToBase64 may read outside the folder.
     */
    public void sendActionToH5 (String action,String data){
        if("onImgResult".equals(action)){
            pickedImgPath=data;
        }
        H5CurrentData h5CurrentToh5Data=new H5CurrentData();
        h5CurrentToh5Data.setChannel("TO H5");
        h5CurrentToh5Data.setAction(action);
        h5CurrentToh5Data.setParams(data);
        Gson gson=new Gson();
        sendToH5(gson.toJson(h5CurrentToh5Data));
    }
    public final void sendToH5(final String text) {
        Logger.log(TAG_TO_SDK, "sendToH5--" + text);
        // NO_WRAP Base64 output holds only letters, digits, "+", "/" and "=", so the text cannot
        // break the single-quoted script literal; the page has to decode it. The text is turned
        // into bytes with the default charset.
        final String strBase64 = new String(android.util.Base64.encode(text.getBytes(), android.util.Base64.NO_WRAP));
        Logger.log(TAG_TO_SDK, "strBase64--" + strBase64);
        // evaluateJavascript must run on the WebView's thread, and callers include the download
        // thread, so the call is posted.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The value the page function returns is only logged.
                webView.evaluateJavascript("window.IH5CurrentSdkToH5('" + strBase64 + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 处理H5返回的结果
                        Log.e(TAG_TO_SDK, "onReceiveValue--value--" + value);
                    }
                });
            }
        });
    }

    /**
     * 检测网络连接状态
     */
    public static boolean isNetworkConnected(MapJsBridge bridge, Context context) {
        // With no active network, getActiveNetworkInfo returns null and the result is false;
        // otherwise it is whether that network is connected.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
        return netWorkInfo != null && netWorkInfo.isConnected();
    }

}
