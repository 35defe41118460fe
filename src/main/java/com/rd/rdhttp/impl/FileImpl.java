/*
 * Uploads an avatar image through FileApi. uploadFile wraps the file in a multipart part and
 * passes the call to request, whose returned Disposable lets the caller cancel the upload.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.api.FileApi;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.callback.NetworkCallback;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传用户头像
 */
public class FileImpl extends BaseImpl<FileApi> {

    @Override
    public FileApi createApi() {
        return retrofit.create(FileApi.class);
    }

    public Disposable uploadFile(File file, NetworkCallback<Response<String>> onCallback) {
        RequestBody body = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        // The form field is named file, and the part's filename is the local file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return request(api.uploadAvatar(part), onCallback);
    }
}
