/*
 * Creates a passkey with the Android Credential Manager. A click on the create button opens a
 * dialog to pick a save location, and that choice is sent to the server to fetch creation options.
 * The options are serialized with Gson and passed to createCredential. The returned registration
 * JSON is parsed into a CreationCredential and handed to a parent fragment or host activity that
 * implements CreationCallback. Credential errors are mapped to string resources and shown as a
 * toast after a short delay. bindViews must run before any click reaches createCredentialFromJson,
 * because it builds the credential manager.
 */
package com.quarenia.trade.modules.account.safety.webauthn

import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.lifecycle.lifecycleScope

import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentWebauthnCreateBinding
import com.quarenia.trade.model.account.webauthn.CreationCredential
import com.quarenia.trade.model.account.webauthn.CredentialCreationOption
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebauthnCreateFragment : BaseAnimatedViewBindingFragment<FragmentWebauthnCreateBinding>() {

    /**
     * Assigned in bindViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var credentialManager: CredentialManager

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        super.bindViews()
        credentialManager = CredentialManager.create(requireActivity())
    }

    override fun setListeners() {
        super.setListeners()

        binding.btnCreate.setOnSafeClick {
            showSaveLocationDialog()
        }
    }

    private fun showSaveLocationDialog() {
        // The dialog's callback receives the chosen platform type string, which becomes the
        // argument of the creation options request.
        val dialog = PlatformSelectDialog(requireContext(), "select_save_location") {
            onSaveLocationSelected(it)
        }
        dialog.show()
    }

    private fun onSaveLocationSelected(platformType: String) {
        fetchCreationOptions(platformType)
    }

    private fun fetchCreationOptions(platformType: String) {
        HttpRequestUtils.getApiService()
            .fetchCredentialCreationOption(platformType)
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<CredentialCreationOption?>?>() {
                override fun onSuccess(response: HttpResult<CredentialCreationOption?>?) {

                    // If data is null, Gson produces the text null, and that text is still passed
                    // on.
                    val optionJson = Gson().toJson(response?.data)
                    createCredentialFromJson(optionJson)
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }
            })
    }

    private fun createCredentialFromJson(optionJson: String) {
        // 1. 构建Request请求
        val createPublicKeyCredentialRequest = CreatePublicKeyCredentialRequest(optionJson)

        // 2. Execution of the create passkey request.
        createPublicKeyCredentialRequest.requestJson
        // lifecycleScope cancels this coroutine when the fragment is destroyed, while
        // createCredential suspends as the system prompt is shown.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                try {
                    // The result is cast to CreatePublicKeyCredentialResponse so that
                    // registrationResponseJson can be read.
                    val response =
                        credentialManager.createCredential(this@WebauthnCreateFragment.requireActivity(),
                            createPublicKeyCredentialRequest) as androidx.credentials.CreatePublicKeyCredentialResponse
                    val result = response.registrationResponseJson
                    Logger.logDebug(TAG, "result=" + response.registrationResponseJson)
                    // If neither the parent fragment nor the activity implements CreationCallback,
                    // the parsed credential is dropped without any message.
                    findCallback()?.onCredentialCreated(Gson().fromJson(result, CreationCredential::class.java))

                } catch (e: CreateCredentialException) {
                    handleCreateError(e)
                }
            }
        }
    }

    fun findCallback(): CreationCallback? {
        // The parent fragment is checked before the activity. WebauthnBindActivity adds this
        // fragment straight to its own manager, so there the activity is the one found.
        return parentFragment as? CreationCallback ?: activity as? CreationCallback
    }

    private fun handleCreateError(e: CreateCredentialException) {
        Logger.logError(TAG, "createPasskey failed exception: ${e.javaClass.name} ; message : ${e.message}")
        // Cancellation and interruption share one message. The provider configuration,
        // no-create-option and unsupported cases share another. Any other subtype falls back to
        // the exception's own message, which may be null.
        val msg = when (e) {
            is CreateCredentialCancellationException -> getString(R.string.two_fa_verification_failed_content)
            is CreateCredentialInterruptedException -> getString(R.string.two_fa_verification_failed_content)
            is CreateCredentialProviderConfigurationException -> getString(R.string.device_not_support_create_webauthn)
            is CreateCredentialNoCreateOptionException -> getString(R.string.device_not_support_create_webauthn)
            is CreateCredentialUnsupportedException -> getString(R.string.device_not_support_create_webauthn)
            is CreateCredentialUnknownException -> getString(R.string.unknown_error)
            else -> e.message
        }
        Logger.logError(TAG, "createPasskey failed msg: $msg")
        // The toast is posted to the main thread 500 ms later instead of being shown at once.
        AppExecutors.postToMainDelayed({ showToast(msg) }, 500)
    }

    private fun showToast(text: String?) {
        ToastUtils2.showError(text)
    }

    /**
     * Implemented by the host that submits the credential. It is called on the main thread once
     * per successful creation.
     */
    interface CreationCallback {
        fun onCredentialCreated(credential: CreationCredential)
    }

    companion object {
        private const val TAG = "WebauthnCreateFragment"
    }
}
