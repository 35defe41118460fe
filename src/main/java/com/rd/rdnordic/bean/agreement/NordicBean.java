/*
 * Serves as the base for every decoded packet bean: it stores the bean's kind so handlers can
 * dispatch on it, plus an optional position (index) within a total (max) for multi-part results.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicBean {
    public NordicBean(NordicBeanEnum beanEnum) {
        this.beanEnum = beanEnum;

    }

    private NordicBeanEnum beanEnum;

    public NordicBeanEnum getBeanEnum() {
        return beanEnum;
    }

    public void setBeanEnum(NordicBeanEnum beanEnum) {
        this.beanEnum = beanEnum;
    }

    private int index;
    private int max;

    public int getIndex() {
        return index;
    }

    public int getMax() {
        return max;
    }

    /**
     * Returns this so it can be chained; subclasses that override getIndex do not see the index
     * stored here.
     */
    public NordicBean setMaxAndIndex(int max, int index) {
        this.max = max;
        this.index = index;
        return this;
    }
}
