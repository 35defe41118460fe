/*
 * Registers the device with the backend, decodes the returned key configuration and stores it
 * through AppConfig, then applies the language and reports the oversea value. It also runs speech
 * recognition and sends recognized text on as a picture request. In fetchKeyConfig the device
 * query must succeed and decode before anything is saved. When the decoded result lacks the key or
 * area, a second GET supplies them. Both save branches carry over the mac and channel from the
 * previously stored KeyResult.
 */
package com.daltenix.report

import android.content.Context
import android.content.res.Resources
import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.AzureConfigResult
import com.daltenix.ctc.base.KeyResult
import com.daltenix.ctc.base.OverseasConfigModel
import com.daltenix.ctc.base.WrapResult
import com.daltenix.ctc.helper.AppConfig
import com.daltenix.ctc.helper.SpeechHelper
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.uitls.DeviceUtils
import com.drake.net.Get
import com.drake.net.Post
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class AppService(private val context: Context?) {

    /**
     * The map is serialized as the JSON body of the device query. Its "type" entry becomes
     * functionType, and its "mac" entry becomes the stored deviceId when the key is already
     * present.
     */
    suspend fun fetchKeyConfig(map: Map<String, Any>, onOversea: (Int) -> Unit, onError: (String) -> Unit) {
        try {
            coroutineScope {
                val querydTask = Post<String?>("/service/botwatch/api/queryDevcie"){
                    json(Gson().toJson(map))
                }
                // The call suspends until the POST completes. Because it runs inside
                // coroutineScope, a failure here reaches the outer catch, which reports it through
                // onError with the exception message.
                val queryResult = querydTask.await()
                var functionType: Int = 1;
                try
                {
                    // For example, "3" gives 3, while null or "" gives 1. A value like "abc"
                    // throws inside the try, so functionType stays 1.
                    functionType = ((map["type"] as String?) ?: "").ifEmpty { "1" }.toInt();
                }catch (e: Exception){}
                LogUtil.log("functionType: $functionType");

                // This is read before any save so the earlier mac and channel can be copied into
                // the new KeyResult.
                val keyResult0 = AppConfig.Companion.getConfig().getKeyResult();
                if(queryResult.isNullOrEmpty()){
                    onError("result is NULL")
                }else{
                    val gson = Gson()
                    val result = gson.fromJson(queryResult, WrapResult::class.java)
                    LogUtil.log("queryDevice: $queryResult")
                    // A non-zero code sends the server message to onError, or the default text
                    // when that message is empty.
                    if(result.code == 0){
                        // Null data is decoded as an empty string, and an empty decode result goes
                        // to onError below.
                        val decryptResult = DataDecoder.decode(result.data ?: "")
                        if(decryptResult.isNotEmpty() && decryptResult.isNotEmpty()){
                            val keyResult = gson.fromJson(decryptResult, KeyResult::class.java)
                            val isOversea = true
                            LogUtil.log("isOversea => $isOversea")
                            if(keyResult.azureApiKey.isNullOrEmpty() || keyResult.azureArea.isNullOrEmpty()){
                                // Azure credentials are missing, so they are requested from the config service
                                val licResultTask = Get<String?>("https://api.example/dmp/llm/getAzureConfig"){
                                    param("ak", keyResult.overSeaAk)
                                    param("sn", keyResult.deviceId)
                                    param("language",
                                        getLocale(Resources.getSystem().getConfiguration()).getLanguage())
                                }
                                val licResult = licResultTask.await()
                                // Malformed JSON throws here, outside the inner try, so it ends in
                                // the outer catch and onError.
                                val licResultModel = gson.fromJson(licResult, AzureConfigResult::class.java)
                                try {
                                    val addr = DeviceUtils.getUniqueDeviceId();
                                    val rows = licResultModel.rows
                                    // Only the save is guarded. If it throws, the stack trace is
                                    // printed and flow still continues to applyLanguage and
                                    // onOversea. When rows is null, the key and area are stored as
                                    // empty strings.
                                    AppConfig.Companion.getConfig().saveKeyResult(keyResult.copy(deviceId=addr, mac=keyResult0.mac,channel=keyResult0.channel,overseasConfig=OverseasConfigModel(rows?.azureApiKey ?: "", licResultModel.rows?.area ?: ""),functionType=functionType));
                                }catch (e: Exception){
                                    e.printStackTrace()
                                }
                            }else{
                                // This uses the functionType parsed above, so a missing or
                                // non-numeric type falls back to 1.
                                AppConfig.Companion.getConfig().saveKeyResult(keyResult.copy(deviceId= map["mac"].toString(), mac=keyResult0.mac,channel=keyResult0.channel,overseasConfig=OverseasConfigModel(keyResult.azureApiKey ?: "", keyResult.azureArea ?: ""),functionType=functionType));
                            }
                            // onOversea fires only when the service was given a context; with
                            // null the caller gets onError.
                            context?.let {
                                // applyLanguage runs on the same context before the caller
                                // receives the oversea value.
                                applyLanguage(it)
                                onOversea(keyResult.oversea)
                            }?:onError("context is NULL")
                        }else{
                            onError("解码失败")
                        }
                    }else{
                        onError(result.message.orEmpty().ifEmpty { "初始化失败" })
                    }
                }
            }
        }catch(e: Exception){
            e.printStackTrace();
            onError(e.message ?: "")
        }
    }

    /**
     * Every recognition result goes raw to onResult first. A picture request follows only for JSON
     * whose reason is "RecognizedSpeech" and whose text is non-empty.
     */
    suspend fun speechRecognition(body: AiGcBody, onResult: (String) -> Unit, callback: IChatPictureCallback) {
        SpeechHelper.getInstance().recognize(language = body.asr.language, onResult = {data ->
            onResult(data)
            try {
                if(data.isNotEmpty()) {
                    val json = JSONObject(data);
                    if(json.optString("reason", "") == "RecognizedSpeech") {
                        val recText = json.optString("text", "");
                        if(recText.isNotEmpty()) {
                            // The recognized text is placed in the overseas part of a copied
                            // picture. If overseas is null, it stays null and the text is not
                            // carried.
                            val picture = body.picture.copy(overseas = body.picture.overseas?.copy(text = recText));
                            sendPictureRequest(picture, callback)
                        }
                    }
                }
            }catch (e: Exception)
            {
                // Malformed JSON or a failure while sending is only logged, after onResult has
                // already been called.
                e.printStackTrace()
            }
        })
    }

}
