/*
 * Spot trading settings screen with three switches and three rows that lead to other screens. The
 * fee-discount and order-confirmation switches work the same way: they send the opposite of the
 * current state to the server behind a progress dialog, and only on success save it in UserSession
 * and set the switch. The chart confirmation switch is local only and is written through
 * KLineDataUtil with no request. The margin auto-action row opens MarginAutoModelDialogFragment
 * and turns its arrow up; the dialog's dismissal callback turns it back down.
 */
package com.quarenia.trade.modules.setting.transaction

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityExchangeTransactionSettingsBinding
import com.quarenia.trade.model.account.ExchangeOrderConfirmation
import com.quarenia.trade.modules.exchange.dialogfragment.MarginAutoModelDialogFragment
import com.quarenia.trade.modules.setting.model.FeeSwitchBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ExchangeTransactionSettingsActivity :
    BaseViewBindingActivity<ActivityExchangeTransactionSettingsBinding>(),
    MarginAutoModelDialogFragment.AutoModelListener {

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        // nextOn is the inverse of the current state, so an unchecked switch sends true to
        // setCetAsFee.
        binding.sbCetFee.setSwitchButtonFunctionListener() {
            val nextOn = !binding.sbCetFee.isChecked
            updateCetAsFee(nextOn)
        }

        binding.sbOrderConfirm.setSwitchButtonFunctionListener() {
            val nextOn = !binding.sbOrderConfirm.isChecked
            updateTradeOrderConfirmation(nextOn)
        }

        // Shows a plain explanation dialog; no setting changes.
        binding.tvOrderConfirmTips.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                this,
                getString(R.string.order_confirm),
                getString(R.string.order_confirmation_explanation)
            )
        }

        // The arrow points up while the dialog is open and onDismissed2 turns it back, so these
        // two calls must stay paired.
        binding.layoutMarginAutoAction.setOnSafeClick {
            showRxDialogFragment(
                MarginAutoModelDialogFragment(),
                supportFragmentManager
            )
            ArrowRotateAnimator.rotateArrowUp(binding.ivArrowAutoAction)
        }

        binding.layoutOrderPromptSetting.setOnSafeClick {
            ExchangeOrderSettingsActivity.launch(this)
        }

        binding.layoutTransactionFees.setOnSafeClick {
            // String.format fills the fees link's placeholder with spot, so the web page opens on
            // spot fees.
            CommonHybridActivity.jump(this, String.format(LinkUrls.feesPage, "spot"))
        }

        // Unlike the other two switches, this one saves at once, with no server call and no
        // progress dialog.
        binding.sbChartConfirmEnable.setSwitchButtonFunctionListener() {
            val nextOn = !binding.sbChartConfirmEnable.isChecked
            saveConfirmPreference(nextOn)
        }
    }

    override fun applyTitleAndIcons() {
        // The starting states come from local storage: two from UserSession and the chart one from
        // KLineDataUtil.
        binding.sbCetFee.setCheckedImmediately(UserSession.isCetDiscount2())
        binding.sbOrderConfirm.setCheckedImmediately(UserSession.isOrderConfirmation2())
        binding.sbChartConfirmEnable.setCheckedImmediately(KLineDataUtil.isKLineFloatWindowEnabled())
    }

    private fun updateTradeOrderConfirmation(nextOn: Boolean) {
        showProgress()
        // The request lasts only until this activity is destroyed; the callback's onFinish hides
        // the progress dialog.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().setTradeOrderConfirmation(ExchangeOrderConfirmation(nextOn)),
            TradeOrderConfirmCallback(nextOn, this)
        )
    }

    private fun updateCetAsFee(nextOn: Boolean) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().setCetAsFee(FeeSwitchBean(nextOn)),
            CetFeeCallback(nextOn, this)
        )
    }

    // The dialog stores the auto-loan and auto-repay choices itself; this screen shows neither
    // state, so only the arrow reacts (on dismissal).
    override fun onAutoLoanChanged(enabled: Boolean) {}

    override fun onAutoRepaymentChanged(enabled: Boolean) {}

    override fun onDismissed2() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivArrowAutoAction)
    }

    private fun saveConfirmPreference(enabled: Boolean) {
        // Stores the value first, then sets the switch, so the switch shows what was saved.
        KLineDataUtil.saveKLineFloatWindow(enabled)
        binding.sbChartConfirmEnable.setChecked(enabled)
    }

    /**
     * Keeps the requested value so onSuccess stores exactly what was sent; on failure only the
     * message is shown, and the flag and switch stay unchanged.
     */
    private class TradeOrderConfirmCallback(
        private val nextOn: Boolean,
        private val activity: ExchangeTransactionSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        override fun onFinish() {
            activity.dismissProgress()
        }

        /**
         * Worked case: nextOn true stores true, checks the switch and shows the already_opened
         * toast.
         */
        override fun onSuccess(result: HttpResult<Void>) {
            UserSession.setOrderConfirmation2(nextOn)
            activity.binding.sbOrderConfirm.isChecked = nextOn
            ToastUtils2.showDefault(
                if (nextOn) activity.getString(R.string.already_opened)
                else activity.getString(R.string.already_closed)
            )
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }
    }

    /**
     * Same flow as TradeOrderConfirmCallback, applied to the fee-discount switch and UserSession's
     * discount flag.
     */
    private class CetFeeCallback(
        private val nextOn: Boolean,
        private val activity: ExchangeTransactionSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        override fun onFinish() {
            activity.dismissProgress()
        }

        override fun onSuccess(result: HttpResult<Void>) {
            UserSession.setCetDiscount2(nextOn)
            activity.binding.sbCetFee.isChecked = nextOn
            ToastUtils2.showDefault(
                if (nextOn) activity.getString(R.string.already_opened)
                else activity.getString(R.string.already_closed)
            )
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }
    }

    companion object {

        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ExchangeTransactionSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
