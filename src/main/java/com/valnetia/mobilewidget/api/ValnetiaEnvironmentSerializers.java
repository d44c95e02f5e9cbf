package com.valnetia.mobilewidget.api;

import org.jetbrains.annotations.NotNull;

public final class ValnetiaEnvironmentSerializers {
    /**
     * Returns the serializer held by ValnetiaEnvironment's cached delegate, typed for
     * ValnetiaEnvironment.
     */
    @NotNull
    public final kotlinx.serialization.e<ValnetiaEnvironment> serializer() {
        return (kotlinx.serialization.e) ValnetiaEnvironment.$cachedSerializer$delegate.getValue();
    }
}
