/*
 * Null-tolerant size checks for Gson arrays, collections and maps: a null container always counts
 * as empty, and hasData is the same test as isNotEmpty.
 */
package com.quarenia.trade.utils;

import com.google.gson.JsonArray;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isNotEmptyArray(JsonArray array) {
        return array != null && array.size() > 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }

    public static boolean isNotEmptyMap(Map map) {
        return map != null && map.size() > 0;
    }

    /**
     * Gives the opposite of isNotEmpty for every input, null included.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean hasData(Collection<?> collection) {
        return isNotEmpty(collection);
    }
}
