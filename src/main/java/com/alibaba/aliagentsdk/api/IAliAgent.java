package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

/**
 * 抽象第三方对接需要实现的接口
 */
public interface IAliAgent {

     /**
     * 连接lp
     */
     void connectLp();

     /**
     * 断开lp连接
     */
     void disconnectLp();

     /**
     *  获取连接状态
     */
     boolean connectState();

     /**
     * lp连接成功的回调
     * @param connectCallback
     */
     void setLpConnectedCallback(IConnectCallback connectCallback);

     /**
     * 提供自定义的G-DTD协议的数据处理的入口
     * @param gtdDataHandler
     */
     void customGTDDataHandler(IGTDDataHandler gtdDataHandler);

     /**
     * bt接口定制的入口
     * @param aliBt
     */
     void customBtImpl(IAliBt aliBt);

     /**
     * 检查前台服务的状态
     * @param fgsStateCheckCallback
     */
     void checkFgsState(IFgsStateCheckCallback fgsStateCheckCallback);

}
