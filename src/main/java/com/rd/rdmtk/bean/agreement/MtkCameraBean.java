/*
 * Parses a camera-control message whose field 2 is an integer status, compared against the
 * Camera_Status_ constants for close, open and take.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

/**
 * 拍照实体类
 */

public class MtkCameraBean extends MtkBean {
    /**
     * 相机状态关闭
     */
    public final static int Camera_Status_Close = 0;
    /**
     * 相机状态打开
     */
    public final static int Camera_Status_Open = 1;
    /**
     * 相机状态拍照
     */
    public final static int Camera_Status_Take = 2;

    /**
     * 拍照状态
     */
    public int status;

    /**
     * 构造方法
     *
     * @param data
     */
    public MtkCameraBean(String[] data) {
        super(MtkBeanEnum.Camera);
        // There is no length check here, so data must have at least three entries.
        setStatus(StringUtils.toInt(data[2]));
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
