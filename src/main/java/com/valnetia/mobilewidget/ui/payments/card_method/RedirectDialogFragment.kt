/*
 * Shows a non-cancelable dialog about redirecting to an alternative payment, with a link text and
 * a try-another-card button. bindView builds the link text from an optional error key argument.
 * onBindingReady stretches the window to full width, wires the button, starts a progress binding
 * and, when a seconds argument exists, starts a countdown in the view model. On dismissal the
 * current dismissEvent goes to the companion channel.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.base.BaseViewBindingScreen
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.AlternativePaymentBinding
import com.valnetia.mobilewidget.ui.payments.processing.SpanTextFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class RedirectDialogFragment : BaseViewBindingScreen<AlternativePaymentBinding>() {

    // region Helpers
    val viewModelLazy = viewModels<CardMethodScope>()
    private val viewModel by viewModelLazy

    /**
     * Sent on dismissal; unless something reassigns it first, closing through the button reports
     * TryAnotherCardResult.
     */
    var dismissEvent: CardMethodItem = TryAnotherCardResult

    /**
     * Null when arguments are missing or lack the key, so getInt's default of 0 can never start a
     * countdown.
     */
    private val secondsLazy by lazy { arguments?.takeIf { it.containsKey("arg.seconds") }?.getInt("arg.seconds") }
    private val errorLocaleLazy by lazy { arguments?.getString("arg.error_locale_key") }
    // endregion

    override fun createBinding() = AlternativePaymentBinding.inflate(layoutInflater)

    override fun bindView(binding: AlternativePaymentBinding) {
        binding.titleText.text = localization.getMessage("mobsdk.redirecting_to_alternative")
        binding.tryAnotherCardButton.setTitle(localization.getMessage("mobsdk.try_another_card"))

        val link = binding.linkText
        // Without this movement method the link span in linkText does not react to taps.
        link.movementMethod = LinkMovementMethod.getInstance()

        // With an error key the link uses ProceedToFallbackAction; without one it shows the
        // cannot-process text with ProceedToFallbackReference.
        val message =  errorLocaleLazy?.let { buildRedirectMessage(it) }
            ?: SpanTextFactory.createSplitLinkText(
                requireContext(),
                localization.getMessage("mobsdk.not_able_to_process_card"),
                localization.getMessage("mobsdk.click_here"),
                ProceedToFallbackReference(this),
            )

        binding.linkText.text = message
    }

    override fun onDismiss(dialog: DialogInterface) {
        // trySend does not suspend; with capacity 1, an event sent while an earlier one is still
        // unreceived is dropped.
        dismissChannel.trySend(dismissEvent)
        super.onDismiss(dialog)
    }

    override fun onBindingReady(
        binding: AlternativePaymentBinding,
        savedInstanceState: Bundle?
    ) {
        setupDialog(binding)
    }

    /** ==========================
     *  üîπ Helpers
     *  ========================== */
    private fun buildRedirectMessage(s1: String): SpannableStringBuilder {
        val messageSpannable = SpanTextFactory.createSplitLinkText(
            requireContext(),
            localization.getMessage("mobsdk.fallback_view_proceed_instantly"),
            localization.getMessage("mobsdk.click_here"),
            ProceedToFallbackAction(this)
        )
        // Result is the localized error text, a newline, then the proceed-instantly link span.
        return SpannableStringBuilder(localization.getMessage(s1) + "\n").append(messageSpannable)
    }

    private fun setupDialog(binding: AlternativePaymentBinding) {
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = WindowManager.LayoutParams().apply {
                copyFrom(it.attributes)
                // Width is set to the full screen width; the other attributes keep the values
                // copied from the window.
                width = resources.displayMetrics.widthPixels
                it.attributes = this
            }
        }

        // Back presses and outside taps do not close the dialog, so dismissal comes from the
        // button or code.
        isCancelable = false
        binding.tryAnotherCardButton.setOnClickListener { dismiss() }

        launchInViewLifecycle { ProgressBindingLambda(this@RedirectDialogFragment, binding).invoke(this) }

        // Start countdown if time provided
        secondsLazy?.toInt()?.let {
            // Runs in viewModelScope, so the countdown is tied to the view model rather than to
            // this view's lifecycle.
            viewModel.viewModelScope.launch(block = CountdownLambda(viewModel, it))
        }
    }

    // region Companion
    companion object {
        /**
         * Shared by all instances through the companion object, so one receiver gets dismiss
         * events from any dialog.
         */
        val dismissChannel = Channel<CardMethodItem>(1)
    }
    // endregion
}
