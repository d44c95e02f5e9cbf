// Stands in for the token class of the JWT decoder bundled in the obneren SDK: splits a JWT into
// its three parts and decodes the header (through StringMapTypeToken) and the payload (through
// JWTDeserializer). Throws JWTException for a malformed token.
package com.obneren.obneren.jwt;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class JwtToken {
    final Map<String, String> header;
    final JwtPayload payload;

    JwtToken(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 2 && token.endsWith(".")) {
            parts = new String[]{parts[0], parts[1], ""};
        }
        if (parts.length != 3) {
            throw new JWTException("The token was expected to have 3 parts, but got " + parts.length + ".");
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(JwtPayload.class, new JWTDeserializer()).create();
        try {
            header = gson.fromJson(decode(parts[0]), new StringMapTypeToken(this).getType());
            payload = gson.fromJson(decode(parts[1]), JwtPayload.class);
        } catch (JsonParseException e) {
            throw new JWTException("The token's JSON could not be parsed.");
        }
    }

    private static String decode(String part) {
        try {
            byte[] bytes = Base64.decode(part, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new JWTException("Received bytes didn't correspond to a valid Base64 encoded string.");
        }
    }
}
