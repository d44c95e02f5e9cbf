/*
 * Encodes and decodes BillingAddressCountry as a structure of two string elements: code at index 0
 * and label at index 1. The static block builds the single INSTANCE and its descriptor once.
 * deserialize reads the elements either in fixed order or by index and records the ones it
 * received in a bit mask, which it passes to the constructor. serialize opens a structure, lets
 * BillingAddressCountry write its own elements through the static write$Self method, and then
 * closes the structure.
 */
package com.valnetia.mobilewidget.model.local;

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

public final class BillingAddressCountrySerializer implements GeneratedSerializer<BillingAddressCountry> {
    public static final BillingAddressCountrySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        BillingAddressCountrySerializer billingAddressCountrySerializer = new BillingAddressCountrySerializer();
        INSTANCE = billingAddressCountrySerializer;
        // The descriptor gets the serializer itself and an element count of 2. That count and the
        // addElement calls below must stay in step with the element indexes used in deserialize.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.local.BillingAddressCountry", billingAddressCountrySerializer, 2);
        // False marks the element as required rather than optional.
        serialDescriptor.addElement("code", false);
        serialDescriptor.addElement("label", false);
        descriptor = serialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order follows the descriptor indexes, so position 0 serializes code and
        // position 1 serializes label.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public BillingAddressCountry deserialize(Decoder decoder) {
        int mask;
        String label;
        String code;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String decodedCode = null;
        // Decoders that guarantee element order skip index lookup. Both elements are read
        // directly, and the mask becomes 3, meaning bits 1 and 2 are both set.
        if (composite.decodeSequentially()) {
            code = composite.decodeStringElement(serialDescriptor, 0);
            label = composite.decodeStringElement(serialDescriptor, 1);
            mask = 3;
        } else {
            String decodedLabel = null;
            boolean reading = true;
            // Bit 1 marks code and bit 2 marks label. For example, input that holds only label
            // ends with a mask of 2.
            mask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // An index of -1 is the decoder's end-of-structure signal
                // (CompositeDecoder.DECODE_DONE).
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    decodedCode = composite.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index != 1) {
                    // Any index other than 0 or 1 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                } else {
                    // If an element appears twice, the later value overwrites the earlier one, and
                    // the mask bit stays set.
                    decodedLabel = composite.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                }
            }
            label = decodedLabel;
            code = decodedCode;
        }
        // The structure is closed only after every element has been read, matching the
        // beginStructure call above.
        composite.endStructure(serialDescriptor);
        return new BillingAddressCountry(mask, code, label, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, BillingAddressCountry value) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        BillingAddressCountry.write$Self$valnetia_mobile_widget_prodRelease(value, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer<?>[] typeParametersSerializers() {
        // Takes the interface's default implementation.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
