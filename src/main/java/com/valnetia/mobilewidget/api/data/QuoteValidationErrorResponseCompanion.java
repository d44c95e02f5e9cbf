/*
 * Returns the single shared QuoteValidationErrorResponseSerializer instance as the serializer for
 * QuoteValidationErrorResponse.
 */
package com.valnetia.mobilewidget.api.data;

import org.jetbrains.annotations.NotNull;

public final class QuoteValidationErrorResponseCompanion  {
    @NotNull
    public final kotlinx.serialization.e<QuoteValidationErrorResponse> serializer() {
        return QuoteValidationErrorResponseSerializer.INSTANCE;
    }
}
