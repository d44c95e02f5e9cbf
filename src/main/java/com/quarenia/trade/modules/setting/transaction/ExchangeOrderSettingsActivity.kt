/*
 * Shows two switches for spot order notices, one saved through confirmSpotLimitOrderNotice and one
 * through confirmSpotPlanOrderNotice. A tap first goes through the notification-permission check.
 * It then sends the opposite of the switch's current state to the server behind a progress dialog.
 * Each request has its own callback class: on success it stores the new value in UserSession and
 * sets the switch; on failure it only shows the error, leaving the stored value and the switch as
 * they were. The starting switch states come from UserSession, not from the server.
 */
package com.quarenia.trade.modules.setting.transaction

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityExchangeOrderSettingsBinding
import com.quarenia.trade.model.account.SpotLimitOrderNoticeConfirmation
import com.quarenia.trade.model.account.SpotPlanOrderNoticeConfirmation
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.runWithNotificationPermission
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ExchangeOrderSettingsActivity : BaseViewBindingActivity<ActivityExchangeOrderSettingsBinding>() {

    override fun initViews() {
        binding.ivClose.setOnClickListener { finish() }

        // The request is sent only inside the notification-permission block; nextOn is the inverse
        // of the current check state, so an unchecked switch sends true.
        binding.sbOrderNotice.setSwitchButtonFunctionListener() {
            runWithNotificationPermission {
                val nextOn = !binding.sbOrderNotice.isChecked
                confirmLimitOrderNotice(nextOn)
            }
        }

        binding.sbTpslNotice.setSwitchButtonFunctionListener() {
            runWithNotificationPermission {
                val nextOn = !binding.sbTpslNotice.isChecked
                confirmPlanOrderNotice(nextOn)
            }
        }
    }

    override fun applyTitleAndIcons() {
        // The switches are set without animation from the locally stored flags.
        binding.sbOrderNotice.setCheckedImmediately(UserSession.isSpotLimitOrderNotice2())
        binding.sbTpslNotice.setCheckedImmediately(UserSession.isSpotStopOrderNotice2())
    }

    private fun confirmLimitOrderNotice(nextOn: Boolean) {
        showProgress()
        // subscribeUntilDestroy ties the request to this activity's lifetime; the progress shown
        // above is hidden by the callback's onFinish.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().confirmSpotLimitOrderNotice(SpotLimitOrderNoticeConfirmation(nextOn)),
            LimitOrderNoticeCallback(nextOn, this)
        )
    }

    private fun confirmPlanOrderNotice(nextOn: Boolean) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().confirmSpotPlanOrderNotice(SpotPlanOrderNoticeConfirmation(nextOn)),
            PlanOrderNoticeCallback(nextOn, this)
        )
    }

    /**
     * Keeps the requested value so onSuccess stores and shows exactly what was sent instead of
     * reading the switch again.
     */
    private class LimitOrderNoticeCallback(
        private val nextOn: Boolean,
        private val activity: ExchangeOrderSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        override fun onFinish() {
            activity.dismissProgress()
        }

        /**
         * Worked case: nextOn false stores false, unchecks the switch and shows the already_closed
         * toast.
         */
        override fun onSuccess(result: HttpResult<Void>) {
            UserSession.setSpotLimitOrderNotice2(nextOn)
            activity.binding.sbOrderNotice.isChecked = nextOn
            ToastUtils2.showDefault(if (nextOn) activity.getString(R.string.already_opened) else activity.getString(R.string.already_closed))
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }
    }

    /**
     * Same flow as LimitOrderNoticeCallback, applied to the second switch and UserSession's
     * stop-order flag.
     */
    private class PlanOrderNoticeCallback(
        private val nextOn: Boolean,
        private val activity: ExchangeOrderSettingsActivity
    ) : CommonObserver<HttpResult<Void>>() {

        override fun onFinish() {
            activity.dismissProgress()
        }

        override fun onSuccess(result: HttpResult<Void>) {
            UserSession.setSpotStopOrderNotice2(nextOn)
            activity.binding.sbTpslNotice.isChecked = nextOn
            ToastUtils2.showDefault(if (nextOn) activity.getString(R.string.already_opened) else activity.getString(R.string.already_closed))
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
            val intent = Intent(context, ExchangeOrderSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
