/*
 * Wraps a raw agent payload in a private copy, with or without its two leading bytes.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicAliAgentBean extends NordicBean {
    public byte[] data;

    public NordicAliAgentBean(byte[] agent, boolean remove) {
        super(NordicBeanEnum.AliAgent);
        // optionally strip the two-byte header
        if (remove) {
            // With remove set, the input must have at least two bytes, or the array size is
            // negative and creating the array throws; a 5-byte input gives a 3-byte copy of bytes
            // 2 to 4.
            this.data = new byte[agent.length - 2];
            System.arraycopy(agent, 2, this.data, 0, this.data.length);
        } else {
            this.data = new byte[agent.length];
            System.arraycopy(agent, 0, this.data, 0, this.data.length);
        }
    }

    public byte[] getData() {
        return data;
    }
}
