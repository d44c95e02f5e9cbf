/*
 * Implements the JsonNames annotation as a plain object, so a serial descriptor can be given
 * alternate JSON keys at runtime, as PaymentDdcDataSerializer does.
 */
package com.valnetia.mobilewidget.model.local;

import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesAnnotation implements JsonNames {
    public final String[] names;

    public JsonNamesAnnotation(String[] names) {
        this.names = names;
    }

    @Override
    public final Class annotationType() {
        return JsonNames.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Any JsonNames counts, not only this class, and is equal when its names arrays match
        // element by element.
        if (!(other instanceof JsonNames)) {
            return false;
        }
        JsonNames annotation = (JsonNames) other;
        if (!Arrays.equals(names(), annotation.names())) {
            return false;
        }
        return true;
    }

    // 0x17afccb8 is 127 * "names".hashCode(), as the Annotation contract requires.
    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.names) ^ 0x17afccb8;
    }

    @Override
    public final String[] names() {
        return this.names;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")";
    }
}
