/*
 * JSON helpers that each build a fresh Gson allowing special floating-point values, so toJson
 * writes NaN and Infinity instead of throwing. The list methods need a full generic Type, and
 * their result is cast unchecked, so a mismatched Type shows up only when the elements are used.
 */
package com.rd.rdutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        return gson.fromJson(json, classOfT);
    }

    public static <T> List<T> fromJsonList(String json, Type type) {
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        return gson.fromJson(json, type);
    }

    public static <T> ArrayList<T> fromJsonArrayList(String json, Type type) {
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        return gson.fromJson(json, type);
    }

    public static <T> String toJson(T t) {
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        return gson.toJson(t);
    }
}
