/*
 * Exposes BillingAddressCountry's serializer and returns the same singleton on every call.
 */
package com.valnetia.mobilewidget.model.local;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BillingAddressCountryCompanion {
    @NotNull
    public final KSerializer<BillingAddressCountry> serializer() {
        return BillingAddressCountrySerializer.INSTANCE;
    }
}
