/*
 * Wraps the remote-control service: registration, cir and lr key events, brand, device, model and
 * key lists, and the VIP data download. Every call is a GET driven by a parameter map, and results
 * arrive as bare beans rather than Response-wrapped. The paths have no leading slash, so Retrofit
 * appends them to the base URL's own path: with a base path ending in /x/, registerRemote goes to
 * /x/dmp/lr/register.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.bean.http.remotecontrol.DeviceRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyBean;
import com.rd.rdhttp.bean.http.remotecontrol.KeyEventRes;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdhttp.bean.http.remotecontrol.RegisterRes;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RemoteControlApi {
    //注册
    @GET("dmp/lr/register")
    Observable<RegisterRes> registerRemote(@QueryMap Map<String, String> params);
    /**
     * Sends the same request as sendCirKeyEvent below; only the target type differs, KeyBean here
     * versus KeyEventRes there.
     */
    @GET("dmp/cir/keyevent")
    Observable<KeyBean> getCirKeyEvent(@QueryMap Map<String, String> params);
    //红外按键事件
    @GET("dmp/cir/keyevent")
    Observable<KeyEventRes> sendCirKeyEvent(@QueryMap Map<String, String> params);
    // LR按键事件
    @GET("dmp/lr/keyevent")
    Observable<KeyEventRes> sendLrKeyEvent(@QueryMap Map<String, String> params);
    // 获取品牌列表
    @GET("dmp/cir/getbrandlist")
    Observable<List<BrandRes>> getBrandList(@QueryMap Map<String, String> params);


    // 获取设备列表
    @GET("dmp/cir/getdevicelist")
    Observable<List<DeviceRes>> getDeviceList(@QueryMap Map<String, String> params);

    // 获取型号列表
    @GET("dmp/cir/getmodellist")
    Observable<List<ModelRes>> getModelList(@QueryMap Map<String, String> params);

    // 获取按键列表
    @GET("dmp/lr/getkeylist")
    Observable<KeyRes> getKeyList(@QueryMap Map<String, String> params);

    //VIP数据下载
    @GET("dmp/lr/vipdownloadz")
    Observable<RegisterRes> downloadVipZip(@QueryMap Map<String, String> params);

}
