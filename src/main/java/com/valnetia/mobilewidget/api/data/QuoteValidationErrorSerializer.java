/*
 * Reads and writes QuoteValidationError as two ordered elements, amountFrom and amountTo, both
 * handled by AmountEntity's serializer. deserialize records in a bit mask which of them it read
 * and passes the mask with the values to the constructor. serialize leaves field writing to
 * QuoteValidationError. QuoteValidationErrorResponseSerializer uses this serializer for its
 * response element.
 */
package com.valnetia.mobilewidget.api.data;

import com.valnetia.mobilewidget.model.response.entity.AmountEntity;

import kotlinx.serialization.internal.f0;
import kotlinx.serialization.internal.s1;
import kotlinx.serialization.y;

import org.jetbrains.annotations.NotNull;

public final class QuoteValidationErrorSerializer implements f0 {
    public static final QuoteValidationErrorSerializer INSTANCE = new QuoteValidationErrorSerializer();

    @NotNull
    public static final s1 descriptor;

    @Override
    @NotNull
    public final kotlinx.serialization.e[] childSerializers() {
        // Both positions use the same AmountEntity serializer, matching descriptor elements 0 and
        // 1.
        return new kotlinx.serialization.e[]{AmountEntity.$serializer.INSTANCE, AmountEntity.$serializer.INSTANCE};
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
        AmountEntity amountFrom = null;
        AmountEntity amountTo = null;
        // Bit 1 marks amountFrom and bit 2 marks amountTo, so a body holding only amountTo gives 2
        // and one holding both gives 3.
        int seenMask = 0;

        if (composite.p()) {
            // On this path both elements are read in index order through one shared serializer
            // reference, and the mask is set to 3.
            AmountEntity.$serializer amountSerializer = AmountEntity.$serializer.INSTANCE;
            amountFrom = (AmountEntity) composite.y(desc, 0, amountSerializer, null);
            amountTo = (AmountEntity) composite.y(desc, 1, amountSerializer, null);
            seenMask = 3;
        } else {
            boolean readMore = true;
            while (readMore) {
                // Indices arrive in whatever order o() yields them until -1. A repeated key passes
                // the earlier amount back into y() and sets its bit again.
                int index = composite.o(desc);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        amountFrom = (AmountEntity) composite.y(desc, 0, AmountEntity.$serializer.INSTANCE, amountFrom);
                        seenMask |= 1;
                        break;
                    case 1:
                        amountTo = (AmountEntity) composite.y(desc, 1, AmountEntity.$serializer.INSTANCE, amountTo);
                        seenMask |= 2;
                        break;
                    default:
                        // Any index other than -1, 0 or 1 aborts decoding with an exception
                        // carrying that index.
                        throw new y(index);
                }
            }
        }

        composite.c(desc);
        return new QuoteValidationError(seenMask, amountFrom, amountTo, null);
    }

    @Override
    public final void serialize(@NotNull kotlinx.serialization.encoding.f encoder, @NotNull Object value) {
        QuoteValidationError error = (QuoteValidationError) value;
        s1 desc = descriptor;
        kotlinx.serialization.encoding.d composite = encoder.b(desc);
        QuoteValidationError.write$Self$valnetia_mobile_widget_prodRelease(error, composite, desc);
        composite.c(desc);
    }

    @Override
    @NotNull
    public final kotlinx.serialization.e[] typeParametersSerializers() {
        return f0.a.a(this);
    }

    static {
        // The descriptor is built once at class load. INSTANCE is declared above this block, so it
        // is already set when passed in.
        s1 descriptorBuilder = new s1("com.valnetia.mobilewidget.api.data.QuoteValidationError", INSTANCE, 2);
        descriptorBuilder.p("amountFrom", false);
        descriptorBuilder.p("amountTo", false);
        descriptor = descriptorBuilder;
    }
}
