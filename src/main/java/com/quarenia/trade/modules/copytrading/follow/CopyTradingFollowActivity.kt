/*
 * Runs the screen where a user starts following a copy-trading trader or changes an existing
 * follow, depending on the isStart flag read from the launching intent. Margin mode, leverage,
 * take-profit, stop-loss and the fund factor are held in fields: they are filled from intent
 * extras, changed through dialogs whose callbacks write the fields back, and each change is
 * followed by a refresh of the matching label. The trader detail is fetched once and pushed into
 * the view model, which drives the amount hint, validation, the confirm dialog and the final
 * request. Pressing the follow button runs validateInput, then the confirm dialog, and only that
 * dialog's callback calls submitFollow, which posts to the start or modify endpoint. Balance text
 * follows AssetUpdateEvent through EventBus, which is registered in registerListener and
 * unregistered in onDestroy.
 */
package com.quarenia.trade.modules.copytrading.follow

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingFollowBinding
import com.quarenia.trade.databinding.DialogCopyTradingFollowSuccessBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingFollowBody
import com.quarenia.trade.model.copytrading.CopyTradingTraderDetail
import com.quarenia.trade.modules.copytrading.CopyTradingMainActivity
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingFollowDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import org.greenrobot.eventbus.ThreadMode
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.utils.AssetUtils
import com.quarenia.trade.modules.copytrading.follow.ConfirmFollowDialog
import com.quarenia.trade.modules.copytrading.follow.CopyTradingDetailViewModel
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.trade.utils.EditTextUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.utils.HttpUtils
import com.quarenia.trade.utils.NumberUtils
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.uicommon.utils.SpannableBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.modules.copytrading.follow.TpSlDialog
import com.quarenia.trade.utils.TradeNavigator
import com.quarenia.trade.utils.ViewUtils2

class CopyTradingFollowActivity : BaseViewBindingActivity<ActivityCopyTradingFollowBinding>() {
    /**
     * Trader whose detail is requested in requestData; stays null if the extra is missing.
     */
    private var traderId: String? = null
    private val viewModel by viewModels<CopyTradingDetailViewModel>()
    /**
     * One of "NONE", "CROSS" or "ISOLATED"; "NONE" is shown with the follow_trader label and is
     * sent as-is in the request.
     */
    private var marginType: String = "NONE"
    /**
     * "NONE" here means leverage is shown as follow_trader and left out of the request, so
     * marginLeverage is only used for other values.
     */
    private var marginLeverageType: String = "NONE"
    private var marginLeverage = 1
    /**
     * Percent values as the user typed them, for example "25"; empty means unset, which shows a
     * double dash and sends null.
     */
    private var takeProfit: String = ""
    private var stopLoss: String = ""

    /**
     * True for a new follow, false for modifying one; it switches the labels, the protocol
     * checkbox, the minimum-amount check, the endpoint and what happens after success.
     */
    private var isStart = true
    /**
     * Multiplied with the detail's maxCopyAmount to get the upper amount bound used both in the
     * hint and in validateInput.
     */
    private var fundAmount: String = "0"

    /**
     * String extras that are absent keep the field defaults above; leverage falls back to 1.
     */
    override fun handleIntent(intent: Intent) {
        traderId = intent.getStringExtra("extra_trader_id")
        isStart = intent.getBooleanExtra("is_start", true)
        marginType = intent.getStringExtra("extra_margin_type") ?: marginType
        marginLeverageType = intent.getStringExtra("extra_margin_leverage_type") ?: marginLeverageType
        marginLeverage = intent.getIntExtra("extra_margin_leverage", 1)
        takeProfit = intent.getStringExtra("extra_take_profit") ?: takeProfit
        stopLoss = intent.getStringExtra("extra_stop_loss") ?: stopLoss
        fundAmount = intent.getStringExtra("extra_fund_amount") ?: fundAmount
    }

    override fun initViews() {
        val binding = requireBinding()
        binding.backImage.setOnClickListener { view: View? ->
            this.onBackClick(
                view
            )
        }

        ViewUtils.setCompoundIcon(
            binding.fixedRatioLabel,
            R.drawable.ic_uniform_stroke_explain_circle_s24,
            DensityUtils.dp(16)
        )
        // Shows an explanation dialog for the fixed-ratio label.
        ViewUtils2.setOnSingleClick(binding.fixedRatioLabel) {
            CommonCenterDialog.TipsBuilder(this)
                .setTitle(R.string.copy_trading_fixed_ratio)
                .setMessage(R.string.copy_trading_fixed_ratio_tips)
                .show()
        }

        // initViews reads isStart here, so it depends on handleIntent having filled the fields
        // first.
        binding.amountLabel.setText(
            if (isStart) getString(R.string.copy_trading_follow_amount)
            else getString(R.string.copy_trading_addition_follow_amount)
        )
        binding.amountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears a min/max error shown by validateInput until the next button press.
            override fun afterTextChanged(s: Editable?) {
                // The previous amount error no longer applies to the edited input
                binding.amountErrorText.setVisibility(View.GONE)
            }
        })
        // Limits the amount input to MAX_DECIMALS (8) digits after the decimal point.
        EditTextUtils.setMaxDecimals(binding.amountEditText, MAX_DECIMALS)
        binding.amountUnitText.setText("USDT")
        // Balance is set once here and again on each AssetUpdateEvent.
        refreshBalanceText()
        ViewUtils.setCompoundIcon(
            binding.availableText,
            R.drawable.ic_uniform_stroke_add_circle_s24,
            DensityUtils.dp(14)
        )
        // Opens the trade screen with the symbol and currency passed below, so the user can add
        // USDT balance.
        ViewUtils2.setOnSingleClick(binding.availableText) {
            TradeNavigator.openTrade(
                this,
                "CETUSDT",
                "USDT",
                true
            )
        }

        ViewUtils.setCompoundIcon(
            binding.marginModeText,
            R.drawable.ic_uniform_stroke_arrow_end_s24,
            DensityUtils.dp(12)
        )
        ViewUtils2.setOnSingleClick(binding.marginModeLayout) {
            this.showMarginModeDialog()
        }
        // Each refresh call right after a listener makes the label show the intent-provided value
        // before any dialog is opened.
        refreshMarginModeText()

        ViewUtils.setCompoundIcon(
            binding.marginLeverageText,
            R.drawable.ic_uniform_stroke_arrow_end_s24,
            DensityUtils.dp(12)
        )
        ViewUtils2.setOnSingleClick(binding.marginLeverageLayout) {
            this.showLeverageDialog()
        }
        refreshLeverageText()

        ViewUtils.setCompoundIcon(
            binding.tpSlText,
            R.drawable.ic_uniform_stroke_arrow_end_s24,
            DensityUtils.dp(12)
        )
        ViewUtils2.setOnSingleClick(binding.tpSlLayout) {
            // The dialog receives the current amount and TP/SL values; its callback overwrites
            // both fields together, so clearing one in the dialog clears it here too.
            TpSlDialog(
                this, getAmountInput(), takeProfit,
                stopLoss
            ) { takeProfitValue: String, stopLossValue: String ->
                takeProfit = takeProfitValue
                stopLoss = stopLossValue
                refreshTpSlText()
            }.show()
        }
        refreshTpSlText()

        // Protocol agreement is only shown for a new follow, matching validateInput, which only
        // checks the checkbox when isStart is true.
        binding.protocolLayout.setVisibility(if (isStart) View.VISIBLE else View.GONE)
        ViewUtils.setLink(binding.protocolText) {
            CommonHybridActivity.jump(
                this,
                ServerUrls.copyTradingHelp
            )
        }

        binding.startFollowButton.setText(if (isStart) R.string.copy_trading_follow_immediate else R.string.confirm)
        // A failed validation stops here; the request itself is only sent from the confirm
        // dialog's callback.
        ViewUtils2.setOnSingleClick(binding.startFollowButton) {
            if (!validateInput()) {
                return@setOnSingleClick
            }
            this.showConfirmDialog()
        }
        // Null detail (before the request returns) leaves the hint untouched. Example:
        // minCopyAmount "10", maxCopyAmount "2" and fundAmount "500" give the hint "10 - 1000".
        viewModel.detail()
            .observe(this) { detail ->
                if (detail == null) {
                    return@observe
                }
                // Show the allowed amount range as input hint
                binding.amountEditText.setHint(
                    detail.minCopyAmount + " - " +
                        NumberUtils.multiply(detail.maxCopyAmount, fundAmount)
                )
            }
        // Besides closing this screen, posts CopyTradingCloseFollowerHomeEvent so subscribers of
        // that event can close as well.
        ViewUtils2.setOnSingleClick(binding.closeImage) {
            this.finish()
            EventBus.instance().post(CopyTradingCloseFollowerHomeEvent())
        }
    }

    override fun registerListener() {
        // Needed for onAssetUpdateEvent to be delivered; paired with the unregister in onDestroy.
        EventBus.instance().register(this)
    }

    /**
     * On success the detail goes into the view model, which fires the hint observer and makes
     * validation possible; on failure only a toast is shown and the detail stays null, so the
     * follow button keeps returning early.
     */
    override fun requestData() {
        HttpUtils.request(
            this, HttpUtils.api().fetchCopyTradingTraderDetail(traderId),
            object : HttpCallback<HttpResult<CopyTradingTraderDetail>>() {
                override fun onSuccess(result: HttpResult<CopyTradingTraderDetail>) {
                    viewModel.setDetail(result.data)
                }

                override fun onFailure(responseError: ResponseError) {
                    ToastUtils.show(responseError.message)
                }
            })
    }

    /**
     * Checks run in order and stop at the first failure: detail loaded, amount present (start
     * only), at least minCopyAmount (start only), at most maxCopyAmount × fundAmount (both modes),
     * protocol accepted (start only).
     */
    private fun validateInput(): Boolean {
        val binding = requireBinding()
        val detail = viewModel.detail().value
        if (detail == null) {
            return false
        }

        // An empty amount only shakes the field and hides the error text, since neither range
        // message applies.
        if (isStart && getAmountInput().isEmpty()) {
            ViewUtils.shake(binding.amountLayout)
            binding.amountErrorText.setVisibility(View.GONE)
            return false
        }
        if (isStart &&
            NumberUtils.isLessThan(getAmountInput(), detail.minCopyAmount)
        ) {
            ViewUtils.shake(binding.amountLayout)
            binding.amountErrorText.setVisibility(View.VISIBLE)
            binding.amountErrorText.setText(R.string.copy_trading_margin_less_error)
            return false
        }
        // Example: maxCopyAmount "2" and fundAmount "500" give a bound of 1000, so "1000" passes
        // and "1000.01" shows the greater-than error.
        if (NumberUtils.isGreaterThan(
                getAmountInput(),
                NumberUtils.multiply(detail.maxCopyAmount, fundAmount)
            )
        ) {
            ViewUtils.shake(binding.amountLayout)
            binding.amountErrorText.setVisibility(View.VISIBLE)
            binding.amountErrorText.setText(R.string.copy_trading_margin_greater_error)
            return false
        }
        if (isStart && !binding.protocolCheckBox.isChecked) {
            ToastUtils.show(R.string.protocol_read_and_agreement)
            return false
        }
        return true
    }

    /**
     * Delivered on the main thread, so the handler can update the balance view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        refreshBalanceText()
    }

    private fun showMarginModeDialog() {
        val items = listOf(
            getString(R.string.follow_trader),
            getString(R.string.perpetual_cross_margin_title),
            getString(R.string.perpetual_isolated_margin_title)
        )
        // Indexes must stay in step with the item order above and with the reverse mapping in the
        // listener: 0 follow trader, 1 cross, 2 isolated.
        val selectedIndex = when (marginType) {
            "CROSS" -> 1
            "ISOLATED" -> 2
            else -> 0
        }
        SingleChoiceDialog.Builder(this)
            .setTitle(R.string.perpetual_margin_mode_title)
            .setItems(items)
            .setSelectedIndex(selectedIndex)
            .setOnItemSelectedListener(object : SingleChoiceDialog.OnItemSelectedListener {
                override fun onItemSelected(item: String, position: Int) {
                    // Any position other than 1 or 2 goes back to "NONE".
                    marginType = when (position) {
                        1 -> "CROSS"
                        2 -> "ISOLATED"
                        else -> "NONE"
                    }
                    refreshMarginModeText()
                }
            })
            .show()
    }

    private fun showLeverageDialog() {
        // The dialog starts from the current type and leverage; the listener parameters shadow the
        // fields, so the assignments need the activity qualifier.
        LeverageDialog(
            this,
            marginLeverageType,
            marginLeverage,
            object : LeverageDialog.OnLeverageSelectedListener {
                override fun onLeverageSelected(marginLeverageType: String, marginLeverage: Int) {
                    this@CopyTradingFollowActivity.marginLeverageType = marginLeverageType
                    this@CopyTradingFollowActivity.marginLeverage = marginLeverage
                    refreshLeverageText()
                }
            }).show()
    }

    /**
     * The confirm dialog is given the texts currently shown in the margin and leverage labels, and
     * TP/SL formatted as in refreshTpSlText, so it shows the same values as the form.
     */
    private fun showConfirmDialog() {
        val detail = viewModel.detail().value
        val amount = getAmountInput()
        val marginTypeText = requireBinding().marginModeText.text.toString()
        val marginLeverageText = requireBinding().marginLeverageText.text.toString()
        val takeProfitText = if (takeProfit.isEmpty())
            getString(R.string.double_dash_placeholder)
        else
            getString(R.string.percent_with_placeholder, takeProfit)
        val stopLossText = if (stopLoss.isEmpty())
            getString(R.string.double_dash_placeholder)
        else
            getString(R.string.percent_with_placeholder, stopLoss)
        ConfirmFollowDialog(
            this,
            isStart,
            detail,
            amount,
            marginTypeText,
            marginLeverageText,
            takeProfitText,
            stopLossText
        ) {
            this@CopyTradingFollowActivity.submitFollow()
        }.show()
    }

    private fun submitFollow() {
        // The progress dialog is hidden in onFinish of the callback below.
        showProgressDialog()
        // Not-null is assumed because this is only reached after validateInput, which returns
        // false while the detail is null.
        val detail =
            viewModel.detail().value!!
        // Example: leverage type "NONE" sends null leverage; takeProfit "25" is divided by 100 and
        // kept to two decimals, giving "0.25"; an empty stopLoss sends null.
        val request = CopyTradingFollowBody(
            detail.traderId,
            marginType,
            marginLeverageType,
            if ("NONE" == marginLeverageType) null else marginLeverage,
            getAmountInput(),
            if (takeProfit.isEmpty()) null
            else NumberUtils.toScale(NumberUtils.divide(takeProfit, "100"), 2),
            if (stopLoss.isEmpty()) null
            else NumberUtils.toScale(NumberUtils.divide(stopLoss, "100"), 2),
        )
        // isStart picks the start or the modify endpoint; both take the same body.
        HttpUtils.request(
            this,
            if (isStart)
                HttpUtils.api().startCopyTradingFollow(request)
            else
                HttpUtils.api().modifyCopyTradingFollow(request),
            object : HttpCallback<HttpResult<Void>?>() {
                override fun onSuccess(result: HttpResult<Void>?) {
                    // A new follow shows the success dialog; a modification shows a toast and
                    // closes the screen.
                    if (isStart) {
                        showSuccessDialog()
                    } else {
                        ToastUtils.show(R.string.set_success_1)
                        finish()
                    }
                }

                override fun onFailure(responseError: ResponseError) {
                    ToastUtils.show(responseError.message)
                }

                override fun onFinish() {
                    hideProgressDialog()
                }
            })
    }

    /**
     * Not cancelable, so the user has to leave through one of its two buttons, and both of them
     * finish this activity.
     */
    private fun showSuccessDialog() {
        CommonCenterDialog.Builder(this)
            .setCustomView(object : CommonCenterDialog.ViewProvider {
                override fun createView(parent: ViewGroup, dialogBuilder: CommonCenterDialog): View {
                    val customViewBinding = DialogCopyTradingFollowSuccessBinding.inflate(
                        getLayoutInflater(), parent, false
                    )
                    // Without a loaded detail the tips text keeps whatever the layout defines.
                    val detail = viewModel.detail().value
                    if (detail != null) {
                        customViewBinding.tipsText.setText(
                            getString(
                                R.string.copy_trading_start_success_tips,
                                detail.nickname
                            )
                        )
                    }
                    return customViewBinding.getRoot()
                }
            })
            .setPositiveButton(
                R.string.copy_trading_follow_detail,
                DialogInterface.OnClickListener { dialog, which ->
                    this.openFollowDetail(dialog, which)
                })
            .setNegativeButton(R.string.back_home, DialogInterface.OnClickListener { dialog, which ->
                this.backToHome(
                    dialog, which
                )
            })
            .setCancelable(false)
            .show()
    }

    private fun openFollowDetail(dialog: DialogInterface, which: Int) {
        // Falls back to an empty id if the detail is gone.
        val traderId = viewModel.detail().value?.traderId ?: ""
        CopyTradingFollowDetailActivity.launch(this, traderId = traderId)
        dialog.dismiss() // close success dialog
        this.finish() // close follow activity
    }

    private fun backToHome(dialog: DialogInterface, which: Int) {
        // Opens the copy-trading main screen with a plain intent and no flags.
        startActivity(Intent(this, CopyTradingMainActivity::class.java))
        dialog.dismiss() // close success dialog
        this.finish() // close follow activity
    }

    /**
     * Reads the available USDT balance from AssetUtils each time, so it reflects the latest asset
     * update.
     */
    private fun refreshBalanceText() {
        requireBinding().availableText.setText(
            getString(
                R.string.space_middle,
                NumberUtils.formatBalance(AssetUtils.getAvailable("USDT")),
                "USDT"
            )
        )
    }

    /**
     * "NONE" shows follow_trader; any other type shows the fixed-leverage text with
     * marginLeverage, for example 5.
     */
    private fun refreshLeverageText() {
        val view = requireBinding().marginLeverageText
        if ("NONE" == marginLeverageType) {
            view.setText(R.string.follow_trader)
        } else {
            view.setText(
                getString(
                    R.string.fixed_margin_leverage_with_placeholder,
                    marginLeverage
                )
            )
        }
    }

    private fun refreshMarginModeText() {
        val view = requireBinding().marginModeText
        // Any value other than "CROSS" or "ISOLATED" is shown as follow_trader, the same mapping
        // used for the dialog's selected index.
        val textResId = when (marginType) {
            "CROSS" -> R.string.perpetual_cross_margin_title
            "ISOLATED" -> R.string.perpetual_isolated_margin_title
            else -> R.string.follow_trader
        }
        view.setText(textResId)
    }

    private fun refreshTpSlText() {
        val view = requireBinding().tpSlText
        val takeProfitText = if (takeProfit.isEmpty())
            getString(R.string.double_dash_placeholder)
        else
            getString(
                R.string.percent_with_placeholder,
                takeProfit
            )
        val stopLossText = if (stopLoss.isEmpty())
            getString(R.string.double_dash_placeholder)
        else
            getString(R.string.percent_with_placeholder, stopLoss)
        // Builds the trigger sentence containing both values, then colors the take-profit part
        // with color_positive and the stop-loss part with color_negative.
        view.setText(
            SpannableBuilder(
                view.context, getString(
                    R.string.copy_trading_tp_sl_trigger,
                    takeProfitText,
                    stopLossText
                )
            )
                .append(takeProfitText)
                .color(R.color.color_positive)
                .appendNext(stopLossText)
                .color(R.color.color_negative)
        )
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun getAmountInput(): String {
        // Trimmed text used by validation, the TP/SL dialog, the confirm dialog and the request
        // body.
        return requireBinding().amountEditText.text.toString().trim()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.instance().unregister(this)
    }

    companion object {
        /**
         * Decimal limit for the amount input.
         */
        private const val MAX_DECIMALS = 8

        /**
         * Extra keys must match those read in handleIntent; callers outside go through launchStart
         * or launchModify.
         */
        private fun launch(
            context: Context,
            traderId: String,
            isStart: Boolean = true,
            marginType: String = "NONE",
            marginLeverageType: String = "NONE",
            marginLeverage: Int = 1,
            takeProfit: String = "",
            stopLoss: String = "",
            fundAmount: String = "0",
        ) {
            val intent = Intent(context, CopyTradingFollowActivity::class.java)
            intent.putExtra("extra_trader_id", traderId)
            intent.putExtra("is_start", isStart)
            intent.putExtra("extra_margin_type", marginType)
            intent.putExtra("extra_margin_leverage_type", marginLeverageType)
            intent.putExtra("extra_margin_leverage", marginLeverage)
            intent.putExtra("extra_take_profit", takeProfit)
            intent.putExtra("extra_stop_loss", stopLoss)
            intent.putExtra("extra_fund_amount", fundAmount)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in modify mode, passing the existing follow settings so the form starts
         * from them.
         */
        fun launchModify(
            context: Context,
            traderId: String,
            marginType: String,
            marginLeverageType: String,
            marginLeverage: Int,
            takeProfit: String,
            stopLoss: String,
            fundAmount: String,
        ) {
            launch(
                context,
                traderId,
                false,
                marginType,
                marginLeverageType,
                marginLeverage,
                takeProfit,
                stopLoss,
                fundAmount,
            )
        }

        /**
         * Start mode with defaults: both types "NONE", leverage 1, no TP/SL and fundAmount "0".
         */
        fun launchStart(context: Context, traderId: String) {
            launch(context, traderId)
        }
    }
}
