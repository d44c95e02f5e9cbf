/*
 * Shows three switches that turn perpetual-contract order notifications on or off: limit orders,
 * plan orders and profit/loss. A boolean launch extra picks the demo-trading or real account, and
 * that choice sets both the server endpoint and where the value is stored locally. A tap runs
 * under the notification-permission wrapper and sends the opposite of the switch's current state.
 * Only a successful reply stores the new value and moves the switch. A progress indicator is shown
 * when each request starts and dismissed in its onFinish.
 */
package com.quarenia.trade.modules.setting.transaction

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualOrderSettingsBinding
import com.quarenia.trade.model.account.PerpetualLimitOrderNoticeConfirmation
import com.quarenia.trade.model.account.PerpetualPlanOrderNoticeConfirmation
import com.quarenia.trade.model.account.PerpetualProfitLossNoticeConfirmation
import com.quarenia.trade.model.demotrading.DemoTradingLimitOrderNoticeBody
import com.quarenia.trade.model.demotrading.DemoTradingProfitLossNoticeBody
import com.quarenia.trade.model.demotrading.DemoTradingStopOrderNoticeBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.runWithNotificationPermission
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualOrderSettingsActivity : BaseViewBindingActivity<ActivityPerpetualOrderSettingsBinding>() {

    /**
     * Read by applyTitleAndIcons and by every submit method, so it has to be set from the intent
     * before they run.
     */
    private var demoTrading = false

    override fun initViews() {
        // A null intent or a missing extra both give false, which means the real account.
        demoTrading = intent?.getBooleanExtra(EXTRA_IS_DEMO_TRADING, false) ?: false
        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }
            // The value sent is the inverse of the switch's current state: a switch showing off
            // sends true. The switch is only set to that value later, in onSuccess.
            limitOrderSwitch.setSwitchButtonFunctionListener {
                this@PerpetualOrderSettingsActivity.runWithNotificationPermission {
                    submitLimitOrderNotice(!limitOrderSwitch.isChecked)
                }
            }
            planOrderSwitch.setSwitchButtonFunctionListener {
                this@PerpetualOrderSettingsActivity.runWithNotificationPermission {
                    submitStopOrderNotice(!planOrderSwitch.isChecked)
                }
            }
            profitLossSwitch.setSwitchButtonFunctionListener {
                this@PerpetualOrderSettingsActivity.runWithNotificationPermission {
                    submitProfitLossNotice(!profitLossSwitch.isChecked)
                }
            }
        }
    }

    /**
     * Copies the stored settings onto the switches without animation. For demo trading with no
     * saved profile, the switches are left as they are.
     */
    override fun applyTitleAndIcons() {
        binding.apply {
            if (demoTrading) {
                val profile = UserSession.getDemoTradingUserProfile()
                if (profile != null) {
                    limitOrderSwitch.setCheckedImmediately(profile.appPerpetualLimitOrderNotice)
                    planOrderSwitch.setCheckedImmediately(profile.appPerpetualStopOrderNotice)
                    profitLossSwitch.setCheckedImmediately(profile.appPerpetualProfitLossNotice)
                }
            } else {
                limitOrderSwitch.setCheckedImmediately(UserSession.isPerpetualLimitOrderNotice2())
                planOrderSwitch.setCheckedImmediately(UserSession.isPerpetualStopOrderNotice2())
                profitLossSwitch.setCheckedImmediately(UserSession.isPerpetualProfitLossNotice2())
            }
        }
    }

    /**
     * Sends the requested limit-order notice state, then mirrors it locally and on the switch only
     * after the server accepts it.
     */
    private fun submitLimitOrderNotice(status: Boolean) {
        showProgress()
        // The two branches build different request bodies for different endpoints. Both return the
        // same HttpResult<Void?> type, so one observer handles either.
        val api = if (demoTrading) HttpRequestUtils.getApiService().setDemoTradingLimitOrderNotice(
            DemoTradingLimitOrderNoticeBody(status)
        ) else HttpRequestUtils.getApiService().confirmPerpetualLimitOrderNotice(
            PerpetualLimitOrderNoticeConfirmation(status)
        )
        HttpRequestUtils.subscribeUntilDestroy(this, api,
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>?) {
                    if (demoTrading) {
                        // If no demo profile is stored, nothing is saved locally, but the switch
                        // below is still updated to the new state.
                        UserSession.getDemoTradingUserProfile()?.let {
                            it.appPerpetualLimitOrderNotice = status
                            UserSession.saveDemoTradingUserProfile(it)
                        }
                    } else {
                        UserSession.setPerpetualLimitOrderNotice2(status)
                    }
                    // Setting the switch here makes it show the state the server accepted. With
                    // status true the toast reads already_opened; with false it reads
                    // already_closed.
                    binding.limitOrderSwitch.isChecked = status
                    ToastUtils2.showDefault(
                        if (status) {
                            getString(R.string.already_opened)
                        } else {
                            getString(R.string.already_closed)
                        }
                    )
                }

                // The switch keeps its earlier state. The server's message, which may be null, is
                // shown as a toast.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                // Closes the progress indicator opened at the start of submitLimitOrderNotice.
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * Serves the plan-order switch. It calls the stop-order endpoint for demo trading and the
     * plan-order endpoint otherwise, and stores the value in the stop-order fields. Its success
     * and failure steps match submitLimitOrderNotice.
     */
    private fun submitStopOrderNotice(status: Boolean) {
        showProgress()
        val api = if (demoTrading) HttpRequestUtils.getApiService().setDemoTradingStopOrderNotice(
            DemoTradingStopOrderNoticeBody(status)
        ) else HttpRequestUtils.getApiService().confirmPerpetualPlanOrderNotice(
            PerpetualPlanOrderNoticeConfirmation(status)
        )
        HttpRequestUtils.subscribeUntilDestroy(this, api,
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>?) {
                    if (demoTrading) {
                        // As with limit orders, a missing demo profile skips the local save, but
                        // the switch is still updated.
                        UserSession.getDemoTradingUserProfile()?.let {
                            it.appPerpetualStopOrderNotice = status
                            UserSession.saveDemoTradingUserProfile(it)
                        }
                    } else {
                        UserSession.setPerpetualStopOrderNotice2(status)
                    }
                    binding.planOrderSwitch.isChecked = status
                    ToastUtils2.showDefault(
                        if (status) {
                            getString(R.string.already_opened)
                        } else {
                            getString(R.string.already_closed)
                        }
                    )
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                // Closes the progress indicator opened at the start of submitStopOrderNotice.
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * Same request, store and switch-update sequence as the other two submit methods, for the
     * profit/loss notice.
     */
    private fun submitProfitLossNotice(status: Boolean) {
        showProgress()
        val api = if (demoTrading) HttpRequestUtils.getApiService().setDemoTradingProfitLossNotice(
            DemoTradingProfitLossNoticeBody(status)
        ) else HttpRequestUtils.getApiService().confirmPerpetualProfitLossNotice(
            PerpetualProfitLossNoticeConfirmation(status)
        )
        HttpRequestUtils.subscribeUntilDestroy(this, api,
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>?) {
                    if (demoTrading) {
                        // Without a saved demo profile the local save is skipped, while the switch
                        // is still updated.
                        UserSession.getDemoTradingUserProfile()?.let {
                            it.appPerpetualProfitLossNotice = status
                            UserSession.saveDemoTradingUserProfile(it)
                        }
                    } else {
                        UserSession.setPerpetualProfitLossNotice2(status)
                    }
                    binding.profitLossSwitch.isChecked = status
                    ToastUtils2.showDefault(
                        if (status) {
                            getString(R.string.already_opened)
                        } else {
                            getString(R.string.already_closed)
                        }
                    )
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                // Closes the progress indicator opened at the start of submitProfitLossNotice.
                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    companion object {
        /**
         * The extra key that initViews reads back to set demoTrading.
         */
        private const val EXTRA_IS_DEMO_TRADING = "is_demo_trading"

        /**
         * Launches the screen from any Context. When demoTrading is omitted it defaults to false,
         * which opens the real-account settings.
         */
        fun start(from: Context, demoTrading: Boolean = false) {
            val intent = Intent(from, PerpetualOrderSettingsActivity::class.java).apply {
                putExtra(EXTRA_IS_DEMO_TRADING, demoTrading)
            }
            from.startActivity(intent)
        }
    }
}
