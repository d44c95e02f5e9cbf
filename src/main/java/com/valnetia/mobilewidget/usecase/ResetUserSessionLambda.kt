/*
 * Compares the current request's email with the one saved under key.user_email and, when they
 * differ, clears the session store, the user preferences and the local store, in that order.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Clears the stored session when the response's email is blank or differs from the saved one.
 */
class ResetUserSessionLambda(private val owner: CheckoutUseCase) : suspend () -> Unit {
    override suspend fun invoke() {
        val user: Request = owner.walletRepository.request.first()
        // The cast throws ClassCastException if emailPrefs is any other implementation. The same
        // holds for userPrefs below.
        val savedEmail =
            (
                owner.emailPrefs as
                    EmailPrefsRepository
            ).prefs.getString("key.user_email", null)
        // A null or blank email always resets. Otherwise a difference resets, so a saved null with
        // the email "a" also resets.
        val emailChanged = user.email.isNullOrBlank() || user.email != savedEmail
        if (emailChanged) {
            owner.sessionStore.clearSession()
            (owner.userPrefs as UserPreferencesRepository).clearSession()
            owner.localStore.clear()
        }
    }
}
