package com.quarenia.trade.utils

import android.app.Application
import android.content.Context

/**
 * The install-attribution reports: sign-up (with how the user registered and the referral code),
 * login and logout, and single named events. The attribution SDK isn't part of this build, so the
 * reports go to the log, tagged with the user they concern.
 */
object AppsFlyerManager {

    private const val TAG = "AppsFlyerManager"

    @JvmField
    val instance: AppsFlyerManager = this

    @Volatile
    private var customerUserId: String = ""

    /**
     * Starts the reporting when the app starts: with no attribution SDK in the build, it records
     * the start and ties the reports to the user already logged in, if any.
     */
    @JvmStatic
    fun init2(application: Application) {
        reportUid(false)
        Logger.logDebug(TAG, "init ${application.packageName} uid=$customerUserId")
    }

    /** registerType: 0 for email or phone sign-up, 1 for a third-party account. */
    @JvmStatic
    fun notifyRegister(registerType: Int, referCode: String?) {
        reportUid(true)
        Logger.logDebug(TAG, "register type=$registerType referCode=${referCode.orEmpty()} uid=$customerUserId")
    }

    @JvmStatic
    fun notifyLogin() {
        reportUid(true)
        Logger.logDebug(TAG, "login uid=$customerUserId")
    }

    @JvmStatic
    fun notifyLogout() {
        Logger.logDebug(TAG, "logout uid=$customerUserId")
        setCustomerUserId("")
    }

    /** Ties later reports to the logged-in user; with force false only when none is set yet. */
    @JvmStatic
    fun reportUid(force: Boolean) {
        if (force || customerUserId.isEmpty()) {
            setCustomerUserId(UserSession.getUserId())
        }
    }

    @JvmStatic
    fun setCustomerUserId(userId: String?) {
        customerUserId = userId.orEmpty()
    }

    @JvmStatic
    fun trackEvent(context: Context?, eventName: String) {
        Logger.logDebug(TAG, "event $eventName uid=$customerUserId")
    }
}
