/*
 * Keeps byte 2 of the payload as an unsigned value from 0 to 255; payloads under three bytes leave
 * it at 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 充电舱均衡器
 */
public class CabinEQBean extends NordicBean {

  public int value = 0;

  public CabinEQBean(byte[] value) {
    super(NordicBeanEnum.CabinEQ);

    if (value.length < 3){
      return;
    }

    this.value = (value[2] & 0xff);
  }

  public int getValue() {
    return value;
  }
}
