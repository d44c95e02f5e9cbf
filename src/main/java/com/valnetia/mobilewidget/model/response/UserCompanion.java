/*
 * Returns the shared UserSerializer INSTANCE as the KSerializer for User.
 */
package com.valnetia.mobilewidget.model.response;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class UserCompanion {
    @NotNull
    public final KSerializer<User> serializer() {
        return UserSerializer.INSTANCE;
    }
}
