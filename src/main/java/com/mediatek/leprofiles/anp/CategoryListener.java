package com.mediatek.leprofiles.anp;

/**
 * Receives value and label changes of an alert category.
 **/
interface CategoryListener {

    void updateValue(byte type, int value);

    void updateLabel(byte type, String name);
}
