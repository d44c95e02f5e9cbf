// Stands in for the support-messaging SDK's storage of the app's colour schemes: keeps them as JSON
// in the app's shared preferences.
package zendesk.android.internal.usercolors

import android.content.Context
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class UserColorsStorage(context: Context) {
    private val preferences = context.getSharedPreferences("zendesk.android.usercolors", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().remove(KEY).apply()
    }

    fun getUserColors(): UserColorsSchemePersistence? =
        preferences.getString(KEY, null)?.let { Json.decodeFromString<UserColorsSchemePersistence>(it) }

    fun saveUserColors(colors: UserColorsSchemePersistence) {
        preferences.edit().putString(KEY, Json.encodeToString(colors)).apply()
    }

    private companion object {
        const val KEY = "user_colors"
    }
}
