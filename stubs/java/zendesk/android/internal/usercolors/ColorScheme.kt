// Stands in for the support-messaging SDK's stored colour scheme (UserColorsMapper's ColorScheme).
package zendesk.android.internal.usercolors

import kotlinx.serialization.Serializable

@Serializable
internal data class ColorScheme(
    val primary: Int,
    val onPrimary: Int,
    val accent: Int,
)
