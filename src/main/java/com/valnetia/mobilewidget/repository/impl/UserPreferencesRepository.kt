/*
 * Keeps the user, a user id and a stay-in-app flag in a private preferences file chosen by the
 * environment, and mirrors the user and flag into state flows. The constructor registers itself as
 * change listener and then loads stored values, so later writes from the save methods reach the
 * flows through onSharedPreferenceChanged. The user id is stored but not mirrored into any flow.
 */
package com.valnetia.mobilewidget.repository.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.core.JsonConfig
import com.valnetia.mobilewidget.model.response.IpInfo
import com.valnetia.mobilewidget.model.response.User
import com.valnetia.mobilewidget.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Stores user related data in shared preferences
 * and exposes it as flows.
 */
internal class UserPreferencesRepository(context: Context, environment: ValnetiaEnvironment) : SettingsRepository,
  OnSharedPreferenceChangeListener {

  private val json = JsonConfig.lazyJson.value
  /*
   * Preferences file name depends on the environment
   */
  private val prefs = context.getSharedPreferences(prefsName(environment), Context.MODE_PRIVATE)

  val userFlow = MutableStateFlow<User?>(null)
  val regionFlow = MutableStateFlow(IpInfo(null, null))
  val agreedToStayFlow = MutableStateFlow(false)

  init {
    prefs.registerOnSharedPreferenceChangeListener(this);
    // A missing user key emits null; stored JSON that fails to decode throws here and aborts
    // construction.
    prefs.getString(USER, null)?.let { json.decodeFromString<User>(it) }.also { userFlow.tryEmit(it) }
    prefs.getBoolean(AGREED_TO_STAY_IN_APP, false).also { agreedToStayFlow.value = it }
  }

  fun saveUser(user: User) {
    prefs.edit().putString(USER, json.encodeToString(user)).apply()
  }

  /**
   * Re-reads the changed key from this.prefs rather than the passed instance; removed keys read
   * back as null or false, and any other key, including USER_ID or a null key, is ignored.
   */
  override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
    if (key == USER) userFlow.tryEmit(
      this.prefs.getString(USER, null)?.let { json.decodeFromString<User>(it) })
    else if (key == AGREED_TO_STAY_IN_APP) agreedToStayFlow.tryEmit(this.prefs.getBoolean(AGREED_TO_STAY_IN_APP, false))
  }

  fun saveUserId(userId: String) {
    prefs.edit().putString(USER_ID, userId).apply()
  }

  fun setUserAgreedToStayInApp(value : Boolean) {
    prefs.edit().putBoolean(AGREED_TO_STAY_IN_APP, value).apply()
  }

  /**
   * Nulls userFlow directly instead of relying on the listener, which would also report the
   * removed user key as null.
   */
  fun clearSession() {
    prefs.edit().remove(USER).remove(USER_ID).remove(AGREED_TO_STAY_IN_APP).apply()
    userFlow.tryEmit(null)
  }

  private companion object {
    const val USER = "key.user"
    const val USER_ID = "key.userId"
    const val AGREED_TO_STAY_IN_APP = "key.user_agreed_to_stay_in_app"

    // One file per environment, as for the email and OTP stores.
    fun prefsName(environment: ValnetiaEnvironment) = "shared_pref.user_repo_" + environment.name
  }
}
