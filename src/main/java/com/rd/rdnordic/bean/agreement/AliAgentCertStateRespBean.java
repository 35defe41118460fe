/*
 * Marks a response as received: the byte payload is never read, and received is true for each new
 * instance until setReceived changes it.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class AliAgentCertStateRespBean extends NordicBean {

  public boolean received = true;

  public AliAgentCertStateRespBean(byte[] response) {
    super(NordicBeanEnum.AliAgentCertStateResp);
  }

  public boolean isReceived() {
    return received;
  }

  public void setReceived(boolean received) {
    this.received = received;
  }
}
