/*
 * Returns the shared ValnetiaGPayConfigurationSerializer.INSTANCE, so every call yields the same
 * serializer object.
 */
package com.valnetia.mobilewidget;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValnetiaGPayConfigurationCompanion {

    @NotNull
    public final KSerializer<ValnetiaGPayConfiguration> serializer() {
        return ValnetiaGPayConfigurationSerializer.INSTANCE;
    }
}
