/*
 * Bridges the agent SDK and the BLE link, and watches traffic for a certification result. When the
 * SDK calls sendData, the listener is notified first, the bytes go out over BLE through
 * RDNordicSendUtils, and then they are parsed for a result. Data headed the other way enters the
 * SDK through forwardToLp, using the upload callback the SDK registered with
 * setBtDataUploadCallback. AliAgentManager is the listener and turns the response, success and
 * fail callbacks into its own state changes.
 */
package com.rd.rdagent;

import android.text.TextUtils;

import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt;
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdutils.LogUtils;

import org.json.JSONObject;

/**
 * 通过BLE透传Ali agent数据，并解析证书认证结果
 */
public class RDDataTransport extends IJustDataTransportAliBt {

    private static final String TAG = "AliAgentManager RDDataTransport";
    /**
     * This stays null until the SDK registers it, and forwardToLp drops data until then.
     */
    public IBtDataUploadCallback uploadCallback;
    public OnAliAgentResponseListener responseListener;


    @Override
    public void sendData(byte[] sendData, ISend2BtCallback callback) {
        // Notifying before sending lets the manager cancel its certification timeout as soon as
        // the SDK produces output.
        if(responseListener!=null){
            responseListener.onAliAgentResponse();
        }

        //sendData 就是透传的数据，通过BLE发送
        RDNordicSendUtils.sendAliAgentData(sendData);
        // Parsing runs after the BLE send, so a malformed or unrecognised payload is still
        // transmitted.
        parseAliCertStatus(sendData);
    }

    public void forwardToLp(byte[] data){
        if(uploadCallback!=null){
            LogUtils.logDebug(TAG + " sendTransCodeToLp data");
            uploadCallback.onDataUpload(data);//将需要透传的数据，通过uploadCallback回调发送；The data to transfer will be sent through uploadCallback.
        }else{
            LogUtils.logDebug(TAG + " sendTransCodeToLp null");
        }
    }

    @Override
    public void setBtDataUploadCallback(IBtDataUploadCallback callback) {
        uploadCallback = callback;
    }

    public void setOnAliAgentResponseListener(OnAliAgentResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public interface OnAliAgentResponseListener{
        public void onAliAgentResponse();

        void onAliAgentSuccess();

        void onAliAgentFail();
    }


    /**
     * This applies the same unwrapping as AliAgentManager.parseTransResponse, then requires
     * data.msg.code to be 200 and data.msg.message to be exactly success. Only then does
     * data.msg.data.success pick the callback. With the sample below (code 200, message success,
     * success false), onAliAgentFail is called. Any other code or message, or a missing success
     * key, produces no callback at all.
     */
    public final void parseAliCertStatus(byte[] data) {
        try {
            String iCloudMsg = new String(data, "utf-8");
            //格式化json数据
            iCloudMsg = iCloudMsg.replace("\\", "");
            iCloudMsg = iCloudMsg.replace("\"{", "{");
            iCloudMsg = iCloudMsg.replace("}\"", "}");
            try {
                JSONObject jsonObject = new JSONObject(iCloudMsg);
//                "data": {
//                    "msg": {
//                         "code": 200,
//                         "data": {
//                             "success": false
//                         },
//                         "message": "success"
//                     }
//                }
                if (jsonObject.has("data")) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    if (jsonObjectData != null) {
                        if (jsonObjectData.has("msg")) {
                            JSONObject jsonObjectMsg = jsonObjectData.getJSONObject("msg");
                            if (jsonObjectMsg != null) {
                                // Defaulting to 0 means a message without a code key can never
                                // pass the 200 check.
                                int statusCode = 0;
                                String statusMsg = "";
                                if(jsonObjectMsg.has("code")){
                                    statusCode = jsonObjectMsg.getInt("code");
                                    LogUtils.logDebug(TAG + " aliCertStatus code:" + statusCode);
                                }
                                if(jsonObjectMsg.has("message")){
                                    statusMsg = jsonObjectMsg.getString("message");
                                    // TextUtils.equals is case-sensitive, so a message of Success
                                    // does not count.
                                    if(!TextUtils.isEmpty(statusMsg) && statusCode == 200 && TextUtils.equals(statusMsg,"success")){
                                        if(jsonObjectMsg.has("data")){
                                            JSONObject jsonObjectDataMsg = jsonObjectMsg.getJSONObject("data");
                                            if(jsonObjectDataMsg != null){
                                                boolean success = false;
                                                if(jsonObjectDataMsg.has("success")){
                                                    success = jsonObjectDataMsg.getBoolean("success");
                                                    LogUtils.logDebug(TAG + " aliCertStatus:" + (success ? "success" : "fail"));
                                                    if(responseListener != null){
                                                        if(success){
                                                            responseListener.onAliAgentSuccess();
                                                        }else {
                                                            responseListener.onAliAgentFail();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Decode and JSON errors are printed and swallowed, and no listener callback
                // fires.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
