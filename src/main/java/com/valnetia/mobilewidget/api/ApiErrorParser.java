/*
 * Turns an error response body into an ApiError. The body is decoded into ApiErrorData through the
 * shared ApiRequest.json instance, and the code is read separately with org.json. Any exception
 * along the way yields a fixed fallback with code "500" and empty strings.
 */
package com.valnetia.mobilewidget.api;

import com.valnetia.mobilewidget.api.data.ApiError;
import com.valnetia.mobilewidget.api.data.ApiErrorData;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class ApiErrorParser {
    public static ApiError parseErrorResponse(String body) {
        try {
            // Single quotes are swapped for double quotes before the payload is decoded
            String data = StringsKt.replace(body, "'", "\"", false);

            final kotlinx.serialization.json.Json json = ApiRequest.json;
            json.getSerializersModule();

            ApiErrorData parsedError = json.decodeFromString(ApiErrorData.Companion.serializer(), data);

            // The code comes from the unmodified body, not the quote-swapped copy. A missing key
            // makes opt return null and keeps the default "500".
            Object rawCode = new JSONObject(body).opt("code");
            String code = "500";
            if (rawCode != null) {
                String codeText = rawCode.toString();
                if (codeText != null) {
                    // Locale.ROOT keeps lowercasing independent of the device locale, so "ABC"
                    // always becomes "abc".
                    code = codeText.toLowerCase(Locale.ROOT);
                }
            }

            String status = parsedError.getStatus();
            return new ApiError(
                    code,
                    data,
                    parsedError.getAttempts(),
                    parsedError.getCanBeResentAfter(),
                    parsedError.getMessage(),
                    parsedError.getErrors(),
                    status != null ? status : ""
            );
        } catch (Throwable e) {
            return new ApiError("500", "", null, null, "", null, "");
        }
    }
}
