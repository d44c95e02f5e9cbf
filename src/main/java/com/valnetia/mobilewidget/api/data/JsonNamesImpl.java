/*
 * Holds an array of names and exposes it as an implementation of z, reporting z.class as its
 * annotation type. equals, hashCode and toString all work from the array contents.
 * PropertyErrorSerializer passes one of these holding "property_path" when building its
 * descriptor.
 */
package com.valnetia.mobilewidget.api.data;

import java.util.Arrays;

import kotlinx.serialization.json.z;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonNamesImpl implements z {
    public final String[] names;

    public JsonNamesImpl(@NotNull String[] names) {
        super();
        // The array is stored as given, not copied, and names() returns that same array.
        this.names = names;
    }

    @Override
    @NotNull
    public final Class annotationType() {
        return z.class;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof z)) {
            return false;
        } else {
            return !Arrays.equals(this.names(), ((z) other).names()) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.names) ^ 397397176;
    }

    @Override
    @NotNull
    public final String[] names() {
        return this.names;
    }

    @Override
    @NotNull
    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")";
    }
}
