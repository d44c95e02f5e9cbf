/*
 * Exposes the serializer for TrustlyCustomer, returning the shared TrustlyCustomerSerializer
 * instance.
 */
package com.valnetia.mobilewidget.model.response;

import org.jetbrains.annotations.NotNull;

public final class TrustlyCustomerCompanion {
   @NotNull
   public kotlinx.serialization.KSerializer<TrustlyCustomer> serializer() {
      return TrustlyCustomerSerializer.INSTANCE;
   }
}
