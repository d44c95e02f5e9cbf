/*
 * kotlinx.serialization serializer for User with six elements. Three are required strings, country
 * is a nullable string, showInvitationPopup is a nullable Boolean, and verified is a plain boolean
 * that is the only element marked optional. The static block fixes the element indexes 0 to 5.
 * childSerializers, deserialize and the bit mask all use those same indexes. deserialize builds
 * the mask of elements it read and passes it to the User constructor. serialize delegates to
 * User's write$Self method.
 */
package com.valnetia.mobilewidget.model.response;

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
import org.jetbrains.annotations.NotNull;

public final class UserSerializer implements GeneratedSerializer {
    public static final UserSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE must exist before the descriptor, which receives it.
        INSTANCE = new UserSerializer();
        final PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.response.User", UserSerializer.INSTANCE, 6);
        descriptor2.addElement("email", false);
        descriptor2.addElement("firstName", false);
        descriptor2.addElement("lastName", false);
        descriptor2.addElement("country", false);
        // false means the key must be present, even though its value may be null through the
        // nullable serializer.
        descriptor2.addElement("showInvitationPopup", false);
        // true marks verified optional. If the key is absent, bit 0x20 stays clear and the local
        // value false is what reaches the constructor.
        descriptor2.addElement("verified", true);
        descriptor = descriptor2;
    }

    @NotNull
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // getNullable wraps the string serializer so that element 3 accepts a null value.
        KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Positions 4 and 5 differ: index 4 is a nullable Boolean, while index 5 uses the plain
        // boolean serializer.
        return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, nullableString, BuiltinSerializersKt.getNullable(booleanSerializer), booleanSerializer };
    }

    @NotNull
    @Override
    public final Object deserialize(@NotNull final Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor = UserSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        String email;
        boolean verified;
        String country;
        // Boxed Boolean, so showInvitationPopup can hold null as well as true or false.
        Boolean showInvitationPopup;
        String lastName;
        String firstName;
        int i;
        if (composite.decodeSequentially()) {
            email = composite.decodeStringElement(descriptor, 0);
            firstName = composite.decodeStringElement(descriptor, 1);
            lastName = composite.decodeStringElement(descriptor, 2);
            // Nullable elements use decodeNullableSerializableElement, which can return null.
            country = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
            showInvitationPopup = (Boolean) composite.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, null);
            verified = composite.decodeBooleanElement(descriptor, 5);
            // 63 is binary 111111: all six elements marked as read.
            i = 63;
        }
        else {
            int running = 1;
            // false is the value passed on if verified never appears.
            verified = false;
            email = null;
            firstName = null;
            lastName = null;
            country = null;
            showInvitationPopup = null;
            i = 0;
            while (running != 0) {
                // The switch maps each reported index to its element. -1 ends the loop.
                final int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: {
                        running = 0;
                        break;
                    }
                    case 0: {
                        email = composite.decodeStringElement(descriptor, 0);
                        // Bits go from 0x1 for email up to 0x20 for verified. For example, input
                        // without verified ends with i = 31.
                        i |= 0x1;
                        break;
                    }
                    case 1: {
                        firstName = composite.decodeStringElement(descriptor, 1);
                        i |= 0x2;
                        break;
                    }
                    case 2: {
                        lastName = composite.decodeStringElement(descriptor, 2);
                        i |= 0x4;
                        break;
                    }
                    case 3: {
                        // The previous value is passed back, so a repeated key is decoded with the
                        // earlier value available.
                        country = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, country);
                        i |= 0x8;
                        break;
                    }
                    case 4: {
                        showInvitationPopup = (Boolean) composite.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, showInvitationPopup);
                        i |= 0x10;
                        break;
                    }
                    case 5: {
                        verified = composite.decodeBooleanElement(descriptor, 5);
                        i |= 0x20;
                        break;
                    }
                    default: {
                        // Any index outside 0 to 5 throws UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }
        composite.endStructure(descriptor);
        // Elements that were not read reach the constructor as null or false, together with the
        // mask that shows which were missing.
        return new User(i, email, firstName, lastName, country, showInvitationPopup, verified, null);
    }

    @NotNull
    @Override
    public final SerialDescriptor getDescriptor() {
        return UserSerializer.descriptor;
    }

    @Override
    public final void serialize(@NotNull final Encoder encoder, @NotNull final Object o) {
        final User value = (User)o;
        final PluginGeneratedSerialDescriptor descriptor = UserSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Writing is done by User's generated write$Self method with the same descriptor.
        User.write$Self$valnetia_mobile_widget_prodRelease(value, composite, descriptor);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
