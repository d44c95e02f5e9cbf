/*
 * Fetches a localization JSON file from a host chosen by the widget's configured environment,
 * decodes it as a flat string-to-string map and publishes it through a state flow that starts
 * empty. loadLocalization swaps the file name's language suffix for the given locale, builds the
 * URL, and runs the blocking OkHttp call inside a cold flow with retries. The first map that flow
 * yields is emitted into localizations, so each load replaces the map that collectors of
 * getLocalizations see.
 */
package com.valnetia.mobilewidget.localization.repository

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

class LocalizationRepository : LocalizationSource {

    private val httpClient = OkHttpClient()
    val localizations: MutableStateFlow<Map<String, String>> = MutableStateFlow(emptyMap())

    /** The loaded messages by key; empty until a file is loaded. */
    fun getLocalizations(): Flow<Map<String, String>> = localizations

    suspend fun loadLocalization(fileName: String, locale: String) {
        // The regex matches from the first underscore followed by two lowercase letters to the end
        // of the name, so "strings_en.json" loses "_en.json" before the locale's name is put in
        // its place. A name with no such suffix is left unchanged.
        val actualFileName = fileName.replace(LANGUAGE_SUFFIX_REGEX, LocalizationFileNames.localizationFileName(locale))
        val request = Request.Builder()
            .url(
                "${
                    when (WidgetAccess.requireWidget().configuration().environment) {
                        ValnetiaEnvironment.SANDBOX -> "https://widget.sandbox.vendor.example"
                        ValnetiaEnvironment.QA -> "https://widget-qa.dev.vendor.example"
                        ValnetiaEnvironment.PROD -> "https://widget.vendor.example"
                        ValnetiaEnvironment.DEV -> "https://widget-widget.dev.vendor.example"
                    }
                }${actualFileName}"
            )
            .build()

        localizations.emit(
            flow {
                val jsonString = this@LocalizationRepository.httpClient.newCall(request).execute().body?.string()
                if (jsonString == null) {
                    emit(emptyMap())
                    return@flow
                }
                val map = Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), jsonString)
                emit(map)
            }.retry(3) {
                delay(2000)
                true
            }.catch {
                emit(emptyMap())
            }.first()
        )
    }

    companion object {
        private val LANGUAGE_SUFFIX_REGEX = Regex("_[a-z]{2}.*")
    }
}
