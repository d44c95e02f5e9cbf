/*
 * Runs the widget's multi-step payment flow inside one activity. navigateToStep first records a
 * step as the widget's current step. It then either shows the matching fragment in the shared
 * container or starts an activity for a result. Results from those activities come back through
 * the registered launchers, which finish the host, start the loading activity to resolve the next
 * step, or show the cancel result. setupViews wires the header, amount panel and footer, shows the
 * step from the launching intent on a fresh creation, and starts one set of observers; onStart
 * starts a second set. Most observing is delegated to collector and lambda objects that receive
 * this host or its binding.
 */
package com.valnetia.mobilewidget.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valnetia.mobilewidget.CloseWidgetListener
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.copyToClipboard
import com.valnetia.mobilewidget.core.base.BaseActivity
import androidx.fragment.app.Fragment as BaseFragment
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.bindFooter
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.ActivityMainBinding
import com.valnetia.mobilewidget.databinding.OnboardingCoolOffDialogBinding
import com.valnetia.mobilewidget.model.local.BridgerPayPayment
import com.valnetia.mobilewidget.model.local.CancelledState
import com.valnetia.mobilewidget.model.local.CardForm
import com.valnetia.mobilewidget.model.local.CardPaymentProcessing
import com.valnetia.mobilewidget.model.local.AddressWrapper
import com.valnetia.mobilewidget.model.local.GpayProcessing
import com.valnetia.mobilewidget.model.local.MakePayment
import com.valnetia.mobilewidget.model.local.ManualPayment
import com.valnetia.mobilewidget.model.local.ManualPaymentWaiting
import com.valnetia.mobilewidget.model.local.NavigationStateHistory
import com.valnetia.mobilewidget.model.local.NonCardSellPayoutDetails
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.model.local.PaymentMethods
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.model.local.PaymentError
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.local.PaymentSuccess
import com.valnetia.mobilewidget.model.local.ProcessingState
import com.valnetia.mobilewidget.model.local.QuestionnaireCoolOff
import com.valnetia.mobilewidget.model.local.QuoteCreation
import com.valnetia.mobilewidget.model.local.SumSubVerification
import com.valnetia.mobilewidget.model.local.TransactionCheck
import com.valnetia.mobilewidget.model.local.TransactionDetails
import com.valnetia.mobilewidget.model.local.TrustlyDestinationA
import com.valnetia.mobilewidget.model.local.TrustlyBankSession
import com.valnetia.mobilewidget.model.local.WalletInput
import com.valnetia.mobilewidget.model.local.ZeroHashAgreement
import com.valnetia.mobilewidget.model.response.PaymentMethodAmount
import com.valnetia.mobilewidget.model.response.QuoteFees
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.ui.check.CheckHost
import com.valnetia.mobilewidget.ui.check.TransactionOnHoldFragment as QuestionnaireCoolOffFragment
import com.valnetia.mobilewidget.ui.check.TransactionCheckActivity
import com.valnetia.mobilewidget.ui.check.WebSumSubActivity
import com.valnetia.mobilewidget.ui.core.TooltipUtils
import com.valnetia.mobilewidget.ui.dialog.FeesBottomSheet
import com.valnetia.mobilewidget.ui.dialog.PriceBottomSheet
import com.valnetia.mobilewidget.ui.emailcode.EmailCodeFragment
import com.valnetia.mobilewidget.ui.emailcode.EmailCodeListener
import com.valnetia.mobilewidget.ui.emailinput.EmailInputFragment
import com.valnetia.mobilewidget.ui.emailinput.EmailInputListener
import com.valnetia.mobilewidget.ui.frictionless.TransactionDetailsFragment
import com.valnetia.mobilewidget.ui.livechat.ValnetiaLiveChatActivity
import com.valnetia.mobilewidget.ui.loading.ValnetiaLoadingActivity
import com.valnetia.mobilewidget.ui.menu.ValnetiaMenuActivity
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardActivityResult
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardResultContract
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutFragment as NonCardPayoutDetailsFragment
import com.valnetia.mobilewidget.ui.payments.bridgerpay.BridgerPayPaymentActivity
import com.valnetia.mobilewidget.ui.payments.card_method.AltCardMethodFragment
import com.valnetia.mobilewidget.ui.payments.card_method.CardMethodFragment
import com.valnetia.mobilewidget.ui.payments.card_method.Navigator
import com.valnetia.mobilewidget.ui.payments.makepayment.MakePaymentFragment
import com.valnetia.mobilewidget.ui.payments.makepayment.MakePaymentListener
import com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentFragment
import com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentProcessingFragment as ManualPaymentWaitingFragment
import com.valnetia.mobilewidget.ui.payments.methods.PaymentMethodMarker
import com.valnetia.mobilewidget.ui.payments.methods.PaymentMethodsFragment
import com.valnetia.mobilewidget.ui.payments.processing.PaymentProcessingFragment
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingFragment as PaymentResultFragment
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingHost
import com.valnetia.mobilewidget.model.local.ProcessingStatus
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingStep
import com.valnetia.mobilewidget.ui.quote.BuyQuoteFragment
import com.valnetia.mobilewidget.ui.quote.QuoteCallback
import com.valnetia.mobilewidget.ui.quote.QuoteEffect
import com.valnetia.mobilewidget.ui.quote.QuoteFragment as SellQuoteFragment
import com.valnetia.mobilewidget.ui.style.WidgetStyle
import com.valnetia.mobilewidget.ui.trustly.SelectYourBankFragment
import com.valnetia.mobilewidget.ui.trustly.TrustlyFragment as TrustlyBankSessionFragment
import com.valnetia.mobilewidget.ui.wallet.WalletFragment as WalletInputFragment
import com.valnetia.mobilewidget.ui.zerohash.ZeroHashFragment as ZeroHashConfirmationFragment
import com.valnetia.mobilewidget.ui.zerohash.ZeroHashListener
import kotlinx.coroutines.launch

/**
 * Abstract host that passes ScreenType.MAIN and true to BaseActivity and implements the listener
 * and callback interfaces of the screens and helpers it hosts, so they can call back into this
 * activity. Concrete hosts supply onResponseUpdated and onAddCardResult.
 */
abstract class WidgetHostActivity :
        BaseActivity<ViewBinding>(
                ScreenType.MAIN,
                true
        ),
        QuoteEffect, EmailInputListener, EmailCodeListener, Navigator, ProcessingHost,
        WidgetEventSink, WidgetCallbacks, QuoteCallback, PaymentMethodMarker,
        ZeroHashListener, MarketClickInterceptor, CheckHost, CloseWidgetListener, MakePaymentListener {
    /**
     * The base class hands over a generic ViewBinding; the cast narrows it to the
     * ActivityMainBinding that createViewBinding inflates, and throws ClassCastException for any
     * other binding. Only texts that do not depend on the flow are set here, all taken from
     * localizationManager.
     */
    final override fun onViewBound(binding: ViewBinding) {
        binding as ActivityMainBinding
        binding.includedPromoInput.footerTitle.text = localizationManager.value.getMessage("mobsdk.widget_powered_by")
        binding.includedAmountTo.totalFeesTextView.text = localizationManager.value.getMessage("mobsdk.widget_total_fees")

        // The invoice id is read once, at bind time, and a null id is formatted as an empty
        // string.
        val invoiceId = viewModel.invoiceId.value.orEmpty()
        binding.includedAmountTo.invoiceIdTextView.text =
                localizationManager.value.getFormattedMessage("mobsdk.widget_invoice_fmt", invoiceId)
        binding.includedAmountTo.liveChatTextView.text =
                localizationManager.value.getMessage("mobsdk.widget_live_chat")
        binding.includedAmountTo.historyButton.text =
                localizationManager.value.getMessage("mobsdk.transaction_history_title")
        binding.includedAmountTo.memoTagTitleTextView.text =
                localizationManager.value.getMessage("mobsdk.enter_wallet_memo_tag_title")
        binding.includedAmountTo.viaTextView.text =
                localizationManager.value.getMessage("mobsdk.transaction_details_via")
        binding.includedAmountTo.binanceDisclaimerTextView.text =
                localizationManager.value.getMessage("mobsdk.transaction_completed_binance_disclaimer")
        binding.includedAmountTo.zeroHashFeeDisclaimerTextView.text =
                localizationManager.value.getMessage("mobsdk.zero_hash_disclaimer_fee")
        binding.includedAmountTo.zeroHashOrdersDisclaimerTextView.text =
                localizationManager.value.getMessage("mobsdk.zero_hash_disclaimer_orders")
        binding.includedInfoRow.contentText.text =
                localizationManager.value.getMessage("mobsdk.widget_price_will_update")
    }

    /**
     * Handles requests to close the widget by setting the should-close flag.
     */
    final override fun closeWidget()
    {
        // The activity is not finished here; the widget only raises the flag, so closing depends
        // on whatever observes widgetShouldClose.
        WidgetAccess.requireWidget().widgetShouldClose.value = true
    }

    /**
     * The viewModels() delegate is lazy: first access creates the model or takes it from this
     * activity's ViewModelStore, so it outlives configuration changes. onViewBound already reads
     * it.
     */
    internal val viewModel: MainBuyViewModel by viewModels()

    final override fun createViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Registered in a property initializer, before the activity starts, as the Activity Result API
     * requires. Both TransactionCheck and SumSubVerification steps launch through it, so both
     * results are handled by handleTransactionCheckResult.
     */
    private val transactionCheckLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleTransactionCheckResult(result)
    }

    /**
     * Used by navigateToStep for a BridgerPayPayment step; its result goes to onBridgerPayResult.
     */
    internal val bridgerPayLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onBridgerPayResult(result)
            }

    /**
     * Created in setupViews because the contract needs viewModel.isSell. Any launch before
     * setupViews runs throws UninitializedPropertyAccessException, and setupViews must run before
     * the activity reaches STARTED, or registerForActivityResult throws IllegalStateException.
     */
    lateinit var addCardLauncher: ActivityResultLauncher<Boolean>

    /**
     * Passes every add-card result straight to the concrete host's onAddCardResult.
     */
    private fun handleAddCardResult(result: AddCardActivityResult) {
        onAddCardResult(result)
    }

    private val enabled: Boolean = true
    /**
     * enabled is a constant true, so this host always reports that it intercepts back.
     */
    final override fun shouldInterceptBack(): Boolean = enabled

    /**
     * Called by the base class once the views are ready; savedInstanceState is null only on a
     * fresh creation, which setupViews relies on.
     */
    override fun onViewReady(binding: ViewBinding, savedInstanceState: Bundle?) {
        setupViews(binding as ActivityMainBinding, savedInstanceState)
    }

    /**
     * Returns without action when the result has no intent or no TRANSACTION_CHECK_RESULT extra,
     * as when the started activity finishes without setting data. EXITED finishes the host, PASSED
     * resolves the next step, and any other value is ignored.
     */
    private fun handleTransactionCheckResult(result: ActivityResult) {
        val data = result.data ?: return
        val checkResult = data.getStringExtra("TRANSACTION_CHECK_RESULT") ?: return
        if (checkResult == "TRANSACTION_CHECKS_EXITED") {
            finish()
            return
        }
        if (checkResult == "TRANSACTION_CHECKS_PASSED") {
            // resolveNextStep does not suspend; the launch only defers it to the lifecycle scope,
            // which drops it if the activity is destroyed first.
            lifecycleScope.launch { resolveNextStep() }
        }
    }

    /**
     * A missing intent or extra is ignored. BRIDGERPAY_CANCELLED navigates to CancelledState,
     * which shows the result screen with CANCEL status. BRIDGERPAY_COMPLETED starts the same
     * loading intent that resolveNextStep builds. Other values do nothing.
     */
    private fun onBridgerPayResult(result: ActivityResult) {
        val data = result.data ?: return
        val bridgerPayResult = data.getStringExtra("BRIDGERPAY_RESULT") ?: return
        if (bridgerPayResult == "BRIDGERPAY_CANCELLED") {
            navigateToStep(CancelledState, true)
            return
        }
        if (bridgerPayResult == "BRIDGERPAY_COMPLETED") {
            val loadingIntent = Intent(this, ValnetiaLoadingActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, if the loading activity already runs in the task, the
            // activities above it are finished and it receives the intent instead of a second
            // instance being created.
            loadingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            loadingIntent.putExtra("extra.resolve_step", true)
            startActivity(loadingIntent)
        }
    }

    /**
     * Concrete hosts may override this. An override that does not call it leaves addCardLauncher
     * uninitialized, registers no click listeners or observers, and shows no first step.
     */
    open fun setupViews(binding: ActivityMainBinding, savedInstanceState: Bundle?) {
        // Все активити-зависимое — здесь
        addCardLauncher =
                registerForActivityResult(AddCardResultContract(viewModel.isSell.value)) { result ->
                    handleAddCardResult(result)
                }

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // widgetStyle comes from the base class. A non-null logo value is converted with toInt()
        // and resolved as a drawable resource, and a null value gives a null drawable.
        val style = widgetStyle
        val titleText = style.getTitle()
        val logoDrawableRes = style.getLogo()
        val logoDrawable =
                logoDrawableRes?.let { ContextCompat.getDrawable(this@WidgetHostActivity, it.toInt()) }

        // Выбираем, какой вью показывать: либо текстовый заголовок + логотип, либо просто иконку
        if (titleText != null) {
            // Показываем заголовок и (при наличии) логотип
            binding.includedBottomSheet.titleView.visibility = View.VISIBLE
            // With a title, the logo view shows only when a drawable was resolved; e.g. title set
            // and logo null gives a visible title and a gone logo.
            binding.includedBottomSheet.logoView.visibility =
                    if (logoDrawable != null) View.VISIBLE else View.GONE
            binding.includedBottomSheet.iconView.visibility = View.GONE

            binding.includedBottomSheet.titleView.text = titleText
            binding.includedBottomSheet.logoView.setImageDrawable(logoDrawable)
        } else {
            // Заголовок отсутствует, показываем только иконку, скрываем логотип
            binding.includedBottomSheet.titleView.visibility = View.GONE
            binding.includedBottomSheet.logoView.visibility = View.GONE
            binding.includedBottomSheet.iconView.visibility = View.VISIBLE

            // Without a title, the icon view always becomes visible and gets the logo drawable,
            // which may be null and then leaves the icon empty.
            binding.includedBottomSheet.iconView.setImageDrawable(logoDrawable)
        }


        // Для стиля Style30 скрываем кнопку живого чата
        if (style == WidgetStyle.Style30) {
            // Only visibility changes; the text from onViewBound and the click listener set below
            // stay, but a gone view receives no clicks.
            binding.includedAmountTo.liveChatTextView.apply {
                visibility = View.GONE
            }
        }

        // The header back button takes the same route as onBackRequested, which runs handleBack in
        // the lifecycle scope.
        binding.includedBottomSheet.backButton.setOnClickListener {
            onBackRequested()
        }

        binding.includedBottomSheet.menuButton.setOnClickListener { openMenu(this, it) }

        // Taps on the empty background, here and on the bottom frame, only hide the soft keyboard.
        binding.root.setOnClickListener {
            it.hideKeyboard()
        }

        binding.includedInfoRow.root.setOnClickListener { showQuoteTimerDescription(this, it) }

        binding.bottomFrameLayout.setOnClickListener {
            it.hideKeyboard()
        }

        // This back button of the amount panel opens the fees sheet; it does not navigate.
        binding.includedAmountTo.backButton.setOnClickListener { showFeesDialog(this, it) }
        binding.includedAmountTo.copyButton.setOnClickListener { copyInvoiceId(this, binding, it) }
        binding.includedAmountTo.liveChatTextView.setOnClickListener { openLiveChat(this, it) }

        // The history button sends a NavigationStateHistory event rather than navigating directly.
        binding.includedAmountTo.historyButton.setOnClickListener { submitCurrentStep(this, it) }

        // Only on a fresh creation: after recreation the FragmentManager restores the shown
        // fragments itself, and navigating again would add a second screen. requireNotNull throws
        // IllegalArgumentException when the launching intent has no step, and the cast throws
        // ClassCastException when the extra is a Parcelable but not a ParcelableState.
        if (savedInstanceState == null) {
            val stepFromIntent =
                    requireNotNull(intent.getParcelableExtra<Parcelable>("extra.widget_step"))
            navigateToStep(stepFromIntent as ParcelableState)
        }

        // Подпишемся на бэкстек, чтобы менять видимость кнопки
        val fm = supportFragmentManager
        // Visibility is recomputed only when the back stack changes; nothing here sets it for the
        // initial state.
        fm.addOnBackStackChangedListener { updateBackButton(binding, fm) }

        // These five observers are started once per setupViews call, unlike the ones started in
        // onStart.
        launchInActivityLifecycle { observeViewState() }
        launchInActivityLifecycle { observeBinding(binding) }
        launchInActivityLifecycle { observeNavigationBar(binding) }
        launchInActivityLifecycle { observeFooter(binding) }
        launchInActivityLifecycle { observeLoading(binding) }
        // The partners' notes under the quote show only for their own transactions.
        viewModel.zeroHashLive.observe(this) {
            binding.includedAmountTo.zeroHashFeeDisclaimerTextView.isVisible = it
            binding.includedAmountTo.zeroHashOrdersDisclaimerTextView.isVisible = it
        }
        // The disclaimer under the quote follows internalPayoutLive: true shows it, false hides
        // it.
        viewModel.internalPayoutLive.observe(this) { binding.includedAmountTo.binanceDisclaimerTextView.isVisible = it }

        // Launched in lifecycleScope directly rather than through launchInActivityLifecycle, so it
        // runs until the activity is destroyed.
        lifecycleScope.launch { observeSteps() }

        // quoteLive is turned into a flow so bindFooter can collect it into the footer views.
        val balancesFlow = viewModel.quoteLive.asFlow()
        val footer = binding.includedPromoInput
        launchInActivityLifecycle { bindFooter(balancesFlow, footer, this@WidgetHostActivity) }

        // перехват системной кнопки Back
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    // реализуется в конкретных host'ах
    abstract fun onResponseUpdated(transaction: Transaction)

    /**
     * Called for each result of addCardLauncher through handleAddCardResult.
     */
    abstract fun onAddCardResult(result: AddCardActivityResult)

    /**
     * Each call adds one more listener to the scroll container's ViewTreeObserver; nothing here
     * removes them.
     */
    fun addScrollListener(listener: ViewTreeObserver.OnScrollChangedListener) {
        (requireViewBinding() as ActivityMainBinding).scrollContainer.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    /**
     * Yes finishes the activity and then reports the close through onWidgetClosed; Cancel only
     * dismisses the dialog, because its listener is null.
     */
    fun showExitDialog() {
        MaterialAlertDialogBuilder(this)
                .setTitle(localizationManager.value.getMessage("mobsdk.widget_alert_are_you_sure_exit"))
                .setPositiveButton(localizationManager.value.getMessage("mobsdk.widget_general_yes")) { _, _ ->
                    finish()
                    WidgetAccess.requireWidget().onWidgetClosed()
                }
                .setNegativeButton(localizationManager.value.getMessage("mobsdk.widget_button_cancel"), null)
                .show()
    }

    /**
     * recreate only schedules a new instance. The lines after it run on this instance: they hide
     * the menu button and navigate to ProcessingState, which navigateToStep maps to the result
     * screen with USER_BLOCKED status.
     */
    fun resetWidget() {
        recreate()

        val bind = requireViewBinding() as ActivityMainBinding

        bind.includedBottomSheet.menuButton.visibility = View.GONE
        navigateToStep(ProcessingState)
    }

    /**
     * Fees from the created transaction take priority, with crypto fees preferred over plain fees.
     * E.g. a transaction with feesInCrypto null uses fees, and its network, service and total
     * amounts are wrapped in the fees' own currency, with null as the fourth QuoteFees value.
     * Without a transaction, the fees of the selected method's entry in the quote are used.
     */
    private fun showFeesDialog(activity: WidgetHostActivity, view: View) {
        val vm = activity.viewModel
        val transaction = vm.repositoryDelegate.transaction.value as Transaction?
        var fees: QuoteFees? = null
        if (transaction != null) {
            val transactionFees = transaction.feesInCrypto ?: transaction.fees
            val currency = transactionFees.currency
            fees = QuoteFees(
                    PaymentMethodAmount(transactionFees.networkFee, currency),
                    PaymentMethodAmount(transactionFees.serviceFee, currency),
                    PaymentMethodAmount(transactionFees.totalFee, currency),
                    null
            )
        } else {
            // No selected method or no quote leaves fees null, and nothing is shown.
            val selectedPaymentMethod = vm.selectedPaymentMethod.value
            if (selectedPaymentMethod != null) {
                val quote = vm.quote.value
                if (quote != null) {
                    // A selected method absent from the current quote's payment methods leaves
                    // fees null, so nothing is shown.
                    val method = quote.paymentMethods.firstOrNull { it.paymentMethod == selectedPaymentMethod.paymentMethod }
                    fees = method?.let { it.feesInCrypto ?: it.fees }
                }
            }
        }
        fees?.let {
            val fragment = FeesBottomSheet().apply { arguments = bundleOf("arg.fees" to it) }
            val fm = activity.supportFragmentManager
            // The tag check keeps repeated taps from stacking a second fees sheet while one is
            // still attached.
            if (fm.findFragmentByTag("tag.fees_description_dialog_fragment") == null) {
                fragment.show(fm, "tag.fees_description_dialog_fragment")
            }
        }
    }

    private fun copyInvoiceId(activity: WidgetHostActivity, binding: ActivityMainBinding, view: View) {
        // A null invoice id returns early, so nothing is copied and no tooltip shows. Otherwise
        // the tooltip is anchored at the copy icon inside the navigation include.
        val invoiceId = activity.viewModel.invoiceId.value ?: return
        activity.copyToClipboard(invoiceId)
        TooltipUtils.showTooltip(
                binding.includedNavigation,
                binding.includedAmountTo.copyIcon,
                activity.localizationManager.value.getMessage("mobsdk.widget_copy_notif"),
                activity.lifecycleScope
        )
    }

    /**
     * Автоматическое скрытие/показ кнопки Back:
     * показываем, если в бэкстеке есть экраны (т.е. есть куда "назад"),
     * иначе скрываем.
     */
    private fun updateBackButton(binding: ActivityMainBinding, fm: FragmentManager) {
        // backStackEntryCount counts back-stack entries, not attached fragments, so a screen shown
        // without addToBackStack does not make the button visible.
        binding.includedBottomSheet.backButton.visibility = if (fm.backStackEntryCount > 0) View.VISIBLE else View.GONE
    }

    private fun openLiveChat(activity: WidgetHostActivity, view: View) {
        // When keysConfig returns null, or has no chat key, the tap is ignored and the chat
        // activity is not started.
        val chatKey = WidgetAccess.requireWidget().keysConfig()?.zendeskKey ?: return
        activity.startActivity(Intent(activity, ValnetiaLiveChatActivity::class.java).apply {
            putExtra("extra.chat_key", chatKey)
        })
    }

    private fun showQuoteTimerDescription(activity: WidgetHostActivity, view: View) {
        val fragment = PriceBottomSheet()
        val fm = activity.supportFragmentManager
        // Same guard as the fees sheet: at most one price description sheet at a time.
        if (fm.findFragmentByTag("tag.quote_timer_description_dialog_fragment") == null) {
            fragment.show(fm, "tag.quote_timer_description_dialog_fragment")
        }
    }

    private fun openMenu(activity: WidgetHostActivity, view: View) {
        // The menu activity receives the widget's current step, and false for opening the
        // transaction history.
        val currentStep = WidgetAccess.requireWidget().currentStep.value

        val intent = Intent(activity, ValnetiaMenuActivity::class.java).apply {
            putExtra("arg.current_step", currentStep)
            putExtra("arg.should_open_tx_history", false)
        }
        activity.startActivity(intent)
    }

    private fun submitCurrentStep(activity: WidgetHostActivity, view: View) {
        val stateDelegate = activity.viewModel.eventBus
        // The current step travels with the event only when it is a PaymentResult; any other step
        // sends null.
        val action = NavigationStateHistory(WidgetAccess.requireWidget().currentStep.value as? PaymentResult)
        // Runs in the event bus's scope (the view model's), not the activity's.
        stateDelegate.scope.launch { stateDelegate.events.emit(action) }
    }

    private fun confirmInvestmentJourney(activity: WidgetHostActivity, dialog: AlertDialog?, view: View) {
        val vm = activity.viewModel
        // Launched in viewModelScope, so the call is not cancelled when the dialog closes or the
        // activity is recreated. The dialog is dismissed right away, without waiting for the
        // result.
        vm.viewModelScope.launch { vm.confirmInvestment() }
        dialog?.dismiss()
    }

    private fun declineInvestmentJourney(activity: WidgetHostActivity, dialog: AlertDialog?, view: View) {
        val vm = activity.viewModel
        // Same pattern as confirmInvestmentJourney, calling declineInvestment instead.
        vm.viewModelScope.launch { vm.declineInvestment() }
        dialog?.dismiss()
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do not close it; only the
     * yes and no buttons dismiss it. The button listeners capture the dialog variable by reference
     * and read it at click time, after show() has assigned it.
     */
    fun showInvestmentJourneyDialog() {
        var dialog: AlertDialog? = null

        val builder =
                MaterialAlertDialogBuilder(this)
                        .setCancelable(
                                false,
                        )
        val bind = OnboardingCoolOffDialogBinding.inflate(layoutInflater)

        bind.titleView.text =
                localizationManager.value.getMessage("mobsdk.investment_journey_title")

        bind.yesButton.text =
                localizationManager.value.getMessage("mobsdk.investment_journey_yes")

        bind.yesButton.setOnClickListener {
            confirmInvestmentJourney(this, dialog, it)
        }

        bind.noButton.text =
                localizationManager.value.getMessage("mobsdk.investment_journey_no")

        bind.noButton.setOnClickListener {
            declineInvestmentJourney(this, dialog, it)
        }

        dialog =
                builder
                        .setView(bind.root)
                        .show()
    }

    /**
     * Delivered when an existing instance of this activity receives a new intent. A step extra is
     * shown with default options. An intent without one leaves the screen unchanged, and any
     * exception thrown while reading it is caught and ignored.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let {
            try {
                val stepFromIntent: ParcelableState? =
                        intent.getParcelableExtra<ParcelableState>("extra.widget_step")
                stepFromIntent?.let {
                    navigateToStep(stepFromIntent)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * These observers are launched on the first onStart and each starts again on every later start.
     * The observers in setupViews are launched once per creation.
     */
    final override fun onStart() {
        super.onStart()
        // isFirstStart comes from the base class; every later start returns here without launching
        // anything.
        if (!isFirstStart) return

        launchInActivityLifecycle { observeCurrentStep() }
        launchInActivityLifecycle { observeBalance() }
        launchInActivityLifecycle { observeUpdates() }
        launchInActivityLifecycle { observeNavigation() }
        launchInActivityLifecycle { observeFlags() }
        launchInActivityLifecycle { observeStates() }
        launchInActivityLifecycle { observeErrors() }
    }

    /** A created payment moves on to its processing screen. */
    override fun onTransactionCreated(step: PaymentProcessing) {
        navigateToStep(step)
    }

    final override fun onBackRequested() {
        // handleBack suspends, so it runs in the lifecycle scope and is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch { handleBack() }
    }

    // Observers of the host screen; each hands one flow to the collector that applies it.

    private suspend fun observeViewState() = ObserveBuyLambda(this).invoke(lifecycleScope)

    private suspend fun observeBinding(binding: ActivityMainBinding) = CollectCurrentStepLambda(binding).invoke()

    private suspend fun observeNavigationBar(binding: ActivityMainBinding) {
        // Collects the widget's banned-state flow into a BannedStateCollector bound to this host;
        // the binding parameter is not read.
        WidgetAccess.requireWidget().isUserBanned().collect(BannedStateCollector(this))
    }

    private suspend fun observeFooter(binding: ActivityMainBinding) =
            viewModel.repositoryDelegate.hint.asFlow().collect(FieldVisibilityCollector(binding))

    private suspend fun observeLoading(binding: ActivityMainBinding) = ObserveDelegateLambda(this).invoke(lifecycleScope)

    /**
     * Started from setupViews in lifecycleScope, not from onStart.
     */
    private suspend fun observeSteps() = ScreenObserverLambda(this).invoke(lifecycleScope)

    private suspend fun observeCurrentStep() = CollectStateLambda(this).invoke(lifecycleScope)

    private suspend fun observeBalance() = ActivityBalanceCollector(this).collect()

    private suspend fun observeUpdates() = ActivityUpdatesCollector(this).collect()

    private suspend fun observeNavigation() = ActivityStateCollector(this).collect()

    private suspend fun observeFlags() {
        // The binding is fetched and cast once, when the collector is built, and each
        // stayInAppFlow value goes to WarningDialogCollector.
        viewModel.stayInAppFlow.collect(WarningDialogCollector(requireViewBinding() as ActivityMainBinding, this))
    }

    private suspend fun observeStates() = CollectNavigationStateLambda(this).invoke()

    private suspend fun observeErrors() =
            viewModel.repositoryDelegate.flagged.asFlow().collect(VisibilityCollector(requireViewBinding() as ActivityMainBinding))

    private suspend fun handleBack() = BackPressLambda(this).invoke(lifecycleScope)

    /**
     * Shows [fragment] once the host is resumed; [clearBackStack] first drops every earlier
     * screen.
     */
    private suspend fun showFragment(
            fragment: BaseFragment,
            tag: String,
            addToBackStack: Boolean,
            clearBackStack: Boolean,
            animate: Boolean
    ) {
        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every entry. It is
        // asynchronous: the pop is queued, not run at once.
        if (clearBackStack) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Animation and back-stack choices are passed on unchanged; the replacement waits until
        // the host is resumed.
        ReplaceFragmentWhenResumed(this, fragment, tag, animate, addToBackStack, false).run()
    }

    /**
     * After the transaction checks pass, the loading screen works out the next step of the flow,
     * as it does after a BridgerPay payment.
     */
    private fun resolveNextStep() {
        // The host itself is not finished. The loading activity receives extra.resolve_step set to
        // true, as in onBridgerPayResult.
        val loadingIntent = Intent(this, ValnetiaLoadingActivity::class.java)
        loadingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        loadingIntent.putExtra("extra.resolve_step", true)
        startActivity(loadingIntent)
    }

    /**
     * The step becomes the widget's current step before any other work, even for steps that start
     * an activity or show no screen. Fragment steps are shown asynchronously, so a caller cannot
     * rely on the fragment being attached when this returns.
     */
    fun navigateToStep(
            step: ParcelableState,
            addToBackStack: Boolean = true,
            clearBackStack: Boolean = false,
            animate: Boolean = false
    ) {
        WidgetAccess.requireWidget().currentStep.value = step
        // Some tags are shared: the three processing steps use the processing tag, the success,
        // error and cancel steps use the result tag, and ProcessingState shows the result fragment
        // with USER_BLOCKED status under the same tag as MakePayment.
        val pair: Pair<BaseFragment, String> = when (step) {
            is ProcessingStatus -> EmailInputFragment().apply {
                // step.state is passed on as the action to take after email verification.
                arguments = bundleOf("arg.after_verification_action" to step.state)
            } to "tag.email_input_fragment"
            is AddressWrapper -> EmailCodeFragment().apply {
                // The email code screen gets the address to verify and the follow-up action
                // carried by the step.
                arguments = bundleOf(
                        "arg.email" to step.address,
                        "arg.after_verification_action" to step.afterVerification
                )
            } to "tag.email_code_input_fragment"
            is PaymentMethods -> PaymentMethodsFragment() to "tag.payment_methods_fragment"
            is QuoteCreation -> {
                val quoteFragment: BaseFragment =
                        if (viewModel.isSell.value) SellQuoteFragment() else BuyQuoteFragment()
                quoteFragment.arguments = bundleOf(
                        "arg.request_id" to step.requestId,
                        "arg.payment_method" to step.paymentMethod
                )
                quoteFragment to "tag.quote_creation_fragment"
            }
            is WalletInput -> WalletInputFragment() to "tag.wallet_input_fragment"
            is CardForm -> {
                val isSell = viewModel.isSell.value
                val cardFragment: BaseFragment =
                        if (isSell) CardMethodFragment() else AltCardMethodFragment()
                cardFragment.arguments = bundleOf(
                        "arg.has_payment_error" to step.hasPaymentError,
                        "arg.status_error_key" to step.statusErrorKey,
                        "arg.arg_error_code_key" to step.errorCode
                )
                cardFragment to "tag.payment_method_fragment"
            }
            is BridgerPayPayment -> {
                // This step shows no fragment: the back stack is left unchanged, and the result
                // comes back through onBridgerPayResult.
                bridgerPayLauncher.launch(Intent(this, BridgerPayPaymentActivity::class.java))
                return
            }
            is PaymentProcessing -> PaymentProcessingFragment().apply {
                arguments = bundleOf("arg.invoice_id" to step.invoiceId)
            } to "tag.payment_processing_fragment"
            is GpayProcessing -> PaymentProcessingFragment().apply {
                // The three processing steps share one fragment class and differ only in the
                // argument they pass: invoice id, Google Pay card, or card id with CVV.
                arguments = bundleOf("arg.google_pay_card" to step.gpayCard)
            } to "tag.payment_processing_fragment"
            is CardPaymentProcessing -> PaymentProcessingFragment().apply {
                arguments = bundleOf("arg.card_id" to step.cardId, "arg.cvv" to step.cvv)
            } to "tag.payment_processing_fragment"
            is PaymentSuccess -> {
                val isSell = viewModel.isSell.value
                PaymentResultFragment().apply {
                    // Only the success result carries the explorer URL and the sell flag; the
                    // error and cancel results pass only a status.
                    arguments = bundleOf(
                            "arg.status" to ProcessingStep.SUCCESS,
                            "arg.explorer_url" to step.explorerUrl,
                            "arg.is_sell_flow" to isSell
                    )
                } to "tag.payment_processing_result_fragment"
            }
            is PaymentError -> PaymentResultFragment().apply {
                arguments = bundleOf("arg.status" to ProcessingStep.UNKNOWN_ERROR)
            } to "tag.payment_processing_result_fragment"
            is CancelledState -> PaymentResultFragment().apply {
                arguments = bundleOf("arg.status" to ProcessingStep.CANCEL)
            } to "tag.payment_processing_result_fragment"
            is ZeroHashAgreement -> {
                // The payment-processing flag is passed only when true; otherwise the fragment is
                // created with no arguments at all.
                val zeroHashFragment = if (step.isPaymentProcessing) {
                    ZeroHashConfirmationFragment().apply {
                        arguments = bundleOf("ARG_PAYMENT_PROCESSING" to true)
                    }
                } else {
                    ZeroHashConfirmationFragment()
                }
                zeroHashFragment to "tag.zerohash_confirmation_fragment"
            }
            is TransactionCheck -> {
                // The check and SumSub steps share one launcher, so both activities report through
                // the TRANSACTION_CHECK_RESULT extra that handleTransactionCheckResult reads.
                transactionCheckLauncher.launch(Intent(this, TransactionCheckActivity::class.java))
                return
            }
            is SumSubVerification -> {
                transactionCheckLauncher.launch(Intent(this, WebSumSubActivity::class.java))
                return
            }
            is QuestionnaireCoolOff -> QuestionnaireCoolOffFragment() to "tag.questionnaire_cool_off_fragment"
            is ProcessingState -> PaymentResultFragment().apply {
                arguments = bundleOf("arg.status" to ProcessingStep.USER_BLOCKED)
            } to "tag.make_payment_fragment"
            is MakePayment -> MakePaymentFragment() to "tag.make_payment_fragment"
            is NonCardSellPayoutDetails -> NonCardPayoutDetailsFragment() to "tag.non_card_payout_details_fragment"
            is TrustlyDestinationA -> SelectYourBankFragment() to "tag.select_your_bank_fragment"
            is TrustlyBankSession -> TrustlyBankSessionFragment() to "tag.trustly_bank_session_fragment"
            is TransactionDetails -> TransactionDetailsFragment().apply {
                // The card number goes under the key "tag.arg_card_number", as the fragment reads
                // it.
                arguments = bundleOf("tag.arg_card_number" to step.cardNumber)
            } to "tag.transaction_details_fragment"
            is ManualPayment -> ManualPaymentFragment() to "tag.manual_payment_fragment"
            is ManualPaymentWaiting -> ManualPaymentWaitingFragment() to "tag.manual_payment_waiting_fragment"
            // A step no screen shows (e.g. the initial Destination) only becomes the current step.
            else -> return
        }
        val (fragment, tag) = pair
        // showFragment suspends until the host is resumed, so it runs in lifecycleScope; if the
        // activity is destroyed first, the screen is never shown, but the current step stays
        // updated.
        lifecycleScope.launch { showFragment(fragment, tag, addToBackStack, clearBackStack, animate) }
    }
}
