/*
 * Turns a JWT payload JSON object into a JwtPayload for Gson. iss, sub and jti become strings;
 * exp, nbf and iat become Dates; aud becomes a list. Every top-level entry, these included, is
 * also kept in a claim map as a JsonClaimValue.
 */
package com.obneren.obneren.jwt;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class JWTDeserializer implements JsonDeserializer<JwtPayload> {
    @Override
    public final JwtPayload deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Anything but a JSON object, JSON null included, is rejected with JWTException instead of
        // yielding an empty payload.
        if (jsonElement.isJsonNull() || !jsonElement.isJsonObject()) {
            throw new JWTException("The token's payload had an invalid JSON format.");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Date date;
        Date date2;
        Date date3;
        String issuer = jsonObject.has("iss") ? jsonObject.get("iss").getAsString() : null;
        String subject = jsonObject.has("sub") ? jsonObject.get("sub").getAsString() : null;
        if (!jsonObject.has("exp")) {
            date = null;
        } else {
            // Claims hold seconds while Date takes milliseconds, so an exp of 60 becomes a Date
            // 60000 ms after the epoch; nbf and iat are converted the same way.
            date = new Date(jsonObject.get("exp").getAsLong() * 1000);
        }
        if (!jsonObject.has("nbf")) {
            date2 = null;
        } else {
            date2 = new Date(jsonObject.get("nbf").getAsLong() * 1000);
        }
        if (!jsonObject.has("iat")) {
            date3 = null;
        } else {
            date3 = new Date(jsonObject.get("iat").getAsLong() * 1000);
        }
        // An absent aud leaves an empty list. A single string aud becomes a one-element list, and
        // an array keeps its order.
        List<String> list = Collections.emptyList();
        String jwtId = jsonObject.has("jti") ? jsonObject.get("jti").getAsString() : null;
        if (jsonObject.has("aud")) {
            JsonElement audience = jsonObject.get("aud");
            if (audience.isJsonArray()) {
                JsonArray asJsonArray = audience.getAsJsonArray();
                List<String> arrayList = new ArrayList<>(asJsonArray.size());
                for (int i = 0; i < asJsonArray.size(); i++) {
                    arrayList.add(asJsonArray.get(i).getAsString());
                }
                list = arrayList;
            } else {
                list = Collections.singletonList(audience.getAsString());
            }
        }
        Map<String, ClaimValue> hashMap = new HashMap();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            hashMap.put(entry.getKey(), new JsonClaimValue(entry.getValue()));
        }
        return new JwtPayload(issuer, subject, date, date2, date3, jwtId, list, hashMap);
    }

    public JWTDeserializer() {
    }
}
