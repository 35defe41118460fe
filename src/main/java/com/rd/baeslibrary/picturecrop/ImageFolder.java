/*
 * Describes one folder of images for picking: its path, name, cover image and the images inside.
 */
package com.rd.baeslibrary.picturecrop;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable{
    /**
     * 对应的文件夹主目录
     */
    public String path;
    /**
     * 文件夹名称
     */
    public String name;
    /**
     * 封面图片
     */
    public ImageItem cover;


    /**
     * 该文件夹下的所有图片的集合
     */
    public ArrayList<ImageItem> images;

    /**
     * 文件夹的路径和名称都一样，则认为是同一个对象
     */
    @Override
    public boolean equals(Object obj) {
        try {
            ImageFolder other = (ImageFolder) obj;
            // Case is ignored, so folders whose path or name differ only in letter case count as
            // equal.
            return path.equalsIgnoreCase(other.path)&& name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // An object of another type falls back to identity equality from Object.
        return super.equals(obj);
    }
}
