/*
 * Serializable wrapper that carries the base URL string used for Android.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BaseUrlDto(
    val android: String
)
