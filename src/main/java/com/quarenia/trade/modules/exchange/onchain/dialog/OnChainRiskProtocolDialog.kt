/*
 * Shows a risk-protocol agreement dialog for on-chain trading, in a plain or an RWA variant picked
 * by a boolean. show() stores the flag in the arguments bundle, where onCreate reads it back,
 * while the callback is held only in a field. The view loads the protocol page into a WebView and
 * enables Confirm while the checkbox is checked. Confirm posts the trade-function setting to the
 * server, and on success it records session flags, dismisses, then notifies the callback.
 */
package com.quarenia.trade.modules.exchange.onchain.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.link.UrlBuilder
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentOnChainRiskProtocolBinding
import com.quarenia.trade.model.account.OnChainTradeFunction
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class OnChainRiskProtocolDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateContentView and onDestroyView, which is why onDestroyView
     * clears it.
     */
    private var binding: DialogFragmentOnChainRiskProtocolBinding? = null
    private var callback: RiskProtocolCallback? = null
    /**
     * Defaults to false and is replaced from arguments in onCreate, before any view code reads it.
     */
    private var isRwa: Boolean = false

    companion object {
        fun show(manager: FragmentManager, isRwa: Boolean, callback: RiskProtocolCallback?) {
            val dialog = OnChainRiskProtocolDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("args_is_rwa", isRwa)
                }
                setCallback(callback)
            }
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }

    fun setCallback(callback: RiskProtocolCallback?) = apply {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to the current field value when the key is absent.
            isRwa = it.getBoolean("args_is_rwa", isRwa)
        }
    }

    fun isFullWidth(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentOnChainRiskProtocolBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy lets the listeners below capture a non-null binding.
        val binding = binding!!

        binding.ivClose.setOnSafeClick {
            dismiss()
        }

        binding.tvCancel.setOnSafeClick {
            dismiss()
        }

        ViewUtils.setupWebViewDefault(binding.wvProtocol)

        val baseUrl = if (isRwa) {
            LinkUrls.rwaProtocol
        } else {
            LinkUrls.onchainProtocol
        }

        // Language index 1 maps to zh_Hans_CN and 2 to zh_Hant_HK. Any other index falls back to
        // en_US.
        val languageArg = when (LanguageUtils.getLanguageIndex()) {
            1 -> "zh_Hans_CN"
            2 -> "zh_Hant_HK"
            else -> "en_US"
        }

        // The base URL is a format string that receives the language tag, for example index 2
        // inserts "zh_Hant_HK". Theme and time parameters are then appended by UrlBuilder.
        val url = String.format(baseUrl, languageArg)
        val finalUrl = UrlBuilder(url)
            .appendTheme()
            .appendTime()
            .toString()

        binding.wvProtocol.loadUrl(finalUrl)

        // Confirm's enabled state follows the checkbox from here on. Its state before the first
        // toggle comes from the layout.
        binding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            binding.tvConfirm.isEnabled = isChecked
        }

        binding.tvConfirm.setOnSafeClick {
            submitTradeFunction()
        }
    }

    /**
     * Progress is shown before the request and hidden in onFinish. The RWA variant passes two true
     * flags, while the plain variant passes one and leaves the rest to the constructor defaults.
     */
    private fun submitTradeFunction() {
        showProgress()
        val tradeFunction = if (isRwa) {
            OnChainTradeFunction(true, true)
        } else {
            OnChainTradeFunction(true)
        }

        HttpRequestUtils.getApiService().setOnChainTradeFunction(tradeFunction)
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(response: HttpResult<Void?>) {
                    // RWA success marks both the RWA and the general trade function as open, while
                    // the plain variant marks only the trade function.
                    if (isRwa) {
                        UserSession.setOpeningOnchainRwaFunction2(true)
                        UserSession.setOpeningOnchainTradeFunction2(true)
                    } else {
                        UserSession.setOpeningOnchainTradeFunction2(true)
                    }
                    // Dismisses before invoking the callback, so the callback runs after the
                    // dialog is already closing.
                    dismiss()
                    callback?.onConfirmed()
                }

                override fun onFinish() {
                    super.onFinish()
                    hideProgress()
                }

                // Failure only shows a toast and leaves the dialog open with the checkbox state
                // intact, so Confirm can be pressed again.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }
            })
    }

    /**
     * Called only after the server accepts the setting and the session flags are updated.
     */
    interface RiskProtocolCallback {
        fun onConfirmed()
    }
}
