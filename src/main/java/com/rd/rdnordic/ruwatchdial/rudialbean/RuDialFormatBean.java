package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dial zip's format file (Gson): for each time location, where each element type is drawn.
 */
public class RuDialFormatBean {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private int location;
        private List<Detail> detail = new ArrayList<>();

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }
    }

    public static class Detail {
        private String type = "";
        private int x;
        private int y;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
