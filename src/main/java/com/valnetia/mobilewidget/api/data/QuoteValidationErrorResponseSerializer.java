/*
 * Reads and writes QuoteValidationErrorResponse as one element named response, whose value is
 * handled by QuoteValidationErrorSerializer. deserialize tracks in a one-bit mask whether that
 * element was read and passes it to the constructor. serialize leaves field writing to
 * QuoteValidationErrorResponse.
 */
package com.valnetia.mobilewidget.api.data;

import kotlinx.serialization.internal.f0;
import kotlinx.serialization.internal.s1;
import kotlinx.serialization.y;

import org.jetbrains.annotations.NotNull;

public final class QuoteValidationErrorResponseSerializer implements f0 {
    public static final QuoteValidationErrorResponseSerializer INSTANCE = new QuoteValidationErrorResponseSerializer();

    @NotNull
    public static final s1 descriptor;

    @Override
    @NotNull
    public final kotlinx.serialization.e[] childSerializers() {
        // The single entry matches descriptor element 0 and is the same serializer deserialize
        // uses for it.
        return new kotlinx.serialization.e[] {QuoteValidationErrorSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final kotlinx.serialization.descriptors.f getDescriptor() {
        return descriptor;
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull kotlinx.serialization.encoding.e decoder) {
        s1 desc = descriptor;
        kotlinx.serialization.encoding.c composite = decoder.b(desc);
        QuoteValidationError quoteError = null;
        // Only bit 1 exists here: it is 1 when response was read and 0 when it was absent, in
        // which case quoteError stays null.
        int seenMask = 0;

        // When p() holds, the element is read once directly. Otherwise the loop takes indices from
        // o() until -1.
        if (composite.p()) {
            quoteError = (QuoteValidationError) composite.y(desc, 0, QuoteValidationErrorSerializer.INSTANCE, null);
            seenMask = 1;
        } else {
            boolean readMore = true;
            while (readMore) {
                int index = composite.o(desc);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        quoteError = (QuoteValidationError) composite.y(desc, 0, QuoteValidationErrorSerializer.INSTANCE, quoteError);
                        // Plain assignment gives the same result as |= because there is only one
                        // bit. A repeated response key passes the earlier value back into y().
                        seenMask = 1;
                        break;
                    default:
                        // Any index other than -1 or 0 aborts decoding with an exception carrying
                        // that index.
                        throw new y(index);
                }
            }
        }

        composite.c(desc);
        return new QuoteValidationErrorResponse(seenMask, quoteError, null);
    }

    @Override
    public final void serialize(@NotNull kotlinx.serialization.encoding.f encoder, @NotNull Object value) {
        QuoteValidationErrorResponse response = (QuoteValidationErrorResponse) value;
        s1 desc = descriptor;
        kotlinx.serialization.encoding.d composite = encoder.b(desc);
        QuoteValidationErrorResponse.write$Self$valnetia_mobile_widget_prodRelease(response, composite, desc);
        composite.c(desc);
    }

    @Override
    @NotNull
    public final kotlinx.serialization.e[] typeParametersSerializers() {
        return f0.a.a(this);
    }

    static {
        s1 descriptorBuilder = new s1("com.valnetia.mobilewidget.api.data.QuoteValidationErrorResponse", INSTANCE, 1);
        descriptorBuilder.p("response", false);
        descriptor = descriptorBuilder;
    }
}
