package com.rd.rdnordic.listener;

/**
 * 麦克风录音解码回调
 */
public interface RecordDecodeListener {

    /**
     * 开始解码
     */
    void onDecodeStart();

    /**
     * 解码流
     * @param data 解码后的数据
     */
    void onDecodeStream(byte[] data);

    /**
     * 解码成功
     * @param len  数据长度
     * @param path 文件路径
     */
    void onDecodeComplete(int len, String path);

    /**
     * 解码失败
     * @param code    错误码
     * @param message 错误信息
     */
    void onDecodeError(int code, String message);
}
