/*
 * Keeps payload byte 2 as an unsigned value in the range 0 to 255; a payload shorter than three
 * bytes leaves it at 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 充电舱音效
 */
public class CabinSoundEffectBean extends NordicBean {

  public int value = 0;

  public CabinSoundEffectBean(byte[] value) {
    super(NordicBeanEnum.CabinSoundEffect);

    if (value.length < 3){
      return;
    }

    this.value = (value[2] & 0xff);
  }

  public int getValue() {
    return value;
  }
}
