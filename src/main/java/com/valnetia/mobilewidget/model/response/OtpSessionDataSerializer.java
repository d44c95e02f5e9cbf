/*
 * kotlinx.serialization serializer for OtpSessionData with three required elements: a nested
 * ConfirmationSession and two strings, email and requestId. The descriptor is built once in the
 * static block. childSerializers lists the child serializers in descriptor index order.
 * deserialize tracks the elements it read in a bit mask that goes to the OtpSessionData
 * constructor. serialize hands the writing to OtpSessionData's write$Self method.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import org.jetbrains.annotations.NotNull;

public final class OtpSessionDataSerializer implements GeneratedSerializer {
    public static final OtpSessionDataSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is set first because the descriptor constructor takes it as an argument.
        INSTANCE = new OtpSessionDataSerializer();
        // 3 is the element count and must equal the number of addElement calls.
        final PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.response.OtpSessionData", OtpSessionDataSerializer.INSTANCE, 3);
        descriptor2.addElement("confirmationSession", false);
        descriptor2.addElement("email", false);
        descriptor2.addElement("requestId", false);
        descriptor = descriptor2;
    }

    @NotNull
    @Override
    public final KSerializer[] childSerializers() {
        final KSerializer[] array = new KSerializer[3];
        // Index 0 reuses the ConfirmationSession serializer, so the session is written and read as
        // a nested structure.
        array[0] = ConfirmationSessionSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        array[1] = stringSerializer;
        array[2] = stringSerializer;
        return array;
    }

    @NotNull
    @Override
    public final Object deserialize(@NotNull final Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor = OtpSessionDataSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        // session is declared with null up front, and the loop branch passes it back as the
        // previous value.
        ConfirmationSession session = null;
        String email;
        String requestId;
        int i;
        if (composite.decodeSequentially()) {
            // The nested session is decoded through its own serializer, which opens and closes its
            // own structure.
            session = (ConfirmationSession) composite.decodeSerializableElement(descriptor, 0, ConfirmationSessionSerializer.INSTANCE, null);
            email = composite.decodeStringElement(descriptor, 1);
            requestId = composite.decodeStringElement(descriptor, 2);
            // 7 is binary 111: all three elements marked as read.
            i = 7;
        }
        else {
            int running = 1;
            i = 0;
            email = null;
            requestId = null;
            while (running != 0) {
                // -1 means the decoder has no more elements.
                final int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    running = 0;
                }
                else if (index == 0) {
                    session = (ConfirmationSession) composite.decodeSerializableElement(descriptor, 0, ConfirmationSessionSerializer.INSTANCE, session);
                    // Bit 0x1 records the session, 0x2 email and 0x4 requestId. For example,
                    // reading only email and requestId gives i = 6.
                    i |= 0x1;
                }
                else if (index == 1) {
                    email = composite.decodeStringElement(descriptor, 1);
                    i |= 0x2;
                }
                else {
                    if (index != 2) {
                        // Indexes other than 0, 1 and 2 throw UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    requestId = composite.decodeStringElement(descriptor, 2);
                    i |= 0x4;
                }
            }
        }
        composite.endStructure(descriptor);
        // Elements that were not read reach the constructor as null, alongside the mask that shows
        // they were missing.
        return new OtpSessionData(i, session, email, requestId, null);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return OtpSessionDataSerializer.descriptor;
    }

    @Override
    public final void serialize(@NotNull final Encoder encoder, @NotNull final Object o) {
        final OtpSessionData value = (OtpSessionData)o;
        final PluginGeneratedSerialDescriptor descriptor = OtpSessionDataSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Writing is done by OtpSessionData's generated write$Self method.
        OtpSessionData.write$Self$valnetia_mobile_widget_prodRelease(value, composite, descriptor);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
