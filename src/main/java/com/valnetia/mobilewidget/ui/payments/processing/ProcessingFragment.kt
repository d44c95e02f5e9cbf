/*
 * Shows the outcome screen of a payment: a Done button that asks the enclosing fragment or
 * activity to close the widget, a status title and description chosen per ProcessingStep, and an
 * optional link inside the description. The view model is built with createViewModelLazy from
 * small provider objects that all read one shared lazy, which resolves to this fragment as store
 * owner. After inflation, bindView starts a ResultUiUpdater in the view lifecycle scope. The
 * internal members expose the view model, localization, link binding and status text to helpers
 * such as TransactionIdTextLambda.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textview.MaterialTextView
import com.valnetia.mobilewidget.CloseWidgetListener
import com.valnetia.mobilewidget.core.IntentUtils
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.databinding.PaymentResultBinding
import kotlinx.coroutines.flow.first
import com.valnetia.mobilewidget.localization.LocalizationManager
import kotlinx.coroutines.launch

class ProcessingFragment : BaseBindingFragment<PaymentResultBinding>() {
    /**
     * Resolved on first access, which happens in onCloseClick, so the parent is looked up after
     * attachment; it throws ClassCastException if the parent does not implement
     * CloseWidgetListener.
     */
    private val closeListener by lazy { requireCloseListener() }

    /**
     * Because the store, extras and factory producers share one lazy, the owner is resolved once,
     * at the first viewModel read; LazyThreadSafetyMode.NONE skips locking, so that first read
     * must not race across threads.
     */
    internal val viewModel: TransactionResultViewModel by run {
        // One owner lazy shared by the store, extras and factory producers
        val storeOwner = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelStoreOwnerProvider(FragmentProvider(fragment = this@ProcessingFragment)),
        )
        // Creation is deferred until viewModel is first read, and the instance is kept in this
        // fragment's own ViewModelStore.
        createViewModelLazy(
            viewModelClass = TransactionResultViewModel::class,
            storeProducer = ViewModelStoreProvider(storeOwner),
            extrasProducer = CreationExtrasProvider(storeOwner),
            factoryProducer = ViewModelFactoryProvider(
                this@ProcessingFragment,
                storeOwner,
            ),
        )
    }

    /** The same view model, under the name the result helpers read. */
    internal val resultViewModel: TransactionResultViewModel
        get() = viewModel

    /** The localization, readable by the result helpers. */
    internal val texts: LocalizationManager
        get() = localization

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PaymentResultBinding {
        val binding = PaymentResultBinding.inflate(inflater, container)

        with(binding) {
            // Lets the binding's observed data follow the view lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            // The method reference fits View.OnClickListener; its View parameter is ignored.
            doneButton.setOnClickListener(::onCloseClick)
        }

        return binding
    }

    override fun bindView(binding: PaymentResultBinding) {
        // Tied to the view's lifecycle, so the update is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The updater gets both the fragment and the binding, so it can call back into the
            // internal helpers below.
            ResultUiUpdater(this@ProcessingFragment, binding).update()
        }
    }

    private fun requireCloseListener(): CloseWidgetListener {
        // A parent fragment takes precedence over the activity; if neither is set, parent is null,
        // the safe cast fails and the exception is thrown.
        val parent = parentFragment ?: activity
        return parent as? CloseWidgetListener
            ?: throw ClassCastException(
                "$parent must implement ${CloseWidgetListener::class}",
            )
    }

    private fun onCloseClick(view: View) = closeListener.closeWidget()

    private fun openLink(linkUrl: String?) {
        // A null URL makes the link click do nothing.
        linkUrl?.let {
            IntentUtils.openUrl(this@ProcessingFragment, it)
        }
    }

    internal fun bindLink(
        view: MaterialTextView,
        linkUrl: String?,
    ) {
        view.run {
            // This movement method makes the clickable span in the text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // The onClick lambda captures linkUrl, so each tap opens the URL passed to this call.
            text = SpanTextFactory.createLinkText(
                context = requireContext(),
                text = localization.getMessage(
                    "mobsdk.transaction_completed_success_description",
                ),
                link = localization.getMessage(
                    "mobsdk.transaction_completed_success_description_link",
                ),
                onClick = {
                    openLink(linkUrl = linkUrl)
                },
            )
        }
    }

    /**
     * Writes the title into amountView and the description into descriptionView from localization
     * keys picked by status; it suspends because the description may come from view model flows.
     */
    internal suspend fun updateStatusText(
        binding: PaymentResultBinding,
        status: ProcessingStep,
    ): Unit = with(binding) {
        val titleKey: String
        val statusKey: String
        when (status) {
            ProcessingStep.USER_BLOCKED -> {
                titleKey = "mobsdk.user_blocked_title"
                statusKey = "mobsdk.user_blocked_description"
            }

            ProcessingStep.CANCEL -> {
                titleKey = "mobsdk.transaction_cancelled_title"
                statusKey = "mobsdk.transaction_processing_cancelled"
            }

            ProcessingStep.UNKNOWN_ERROR -> {
                titleKey = "mobsdk.transaction_completed_error_title"
                statusKey = "mobsdk.transaction_processing_rejected"
            }

            else -> {
                titleKey = "mobsdk.transaction_cancelled_title"
                statusKey = "mobsdk.transaction_processing_cancelled"
            }
        }
        amountView.text = localization.getMessage(titleKey)
        // UNKNOWN_ERROR always shows the rejected text; other steps prefer the crypto-specific
        // text and fall back to the status text only when getCryptoName returns null.
        descriptionView.text =
            if (status == ProcessingStep.UNKNOWN_ERROR) {
                localization.getMessage(statusKey)
            } else {
                viewModel.getCryptoName() ?: localization.getMessage(statusKey)
            }
    }

    /**
     * Takes the first sellOrCryptoName value and fills {cryptoName} with the first cryptoName,
     * e.g. "Sold {cryptoName}" with "BTC" gives "Sold BTC"; a null template yields null.
     */
    private suspend fun TransactionResultViewModel.getCryptoName() =
        sellOrCryptoName.first()?.replace("{cryptoName}", cryptoName.first())
}
