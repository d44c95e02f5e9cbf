/*
 * Returns the single shared QuoteValidationErrorSerializer instance as the serializer for
 * QuoteValidationError.
 */
package com.valnetia.mobilewidget.api.data;

import org.jetbrains.annotations.NotNull;

public final class QuoteValidationErrorCompanion {
    @NotNull
    public final kotlinx.serialization.e<QuoteValidationError> serializer() {
        return QuoteValidationErrorSerializer.INSTANCE;
    }
}
