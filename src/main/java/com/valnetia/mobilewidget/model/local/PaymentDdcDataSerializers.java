/*
 * Hands out the shared PaymentDdcDataSerializer, so every caller uses the same descriptor-bearing
 * instance.
 */
package com.valnetia.mobilewidget.model.local;

import org.jetbrains.annotations.NotNull;

public final class PaymentDdcDataSerializers {

    @NotNull
    public final kotlinx.serialization.KSerializer<PaymentDdcData> serializer() {
        return PaymentDdcDataSerializer.INSTANCE;
    }
}
