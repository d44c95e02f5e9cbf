/*
 * Drives a card-entry screen for a payment. It inflates ActivityAddCardBinding, fills the labels
 * from the localization manager, copies the view model's values into the inputs and pushes each
 * text edit back to AddCardViewModel through LiveData.postValue. Screen state lives in the view
 * model, and lifecycle-bound collectors launched in onViewReady react to it. Billing country and
 * state come from picker screens opened through activity-result launchers, and validation or
 * server errors are mapped back onto individual fields. A global-layout listener, attached between
 * onStart and onStop, keeps keyboardOffset in step with where the pay button sits relative to the
 * visible window frame.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.WidgetAccess
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.bindFooter
import kotlinx.coroutines.flow.map
import com.valnetia.mobilewidget.core.copyToClipboard
import com.valnetia.mobilewidget.core.errors.CardValidationError
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.model.local.BillingAddressCountry
import com.valnetia.mobilewidget.model.local.BillingAddressState
import com.valnetia.mobilewidget.model.local.CountryInfo
import com.valnetia.mobilewidget.model.request.CardValidation
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.ui.core.CardNumberTextWatcher
import com.valnetia.mobilewidget.ui.core.ExpiryDateFormatter
import com.valnetia.mobilewidget.ui.core.showTooltip
import com.valnetia.mobilewidget.ui.dialog.FeesBottomSheet
import com.valnetia.mobilewidget.ui.livechat.ValnetiaLiveChatActivity
import com.valnetia.mobilewidget.ui.menu.transactions.TransactionHistoryActivity
import com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressField
import com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressPickerContract
import com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressPickerParams
import com.valnetia.mobilewidget.ui.style.WidgetStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base for add-card screens. The lifecycle and binding hooks are final, so subclasses change only
 * the texts, the view model, the typed onViewReady overload, showCardValidation and
 * finishWithCard.
 */
@Suppress("TooManyFunctions")
abstract class AddCardActivity : BaseActivity<ViewBinding>(ScreenType.ADD_CARD, true) {

    /**
     * The two launchers share one contract so that each picker result reaches its own handler.
     * AndroidX requires registration before the activity is started, and property initializers run
     * during construction, which meets that rule.
     */
    private val countryLauncher = registerForActivityResult(BillingAddressPickerContract(), ::onCountrySelected)
    private val stateLauncher = registerForActivityResult(BillingAddressPickerContract(), ::onStateSelected)

    @Suppress("MagicNumber")
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateKeyboardOffset()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs AddCardBillingLambda on the IO dispatcher inside lifecycleScope, so the work is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { with(AddCardBillingLambda(this@AddCardActivity)) { invoke() } }
    }

    /**
     * Adding the listener here and removing it in onStop keeps it registered only while the
     * activity is started. This pairs each add with exactly one remove.
     */
    final override fun onStart() {
        super.onStart()
        (viewBinding as ActivityAddCardBinding).scrollView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    final override fun onStop() {
        super.onStop()
        (viewBinding as ActivityAddCardBinding).scrollView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Supplied by each subclass. Every handler below reads and writes screen state through this
     * instance.
     */
    abstract val viewModel: AddCardViewModel

    /**
     * Returns the abstract property by default and is open so a subclass can return a different
     * instance.
     */
    open fun viewModel(): AddCardViewModel = viewModel

    /**
     * This and the texts below are read once in onViewBound, so a later change to their values
     * does not update the views.
     */
    abstract val payButtonText: String

    abstract val titleText: String

    abstract val saveTitle: String

    abstract val saveDescription: String

    abstract val acknowledgeText: String

    final override fun createViewBinding(): ViewBinding {
        return ActivityAddCardBinding.inflate(layoutInflater)
    }

    /**
     * Sets every static label. The cast assumes the binding came from createViewBinding above.
     */
    final override fun onViewBound(binding: ViewBinding) {
        binding as ActivityAddCardBinding

        binding.title.text = titleText
        binding.cardholderInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_cardholder_title"))
        binding.cardNumberInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_number_title"))
        binding.expiryInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_expiry_date_title"))
        binding.cvcInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_cvc_title"))
        binding.addressDescription.text = localizationManager.value.getMessage("mobsdk.new_card_address_description")
        binding.addressInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_address_title"))
        binding.countryInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_country_title"))
        binding.stateInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_state_title"))
        binding.cityInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_city_title"))
        binding.zipInput.setInputTitle(localizationManager.value.getMessage("mobsdk.new_card_zip_title"))
        binding.saveTitle.text = saveTitle
        binding.saveDescription.text = saveDescription
        binding.payButton.setTitle(payButtonText)
        binding.acknowledgeText.text = acknowledgeText
        binding.footer.poweredBy.text = localizationManager.value.getMessage("mobsdk.widget_powered_by")
        binding.feesSection.totalFeesLabel.text = localizationManager.value.getMessage("mobsdk.widget_total_fees")
        // A missing invoice id is formatted as an empty string rather than skipped.
        binding.feesSection.invoiceText.text = localizationManager.value.getFormattedMessage(
            "mobsdk.widget_invoice_fmt",
            viewModel.addressDelegate.invoiceId.value ?: ""
        )
        binding.feesSection.memoTitle.text = localizationManager.value.getMessage("mobsdk.enter_wallet_memo_tag_title")
        binding.feesSection.liveChatButton.text = localizationManager.value.getMessage("mobsdk.widget_live_chat")
        binding.feesSection.transactionDetailsVia.text =
            localizationManager.value.getMessage("mobsdk.transaction_details_via")
        binding.feesSection.historyTitle.text = localizationManager.value.getMessage("mobsdk.transaction_history_title")

    }

    /**
     * Bridges the base-class callback to the typed overload below, which subclasses may override.
     */
    override fun onViewReady(binding: ViewBinding, savedInstanceState: Bundle?) {
        onViewReady(binding as ActivityAddCardBinding, savedInstanceState)
    }

    open fun onViewReady(binding: ActivityAddCardBinding, savedInstanceState: Bundle?) {
        // Lets binding expressions in the layout observe the view model's LiveData against this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.addCardViewModel = viewModel

        // Style30 hides the live chat button. Its click listener is still set below but cannot be
        // reached while the button is gone.
        if (widgetStyle == WidgetStyle.Style30) {
            binding.feesSection.liveChatButton.visibility = View.GONE
        }

        binding.closeButton.setOnClickListener(::closeScreen)
        binding.root.setOnClickListener(::hideSoftInput)
        binding.dismissOverlay.setOnClickListener(::hideSoftInputOnClick)
        binding.feesSection.feeInfoButton.setOnClickListener(::showFeeDescription)
        binding.feesSection.copyButton.setOnClickListener { copyInvoice(binding, it) }
        binding.feesSection.liveChatButton.setOnClickListener(::openLiveChat)
        val ic_valnetia_dropdown = R.drawable.ic_valnetia_dropdown
        // Country and state show a dropdown end icon with no click handler of its own. Taps are
        // handled by countrySelector and stateSelector instead.
        binding.countryInput.inputLayout.setEndIconVisible(true)
        binding.countryInput.inputLayout.setEndIconDrawable(ic_valnetia_dropdown)
        binding.countryInput.inputLayout.setEndIconOnClickListener(null)
        binding.stateInput.inputLayout.setEndIconVisible(true)
        binding.stateInput.inputLayout.setEndIconDrawable(ic_valnetia_dropdown)
        binding.stateInput.inputLayout.setEndIconOnClickListener(null)
        binding.payButton.setOnClickListener(::onSubmitClicked)

        binding.cardNumberInput.inputEditText.addTextChangedListener(CardNumberTextWatcher())
        binding.expiryInput.inputEditText.addTextChangedListener(ExpiryDateFormatter())

        // Country and state cannot be typed into, so their values come only from the picker
        // results.
        binding.countryInput.setInputEnabled(false)
        binding.stateInput.setInputEnabled(false)
        // Prefills the inputs from values the view model already holds. requireValue is used for
        // each one, so these LiveData are expected to have values at this point.
        binding.cardholderInput.setInputText(viewModel.cardHolderName.requireValue())
        binding.cardNumberInput.setInputText(viewModel.cardNumber.requireValue())
        binding.expiryInput.setInputText(viewModel.expiryDate.requireValue())
        binding.cvcInput.setInputText(viewModel.cvv.requireValue())
        binding.addressInput.setInputText(viewModel.billingStreet.requireValue())
        binding.cityInput.setInputText(viewModel.billingCity.requireValue())
        binding.zipInput.setInputText(viewModel.billingPostalCode.requireValue())
        binding.feesSection.zeroHashFeeText.text = localizationManager.value.getMessage("mobsdk.zero_hash_disclaimer_fee")
        binding.feesSection.zeroHashOrdersText.text = localizationManager.value.getMessage("mobsdk.zero_hash_disclaimer_orders")
        // The text listeners are attached only after the prefill above. Each listener posts
        // asynchronously, so if several edits arrive before the main thread runs, observers
        // receive only the last value.
        binding.cardholderInput.setOnTextChangedListener(::onCardholderChanged)
        binding.cardNumberInput.setOnTextChangedListener(::onCardNumberChanged)
        binding.expiryInput.setOnTextChangedListener(::onExpiryChanged)
        binding.cvcInput.setOnTextChangedListener(::onCvcChanged)
        binding.addressInput.setOnTextChangedListener(::onAddressChanged)
        binding.cityInput.setOnTextChangedListener(::onCityChanged)
        binding.zipInput.setOnTextChangedListener(::onZipChanged)
        binding.countrySelector.setOnClickListener(::onCountryClicked)
        binding.stateSelector.setOnClickListener(::onStateClicked)
        binding.feesSection.historyTitle.setOnClickListener(::openTransactionHistory)
        // Each collector runs in its own coroutine tied to the activity lifecycle. They react to
        // view model state independently and in no fixed order relative to one another.
        launchInActivityLifecycle {
            PaymentStatusObserver(binding, this@AddCardActivity)()
        }
        launchInActivityLifecycle {
            // The footer only learns whether a trace id exists; an empty id maps to false.
            bindFooter(
                viewModel.addressDelegate.traceId.asFlow().map { it.isNotEmpty() },
                binding.footer,
                this@AddCardActivity
            )
        }
        launchInActivityLifecycle(
            CollectUiStateLambda(this)
        )

        launchInActivityLifecycle(
            CollectScrollLambda(binding, this)
        )

        launchInActivityLifecycle(
            CollectLiveStateLambda(this)
        )

        launchInActivityLifecycle(
            LaunchCountryCollectLambda(binding, this)
        )

        launchInActivityLifecycle {
            BillingLabelObserverLambda(this@AddCardActivity, binding)(this)
        }

        launchInActivityLifecycle {
            ObserveButtonStateLambda(this@AddCardActivity, binding)(this)
        }

        launchInActivityLifecycle {
            ObserveErrorsLambda(this@AddCardActivity)()
        }

        launchInActivityLifecycle {
            AddCardSubmitStateObserver(binding, this@AddCardActivity)()
        }

        launchInActivityLifecycle {
            CurrencyStateObserver(binding, this@AddCardActivity)()
        }
    }

    /**
     * Hands the picker the current country code, or null when none is selected. No parent code is
     * passed.
     */
    private fun onCountryClicked(view: View) {
        @Suppress("UNUSED_VARIABLE")
        val field = BillingAddressField.COUNTRY
        countryLauncher.launch(
            BillingAddressPickerParams(field, viewModel.selectedCountry.value?.code, null)
        )
    }

    /**
     * The state picker receives both the current state code and the selected country code, and
     * either one may be null.
     */
    private fun onStateClicked(view: View) {
        @Suppress("UNUSED_VARIABLE")
        val field = BillingAddressField.STATE
        stateLauncher.launch(
            BillingAddressPickerParams(
                field,
                viewModel.billingAddressState.value?.code,
                viewModel.selectedCountry.value?.code
            )
        )
    }

    /**
     * Each text handler forwards the raw field text to its matching view model LiveData without
     * validating it here.
     */
    private fun onCardholderChanged(value: String) {
        viewModel.cardHolderName.postValue(value)
    }

    private fun onCardNumberChanged(value: String) {
        viewModel.cardNumber.postValue(value)
    }

    private fun onExpiryChanged(value: String) {
        viewModel.expiryDate.postValue(value)
    }

    private fun onCvcChanged(value: String) {
        viewModel.cvv.postValue(value)
    }

    private fun onAddressChanged(value: String) {
        viewModel.billingStreet.postValue(value)
    }

    private fun onCityChanged(value: String) {
        viewModel.billingCity.postValue(value)
    }

    private fun onZipChanged(value: String) {
        viewModel.billingPostalCode.postValue(value)
    }

    /**
     * Only a BillingAddressCountry is accepted. A null result or any other CountryInfo leaves the
     * selection unchanged.
     */
    private fun onCountrySelected(value: CountryInfo?) {
        (value as? BillingAddressCountry)?.let { viewModel.selectedCountry.postValue(it) }
    }

    /**
     * Same rule as for country: only a BillingAddressState updates the selection, and anything
     * else is ignored.
     */
    private fun onStateSelected(value: CountryInfo?) {
        (value as? BillingAddressState)?.let { viewModel.billingAddressState.postValue(it) }
    }

    private fun closeScreen(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun hideSoftInput(view: View) {
        view.hideKeyboard()
    }

    private fun hideSoftInputOnClick(view: View) = hideSoftInput(view)

    /**
     * Submitting only posts a Unit event to billingAddressEvents. Nothing is validated or sent in
     * the activity itself.
     */
    private fun onSubmitClicked() {
        viewModel.billingAddressEvents.postValue(Unit)
    }

    /**
     * Does nothing when no invoice id exists. Otherwise it copies the id and shows a tooltip tied
     * to lifecycleScope, anchored on the fees section.
     */
    private fun copyInvoice(binding: ActivityAddCardBinding, @Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.addressDelegate.invoiceId.value?.let {
            copyToClipboard(it)
            binding.copyAnchor.showTooltip(
                binding.feesSection.tooltipAnchor,
                localizationManager.value.getMessage("mobsdk.widget_copy_notif"),
                lifecycleScope
            )
        }
    }

    private fun openLiveChat(@Suppress("UNUSED_PARAMETER") view: View) {
        // Live chat opens only when the widget has a keys config with a zendeskKey. Otherwise the
        // tap is ignored without feedback.
        WidgetAccess.requireWidget().keysConfig()?.zendeskKey?.let {
            startActivity(Intent(this, ValnetiaLiveChatActivity::class.java).apply {
                putExtra("extra.chat_key", it)
            })
        }
    }

    private fun openTransactionHistory(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(this, TransactionHistoryActivity::class.java))
    }

    private fun showFeeDescription(@Suppress("UNUSED_PARAMETER") view: View) {
        // Without a detected card brand there is nothing to match, so the tap is ignored.
        val cardBrand = viewModel.cardBrandFlow.value ?: return
        val quote = viewModel.addressDelegate.quote.value

        // This looks for a method in the quote matching the card brand. firstOrNull yields null
        // when none matches, so the null check below covers that as well as a missing quote or
        // method list.
        val paymentMethod = quote
            ?.paymentMethods
            ?.firstOrNull { it.paymentMethod == cardBrand.paymentMethod }

        if (paymentMethod != null) {
            // Fees in crypto are preferred, and the plain fees are used only when feesInCrypto is
            // null.
            val fees = paymentMethod.feesInCrypto ?: paymentMethod.fees
            val dialog = FeesBottomSheet()
            dialog.arguments = bundleOf("arg.fees" to fees)

            // Checking the tag first prevents a quick double tap from stacking two sheets.
            if (supportFragmentManager.findFragmentByTag("tag.fees_description_dialog_fragment") == null) {
                dialog.show(supportFragmentManager, "tag.fees_description_dialog_fragment")
            }
        }
    }

    /**
     * Routes errors three ways. Local card validation marks every field, server validation marks
     * the fields it names, and any other error becomes a long toast with a localized message.
     */
    fun handleError(e: Throwable) {
        if (e is CardValidationError) {
            showCardValidation(e.validation)
            return
        } else if (e is ApiException.Server.Validation) {
            (viewBinding as ActivityAddCardBinding?)?.let { binding ->
                listOf(
                    binding.expiryInput,
                    binding.cardNumberInput,
                    binding.cardholderInput,
                    binding.addressInput,
                    binding.zipInput
                ).forEach {
                    // Earlier server messages on these five fields are cleared before the new
                    // errors are applied.
                    it.showError("", false)
                }
                // Paths are matched by lowercase substring, and the first rule that matches wins.
                // For example, "card.cardNumber" becomes "card.cardnumber", contains "cardnumber"
                // and marks cardNumberInput. Paths for country, state, city or CVC match no rule,
                // so their messages are dropped.
                e.errors.forEach { error ->
                    val path = error.propertyPath.lowercase()
                    when {
                        path.contains("expirationDate".lowercase()) -> binding.expiryInput
                        path.contains("cardNumber".lowercase()) -> binding.cardNumberInput
                        path.contains("cardholderName".lowercase()) -> binding.cardholderInput
                        path.contains("billingAddress.address".lowercase()) -> binding.addressInput
                        path.contains("billingAddress.zip".lowercase()) -> binding.zipInput
                        else -> null
                    }?.showError(error.message, true)
                }
            }
            return
        }

        Toast.makeText(
            this,
            ErrorMessages.getErrorMessage(localizationManager.value, e),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Each field gets an empty message and a false flag when valid, or its localized message and a
     * true flag when not, so every call also clears earlier errors on those fields. The CVC field
     * is not handled here.
     */
    open fun showCardValidation(validation: CardValidation) {
        with(viewBinding as ActivityAddCardBinding) {
            cardholderInput.showError(
                if (validation.holderValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_name"),
                !validation.holderValid
            )
            cardNumberInput.showError(
                if (validation.numberValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_number"),
                !validation.numberValid
            )
            expiryInput.showError(
                if (validation.dateValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_expiry"),
                !validation.dateValid
            )
            countryInput.showError(
                if (validation.countryValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_country"),
                !validation.countryValid
            )
            stateInput.showError(
                if (validation.stateValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_state"),
                !validation.stateValid
            )
            addressInput.showError(
                if (validation.addressValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_address"),
                !validation.addressValid
            )
            cityInput.showError(
                if (validation.cityValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_city"),
                !validation.cityValid
            )
            zipInput.showError(
                if (validation.zipValid) "" else localizationManager.value.getMessage("mobsdk.new_card_invalid_zip"),
                !validation.zipValid
            )
        }
    }

    /**
     * Returns the card id together with the current cardNumber value under result.card_id and
     * result.card_number, marks the result RESULT_OK, then finishes.
     */
    open fun finishWithCard(card: CardId) {
        val intent = Intent()
        intent.putExtra("result.card_id", card)
        intent.putExtra("result.card_number", viewModel.cardNumber.requireValue())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * These are reused by updateKeyboardOffset on every layout pass instead of allocating a new
     * Rect and array each time.
     */
    var keyboardOffset = 0
    val windowVisibleRect = Rect()
    val locationInWindow = IntArray(2)

    /**
     * Computes how far the pay button's bottom lies below the bottom of the visible window frame.
     * Nothing happens when the binding is null.
     */
    private fun updateKeyboardOffset() {
        (viewBinding as ActivityAddCardBinding?)?.let { binding ->
            binding.scrollView.getWindowVisibleDisplayFrame(windowVisibleRect)
            binding.payButton.getLocationInWindow(locationInWindow)
            val screenHeight = binding.scrollView.rootView.height
            // Treats everything below the visible frame as keyboard, so with a screen height of
            // 2000 and a frame bottom of 1200 this is 800. visibleBottom then works out to
            // windowVisibleRect.bottom.
            val keyboardHeight = screenHeight - windowVisibleRect.bottom
            val visibleBottom = screenHeight - keyboardHeight

            // With a button top of 1500 and a height of 100, this gives 1500 - (1200 - 100) = 400,
            // so the button's bottom sits 400 px below the visible area. Zero or a negative value
            // means the button is fully visible.
            keyboardOffset = (locationInWindow[1] - (visibleBottom - binding.payButton.height))
        }
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
