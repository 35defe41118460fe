/*
 * Runs one payment-certification session over BLE. init() registers a BLE listener that forwards
 * incoming characteristic data to PayCertificationApi through distributeData(), and gives the SDK
 * an IWrite that sends its outgoing bytes back over the same characteristic. When no serial is
 * stored, init() also asks the SDK for one by MAC address. Results arrive through the
 * VerificationListener built in init(); its callbacks update the shared busy and certRequested
 * flags, notify the registered listeners and remove the BLE listener. Register listeners before
 * calling init(), because onCertStart is only fired if a response listener is already set.
 */
package com.rd.wepay;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.android.mltcode.paycertification.call.IQueryDevicesListener;
import com.android.mltcode.paycertification.call.VerificationListener;
import com.android.mltcode.paycertification.entitys.BodyQuerySn;
import com.android.mltcode.paycertificationapi.IWrite;
import com.android.mltcode.paycertificationapi.PayCertificationApi;
import com.rd.blelibrary.listener.BleListener;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdnordic.platform.RDBluetoothBase;
import com.rd.rdutils.LogUtils;

import java.util.UUID;

/**
 * 调用启动微信支付认证流程、和微信支付认证过程交互数据。
 * 包括启动认证流程，获得微信支付唯一id，收发微信支付认证过程的数据。
 */
public class WePayCertManager {
    private static final String TAG = "WePayCertManager";
    //调用单例对象，做类似微信支付认证的流程
    public static volatile  WePayCertManager instance;
    /**
     * A non-null value marks an active session, and init() returns early while it is set. onError,
     * onUnknown and release() clear it, but onSuccess does not.
     */
    public BleMcuHelper bleMcuHelper;
    public VerificationListener verificationListener;
    public OnGetSnListener getSnListener;
    public boolean busy=false;//认证成功后为true，认证失败或init()、reset()时为false
    public boolean certRequested=false;//init()中发起认证时为true，认证回调或获取到序列号后设置为false
    public boolean certEnabled=false;//init()后为true，reset()后为false
    public BleListener bleListener;

    /**
     * Static accessors that take the manager explicitly. The anonymous callbacks in init() read
     * and write the shared state through them, passing WePayCertManager.this.
     */
    public static BleMcuHelper getBleMcuHelper(WePayCertManager certManager){
        return certManager.bleMcuHelper;
    }
    public static BleMcuHelper setBleMcuHelper(WePayCertManager certManager,BleMcuHelper mcuHelper){
        certManager.bleMcuHelper=mcuHelper;
        return certManager.bleMcuHelper;
    }

    public static OnGetSnListener getGetSnListener(WePayCertManager certManager){
        return certManager.getSnListener;
    }

    public static boolean isCertRequested(WePayCertManager certManager){
        return certManager.certRequested;
    }
    public static boolean setCertRequested(WePayCertManager certManager,boolean isCert){
        certManager.certRequested=isCert;
        return certManager.certRequested;
    }
    public static boolean isBusy(WePayCertManager certManager){

        return certManager.busy;
    }
    public static boolean setBusy(WePayCertManager certManager,boolean isBusy){
        certManager.busy=isBusy;
        return certManager.busy;
    }
    public static OnWePayCertResponseListener getResponseListener(WePayCertManager certManager){
        return certManager.responseListener;
    }
    public static BleListener getBleListener(WePayCertManager certManager){
        return certManager.bleListener;
    }
    //认证过程的回调
    public interface OnWePayCertResponseListener{
        void onCertStart();
        void onCertSuccess();
        void onCertFailed();
    }
    public OnWePayCertResponseListener responseListener;
    //获取到设备序列号后的回调
    public interface OnGetSnListener{
        void onSnReceived();
    }
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static WePayCertManager getInstance() {
        if (instance == null) {
            synchronized (WePayCertManager.class) {
                if (instance == null) {
                    instance = new WePayCertManager();
                }
            }
        }
        return instance;
    }
    /**
     * Clears flags and listeners but keeps bleMcuHelper and the BLE listener, so an active session
     * keeps receiving data and init() still returns early; only release() or a failure callback
     * ends that.
     */
    public void reset(){
        certEnabled=false;
        busy=false;
        responseListener=null;
        getSnListener=null;
    }
    /**
     * Unregisters the BLE listener if one is set, then drops references. Clearing bleMcuHelper lets the next init() run again, and clearing
     * verificationListener makes that init() build a new one.
     */
    public void release(){
        if(bleMcuHelper!=null&&bleListener!=null){
            bleMcuHelper.removeBLEListener(bleListener);
        }
        bleMcuHelper=null;
        bleListener=null;
        verificationListener=null;
    }

    public void distributeData(byte[] data) {
        PayCertificationApi.distributionData(data, verificationListener);
    }

    public boolean isCertEnabled() {
        return certEnabled;
    }

    /**
     *
     * @param context 上下文
     * @param mac 当前连接设备的mac地址，用于查询设备序列号
     */
    public void init(Context context, final String mac){
        // A repeated init() during an active session changes no flags, listeners or SDK state.
        if(bleMcuHelper!=null){
            LogUtils.logDebug(TAG+" init BleMcuHelper != null");
            return;
        }
        busy=false;
        certRequested=true;
        certEnabled=true;
        bleMcuHelper=BleMcuHelper.getInstance();
        // The stored state decides the whole session. With 0, no BLE listener is added,
        // onCertStart is not fired, and onWrite returns false instead of sending.
        final int certState=BleSpUtils.getInstance().getWePayCertificated();
        LogUtils.logDebug(TAG+" init 当前curWePayCertificateState="+certState);
        if(certState!=0){//当前需要认证，添加ble数据监听
            bleListener=new BleListener() {
                @Override
                public void onReceiveData(BluetoothDevice device, UUID uuid, byte[] data) {
                    super.onReceiveData(device, uuid, data);
                    // Only data on CHARACTERISTIC_UUID reaches the SDK; a null uuid or any other
                    // characteristic is ignored.
                    if(uuid!=null){
                        if(uuid.equals(RDBluetoothBase.CHARACTERISTIC_UUID)){
                            LogUtils.logDebug(TAG+" uuid:"+uuid.toString()+" data size:"+(data==null?0:data.length));
                            distributeData(data);//蓝牙低功耗回来的数据，传递给SDK处理
                        }
                    }
                }
            };
            LogUtils.logErrorMessage(TAG+"---init--- bleMcuHelper.addBLEListener(bleListener)"+",添加ble监听");
            bleMcuHelper.addBLEListener(bleListener);
            if(responseListener!=null){
                responseListener.onCertStart();
            }
        }else{
            LogUtils.logDebug(TAG+" init 当前微信支付不需要认证");
        }

        //初始化PayCertificationApi start--------------
        PayCertificationApi.init(context, mac, new IWrite() {
            @Override
            public boolean onWrite(byte[] data) {
                LogUtils.logDebug(TAG+" onWrite data size:"+(data==null?0:data.length));
                if(certState!=0){//需要认证时才通过蓝牙发送数据
                    bleMcuHelper.sendData(RDBluetoothBase.SERVICE_UUID, RDBluetoothBase.CHARACTERISTIC_UUID,data);
                    return true;
                }else{
                    return false;
                }

            }
        });
        //初始化PayCertificationApi end------------------

        if(TextUtils.isEmpty(BleSpUtils.getInstance().getRemoteControlDownloadMac())){
            //本地没有保存序列号时，通过mac查询
            LogUtils.logDebug(TAG+" PayCertificationApi.init,需要获取遥控序列号");
            // On success the returned id is saved, so later init() calls skip this query because
            // the stored value is no longer empty. Failures are only logged.
            PayCertificationApi.querySnByMac(new BodyQuerySn(mac, "awseqwa3", "3"), new IQueryDevicesListener() {
                @Override
                public void onFail(int errorCode) {
                    LogUtils.logDebug(TAG + " querySnByMac onFail code:" + errorCode);
                }

                @Override
                public void onSuccess(String deviceId) {
                    if (deviceId == null) {
                        LogUtils.logErrorMessage(TAG + " onSuccess device = null");
                        return;
                    }
                    LogUtils.logDebug(TAG + " querySnByMac onSuccess deviceId:" + deviceId);
                    BleSpUtils.getInstance().setRemoteControlDownloadMac(deviceId);//保存到SP中
                    // certRequested is cleared here only when a serial listener is registered, and
                    // that listener is then notified.
                    if(getGetSnListener(WePayCertManager.this)!=null){
                        setCertRequested(WePayCertManager.this,false);//请求结束
                        getSnListener.onSnReceived();
                    }
                }
            });
        }else{
            LogUtils.logDebug(TAG+" PayCertificationApi,不需要获取遥控序列号，snMAC="+BleSpUtils.getInstance().getRemoteControlDownloadMac());
        }

        //初始化VerificationListener start--------
        if(verificationListener==null) {
            verificationListener = new VerificationListener() {
                @Override
                public void onError(int code) {
                    LogUtils.logDebug(TAG + " onError:" + code);
                    //认证失败后
                    RDNordicSendUtils.notifyWePayCertState(1);
                    // A failure is reported if a request is pending or an earlier success set
                    // busy. For example, onSuccess leaves busy true and certRequested false, so a
                    // later onError still calls onCertFailed.
                    if(getResponseListener(WePayCertManager.this)!=null){
                        if(isBusy(WePayCertManager.this) || isCertRequested(WePayCertManager.this)){//仅在发起了认证时才回调失败
                            getResponseListener(WePayCertManager.this).onCertFailed();
                        }
                    }
                    if(getBleMcuHelper(WePayCertManager.this)!=null&&getBleListener(WePayCertManager.this)!=null){
                        LogUtils.logErrorMessage(TAG+"---init---VerificationListener.onError，取消ble监听bleMcuHelper.removeBLEListener(bleListener)");
                        getBleMcuHelper(WePayCertManager.this).removeBLEListener(getBleListener(WePayCertManager.this));//移除ble监听
                    }
                    setBusy(WePayCertManager.this, false);//已经完成设置为false
                    setCertRequested(WePayCertManager.this,false);
                    // Dropping the helper ends the session, so the next init() passes its guard
                    // and starts a new one.
                    setBleMcuHelper(WePayCertManager.this,null);
                }

                @Override
                public void onSuccess() {
                    LogUtils.logDebug(TAG + " onSuccess");
                    // busy is set before any callback runs, so a listener that calls isBusy()
                    // during onCertSuccess sees true.
                    setBusy(WePayCertManager.this, true);
                    // The success is announced only for a pending request. It goes to the response
                    // listener, or to the serial listener only when no response listener is set. A
                    // second onSuccess after certRequested was cleared is silent.
                    if (isCertRequested(WePayCertManager.this)) {
                        if (getResponseListener(WePayCertManager.this) != null) {
                            getResponseListener(WePayCertManager.this).onCertSuccess();
                        } else if (getGetSnListener(WePayCertManager.this) != null) {
                            getGetSnListener(WePayCertManager.this).onSnReceived();
                        }
                    }
                    setCertRequested(WePayCertManager.this,false);
                    // Unlike the failure paths, bleMcuHelper stays set here, so init() keeps
                    // returning early until release() is called.
                    if(getBleMcuHelper(WePayCertManager.this)!=null&&getBleListener(WePayCertManager.this)!=null){
                        LogUtils.logErrorMessage(TAG+"---init---VerificationListener.onSuccess，取消ble监听bleMcuHelper.removeBLEListener(bleListener)");
                        getBleMcuHelper(WePayCertManager.this).removeBLEListener(getBleListener(WePayCertManager.this));//认证成功后，移除ble监听
                    }
                }

                @Override
                public void onUnknown(int code) {
                    LogUtils.logDebug(TAG + " onUnknown:" + code);
                    RDNordicSendUtils.notifyWePayCertState(1);
                    if(getResponseListener(WePayCertManager.this)!=null){
                        if(isBusy(WePayCertManager.this) || isCertRequested(WePayCertManager.this)){//仅在发起了认证时才回调失败
                            getResponseListener(WePayCertManager.this).onCertFailed();
                        }
                    }
                    if(getBleMcuHelper(WePayCertManager.this)!=null&&getBleListener(WePayCertManager.this)!=null){
                        LogUtils.logErrorMessage(TAG+"---init---VerificationListener.onUnknown，取消ble监听bleMcuHelper.removeBLEListener(bleListener)");
                        getBleMcuHelper(WePayCertManager.this).removeBLEListener(getBleListener(WePayCertManager.this));//移除ble监听
                    }
                    setBusy(WePayCertManager.this, false);
                    setCertRequested(WePayCertManager.this,false);
                    setBleMcuHelper(WePayCertManager.this,null);
                }
            };
        }
        //初始化VerificationListener end--------
    }

    /**
     * Instance versions of the static accessors, for callers outside the callbacks.
     */
    public boolean isBusy() {
        return busy;
    }

    public boolean isCertRequested() {
        return certRequested;
    }

    public void setOnGetSnListener(OnGetSnListener getSnListener) {
        this.getSnListener = getSnListener;
    }

    public void setOnWePayCertResponseListener(OnWePayCertResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
