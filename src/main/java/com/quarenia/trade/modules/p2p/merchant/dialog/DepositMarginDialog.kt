/*
 * Lets a merchant pay the outstanding margin in USDT, or sends them to deposit USDT when the
 * cached available balance cannot cover it. onViewCreated shows the amount owed and calls
 * hasEnoughMargin to choose between the pay layout and the recharge layout. It then shows the
 * balance that check loaded. Pressing the button repeats the check. In the pay case it requires
 * the agreement box and calls submitMarginPayment. Success is reported to a host through
 * OnDepositSuccessListener, and the dialog is closed when the request ends.
 */
package com.quarenia.trade.modules.p2p.merchant.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.play.R
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentP2pMerchantDepositMarginBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.p2p.merchant.P2pMerchantPaymentMarginBody
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DepositMarginDialog : BaseDialogFragment() {

    private var binding: DialogFragmentP2pMerchantDepositMarginBinding? = null
    /**
     * Last USDT available balance read by hasEnoughMargin; it stays "0" until that method runs.
     */
    private var availableBalance = "0"

    interface OnDepositSuccessListener {
        fun onDepositSuccess()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentP2pMerchantDepositMarginBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            closeIcon.setOnSafeClick { dismissAllowingStateLoss() }
            depositMarginAmountLabel.text = getString(
                R.string.payment_amount_with_unit,
                "USDT"
            )
            // Owed amount is requireMargin.subtract2(paidMargin); a missing paidMargin counts as
            // "0", and a missing requireMargin shows "0".
            depositMarginAmount.text = P2pUserInfoManager.requireMargin
                ?.subtract2(P2pUserInfoManager.paidMargin ?: "0") ?: "0"
            // This call also fills availableBalance, which the balance label below depends on, so
            // it must come first.
            if (hasEnoughMargin()) {
                goAndPayButton.text = getString(R.string.go_and_pay)
                spotBalanceInsufficient.visibility = View.GONE
                agreementCheckBox.visibility = View.VISIBLE
                merchantMarginAgreement.visibility = View.VISIBLE
            } else {
                goAndPayButton.text = getString(R.string.go_recharge)
                spotBalanceInsufficient.visibility = View.VISIBLE
                agreementCheckBox.visibility = View.GONE
                merchantMarginAgreement.visibility = View.GONE
            }
            marginBalanceAmount.text =
                getString(
                    R.string.space_middle,
                    availableBalance.roundDown(2).stripTrailingZeros(),
                    "USDT"
                )
            merchantMarginAgreement.highlightText {
                CommonHybridActivity.jump(requireContext(), LinkUrls.helpArticle43966635347737)
            }
            // The check runs again on click, so a balance that changed while the dialog was open
            // picks the matching branch.
            goAndPayButton.setOnSafeClick {
                if (hasEnoughMargin()) {
                    // Payment needs the agreement ticked; otherwise a toast asks for it and the
                    // dialog stays open.
                    if (!agreementCheckBox.isChecked) {
                        ToastUtils2.showDefault(getString(R.string.please_check_the_merchant_margin_agreement))
                        return@setOnSafeClick
                    }
                    submitMarginPayment()
                } else {
                    DepositDialogLauncher.showDialog(
                        requireContext(),
                        marketName = "",
                        coinName = "USDT",
                        isBuyAsset = true
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Prefers the parent fragment and falls back to the activity. It returns null when neither
     * implements the interface, and then success shows only the toast.
     */
    private fun getListener(): OnDepositSuccessListener? {
        return if (parentFragment is OnDepositSuccessListener) {
            parentFragment as OnDepositSuccessListener
        } else {
            activity as? OnDepositSuccessListener
        }
    }

    /**
     * As a side effect, stores the cached USDT available balance in availableBalance, using "0"
     * when the asset map or entry is absent. It then compares that balance with the same owed
     * amount that onViewCreated shows.
     */
    private fun hasEnoughMargin(): Boolean {
        availableBalance = TradeDataCache.getInstance()
            .getAssets("0")?.get("USDT")?.available ?: "0"
        val needMargin = P2pUserInfoManager.requireMargin?.subtract2(
            P2pUserInfoManager.paidMargin ?: "0"
        ) ?: "0"
        return availableBalance.isGreaterOrEqual(needMargin)
    }

    private fun submitMarginPayment() {
        // Loading shown here is hidden in onFinish, which is also the only callback that closes
        // the dialog.
        showLoading()

        // The body carries the owed amount, recomputed from P2pUserInfoManager at send time.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().paymentP2pMerchantMargin(
                P2pMerchantPaymentMarginBody(
                    P2pUserInfoManager.requireMargin
                        ?.subtract2(P2pUserInfoManager.paidMargin ?: "0") ?: "0"
                )
            ),
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showNotice(getString(R.string.p2p_merchant_deposit_margin_success))
                    getListener()?.onDepositSuccess()
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showInfo(getString(R.string.p2p_merchant_deposit_margin_failed))
                }

                // Closing is left to this callback rather than to onSuccess or onFailure.
                // dismissAllowingStateLoss avoids an exception if state was already saved.
                override fun onFinish() {
                    super.onFinish()
                    hideLoading()
                    dismissAllowingStateLoss()
                }
            }
        )
    }
}
