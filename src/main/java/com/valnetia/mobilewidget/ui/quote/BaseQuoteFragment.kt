/*
 * Base fragment for the quote entry screen, with subclasses supplying the view model and deciding
 * how amounts are shown and which input is the output field. Inflation wires both amount fields
 * with a numeric filter and text watchers, and they call back into the subclass hooks. Once the
 * binding is ready, view-lifecycle collectors turn view model flows into error labels, tints, the
 * fees chip, dialogs and navigation. A global layout listener measures the keyboard, resizes the
 * spacer and pushes scroll state to the view model. The listeners added at inflation are removed
 * in onBindingDestroyed, and onCreate needs the request id and payment method arguments.
 */
package com.valnetia.mobilewidget.ui.quote

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.asFlow
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.databinding.ActivityMainBinding
import com.valnetia.mobilewidget.databinding.FooterBinding
import com.valnetia.mobilewidget.databinding.InputFieldBinding
import com.valnetia.mobilewidget.databinding.ValnetiaQuoteDetailsBinding
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import com.valnetia.mobilewidget.databinding.TextInputBinding
import com.valnetia.mobilewidget.model.local.ContinueAction
import com.valnetia.mobilewidget.model.request.QuoteDirection
import com.valnetia.mobilewidget.ui.WidgetCallbacks
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import com.valnetia.mobilewidget.ui.core.AutoSizeTextWatcher
import com.valnetia.mobilewidget.ui.dialog.FeesBottomSheet
import kotlinx.coroutines.launch

abstract class BaseQuoteFragment : BaseBindingFragment<QuoteCreationBinding>() {

    /**
     * Calls getViewModel() on every access and caches nothing here, so the subclass decides which
     * instance is used.
     */
    internal val viewModel: BaseQuoteViewModel
        get() = getViewModel()

    /**
     * Mirrors the latest quoteReady value, written by the collector in observeViewModel.
     */
    var initialized = false

    var focusPending = false
    /**
     * Created in inflateBinding and unregistered in onBindingDestroyed, so it stays null until a
     * binding has been inflated.
     */
    var focusListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var scrollSynced = false
    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Each lazy resolves parentFragment, or the activity when there is none, on first use and
     * throws ClassCastException if that object lacks the interface; it is resolved at most once
     * per fragment instance.
     */
    private val parentCallbacksLazy = lazy { resolveParentCallbacks() }
    private val hostListenerLazy = lazy { resolveParentListener() }
    private val hostFragmentLazy = lazy { resolveHostFragment() }

    /**
     * Null unless the activity is a WidgetHostActivity whose binding is ActivityMainBinding; its
     * height is subtracted as chipsHeight in the layout listener.
     */
    private val container by lazy {
        ((activity as? WidgetHostActivity)
            ?.viewBinding as? ActivityMainBinding)
            ?.loadingFrameLayout
    }

    /**
     * Reused on every layout callback instead of being allocated per pass.
     */
    private val visibleFrame = Rect()
    private val locationOnScreen = IntArray(2)

    /**
     * Its root height is subtracted as headerHeight when sizing the spacer; null gives 0.
     */
    private val detailsBinding: ValnetiaQuoteDetailsBinding? by lazy {
        ((activity as? WidgetHostActivity)
            ?.viewBinding as? ActivityMainBinding)
            ?.includedAmountTo
    }

    /**
     * Its root height is also subtracted from the keyboard height; null counts as 0.
     */
    private val secondaryBinding: androidx.viewbinding.ViewBinding? by lazy {
        ((activity as? WidgetHostActivity)
            ?.viewBinding as? ActivityMainBinding)
            ?.includedBottomSheet
    }

    /**
     * FROM and TO_EQUIVALENT share balanceText, and TO and FROM_EQUIVALENT share maxText, so two
     * directions can write to the same label. Each access needs the view binding to exist.
     */
    private val directionViews: Map<QuoteDirection, MaterialTextView>
        get() {
        val quoteBinding = requireBinding()
        return mapOf(
            QuoteDirection.FROM to quoteBinding.balanceText,
            QuoteDirection.TO to quoteBinding.maxText,
            QuoteDirection.FROM_EQUIVALENT to quoteBinding.maxText,
            QuoteDirection.TO_EQUIVALENT to quoteBinding.balanceText
        )
    }

    abstract fun getViewModel(): BaseQuoteViewModel

    /**
     * The returned field gets the "00.00" hint, the amount field's hint colour and a watcher that
     * moves the cursor to the start.
     */
    abstract fun createOutputBinding(binding: QuoteCreationBinding): InputFieldBinding

    /**
     * Called on every quoteField edit, once at inflation and on each paymentMethod emission, the
     * last two with the display name or an empty string.
     */
    abstract fun setQuoteAmount(binding: QuoteCreationBinding, amount: String)

    /**
     * Runs from bindView and again after every amountField edit.
     */
    abstract fun bindAmounts(binding: QuoteCreationBinding)

    private fun resolveParentCallbacks(): QuoteCallback {
        val parent: Any? = parentFragment ?: activity
        return parent as? QuoteCallback
            ?: throw ClassCastException("$parent must implement ${QuoteCallback::class}")
    }

    private fun resolveParentListener(): QuoteEffect {
        val parent: Any? = parentFragment ?: activity
        return parent as? QuoteEffect
            ?: throw ClassCastException("$parent must implement ${QuoteEffect::class}")
    }

    private fun resolveHostFragment(): WidgetCallbacks {
        val parent: Any? = parentFragment ?: activity
        return parent as? WidgetCallbacks
            ?: throw ClassCastException("$parent must implement ${WidgetCallbacks::class}")
    }

    /**
     * The map has four entries but only two distinct views, so each label is hidden and emptied
     * twice.
     */
    fun clearErrorLabels() {
        directionViews.values.forEach {
            it.apply {
                visibility = View.GONE
                text = String()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws without arguments, and requireNotNull throws
        // IllegalArgumentException if either key is missing.
        viewModel.requestId = requireNotNull(requireArguments().getString("arg.request_id"))
        val paymentMethod = requireNotNull(requireArguments().getString("arg.payment_method"))
        val repository = viewModel.paymentMethodRepository
        repository.selectedPaymentMethod.value = repository.findPaymentMethod(paymentMethod)
    }

    /**
     * Subclass amounts are bound first, then the fixed labels and button title come from
     * localization.
     */
    override fun bindView(binding: QuoteCreationBinding) {
        bindAmounts(binding)
        binding.warningText.text = localization.getMessage("mobsdk.amount_input_you_spend")
        binding.noticeText.text = localization.getMessage("mobsdk.amount_input_you_receive")
        binding.titleText.text = localization.getMessage("mobsdk.widget_total_fees")
        binding.submitButton.setTitle(localization.getMessage("mobsdk.widget_button_continue"))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): QuoteCreationBinding {

        return QuoteCreationBinding.inflate(inflater, container).apply {

            // Data binding expressions follow the view lifecycle rather than the fragment's, so
            // they stop with the view.
            lifecycleOwner = this@BaseQuoteFragment.viewLifecycleOwner
            viewModel = this@BaseQuoteFragment.viewModel

            quoteField.addTextChangedListener(AutoSizeTextWatcher(quoteField))

            amountField.addTextChangedListener(AutoSizeTextWatcher(amountField))

            // The output field watcher compares its text to this same "00.00" hint.
            amountField.hint = "00.00"
            quoteField.hint = "00.00"

            // Filter for entering only numbers
            amountField.filters = createInputFilters()
            // Every field gets its own filter array, and all four of them run filterAmount.
            quoteField.filters = createInputFilters()
            fromInput.input.filters = createInputFilters()
            toInput.input.filters = createInputFilters()

            // Each change to amountField rebuilds the displayed amounts through the subclass with
            // the whole binding.
            amountField.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(string: Editable?) {
                    bindAmounts(this@apply)
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }
            })

            quoteField.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(string: Editable?) {
                    setQuoteAmount(this@apply, string.toString())
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }
            })

            // Captured so the output field's hint colour matches the amount field's.
            val color = amountField.currentHintTextColor

            createOutputBinding(this).input.apply {
                hint = "00.00"
                setHintTextColor(color)
                addTextChangedListener(object : TextWatcher {

                    override fun afterTextChanged(string: Editable?) {
                        // When the text equals the hint "00.00", the cursor goes to position 0.
                        if (text.toString() == hint) {
                            setSelection(0)
                        }
                    }

                    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                    }
                })
            }

            // Does nothing until fees have loaded.
            chipsLayout.setOnClickListener {
                val fees = this@BaseQuoteFragment.viewModel.fees.value
                if (fees != null) {
                    val dialog = FeesBottomSheet()
                    dialog.arguments = bundleOf("arg.fees" to fees)
                    val fragmentManager = childFragmentManager
                    // The tag check keeps repeated taps from stacking a second fees sheet.
                    if (fragmentManager.findFragmentByTag("tag.fees_description_dialog_fragment") == null) {
                        dialog.show(fragmentManager, "tag.fees_description_dialog_fragment")
                    }
                }
            }

            // The send runs on the dispatcher's own scope, not on the view lifecycle.
            submitButton.setOnClickListener {
                val dispatcher = this@BaseQuoteFragment.viewModel.eventDispatcher
                dispatcher.scope.launch { dispatcher.send(ContinueAction) }
            }

            // Seeds the quote amount with the current payment method's display name, or empty when
            // there is none.
            setQuoteAmount(this, this@BaseQuoteFragment.viewModel.paymentMethod.value?.displayName.orEmpty())

            // Keeps the spacer below the submit button sized to the space left above the keyboard
            focusListener = ViewTreeObserver.OnGlobalLayoutListener {

                // Example: root height 2000 and visible bottom 1200 give keypadHeight 800, so
                // imeHeight is 800 and visibleScreenHeight 1200.
                divider.getWindowVisibleDisplayFrame(visibleFrame)

                submitButton.getLocationInWindow(locationOnScreen)

                val screenHeight = divider.rootView.height

                val keypadHeight = screenHeight - visibleFrame.bottom

                // Gaps of 50 px or less count as no keyboard.
                val imeHeight = if (keypadHeight > 50) keypadHeight else 0

                val visibleScreenHeight = screenHeight - imeHeight

                // 8 dp converted to pixels below the button's bottom edge; with density 2.75,
                // window y 1500, height 150 and no translation this gives 22 + 1500 + 150 = 1672.
                val bottomPoint = Resources.getSystem().displayMetrics.density * 8f +
                        locationOnScreen[1] +
                        submitButton.height -
                        submitButton.translationY

                val headerHeight = detailsBinding?.root?.height ?: 0

                val chipsHeight = this@BaseQuoteFragment.container?.height ?: 0

                // Example: imeHeight 800 minus header 200, chips 100 and sheet 50 leaves 450, plus
                // a 150 button height gives a spacer of 600.
                val usableSpaceHeight = imeHeight - (headerHeight + chipsHeight + (secondaryBinding?.root?.height ?: 0))

                val height = usableSpaceHeight + this@apply.submitButton.height

                // With no keyboard the sum goes negative (0 - 350 + 150 = -200), so it is clamped
                // to 0.
                val viewHeight = if (height >= 0) height else 0

                // Updating only on change matters because setting layout params requests another
                // layout, which would fire this listener again.
                if (divider.layoutParams.height != viewHeight) {
                    divider.updateLayoutParams { this.height = viewHeight }
                }

                // Pushed on every layout pass, and scrollPosition falls back to 0 when the host
                // binding isn't ActivityMainBinding; the cast throws ClassCastException if the
                // resolved parent isn't a WidgetHostActivity.
                this@BaseQuoteFragment.viewModel.pendingQuoteRequest.setScrollState(
                    ScrollState(
                        top = bottomPoint.toInt(),
                        screenHeight = screenHeight,
                        visibleScreenHeight = visibleScreenHeight,
                        imeHeight = imeHeight,
                        scrollPosition = ((hostListenerLazy.value as WidgetHostActivity).viewBinding as? ActivityMainBinding)?.scrollContainer?.scrollY ?: 0
                    )
                )
            }
            // Forwards the host scroll container's scrollY on every scroll change, or 0 without an
            // ActivityMainBinding.
            scrollListener = ViewTreeObserver.OnScrollChangedListener {
                this@BaseQuoteFragment.viewModel.retryCount.setScrollState(
                    ((hostListenerLazy.value as WidgetHostActivity).viewBinding as? ActivityMainBinding)?.scrollContainer?.scrollY ?: 0
                )
            }
            // The non-null assertion on scrollListener holds because it was assigned just above.
            submitButton.viewTreeObserver.addOnGlobalLayoutListener(focusListener)
            (hostListenerLazy.value as WidgetHostActivity).addScrollListener(scrollListener!!)

            // The view model tracks whether the amount field has focus.
            amountField.setOnFocusChangeListener { _, b -> this@BaseQuoteFragment.viewModel.inputFocused.value = b }
        }
    }

    override fun onBindingReady(binding: QuoteCreationBinding, savedInstanceState: Bundle?) {
        observeViewModel(binding)
    }

    /**
     * Undoes both registrations from inflateBinding; requireViewBinding throws if the host binding
     * is already gone.
     */
    override fun onBindingDestroyed(binding: QuoteCreationBinding) {
        binding.submitButton.viewTreeObserver.removeOnGlobalLayoutListener(focusListener)
        ((hostListenerLazy.value as WidgetHostActivity).requireViewBinding() as ActivityMainBinding).scrollContainer.viewTreeObserver
            .removeOnScrollChangedListener(scrollListener)
    }

    /**
     * Each collector runs in its own coroutine tied to the view lifecycle, so launch order doesn't
     * matter and all stop with the view.
     */
    fun observeViewModel(binding: QuoteCreationBinding) {
        launchInViewLifecycle {
            // The submit button stays disabled for as long as loading is true.
            viewModel.loadingState.collect { binding.submitButton.isEnabled = !it }
        }

        launchInViewLifecycle {
            viewModel.errors.collect { showError(it) }
        }

        launchInViewLifecycle {
            // FROM errors land in balanceText and TO errors in maxText; showFieldError clears both
            // first, so only the newest error is visible.
            viewModel.fromError.collect { showFieldError(directionViews.getValue(QuoteDirection.FROM), it) }
        }

        launchInViewLifecycle {
            viewModel.toError.collect { showFieldError(directionViews.getValue(QuoteDirection.TO), it) }
        }

        launchInViewLifecycle {
            viewModel.fromInputTint.collect { tintInput(requireBinding().fromInput, it) }
        }

        launchInViewLifecycle {
            viewModel.toInputTint.collect { tintInput(requireBinding().toInput, it) }
        }

        launchInViewLifecycle {
            viewModel.fees.collect {
                // The fees chip shows only when fees are present.
                requireBinding().chipsLayout.visibility = if (it != null) View.VISIBLE else View.GONE
            }
        }

        launchInViewLifecycle {
            // A change of direction, preview or fromAmount clears every error label.
            viewModel.direction.collect { clearErrorLabels() }
        }

        launchInViewLifecycle {
            viewModel.paymentMethod.collect { setQuoteAmount(requireBinding(), it?.displayName.orEmpty()) }
        }

        launchInViewLifecycle {
            viewModel.preview.collect { clearErrorLabels() }
        }

        launchInViewLifecycle {
            // Setting the text fires the quoteField watcher, which passes the value on to
            // setQuoteAmount.
            viewModel.quoteAmount.collect { binding.quoteField.setText(it) }
        }

        launchInViewLifecycle {
            viewModel.quoteReady.collect { initialized = it }
        }

        launchInViewLifecycle {
            viewModel.currencies.asFlow().collect(QuoteNameCurrencyCollector(binding))
        }

        launchInViewLifecycle {
            // A confirmed quote moves the host on to the transaction's first step.
            viewModel.nextSteps.collect { (activity as? WidgetHostActivity)?.navigateToStep(it) }
        }

        // fromAmount is observed as LiveData with the view lifecycle owner rather than collected
        // in a coroutine.
        viewModel.fromAmount.observe(viewLifecycleOwner) { clearErrorLabels() }
    }

    private fun createInputFilters() = arrayOf(
        InputFilter { string, start, end, dest, dstart, dend ->
            filterAmount(string, start, end, dest, dstart, dend)
        }
    )

    /**
     * Returning null accepts the edit, and returning "" rejects it. The candidate is the current
     * text with the edited range replaced by the new characters. Any exception from parse counts
     * as invalid.
     */
    private fun filterAmount(
        string: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        // Example: dest "12.5" with dstart = dend = 4 and insert "0" gives "12.50"; a deletion
        // replaces the range with "".
        val candidate = dest?.toString().orEmpty().replaceRange(dstart, dend, string?.subSequence(start, end) ?: "")
        return try {
            AmountFormatter.parse(candidate)
            null
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Sets the same colour on both the container and the input, and does nothing while detached
     * from a context.
     */
    private fun tintInput(input: InputFieldBinding, colorRes: Int) {
        context?.let { context ->
            input.container.backgroundTintList = AppCompatResources.getColorStateList(context, colorRes)
            input.input.backgroundTintList = AppCompatResources.getColorStateList(context, colorRes)
        }
    }

    /**
     * NotFound gets the blocking dialog; any other error shows its message, or the general message
     * when that is null or blank.
     */
    fun showError(throwable: Throwable) {
        context?.let { context ->
            if (throwable is ApiException.Server.NotFound) {
                showNotFoundDialog(throwable)
            } else {
                MaterialAlertDialogBuilder(context)
                    .setTitle(localization.getMessage("mobsdk.widget_error_title"))
                    .setMessage(
                        throwable.message.takeIf { !it.isNullOrBlank() }
                            ?: localization.getMessage("mobsdk.widget_general_error_message")
                    )
                    .setPositiveButton(localization.getMessage("mobsdk.widget_button_ok")) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    /**
     * Not cancelable, so only the button closes it; returns the shown dialog, or null without a
     * context.
     */
    fun showNotFoundDialog(throwable: ApiException.Server.NotFound): AlertDialog? {
        if (context != null) {
            return MaterialAlertDialogBuilder(requireContext())
                .setTitle(
                    ErrorMessages.getErrorTitle(localization, throwable)
                )
                .setMessage(
                    ErrorMessages.getErrorMessage(localization, throwable)
                )
                .setCancelable(false)
                .setNegativeButton(
                    ErrorMessages.getErrorButtonText(localization, throwable)
                ) { _, _ ->
                    requireActivity().finish()
                    // Runs after the activity has been told to finish.
                    WidgetAccess.requireWidget().onWidgetClosed()
                }
                .show()
        }
        return null
    }

    /**
     * The label is cleared and then shown; UnsupportedCryptoException puts its cryptoCode into the
     * localized text.
     */
    private fun showFieldError(view: MaterialTextView, error: Throwable) {
        clearErrorLabels()
        view.visibility = View.VISIBLE
        view.text = if (error is UnsupportedCryptoException) {
            localize("mobsdk.currency_not_available", error.cryptoCode)
        } else {
            ErrorMessages.getErrorMessage(localization, error)
        }
    }
}
