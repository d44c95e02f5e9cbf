/*
 * Shows the strategy risk agreement in a dialog that loads the protocol page in a WebView, with
 * language and theme appended to the URL. It reports the outcome to whichever parent fragment or
 * activity implements RiskProtocolListener. The close icon and the confirm text each make one
 * listener call and then dismiss.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.link.UrlBuilder
import com.quarenia.trade.databinding.DialogFragmentStrategyRiskProtocolBinding
import com.quarenia.trade.utils.extensions.setupWebView
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class RiskProtocolDialog : BaseDialogFragment() {

    interface RiskProtocolListener {
        fun onAccepted()

        fun onDeclined()
    }

    /**
     * Resolved anew on each access, with the parent fragment tried before the activity. Null means
     * neither implements the interface, and then no callback is made.
     */
    val listener: RiskProtocolListener?
        get() {
            return parentFragment as? RiskProtocolListener ?: activity as? RiskProtocolListener
        }

    private var binding: DialogFragmentStrategyRiskProtocolBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Back presses and outside taps cannot close it, leaving the close icon and confirm text
        // as the only exits.
        this.isCancelable = false

        binding =
            DialogFragmentStrategyRiskProtocolBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point, so binding is only valid between createContentView and
        // onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-null here because createContentView has just set it.
        val binding = binding!!

        binding.closeIcon.setOnClickListener { onCancelClicked(this@RiskProtocolDialog, it) }

        binding.protocolWebView.setupWebView()
        val url =
            UrlBuilder(LinkUrls.strategyProtocol).appendLang().appendTheme().toString()
        binding.protocolWebView.loadUrl(url)

        binding.confirmText.setOnSafeClick {
            onAgreeClicked(this@RiskProtocolDialog)
        }
    }

    private fun onCancelClicked(
        dialog: RiskProtocolDialog,
        view: View
    ) {
        dialog.listener?.onAccepted()

        dialog.dismiss()
    }

    private fun onAgreeClicked(dialog: RiskProtocolDialog) {
        dialog.listener?.onDeclined()

        dialog.dismiss()
    }
}
