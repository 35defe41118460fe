/*
 * Holds several string-code arrays (card, list, nucleicAcidCode and pay) plus a typeSort flag and
 * a byte-length limit. Two of the getters substitute a default array when nothing usable was
 * stored.
 */
package com.rd.rdbluetooth.bean;

public class QrAppListBean {

    private boolean typeSort=false;
    private String[] cardList;
    private String[] list;
    private String[] nucleicAcidCodeList;
    private String[] payList;
    /**
     * Starts at 255 until setMaxBytesLen replaces it. Nothing here checks the lists against it.
     */
    private int maxBytesLen=255;

    /**
     * When the stored array is null or empty, returns a new four-element array of "0", "1", "2"
     * and "3". Because a fresh array is built on each call, changing the fallback does not affect
     * the bean. getList behaves the same way.
     */
    public String[] getCardList() {

        if(cardList==null){
            return new String[]{"0" ,"1","2","3"};
        }
        if(cardList.length==0){
            return new String[]{"0" ,"1","2","3"};
        }
        return cardList;
    }

    public String[] getList() {
        if(list==null){
            return new String[]{"0" ,"1","2","3"};
        }
        if(list.length==0){
            return new String[]{"0" ,"1","2","3"};
        }
        return list;
    }

    public int getMaxBytesLen() {
        return maxBytesLen;
    }

    /**
     * Unlike getCardList and getList, this getter and getPayList return the stored array as is,
     * including null.
     */
    public String[] getNucleicAcidCodeList() {
        return nucleicAcidCodeList;
    }

    public String[] getPayList() {
        return payList;
    }

    public boolean isTypeSort() {
        return typeSort;
    }

    public void setCardList(String[] cardList) {
        this.cardList = cardList;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    public void setMaxBytesLen(int maxBytesLen) {
        this.maxBytesLen = maxBytesLen;
    }

    public void setNucleicAcidCodeList(String[] nucleicAcidCodeList) {
        this.nucleicAcidCodeList = nucleicAcidCodeList;
    }

    public void setPayList(String[] payList) {
        this.payList = payList;
    }

    public void setTypeSort(boolean typeSort) {
        this.typeSort = typeSort;
    }
}
