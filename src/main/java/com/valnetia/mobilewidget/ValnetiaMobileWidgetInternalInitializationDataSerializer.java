/*
 * Reads and writes InitializationData as six named elements: environment and requestId are
 * required, and the other four are optional. Decoding either reads all six in order or loops over
 * the indices the format reports, recording each element seen as a bit in a mask. The mask, the
 * values and a trailing null go to the InitializationData constructor. Encoding delegates to the
 * class's static write method.
 */
package com.valnetia.mobilewidget;

import com.valnetia.mobilewidget.ValnetiaMobileWidgetInternal.InitializationData;
import com.valnetia.mobilewidget.api.ValnetiaEnvironment;
import com.valnetia.mobilewidget.api.ValnetiaThemes;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ValnetiaMobileWidgetInternalInitializationDataSerializer implements GeneratedSerializer<InitializationData> {

    /**
     * Assigned before the static block below runs, which matters because the descriptor
     * constructor there takes INSTANCE.
     */
    public static final ValnetiaMobileWidgetInternalInitializationDataSerializer INSTANCE = new ValnetiaMobileWidgetInternalInitializationDataSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.ValnetiaMobileWidgetInternal.InitializationData", INSTANCE, 6);
        serialDescriptor.addElement("environment", false);
        serialDescriptor.addElement("requestId", false);
        // Elements flagged true are optional, so an input may omit oneTimeToken, singleUser,
        // gpayConfig and theme.
        serialDescriptor.addElement("oneTimeToken", true);
        serialDescriptor.addElement("singleUser", true);
        serialDescriptor.addElement("gpayConfig", true);
        serialDescriptor.addElement("theme", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        KSerializer[] serializers = InitializationData.$childSerializers;
        KSerializer environmentSerializer = serializers[0];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // oneTimeToken and gpayConfig use nullable wrappers so an explicit null decodes.
        // Environment and theme take their serializers from indices 0 and 5 of the class's own
        // table, matching their element indices.
        KSerializer nullableStringSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer nullableGPaySerializer = BuiltinSerializersKt.getNullable(ValnetiaGPayConfigurationSerializer.INSTANCE);
        KSerializer themeSerializer = serializers[5];
        return new KSerializer[]{environmentSerializer, stringSerializer, nullableStringSerializer, BooleanSerializer.INSTANCE, nullableGPaySerializer, themeSerializer};
    }

    @Override
    public final InitializationData deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        KSerializer[] serializers = InitializationData.$childSerializers;
        ValnetiaThemes valnetiaThemes;
        ValnetiaEnvironment valnetiaEnvironment;
        boolean singleUser;
        ValnetiaGPayConfiguration valnetiaGPayConfiguration;
        String oneTimeToken;
        int seenMask;
        String requestId;
        // Sequential mode reads all six elements in index order and sets the mask to 63, binary
        // 111111.
        if (composite.decodeSequentially()) {
            valnetiaEnvironment = (ValnetiaEnvironment) composite.decodeSerializableElement(desc, 0, serializers[0], null);
            requestId = composite.decodeStringElement(desc, 1);
            oneTimeToken = (String) composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
            singleUser = composite.decodeBooleanElement(desc, 3);
            valnetiaGPayConfiguration = (ValnetiaGPayConfiguration) composite.decodeNullableSerializableElement(desc, 4, ValnetiaGPayConfigurationSerializer.INSTANCE, null);
            valnetiaThemes = (ValnetiaThemes) composite.decodeSerializableElement(desc, 5, serializers[5], null);
            seenMask = 63;
        } else {
            // Fields not found in the input keep these starting values, singleUser false and the
            // rest null, and their bits stay clear. For example, input with only environment,
            // requestId and theme yields mask 1 | 2 | 32 = 35.
            boolean reading = true;
            singleUser = false;
            valnetiaEnvironment = null;
            requestId = null;
            oneTimeToken = null;
            valnetiaGPayConfiguration = null;
            valnetiaThemes = null;
            seenMask = 0;
            while (reading) {
                // A result of -1 means there are no more elements and ends the loop. Indices 0 to
                // 5 set bits 1, 2, 4, 8, 16 and 32 in turn.
                int index = composite.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        valnetiaEnvironment = (ValnetiaEnvironment) composite.decodeSerializableElement(desc, 0, serializers[0], valnetiaEnvironment);
                        seenMask |= 1;
                        continue;
                    case 1:
                        requestId = composite.decodeStringElement(desc, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        // The value read so far is passed as the previous one, so a repeated
                        // element is decoded against it.
                        oneTimeToken = (String) composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, oneTimeToken);
                        seenMask |= 4;
                        continue;
                    case 3:
                        // singleUser is decoded as a plain boolean; since it is optional, a
                        // missing one stays false with bit 8 clear.
                        singleUser = composite.decodeBooleanElement(desc, 3);
                        seenMask |= 8;
                        continue;
                    case 4:
                        valnetiaGPayConfiguration = (ValnetiaGPayConfiguration) composite.decodeNullableSerializableElement(desc, 4, ValnetiaGPayConfigurationSerializer.INSTANCE, valnetiaGPayConfiguration);
                        seenMask |= 16;
                        continue;
                    case 5:
                        valnetiaThemes = (ValnetiaThemes) composite.decodeSerializableElement(desc, 5, serializers[5], valnetiaThemes);
                        seenMask |= 32;
                        continue;
                    default:
                        // Any index outside 0 to 5 throws instead of being skipped.
                        throw new UnknownFieldException(index);
                }
            }
        }
        // endStructure runs after either branch, before the object is built.
        composite.endStructure(desc);
        return new InitializationData(seenMask, valnetiaEnvironment, requestId, oneTimeToken, singleUser, valnetiaGPayConfiguration, valnetiaThemes, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, InitializationData initializationData) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Writing the fields is left to InitializationData's static write method, framed by
        // beginStructure and endStructure.
        InitializationData.write$Self$valnetia_mobile_widget_prodRelease(initializationData, composite, desc);
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
