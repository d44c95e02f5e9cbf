/*
 * Returns the shared ValnetiaMobileWidgetInternalInitializationDataSerializer.INSTANCE, so every
 * call gives back the same serializer object.
 */
package com.valnetia.mobilewidget;

import com.valnetia.mobilewidget.ValnetiaMobileWidgetInternal.InitializationData;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValnetiaMobileWidgetInternalInitializationDataCompanion {

    @NotNull
    public final KSerializer<InitializationData> serializer() {
        return ValnetiaMobileWidgetInternalInitializationDataSerializer.INSTANCE;
    }
}
