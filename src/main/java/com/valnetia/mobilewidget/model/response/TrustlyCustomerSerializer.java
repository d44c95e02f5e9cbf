/*
 * Converts TrustlyCustomer to and from kotlinx.serialization formats as a five-element structure:
 * an int externalId, a non-null email string, and nullable address, phone and name strings. The
 * descriptor built at class load fixes the names and the indexes 0 to 4, which childSerializers,
 * deserialize and serialize share. TrustlySessionSerializer uses this serializer for its nested
 * customer element. Decoding records the elements present in a bit mask, which is passed first to
 * the TrustlyCustomer constructor.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TrustlyCustomerSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * Set before the static block runs, so the descriptor receives a non-null owning serializer.
    */
   public static final TrustlyCustomerSerializer INSTANCE = new TrustlyCustomerSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // The element count 5 must equal the number of addElement calls, and each element is marked
      // not optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.response.TrustlyCustomer", INSTANCE, 5);
      serialDescriptor.addElement("externalId", false);
      serialDescriptor.addElement("email", false);
      serialDescriptor.addElement("address", false);
      serialDescriptor.addElement("phone", false);
      serialDescriptor.addElement("name", false);
      descriptor = serialDescriptor;
   }

   /**
    * The order must follow the descriptor indexes: IntSerializer for externalId, the plain string
    * serializer for email, and nullable string serializers for the last three.
    */
   @Override
   public kotlinx.serialization.KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      kotlinx.serialization.KSerializer addressSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      kotlinx.serialization.KSerializer phoneSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      kotlinx.serialization.KSerializer nameSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.IntSerializer.INSTANCE, stringSerializer, addressSerializer, phoneSerializer, nameSerializer};
   }

   @Override
   public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = TrustlyCustomerSerializer.descriptor;
      kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(descriptor);
      String email = null;
      String address = null;
      String phone = null;
      String name = null;
      // Bit i of mask is set when element i is read. externalId starts at 0 and the strings start
      // at null, and those starting values reach the constructor for any element that is absent.
      int mask = 0;
      int externalId = 0;

      // In sequential mode all five elements are read in order, so mask becomes 31, the five low
      // bits set.
      if (composite.decodeSequentially()) {
         externalId = composite.decodeIntElement(descriptor, 0);
         email = composite.decodeStringElement(descriptor, 1);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         address = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
         phone = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
         name = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
         mask = 31;
      } else {
         boolean reading = true;

         while(reading) {
            // -1 means no elements remain; any index outside 0 to 4 throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               externalId = composite.decodeIntElement(descriptor, 0);
               mask |= 1;
               break;
            case 1:
               email = composite.decodeStringElement(descriptor, 1);
               mask |= 2;
               break;
            case 2:
               address = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, address);
               mask |= 4;
               break;
            case 3:
               phone = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, phone);
               mask |= 8;
               break;
            case 4:
               name = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, name);
               mask |= 16;
               break;
            default:
               throw new kotlinx.serialization.UnknownFieldException(index);
            }
         }
      }

      // endStructure closes the structure opened by beginStructure and must follow the last
      // element read.
      composite.endStructure(descriptor);
      // mask comes first in the constructor call. For input carrying only externalId and email it
      // is 3 (1 | 2), and address, phone and name stay null.
      return new TrustlyCustomer(mask, externalId, email, address, phone, name);
   }

   @Override
   public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes all five elements in index order. email uses the non-null string encoder and the other
    * three use the nullable one, so a null address, phone or name is written as null.
    */
   @Override
   public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      TrustlyCustomer customer = (TrustlyCustomer)value;
      PluginGeneratedSerialDescriptor descriptor = TrustlyCustomerSerializer.descriptor;
      kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(descriptor);
      composite.encodeIntElement(descriptor, 0, customer.externalId);
      composite.encodeStringElement(descriptor, 1, customer.email);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      composite.encodeNullableSerializableElement(descriptor, 2, stringSerializer, customer.address);
      composite.encodeNullableSerializableElement(descriptor, 3, stringSerializer, customer.phone);
      composite.encodeNullableSerializableElement(descriptor, 4, stringSerializer, customer.name);
      composite.endStructure(descriptor);
   }

   @Override
   public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
      return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
