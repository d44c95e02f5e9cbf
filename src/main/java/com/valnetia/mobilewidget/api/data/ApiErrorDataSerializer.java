/*
 * Reads and writes ApiErrorData as five ordered elements: attempts, canBeResentAfter, message,
 * errors and status. The descriptor built in the static block names those elements, and
 * childSerializers supplies a serializer for each position. deserialize reads values by the same
 * indices while recording in a bit mask which ones it saw. serialize hands the field writing to
 * ApiErrorData itself.
 */
package com.valnetia.mobilewidget.api.data;

import java.util.List;

import kotlinx.serialization.internal.f0;
import kotlinx.serialization.internal.g2;
import kotlinx.serialization.internal.k0;
import kotlinx.serialization.internal.s1;
import kotlinx.serialization.y;

import org.jetbrains.annotations.NotNull;

public final class ApiErrorDataSerializer implements f0 {
    public static final ApiErrorDataSerializer INSTANCE = new ApiErrorDataSerializer();

    @NotNull
    public static final s1 descriptor;

    @Override
    @NotNull
    public final kotlinx.serialization.e[] childSerializers() {
        // Position i of the returned array matches descriptor element i. message is the only entry
        // not passed through builtins.a.u, and errors reuses the serializer ApiErrorData keeps at
        // index 3.
        kotlinx.serialization.e[] childSerializers = ApiErrorData.$childSerializers;
        return new kotlinx.serialization.e[]{
                kotlinx.serialization.builtins.a.u(k0.a),
                kotlinx.serialization.builtins.a.u(g2.a),
                g2.a,
                kotlinx.serialization.builtins.a.u(childSerializers[3]),
                kotlinx.serialization.builtins.a.u(g2.a)
        };
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull kotlinx.serialization.encoding.e decoder) {
        s1 desc = descriptor;
        kotlinx.serialization.encoding.c composite = decoder.b(desc);

        kotlinx.serialization.e[] childSerializers = ApiErrorData.$childSerializers;
        Integer attempts = null;
        String canBeResentAfter = null;
        String message = null;
        List errors = null;
        String status = null;
        // Bit values per element are attempts 1, canBeResentAfter 2, message 4, errors 8 and
        // status 16. A body with only message and status gives 4 | 16 = 20.
        int seenMask = 0;

        // When p() holds, every element is read once in index order and the mask is set to 31, all
        // five bits. Otherwise the loop below takes indices from o() in whatever order they
        // arrive.
        if (composite.p()) {
            attempts = composite.n(desc, 0, k0.a, null);
            canBeResentAfter = composite.n(desc, 1, g2.a, null);
            message = composite.m(desc, 2);
            errors = (List) composite.n(desc, 3, childSerializers[3], null);
            status = composite.n(desc, 4, g2.a, null);
            seenMask = 31;
        } else {
            boolean readMore = true;
            while (readMore) {
                int index = composite.o(desc);
                switch (index) {
                    // -1 ends the loop. A repeated index passes the earlier value back into n()
                    // and sets the same bit again.
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        attempts = composite.n(desc, 0, k0.a, attempts);
                        seenMask |= 1;
                        break;
                    case 1:
                        canBeResentAfter = composite.n(desc, 1, g2.a, canBeResentAfter);
                        seenMask |= 2;
                        break;
                    case 2:
                        message = composite.m(desc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        errors = (List) composite.n(desc, 3, childSerializers[3], errors);
                        seenMask |= 8;
                        break;
                    case 4:
                        status = composite.n(desc, 4, g2.a, status);
                        seenMask |= 16;
                        break;
                    default:
                        // Any index outside -1 to 4 aborts decoding with an exception carrying
                        // that index.
                        throw new y(index);
                }
            }
        }

        composite.c(desc);
        // The mask goes in as the first constructor argument, next to the values. Elements that
        // were never read stay null.
        return new ApiErrorData(seenMask, attempts, canBeResentAfter, message, errors, status, null);
    }

    @Override
    @NotNull
    public final kotlinx.serialization.descriptors.f getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull kotlinx.serialization.encoding.f encoder, @NotNull Object value) {
        ApiErrorData data = (ApiErrorData) value;
        s1 desc = descriptor;
        kotlinx.serialization.encoding.d composite = encoder.b(desc);
        ApiErrorData.write$Self$valnetia_mobile_widget_prodRelease(data, composite, desc);
        composite.c(desc);
    }

    @Override
    @NotNull
    public final kotlinx.serialization.e[] typeParametersSerializers() {
        return f0.a.a(this);
    }

    static {
        // INSTANCE is declared above this block, so it is already set when passed here. The second
        // argument of p is true only for message and status.
        s1 descriptorBuilder = new s1("com.valnetia.mobilewidget.api.data.ApiErrorData", INSTANCE, 5);
        descriptorBuilder.p("attempts", false);
        descriptorBuilder.p("canBeResentAfter", false);
        descriptorBuilder.p("message", true);
        descriptorBuilder.p("errors", false);
        descriptorBuilder.p("status", true);
        descriptor = descriptorBuilder;
    }
}
