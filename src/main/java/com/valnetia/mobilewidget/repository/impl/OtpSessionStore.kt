package com.valnetia.mobilewidget.repository.impl

import android.content.Context
import android.content.SharedPreferences
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.core.JsonConfig
import com.valnetia.mobilewidget.model.response.OtpSessionData
import com.valnetia.mobilewidget.repository.OrderRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stores the OTP session data.
 *
 * Data is stored in [SharedPreferences] as serialized json string.
 */
internal class OtpSessionStore(
    context: Context,
    environment: ValnetiaEnvironment
) : OrderRepository, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Each environment uses its own file, so sessions never mix across environments.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        OtpPrefsKeys.prefsName(environment),
        Context.MODE_PRIVATE
    )
    private val json = JsonConfig.lazyJson.value
    private val session = MutableStateFlow<OtpSessionData?>(null)

    /** The saved verification session, null when none is saved. */
    val sessionFlow: StateFlow<OtpSessionData?>
        get() = session

    init {
        // The store itself is registered, since SharedPreferences keeps listeners only weakly.
        prefs.registerOnSharedPreferenceChangeListener(this)
        // A stored string that fails to decode throws here and aborts construction.
        session.value = prefs.getString(
            "key.otp_session", null
        )?.let { json.decodeFromString<OtpSessionData>(OtpSessionData.serializer(), it) }
    }

    /**
     * Saves the given session data to SharedPreferences.
     *
     * @param data The OtpSessionData object to be saved.
     */
    fun saveSession(data: OtpSessionData) {
        // The flow updates before the asynchronous apply(). The listener later sets the same data
        // again.
        session.value = data
        prefs.edit().putString(
            "key.otp_session",
            json.encodeToString(OtpSessionData.serializer(), data)
        ).apply()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "key.otp_session") {
            // This also catches writes from other editors of the same file. A removed key yields
            // null.
            session.value = prefs.getString(
                "key.otp_session", null
            )?.let { json.decodeFromString<OtpSessionData>(OtpSessionData.serializer(), it) }
        }
    }

    /**
     * Clears the session by removing the saved session data from SharedPreferences.
     */
    override fun clearSession() {
        // apply() is asynchronous, so the flow is cleared directly instead of waiting for the
        // listener.
        prefs.edit().remove("key.otp_session").apply()
        session.value = null
    }
}
