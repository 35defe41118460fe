/*
 * Holds one medal: its id, name, detail text, image and the time it was obtained. No field has an
 * initializer, so the strings are null and the numbers are 0 until set.
 */
package com.rd.rdhttp.bean.other;

/**
 * Describe:勋章数据
 */
public class MedalData {
    /**
     * medalDetail : 测试勋章,没有原因 至高的荣誉 2
     * medalId : 8
     * medalName : 测试勋章
     * obtainTime : 1521523093000
     */

    private String medalDetail;
    private int medalId;
    private String medalImage;
    private String medalName;
    /**
     * obtainTime must stay a long, because values like the sample 1521523093000 exceed the int
     * range of about 2.1 billion.
     */
    private long obtainTime;


    public String getMedalDetail() {
        return medalDetail;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalImage() {
        return medalImage;
    }

    public String getMedalName() {
        return medalName;
    }

    public long getObtainTime() {
        return obtainTime;
    }

    public void setMedalDetail(String medalDetail) {
        this.medalDetail = medalDetail;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalImage(String medalImage) {
        this.medalImage = medalImage;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setObtainTime(long obtainTime) {
        this.obtainTime = obtainTime;
    }
}
