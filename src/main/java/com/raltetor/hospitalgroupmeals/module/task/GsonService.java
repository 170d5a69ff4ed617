/*
 * Parses JSON into a given class through one shared Gson instance, and returns null instead of
 * throwing when the text is malformed.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 解析
 */
public class GsonService {

    private static final Gson GSON = new Gson();

    /**
     * json 不合法时返回 null
     */
    public static <T> T parseJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
