/*
 * Reads a command byte and a feedback byte from indexes 2 and 3, but only when the payload is
 * exactly four bytes long.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicDeleteResult707Bean extends NordicBean {
    /**
     * 控制指令
     */
    public int cmd=0;

    /**
     * 操作反馈
     */
    public int operator=-1;

    public NordicDeleteResult707Bean(byte[] value) {
        super(NordicBeanEnum.DeleteResult707);

        if (value.length==4){
            //控制指令
            this.cmd = value[2];
            //操作反馈
            this.operator = value[3];
        }
    }

    public int getCmd() {
        return cmd;
    }

    public int getOperator() {
        return operator;
    }
}
