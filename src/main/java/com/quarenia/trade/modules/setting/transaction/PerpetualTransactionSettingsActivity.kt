/*
 * Builds the perpetual-contract trading settings screen, which shows different rows depending on
 * whether it was opened for demo or live trading. initViews reads the demo flag from the launch
 * intent, wires every row and switch, and hides the rows that do not apply to that mode.
 * applyTitleAndIcons seeds the switch states from UserSession and KLineDataUtil. Server-backed
 * switches send a request first, and only write the cached value and set the switch inside
 * onSuccess; a progress indicator is shown before each call and dismissed in onFinish. Dormant-day
 * changes reach this screen through EventBus, where the handler re-reads the stored day count.
 */
package com.quarenia.trade.modules.setting.transaction

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.BottomSelectorDialog
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualTransactionSettingsBinding
import com.quarenia.trade.event.PerpetualDormantDaysChangedEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPositionModeUpdateEvent
import com.quarenia.trade.model.account.PerpetualAutoSettle
import com.quarenia.trade.model.account.PerpetualOrderConfirmation
import com.quarenia.trade.model.demotrading.DemoTradingOrderConfirmationBody
import com.quarenia.trade.model.perpetual.PerpetualDormantDaysBody
import com.quarenia.trade.modules.perpetual.transaction.TwoWayPositionReminder
import com.quarenia.trade.modules.perpetual.transaction.TwoWayPositionReminder.ReminderKey
import com.quarenia.trade.modules.setting.transaction.dialog.DormantDaysEditDialog
import com.quarenia.trade.modules.setting.transaction.dialog.PositionModeDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.AutoSettleConfirmDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualTransactionSettingsActivity : BaseViewBindingActivity<ActivityPerpetualTransactionSettingsBinding>() {

    /**
     * Set only from the "is_demo_trading" extra at the start of initViews. Every branch that picks
     * a demo or live endpoint, cache key or visible row reads it, so it must be set before any of
     * those branches run.
     */
    private var demoTrading: Boolean = false
    /**
     * A value of 2 is displayed as two-way and any other value as one-way. It is loaded from
     * UserSession in both modes but is only shown and changed in demo mode.
     */
    private var positionMode: Int = 1

    override fun initViews()= with(binding) {
        // The intent may be null, and a launch without the extra falls back to false, so that
        // screen shows the live rows.
        demoTrading = intent?.getBooleanExtra("is_demo_trading", false) ?: false
        positionMode = UserSession.getDemoPositionMode()

        ivBack.setOnClickListener { finish() }

        // The dialog is given the inverse of the current checked state as the requested value. For
        // example, a checked switch asks to turn auto settle off. The switch only changes once
        // saveAutoSettle's request succeeds.
        swAutoSettle.setSwitchButtonFunctionListener(onClick = {
            AutoSettleConfirmDialog.showDialog(
                this@PerpetualTransactionSettingsActivity,
                swAutoSettle.isChecked.not(),
            ) { enabled ->
                saveAutoSettle(enabled)
            }
        })

        // Follows the same inverse pattern as auto settle but skips the confirmation dialog and
        // calls the server directly.
        swOrderConfirm.setSwitchButtonFunctionListener(onClick = {
            saveOrderConfirmation(swOrderConfirm.isChecked.not())
        })
        // The label only opens an explanation dialog and changes no setting.
        tvOrderConfirmLabel.setOnSafeClick {
            DialogUtil.showSimpleDialog(this@PerpetualTransactionSettingsActivity, getString(R.string.order_confirm), getString(R.string.perpetual_order_confirmation_explanation))
        }
        flTransactionOrder.setOnSafeClick {
            // Passes the demo flag on so the order settings screen targets the same account mode.
            PerpetualOrderSettingsActivity.start(this@PerpetualTransactionSettingsActivity, demoTrading)
        }

        // Fills both unit labels from PerpetualAmountUnitSettings before their selectors are ever
        // opened.
        refreshAmountUnitText()
        refreshContractUnitText()

        flForwardAmountUnit.setOnSafeClick {
            // Item 0 is the asset unit and item 1 is USDT. The preselected index comes from the
            // same check that refreshAmountUnitText uses, so the dialog and the label agree.
            BottomSelectorDialog.Builder(this@PerpetualTransactionSettingsActivity)
                .setTextRes(R.string.transaction_amount_unit)
                .setItemsArray(getString(R.string.perpetual_amount_unit_asset), "USDT")
                .setSelectedIndex(if (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) 0 else 1)
                .setListener { _, index ->
                    val isAssetUnit = index == 0
                    // The second argument is true for this forward row and false for the inverse
                    // row below, and the flag decides which of the two settings is written.
                    PerpetualAmountUnitSettings.setAmountUnit(isAssetUnit, true)
                    refreshAmountUnitText()
                }
                .show()
        }

        flInvestAmountUnit.setOnSafeClick {
            BottomSelectorDialog.Builder(this@PerpetualTransactionSettingsActivity)
                .setTextRes(R.string.transaction_amount_unit)
                .setItemsArray(getString(R.string.contract_unit), getString(R.string.perpetual_amount_unit_asset))
                .setSelectedIndex(if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) 0 else 1)
                .setListener { _, index ->
                    val isCount = index == 0
                    // For the inverse row, item 0 stands for contract count and item 1 for the
                    // asset unit, and the index is stored as a boolean.
                    PerpetualAmountUnitSettings.setAmountUnit(isCount, false)
                    refreshContractUnitText()
                }
                .show()
        }

        flFeeRateTrade.setOnSafeClick {
            // The fee page URL template is filled with "perpetual" before the hybrid page opens.
            CommonHybridActivity.jump(this@PerpetualTransactionSettingsActivity, String.format(
                LinkUrls.feesPage,
                "perpetual"
            ))
        }

        // This setting is stored locally through setPromptEnabled, with no request and no progress
        // indicator.
        swKlineFloatingWindow.setSwitchButtonFunctionListener(onClick = {
            setPromptEnabled(swKlineFloatingWindow.isChecked.not())
        })

        // Dormant auto-flat is a live-only feature, so both its divider and its row are hidden in
        // demo mode, and no listeners are attached to them.
        viewDormantAutoDivider.isVisible = !demoTrading
        clDormantAuto.isVisible = !demoTrading
        if (!demoTrading) {
            // if not demo trading, then show the dormant auto settings
            tvDormantAuto.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    this@PerpetualTransactionSettingsActivity,
                    getString(R.string.dormant_auto_flat_position),
                    getString(R.string.dormant_auto_flat_position_desc)
                )
            }
            // Sets the switch and the day label from the cached day count, with the same logic the
            // event handler uses later.
            refreshDormantDays()

            // When the switch is checked, a tap means "turn off", which sends zero days to the
            // server. When it is unchecked, a tap opens the editor so the user can pick a day
            // count instead of toggling directly.
            swDormantAuto.setSwitchButtonFunctionListener(onClick = {
                if (swDormantAuto.isChecked) {
                    // if swDormantAuto is checked, then close the switch
                    closeDormantDays()
                } else {
                    // if swDormantAuto is not checked, then open the EditDialog
                    DormantDaysEditDialog(this@PerpetualTransactionSettingsActivity, this@PerpetualTransactionSettingsActivity, this@PerpetualTransactionSettingsActivity).show()
                }
            })
        }

        // Demo mode hides the K-line window and auto-settle rows and shows the position mode row
        // instead.
        if (demoTrading) {
            // if demo trading, then show the position mode settings
            viewKlineWindowDivider.isVisible = false
            flKlineWindow.isVisible = false
            flAutoSettle.isVisible = false
            flPositionMode.isVisible = true
            refreshPositionModeText()
            // The red dot stays visible until the first tap on this row marks the reminder as
            // shown.
            viewPositionModeRedDot.isVisible = TwoWayPositionReminder.shouldShowReminder(ReminderKey.POSITION_MODE_RED_DOT)
            flPositionMode.setOnSafeClick {
                TwoWayPositionReminder.markReminderShown(ReminderKey.POSITION_MODE_RED_DOT)
                viewPositionModeRedDot.isVisible = false
                // The callback updates the field, then the label, then the stored demo position
                // mode, so the screen and the cache stay in step.
                PositionModeDialogFragment.show(
                    manager = supportFragmentManager,
                    positionMode = positionMode,
                ) { mode ->
                    positionMode = mode
                    refreshPositionModeText()
                    UserSession.setDemoPositionMode(mode)
                }
            }
        } else {
            // if not demo trading, then show the kline window settings
            viewKlineWindowDivider.isVisible = true
            flKlineWindow.isVisible = true
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Registers the activity so the two @Subscribe handlers receive events on the main thread.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualDormantDaysChanged(event: PerpetualDormantDaysChangedEvent) {
        // Only re-reads the cache, so whoever posts this event must write UserSession before
        // posting.
        refreshDormantDays()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPositionModeUpdate(event: DemoTradingPositionModeUpdateEvent) = with(binding) {
        // In live mode the event is ignored, because the position mode row is not used there.
        if (demoTrading) {
            positionMode = event.positionMode
            refreshPositionModeText()
        }
    }

    /**
     * Turns off dormant auto-flat by sending a day count of 0.
     */
    private fun closeDormantDays() {
        showProgress()

        HttpRequestUtils.getApiService().setPerpetualDormantDays(
            PerpetualDormantDaysBody(0)
        ).subscribeWithLifecycle(this@PerpetualTransactionSettingsActivity)
            .subscribe(object : CommonObserver<HttpResult<Void?>>() {
            override fun onSuccess(data: HttpResult<Void?>) {
                ToastUtils2.showDefault(getString(R.string.already_closed))

                // The cache is written before the event is posted. That way refreshDormantDays,
                // run by onPerpetualDormantDaysChanged, reads 0, unchecks the switch and hides the
                // day label.
                UserSession.setPerpetualDormancyDays2(0)
                EventBus.getDefault().post(PerpetualDormantDaysChangedEvent())
            }

            override fun onFailure(error: ResponseError?) {
                // The error may be null here, in which case a null message is passed to the toast.
                ToastUtils2.showDefault(error?.message)
            }

            override fun onFinish() {
                super.onFinish()
                dismissProgress()
            }
        })
    }

    /**
     * The server value is 1 for enabled and 2 for disabled. The demo and live branches differ only
     * in the endpoint and in the UserSession key they write.
     */
    private fun saveAutoSettle(isEnabled: Boolean) = with(binding) {
        showProgress()
        if (demoTrading) {
            HttpRequestUtils.subscribeUntilDestroy(
                this@PerpetualTransactionSettingsActivity,
                HttpRequestUtils.getApiService().setDemoTradingSettleSetting(
                    PerpetualAutoSettle(if (isEnabled) 1 else 2)
                ),
                object : CommonObserver<HttpResult<Void?>>() {

                    override fun onSuccess(result: HttpResult<Void?>?) {
                        // The cache is written before the switch, so applyTitleAndIcons would
                        // later read back the same confirmed value.
                        UserSession.setDemoSettleSwitch(isEnabled)
                        swAutoSettle.isChecked = isEnabled
                        ToastUtils2.showDefault(
                            if (isEnabled) {
                                getString(R.string.already_opened)
                            } else {
                                getString(R.string.already_closed)
                            }
                        )
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                    }

                    override fun onFinish() {
                        // Hides the progress indicator that was shown at the start of
                        // saveAutoSettle.
                        dismissProgress()
                    }
                }
            )
        } else {
            HttpRequestUtils.subscribeUntilDestroy(
                this@PerpetualTransactionSettingsActivity,
                HttpRequestUtils.getApiService().setAutoSettle(
                    PerpetualAutoSettle(if (isEnabled) 1 else 2)
                ),
                object : CommonObserver<HttpResult<Void?>>() {

                    override fun onSuccess(result: HttpResult<Void?>?) {
                        // This is the live counterpart of the demo cache write above.
                        UserSession.setSettleSwitch2(isEnabled)
                        swAutoSettle.isChecked = isEnabled
                        ToastUtils2.showDefault(
                            if (isEnabled) {
                                getString(R.string.already_opened)
                            } else {
                                getString(R.string.already_closed)
                            }
                        )
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                }
            )
        }
    }

    private fun refreshAmountUnitText() = with(binding.tvForwardAmountUnit) {
        // Uses the same check as the selector's preselected index: the asset unit label when true,
        // otherwise "USDT".
        text = if (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) getString(R.string.perpetual_amount_unit_asset) else "USDT"
    }

    private fun refreshContractUnitText() = with(binding.tvInvestAmountUnit) {
        // If the inverse count check is true the label shows the contract unit, otherwise the
        // asset unit.
        text = if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) getString(R.string.contract_unit) else getString(R.string.perpetual_amount_unit_asset)
    }

    private fun refreshDormantDays() = with(binding) {
        val days = UserSession.getPerpetualDormancyDays2()
        // Any positive count counts as enabled. For example, 7 shows the day string formatted with
        // 7 and checks the switch, while 0 or less hides the label and unchecks the switch.
        if (days > 0) {
            tvDormantAutoDays.isVisible = true
            tvDormantAutoDays.text = getString(R.string.day_with_placeholder, days)
            swDormantAuto.isChecked = true
        } else {
            tvDormantAutoDays.isVisible = false
            swDormantAuto.isChecked = false
        }
    }

    /**
     * Persists the K-line floating window choice locally and then mirrors it on the switch, with
     * no server call.
     */
    private fun setPromptEnabled(isEnable: Boolean) = with(binding) {
        KLineDataUtil.saveKLineFloatWindow(isEnable)

        swKlineFloatingWindow.isChecked = isEnable
    }

    private fun saveOrderConfirmation(enabled: Boolean) = with(binding) {
        showProgress()
        if (demoTrading) {
            HttpRequestUtils.subscribeUntilDestroy(
                this@PerpetualTransactionSettingsActivity,
                HttpRequestUtils.getApiService().setDemoTradingOrderConfirmation(
                    DemoTradingOrderConfirmationBody(enabled)
                ),
                object : CommonObserver<HttpResult<Void?>>() {

                    override fun onSuccess(result: HttpResult<Void?>?) {
                        // If a demo profile is cached, only its orderConfirmation field changes
                        // and the profile is saved back. With no cached profile, the profile is
                        // re-synced remotely instead of being created here.
                        val demoTradingProfile = UserSession.getDemoTradingUserProfile()
                        if (demoTradingProfile != null) {
                            demoTradingProfile.orderConfirmation = enabled
                            UserSession.saveDemoTradingUserProfile(demoTradingProfile)
                        } else {
                            RemoteDataSyncer.syncDemoProfile()
                        }
                        // The switch is set after the cache work, whichever of the two branches
                        // ran.
                        swOrderConfirm.isChecked = enabled
                        ToastUtils2.showDefault(
                            if (enabled) {
                                getString(R.string.already_opened)
                            } else {
                                getString(R.string.already_closed)
                            }
                        )
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgress()
                    }
                }
            )
        } else {
            HttpRequestUtils.subscribeUntilDestroy(
                this@PerpetualTransactionSettingsActivity,
                HttpRequestUtils.getApiService().setPerpetualOrderConfirmation(
                    PerpetualOrderConfirmation(enabled)
                ),
                object : CommonObserver<HttpResult<Void?>>() {

                    override fun onSuccess(result: HttpResult<Void?>?) {
                        // In live mode the confirmation flag is stored as a single UserSession
                        // value rather than inside a profile.
                        UserSession.setPerpetualOrderConfirmation2(enabled)
                        swOrderConfirm.isChecked = enabled
                        ToastUtils2.showDefault(
                            if (enabled) {
                                getString(R.string.already_opened)
                            } else {
                                getString(R.string.already_closed)
                            }
                        )
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                }
            )
        }
    }

    private fun refreshPositionModeText() = with(binding) {
        // Only the value 2 maps to two-way. The default of 1, or any other value, shows one-way.
        tvPositionModeValue.text = if (positionMode == 2) {
            getString(R.string.two_way_position)
        } else {
            getString(R.string.one_way_position)
        }
    }

    override fun applyTitleAndIcons() = with(binding) {
        // Each switch reads the cache for the current mode, which is the same cache the success
        // callbacks write.
        swAutoSettle.isChecked = if (demoTrading) {
            UserSession.isDemoSettleSwitchOn()
        } else {
            UserSession.isSettleSwitchEnabled()
        }
        swOrderConfirm.isChecked = if (demoTrading) {
            UserSession.isDemoOrderConfirmation()
        } else {
            UserSession.isPerpetualOrderConfirmation2()
        }
        // The K-line switch reads the same KLineDataUtil setting that setPromptEnabled saves.
        swKlineFloatingWindow.isChecked = KLineDataUtil.isKLineFloatWindowEnabled()
    }

    companion object Launcher {
        /**
         * Puts in the one extra that initViews reads to choose between demo and live behaviour.
         */
        fun start(context: Context, demoTrading: Boolean) {
            val intent = Intent(context, PerpetualTransactionSettingsActivity::class.java).apply {
                putExtra("is_demo_trading", demoTrading)
            }
            context.startActivity(intent)
        }
    }
}
