/*
 * File-send listener. State changes arrive as one of four constants, 0x01 ready, 0x02 sending,
 * 0x03 success and 0x04 failure, and progress comes as a separate integer.
 */
package com.alibaba.aliagentsdk.callback;

public interface IFileSendProgressCallback {
    /**
     * 准备发送
     */
    public  static  final  int  READYSEND=0x01;

    /**
     *  正在发送
     */
    public static  final int SEND=0x02;

    /**
     * 发送成功
     */
    public static  final int SENDSUCCESS=0x03;

    /**
     * 发送失败
     */
    public static  final int SENDFAIL=0x04;

    void  onFileSendStateChange(int state);

    void  onProgressChange(int progress);
}
