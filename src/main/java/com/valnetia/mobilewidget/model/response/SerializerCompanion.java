/*
 * Returns the shared serializer singleton for the session type named in the return type, so
 * callers need not reach INSTANCE directly.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    @NotNull
    public final KSerializer<TrustlySession> serializer() {
        return TrustlySessionSerializer.INSTANCE;
    }
}
