/*
 * Tagged drawing element: an int type, plus optional text content, a text point, a pen stroke and
 * a pen paint and path. Which parts are filled depends on what the caller sets.
 */
package com.rd.tengfei.ui.watchdial.bean;

import com.rd.tengfei.utils.BeanUtil;

public class DrawPoint {

    public int type;

    public String content;

    public DrawTextPoint textPoint;

    public DrawPenStr penStr;

    public DrawPenPoint penPoint;

    /**
     * Builds a new DrawPoint carrying only the type and the text point returned by
     * BeanUtil.copyProperties, cast to DrawTextPoint. Content, penStr and penPoint stay null in
     * the result.
     */
    public static DrawPoint copyPoint(DrawPoint drawPoint) {
        DrawPoint temp = new DrawPoint();
        // Any exception is printed and swallowed, so a DrawPoint is still returned. For example, a
        // null argument throws on getType and yields an empty DrawPoint with type 0. A failure
        // inside the copy leaves the type set but the text point null.
        try {
            temp.setType(drawPoint.getType());
            temp.setTextPoint((DrawTextPoint) BeanUtil.copyProperties(drawPoint.getTextPoint(), new DrawTextPoint()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }

    public DrawPenPoint getPenPoint() {
        return penPoint;
    }

    public DrawPenStr getPenStr() {
        return penStr;
    }

    public DrawTextPoint getTextPoint() {
        return textPoint;
    }

    public String getContent() {
        return content;
    }

    public void setPenPoint(DrawPenPoint penPoint) {
        this.penPoint = penPoint;
    }

    public void setPenStr(DrawPenStr penStr) {
        this.penStr = penStr;
    }

    public int getType() {
        return type;
    }

    public void setTextPoint(DrawTextPoint textPoint) {
        this.textPoint = textPoint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
