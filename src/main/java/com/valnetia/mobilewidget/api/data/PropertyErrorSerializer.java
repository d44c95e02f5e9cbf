/*
 * Reads and writes PropertyError as two ordered string elements, message and propertyPath.
 * deserialize records which elements it read in a bit mask passed to the PropertyError
 * constructor, and serialize leaves field writing to PropertyError itself. The descriptor also
 * carries a JsonNamesImpl holding "property_path".
 */
package com.valnetia.mobilewidget.api.data;

import kotlinx.serialization.internal.f0;
import kotlinx.serialization.internal.g2;
import kotlinx.serialization.internal.s1;
import kotlinx.serialization.y;

import org.jetbrains.annotations.NotNull;

public final class PropertyErrorSerializer implements f0 {
    public static final PropertyErrorSerializer INSTANCE = new PropertyErrorSerializer();

    @NotNull
    public static final s1 descriptor;

    @Override
    @NotNull
    public final kotlinx.serialization.e[] childSerializers() {
        // One entry per descriptor element, in order: message, then propertyPath.
        return new kotlinx.serialization.e[] {g2.a, g2.a};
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
        String message = null;
        String propertyPath = null;
        // Bit 1 marks message and bit 2 marks propertyPath, so 3 means both were read and a body
        // with only message gives 1.
        int seenMask = 0;

        // When p() holds, both elements are read in index order. Otherwise indices come from o()
        // until -1, and any other index throws.
        if (composite.p()) {
            message = composite.m(desc, 0);
            propertyPath = composite.m(desc, 1);
            seenMask = 3;
        } else {
            boolean readMore = true;
            while (readMore) {
                int index = composite.o(desc);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        message = composite.m(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        propertyPath = composite.m(desc, 1);
                        seenMask |= 2;
                        break;
                    default:
                        throw new y(index);
                }
            }
        }

        composite.c(desc);
        return new PropertyError(seenMask, message, propertyPath, null);
    }

    @Override
    public final void serialize(@NotNull kotlinx.serialization.encoding.f encoder, @NotNull Object value) {
        // A value that is not a PropertyError fails here with ClassCastException before anything
        // is written.
        PropertyError error = (PropertyError) value;
        s1 desc = descriptor;
        kotlinx.serialization.encoding.d composite = encoder.b(desc);
        PropertyError.write$Self$valnetia_mobile_widget_prodRelease(error, composite, desc);
        composite.c(desc);
    }

    @Override
    @NotNull
    public final kotlinx.serialization.e[] typeParametersSerializers() {
        return f0.a.a(this);
    }

    static {
        s1 descriptorBuilder = new s1("com.valnetia.mobilewidget.api.data.PropertyError", INSTANCE, 2);
        descriptorBuilder.p("message", false);
        descriptorBuilder.p("propertyPath", false);
        // Registered right after propertyPath is added, so it follows that element in the build
        // order.
        descriptorBuilder.w(new JsonNamesImpl(new String[]{"property_path"}));
        descriptor = descriptorBuilder;
    }
}
