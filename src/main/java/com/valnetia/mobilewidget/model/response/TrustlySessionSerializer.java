/*
 * Converts TrustlySession to and from kotlinx.serialization formats as a ten-element structure.
 * Indexes 0 to 3, 5 and 6 are non-null strings; index 4 is a nested TrustlyCustomer handled by
 * TrustlyCustomerSerializer; indexes 7 to 9 are nullable strings. The descriptor built at class
 * load fixes these names and indexes for childSerializers, deserialize and serialize alike, so
 * moving an element means changing all of them together. Decoding keeps a bit mask of the elements
 * read, which is passed first to the TrustlySession constructor.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TrustlySessionSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * Initialised before the static block, which passes it to the descriptor as the owning
    * serializer.
    */
   public static final TrustlySessionSerializer INSTANCE = new TrustlySessionSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // The count 10 must match the ten addElement calls, and every element is marked not
      // optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.response.TrustlySession", INSTANCE, 10);
      serialDescriptor.addElement("merchantId", false);
      serialDescriptor.addElement("accessId", false);
      serialDescriptor.addElement("paymentType", false);
      serialDescriptor.addElement("currency", false);
      serialDescriptor.addElement("customer", false);
      serialDescriptor.addElement("merchantReference", false);
      serialDescriptor.addElement("requestSignature", false);
      serialDescriptor.addElement("notificationUrl", false);
      serialDescriptor.addElement("transactionId", false);
      serialDescriptor.addElement("authToken", false);
      descriptor = serialDescriptor;
   }

   /**
    * Entry 4 is the customer serializer with no nullable wrapper, matching the non-null encode and
    * decode of that element; entries 7 to 9 are wrapped so they accept null.
    */
   @Override
   public kotlinx.serialization.KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      kotlinx.serialization.KSerializer notificationUrlSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      kotlinx.serialization.KSerializer transactionIdSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      kotlinx.serialization.KSerializer authTokenSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, TrustlyCustomerSerializer.INSTANCE, stringSerializer, stringSerializer, notificationUrlSerializer, transactionIdSerializer, authTokenSerializer};
   }

   @Override
   public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = TrustlySessionSerializer.descriptor;
      kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(descriptor);
      // Bit i of mask marks element i as read. Every value starts at null and stays null for any
      // element absent from the input.
      int mask = 0;
      String merchantId = null;
      TrustlyCustomer customer = null;
      String merchantReference = null;
      String accessId = null;
      String paymentType = null;
      String currency = null;
      String requestSignature = null;
      String notificationUrl = null;
      String transactionId = null;
      String authToken = null;

      // In sequential mode the ten elements are read in declared order and mask becomes 1023, the
      // ten low bits set.
      if (composite.decodeSequentially()) {
         merchantId = composite.decodeStringElement(descriptor, 0);
         accessId = composite.decodeStringElement(descriptor, 1);
         paymentType = composite.decodeStringElement(descriptor, 2);
         currency = composite.decodeStringElement(descriptor, 3);
         // The customer is read as a whole nested structure by TrustlyCustomerSerializer, whose
         // deserialize makes its own beginStructure and endStructure calls. The cast is needed
         // because that method returns Object, though it builds a TrustlyCustomer.
         customer = (TrustlyCustomer)composite.decodeSerializableElement(descriptor, 4, TrustlyCustomerSerializer.INSTANCE, null);
         merchantReference = composite.decodeStringElement(descriptor, 5);
         requestSignature = composite.decodeStringElement(descriptor, 6);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         notificationUrl = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null);
         transactionId = composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null);
         authToken = composite.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null);
         mask = 1023;
      } else {
         boolean reading = true;

         while(reading) {
            // -1 ends the loop; any other value outside 0 to 9 throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               merchantId = composite.decodeStringElement(descriptor, 0);
               mask |= 1;
               break;
            case 1:
               accessId = composite.decodeStringElement(descriptor, 1);
               mask |= 2;
               break;
            case 2:
               paymentType = composite.decodeStringElement(descriptor, 2);
               mask |= 4;
               break;
            case 3:
               currency = composite.decodeStringElement(descriptor, 3);
               mask |= 8;
               break;
            case 4:
               customer = (TrustlyCustomer)composite.decodeSerializableElement(descriptor, 4, TrustlyCustomerSerializer.INSTANCE, customer);
               mask |= 16;
               break;
            case 5:
               merchantReference = composite.decodeStringElement(descriptor, 5);
               mask |= 32;
               break;
            case 6:
               requestSignature = composite.decodeStringElement(descriptor, 6);
               mask |= 64;
               break;
            case 7:
               notificationUrl = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, notificationUrl);
               mask |= 128;
               break;
            case 8:
               transactionId = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, transactionId);
               mask |= 256;
               break;
            case 9:
               authToken = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, authToken);
               mask |= 512;
               break;
            default:
               throw new kotlinx.serialization.UnknownFieldException(index);
            }
         }
      }

      composite.endStructure(descriptor);
      // For example, input with every element except authToken sets bits 1 through 256, so mask is
      // 511 and authToken is null.
      return new TrustlySession(mask, merchantId, accessId, paymentType, currency, customer, merchantReference, requestSignature, notificationUrl, transactionId, authToken);
   }

   @Override
   public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes the ten elements in index order. The customer is written as a non-null nested
    * structure by TrustlyCustomerSerializer, while notificationUrl, transactionId and authToken
    * may be written as null.
    */
   @Override
   public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      TrustlySession session = (TrustlySession)value;
      PluginGeneratedSerialDescriptor descriptor = TrustlySessionSerializer.descriptor;
      kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(descriptor);
      composite.encodeStringElement(descriptor, 0, session.merchantId);
      composite.encodeStringElement(descriptor, 1, session.accessId);
      composite.encodeStringElement(descriptor, 2, session.paymentType);
      composite.encodeStringElement(descriptor, 3, session.currency);
      composite.encodeSerializableElement(descriptor, 4, TrustlyCustomerSerializer.INSTANCE, session.customer);
      composite.encodeStringElement(descriptor, 5, session.merchantReference);
      composite.encodeStringElement(descriptor, 6, session.requestSignature);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      composite.encodeNullableSerializableElement(descriptor, 7, stringSerializer, session.notificationUrl);
      composite.encodeNullableSerializableElement(descriptor, 8, stringSerializer, session.transactionId);
      composite.encodeNullableSerializableElement(descriptor, 9, stringSerializer, session.authToken);
      composite.endStructure(descriptor);
   }

   @Override
   public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
      return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
