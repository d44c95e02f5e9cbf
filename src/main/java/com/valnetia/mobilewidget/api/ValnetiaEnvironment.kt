/*
 * Names the backend environments; @Serializable lets kotlinx.serialization encode them by constant
 * name.
 */
package com.valnetia.mobilewidget.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class ValnetiaEnvironment {
    SANDBOX, QA, PROD, DEV
}
