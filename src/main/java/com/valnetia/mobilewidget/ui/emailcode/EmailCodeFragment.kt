package com.valnetia.mobilewidget.ui.emailcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.databinding.EmailCodeBinding
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.ui.WidgetCallbacks
import com.valnetia.mobilewidget.ui.core.ButtonMode
import com.valnetia.mobilewidget.ui.core.UiMarker

/**
 * The email code step: the user types the code mailed to "arg.email"; once it is confirmed the
 * action in "arg.after_verification_action" runs (see NavigationEventCollector).
 * The pin view submits the code itself through [viewModelLazy] and [emailLazy].
 */
internal class EmailCodeFragment : BaseBindingFragment<EmailCodeBinding>(), UiMarker {

    @JvmField
    val viewModelLazy: Lazy<EmailCodeViewModel> = viewModels()

    @JvmField
    val emailLazy: Lazy<String> = lazy { requireNotNull(requireArguments().getString("arg.email")) }

    @JvmField
    val afterVerificationLazy: Lazy<ParcelableState> = lazy {
        requireNotNull(requireArguments().getParcelable<ParcelableState>("arg.after_verification_action"))
    }

    /** The host, the parent fragment or else the activity; it must implement both interfaces. */
    @JvmField
    val listenerLazy: Lazy<EmailCodeListener> = lazy {
        val host = parentFragment ?: activity
        host as? EmailCodeListener ?: throw ClassCastException("$host must implement ${EmailCodeListener::class}")
    }

    @JvmField
    val navigatorLazy: Lazy<WidgetCallbacks> = lazy {
        val host = parentFragment ?: activity
        host as? WidgetCallbacks ?: throw ClassCastException("$host must implement ${WidgetCallbacks::class}")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, not on first use, when the host lacks the listener.
        listenerLazy.value
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EmailCodeBinding =
        EmailCodeBinding.inflate(inflater, container).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModelLazy.value)
            binding.codeInput.listener = this
        }

    override fun bindView(binding: EmailCodeBinding) {
        binding.titleText.text = localization.getMessage("mobsdk.verify_email_title")
        binding.descriptionText.text = localize("mobsdk.verify_email_description", emailLazy.value)
    }

    override fun onBindingReady(binding: EmailCodeBinding, savedInstanceState: Bundle?) {
        val viewModel = viewModelLazy.value
        // Sending the code mail: loading locks the pin view, errors show under it.
        launchInViewLifecycle { viewModel.emailState.collect(VerifyStateCollector(binding, this@EmailCodeFragment)) }
        // The entered code was confirmed: run the action the step was opened for.
        launchInViewLifecycle { viewModel.codeState.collect(NavigationEventCollector(binding, this@EmailCodeFragment)) }
        // The step that follows a confirmed code, once it is loaded.
        launchInViewLifecycle { viewModel.resendState.collect(VerifySuccessCollector(this@EmailCodeFragment)) }
        launchInViewLifecycle { viewModel.navigationEvents.collect(VerifyErrorCollector(this@EmailCodeFragment)) }
        // The resend countdown, and the expired / limit states that lock the pin view.
        launchInViewLifecycle { viewModel.timer.countdown.asFlow().collect(ResendCountdownCollector(binding, this@EmailCodeFragment)) }
        // The mail goes out for the address this step was opened with.
        if (savedInstanceState == null) viewModel.emailInput.value = emailLazy.value
    }

    /** Shows the error under the pin view and marks the pin view; null clears it. */
    fun showErrorText(error: Throwable?) {
        val binding = requireBinding()
        if (error == null) {
            binding.errorText.visibility = View.GONE
            return
        }
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = ErrorMessages.getErrorMessage(localization, error)
        binding.codeInput.mode = ButtonMode.ERROR
    }

    fun handleError(error: Throwable) {
        showErrorText(error)
        binding?.codeInput?.isEnabled = true
    }
}
