/*
 * Carries a job result: an imageSign string, a list of image strings and a resizedImages value of
 * any type, each set and read through plain accessors that do no checking.
 */
package com.rd.rdhttp.bean.http.chatgpt;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class JobResult {
    
    private String imageSign;
    private List<String> images;
    /**
     * Declared as Object, so callers must test its runtime type before casting it.
     */
    private Object resizedImages;
    
    public String getImageSign() {
        return imageSign;
    }
    
    public List<String> getImages() {
        return images;
    }
    
    public Object getResizedImages() {
        return resizedImages;
    }
    
    public void setImageSign(String imageSign) {
        this.imageSign = imageSign;
    }
    
    public void setImages(List<String> images) {
        this.images = images;
    }
    
    public void setResizedImages(Object resizedImages) {
        this.resizedImages = resizedImages;
    }
}
