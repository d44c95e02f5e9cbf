/*
 * Keeps the chosen language in private SharedPreferences and mirrors it in a state flow. The flow
 * starts from the stored code, and the manager registers itself as a preference listener, so each
 * later write, including one from persist, is re-read and pushed into the state. Readers collect
 * the language flow, which passes on only non-null states.
 */
package com.valnetia.mobilewidget

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import java.util.Locale

internal class LanguageManager(
    context: Context,
    val locale: Locale,
) : OnSharedPreferenceChangeListener {

    val languages = ValnetiaLanguage.values().toList()

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_LANGUAGE, Context.MODE_PRIVATE)
    val languageState = MutableStateFlow<ValnetiaLanguage?>(
        ValnetiaLanguage.fromCode(sharedPreferences.getString(KEY_LANGUAGE, null))
    )

    /**
     * The language code in force: the chosen one, else the device locale's, else "en".
     */
    @Suppress("UNCHECKED_CAST")
    val language: Flow<String>
        get() = TransformingFlow(languageState.filterNotNull(), this) as Flow<String>

    init {
        // Because of this registration, writes made by persist reach languageState through
        // onSharedPreferenceChanged instead of being set directly.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun persist(language: ValnetiaLanguage) {
        sharedPreferences.edit()
            .putString(KEY_LANGUAGE, language.code())
            .apply()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            KEY_LANGUAGE -> {
                // tryEmit on a state flow never suspends or fails, and an unchanged value is not
                // delivered again to collectors.
                languageState.tryEmit(
                    ValnetiaLanguage.fromCode(
                        this.sharedPreferences.getString(KEY_LANGUAGE, null)
                    )
                )
            }
        }
    }

    private companion object {
        const val SHARED_PREF_LANGUAGE = "shared_pref.language_manager"
        const val KEY_LANGUAGE = "key.language"
    }
}
