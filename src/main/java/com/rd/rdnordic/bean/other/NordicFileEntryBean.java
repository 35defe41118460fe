/*
 * Holds a named file as raw bytes, a byte count that setDataBytes keeps in step, and an optional
 * JSON string. toString prints every field.
 */
package com.rd.rdnordic.bean.other;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class NordicFileEntryBean {


    private byte[] dataBytes=new byte[1];
    private String fileName="";
    private int fileSize=0;
    private String jsonBean;


    public byte[] getDataBytes() {
        return dataBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getJsonBean() {
        return jsonBean;
    }

    /**
     * A null array clears dataBytes but keeps the old fileSize. Before any call, fileSize is 0
     * while the default array holds one byte.
     */
    public void setDataBytes(byte[] dataBytes) {
        this.dataBytes = dataBytes;
        if(dataBytes!=null){
            this.fileSize=dataBytes.length;
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setJsonBean(String jsonBean) {
        this.jsonBean = jsonBean;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString lists every byte, so a 10000-byte file yields a string with 10000
        // numbers.
        return "NordicFileEntryBean{" +
                "dataBytes=" + Arrays.toString(dataBytes) +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", jsonBean='" + jsonBean + '\'' +
                '}';
    }
}
