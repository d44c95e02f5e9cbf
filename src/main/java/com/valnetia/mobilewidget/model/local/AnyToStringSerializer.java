/*
 * Converts any JSON value into a String when decoding and writes a String back when encoding. It
 * reads the whole element as a JsonElement, so it works only with JSON decoders. Objects and
 * arrays come back as their JSON text rather than as structured data.
 */
package com.valnetia.mobilewidget.model.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class AnyToStringSerializer implements KSerializer<Object> {

    public static final AnyToStringSerializer INSTANCE = new AnyToStringSerializer();

    /**
     * Declaring the descriptor as a primitive STRING makes formats and schemas treat the field as
     * a plain string.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AnyToStringSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        // Any non-JSON format fails here with SerializationException before anything is read.
        if (jsonDecoder == null) {
            throw new SerializationException("Expected JsonDecoder");
        }
        JsonElement element = jsonDecoder.decodeJsonElement();
        // Primitives yield their raw content, anything else its JSON text.
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        // For example, "abc" returns abc without quotes, 42 returns "42", and {"a":1} returns the
        // text {"a":1}.
        return primitive != null ? primitive.getContent() : element.toString();
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value must already be a String, or the cast throws ClassCastException.
        encoder.encodeString((String) value);
    }
}
