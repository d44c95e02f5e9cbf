/*
 * Shows three account switches (CET used for fees, spot order confirmation and perpetual order
 * confirmation) and keeps each in step with the server and UserSession. applyTitleAndIcons sets
 * every switch from UserSession. A toggle shows the progress indicator and sends the opposite of
 * the switch's current state to the API. On success, the matching nested callback class stores the
 * new value in UserSession, sets the switch to it and shows an opened or closed toast. On failure
 * the switch and stored value are left as they were, and only the error message is shown.
 */
package com.quarenia.trade.modules.setting.preference

import android.content.Context
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityTransactionSettingsBinding
import com.quarenia.trade.model.account.ExchangeOrderConfirmation
import com.quarenia.trade.model.account.PerpetualOrderConfirmation
import com.quarenia.trade.modules.setting.model.FeeSwitchBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TransactionSettingsActivity : BaseViewBindingActivity<ActivityTransactionSettingsBinding>() {

    companion object {
        @JvmStatic
        fun jump(context: Context) {
            context.startActivity(Intent(context, TransactionSettingsActivity::class.java))
        }
    }

    override fun initViews() {
        binding.apply {
            ivBack.setOnClickListener(this@TransactionSettingsActivity::onBackClick)

            // Here this is an ActivityTransactionSettingsBinding. It is handed on so the handler
            // can read the switch's checked state at click time.
            swUseCetAsFees.setSwitchButtonFunctionListener() {
                onCetFeeToggled(this)
            }
            swSpotOrderConfirm.setSwitchButtonFunctionListener() {
                onTradeOrderToggled(this)
            }
            swPerpetualOrderConfirm.setSwitchButtonFunctionListener() {
                onPerpetualToggled(this)
            }
            tvOrderConfirmLabel.setOnSafeClick { showOrderConfirmationHelp() }
        }
    }

    override fun applyTitleAndIcons() {
        // The initial states come only from the values held in UserSession. No request is made
        // when the screen opens.
        binding.swUseCetAsFees.setCheckedImmediately(UserSession.isCetDiscount2())
        binding.swSpotOrderConfirm.setCheckedImmediately(UserSession.isOrderConfirmation2())
        binding.swPerpetualOrderConfirm.setCheckedImmediately(UserSession.isPerpetualOrderConfirmation2())
    }

    private fun onBackClick(view: View) { finish() }

    private fun onCetFeeToggled(binding: ActivityTransactionSettingsBinding) {
        // Example: the switch shows checked, so false is requested. The switch changes only when
        // CetFeeCallback.onSuccess calls setChecked(false).
        updateCetAsFee(binding.swUseCetAsFees.isChecked.not())
    }

    private fun onTradeOrderToggled(binding: ActivityTransactionSettingsBinding) {
        updateTradeOrderConfirmation(binding.swSpotOrderConfirm.isChecked.not())
    }

    private fun onPerpetualToggled(binding: ActivityTransactionSettingsBinding) {
        updatePerpetualOrderConfirmation(binding.swPerpetualOrderConfirm.isChecked.not())
    }

    private fun showOrderConfirmationHelp() {
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.order_confirm),
            getString(R.string.order_confirmation_explanation)
        )
    }

    private fun updatePerpetualOrderConfirmation(enabled: Boolean) {
        // This progress is dismissed in PerpetualOrderCallback.onFinish. The requested value goes
        // into the callback because the switch is not read again when the response arrives.
        showProgress()
        val service = HttpRequestUtils.getApiService()
        val request = PerpetualOrderConfirmation(enabled)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            service.setPerpetualOrderConfirmation(request),
            PerpetualOrderCallback(enabled, this)
        )
    }

    private fun updateTradeOrderConfirmation(enabled: Boolean) {
        showProgress()
        val service = HttpRequestUtils.getApiService()
        val request = ExchangeOrderConfirmation(enabled)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            service.setTradeOrderConfirmation(request),
            TradeOrderCallback(enabled, this)
        )
    }

    private fun updateCetAsFee(enabled: Boolean) {
        showProgress()
        val service = HttpRequestUtils.getApiService()
        val request = FeeSwitchBean(enabled)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            service.setCetAsFee(request),
            CetFeeCallback(enabled, this)
        )
    }

    // 各开关接口请求的回调

    class PerpetualOrderCallback(
        private val enabled: Boolean,
        private val activity: TransactionSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        /**
         * The HttpResult body is not read. Reaching onSuccess is taken as the server accepting
         * enabled, which is written to UserSession before the switch is set to match.
         */
        override fun onSuccess(result: HttpResult<Void>?) {
            UserSession.setPerpetualOrderConfirmation2(enabled)
            activity.binding.swPerpetualOrderConfirm.setChecked(enabled)
            ToastUtils2.showDefault(activity.getString(if (enabled) R.string.already_opened else R.string.already_closed))
        }

        /**
         * The callback is a nested class rather than an inner one, so it reaches the activity
         * through the constructor reference to undo the showProgress made in
         * updatePerpetualOrderConfirmation.
         */
        override fun onFinish() { activity.dismissProgress() }
        /**
         * When e is null, e?.message passes null to the toast. The switch keeps its earlier state,
         * because setChecked is called only in onSuccess.
         */
        override fun onFailure(e: ResponseError?) { ToastUtils2.showDefault(e?.message) }
    }

    class TradeOrderCallback(
        private val enabled: Boolean,
        private val activity: TransactionSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        /**
         * Follows the same steps as PerpetualOrderCallback.onSuccess, applied to the spot order
         * switch and its UserSession flag.
         */
        override fun onSuccess(result: HttpResult<Void>?) {
            UserSession.setOrderConfirmation(enabled)
            activity.binding.swSpotOrderConfirm.setChecked(enabled)
            ToastUtils2.showDefault(activity.getString(if (enabled) R.string.already_opened else R.string.already_closed))
        }

        override fun onFinish() { activity.dismissProgress() }
        override fun onFailure(e: ResponseError?) { ToastUtils2.showDefault(e?.message) }
    }

    class CetFeeCallback(
        private val enabled: Boolean,
        private val activity: TransactionSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        /**
         * Follows the same steps for the CET fee switch. The toast text depends only on enabled:
         * true shows already_opened and false shows already_closed.
         */
        override fun onSuccess(result: HttpResult<Void>?) {
            UserSession.setCetDiscount2(enabled)
            activity.binding.swUseCetAsFees.setChecked(enabled)
            ToastUtils2.showDefault(activity.getString(if (enabled) R.string.already_opened else R.string.already_closed))
        }

        override fun onFinish() { activity.dismissProgress() }
        override fun onFailure(e: ResponseError?) { ToastUtils2.showDefault(e?.message) }
    }
}
