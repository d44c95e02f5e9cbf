package com.quarenia.trade.utils

import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk

/**
 * The support chat's session: the chat SDK is set up at app start, the user is signed in to it
 * with the JWT that the app's server issues for them, and signed out on logout. A token that
 * arrives before setup has finished is used once setup succeeds.
 */
object ZendeskHelper {

    private const val TAG = "ZendeskHelper"
    private const val CHANNEL_KEY = "quarenia-support"

    @Volatile
    private var userToken: String? = null

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init() {
        Zendesk.initialize(
            AppContext.getContext(),
            CHANNEL_KEY,
            SuccessCallback {
                initialized = true
                loginZendesk()
            },
            FailureCallback { error -> Logger.logDebug(TAG, "init failed: " + error.message) },
        )
    }

    /** The JWT for the chat sign-in of the current user. */
    @JvmStatic
    fun setUserToken(token: String?) {
        userToken = token
    }

    /** Signs the user in to the chat; does nothing without a token or before setup. */
    @JvmStatic
    fun loginZendesk() {
        val token = userToken
        if (!initialized || token.isNullOrEmpty()) return
        Zendesk.instance.loginUser(
            token,
            SuccessCallback { user -> Logger.logDebug(TAG, "login success: " + user.id) },
            FailureCallback { error -> Logger.logDebug(TAG, "login failed: " + error.message) },
        )
    }

    /** Forgets the token and signs the chat user out, so the next chat starts anonymous. */
    @JvmStatic
    fun logout() {
        userToken = null
        if (!initialized) return
        Zendesk.instance.logoutUser(
            SuccessCallback { Logger.logDebug(TAG, "logout success") },
            FailureCallback { error -> Logger.logDebug(TAG, "logout failed: " + error.message) },
        )
    }
}
