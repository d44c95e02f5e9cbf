/*
 * Holds the optional light and dark user color schemes for kotlinx serialization.
 */
package zendesk.android.internal.usercolors

import kotlinx.serialization.Serializable

@Serializable
internal data class UserColorsSchemePersistence(
    val light: ColorScheme?,
    val dark: ColorScheme?
)
