/*
 * kotlinx.serialization serializer for ConfirmationSession with four required elements: the string
 * sessionId, two zoned date-times, and the int attempts. The static block builds the singleton and
 * the descriptor that every method reads. deserialize either reads the elements in fixed order or
 * loops over the indices the decoder reports. In both cases it builds a bit mask of the elements
 * it read and passes the mask to the ConfirmationSession constructor. serialize hands the writing
 * to ConfirmationSession's own write$Self method, between beginStructure and endStructure.
 */
package com.valnetia.mobilewidget.model.response;

import com.valnetia.mobilewidget.core.ZonedDateTimeSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import org.jetbrains.annotations.NotNull;

public final class ConfirmationSessionSerializer implements GeneratedSerializer {
    public static final ConfirmationSessionSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE must be assigned before the descriptor is built, because the descriptor
        // constructor receives it. Swapping these two lines would pass null.
        INSTANCE = new ConfirmationSessionSerializer();
        // The third argument, 4, is the element count and must match the number of addElement
        // calls below.
        final PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.response.ConfirmationSession", ConfirmationSessionSerializer.INSTANCE, 4);
        // Element indexes follow call order (sessionId 0, expirationTime 1, canResendAfter 2,
        // attempts 3). false marks each element as not optional.
        descriptor2.addElement("sessionId", false);
        descriptor2.addElement("expirationTime", false);
        descriptor2.addElement("canResendAfter", false);
        descriptor2.addElement("attempts", false);
        descriptor = descriptor2;
    }

    @NotNull
    @Override
    public final KSerializer[] childSerializers() {
        // Array positions must line up with the descriptor indexes: 0 string, 1 and 2
        // ZonedDateTimeSerializer, 3 int.
        return new KSerializer[] { StringSerializer.INSTANCE, ZonedDateTimeSerializer.INSTANCE, ZonedDateTimeSerializer.INSTANCE, IntSerializer.INSTANCE };
    }

    @NotNull
    @Override
    public final Object deserialize(@NotNull final Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor = ConfirmationSessionSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        String sessionId;
        int attempts;
        org.threeten.bp.ZonedDateTime canResendAfter;
        org.threeten.bp.ZonedDateTime expirationTime;
        int i;
        // When decodeSequentially is true, the decoder promises all elements in index order, so
        // each one is read directly with no index loop.
        if (composite.decodeSequentially()) {
            sessionId = composite.decodeStringElement(descriptor, 0);
            ZonedDateTimeSerializer dateSerializer = ZonedDateTimeSerializer.INSTANCE;
            expirationTime = (org.threeten.bp.ZonedDateTime) composite.decodeSerializableElement(descriptor, 1, dateSerializer, null);
            canResendAfter = (org.threeten.bp.ZonedDateTime) composite.decodeSerializableElement(descriptor, 2, dateSerializer, null);
            attempts = composite.decodeIntElement(descriptor, 3);
            // 15 is binary 1111, one bit for each of the four elements, all marked as read.
            i = 15;
        }
        else {
            // running stays 1 until the decoder reports the end of the structure.
            int running = 1;
            attempts = 0;
            sessionId = null;
            expirationTime = null;
            canResendAfter = null;
            i = 0;
            while (running != 0) {
                // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when no elements
                // remain.
                final int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    running = 0;
                }
                else if (index == 0) {
                    sessionId = composite.decodeStringElement(descriptor, 0);
                    // Bit 0x1 records sessionId. For example, input holding only sessionId and
                    // attempts ends with i = 0x1 | 0x8 = 9.
                    i |= 0x1;
                }
                else if (index == 1) {
                    // The current value is passed as the previous value, so a repeated key is
                    // decoded with the earlier result available.
                    expirationTime = (org.threeten.bp.ZonedDateTime) composite.decodeSerializableElement(descriptor, 1, ZonedDateTimeSerializer.INSTANCE, expirationTime);
                    i |= 0x2;
                }
                else if (index == 2) {
                    canResendAfter = (org.threeten.bp.ZonedDateTime) composite.decodeSerializableElement(descriptor, 2, ZonedDateTimeSerializer.INSTANCE, canResendAfter);
                    i |= 0x4;
                }
                else {
                    if (index != 3) {
                        // Any index outside 0 to 3 throws UnknownFieldException, which aborts
                        // decoding before endStructure runs.
                        throw new UnknownFieldException(index);
                    }
                    attempts = composite.decodeIntElement(descriptor, 3);
                    i |= 0x8;
                }
            }
        }
        // endStructure closes the composite opened by beginStructure. It is called on both paths,
        // before the object is built.
        composite.endStructure(descriptor);
        // The mask tells the constructor which elements were read. Elements that were not read are
        // passed as null or 0.
        return new ConfirmationSession(i, sessionId, expirationTime, canResendAfter, attempts, null);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return ConfirmationSessionSerializer.descriptor;
    }

    @Override
    public final void serialize(@NotNull final Encoder encoder, @NotNull final Object o) {
        final ConfirmationSession value = (ConfirmationSession)o;
        final PluginGeneratedSerialDescriptor descriptor = ConfirmationSessionSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // The field writing is done by ConfirmationSession's generated write$Self method with this
        // same descriptor.
        ConfirmationSession.write$Self$valnetia_mobile_widget_prodRelease(value, composite, descriptor);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Uses the library default, since ConfirmationSession takes no type parameters.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
