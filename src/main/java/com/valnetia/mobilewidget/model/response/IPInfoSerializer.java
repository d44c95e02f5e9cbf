/*
 * Converts IPInfo to and from kotlinx.serialization formats as a structure of two nullable
 * strings: ip at index 0 and country at index 1. A single descriptor, built once when the class
 * loads, names the elements and fixes their indexes. childSerializers, deserialize and serialize
 * all rely on those same indexes. Decoding records which elements were present in a bit mask,
 * which goes to the IPInfo constructor together with the values.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class IPInfoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * INSTANCE is declared before the static block, so it is already set when the descriptor is
    * built with it as its owning serializer.
    */
   public static final IPInfoSerializer INSTANCE = new IPInfoSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // The count 2 must match the number of addElement calls below, and the false flag marks each
      // element as not optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valnetia.mobilewidget.model.response.IPInfo", INSTANCE, 2);
      serialDescriptor.addElement("ip", false);
      serialDescriptor.addElement("country", false);
      descriptor = serialDescriptor;
   }

   /**
    * Returns one serializer per element in index order; both are nullable string serializers, so
    * either value may be null.
    */
   @Override
   public kotlinx.serialization.KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
   }

   /**
    * Elements are read between beginStructure and endStructure; bit 0 of mask marks ip as read and
    * bit 1 marks country.
    */
   @Override
   public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = IPInfoSerializer.descriptor;
      kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(descriptor);
      String ip = null;
      String country = null;
      int mask = 0;

      // When the format reports that elements arrive in declared order, both are read by index and
      // mask is set to 3, both bits on.
      if (composite.decodeSequentially()) {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         ip = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
         country = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
         mask = 3;
      } else {
         boolean reading = true;

         while(reading) {
            // decodeElementIndex returns -1 once no elements remain, which ends the loop; any
            // index other than 0 or 1 throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     throw new kotlinx.serialization.UnknownFieldException(index);
                  }

                  // The value held so far is passed as the previous value. An absent element stays
                  // null and its bit stays clear: input with only ip gives mask 1.
                  country = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, country);
                  mask |= 2;
               } else {
                  ip = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, ip);
                  mask |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      composite.endStructure(descriptor);
      return new IPInfo(ip, mask, country);
   }

   @Override
   public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Casts the value, which must be an IPInfo, then writes both elements in index order, including
    * null values.
    */
   @Override
   public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      IPInfo info = (IPInfo)value;
      PluginGeneratedSerialDescriptor descriptor = IPInfoSerializer.descriptor;
      kotlinx.serialization.encoding.CompositeEncoder composite = encoder.beginStructure(descriptor);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      composite.encodeNullableSerializableElement(descriptor, 0, stringSerializer, info.ip);
      composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, info.country);
      composite.endStructure(descriptor);
   }

   @Override
   public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
      return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
