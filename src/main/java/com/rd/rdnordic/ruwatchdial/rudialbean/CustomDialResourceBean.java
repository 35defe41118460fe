/*
 * Models a resource description read with Gson: a Bin holding a data string and its length, and a
 * list of Res entries. Each Res carries basic image size and pixel format, a type code, a symbol
 * list and per-item records of compression mode, format, length and offset. By default Gson uses
 * the field names as JSON keys, apart from "private", a Java keyword, which is mapped by
 * annotation.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lists have no initializer, so a key missing from the JSON leaves them null, while missing
 * ints read as 0.
 */
public class CustomDialResourceBean {
    private Bin bin;
    private List<Res> res;

    public Bin getBin() {
        return bin;
    }

    public List<Res> getRes() {
        return res;
    }

    public void setBin(Bin bin) {
        this.bin = bin;
    }

    public void setRes(List<Res> res) {
        this.res = res;
    }

    /**
     * len is stored beside data as given; nothing here checks that it matches the length of data.
     */
    public static class Bin {
        private String data;
        private int len;

        public String getData() {
            return data;
        }

        public int getLen() {
            return len;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setLen(int len) {
            this.len = len;
        }
    }

    /**
     * num_private, symbol_private and Private share compress_mode, cult_format, len and offset;
     * symbol_private adds width.
     */
    public static class num_private {
        private int compress_mode;
        private int cult_format;
        private int len;
        private int offset;

        public num_private() {
        }

        public int getCompress_mode() {
            return compress_mode;
        }

        public int getCult_format() {
            return cult_format;
        }

        public int getLen() {
            return len;
        }

        public int getOffset() {
            return offset;
        }

        public void setCompress_mode(int compress_mode) {
            this.compress_mode = compress_mode;
        }

        public void setCult_format(int cult_format) {
            this.cult_format = cult_format;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    public static class symbol_private {
        private int compress_mode;
        private int cult_format;
        private int len;
        private int offset;
        private int width;

        public symbol_private() {
        }

        public int getCompress_mode() {
            return compress_mode;
        }

        public int getCult_format() {
            return cult_format;
        }

        public int getLen() {
            return len;
        }

        public int getOffset() {
            return offset;
        }

        public int getWidth() {
            return width;
        }

        public void setCompress_mode(int compress_mode) {
            this.compress_mode = compress_mode;
        }

        public void setCult_format(int cult_format) {
            this.cult_format = cult_format;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Carries a resource's width, height and pixel_format code; the code is an int with no range
     * check here.
     */
    public static class Basic {
        private int height;
        private int pixel_format;
        private int width;

        public Basic() {
        }

        public int getHeight() {
            return height;
        }

        public int getPixel_format() {
            return pixel_format;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPixel_format(int pixel_format) {
            this.pixel_format = pixel_format;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    public static class Private {
        private int compress_mode;
        private int cult_format;
        private int len;
        private int offset;

        public Private() {
        }

        public int getCompress_mode() {
            return compress_mode;
        }

        public int getCult_format() {
            return cult_format;
        }

        public int getLen() {
            return len;
        }

        public int getOffset() {
            return offset;
        }

        public void setCompress_mode(int compress_mode) {
            this.compress_mode = compress_mode;
        }

        public void setCult_format(int cult_format) {
            this.cult_format = cult_format;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    /**
     * One resource entry: basic size data, a res_type code, symbol ints and the lists of private
     * records.
     */
    public static class Res {
        private Basic basic;
        /**
         * The field has the same name as the nested class; Java still reads List<num_private> as
         * the type, since field names and type names are looked up separately.
         */
        private List<num_private> num_private;
        /**
         * Maps the JSON key "private" to this field; being typed Object, Gson fills it with its
         * own generic form of the value, such as a map for a JSON object, so callers have to cast
         * or convert it.
         */
        @SerializedName("private")
        private Object privatee;
        private int res_type;
        /**
         * symbol holds plain ints, with no bounds enforced here.
         */
        private List<Integer> symbol;
        private List<symbol_private> symbol_private;

        public Res() {
        }

        public Basic getBasic() {
            return basic;
        }

        public List<num_private> getNum_private() {
            return num_private;
        }

        /**
         * setNum_private and setNum_privatee both assign the same field, so either may be used.
         */
        public void setNum_private(List<num_private> num_private) {
            this.num_private = num_private;
        }

        public Object getPrivatee() {
            return privatee;
        }

        public int getRes_type() {
            return res_type;
        }

        public List<Integer> getSymbol() {
            return symbol;
        }

        public List<symbol_private> getSymbol_private() {
            return symbol_private;
        }

        public void setBasic(Basic basic) {
            this.basic = basic;
        }

        public void setNum_privatee(List<num_private> list) {
            num_private = list;
        }

        public void setPrivatee(Object privatee) {
            this.privatee = privatee;
        }

        public void setRes_type(int res_type) {
            this.res_type = res_type;
        }

        public void setSymbol(List<Integer> symbol) {
            this.symbol = symbol;
        }

        /**
         * Stores the list reference unchanged, as the other setters do.
         */
        public void setSymbol_private(List<symbol_private> list) {
            symbol_private = list;
        }
    }
}
