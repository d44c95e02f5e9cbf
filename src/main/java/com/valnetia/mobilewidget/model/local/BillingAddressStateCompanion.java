/*
 * Exposes BillingAddressState's serializer and returns the same singleton on every call.
 */
package com.valnetia.mobilewidget.model.local;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BillingAddressStateCompanion {
    @NotNull
    public final KSerializer<BillingAddressState> serializer() {
        return BillingAddressStateSerializer.INSTANCE;
    }
}
