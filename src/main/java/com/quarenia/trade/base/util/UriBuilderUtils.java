package com.quarenia.trade.base.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriBuilderUtils {

    public static Uri buildUriWithParam(String path, String paramName, String paramValue) {
        HashMap<String, String> params = new HashMap<>();
        params.put(paramName, paramValue);

        return buildUriWithParams(path, params);
    }

    public static Uri buildUriWithParams(String path, Map<String, String> params) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("exampletrade")
                .authority("app")
                .appendPath(path);
        // HashMap gives no fixed key order, so query order can differ between runs; appendPath
        // encodes the path as one segment, so a path of a/b becomes a%2Fb.
        for (String paramName : params.keySet()) {
            uriBuilder.appendQueryParameter(paramName, params.get(paramName));
        }
        return uriBuilder.build();
    }
}
