/*
 * Stores the unsigned byte at index 2 as value, from 0 to 255; arrays under three bytes leave
 * value at 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AIWatchDailRespBean extends NordicBean {

  public int value = 0;
  public AIWatchDailRespBean(byte[] value) {
    super(NordicBeanEnum.AIWatchDialResp);

    if (value.length < 3){
      return;
    }

    this.value = (value[2] & 0xff);
  }

  public int getValue() {
    return value;
  }
}
