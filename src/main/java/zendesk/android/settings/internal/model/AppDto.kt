/*
 * Serializable app record; the JSON key "_id" maps to the id property.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AppDto(
    @SerialName("_id") val id: String,
    val status: String,
    val name: String,
    val settings: AppSettingsDto
)
