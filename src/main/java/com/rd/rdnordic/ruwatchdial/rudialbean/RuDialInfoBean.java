/*
 * Holds dial information: version, name, id, platform and isrd codes, the hight and wight sizes,
 * and widgets. Each widget has a type string, position, size and a list of Res records that pair a
 * file name with a data string. Both toString methods spell out every field for logging.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RuDialInfoBean {
    /**
     * Strings start empty, lists empty and ints 0, so getters return null only after a setter was
     * handed null.
     */
    private String ver = "";
    private List<Widget> widget = new ArrayList<>();
    private String name = "";
    private int hight = 0;
    private int isrd = 0;
    private int id = 0;
    private int wight = 0;
    /**
     * platform is an int code; nothing here restricts its values.
     */
    private int platform = 0;

    public int getHight() {
        return hight;
    }

    public int getId() {
        return id;
    }

    public int getIsrd() {
        return isrd;
    }

    public String getName() {
        return name;
    }

    public int getPlatform() {
        return platform;
    }

    public String getVer() {
        return ver;
    }

    public List<Widget> getWidget() {
        return widget;
    }

    public int getWight() {
        return wight;
    }

    public void setHight(int i) {
        hight = i;
    }

    public void setId(int i) {
        id = i;
    }

    public void setIsrd(int i) {
        isrd = i;
    }

    public void setName(String str) {
        name = str;
    }

    public void setPlatform(int i) {
        platform = i;
    }

    public void setVer(String str) {
        ver = str;
    }

    public void setWidget(List<Widget> widgetList) {
        widget = widgetList;
    }

    public void setWight(int i) {
        wight = i;
    }

    @Override
    @NonNull
    public String toString() {
        // Printing the widget list calls each Widget.toString; Res has no toString, so each Res
        // appears in Object's class-and-hash form.
        return "RuDialInfoBean{ver='" + ver + '\'' + ", widget=" + widget + ", name='" + name + '\'' + ", hight=" + hight + ", isrd=" + isrd + ", id=" + id + ", wight=" + wight + ", platform=" + platform + '}';
    }

    /**
     * file_name and data are both plain strings; no encoding is applied to data here.
     */
    public static class Res {
        private String file_name = "";
        private String data = "";

        public String getData() {
            return data;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setData(String str) {
            data = str;
        }

        public void setFile_name(String str) {
            file_name = str;
        }
    }

    /**
     * type is a string here, unlike the int type of CustomDialLayoutBean.Widget.
     */
    public static class Widget {
        private int x = 0;
        private int width = 0;
        private int hight = 0;
        private int y = 0;
        /**
         * Starts as an empty list; getRes returns it live, so additions by a caller show up here.
         */
        private List<Res> res = new ArrayList<>();
        private String type = "";

        public int getHight() {
            return hight;
        }

        public List<Res> getRes() {
            return res;
        }

        public String getType() {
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

        public void setHight(int i) {
            hight = i;
        }

        public void setRes(List<Res> resList) {
            res = resList;
        }

        public void setType(String str) {
            type = str;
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

        @Override
        @NonNull
        public String toString() {
            // Example: x 10, width 50, hight 20, y 5, no res and type "time" print Widget{x=10,
            // width=50, hight=20, y=5, res=[], type='time'}.
            return "Widget{x=" + x + ", width=" + width + ", hight=" + hight + ", y=" + y + ", res=" + res + ", type='" + type + '\'' + '}';
        }
    }
}
