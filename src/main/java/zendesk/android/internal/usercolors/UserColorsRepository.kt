package zendesk.android.internal.usercolors

import zendesk.android.messaging.model.MessagingColorScheme

/**
 * Persists and retrieves user-provided colors (light and dark themes) via UserColorsStorage.
 * - If neither light nor dark theme colors are provided, this resets the stored preference.
 */
internal class UserColorsRepository(
    private val storage: UserColorsStorage,
) {

    private suspend fun clear() {
        storage.clear()
    }

    suspend fun getUserColors(): UserColorsSchemePersistence? {
        return storage.getUserColors()
    }

    suspend fun updateUserColors(
        userLightColors: MessagingColorScheme?,
        userDarkColors: MessagingColorScheme?
    ) {
        // If neither scheme is present, consider colors cleared.
        if (userLightColors == null && userDarkColors == null) {
            // Both null clears storage instead of saving a record with two null schemes.
            clear()
            return
        }
        // With only one theme given, the other is saved as null, replacing any earlier value.
        storage.saveUserColors(
            UserColorsSchemePersistence(
                UserColorsMapper.toStoredUserColors(userLightColors),
                UserColorsMapper.toStoredUserColors(userDarkColors)
            )
        )
    }

}
