/*
 * Parameters for creating a drawing job: the prompt, a style, the image width and height, and how
 * many images to produce at once.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * @Description 创建绘图任务
 */
public class BaiduCreateJobParam {
    /**
     * The int fields stay 0 if never set, and no range checks happen here, so width, height and
     * batch size are sent as given.
     */
    private int batchSize;// 一次生成图片的数量
    private int height;// 图片高度
    private String query;// 绘图提问
    private String style;// 绘图结果风格
    private int width;// 图片宽度

    public int getBatchSize() {
        return batchSize;
    }

    public int getHeight() {
        return height;
    }

    public String getQuery() {
        return query;
    }

    public String getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
