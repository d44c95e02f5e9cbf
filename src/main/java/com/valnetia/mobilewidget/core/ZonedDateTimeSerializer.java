package com.valnetia.mobilewidget.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.threeten.bp.ZonedDateTime;

/**
 * Stored as the text form of ZonedDateTime.toString and read back with ZonedDateTime.parse.
 * Malformed text makes deserialization throw.
 */
public final class ZonedDateTimeSerializer implements KSerializer {
    public static final ZonedDateTimeSerializer instance = new ZonedDateTimeSerializer();
    public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.m.c("ZonedDateTime",
            kotlinx.serialization.descriptors.e.i.a);

    @Override
    public final Object deserialize(Decoder decoder) {
        return ZonedDateTime.parse(decoder.z());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.G(((ZonedDateTime) value).toString());
    }
}
