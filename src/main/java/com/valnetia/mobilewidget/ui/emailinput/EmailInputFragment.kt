/*
 * Shows the email entry step. It binds localized texts, mirrors typed text into the view model,
 * and signals submission by setting editableText to Unit. Results arrive on the view model's
 * eventChannel, which is collected during the view lifecycle. A success clears the input and asks
 * the host activity to open the next step with the address and the after-verification action,
 * while an error is shown on the input field.
 */
package com.valnetia.mobilewidget.ui.emailinput

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.EmailInputBaseBinding
import com.valnetia.mobilewidget.model.local.ParcelableState
import kotlinx.coroutines.flow.receiveAsFlow
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.model.local.AddressWrapper
import com.valnetia.mobilewidget.ui.WidgetHostActivity

internal class EmailInputFragment : BaseBindingFragment<EmailInputBaseBinding>() {

    companion object {

        const val DEFAULT_ARG = 0
    }

    private val viewModel: EmailInputViewModel by viewModels()

    /**
     * Read on first access from the arguments under arg.after_verification_action;
     * requireArguments and requireNotNull throw if the arguments or the value are missing.
     */
    val afterVerificationAction by lazy {
        requireNotNull(requireArguments().getParcelable<ParcelableState>("arg.after_verification_action"))
    }
    private lateinit var listener: EmailInputListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity, so a nested fragment reports to
        // its parent; if the chosen one doesn't implement EmailInputListener, attaching fails with
        // ClassCastException.
        val set = parentFragment ?: activity
        listener = (set as? EmailInputListener)
            ?: throw ClassCastException("$set must implement ${EmailInputListener::class}")
    }

    override fun bindView(binding: EmailInputBaseBinding) {
        binding.titleText.text = localization.getMessage("mobsdk.enter_email_title")
        binding.descriptionText.text = localization.getMessage("mobsdk.enter_email_description")
        // The input title reuses the screen title key.
        binding.emailInput.setInputTitle(localization.getMessage("mobsdk.enter_email_title"))
        binding.submitButton.setTitle(localization.getMessage("mobsdk.widget_button_continue"))
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmailInputBaseBinding =
        EmailInputBaseBinding.inflate(inflater, container)
            .also { binding ->
                binding.lifecycleOwner = viewLifecycleOwner
                binding.setViewModel(viewModel)
                binding.root.setOnClickListener { it.hideKeyboard() }
                // Restores the text held by the view model, for example after the view is
                // recreated; the cast needs currentValue to be a String.
                binding.emailInput.setInputText(viewModel.inputText.currentValue as String)
                // Every edit is posted to the view model, so inputText always reflects what the
                // field shows.
                binding.emailInput.setOnTextChangedListener { viewModel.inputText.postValue(it) }
                // The fragment only signals the tap; validation and sending happen wherever
                // editableText is observed.
                binding.submitButton.setOnClickListener { viewModel.editableText.value = Unit }
            }

    override fun onBindingReady(binding: EmailInputBaseBinding, savedInstanceState: Bundle?) {
        // receiveAsFlow takes each event from the channel once, so a handled event is not replayed
        // when the view is recreated.
        launchInViewLifecycle {
            viewModel
                .eventChannel.receiveAsFlow()
                .collect { state ->
                    when (state) {
                        // The code was sent: the email code step opens for this address.
                        is UiStateSuccess -> {
                            // The address is read before the field and the view model text are
                            // cleared below.
                            val email = viewModel.inputText.currentValue as String
                            binding.emailInput.setInputText("")
                            viewModel.inputText.postValue("")
                            (listener as WidgetHostActivity).navigateToStep(AddressWrapper(email, afterVerificationAction))
                        }
                        is UiStateError -> binding.emailInput.showError(ErrorMessages.getErrorMessage(localization, state.throwable), true)
                        else -> Unit
                    }
                }
        }
    }
}
