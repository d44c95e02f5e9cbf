/*
 * Confirms early redemption of one record. Confirm sends a redeem request bound to the activity's
 * lifecycle and shows the activity's progress until it ends. On success it posts an update event
 * with a locally edited copy of the record, opens RedeemSuccessDialog and closes itself. On
 * failure it shows the error and stays open.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest.detail

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.databinding.DialogFixedInvestRedeemConfirmBinding
import com.quarenia.trade.model.invest.fixed.FixedInvestRecord
import com.quarenia.trade.model.invest.fixed.FixedInvestRedeemBody
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.base.BaseViewBindingDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class RedeemConfirmDialog(
    private val activity: BaseActivity,
    private val record: FixedInvestRecord,
) : BaseViewBindingDialog<DialogFixedInvestRedeemConfirmBinding>(activity) {

    override fun initView() {
        super.initView()

        binding.closeIcon.setOnSafeClick { dismiss() }
        binding.cancelButton.setOnSafeClick { dismiss() }
        // Redeems the record given to the constructor.
        binding.confirmButton.setOnSafeClick { redeem(record) }

        loadCoinIcon(binding.coinIcon, record.asset)
        binding.nameText.text = record.productName
        binding.redeemAmountText.text = record.amount
    }

    private fun redeem(record: FixedInvestRecord) {
        // Dismissed again in RedeemCallback.onFinish.
        activity.showProgress()
        HttpRequestUtils.getApiService().redeemFixedInvest(
            FixedInvestRedeemBody(record.recordId)
        ).subscribeWithLifecycle(activity).subscribe(RedeemCallback(record))
    }

    /**
     * Inner, so the success path can dismiss this dialog.
     */
    private inner class RedeemCallback(
        private val record: FixedInvestRecord
    ) : CommonObserver<HttpResult<Void>>() {
        /**
         * The copy changes only these three fields, so the detail screen rebinds without a new
         * fetch.
         */
        override fun onSuccess(result: HttpResult<Void>) {
            // Early redemption forfeits the interest and redeems immediately
            EventBus.getDefault().post(
                FixedInvestRecordUpdateEvent(
                    record.copy(
                        expectedInterestAmount = "0",
                        status = "EARLY_REDEEMED",
                        redeemTime = TimeUtils.getServerTimeSeconds(),
                    )
                )
            )
            RedeemSuccessDialog(activity, record.asset, record.amount).show()
            // The success dialog is shown before this one is dismissed.
            dismiss()
        }

        override fun onFailure(e: ResponseError?) {
            // The dialog stays open after a failure, so confirm can be tapped again.
            ToastUtils2.showDefault(e?.message)
        }

        override fun onFinish() {
            super.onFinish()
            activity.dismissProgress()
        }
    }
}
