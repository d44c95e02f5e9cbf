/*
 * Returns the shared OtpSessionDataSerializer INSTANCE as the KSerializer for OtpSessionData.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class OtpSessionDataCompanion {
    @NotNull
    public final KSerializer<OtpSessionData> serializer() {
        return OtpSessionDataSerializer.INSTANCE;
    }
}
