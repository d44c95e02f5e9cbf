/*
 * Returns the single shared PropertyErrorSerializer instance as the serializer for PropertyError.
 */
package com.valnetia.mobilewidget.api.data;

import org.jetbrains.annotations.NotNull;

public final class PropertyErrorCompanion {
    @NotNull
    public final kotlinx.serialization.e<PropertyError> serializer() {
        return PropertyErrorSerializer.INSTANCE;
    }
}
