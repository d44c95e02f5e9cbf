/*
 * Receives WebAuthn requests that a WebView page posts as JSON, checks where each one came from,
 * and runs credential creation or assertion. Platform credentials go through the AndroidX
 * Credential Manager, and USB or NFC security keys go through the Play services FIDO2 client.
 * onPostMessage wraps the reply proxy and passes the message to handleRequest, which checks for
 * the main frame, an https scheme and an rpId that matches the origin host before it starts the
 * create or get flow. Every outcome goes back to the page as a JSON array of status, payload and
 * action through the stored replyChannel, which is cleared after a success or an error reply.
 * requestInProgress makes a second message wait until finishWithError or a flow entry clears it.
 */
package com.quarenia.trade.base.hybrid.credential

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.CredentialManager
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.quarenia.trade.modules.account.safety.webauthn.PlatformSelectDialog
import com.quarenia.trade.model.account.webauthn.AllowCredential
import com.quarenia.trade.model.account.webauthn.CredentialVerificationOption
import com.quarenia.trade.model.account.webauthn.CredentialVerificationResponse
import com.quarenia.trade.model.account.webauthn.CredentialVerificationWebOption
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.decodeBase64
import com.quarenia.trade.utils.extensions.encodeBase64
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.google.android.gms.fido.Fido
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class WebauthnWebListener(private val activity: Activity) : WebViewCompat.WebMessageListener {

    /**
     * Channel of the request being served. handleRequest sets it, and it is set to null after a
     * success reply or by finishWithError, so later safe-call sends through it do nothing.
     */
    private var replyChannel: ReplyChannel? = null
    private val credentialManager: CredentialManager = CredentialManager.create(activity.applicationContext)
    /**
     * Becomes true only after a message passes every check in handleRequest. While it is true, a
     * new message gets an immediate error reply on its own proxy.
     */
    private var requestInProgress = false
    /**
     * onNavigationStarted sets this only while a request is active. Each flow entry, handleRequest
     * and finishWithError reset it to false.
     */
    private var navigatedAway = false
    /**
     * The cast throws if the activity is not a ComponentActivity. Registration runs when the
     * listener is constructed, so the listener must exist before the activity reaches STARTED, as
     * AndroidX requires for result launchers.
     */
    private val authLauncher =
        (activity as ComponentActivity).registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleAuthResult(result)
        }


    /**
     * Lets the flows send replies without knowing how a message reaches the page.
     * WebMessageReplyChannel is the implementation used by onPostMessage.
     */
    interface ReplyChannel {
        fun send(message: String?)
    }

    /**
     * Builds a FIDO2 sign request from only those allowed credentials whose transports include usb
     * or nfc, and asks Play services for a pending intent. It then launches that intent through
     * authLauncher, so the outcome arrives in handleAuthResult.
     */
    private fun verifyWithFidoApi(option: CredentialVerificationOption) {
        Logger.logDebug("WebauthnWebListener", "verifyCredentialByFidoAPI $option")
        val requestOptions = PublicKeyCredentialRequestOptions.Builder().run {
            setChallenge(decodeBase64(option.challenge))
            val allowCredentials = option.allowCredentials.filter { it.transports.contains("usb") || it.transports.contains("nfc") }.map {
                // The ids were base64-encoded in handleGetFlow and are decoded back to bytes here.
                // Transports are passed as null.
                PublicKeyCredentialDescriptor(PublicKeyCredentialType.PUBLIC_KEY.toString(), decodeBase64(it.id), null)
            }
            setAllowList(allowCredentials)
            setRpId(option.rpId)
            // The option timeout is in milliseconds and the builder takes seconds, so 60000
            // becomes 60.0.
            setTimeoutSeconds(option.timeout.toDouble() / 1000.0)
            build()
        }
        val client = Fido.getFido2ApiClient(activity)
        val task = client.getSignPendingIntent(requestOptions)
        task.addOnSuccessListener { pendingIntent ->
            Logger.logDebug("WebauthnWebListener", "verifyCredentialByFidoAPI $option")
            val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
            authLauncher.launch(intentSenderRequest)
        }.addOnFailureListener {
            // If Play services cannot supply a pending intent, the page gets an error reply tagged
            // as a get action.
            finishWithError("Error: ${it.message}  obj: $it", "get")
            ToastUtils.showSuccess(it.message)
        }
    }

    /**
     * Result callback of authLauncher. A non-OK result code replies with the cancelled message.
     * Otherwise the credential bytes are deserialized, and the code either reports an
     * authenticator error or base64-encodes the assertion fields into a success reply.
     */
    private fun handleAuthResult(result: ActivityResult) {
        // This is read before the result code check. Missing result data yields null, which leads
        // to the parse error branch below.
        val byteArray = result.data?.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA")
        if (result.resultCode != Activity.RESULT_OK) {
            val errMsg = StringResources.getString(R.string.cancelled)
            ToastUtils.showSuccess(errMsg)
            finishWithError(errMsg, "get")
            return
        }
        if (byteArray != null) {
            val publicKeyCredential = PublicKeyCredential.deserializeFromBytes(byteArray)
            val response = publicKeyCredential.response
            if (response is AuthenticatorErrorResponse) {
                Logger.logError("WebauthnWebListener", response.errorMessage)
                // When errorMessage is null, the let block is skipped and this branch sends
                // nothing.
                response.errorMessage?.let {
                    ToastUtils.showSuccess(it)
                    finishWithError(it, "get")
                }
            } else {
                // Any response that is not an error response is cast to an assertion response, and
                // the cast throws if it is some other type.
                response as AuthenticatorAssertionResponse
                val verificationCredential = VerificationCredential(
                    id = publicKeyCredential.id,
                    rawId = publicKeyCredential.rawId?.encodeBase64(),
                    response = CredentialVerificationResponse(
                        authenticatorData = response.authenticatorData.encodeBase64(),
                        clientDataJSON = response.clientDataJSON.encodeBase64(),
                        signature = response.signature.encodeBase64(),
                        userHandle = response.userHandle?.encodeBase64(),
                    ),
                    type = publicKeyCredential.type,
                    authenticatorAttachment = publicKeyCredential.authenticatorAttachment,
                    platform = "ANDROID"
                )
                Logger.logDebug("WebauthnWebListener", "handleAuthResult verificationCredential : $verificationCredential")
                // Reply shape is ["success", credential, "get"]. The credential is serialized with
                // Gson and parsed again into a JSONObject, so it nests in the array as an object
                // rather than as a quoted string.
                replyChannel?.send(
                    JSONArray(
                        listOf(
                            "success", JSONObject(Gson().toJson(verificationCredential)), "get"
                        )
                    ).toString()
                )
                // Cleared so this request cannot be answered a second time.
                replyChannel = null
            }
        } else {
            val errMsg = StringResources.getString(R.string.parse_error)
            ToastUtils.showSuccess(errMsg)
            finishWithError(errMsg, "get")
        }
    }

    /**
     * Runs registration with Credential Manager inside the lifecycle scope of the content view's
     * owner. The page's request JSON is passed through unchanged, and the registration response
     * JSON is parsed so that it nests as an object in the reply.
     */
    private fun handleCreateFlow(requestJson: String) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        // If the content view has no lifecycle owner, the method returns without starting anything
        // or sending a reply.
        val scope = contentView.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        scope.launch {
            try {
                requestInProgress = false
                navigatedAway = false
                val createPublicKeyCredentialRequest = CreatePublicKeyCredentialRequest(
                    requestJson = requestJson,
                )
                // Suspends until the user finishes or cancels the system sheet. The result is cast
                // to the public key response type.
                val resp = credentialManager.createCredential(
                    activity,
                    createPublicKeyCredentialRequest
                ) as CreatePublicKeyCredentialResponse
                val credentialRegistrationResp = JSONObject(resp.registrationResponseJson)
                replyChannel?.send(
                        JSONArray(
                                listOf(
                                    "success",
                                        credentialRegistrationResp,
                                    "create"
                                )
                            ).toString()
                )
                replyChannel = null
            } catch(e: CreateCredentialException) {
                // CreateCredentialException also covers user cancellation. The Throwable branch
                // below catches cast and JSON parse failures, and both branches reply with a
                // create error.
                finishWithError("Error: ${e.errorMessage} w type: ${e.type} w obj: $e", "create")
            } catch (t: Throwable) {
                finishWithError("Error: ${t.message}", "create")
            }
        }
    }

    /**
     * Parses the page's get options with Gson, then rebuilds them with each credential id's raw
     * bytes re-encoded as base64. It then routes the request by transport to Credential Manager,
     * the FIDO2 client, or a dialog that lets the user pick one.
     */
    private fun handleGetFlow(requestJson: String) {
        try {
            requestInProgress = false
            navigatedAway = false
            Logger.logDebug("WebauthnWebListener", "handleGetFlow message : $requestJson")
            val verificationOption = Gson().fromJson(requestJson, CredentialVerificationWebOption::class.java)
            val requestOption = CredentialVerificationOption(
                allowCredentials = verificationOption.allowCredentials.map {
                    AllowCredential(
                        id = it.id.data.encodeBase64(),
                        transports = it.transports,
                        type = it.type
                    )
                },
                challenge = verificationOption.challenge,
                timeout = verificationOption.timeout,
                rpId = verificationOption.rpId,
                userVerification = verificationOption.userVerification
            )
            // check platform and fido exist
            val isExistPlatform = requestOption.allowCredentials.any { !it.transports.contains("usb") && !it.transports.contains("nfc") }
            // A credential counts as a platform credential when its transports contain neither usb
            // nor nfc, and as a security key when they contain either. For example,
            // ["internal","usb"] counts only as a security key. If the allow list is empty,
            // neither flag is set and no branch runs.
            val isExistFido = requestOption.allowCredentials.any { it.transports.contains("usb") || it.transports.contains("nfc") }
            if (isExistPlatform && isExistFido) {
                // The dialog's callback passes the user's choice to onAuthenticatorChosen.
                val dialog = PlatformSelectDialog(activity, "select_webauthn") { authType ->
                    onAuthenticatorChosen(requestOption, authType)
                }
                dialog.show()
            } else if (isExistPlatform) {
                verifyCredential(requestOption)
            } else if (isExistFido) {
                verifyWithFidoApi(requestOption)
            }
        } catch (t: Throwable) {
            // Any parse or mapping failure, such as a missing field in the page JSON, replies with
            // a get error.
            finishWithError("Error: ${t.message}", "get")
            ToastUtils.showSuccess(t.message)
        }
    }

    /**
     * Only the exact string "PLATFORM" selects Credential Manager. Any other value, including
     * null, goes to the FIDO2 client.
     */
    private fun onAuthenticatorChosen(option: CredentialVerificationOption, type: String?) {
        if (type == "PLATFORM") {
            verifyCredential(option)
        } else {
            verifyWithFidoApi(option)
        }
    }

    /**
     * Maps the exception subclass to a user-facing message and shows it as a toast. It does not
     * reply to the page, because verifyCredential calls finishWithError right after it.
     * Unsupported and interrupted errors share one message, whose wording depends on whether the
     * session has TOTP or an original mobile number. Any other subclass shows its raw message.
     */
    private fun handleCredentialException(cfException: GetCredentialException) {
        val err = if (cfException is NoCredentialException) {
            StringResources.getString(R.string.two_fa_verification_failed_content)
        } else if (cfException is GetCredentialCancellationException) {
            StringResources.getString(R.string.two_fa_verification_failed_content)
        } else if (cfException is GetCredentialUnsupportedException) {
            if (UserSession.isHasTotpAuth() || UserSession.hasOriginMobile()) {
                StringResources.getString(R.string.device_not_support_verify_webauthn_user_order)
            } else {
                StringResources.getString(R.string.device_not_support_verify_webauthn)
            }
        } else if (cfException is GetCredentialInterruptedException) {
            if (UserSession.isHasTotpAuth() || UserSession.hasOriginMobile()) {
                StringResources.getString(R.string.device_not_support_verify_webauthn_user_order)
            } else {
                StringResources.getString(R.string.device_not_support_verify_webauthn)
            }
        } else if (cfException is GetCredentialProviderConfigurationException) {
            StringResources.getString(R.string.device_not_support_verify_this_credential)
        } else if (cfException is GetCredentialUnknownException) {
            StringResources.getString(R.string.unknown_error)
        } else {
            cfException.message
        }
        Logger.logError("WebauthnWebListener", "verify failed exception : ${cfException.javaClass.name} ; message: ${cfException.message}")
        Logger.logError("WebauthnWebListener", "verify failed msg: $err")
        // The toast is posted to the main thread and delayed by 500 ms.
        AppExecutors.postToMainDelayed({
            ToastUtils.showSuccess(err)
        }, 500)
    }

    /**
     * Serializes the option back to JSON for GetPublicKeyCredentialOption and asks Credential
     * Manager for a credential. The authentication response JSON is parsed into
     * VerificationCredential, tagged as ANDROID and sent as a success reply. A credential of any
     * other type is only logged and toasted, with no reply to the page.
     */
    private fun verifyCredential(requestOption: CredentialVerificationOption) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        val scope = contentView.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        scope.launch {
            try {
                val optionRequestJson  = Gson().toJson(requestOption)
                val getPublicKeyCredentialOption = GetPublicKeyCredentialOption(
                    requestJson = optionRequestJson
                )
                val getCredRequest = GetCredentialRequest(
                    listOf(getPublicKeyCredentialOption)
                )
                val result = credentialManager.getCredential(
                    activity,
                    getCredRequest
                )
                val credential = result.credential
                if (credential is androidx.credentials.PublicKeyCredential) {
                    val verificationCredential = Gson().fromJson(credential.authenticationResponseJson, VerificationCredential::class.java)
                    verificationCredential.platform = "ANDROID"
                    Logger.logDebug("WebauthnWebListener", "handleGetFlow verificationCredential : $verificationCredential")
                    replyChannel?.send(JSONArray(listOf("success", JSONObject(Gson().toJson(verificationCredential)), "get")).toString())
                    replyChannel = null
                } else {
                    Logger.logError("WebauthnWebListener", "handleVerification failed , is not PublicKeyCredential ; credential = $credential")
                    ToastUtils.showSuccess("$credential is not PublicKeyCredential")
                }
            } catch (e: GetCredentialException) {
                handleCredentialException(e)
                // The toast comes from handleCredentialException, while finishWithError clears the
                // state and sends the error reply.
                finishWithError("Error: ${e.errorMessage} w type: ${e.type} w obj: $e", "get")
            }
        }
    }

    /**
     * Entry point for messages from the WebView. A message with null data is dropped, and each
     * message gets a new reply channel wrapping its own proxy.
     */
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        Logger.logInfo("WebauthnWebListener", "In Post Message : $message source: $sourceOrigin")
        val msgJson = message.data ?: return
        val proxy = WebMessageReplyChannel(replyProxy)
        handleRequest(msgJson, sourceOrigin, isMainFrame, proxy)
    }

    /**
     * Has an effect only while a request is active, and then marks that navigation began during
     * it.
     */
    fun onNavigationStarted() {
        if (requestInProgress) {
            navigatedAway = true
        }
    }

    /**
     * The in-progress check comes first and replies on the new proxy without touching the stored
     * replyChannel, so the request already in flight keeps its channel. After that, the proxy is
     * stored so that each later rejection reaches this page through finishWithError.
     */
    private fun handleRequest(
        msgJson: String,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        proxy: ReplyChannel
    ) {
        val jsonObject = JSONObject(msgJson)
        // getString throws JSONException when "type" or "request" is missing, and that exception
        // escapes onPostMessage.
        val action = jsonObject.getString("type")
        val requestJson = jsonObject.getString("request")
        if (requestInProgress) {
            sendErrorReply(proxy, "request already in progress", action)
            ToastUtils.showSuccess("request already in progress")
            return
        }
        replyChannel = proxy
        if (!isMainFrame) {
            finishWithError("requests from subframes are not supported", action)
            ToastUtils.showSuccess("requests from subframes are not supported")
            return
        }
        // The scheme is compared in lowercase, so only https passes and http or any other scheme
        // is rejected.
        if (sourceOrigin.scheme?.lowercase(Locale.ROOT) != "https") {
            finishWithError("WebAuthn not permitted for current URL", action)
            ToastUtils.showSuccess("WebAuthn not permitted for current URL")
            return
        }
        // The rpId named in the request must be the origin host itself or a parent domain of it.
        if (!isRpIdValidForOrigin(requestRpId(action, requestJson), sourceOrigin)) {
            finishWithError("WebAuthn not permitted for current URL", action)
            ToastUtils.showSuccess("WebAuthn not permitted for current URL")
            return
        }
        // Marked busy only after every check has passed, so a rejected message never blocks the
        // next one.
        requestInProgress = true
        navigatedAway = false
        if (replyChannel == null) {
            Logger.logInfo("WebauthnWebListener", "reply channel was null, cannot continue")
            return
        }
        if (action == "create") {
            handleCreateFlow(requestJson)
        } else if (action == "get") {
            handleGetFlow(requestJson)
        } else {
            Logger.logInfo("WebauthnWebListener", "Incorrect request json")
        }
    }

    /**
     * Reads rp.id for create and rpId for anything else. optString gives an empty string when the
     * key is missing, and that empty string, like invalid JSON, becomes null here and is rejected
     * by isRpIdValidForOrigin.
     */
    private fun requestRpId(action: String, requestJson: String): String? {
        return try {
            val request = JSONObject(requestJson)
            val id = if (action == "create") {
                request.optJSONObject("rp")?.optString("id")
            } else {
                request.optString("rpId")
            }
            id?.takeIf { it.isNotEmpty() }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Both values are lowercased with the ROOT locale. For example, host login.example.com with
     * rpId example.com passes through the ".example.com" suffix, while badexample.com fails
     * because the dot is required. A missing host or rpId returns false.
     */
    private fun isRpIdValidForOrigin(rpId: String?, sourceOrigin: Uri): Boolean {
        val host = sourceOrigin.host?.lowercase(Locale.ROOT) ?: return false
        val id = rpId?.lowercase(Locale.ROOT) ?: return false
        return host == id || host.endsWith(".$id")
    }

    /**
     * Requires a non-null channel because it is force-unwrapped. Sends ["error", error, action].
     */
    private fun sendErrorReply(c: ReplyChannel?, error: String?, action: String) {
        Logger.logInfo("WebauthnWebListener", "Sending error message back to the page via replyChannel $error")
        c!!.send(JSONArray(listOf("error", error, action)).toString())
    }

    /**
     * Copies the stored channel to a local and clears the field before sending, so this request's
     * channel is used once and the listener is idle for the next message.
     */
    private fun finishWithError(error: String?, action: String) {
        requestInProgress = false
        navigatedAway = false
        val replyChannel = this.replyChannel
        this.replyChannel = null
        sendErrorReply(replyChannel, error, action)
    }

    /**
     * Posts replies back to the page through the JavaScript reply proxy when web message listeners are supported.
     */
    private class WebMessageReplyChannel(val proxy: JavaScriptReplyProxy) : ReplyChannel {
        /**
         * Posts only when the WEB_MESSAGE_LISTENER feature is supported, and otherwise the reply
         * is dropped. A failure while posting, including a null message hitting the force-unwrap,
         * is caught and logged.
         */
        override fun send(message: String?) {
            try {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                    proxy.postMessage(message!!)
                }
            } catch (t: Throwable) {
                Logger.logInfo("WebauthnWebListener", "Reply failure due to: ${t.message}")
            }
        }
    }

    companion object

}
