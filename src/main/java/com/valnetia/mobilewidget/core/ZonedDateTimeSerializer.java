/*
 * kotlinx serializer that writes a ZonedDateTime as one string and reads it back, under a
 * primitive STRING descriptor named ZonedDateTime.
 */
package com.valnetia.mobilewidget.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.threeten.bp.ZonedDateTime;

public final class ZonedDateTimeSerializer implements KSerializer<ZonedDateTime> {
    public static final ZonedDateTimeSerializer instance = new ZonedDateTimeSerializer();
    public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("ZonedDateTime",
            kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);

    @Override
    public final ZonedDateTime deserialize(Decoder decoder) {
        // Text not in the ISO form that ZonedDateTime.parse expects throws DateTimeParseException,
        // which fails decoding.
        return ZonedDateTime.parse(decoder.decodeString());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, ZonedDateTime value) {
        // The toString output, with the offset and the bracketed zone id, is the form parse reads
        // back, so values round-trip.
        encoder.encodeString(value.toString());
    }
}
