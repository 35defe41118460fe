/*
 * Reads the platform from byte 2 and the notification status from byte 3.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 判断是否已开启推送
 */
public class DeviceEnableNotificationBean extends NordicBean {

  /**
   * 平台
   */
  public int platform;

  /**
   * 推送是否开启，状态字节为0时开启
   */
  public boolean enableNotification;

  public int getPlatform() {
    return platform;
  }

  public boolean isEnableNotification() {
    return enableNotification;
  }

  public DeviceEnableNotificationBean(byte[] data) {
    super(NordicBeanEnum.DeviceEnableNotification);
    this.enableNotification = false;
    if (data.length < 3){
      return;
    }
    this.platform = (data[2] & 0xff);

    // A payload of exactly three bytes sets platform but leaves enableNotification false, and any
    // nonzero status byte also gives false.
    this.enableNotification = data.length >= 4 && (data[3] == 0x00);
  }
}
