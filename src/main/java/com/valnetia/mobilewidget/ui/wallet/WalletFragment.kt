package com.valnetia.mobilewidget.ui.wallet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.IntentUtils
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.errors.OfflineError
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.WalletInputBinding
import com.valnetia.mobilewidget.model.local.Crypto
import com.valnetia.mobilewidget.ui.WidgetEventSink
import com.valnetia.mobilewidget.ui.qrcode.ScanQrResultContract
import com.valnetia.mobilewidget.ui.zerohash.ZeroHashSpans
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Wallet address entry step. It advances through listener.onNext once memo/tag validation
 * succeeds, or opens TransactionInfoInputFragment with the resolved transaction data.
 */
class WalletFragment : BaseBindingFragment<WalletInputBinding>() {

    // Host callbacks, resolved in onAttach from the parent fragment or, when there is none, the activity
    internal lateinit var listener: AbstractPage2Loader
    private lateinit var navigator: WidgetEventSink

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created.
     */
    private val qrScanLauncher = registerForActivityResult(ScanQrResultContract()) {
        onQrCodeScanned(it)
    }

    internal val viewModel by viewModels<WalletViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority; the activity is used only for a top-level fragment.
        // A host missing either interface fails fast here.
        val listenerHost = parentFragment ?: activity
        listener = listenerHost as? AbstractPage2Loader
            ?: throw ClassCastException("$listenerHost must implement ${AbstractPage2Loader::class}")
        val navigatorHost = parentFragment ?: activity
        navigator = navigatorHost as? WidgetEventSink
            ?: throw ClassCastException("$navigatorHost must implement ${WidgetEventSink::class}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle {
            // Observers are bound to viewLifecycleOwner so they detach when the view is destroyed
            // and do not touch a stale binding.
            viewModel.step2InputLiveData.observe(viewLifecycleOwner) { renderWalletState(it) }
        }
        launchInViewLifecycle {
            viewModel.currencyMemoTagValidationLiveData.observe(viewLifecycleOwner) { result ->
                result.onSuccess {
                    listener.onNext()
                }.onFailure {
                    showError(it)
                }
            }
        }
        launchInViewLifecycle {
            viewModel.transactionHolderLiveData.observe(viewLifecycleOwner) { result ->
                result.onSuccess {
                    navigator.openFragment(
                        TransactionInfoInputFragment.newInstance(
                            address = it.address,
                            tag = it.tag,
                            hasTag = it.hasTag,
                            currency = it.currency,
                            image = it.imageUrl,
                            minAmount = it.minAmount,
                            maxAmount = it.maxAmount,
                            expenses = it.expenses,
                        ),
                        true
                    )
                }.onFailure {
                    showError(it)
                }
            }
        }
        launchInViewLifecycle {
            // Events are consumed once through the channel. Only ErrorResult is shown here;
            // loading and success events are dropped.
            viewModel.eventChannel.receiveAsFlow().collect { event ->
                if (event is ErrorResult<*>) {
                    showError(event.error)
                }
            }
        }
        launchInViewLifecycle {
            // The submit button's spinner follows loadingState for the whole life of the view.
            viewModel.loadingState.collect { isLoading ->
                requireBinding().submitButton.isLoading = isLoading
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): WalletInputBinding =
        WalletInputBinding.inflate(layoutInflater, parent).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            binding.root.setOnClickListener { it.hideKeyboard() }

            // The field is seeded before its listener is attached, so this initial value is never
            // routed back through onAddressTextChanged.
            binding.inputLayout.inputText = viewModel.addressText.currentValue
            binding.inputLayout.setOnTextChangedListener(::onAddressTextChanged)

            binding.secondaryInputLayout.inputText = viewModel.memoTagText.currentValue
            binding.secondaryInputLayout.setOnTextChangedListener(::updateMemo)

            binding.inputInfo.termsText.movementMethod = LinkMovementMethod()

            binding.submitButton.setOnClickListener { onContinueClicked() }
            binding.inputInfo.memoCheckBox.setOnCheckedChangeListener { _, isChecked -> onMemoCheckedChanged(binding, isChecked) }
        }

    override fun bindView(binding: WalletInputBinding) {
        with (binding) {
            title.text = localization.getMessage("mobsdk.enter_wallet_title")
            secondaryInputLayout.inputTitle = localization.getMessage("mobsdk.enter_wallet_memo_tag_title")
            submitButton.title = localization.getMessage("mobsdk.widget_button_continue")

            inputInfo.confirmationError.text = localization.getMessage("mobsdk.zero_hash_confirmation_error")
            inputInfo.termsText.text = ZeroHashSpans.buildAgreementText(localization, requireContext(), ::openTermsLink, ::openPrivacyLink)
        }
    }

    private fun onContinueClicked() {
        viewModel.continueClicked.value = Unit
    }

    private fun onMemoCheckedChanged(binding: WalletInputBinding, isChecked: Boolean) {
        // Changing the checkbox clears the confirmation error that showError displays for
        // OfflineError.
        binding.inputInfo.confirmationError.visibility = View.GONE
        viewModel.memoChecked.value = isChecked
    }

    private fun onAddressTextChanged(address: String) {
        // Only write back when the text really changed, so the field is not reset while typing
        if (viewModel.addressText.currentValue != address) {
            viewModel.addressText.currentValue = address
        }
    }

    private fun updateMemo(memTagText: String) {
        viewModel.memoTagText.postValue(memTagText)
    }

    private fun openTermsLink(url: String) {
        IntentUtils.openUrl(this, url)
    }

    private fun openPrivacyLink(url: String) {
        IntentUtils.openUrl(this, url)
    }

    private fun onQrCodeScanned(result: String?) {
        // A null result, such as a cancelled scan, leaves the current address untouched.
        if (result != null) {
            viewModel.addressText.currentValue = result
        }
    }

    private fun renderWalletState(state: Crypto) {
        with(requireBinding()) {
            inputLayout.inputTitle = localize("mobsdk.enter_wallet_field_title_fmt", state.currency)
            inputLayout.startIconUrl = state.image
            inputLayout.textInputLayout.isEndIconVisible = true
            inputLayout.textInputLayout.setEndIconDrawable(R.drawable.ic_valnetia_qr)
            inputLayout.textInputLayout.setEndIconOnClickListener { onQrClick(this) }

            // With a memo/tag the keyboard action moves to the tag field; otherwise it finishes
            // input.
            if (state.hasTag) {
                inputLayout.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputLayout.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            secondaryInputLayout.isVisible = state.hasTag
        }
    }

    private fun onQrClick(binding: WalletInputBinding) {
        // QR scanning is offered only on API 24 and later; older devices get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.inputLayout.clearFocus()
            qrScanLauncher.launch(null)
        } else {
            context?.let { Toast.makeText(it, "Using QR code feature requires an Android version of at least 7", Toast.LENGTH_LONG).show() }
        }
    }

    internal fun showError(throwable: Throwable) {
        // Offline errors appear under the agreement text, not on the address field, and are
        // checked before anything else.
        if (throwable is OfflineError) {
            requireBinding().inputInfo.confirmationError.isVisible = true
            return
        }

        if (throwable is ApiException.Server.Validation) {
            // Only the first validation message is shown; an empty error list makes first() throw.
            requireBinding().inputLayout.showError(throwable.errors.first().message, animate = true)
            return
        }

        // All other errors fall back to a localized generic message on the address field.
        requireBinding().inputLayout.showError(ErrorMessages.getErrorMessage(localization, throwable), animate = true)
    }
}
