/*
 * Reads and writes ValnetiaGPayConfiguration as a structure of four named elements, environment,
 * merchantCountry, merchantId and merchantName, all described by one shared descriptor. Decoding
 * either reads the elements in index order or loops over whatever indices the format reports. Each
 * element seen is recorded as a bit in a mask, which is passed to the configuration's constructor.
 * Encoding hands the object to the configuration's own static write method.
 */
package com.valnetia.mobilewidget;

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

public final class ValnetiaGPayConfigurationSerializer implements GeneratedSerializer<ValnetiaGPayConfiguration> {

    public static final ValnetiaGPayConfigurationSerializer INSTANCE = new ValnetiaGPayConfigurationSerializer();

    /**
     * Built in the static block below, which runs after INSTANCE is assigned because static
     * initializers run in text order. The descriptor constructor receives INSTANCE, so swapping
     * the two would pass it null.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.ValnetiaGPayConfiguration", INSTANCE, 4);
        // The false flag marks each element as required, not optional.
        serialDescriptor.addElement("environment", false);
        serialDescriptor.addElement("merchantCountry", false);
        serialDescriptor.addElement("merchantId", false);
        serialDescriptor.addElement("merchantName", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // The order must match element indices 0 to 3. The environment serializer comes from the
        // configuration's own table, and the three merchant strings use the built-in string
        // serializer.
        KSerializer environmentSerializer = ValnetiaGPayConfiguration.$childSerializers[0];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{environmentSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final ValnetiaGPayConfiguration deserialize(Decoder decoder) {
        ValnetiaGPayEnvironment valnetiaGPayEnvironment;
        String merchantCountry;
        String merchantName;
        String merchantId;
        int seenMask;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        KSerializer[] serializers = ValnetiaGPayConfiguration.$childSerializers;
        // In sequential mode the format promises every element in index order, so all four are
        // read directly and the mask is set to 15, binary 1111.
        if (composite.decodeSequentially()) {
            ValnetiaGPayEnvironment decodedEnvironment = (ValnetiaGPayEnvironment) composite.decodeSerializableElement(desc, 0, serializers[0], null);
            String decodedCountry = composite.decodeStringElement(desc, 1);
            String decodedId = composite.decodeStringElement(desc, 2);
            valnetiaGPayEnvironment = decodedEnvironment;
            merchantName = composite.decodeStringElement(desc, 3);
            merchantId = decodedId;
            merchantCountry = decodedCountry;
            seenMask = 15;
        } else {
            valnetiaGPayEnvironment = null;
            String readCountry = null;
            String readId = null;
            String readName = null;
            boolean reading = true;
            int readMask = 0;
            while (reading) {
                // decodeElementIndex returns -1 once the structure has no more elements, which
                // ends the loop. Each index found sets its own bit: 1, 2, 4 or 8. For example,
                // input holding only environment and merchantId gives mask 1 | 4 = 5, and the two
                // unread strings stay null.
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The current value is passed as the previous one, so a repeated environment
                    // element is decoded against what was read before.
                    valnetiaGPayEnvironment = (ValnetiaGPayEnvironment) composite.decodeSerializableElement(desc, 0, serializers[0], valnetiaGPayEnvironment);
                    readMask |= 1;
                } else if (index == 1) {
                    readCountry = composite.decodeStringElement(desc, 1);
                    readMask |= 2;
                } else if (index == 2) {
                    readId = composite.decodeStringElement(desc, 2);
                    readMask |= 4;
                } else if (index == 3) {
                    readName = composite.decodeStringElement(desc, 3);
                    readMask |= 8;
                } else {
                    // Any index outside 0 to 3 throws rather than being skipped.
                    throw new UnknownFieldException(index);
                }
            }
            merchantName = readName;
            merchantCountry = readCountry;
            merchantId = readId;
            seenMask = readMask;
        }
        // endStructure follows the last element in both branches, before the object is built.
        composite.endStructure(desc);
        return new ValnetiaGPayConfiguration(seenMask, valnetiaGPayEnvironment, merchantCountry, merchantId, merchantName, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, ValnetiaGPayConfiguration valnetiaGPayConfiguration) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Writing the fields is left to the configuration's static write method, framed by
        // beginStructure and endStructure on the same descriptor.
        ValnetiaGPayConfiguration.write$Self$valnetia_mobile_widget_prodRelease(valnetiaGPayConfiguration, composite, desc);
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
