/*
 * Returns the single shared ApiErrorDataSerializer instance as the serializer for ApiErrorData.
 */
package com.valnetia.mobilewidget.api.data;

import org.jetbrains.annotations.NotNull;

public final class ApiErrorCompanion {
    @NotNull
    public final kotlinx.serialization.e<ApiErrorData> serializer() {
        return ApiErrorDataSerializer.INSTANCE;
    }
}
