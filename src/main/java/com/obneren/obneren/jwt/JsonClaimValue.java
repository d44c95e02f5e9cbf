/*
 * Wraps one JSON claim value and reads it as a Long when possible.
 */
package com.obneren.obneren.jwt;

import com.google.gson.JsonElement;

class JsonClaimValue extends NullClaimValue {
    private final JsonElement element;

    public JsonClaimValue(JsonElement jsonElement) {
        this.element = jsonElement;
    }

    @Override
    public final Long getValue() {
        // Objects, arrays and JSON null give null. A primitive that fails to parse as a long, such
        // as the string "abc", also gives null.
        if (!element.isJsonPrimitive()) {
            return null;
        }
        try {
            return element.getAsLong();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
