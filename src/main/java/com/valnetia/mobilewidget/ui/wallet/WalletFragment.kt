/*
 * Drives the wallet address step. It resolves its host callbacks on attach, binds the address and
 * memo fields to view model values and reacts to several view model streams. User input goes into
 * the view model: address and memo text, the checkbox state and the Continue signal. Results come
 * back through the event channel, the shared commands and the transaction status stream. A success
 * on the event channel feeds back into the view model through commandFlow, and a success on the
 * shared commands hands a PaymentResult or Transaction to the host.
 */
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.local.CloseDestination
import com.valnetia.mobilewidget.model.local.ExitDestination
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.ui.WidgetCallbacks
import com.valnetia.mobilewidget.ui.WidgetHostActivity

/**
 * Wallet address entry step. Continue runs the view model's wallet check (WalletStateLambda);
 * its success loads the payment (LoadAndMapLambda) and hands the result to the host activity.
 */
class WalletFragment : BaseBindingFragment<WalletInputBinding>() {

    // Host callbacks, resolved in onAttach from the parent fragment or, when there is none, the activity
    internal lateinit var listener: WidgetCallbacks
    /**
     * Resolved from the same host as listener, so one parent fragment or activity usually
     * implements both interfaces.
     */
    internal lateinit var navigator: WidgetEventSink

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the fragment is started. A null result is ignored in onQrCodeScanned.
     */
    private val qrScanLauncher = registerForActivityResult(ScanQrResultContract()) {
        onQrCodeScanned(it as String?)
    }

    internal val viewModel by viewModels<WalletViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity. The safe cast yields null for a
        // host of the wrong type, so the elvis throws with the host's name in the message.
        val listenerHost = parentFragment ?: activity
        listener = listenerHost as? WidgetCallbacks
            ?: throw ClassCastException("$listenerHost must implement ${WidgetCallbacks::class}")
        val navigatorHost = parentFragment ?: activity
        navigator = navigatorHost as? WidgetEventSink
            ?: throw ClassCastException("$navigatorHost must implement ${WidgetEventSink::class}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value must be a Crypto; any other type fails the cast.
        viewModel.balanceLiveData.observe(viewLifecycleOwner) { renderWalletState(it as Crypto) }
        // The agreement (checkbox and terms) shows only for flows that require it.
        viewModel.isLoading.asLiveData().observe(viewLifecycleOwner) { requireBinding().inputInfo.root.isVisible = it as Boolean }
        // Only a UiStateSuccess starts more work. It is launched in viewModelScope, so the
        // commandFlow emission belongs to the view model's scope rather than the view's.
        launchInViewLifecycle {
            // Events are consumed once through the channel.
            viewModel.eventChannel.receiveAsFlow().collect { event ->
                when (event) {
                    is ErrorResult<*> -> showError(event.throwable)
                    is UiStateError -> showError(event.throwable)
                    // The wallet was saved: load the payment it belongs to (LoadAndMapLambda).
                    is UiStateSuccess -> viewModel.viewModelScope.launch { viewModel.commandFlow.emit(Unit) }
                    else -> {
                        // Any other event, such as the LoadingUiState sent for LoadingState,
                        // clears the errors on both fields by passing an empty message with show
                        // set to false.
                        requireBinding().inputLayout.showError("", false)
                        requireBinding().secondaryInputLayout.showError("", false)
                    }
                }
            }
        }
        launchInViewLifecycle {
            // A success requires the listener to be a WidgetHostActivity, or the cast throws. With
            // null data, addressFlow.first() suspends until the flow yields a value, which must be
            // a Transaction.
            viewModel.sharedCommands.collect { event ->
                when (event) {
                    is ErrorResult<*> -> showError(event.throwable)
                    is UiStateError -> showError(event.throwable)
                    is UiStateSuccess -> {
                        val host = listener as WidgetHostActivity
                        val data = event.data
                        // A payment result is the next step; without one the host gets the
                        // current transaction.
                        if (data != null) host.navigateToStep(data as PaymentResult)
                        else host.onResponseUpdated(viewModel.addressFlow.first() as Transaction)
                    }
                    else -> Unit
                }
            }
        }
        launchInViewLifecycle {
            // A transaction that is already waiting for payment or in checks leaves this step.
            viewModel.refreshUseCase.collect { status ->
                when (status) {
                    // PAYMENT_WAITING goes to ExitDestination and PAYMENT_CHECKS to
                    // CloseDestination, both through a navigator cast to WidgetHostActivity. All
                    // other statuses keep the user here.
                    TransactionStatus.PAYMENT_WAITING -> (navigator as WidgetHostActivity).navigateToStep(ExitDestination)
                    TransactionStatus.PAYMENT_CHECKS -> (navigator as WidgetHostActivity).navigateToStep(CloseDestination)
                    else -> Unit
                }
            }
        }
        // The submit button's spinner follows the view model's loading state.
        viewModel.uiState.observe(viewLifecycleOwner) { isLoading ->
            requireBinding().submitButton.setLoading(isLoading as Boolean)
        }
    }

    /**
     * Both fields are seeded from the view model's current values before their change listeners
     * are attached.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): WalletInputBinding =
        WalletInputBinding.inflate(layoutInflater, parent).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
            // Tapping anywhere on the background hides the soft keyboard.
            binding.root.setOnClickListener { it.hideKeyboard() }

            // amountText holds the wallet address: this field, onAddressTextChanged and QR results
            // all write to it, and its value must be a String.
            binding.inputLayout.setInputText(viewModel.amountText.currentValue as String)
            binding.inputLayout.setOnTextChangedListener(::onAddressTextChanged)

            // feeText holds the memo or tag text, which updateMemo posts on each change.
            binding.secondaryInputLayout.setInputText(viewModel.feeText.currentValue as String)
            binding.secondaryInputLayout.setOnTextChangedListener(::updateMemo)

            // Without a movement method, the clickable spans in the agreement text would not react
            // to taps.
            binding.inputInfo.linkText.movementMethod = LinkMovementMethod()

            binding.submitButton.setOnClickListener { onContinueClicked() }
            // The checkbox goes through onMemoCheckedChanged, which hides the offline notice and
            // stores the checked flag in errorState.
            binding.inputInfo.checkBox.setOnCheckedChangeListener { _, isChecked -> onMemoCheckedChanged(binding, isChecked) }
        }

    override fun bindView(binding: WalletInputBinding) {
        with (binding) {
            title.text = localization.getMessage("mobsdk.enter_wallet_title")
            secondaryInputLayout.setInputTitle(localization.getMessage("mobsdk.enter_wallet_memo_tag_title"))
            submitButton.setTitle(localization.getMessage("mobsdk.widget_button_continue"))

            inputInfo.titleText.text = localization.getMessage("mobsdk.zero_hash_confirmation_error")
            // The terms and privacy callbacks each receive a URL. Both cast it to String and open
            // it through IntentUtils.
            inputInfo.linkText.text = ZeroHashSpans.buildAgreementText(localization, requireContext(), { url: Any? -> openTermsLink(url as String) }, { url: Any? -> openPrivacyLink(url as String) })
        }
    }

    private fun onContinueClicked() {
        // Each click assigns the value again, so every press is delivered as a new signal, even
        // though the value is always Unit.
        viewModel.queryLiveData.value = Unit
    }

    private fun onMemoCheckedChanged(binding: WalletInputBinding, isChecked: Boolean) {
        // The same view that showError makes visible for an OfflineError, so toggling the checkbox
        // dismisses that notice.
        binding.inputInfo.titleText.visibility = View.GONE
        viewModel.errorState.value = isChecked
    }

    private fun onAddressTextChanged(address: String) {
        // Only write back when the text really changed, so the field is not reset while typing
        if (viewModel.amountText.currentValue != address) {
            viewModel.amountText.currentValue = address
        }
    }

    private fun updateMemo(memTagText: String) {
        viewModel.feeText.postValue(memTagText)
    }

    private fun openTermsLink(url: String) {
        IntentUtils.openUrl(this, url)
    }

    private fun openPrivacyLink(url: String) {
        IntentUtils.openUrl(this, url)
    }

    /**
     * A null result leaves the field and view model untouched. A scanned value replaces the
     * address in both the view model and the visible field.
     */
    private fun onQrCodeScanned(result: String?) {
        if (result != null) {
            viewModel.amountText.currentValue = result
            requireBinding().inputLayout.setInputText(result)
        }
    }

    /**
     * Configures the address field for the selected crypto. The title is formatted with its
     * currency, its image becomes the start icon, and the end icon opens the QR scanner.
     */
    private fun renderWalletState(state: Crypto) {
        with(requireBinding()) {
            inputLayout.setInputTitle(localize("mobsdk.enter_wallet_field_title_fmt", state.currency))
            inputLayout.setStartIconUrl(state.image)
            inputLayout.inputLayout.isEndIconVisible = true
            inputLayout.inputLayout.setEndIconDrawable(R.drawable.ic_valnetia_qr)
            // Inside with, this is the binding, which onQrClick uses to clear focus.
            inputLayout.inputLayout.setEndIconOnClickListener { onQrClick(this) }

            // For example, with hasTag true the keyboard action moves on with NEXT and the memo
            // field shows. With hasTag false the action is DONE and the memo field is hidden.
            if (state.hasTag) {
                inputLayout.setImeAction(EditorInfo.IME_ACTION_NEXT)
            } else {
                inputLayout.setImeAction(EditorInfo.IME_ACTION_DONE)
            }

            secondaryInputLayout.isVisible = state.hasTag
        }
    }

    private fun onQrClick(binding: WalletInputBinding) {
        // Scanning runs only on API 24 (N) or later. Older devices get a toast instead. Focus is
        // cleared before the scanner opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.inputLayout.clearFocus()
            qrScanLauncher.launch(null)
        } else {
            context?.let { Toast.makeText(it, "Using QR code feature requires an Android version of at least 7", Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * The first matching case wins. An OfflineError only reveals the agreement title text and
     * leaves the address field unchanged. A validation error shows its first message, and first()
     * throws on an empty error list. Any other throwable gets the localized message from
     * ErrorMessages.
     */
    internal fun showError(throwable: Throwable) {
        if (throwable is OfflineError) {
            requireBinding().inputInfo.titleText.isVisible = true
            return
        }

        if (throwable is ApiException.Server.Validation) {
            requireBinding().inputLayout.showError(throwable.errors.first().message, show = true)
            return
        }

        requireBinding().inputLayout.showError(ErrorMessages.getErrorMessage(localization, throwable), show = true)
    }
}
