/*
 * Serializable app settings; the JSON key "multiConvoEnabled" maps to isMultiConvoEnabled.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AppSettingsDto(
    @SerialName("multiConvoEnabled") val isMultiConvoEnabled: Boolean
)
