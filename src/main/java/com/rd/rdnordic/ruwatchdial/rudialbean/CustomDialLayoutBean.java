/*
 * Describes a custom dial layout: an id, a version string, screen width and height, and a list of
 * widgets, each with an int type, position, size, an int res and a list of extra JSON objects. The
 * two static factories build such extras, a number style or a rotation centre, ready to add to a
 * widget's Ext list. Values are kept in plain Java fields, and setters store references without
 * copying.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomDialLayoutBean {
    private int id = 0;
    private List<Widget> widgets = new ArrayList<>();
    private String ver = "";
    private int width = 0;
    private int height = 0;

    /**
     * Wraps the text and colour in a NumDetail, then in a Num, and returns the outer object typed
     * as JSONObject so it fits Widget.Ext.
     */
    public static JSONObject createNumDetail(String str, String color) {
        NumDetail detail = new NumDetail();
        detail.setStr(str);
        detail.setColor(color);
        Num num = new Num();
        num.setNum(detail);
        return num;
    }

    /**
     * Example: createRotation(120, 120) returns a Rotation whose RotationDetail has cen_x 120 and
     * cen_y 120.
     */
    public static JSONObject createRotation(int x, int y) {
        RotationDetail rotationDetail = new RotationDetail();
        rotationDetail.setCen_x(x);
        rotationDetail.setCen_y(y);
        Rotation rotation = new Rotation();
        rotation.setRotation(rotationDetail);
        return rotation;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getVer() {
        return ver;
    }

    /**
     * Returns the live list, so changes made by a caller are seen by this bean.
     */
    public List<Widget> getWidget() {
        return widgets;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int i) {
        height = i;
    }

    public void setId(int i) {
        id = i;
    }

    public void setVer(String str) {
        ver = str;
    }

    /**
     * Stores the given reference; passing null makes getWidget return null.
     */
    public void setWidget(List<Widget> widgetList) {
        widgets = widgetList;
    }

    public void setWidth(int i) {
        width = i;
    }

    /**
     * Num, NumDetail, Rotation and RotationDetail extend JSONObject, but their setters only assign
     * Java fields and call no put, so the inherited key map is left as it was.
     */
    public static class Num extends JSONObject {
        private NumDetail num;

        public NumDetail getNum() {
            return num;
        }

        public void setNum(NumDetail numDetail) {
            num = numDetail;
        }
    }

    public static class NumDetail extends JSONObject {
        private String color;
        private String str;

        public String getColor() {
            return color;
        }

        public String getStr() {
            return str;
        }

        public void setColor(String str) {
            color = str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    public static class Rotation extends JSONObject {
        private RotationDetail rotation;

        public RotationDetail getRotation() {
            return rotation;
        }

        public void setRotation(RotationDetail rotationDetail) {
            rotation = rotationDetail;
        }
    }

    public static class RotationDetail extends JSONObject {
        private int cen_x;
        private int cen_y;

        public int getCen_x() {
            return cen_x;
        }

        public int getCen_y() {
            return cen_y;
        }

        public void setCen_x(int i) {
            cen_x = i;
        }

        public void setCen_y(int i) {
            cen_y = i;
        }
    }

    /**
     * Unlike the outer bean's list, Ext has no initializer and is null until setExt is called; the
     * int fields start at 0.
     */
    public static class Widget {
        private List<JSONObject> Ext;
        private int type;
        private int x = 0;
        private int y = 0;
        private int width = 0;
        private int height = 0;
        private int res = 0;

        public List<JSONObject> getExt() {
            return Ext;
        }

        public int getHeight() {
            return height;
        }

        public int getRes() {
            return res;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setExt(List<JSONObject> list) {
            Ext = list;
        }

        public void setHeight(int i) {
            height = i;
        }

        public void setRes(int i) {
            res = i;
        }

        /**
         * type is a free int; nothing here limits its range.
         */
        public void setType(int i) {
            type = i;
        }

        public void setWidth(int i) {
            width = i;
        }

        public void setX(int i) {
            x = i;
        }

        public void setY(int i) {
            y = i;
        }
    }
}
