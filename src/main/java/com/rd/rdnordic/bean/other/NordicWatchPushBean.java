/*
 * Decodes a watch push packet given as an int array whose entries are masked to single bytes. The
 * constructor does all the parsing, and the setters only overwrite its results.
 */
package com.rd.rdnordic.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch push packet: a 16-bit index at bytes 2-3, followed by either a
 * received index or a list of indexes, depending on the index value.
 */
public class NordicWatchPushBean {
    private int index=0;
    private int receivedIndex=0;
    private List<Integer> indexList;


    public NordicWatchPushBean(int[] data) {
        indexList=new ArrayList<>();
        // A null packet, or one shorter than four entries, leaves index and receivedIndex at 0
        // with an empty list.
        if(data==null || data.length<4){
            return;
        }
        index=((data[2]<<8)&0xff00) | (data[3]&0xff);

        if(index==0xFFFF || index==0XFFFA || index==0XFFFB){
            // The packet needs at least six entries to read bytes 4-5; otherwise receivedIndex
            // stays 0.
            if(data.length>5){
                receivedIndex=((data[4]<<8)&0xff00) | (data[5]&0xff);
            }
        }else if(index==0XFFFE){
            receivedIndex=0;
            // Byte 4 is the count, and the pairs start at byte 5. For example, FF FE 02 00 05 00
            // 07 in positions 2-8 gives the list [5, 7]. The loop stops early if the array runs
            // short.
            int sum=data.length>4 ? data[4]&0xff : 0;
            if(sum>0){
                int indexItem;
                for (int i = 0; i < sum && 2 * i + 6 < data.length; i++) {
                    indexItem=((data[2*i+5]<<8)&0xff00) | (data[2*i+6]&0xff);
                    indexList.add(indexItem);
                }
            }
        }
    }

    public int getIndex() {
        return index;
    }

    public List<Integer> getIndexList() {
        return indexList;
    }

    public int getReceivedIndex() {
        return receivedIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }

    public void setReceivedIndex(int receivedIndex) {
        this.receivedIndex = receivedIndex;
    }
}
