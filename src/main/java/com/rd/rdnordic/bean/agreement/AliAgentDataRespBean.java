/*
 * Marks a response as received without reading its bytes; received starts true and has no setter
 * here.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AliAgentDataRespBean extends NordicBean {

  public boolean received = true;

  public AliAgentDataRespBean(byte[] response) {
    super(NordicBeanEnum.AliAgentDataResp);
  }

  public boolean isReceived() {
    return received;
  }
}
