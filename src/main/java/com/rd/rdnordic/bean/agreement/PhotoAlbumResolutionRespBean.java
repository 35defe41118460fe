/*
 * Decodes a photo-album capability response. It holds four one-byte settings followed by four
 * big-endian 16-bit sizes: photo width and height, then thumbnail width and height.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class PhotoAlbumResolutionRespBean extends NordicBean {
    public int previewModel;
    public int fullPhotoFormat;
    public int supportSort;
    public int thumbnailCompress;
    public int photoHeight;
    public int photoWidth;
    public int thumbnailHeight;
    public int thumbnailWidth;

    public PhotoAlbumResolutionRespBean(byte[] array) {
        super(NordicBeanEnum.PhotoAlbumResp);
        // Bytes 2 through 13 must all be present, so a frame needs at least 14 bytes; shorter
        // frames leave every field 0.
        if (array.length < 14) return;
        this.previewModel = (array[2] & 0xFF);
        // On the wire supportSort comes before fullPhotoFormat, which is not the order the fields
        // are declared in.
        this.supportSort = (array[3] & 0xFF);
        this.fullPhotoFormat = (array[4] & 0xFF);
        this.thumbnailCompress = (array[5] & 0xFF);
        // The mask 0xFF00 removes the sign extension of the shifted byte, giving an unsigned
        // value, e.g. 0x01,0xE0 becomes 256 + 224 = 480.
        this.photoWidth = (((array[6] << 8) & 0xFF00) | (array[7] & 0xFF));
        this.photoHeight = (((array[8] << 8) & 0xFF00) | (array[9] & 0xFF));
        this.thumbnailWidth = (((array[10] << 8) & 0xFF00) | (array[11] & 0xFF));
        this.thumbnailHeight = (((array[12] << 8) & 0xFF00) | (array[13] & 0xFF));
        LogUtils.logDebug("PhotoAlbumResolutionRespBean previewModel:"+ previewModel+
                " supportSort:"+ supportSort+
                " fullPhotoFormat:"+fullPhotoFormat+
                " thumbnailCompress:"+thumbnailCompress+
                " photoWidth:"+photoWidth+
                " photoHeight:"+photoHeight+
                " thumbnailWidth:"+thumbnailWidth+
                " thumbnailHeight:"+thumbnailHeight);
    }

    public int getFullPhotoFormat() {
        return fullPhotoFormat;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public int getPreviewModel() {
        return previewModel;
    }

    public int getSupportSort() {
        return supportSort;
    }

    public int getThumbnailCompress() {
        return thumbnailCompress;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }
}
