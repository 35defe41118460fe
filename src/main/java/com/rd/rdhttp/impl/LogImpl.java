/*
 * Uploads a local log file through LogApi. uploadLog builds the multipart part the same way
 * FileImpl does, passes the call to request and returns its Disposable.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.LogApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.callback.NetworkCallback;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传本地日志文件
 */
public class LogImpl extends BaseImpl<LogApi> {

    @Override
    public LogApi createApi() {
        return retrofit.create(LogApi.class);
    }

    public Disposable uploadLog(File file, NetworkCallback<Response<String>> onCallback) {
        RequestBody body = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        // The form field is named file and the part takes the local file name. OkHttp reads the
        // file only when it writes the request body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return request(api.uploadLog(part), onCallback);
    }
}
