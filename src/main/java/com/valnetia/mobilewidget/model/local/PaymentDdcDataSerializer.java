package com.valnetia.mobilewidget.model.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Reads and writes PaymentDdcData as a three-element structure: event, fingerprint and pspName at
 * indices 0, 1 and 2. The static block builds the shared instance and its descriptor. deserialize,
 * serialize and childSerializers all rely on the same index order, so adding or moving an element
 * means changing all of them together.
 */
public final class PaymentDdcDataSerializer implements GeneratedSerializer {
    public static final PaymentDdcDataSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder beginCompositeDecode = decoder.b(desc);
        boolean complete = beginCompositeDecode.p();
        String event = null;
        String fingerprint = null;
        String pspName = null;
        boolean keepReading = true;
        int index = 0;
        // When the call assigned to complete is true, the elements are read straight through in
        // index order and all three count as present.
        if (complete) {
            event = beginCompositeDecode.m(desc, 0);
            fingerprint = beginCompositeDecode.y(desc, 1, AnyToStringSerializer.INSTANCE, null);
            pspName = beginCompositeDecode.n(desc, 2, StringSerializer.INSTANCE, null);
            // 7 is bits 1, 2 and 4 together, the same mask the loop below reaches when all three
            // elements appear.
            index = 7;
        } else {
            int readBits = 0;
            // Otherwise indices are requested one at a time until -1 comes back, so the elements
            // may arrive in any order.
            while (keepReading) {
                int nextIndex = beginCompositeDecode.o(desc);
                if (nextIndex == -1) {
                    keepReading = false;
                } else {
                    switch (nextIndex) {
                        case 0:
                            event = beginCompositeDecode.m(desc, 0);
                            // Each element sets its own bit, from 1 for index 0 to 4 for index 2;
                            // a body with only event and pspName yields 1 | 4 = 5.
                            readBits = readBits | 1;
                            break;
                        case 1:
                            fingerprint = beginCompositeDecode.y(desc, 1, AnyToStringSerializer.INSTANCE, fingerprint);
                            readBits = readBits | 2;
                            break;
                        case 2:
                            pspName = beginCompositeDecode.n(desc, 2, StringSerializer.INSTANCE, pspName);
                            readBits |= 4;
                            break;
                        default:
                            // An index beyond 2 is rejected rather than skipped.
                            throw new UnknownFieldException(nextIndex);
                    }
                }
            }
            // The mask of present elements goes to the PaymentDdcData constructor as its fourth
            // argument; absent elements are still null here.
            index = readBits;
        }
        beginCompositeDecode.c(desc);
        return new PaymentDdcData(event, fingerprint, pspName, index);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PaymentDdcData self = (PaymentDdcData) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder beginCompositeEncode = encoder.b(desc);
        // Elements are written in the same 0, 1, 2 order in which deserialize reads them.
        beginCompositeEncode.y(desc, 0, self.event);
        beginCompositeEncode.C(desc, 1, AnyToStringSerializer.INSTANCE, self.fingerprint);
        beginCompositeEncode.i(desc, 2, StringSerializer.INSTANCE, self.pspName);
        beginCompositeEncode.c(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    static {
        PaymentDdcDataSerializer serializer = new PaymentDdcDataSerializer();
        INSTANCE = serializer;
        // The descriptor is given this serializer and an element count of 3, matching the three
        // indices handled above.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.local.PaymentDdcData", serializer, 3);
        pluginDescriptor.p("event", false);
        pluginDescriptor.p("fingerprint", false);
        pluginDescriptor.p("pspName", false);
        // pspName also accepts the JSON key psp_name
        pluginDescriptor.w(new JsonNamesAnnotation(new String[]{"psp_name"}));
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the element indices: index 0 takes the plain string serializer,
        // index 1 AnyToStringSerializer, and index 2 one derived from the string serializer.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableStringSerializer = BuiltinSerializersKt.u(stringSerializer);
        return new KSerializer[]{stringSerializer, AnyToStringSerializer.INSTANCE, nullableStringSerializer};
    }
}
