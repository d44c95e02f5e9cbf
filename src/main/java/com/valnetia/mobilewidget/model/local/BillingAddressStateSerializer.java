/*
 * Encodes and decodes BillingAddressState as a structure of three string elements: countryCode at
 * index 0, code at index 1 and label at index 2. The static block creates the single INSTANCE and
 * its descriptor once. deserialize reads the elements either sequentially or by index and records
 * each one received as a bit in a mask, which goes to the constructor together with the values.
 * serialize wraps a call to BillingAddressState's static write$Self method between beginStructure
 * and endStructure.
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

public final class BillingAddressStateSerializer implements GeneratedSerializer<BillingAddressState> {
    public static final BillingAddressStateSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        BillingAddressStateSerializer billingAddressStateSerializer = new BillingAddressStateSerializer();
        INSTANCE = billingAddressStateSerializer;
        // The element count of 3 must match the three addElement calls and the indexes 0 to 2 used
        // in deserialize.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.local.BillingAddressState", billingAddressStateSerializer, 3);
        // Each false flag makes its element required rather than optional.
        serialDescriptor.addElement("countryCode", false);
        serialDescriptor.addElement("code", false);
        serialDescriptor.addElement("label", false);
        descriptor = serialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Position in this array matches the descriptor index, so all three elements use the
        // string serializer in the order countryCode, code, label.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public BillingAddressState deserialize(Decoder decoder) {
        int mask;
        String label;
        String code;
        String countryCode;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String decodedCountryCode = null;
        // In sequential mode the decoder guarantees index order, so all three elements are read
        // without lookup. The mask becomes 7, which is 1, 2 and 4 combined.
        if (composite.decodeSequentially()) {
            // Each value is read into a temporary first and assigned afterwards, which keeps the
            // assignments in descriptor order.
            String firstElement = composite.decodeStringElement(serialDescriptor, 0);
            String secondElement = composite.decodeStringElement(serialDescriptor, 1);
            String thirdElement = composite.decodeStringElement(serialDescriptor, 2);
            countryCode = firstElement;
            code = secondElement;
            label = thirdElement;
            mask = 7;
        } else {
            label = null;
            boolean reading = true;
            String decodedCode = null;
            // Bits 1, 2 and 4 stand for countryCode, code and label. For example, input carrying
            // only countryCode and label yields a mask of 5.
            mask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // An index of -1 is CompositeDecoder.DECODE_DONE, the signal that no elements
                // remain.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    decodedCountryCode = composite.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    decodedCode = composite.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                } else if (index != 2) {
                    // An index outside 0 to 2 ends decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                } else {
                    // A repeated element overwrites the earlier value while its mask bit stays
                    // set.
                    label = composite.decodeStringElement(serialDescriptor, 2);
                    mask |= 4;
                }
            }
            code = decodedCode;
            countryCode = decodedCountryCode;
        }
        // endStructure must come after every element read.
        composite.endStructure(serialDescriptor);
        return new BillingAddressState(mask, countryCode, code, label, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, BillingAddressState value) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        BillingAddressState.write$Self$valnetia_mobile_widget_prodRelease(value, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer<?>[] typeParametersSerializers() {
        // Falls back to the interface's default implementation.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
