package com.rd.baeslibrary.picturecrop;

import java.io.Serializable;

/**
 * One picture of an ImageFolder.
 */
public class ImageItem implements Serializable {
    public String path;
}
