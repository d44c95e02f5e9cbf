/*
 * Returns the serializer held by ValnetiaGPayEnvironment's cached delegate, cast to KSerializer,
 * so repeated calls reuse the delegate's value.
 */
package com.valnetia.mobilewidget;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValnetiaGPayEnvironmentCompanion {

    @NotNull
    public final KSerializer<ValnetiaGPayEnvironment> serializer() {
        return (KSerializer) ValnetiaGPayEnvironment.$cachedSerializer$delegate.getValue();
    }
}
