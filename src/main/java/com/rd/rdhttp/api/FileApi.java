/*
 * Handles a multipart avatar upload and two raw downloads. The downloads return a Retrofit Call
 * rather than an Observable, so the caller runs execute or enqueue and must read and close the
 * ResponseBody itself.
 */
package com.rd.rdhttp.api;

import com.rd.rdhttp.bean.Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileApi {

    //上传用户头像
    @Multipart
    @POST("/api/user/auth/avatar")
    Observable<Response<String>> uploadAvatar(@Part MultipartBody.Part body);

    /**
     * 下载文件
     *
     * @param url 文件url
     */
    @Streaming               // 大文件时要加不然会OOM
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 下载文件（断点下载）
     *
     * @param url   文件url
     * @param range 格式为：bytes=x-y（如：bytes=0-1024），
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileRange(@Url String url, @Header("RANGE") String range);



}
