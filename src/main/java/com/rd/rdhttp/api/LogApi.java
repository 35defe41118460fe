/*
 * Uploads an app log as one multipart part, which the caller builds with its name and media type.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LogApi {
    //app上传本地日志
    @Multipart
    @POST("/api/system/open/log")
    Observable<Response<String>> uploadLog(@Part MultipartBody.Part body);

}
