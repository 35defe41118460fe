/*
 * Reads an address book push packet, taking a 16-bit index from values 4 and 5.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicAddBookPushBean extends NordicBean {
    public NordicAddBookPushBean(int[] ints) {
        super(NordicBeanEnum.AddressBookPush);
        index = 0;
        if (ints.length < 6) return;
        // Values 4 and 5 form a big-endian index; for example, 0x01 and 0x02 give 258.
        index = ints[4] << 8 & 0xFF00 | ints[5] & 0xFF;


    }

    /**
     * Returns this class's own index field, so the index stored through NordicBean.setMaxAndIndex
     * is not what this getter reports.
     */
    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int index;
}
