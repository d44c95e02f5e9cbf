package com.quarenia.trade.utils;

import com.google.gson.Gson;
import com.quarenia.trade.utils.extensions.GsonHolder;

/**
 * The app's one Gson (GsonHolder) under the name the socket controllers use.
 */
public class GsonUtils {
    public static Gson getGson() {
        return GsonHolder.getGson();
    }
}
