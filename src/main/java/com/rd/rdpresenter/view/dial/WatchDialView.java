package com.rd.rdpresenter.view.dial;

import android.graphics.Bitmap;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.WatchDialPageReq;
import com.rd.rdhttp.bean.http.device.WatchDialPageRes;

import java.util.List;

/**
 * Every callback defaults to doing nothing, so a screen overrides only the events it reacts to.
 * Unlike most views here, this one does not extend BaseView.
 */
public interface WatchDialView {
    /**
     * 显示加载中
     *
     */
    default void showProgress(){

    }

    /**
     * 隐藏加载中
     *
     */
    default void hideProgress(){

    }

    /**
     * 展示分页后的表盘
     *  @param watchDialPageRes
     */
    default void showPage(WatchDialPageRes watchDialPageRes){

    }

    /**
     * 数组转图片
     * @param bitmaps 表盘位图集合
     */
    default void showDialImages(List<Bitmap> bitmaps){

    }

    /**
     * The model arrives untyped, so implementers must check its runtime type before casting it.
     */
    default void onResult(Object model){}

    /**
     * 表盘请求
     * @param watchDialPageReq
     */
    default void onPageRequest(WatchDialPageReq watchDialPageReq){}

    /**
     * 请求错误
     * @param failBean
     */
    default void onFail(FailBean failBean){}

    /**
     * 发送文件成功
     */
    default void onSendFileSuccess(){

    }

    /**
     * 发送文件失败
     */
    default void onSendFileFail(){

    }

    /**
     * 发送文件进度 上传方式Zip压缩包压缩发送
     *
     * @param total    总量
     * @param progress 进度
     */
    default void onSendFileProgress(int total, int progress) {

    }

    /**
     * 更新表盘 成功
     */
    default void onPushDialSuccess() {
    }

    /**
     * 更新表盘 进度
     *
     * @param total    总量
     * @param progress 进度
     */
    default void onPushDialProgress(int total, int progress) {
    }

    /**
     * 更新表盘 失败
     */
    default void onPushDialFail(int failCode) {
    }
}
