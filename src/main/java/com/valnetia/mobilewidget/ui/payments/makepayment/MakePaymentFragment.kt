/*
 * Shows the make-payment screen. bindView sets localized texts and starts two view-lifecycle
 * collectors, PaymentDescriptionCollector on sharedFlow and InvoiceExpireCollector on eventFlow,
 * each given this fragment so it can call getString. onBindingReady attaches the view model to
 * data binding, makes two rows copy their text with a tooltip, and reports the first Transaction's
 * invoice id to the host listener.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.core.copyToClipboard
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.CopiedNotificationBinding
import com.valnetia.mobilewidget.databinding.MakePaymentBinding
import com.valnetia.mobilewidget.databinding.ProgressStateBinding
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.ui.core.TooltipUtils
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class MakePaymentFragment : BaseBindingFragment<MakePaymentBinding>() {
    private val viewModel: MakePaymentViewModel by viewModels()
    /**
     * Resolved lazily on first use, so the ClassCastException from getHost surfaces only when the
     * invoice id is reported, not when the fragment is created.
     */
    private val parentListener: MakePaymentListener by lazy { getHost(this) }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MakePaymentBinding.inflate(inflater, container)


    /** The localized message [key] with [arg] filled in; the screen's collectors read it. */
    fun getString(key: String, arg: String): String = localize(key, arg)

    override fun bindView(binding: MakePaymentBinding) {
        binding.valueTwo.text = localization.getMessage("mobsdk.make_payment_title")
        binding.rowTwo.title.text = localization.getMessage("mobsdk.make_payment_deposit_title")
        binding.valueOne.text = localization.getMessage("mobsdk.make_payment_redirect")

        // The launches are separate because collect suspends; in a single coroutine the second
        // collection would start only after the first flow completed.
        launchInViewLifecycle {
            viewModel.sharedFlow.collect(
                PaymentDescriptionCollector(
                binding,
                this@MakePaymentFragment))
        }

        launchInViewLifecycle {
            viewModel.eventFlow.collect(
                InvoiceExpireCollector(
                    binding,
                    this@MakePaymentFragment
                )
            )
        }
    }

    override fun onBindingReady(binding: MakePaymentBinding, savedInstanceState: Bundle?) {
        // Without a lifecycle owner, layout expressions bound to the model would not update as its
        // observable values change.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        setupCopyOnClick(binding.rowOne, binding.checkRowOne)
        setupCopyOnClick(binding.rowTwo, binding.checkRowTwo)

        launchInViewLifecycle {
            // Waits for the first state that is a Transaction, skipping any earlier states, and
            // reports its invoiceId once; later transactions are not reported.
            parentListener.onTransactionCreated(PaymentProcessing(invoiceId = viewModel.stateFlow.filterIsInstance<com.valnetia.mobilewidget.model.response.Transaction>().first().invoiceId))
        }

    }

    private fun setupCopyOnClick(binding: ProgressStateBinding, tooltip: CopiedNotificationBinding){
        binding.root.setOnClickListener { view ->
            copyTextToClipboard(binding, view, tooltip)
        }
    }

    private fun copyTextToClipboard(
        itemBinding: ProgressStateBinding,
        view: View,
        tooltip: CopiedNotificationBinding
    ) {
        val text = itemBinding.titleText.text
        val activity = requireActivity()
        // For example, a title of "12.50 USD" copies "12.50", while text with no spaces is copied
        // whole.
        val fullText = text.toString()
        // Only the first space-separated token is copied
        val firstPart = fullText.split(" ").firstOrNull()?.trim() ?: fullText
        activity?.copyToClipboard(firstPart)

        TooltipUtils.showTooltip(
            tooltip,
            itemBinding.titleText,
            localization.getMessage("mobsdk.widget_copy_notif"),
            lifecycleScope
        )
    }


    companion object{
        const val DEFAULT_VALUE = 0
        /**
         * Checks the parent fragment first and falls back to the activity only when there is no
         * parent fragment; a parent that does not implement MakePaymentListener throws rather than
         * trying the activity.
         */
        private fun getHost(fragment: MakePaymentFragment): MakePaymentListener {
            var target: Any? = fragment.parentFragment
            if (target == null) {
                target = fragment.activity
            }
            return target as? MakePaymentListener ?: throw ClassCastException("$target must implement ${MakePaymentListener::class}")
        }
    }


}
