/*
 * Connects a BLE device, the phone's location service and a map H5 page shown in a WebView. Each
 * message for the page is wrapped in an H5CurrentData with channel "TO H5", turned into JSON with
 * Gson, Base64-encoded and passed to window.IH5CurrentSdkToH5 on the WebView's thread. A
 * sync-period frame from the device (command 0x10) sets intervalMs and either starts or stops a
 * message loop on LocationThread's handler, which reads the last known location and sends it to
 * the device once per interval. The public context, locationManager and webView fields must be
 * set, and LocationThread started, before these paths run.
 */
package app.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import app.ble.BleFileSender;
import app.ble.BleMsgManager;

import protocol.BleFrame;
import protocol.BleReceivedData;

import com.alibaba.aliagentsdk.callback.IFileSendProgressCallback;
import com.alibaba.aliagentsdk.callback.IMapControl;
import com.alibaba.aliagentsdk.callback.MapInfoCallback;
import com.alibaba.aliagentsdk.domain.H5CurrentData;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import logging.Logger;
import util.ByteUtils2;

public class MapManager implements IMapControl {
    public static MapManager instance;
    /**
     * Delay in milliseconds between location sends to the device; replaced by any nonzero period
     * received in a sync-period frame.
     */
    public int intervalMs=1*1000;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static MapManager getInstance() {
        if (instance == null) {
            instance = new MapManager();
        }
        return instance;
    }


    /**
     * Sends the status to the page as a decimal string under the action refreshMapStorageStatus.
     */
    public void sendMapStorageStatus(int status) {
        H5CurrentData h5CurrentData = new H5CurrentData();
        h5CurrentData.setChannel("TO H5");
        h5CurrentData.setAction("refreshMapStorageStatus");
        h5CurrentData.setParams("" + status);

        sendToH5(new Gson().toJson(h5CurrentData));
    }

    /***
     * 设置同步位置周期
     */
    public void handleSyncPeriod(BleReceivedData msg) {
        BleFrame bleFrame = msg.frame;
        // Only command 0x10 is handled; frames with other commands are ignored.
        if (bleFrame.command == 0x10) {
            // Without fine location permission the frame is dropped and no answer is sent, so
            // intervalMs and the send loop stay as they were.
            if (PermissionChecker.checkCallingOrSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.debug(MAP_MANAGER, "no ACCESS_FINE_LOCATION Permission");
                return;
            }
            byte[] tempByte = new byte[4];
            // The period is the four payload bytes after the first one (payload[1] to payload[4]);
            // a payload shorter than five bytes makes arraycopy throw.
            System.arraycopy(bleFrame.payload, 1, tempByte, 0, 4);
            int interval = ByteUtils2.bytesToInt(tempByte);
            Logger.info(MAP_MANAGER, "位置同步周期--" + interval);

            // A nonzero period starts or restarts periodic sending, while zero stops it and
            // discards the recorded track.
            if (interval != 0) {
                intervalMs = interval;
                // Acknowledges with message type 0x4f, echoing the request's msgId with the fixed
                // hex payload 110000.
                BleMsgManager.getInstance().sendAnswerMsg(0x4f, msg.header.msgId, ByteUtils2.hexStringToBytes("110000"));


                // Removing pending 101 messages first keeps a single send loop running; without
                // this, each new frame would start another chain of delayed sends.
                handler.removeMessages(101);
                handler.sendEmptyMessage(101);
                // Registration is posted to the handler's thread because requestLocationUpdates
                // without a Looper argument delivers callbacks on the calling thread's Looper, and
                // that thread has one. The request asks for updates at least 1000 ms and 2 m
                // apart.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 2, locationListener);
                    }
                });

            } else {
                // The lock matches the one the handler thread takes when it appends track points.
                synchronized (locationHistory) {
                    locationHistory.clear();
                }
                // The handler stays null until LocationThread has run, so here it is checked
                // before use.
                if (handler != null) {
                    handler.removeMessages(101);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            locationManager.removeUpdates(locationListener);
                        }
                    });
                }
            }

        }
    }



    /**
     * Folder on the device into which startFileSend places the file.
     */
    public String targetDir;
    /***
     * 同步地图列表内容
     */
    public void sendMapList(String h5JsonStr){
        H5CurrentData h5CurrentData = new H5CurrentData();
        h5CurrentData.setChannel("TO H5");
        h5CurrentData.setAction("refreshMapList");
        h5CurrentData.setParams(h5JsonStr);
        sendToH5(new Gson().toJson(h5CurrentData));
    }

    public String filePath;
    public String mapKey;
    /**
     * Sends filePath as the single string "source&&&target", where the target is targetDir joined
     * with the file's own name; e.g. /sdcard/a.map with targetDir maps gives
     * /sdcard/a.map&&&maps/a.map. Progress values are forwarded to the page through sendProgress,
     * while state changes are ignored.
     */
    public void startFileSend(){
        File source = new File(filePath);
        BleFileSender.getInstance().sendFileToDevice(filePath+"&&&"+targetDir+"/"+source.getName());
        BleFileSender.getInstance().progressCallback=
        new IFileSendProgressCallback() {
            @Override
            public void onFileSendStateChange(int i) {

            }

            @Override
            public void onProgressChange(int i) {
                sendProgress(i);

            }
        };
    }

    public MapInfoCallback callback;
    public void sendDeviceStorage(int left){
        H5CurrentData h5CurrentData = new H5CurrentData();
        h5CurrentData.setChannel("TO H5");
        h5CurrentData.setAction("refreshDeviceStorage");
        h5CurrentData.setParams(""+left);

        sendToH5(new Gson().toJson(h5CurrentData));

    }
    private static final String MAP_MANAGER = "MapManage";
    /**
     * Base64 with NO_WRAP gives a single line without quotes, so it fits inside the single-quoted
     * JavaScript literal, whereas raw JSON could contain quotes or newlines that break the script.
     * getBytes uses the platform default charset.
     */
    public  void sendToH5(final String value) {
        Logger.debug(MAP_MANAGER,"sendToH5--"+value);
        byte[] encode = Base64.encode(value.getBytes(), Base64.NO_WRAP);
        final String encodedStr = new String(encode);
        Logger.debug(MAP_MANAGER,"strBase64--"+encodedStr);
            // evaluateJavascript has to run on the WebView's thread, so the call is posted from
            // whichever thread built the message, such as the file-send progress callback.
            webView.post(new Runnable() {
            @Override
            public void run() {
                // The callback only logs the script's return value.
                webView.evaluateJavascript("window.IH5CurrentSdkToH5('" + encodedStr + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e(MAP_MANAGER,"onReceiveValue--value--" + value);
                    }
                });
            }
        });
    }

    public final void sendProgress(int i) {
        H5CurrentData h5CurrentData = new H5CurrentData();
        h5CurrentData.setChannel("TO H5");
        h5CurrentData.setAction("sendProgress");
        h5CurrentData.setParams(""+i);

        sendToH5(new Gson().toJson(h5CurrentData));
    }

    /**
     * Tells the page to use the given radius, sent as a decimal string under the action setRadius.
     */
    public void sendRadius(int radius){
        H5CurrentData h5CurrentData = new H5CurrentData();
        h5CurrentData.setChannel("TO H5");
        h5CurrentData.setAction("setRadius");
        h5CurrentData.setParams(""+radius);

        sendToH5(new Gson().toJson(h5CurrentData));
    }



    /**
     * IMapControl entry point where the caller picks the action; the other send methods build the
     * same envelope with a fixed action.
     */
    @Override
    public void sendDataToH5(String action, String data){
        H5CurrentData h5CurrentData = new H5CurrentData();
        h5CurrentData.setChannel("TO H5");
        h5CurrentData.setAction(action);
        h5CurrentData.setParams(data);
        sendToH5(new Gson().toJson(h5CurrentData));
    }


    /**
     * Supplied from outside; handleSyncPeriod, the location loop and sendToH5 use these fields
     * without creating them.
     */
    public Context context ;
    public LocationManager locationManager ;
    public WebView webView;
    /**
     * Track points stored as "longitude:latitude:millis" strings. The handler thread appends them
     * while recordTrack is true, and a zero period clears them, both under the list's own lock.
     */
    public ArrayList<String> locationHistory= new ArrayList<>();

    public boolean recordTrack =false ;
    /**
     * Assigned inside LocationThread.run, so it stays null until that thread has started.
     */
    public Handler handler ;



    /**
     * Runs the location loop on its own Looper thread: run prepares the Looper, creates handler
     * bound to it, then blocks in Looper.loop handling messages.
     */
    public class LocationThread extends Thread {
        public LocationThread(){
        }
        //必须重写run方法，在里面实现需要子线程做的任务
        @Override
        public void run() {
            // Looper.prepare must come before the Handler is created, because the Handler binds to
            // this thread's Looper.
            Looper.prepare();

            handler=new Handler(Looper.myLooper()){
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // These values start at zero, so when no location is found the device still
                    // gets a frame with zero coordinates, bearing and speed, plus the current
                    // timestamp.
                    int location = 0 ;
                    int degree = 0;
                    int bearing = 0;
                    int speed=0 ;
                    switch (msg.what){
                        case 101:

                            if (PermissionChecker.checkCallingOrSelfPermission(
                                    context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                                    PackageManager.PERMISSION_GRANTED) {

                                // Without permission the loop keeps polling at the same interval
                                // instead of stopping, so it carries on once permission is
                                // granted.
                                handler.sendEmptyMessageDelayed(101,intervalMs);
                                Logger.debug(MAP_MANAGER, "no ACCESS_FINE_LOCATION Permission");
                                return;
                            }

                            Location bestLocation =null ;

                            // 获得当前的位置提供者
                            String p =  LocationManager.GPS_PROVIDER;
                            // 获取当前的位置
                            bestLocation = locationManager.getLastKnownLocation(p);
                            // When GPS has no cached fix, GPS updates are requested and the
                            // network provider's last fix is used for this round instead.
                            if (null==bestLocation){
                                locationManager.requestLocationUpdates(p, 1000, 2, locationListener);
                                bestLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }

                            if (bestLocation != null) {
                                String s =
                                        "当前的位置信息：\n" +
                                                // 经度
                                                "精度：" + bestLocation.getLongitude() + "\n" +
                                                // 维度
                                                "纬度：" + bestLocation.getLatitude() + "\n" +
                                                // 速度
                                                "速度：" + bestLocation.getSpeed() + "\n" +
                                                // 方向
                                                "方向：" + bestLocation.getBearing() + "\n";

                                Logger.info(MAP_MANAGER, "location--" + s);
                                // Coordinates are scaled to integer millionths of a degree, so
                                // longitude 120.123456 becomes 120123456. Bearing in degrees and
                                // speed in m/s are scaled by 100, so 1.5 m/s becomes 150.
                                location = (int) (bestLocation.getLongitude() * 1e6);
                                degree = (int) (bestLocation.getLatitude() * 1e6);

                                bearing = (int) (bestLocation.getBearing()*100);
                                speed = (int) (bestLocation.getSpeed()*100);
                                // A track point is stored only when a location was found, stamped
                                // with the phone's clock in milliseconds.
                                if (recordTrack){

                                    long time = System.currentTimeMillis();
                                    String timestampS = bestLocation.getLongitude() + ":" + bestLocation.getLatitude() + ":" + time;
                                    synchronized (locationHistory) {
                                        locationHistory.add(timestampS);
                                    }
                                }
                            }else {
                                Logger.info(MAP_MANAGER,"location is null");
                            }

                            // 发送当前位置信息给设备: 经度, 纬度, 方向, 速度, UNIX时间戳(秒)
                            StringBuffer stringBuffer = new StringBuffer("1201");

                            byte[] bLongtitude = ByteUtils2.intToBytes(location,4);
                            byte[] bLatitude = ByteUtils2.intToBytes(degree, 4);
                            byte[] bDegree = ByteUtils2.intToBytes(bearing,2);
                            byte[] bSpeed =   ByteUtils2.intToBytes(speed,2);

                            int nowUnix = (int) (System.currentTimeMillis() / 1000);
                            byte[] bTimestamp = ByteUtils2.intToBytes(nowUnix,4);

                            stringBuffer.append(ByteUtils2.bytesToHex(bLongtitude))
                                    .append(ByteUtils2.bytesToHex(bLatitude))
                                    .append(ByteUtils2.bytesToHex(bDegree))
                                    .append(ByteUtils2.bytesToHex(bSpeed))
                                    .append(ByteUtils2.bytesToHex(bTimestamp));
                            byte[] bytes = ByteUtils2.hexStringToBytes(stringBuffer.toString());

                            // Sent as a request with type 0x4f, the same type that the sync-period
                            // answer uses.
                            BleMsgManager.getInstance().sendRequestMsg(0x4f, bytes);

                            // Posting itself again after intervalMs keeps the loop going until
                            // handleSyncPeriod removes the pending 101 messages.
                            handler.sendEmptyMessageDelayed(101,intervalMs);
                            break;

                    }
                }
            };
            Looper.loop();
        }
    }


    /**
     * None of the callbacks use the fixes; registering this listener keeps GPS updates requested,
     * which gives getLastKnownLocation recent fixes for the loop to read.
     */
    public LocationListener locationListener =new LocationListener() {
        // 经纬度改变时触发
        @Override
        public void onLocationChanged(Location location) {
        }

        // 位置提供者状态发生改变时触发
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // 位置提供者可用时触发
        @Override
        public void onProviderEnabled(String provider) {
            // Without permission this callback only logs and returns; with permission it also does
            // nothing further.
            if (PermissionChecker.checkCallingOrSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.debug(MAP_MANAGER, "no ACCESS_FINE_LOCATION Permission");
                return;
            }

        }

        // 位置提供者不可用时触发
        @Override
        public void onProviderDisabled(String provider) {
        }
    };



}
