/*
 * Exposes the serializer for IPInfo, returning the shared IPInfoSerializer instance.
 */
package com.valnetia.mobilewidget.model.response;

import org.jetbrains.annotations.NotNull;

public final class IPInfoCompanion {
   @NotNull
   public kotlinx.serialization.KSerializer<IPInfo> serializer() {
      return IPInfoSerializer.INSTANCE;
   }
}
