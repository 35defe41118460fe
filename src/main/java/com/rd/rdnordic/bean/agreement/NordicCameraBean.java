/*
 * Maps a camera command byte to one of three status constants: open, take photo, or close.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 拍照
 */
public class NordicCameraBean extends NordicBean {

    /**
     * 拍照状态：关闭
     */
    public static final int Camera_Status_Close = 0;
    /**
     * 拍照状态：打开
     */
    public static final int Camera_Status_Open = 1;
    /**
     * 拍照状态：点击拍照按钮
     */
    public static final int Camera_Status_Take = 2;

    //拍照状态
    public int status;

    public NordicCameraBean(int[] data) {
        super(NordicBeanEnum.Camera);
        // The command sits at index 1: 0x04 means open, 0x05 means take and 0x06 means close. Any
        // other value leaves status at its default 0, which equals Camera_Status_Close.
        switch (data[1]) {
            case 0x04:
                status = Camera_Status_Open;
                break;
            case 0x05:
                status = Camera_Status_Take;
                break;
            case 0x06:
                status = Camera_Status_Close;
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
