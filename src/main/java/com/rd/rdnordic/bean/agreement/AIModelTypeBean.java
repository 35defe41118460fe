/*
 * Takes the byte at index 2 as an unsigned type from 0 to 255; shorter arrays leave type at 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AIModelTypeBean extends NordicBean{

  public int type = 0;

  public AIModelTypeBean(byte[] value) {
    super(NordicBeanEnum.AIModelType);

    if (value.length < 3){
      return;
    }

    type = (value[2] & 0xff);
  }

  public int getType() {
    return type;
  }
}
