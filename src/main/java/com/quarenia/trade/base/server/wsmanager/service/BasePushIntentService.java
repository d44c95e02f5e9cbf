/*
 * Base for background push handlers. onHandleWork reads the "data" string extra and parses it with
 * the gson created in onCreate. It then passes the "params" array to the subclass's handleParams.
 * Blank data, a null parse result, a missing "params" key or an empty array end the work without
 * calling the subclass.
 */
package com.quarenia.trade.base.server.wsmanager.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quarenia.trade.utils.StringUtils;

public abstract class BasePushIntentService extends JobIntentService {
    protected Gson gson;

    protected abstract void handleParams(JsonArray params);

    @Override
    public void onCreate() {
        super.onCreate();

        gson = new Gson();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }

        String message = intent.getStringExtra("data");
        if (StringUtils.isEmpty(message)) {
            return;
        }

        JsonObject jsonObject = gson.fromJson(message, JsonObject.class);
        if (jsonObject == null) {
            return;
        }
        if (!jsonObject.has("params")) {
            return;
        }
        // If "params" holds something other than a JSON array, getAsJsonArray throws rather than
        // returning.
        JsonArray arrayParams = jsonObject.get("params").getAsJsonArray();
        if (arrayParams == null || arrayParams.size() <= 0) {
            return;
        }
        handleParams(arrayParams);
    }
}
