/*
 * Serializable widget setup values: a required environment and request ID, with an optional token
 * and Google Pay config, single-user off and a SYSTEM theme by default.
 */
package com.valnetia.mobilewidget

import androidx.annotation.Keep
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.api.ValnetiaThemes
import kotlinx.serialization.Serializable

internal object ValnetiaMobileWidgetInternal {
@Keep
@Serializable
data class InitializationData(
    val environment: ValnetiaEnvironment,
    val requestId: String,
    val oneTimeToken: String? = null,
    val singleUser: Boolean = false,
    val gpayConfig: ValnetiaGPayConfiguration? = null,
    val theme: ValnetiaThemes = ValnetiaThemes.SYSTEM
)
}
