/*
 * Returns the shared ConfirmationSessionSerializer INSTANCE as the KSerializer for
 * ConfirmationSession, so every caller gets the same singleton.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ConfirmationSessionCompanion {
    @NotNull
    public final KSerializer<ConfirmationSession> serializer() {
        return ConfirmationSessionSerializer.INSTANCE;
    }
}
