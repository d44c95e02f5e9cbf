/*
 * Converts between the public MessagingColorScheme and the stored ColorScheme by copying primary,
 * onPrimary and accent; null input in either direction returns null.
 */
package zendesk.android.internal.usercolors

import zendesk.android.messaging.model.MessagingColorScheme

internal object UserColorsMapper {

    fun toStoredUserColors(userLightColors: MessagingColorScheme?): ColorScheme? {
        return userLightColors?.let { colors ->
            ColorScheme(
                primary = colors.primary,
                onPrimary = colors.onPrimary,
                accent = colors.accent,
            )
        }
    }

    fun toUserColors(storedUserColors: ColorScheme?): MessagingColorScheme? {
        // Fields are passed by position, so their order must match the MessagingColorScheme
        // constructor, unlike the named arguments in toStoredUserColors.
        return storedUserColors?.let { colors ->
            MessagingColorScheme(colors.primary, colors.onPrimary, colors.accent)
        }
    }

}
