/*
 * Resolves the widget theme from a saved preference or, when none is saved, from the configured
 * mode and the device's night setting, and publishes it through a state flow. The manager listens
 * to its own preferences file. Each set or reset call rewrites or removes the saved ordinal, and
 * the change callback then pushes the newly resolved theme into the flow.
 */
package com.valnetia.mobilewidget

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.res.Configuration

import com.valnetia.mobilewidget.api.ValnetiaThemes
import com.valnetia.mobilewidget.model.local.ValnetiaTheme

import kotlinx.coroutines.flow.MutableStateFlow

internal class ThemeManager(private val context: Context, private val themeMode: ValnetiaThemes) :
    OnSharedPreferenceChangeListener {
    private val preferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
    /**
     * Declared after preferences because its initial value reads them, and reordering would touch
     * an uninitialized field.
     */
    val themeFlow: MutableStateFlow<ValnetiaTheme> = MutableStateFlow(currentTheme())

    init {
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun currentTheme(): ValnetiaTheme {
        // A value of -1 means no saved choice, so the theme follows the mode. For SYSTEM, the
        // night-mode bits decide, and UI_MODE_NIGHT_YES gives SYSTEM_DARK.
        val index = preferences.getInt(KEY_THEME, -1)
        if (index == -1) return when (themeMode) {
            ValnetiaThemes.SYSTEM -> {
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> ValnetiaTheme.SYSTEM_DARK
                    else -> ValnetiaTheme.SYSTEM_LIGHT
                }
            }
            ValnetiaThemes.DARK -> ValnetiaTheme.DARK
            ValnetiaThemes.LIGHT -> ValnetiaTheme.LIGHT
        }

        val defaultTheme = when (themeMode) {
            ValnetiaThemes.SYSTEM -> {
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> ValnetiaTheme.SYSTEM_DARK
                    else -> ValnetiaTheme.SYSTEM_LIGHT
                }
            }
            ValnetiaThemes.DARK -> ValnetiaTheme.DARK
            ValnetiaThemes.LIGHT -> ValnetiaTheme.LIGHT
        }
        // A saved ordinal with no matching entry falls back to the mode default instead of
        // throwing.
        return ValnetiaTheme.entriesByOrdinal.getOrElse(index) {
            defaultTheme
        }
    }

    fun setDarkTheme() = preferences.edit().putInt(KEY_THEME, ValnetiaTheme.DARK.ordinal).apply()
    fun setLightTheme() = preferences.edit().putInt(KEY_THEME, ValnetiaTheme.LIGHT.ordinal).apply()
    fun resetTheme() = preferences.edit().remove(KEY_THEME).apply()

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other keys, and a null key, leave the flow unchanged.
        if (key == KEY_THEME) {
            themeFlow.value = currentTheme()
        }
    }

    private companion object {
        const val SHARED_PREF = "shared_pref.theme_manager"
        const val KEY_THEME = "key.theme"
    }
}
