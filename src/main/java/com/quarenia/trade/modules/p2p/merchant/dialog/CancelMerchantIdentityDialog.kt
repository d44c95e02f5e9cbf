/*
 * Shows a dialog with up to three notices: unfinished orders, unfinished complaints and risk
 * control. Each notice is visible only when its flag is true. newInstance packs the flags into the
 * fragment arguments, onCreateView inflates the binding, and onViewCreated reads the flags back to
 * set visibility and wire the clicks. Every action link leaves the dialog and then dismisses it.
 */
package com.quarenia.trade.modules.p2p.merchant.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.util.UriBuilderUtils
import com.quarenia.trade.databinding.DialogFragmentP2pCancelMerchantIdentityBinding
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class CancelMerchantIdentityDialog : BaseDialogFragment() {

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated; the two sides must
         * use the same constants.
         */
        private const val KEY_HAS_ORDERS = "has_orders"
        private const val KEY_HAS_COMPLAINT = "has_complaint"
        private const val KEY_HAS_RISK = "has_risk"

        /**
         * The flags go into the arguments Bundle so the fragment framework can restore them when
         * it recreates the dialog.
         */
        fun newInstance(
            hasOrders: Boolean,
            hasComplaint: Boolean,
            hasRisk: Boolean
        ): CancelMerchantIdentityDialog {
            val dialog = CancelMerchantIdentityDialog()
            val args = Bundle()
            args.putBoolean(KEY_HAS_ORDERS, hasOrders)
            args.putBoolean(KEY_HAS_COMPLAINT, hasComplaint)
            args.putBoolean(KEY_HAS_RISK, hasRisk)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Set in onCreateView; the binding!! calls in onViewCreated rely on that having run first.
     */
    private var binding: DialogFragmentP2pCancelMerchantIdentityBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The binding is inflated through its static inflate method looked up by name
        binding = DialogFragmentP2pCancelMerchantIdentityBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, inflater, container, false) as DialogFragmentP2pCancelMerchantIdentityBinding
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments Bundle or key yields false, so a dialog built without newInstance
        // shows none of the notices.
        val hasOrders = arguments?.getBoolean(KEY_HAS_ORDERS, false) ?: false
        val hasComplaint = arguments?.getBoolean(KEY_HAS_COMPLAINT, false) ?: false
        val hasRisk = arguments?.getBoolean(KEY_HAS_RISK, false) ?: false
        binding!!.apply {
            // Each flag drives its own layout on its own, so any subset can show; GONE also frees
            // the layout's space.
            unfinishedOrdersLayout.visibility = if (hasOrders) View.VISIBLE else View.GONE
            unfinishedComplaintLayout.visibility = if (hasComplaint) View.VISIBLE else View.GONE
            riskControlLayout.visibility = if (hasRisk) View.VISIBLE else View.GONE
            closeIcon.setOnClickListener { dismiss() }
            unfinishedOrdersProcessText.setOnSafeClick {
                // Routes to the orders path with the tab argument set to processing, then closes
                // this dialog.
                DeepLinkRouter.route(
                    context,
                    UriBuilderUtils.buildUriWithParam(
                        "p2p/main/orders",
                        "tab",
                        "processing"
                    ).toString()
                )
                dismiss()
            }
            unfinishedComplaintProcessText.setOnSafeClick {
                // Same orders path as above, but with the tab argument set to appeal.
                DeepLinkRouter.route(
                    context,
                    UriBuilderUtils.buildUriWithParam(
                        "p2p/main/orders",
                        "tab",
                        "appeal"
                    ).toString()
                )
                dismiss()
            }
            connectCustomerServiceText.setOnClickListener {
                // The %1$s in the support address is replaced by the tag from
                // LanguageUtils.getDefaultLanguageTag before the page opens in
                // CommonHybridActivity.
                CommonHybridActivity.jump(
                    context,
                    String.format(
                        "https://support.trading.example/hc/%1\$s/requests/new",
                        LanguageUtils.getDefaultLanguageTag()
                    )
                )
                dismiss()
            }
        }
    }
}
