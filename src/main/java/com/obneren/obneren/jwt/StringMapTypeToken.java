/*
 * Carries the generic type Map<String, String> for Gson and keeps a reference to the JwtToken
 * passed in.
 */
package com.obneren.obneren.jwt;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final JwtToken owner;

    public StringMapTypeToken(JwtToken token) {
        this.owner = token;
    }
}
