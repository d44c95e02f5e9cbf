/*
 * Requests a Google ID token through the Credential Manager, either from a coroutine with signIn
 * or by callback with signInWithCallback, and reports the token and account id, an error, or a
 * cancellation to a SignInListener. Both paths share one request built per instance, which offers
 * all Google accounts on the device and never auto-selects one. Callback results arrive on one
 * background thread and are relayed to the main thread, while signIn calls the listener on the
 * caller's coroutine.
 */
package com.quarenia.trade.utils

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.quarenia.trade.modules.AppConfig
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executors

class GoogleSignInImpl(private val context: Context) {

    private companion object {
        /**
         * Lives in the companion, so every instance queues its callbacks on this same single
         * thread.
         */
        val callbackExecutor = Executors.newSingleThreadExecutor()
    }

    private val credentialManager: CredentialManager = CredentialManager.create(context)
    private val googleIdOption = GetGoogleIdOption.Builder()
        .setAutoSelectEnabled(false)
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(AppConfig.GOOGLE_SERVER_CLIENT_ID)
        .build()

    private val credentialRequest: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(googleIdOption)
        .build()

    interface SignInListener {
        fun onSuccess(idToken: String, id: String)
        fun onError(message: String)
        fun onCancel(message: String)
    }

    class SignInCallback(
        private val listener: SignInListener
    ) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
        /**
         * An exception with a null message is reported with an empty message. Results arrive on the
         * executor thread, so listener calls are posted to the main thread.
         */
        override fun onError(exception: GetCredentialException) {
            val error = exception.message.orEmpty()
            AppExecutors.postToMain {
                when (exception) {
                    is GetCredentialCancellationException -> {
                        listener.onCancel(error)
                    }

                    else -> {
                        listener.onError(error)
                    }
                }
            }
        }

        override fun onResult(result: GetCredentialResponse) {
            val credential = result.credential
            // Conversion runs on the executor thread; only the listener call is posted to the main
            // thread.
            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
            AppExecutors.postToMain {
                listener.onSuccess(
                    googleIdTokenCredential.idToken,
                    googleIdTokenCredential.id
                )
            }
        }
    }

    suspend fun signIn(listener: SignInListener) {
        // Exceptions from the request or the token conversion become listener calls instead of
        // escaping signIn: user cancellation goes to onCancel, anything else to onError, with a
        // null message reported as empty.
        runCatching {
            val result = credentialManager.getCredential(
                context,
                credentialRequest
            )
            GoogleIdTokenCredential.createFrom(result.credential.data)
        }.onSuccess { googleIdTokenCredential ->
            listener.onSuccess(
                googleIdTokenCredential.idToken,
                googleIdTokenCredential.id
            )
        }.onFailure { e ->
            when (e) {
                is GetCredentialCancellationException -> {
                    listener.onCancel(e.message.orEmpty())
                }

                else -> {
                    listener.onError(e.message.orEmpty())
                }
            }
        }
    }

    fun signInWithCallback(listener: SignInListener) {
        credentialManager.getCredentialAsync(
            context,
            credentialRequest,
            null,
            callbackExecutor,
            SignInCallback(listener)
        )
    }
}
