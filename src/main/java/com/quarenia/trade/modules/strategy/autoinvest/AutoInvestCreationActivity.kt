/*
 * Runs the screen for creating an auto-invest plan, or for editing one when it is opened with the
 * edit extras. The user picks a market, a period and a start time, enters an amount per run, and
 * can add a stop amount and a profit notice. Choices from the views and picker dialogs go into
 * AutoInvestViewModel, whose LiveData observers redraw the labels and re-run validation, while the
 * three amount fields are read straight from their EditTexts each time they are needed. Submitting
 * goes from the create button, through the validity tags on the input rows and a confirm dialog,
 * to submitPlan, which builds a creation or edit body for the period type and sends it through
 * HttpRequestUtils. In edit mode, planDetail is read in onIntentReceived and must be set before
 * initViews fills the form from it.
 */
package com.quarenia.trade.modules.strategy.autoinvest

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.BottomSelectorDialog
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityAutoInvestCreationBinding
import com.quarenia.trade.databinding.DialogAutoInvestCreateContentBinding
import com.quarenia.trade.model.strategy.Strategy
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestCreationBody
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestEditBody
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestMarketList
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity
import com.quarenia.trade.modules.strategy.nextMonthDayLabels
import com.quarenia.trade.modules.strategy.thisMonthDayLabels
import com.quarenia.trade.modules.strategy.autoinvest.dialog.AutoInvestMarketSelectDialog
import com.quarenia.trade.modules.strategy.autoinvest.dialog.RiskProtocolDialog
import com.quarenia.trade.modules.strategy.autoinvest.dialog.StartTimeSelectDialog
import com.quarenia.trade.modules.strategy.autoinvest.dialog.WeekAndMonthStartTimeSelectDialog
import com.quarenia.trade.modules.strategy.autoinvest.dialog.WeekMonthStartTimeDialog
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.AutoInvestViewModel
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.MonthStartTime
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.WeekStartTime
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.show
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlin.math.max

/**
 * Serves as the listener for the risk protocol dialog, the market select dialog and the three
 * start-time dialogs; most of these callbacks only rotate an arrow icon back down when a dialog
 * closes.
 */
class AutoInvestCreationActivity : BaseViewBindingActivity<ActivityAutoInvestCreationBinding>(),
    RiskProtocolDialog.RiskProtocolListener,
    AutoInvestMarketSelectDialog.DismissListener,
    StartTimeSelectDialog.Callback, WeekAndMonthStartTimeSelectDialog.OnTimeSelectDismissListener,
    WeekMonthStartTimeDialog.StartTimeDismissListener {

    companion object {
        /**
         * Opens the screen in create mode with no extras, so planId stays 0 and planDetail stays
         * null.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, AutoInvestCreationActivity::class.java))
        }

        /**
         * Opens the screen in edit mode; onIntentReceived reads the three extras back, and a
         * successful edit sets RESULT_OK, which the caller receives with request code 10000.
         */
        fun launchForEdit(activity: BaseActivity, planId: Long, detail: AutoInvestPlanDetail) {
            activity.startActivityForResult(
                Intent(activity, AutoInvestCreationActivity::class.java).apply {
                    putExtra("extra_is_edit", true)
                    putExtra("extra_id", planId)
                    putExtra("extra_auto_invest_plan_detail", detail)
                },
                10000
            )
        }
    }

    /**
     * Holds every selection made on this screen; the observers registered in initViews turn its
     * LiveData changes into view updates.
     */
    private val viewModel: AutoInvestViewModel by viewModels()
    /**
     * Id of the plan being edited, passed to the edit request; stays 0 in create mode.
     */
    private var planId: Long = 0
    /**
     * Saved plan values used to fill the form and to check the stop amount; set only in edit mode,
     * and every !! on it sits behind an edit-mode check.
     */
    private var planDetail: AutoInvestPlanDetail? = null

    /**
     * Read from the EditText on each access, so it always gives the current input, and an empty
     * string when the field is blank or cleared.
     */
    private val noticeValueText: String get() = binding.etProfit.text.toString()

    /**
     * Period labels, indexed by viewModel.periodIndex and by getCycleIndex; the array is read from
     * resources again on each access.
     */
    private val periodOptions: List<String> get() = resources.getStringArray(R.array.auto_invest_periods).toList()

    /**
     * Decides how the profit notice is sent: an empty profit field means no notice whatever the
     * unit, otherwise the enabled flag chooses rate (percent) over amount (USDT).
     */
    private val noticeType: String
        get() = when {
            noticeValueText.isEmpty() -> "NONE"
            viewModel.enabled.value == true -> "PROFIT_RATE"
            else -> "PROFIT_AMOUNT"
        }

    private val stopAmountText: String get() = binding.etTotalVolume.text.toString()

    private val sourceAmountText: String get() = binding.etVolume.text.toString()

    /**
     * Maps a saved plan to its index in periodOptions: a DAILY plan with hourInterval 8 gives 2,
     * and a DAILY plan with any interval not listed gives 4; any cycle type other than DAILY,
     * WEEKLY or BI_WEEKLY gives 7.
     */
    private fun getCycleIndex(detail: AutoInvestPlanDetail) = when (detail.cycleType) {
        "DAILY" -> when (detail.hourInterval) {
            1 -> 0 // 每小时
            4 -> 1 // 每 4 小时
            8 -> 2 // 每 8 小时
            12 -> 3 // 每 12 小时
            else -> 4
        }
        "WEEKLY" -> 5 // 每周
        "BI_WEEKLY" -> 6 // 每两周
        else -> 7
    }

    /**
     * isMarketsLoaded is filled from the extra_is_edit flag here, so throughout this class it is
     * true exactly when the screen was opened through launchForEdit.
     */
    override fun onIntentReceived(intent: Intent) {
        viewModel.isMarketsLoaded = intent.getBooleanExtra("extra_is_edit", false)
        if (viewModel.isMarketsLoaded) {
            planId = intent.getLongExtra("extra_id", 0)
            planDetail = intent.getParcelableExtra("extra_auto_invest_plan_detail")
        }
    }

    /**
     * Called by StartTimeSelectDialog when it closes; undoes the upward arrow turn made when the
     * start-time row was tapped.
     */
    override fun onDismissed() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivStartTime)
    }

    /**
     * The market list request is started from this base-class hook, and its result is passed to
     * viewModel.setMarketList.
     */
    override fun applyTitleAndIcons() {
        fetchMarketList()
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        // The title reads as editing parameters or creating a plan, depending on the edit flag
        // held in isMarketsLoaded.
        binding.tvTitle.setText(if (viewModel.isMarketsLoaded) R.string.edit_params else R.string.create_auto_invest_plan)

        // The guide help icon is hidden when editing; in create mode it opens the guide with
        // needToShow set to false.
        if (viewModel.isMarketsLoaded) {
            binding.ivHelper.visibility = View.GONE
        } else {
            binding.ivHelper.setOnSafeClick {
                showUserGuide(false)
            }
        }
        // The market cannot be changed in edit mode, so the arrow is hidden and none of the three
        // views gets a click handler; in create mode the icon, the name and the arrow each open
        // the market select dialog through showProfitNoticeDialog.
        if (viewModel.isMarketsLoaded) {
            binding.ivMarketArrow.visibility = View.GONE
        } else {
            binding.ivAsset.setOnSafeClick { showProfitNoticeDialog(binding) }
            binding.tvMarket.setOnSafeClick { showProfitNoticeDialog(binding) }
            binding.ivMarketArrow.setOnSafeClick { showProfitNoticeDialog(binding) }
        }

        binding.ivShare.setOnSafeClick {
            ShareUtils.shareReferLinkAt(this, -1, "Auto-Invest")
        }
        // The price text and the chart icon both open market info for the selected market.
        binding.tvPrice.setOnSafeClick { openMarketInfo() }
        binding.ivKline.setOnSafeClick { openMarketInfo() }
        // Opens a single-choice list with the current period selected; periodIndex must already
        // hold a value here, because of the !!.
        binding.flPeriod.setOnSafeClick {
            ArrowRotateAnimator.rotateArrowUp(binding.ivPeriod)
            SingleChoiceDialog(
                this, periodOptions, periodOptions[viewModel.periodIndex.value!!], null, false
            ).apply {
                // Picking a period writes the index to the view model and also sets the label
                // directly; the periodIndex observer writes the same text.
                setOnItemSelectedListener(SingleChoiceDialog.OnItemSelectedListener { index, value ->
                    viewModel.setPeriodIndex(index)
                    binding.tvPeriod.text = value
                    dismiss()
                })
                setOnDismissListener {
                    ArrowRotateAnimator.rotateArrowDown(binding.ivPeriod)
                }
            }.show()
        }
        // In edit mode the start-time row becomes a next-run row with a help icon. Its value
        // starts as a grey placeholder, which the start-time observers replace only once
        // viewModel.isBalanceLoaded is true.
        if (viewModel.isMarketsLoaded) {
            binding.tvStartTimeTitle.setText(R.string.auto_invest_next_time)
            binding.tvStartTimeTitle.setDrawableRes(R.drawable.ic_question_s14)
            binding.tvStartTimeTitle.setOnSafeClick {
                // Seconds until the next run: nextEffectedAt is compared with the current time in
                // seconds and clamped at 0. A run 3600 seconds away is passed as 3600, and a time
                // already past is passed as 0.
                val leftSeconds = planDetail!!.nextEffectedAt - System.currentTimeMillis() / 1000L
                val remainingTime = TimeUtils.formatRemainingTime(this, max(0L, leftSeconds))
                CommonCenterDialog.SimpleDialogBuilder(this)
                    .setTitleRes(R.string.attention)
                    .setClickableSpanContent(
                        SpanBuilder(this, getString(R.string.auto_invest_next_time_tips, remainingTime))
                            .highlightFirst(remainingTime)
                            .setColorRes(R.color.color_bamboo_500)
                    )
                    .show()
            }
            binding.tvStartTime.setText(R.string.please_select)
            binding.tvStartTime.textSize = 14F
            binding.tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_text_quaternary))
        }
        // Chooses the picker by period. The checks run in order and the first true flag wins; if
        // none is true, the arrow turns up but no dialog opens.
        binding.flStartTime.setOnSafeClick {
            ArrowRotateAnimator.rotateArrowUp(binding.ivStartTime)
            when {
                viewModel.isHourlyPeriod -> {
                    StartTimeSelectDialog().show(supportFragmentManager)
                }
                viewModel.isWeekOrMonthPeriod -> {
                    WeekAndMonthStartTimeSelectDialog().show(supportFragmentManager)
                }
                viewModel.isMonthlyPeriod -> {
                    WeekMonthStartTimeDialog().show(supportFragmentManager)
                }
            }
        }
        // Each edit of the per-run amount re-checks both the amount and the stop amount, because
        // the stop-amount rule compares against this amount.
        binding.etVolume.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A leading dot is removed, so typing ".5" leaves "5".
                if (s.toString().startsWith(".")) {
                    s?.delete(0, 1)
                }
                // Removes a third decimal digit. Changing the Editable here runs this watcher
                // again on the shorter text before the checks below read it.
                s?.let { limitDecimalPlaces(it) }
                validateInvestAmount(s?.toString() ?: "0")
                validateTotalVolume(stopAmountText)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etVolume.addFontSizeWatcher()
        // Opens the deposit dialog for the selected market, passing an empty string when no market
        // is selected yet.
        binding.tvAvailable.setOnSafeClick {
            DepositDialogLauncher.showDialog(
                this, viewModel.selectedMarket.value ?: "", "USDT", true
            )
        }
        // The title and the arrow both toggle the advanced group, which holds the stop amount and
        // profit notice fields.
        binding.tvAdvanceSettingTitle.setOnSafeClick {
            toggleAdvancedOptions()
        }
        binding.ivAdvanceSettingArrow.setOnSafeClick {
            toggleAdvancedOptions()
        }
        // The help icon beside the stop-amount unit only shows an explanation dialog.
        binding.ivTotalVolumeUnit.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitleRes(R.string.attention)
                .setContentResWithHighlight(R.string.auto_invest_total_volume_tips)
                .show()
        }
        // Only the stop-amount rule runs again here, because the per-run amount does not depend on
        // this field.
        binding.etTotalVolume.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().startsWith(".")) {
                    s?.delete(0, 1)
                }
                s?.let { limitDecimalPlaces(it) }
                validateTotalVolume(s?.toString() ?: "0")
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etTotalVolume.addFontSizeWatcher()
        // The profit title and its arrow both open the unit picker, which switches between rate
        // and amount.
        binding.tvProfitTitle.setOnSafeClick { showProfitUnitDialog() }
        binding.ivProfitArrow.setOnSafeClick { showProfitUnitDialog() }
        // The profit field only gets the leading-dot removal and the two-decimal trimming; no
        // validation runs on it.
        binding.etProfit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().startsWith(".")) {
                    s?.delete(0, 1)
                }
                s?.let { limitDecimalPlaces(it) }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etProfit.addFontSizeWatcher()
        // In edit mode the submit button reads confirm instead of create.
        if (viewModel.isMarketsLoaded) binding.tvCreate.setText(R.string.confirm)
        // An empty amount only marks its row. Otherwise the confirm dialog opens only when neither
        // input row has a tag of false, so a row whose tag is null or true does not block it.
        binding.tvCreate.setOnSafeClick {
            if (binding.etVolume.text.isEmpty()) {
                // 未输入定投金额，标记输入框
                binding.llVolume.resetInputBackground()
            } else if (binding.llVolume.tag != false && binding.llTotalVolume.tag != false) {
                showConfirmDialog()
            }
        }
        // A new market redraws the coin icon and the pair name and re-checks the amount; a market
        // id with no config info leaves these views as they were.
        viewModel.selectedMarket.observe(this) { market ->
            MarketConfigUtils.getMarketInfo(market)?.let {
                binding.ivAsset.loadCoinIcon(it.sellAssetType)
                binding.tvMarket.text = getString(
                    R.string.trade_pair_with_placeholders,
                    it.sellAssetType,
                    it.buyAssetType
                )
                validateInvestAmount(sourceAmountText)
            }
        }
        // Shows the latest price with its spaces removed.
        viewModel.lastPrice.observe(this) {
            binding.tvPrice.text = it.stripSpaces()
        }
        // The value must be a valid index into periodOptions; getCycleIndex gives values from 0 to
        // 7.
        viewModel.periodIndex.observe(this) {
            binding.tvPeriod.text = periodOptions[it]
        }
        // Holds the hourly start slot: 0 means run when the order is placed, and a value n from 1
        // upward selects hour_list[n - 1], so 9 shows hour_list[8].
        viewModel.status.observe(this) {
            // In edit mode, updates are ignored until isBalanceLoaded becomes true, which leaves
            // the placeholder from initViews in place; the week and month observers have the same
            // guard.
            if (viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded) {
                return@observe
            }
            // Only the hourly period uses this value for the label; in edit mode the text also
            // changes from the placeholder style to the normal style.
            if (viewModel.isHourlyPeriod) {
                if (viewModel.isMarketsLoaded) {
                    binding.tvStartTime.textSize = 16F
                    binding.tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
                }
                binding.tvStartTime.text = if (it != 0) {
                    getString(
                        when {
                            // TimeUtils.isCurrentHourAtLeast, called with the selected slot,
                            // decides between the tomorrow and today wording.
                            TimeUtils.isCurrentHourAtLeast(it) -> R.string.tomorrow_with_placeholder
                            else -> R.string.today_with_placeholder
                        }, resources.getStringArray(R.array.hour_list)[it - 1]
                    )
                } else {
                    getString(R.string.order_immediately)
                }
            }
        }
        // Used for weekly and bi-weekly plans: dayPosition 0 means run when the order is placed;
        // otherwise dayPosition - 1 indexes the week label list, and hourPosition indexes
        // hour_list directly.
        viewModel.weekStart.observe(this) {
            if (viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded) {
                return@observe
            }
            if (viewModel.isWeekOrMonthPeriod) {
                if (viewModel.isMarketsLoaded) {
                    binding.tvStartTime.textSize = 16F
                    binding.tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
                }
                binding.tvStartTime.text = when (it.dayPosition) {
                    0 -> { // 下单即执行
                        getString(R.string.order_immediately)
                    }
                    else -> {
                        getString(
                            when {
                                // The check is given hourPosition + 1, which is the hour number
                                // rather than its index, and chooses between next week's and this
                                // week's labels. For example, dayPosition 3 with hourPosition 9
                                // reads day label 2 and hour_list[9].
                                TimeUtils.isDayOfWeekReached(
                                    it.dayPosition,
                                    it.hourPosition + 1
                                ) -> nextWeekLabels
                                else -> thisWeekLabels
                            }[it.dayPosition - 1],
                            resources.getStringArray(R.array.hour_list)[it.hourPosition]
                        )
                    }
                }
            }
        }
        // Follows the same rules as the week observer, but the day labels come from
        // thisMonthDayLabels or nextMonthDayLabels, built around the chosen hour text.
        viewModel.monthStart.observe(this) {
            if (viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded) {
                return@observe
            }
            if (viewModel.isMonthlyPeriod) {
                if (viewModel.isMarketsLoaded) {
                    binding.tvStartTime.textSize = 16F
                    binding.tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
                }
                binding.tvStartTime.text = when (it.dayPosition) {
                    0 -> {
                        getString(R.string.order_immediately)
                    }
                    else -> {
                        val time = resources.getStringArray(R.array.hour_list)[it.hourPosition]
                        if (TimeUtils.isDayOfMonthReached(
                                it.dayPosition,
                                it.hourPosition + 1
                            )
                        ) this.nextMonthDayLabels(time)[it.dayPosition - 1]
                        else this.thisMonthDayLabels(time)[it.dayPosition - 1]
                    }
                }
            }
        }
        // A new balance updates the available text and checks the amount against it again.
        viewModel.availableUsdt.observe(this) {
            binding.tvAvailable.text = getString(
                R.string.available_usdt_with_volume, DecimalUtils.toPlainStringSafe(it)
            )
            validateInvestAmount(sourceAmountText)
        }
        // true means the profit notice is a rate in percent and false means an amount in USDT;
        // noticeType and the confirm dialog read the same flag.
        viewModel.enabled.observe(this) {
            if (it) {
                binding.tvProfitTitle.setText(R.string.perpetual_position_rate_of_return)
                binding.tvProfitUnit.text = "%"
            } else {
                binding.tvProfitTitle.setText(R.string.profit_volume)
                binding.tvProfitUnit.text = "USDT"
            }
        }
        // Fills the form from the saved plan. The observers are registered above, so these
        // view-model values reach the views through them.
        if (viewModel.isMarketsLoaded) {
            viewModel.setSelectedMarket(planDetail!!.market)
            // The period index must be set before the start time, because the period flags below
            // decide which of status, weekStart or monthStart gets filled.
            viewModel.setPeriodIndex(getCycleIndex(planDetail!!))
            with(viewModel) {
                when {
                    // Hourly plans store investTime unchanged as status, which the status observer
                    // reads as a slot number.
                    isHourlyPeriod -> setStatus(planDetail!!.investTime)
                    // Weekly and monthly plans store investTime as the hour number, so 1 is
                    // subtracted to get hourPosition (5 becomes 4), and the submit bodies add it
                    // back; a period that matches none of the three flags gets no start time here.
                    isWeeklyPeriod -> setWeekStart(
                        WeekStartTime(planDetail!!.investDay, planDetail!!.investTime - 1)
                    )
                    isMonthlyPeriod -> setMonthStart(
                        MonthStartTime(planDetail!!.investDay, planDetail!!.investTime - 1)
                    )
                }
            }
            // The advanced settings open expanded when the plan already has a stop amount or a
            // profit notice, and the amount already invested is shown with them.
            if (planDetail!!.sourceStopAmount.isNonZero() || planDetail!!.noticeValue.isNonZero()) {
                binding.groupAdvance.visibility = View.VISIBLE
                binding.ivAdvanceSettingArrow.rotation = 0F
                binding.tvAlreadyInvest.visibility = View.VISIBLE
            }
            // The total already invested is shown rounded down to 2 decimals.
            binding.tvAlreadyInvest.text = getString(
                R.string.already_invest_with_usdt, planDetail!!.totalSourceAmount.roundDown(2)
            )
            // Setting the text fires the amount watcher, so the filled-in amount is validated the
            // same way as typed input.
            binding.etVolume.setText(planDetail!!.sourceAmount)
            if (planDetail!!.sourceStopAmount.isNonZero()) {
                binding.etTotalVolume.setText(planDetail!!.sourceStopAmount)
            }
            // Only a notice of type amount that has a value switches the unit to amount; otherwise
            // the view model keeps its current enabled value.
            if (planDetail!!.noticeType == "PROFIT_AMOUNT" && planDetail!!.noticeValue.isNonZero()) {
                viewModel.setEnabled(false)
            }
            if (planDetail!!.noticeValue.isNonZero()) {
                binding.etProfit.setText(planDetail!!.noticeValue)
            }
        }
        // Runs the risk-protocol check, which returns at once in edit mode.
        checkStrategies()
    }

    /**
     * After a plan is created, asks for the first-use popup, once per the "first_auto_invest" key;
     * the market is shown as a sell/buy pair, or as the raw market id when it has no config info.
     */
    private fun showFirstUseTip() {
        if (SharePopWindowManager.isPopWinCompleted("first_auto_invest")) {
            return
        }

        SharePopWindowManager.requestPopWin(
            "first_auto_invest",
            market = MarketConfigUtils.getMarketInfo(viewModel.selectedMarket.value)?.let {
                getString(R.string.trade_pair_with_placeholders, it.sellAssetType, it.buyAssetType)
            } ?: viewModel.selectedMarket.value,
            inCurrentPage = true
        )
    }

    /**
     * Builds the three guide steps; needToShow is false when the help icon opens the guide and
     * true when the risk dialog's onDeclined callback opens it.
     */
    private fun showUserGuide(needToShow: Boolean) {
        val items = arrayListOf(
            GuideItem(
                getString(R.string.auto_invest_user_guide_step_first_title),
                getString(R.string.auto_invest_user_guide_step_first_content),
                R.drawable.img_auto_invest_new_user_guide_step_first
            ), GuideItem(
                getString(R.string.auto_invest_user_guide_step_secondary_title),
                getString(R.string.auto_invest_user_guide_step_secondary_content),
                R.drawable.img_auto_invest_new_user_guide_step_secondary
            ), GuideItem(
                getString(R.string.auto_invest_user_guide_step_last_title),
                getString(R.string.auto_invest_user_guide_step_last_content),
                R.drawable.img_auto_invest_new_user_guide_step_last
            )
        )
        FunctionGuideDialog.showSimple(
            supportFragmentManager,
            needToShow,
            "sp_auto_invest_creation_showed",
            getString(R.string.new_user_guide),
            getString(R.string.try_new_function),
            items
        )
    }

    /**
     * Opens or closes the advanced group with a 100 ms transition on the content layout.
     */
    private fun toggleAdvancedOptions() {
        TransitionManager.beginDelayedTransition(
            binding.clContent, AutoTransition().setDuration(100L)
        )
        if (binding.groupAdvance.visibility == View.VISIBLE) {
            // Both fields are cleared while the group is still visible, so the stop-amount watcher
            // runs its check and clears any error. After closing, the plan is submitted with no
            // stop amount and no notice.
            binding.etTotalVolume.setText("")
            binding.etProfit.setText("")
            binding.groupAdvance.visibility = View.GONE
            ArrowRotateAnimator.rotateArrowDown(binding.ivAdvanceSettingArrow)
            validateTotalVolume("")
            binding.tvAlreadyInvest.visibility = View.GONE
        } else {
            // When the group opens, the already-invested line appears only in edit mode.
            binding.groupAdvance.visibility = View.VISIBLE
            ArrowRotateAnimator.rotateArrowUp(binding.ivAdvanceSettingArrow)
            binding.tvAlreadyInvest.visibility = if (viewModel.isMarketsLoaded) View.VISIBLE else View.GONE
        }
    }

    /**
     * Despite its name, this only opens the market select dialog; onDismiss turns the arrow back
     * down.
     */
    private fun showProfitNoticeDialog(binding: ActivityAutoInvestCreationBinding) {
        ArrowRotateAnimator.rotateArrowUp(binding.ivMarketArrow)
        AutoInvestMarketSelectDialog().show(supportFragmentManager)
    }

    /**
     * Called when the market select dialog closes.
     */
    override fun onDismiss() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivMarketArrow)
    }

    /**
     * Called when WeekAndMonthStartTimeSelectDialog closes.
     */
    override fun onTimeSelectDismissed() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivStartTime)
    }

    /**
     * Turns the start-time arrow down, like the dialog callbacks above.
     */
    private fun onStartTimeDismissed() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivStartTime)
    }

    /**
     * Index 0 is rate and index 1 is amount, matching the enabled flag. Choosing a unit clears the
     * profit field, because a typed value would change meaning with the unit.
     */
    private fun showProfitUnitDialog() {
        ArrowRotateAnimator.rotateArrowUp(binding.ivProfitArrow)
        BottomSelectorDialog.Builder(this)
            .setTextRes(R.string.profit_unit)
            .setItemsArray(
                getString(R.string.perpetual_position_rate_of_return),
                getString(R.string.profit_volume)
            )
            .setSelectedIndex(if (viewModel.enabled.value == true) 0 else 1)
            .setListener(object : BottomSelectorDialog.OnOptionSelectedListener {
                override fun onOptionSelected(text: String, position: Int) {
                    viewModel.setEnabled(position == 0)
                    binding.etProfit.setText("")
                }
            })
            .setOnDismissListener {
                ArrowRotateAnimator.rotateArrowDown(binding.ivProfitArrow)
            }
            .show()
    }

    /**
     * Keeps at most two digits after the dot by removing the last character when there are more,
     * so "1.234" becomes "1.23". Text that starts with a dot (dot at index 0) is left to the
     * leading-dot removal in the watchers.
     */
    private fun limitDecimalPlaces(s: Editable) {
        val str = s.toString()
        val indexOfDot = str.indexOf(".")
        if (indexOfDot > 0 && str.substring(indexOfDot + 1).length > 2) {
            s.delete(str.length - 1, str.length)
        }
    }

    /**
     * In create mode, fetches the user's strategies and shows the risk protocol dialog only when
     * the returned page holds none; a failed request only shows a toast.
     */
    private fun checkStrategies() {
        if (viewModel.isMarketsLoaded) {
            // 编辑时无需检查
            return
        }
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().fetchStrategyList(),
            object : CommonObserver<HttpResult<Page<Strategy>>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<Page<Strategy>>) {
                    if (result.data.data.isNullOrEmpty()) {
                        RiskProtocolDialog().show(supportFragmentManager)
                    }
                }
            })
    }

    /**
     * The risk dialog's onAccepted callback closes this screen.
     */
    override fun onAccepted() {
        finish()
    }

    /**
     * The risk dialog's onDeclined callback opens the guide.
     */
    override fun onDeclined() {
        showUserGuide(true)
    }

    /**
     * Checks the stop amount only while the advanced group is visible, then either shows an error
     * under the row or clears it; an empty value always clears the error.
     */
    private fun validateTotalVolume(content: String) {
        // These local helpers either mark the stop-amount row and show its message, or restore the
        // row and hide the message.
        fun resetInputBackground() {
            binding.llTotalVolume.resetInputBackground()
            binding.tvTotalVolumeError.visibility = View.VISIBLE
        }

        fun resetDefaultBackground() {
            binding.llTotalVolume.setTintedBackground()
            binding.tvTotalVolumeError.visibility = View.GONE
        }

        if (binding.groupAdvance.visibility == View.GONE) {
            return
        }

        when {
            // 最大定投总量需大于历史定投量+定投金额
            viewModel.isMarketsLoaded && content.isNotEmpty() && isLessThan(
                content, add2(sourceAmountText, planDetail!!.totalSourceAmount)
            ) -> {
                // With 10 per run and 90 already invested, the lowest allowed stop amount is 100,
                // so entering 95 shows this error with 100. This edit-mode check runs before the
                // plain amount check.
                resetInputBackground()
                binding.tvTotalVolumeError.text = getString(
                    R.string.auto_invest_edit_total_volume_max_error,
                    add2(sourceAmountText, planDetail!!.totalSourceAmount).roundDown(2)
                )
            }
            // 最大定投总量需大于定投量
            content.isNotEmpty() && isLessThan(content, sourceAmountText) -> {
                // In create mode, or in edit mode when the check above passes, a stop amount below
                // the per-run amount (5 against 10) shows this error with the amount text.
                resetInputBackground()
                binding.tvTotalVolumeError.text = getString(
                    R.string.auto_invest_total_volume_max_error, sourceAmountText
                )
            }
            else -> {
                resetDefaultBackground()
            }
        }
    }

    /**
     * Checks the per-run amount, and the first rule that fails sets the message, so an amount that
     * is both above the balance and above the maximum reports the balance.
     */
    private fun validateInvestAmount(content: String) {
        fun resetInputBackground() {
            binding.llVolume.resetInputBackground()
            binding.tvVolumeError.visibility = View.VISIBLE
        }

        fun resetDefaultBackground() {
            binding.llVolume.setTintedBackground()
            binding.tvVolumeError.visibility = View.GONE
        }

        // In edit mode the check waits while maxUsdAmount is zero; fetchMarketList runs it again
        // once the market list is stored.
        if (viewModel.isMarketsLoaded && viewModel.maxUsdAmount.isZero()) {
            return
        }
        when {
            // 未输入定投金额
            content.isEmpty() -> {
                resetDefaultBackground()
            }
            // 输入定投金额大于可用
            isGreaterThan(content, viewModel.availableUsdt.value ?: "0") -> {
                // A missing balance counts as "0", so any positive amount shows insufficient
                // balance until availableUsdt is known.
                resetInputBackground()
                binding.tvVolumeError.setText(R.string.c_box_insufficient_balance)
            }
            // 最低定投金额要求
            isLessThan(content, "1") -> {
                // An amount under 1, such as 0.5, is rejected here, after the balance check.
                resetInputBackground()
                binding.tvVolumeError.setText(R.string.auto_invest_volume_least_error)
            }
            // 最大定投金额要求
            isGreaterThan(content, viewModel.maxUsdAmount) -> {
                // The upper limit comes from viewModel.maxUsdAmount, which is also shown in the
                // message.
                resetInputBackground()
                binding.tvVolumeError.text =
                    getString(R.string.auto_invest_volume_max_error, viewModel.maxUsdAmount)
            }
            else -> {
                resetDefaultBackground()
            }
        }
    }

    /**
     * Shows progress, then sends the edit request with planId in edit mode or the creation request
     * otherwise; onFinish hides the progress.
     */
    private fun submitPlan() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            when {
                viewModel.isMarketsLoaded -> HttpRequestUtils.getApiService().editAutoInvestPlan(
                    planId, buildEditBody()
                )
                else -> HttpRequestUtils.getApiService().createAutoInvestPlan(buildCreationBody())
            }, object : CommonObserver<HttpResult<HashMap<String, Int>>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                // An edit that succeeds returns RESULT_OK to the launchForEdit caller. A creation
                // that succeeds triggers the first-use popup, opens StrategyTransactionActivity
                // with the first-create tag, and then closes this screen.
                override fun onSuccess(result: HttpResult<HashMap<String, Int>>) {
                    when {
                        viewModel.isMarketsLoaded -> {
                            ToastUtils2.showNotice(getString(R.string.parameters_has_modified))
                            setResult(RESULT_OK)
                            finish()
                        }
                        else -> {
                            ToastUtils2.showNotice(getString(R.string.create_success))
                            showFirstUseTip()
                            StrategyTransactionActivity.start(
                                this@AutoInvestCreationActivity, "first_create_auto_invest"
                            )
                            finish()
                        }
                    }
                }
            })
    }

    /**
     * Fetches the auto-invest markets and stores them in the view model. In edit mode it then
     * validates the filled-in amount again, because validateInvestAmount skips that check while
     * maxUsdAmount is zero.
     */
    private fun fetchMarketList() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchAutoInvestMarketList(),
            object : CommonObserver<HttpResult<AutoInvestMarketList>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<AutoInvestMarketList>) {
                    viewModel.setMarketList(result.data)

                    if (viewModel.isMarketsLoaded) {
                        this@AutoInvestCreationActivity.validateInvestAmount(sourceAmountText)
                    }
                }
            })
    }

    /**
     * Builds the creation body for the current period. Every branch needs selectedMarket and the
     * matching start-time value to be set, or the !! throws; blank stop and notice fields are sent
     * as "0".
     */
    private fun buildCreationBody(): AutoInvestCreationBody {
        return when {
            viewModel.isHourlyPeriod -> {
                // A status of 24 is sent as hour 0, and a status of 0 also sends 0 but with the
                // last flag true, so status 24 gives (0, false) and status 0 gives (0, true).
                val status = viewModel.status.value!!
                val market = viewModel.selectedMarket.value!!
                AutoInvestCreationBody.createDailyBody(
                    market,
                    status.takeIf { it != 24 } ?: 0,
                    viewModel.periodHours,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    status == 0
                )
            }
            // hourPosition + 1 gives the hour number, and 24 wraps to 0, so hourPosition 23 sends
            // hour 0 and hourPosition 8 sends 9; a dayPosition of 0 sets the final flag.
            viewModel.isWeeklyPeriod -> {
                val weekStartTime = viewModel.weekStart.value!!
                val market = viewModel.selectedMarket.value!!
                AutoInvestCreationBody.createWeeklyBody(
                    market,
                    weekStartTime.dayPosition,
                    (weekStartTime.hourPosition + 1).takeIf { it != 24 } ?: 0,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    weekStartTime.dayPosition == 0
                )
            }
            // Bi-weekly plans also read weekStart, with the same hour and flag mapping as weekly
            // plans.
            viewModel.isBiWeeklyPeriod() -> {
                val weekStartTime = viewModel.weekStart.value!!
                val market = viewModel.selectedMarket.value!!
                AutoInvestCreationBody.createBiWeeklyBody(
                    market,
                    weekStartTime.dayPosition,
                    (weekStartTime.hourPosition + 1).takeIf { it != 24 } ?: 0,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    weekStartTime.dayPosition == 0
                )
            }
            else -> {
                // Any period not matched above is built as a monthly plan from monthStart.
                val monthStartTime = viewModel.monthStart.value!!
                val market = viewModel.selectedMarket.value!!
                AutoInvestCreationBody.createMonthlyBody(
                    market,
                    monthStartTime.dayPosition,
                    (monthStartTime.hourPosition + 1).takeIf { it != 24 } ?: 0,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    monthStartTime.dayPosition == 0
                )
            }
        }
    }

    /**
     * Works like buildCreationBody but leaves out the market, which cannot change while editing,
     * and adds viewModel.isBalanceLoaded to each body.
     */
    private fun buildEditBody(): AutoInvestEditBody {
        return when {
            viewModel.isHourlyPeriod -> {
                val status = viewModel.status.value!!
                // Uses the same 24-to-0 hour mapping and the same run-on-order flag as the
                // creation body.
                AutoInvestEditBody.createDailyBody(
                    status.takeIf { it != 24 } ?: 0,
                    viewModel.periodHours,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    viewModel.isBalanceLoaded,
                    status == 0
                )
            }
            viewModel.isWeeklyPeriod -> {
                val weekStartTime = viewModel.weekStart.value!!
                AutoInvestEditBody.createWeeklyBody(
                    weekStartTime.dayPosition,
                    (weekStartTime.hourPosition + 1).takeIf { it != 24 } ?: 0,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    viewModel.isBalanceLoaded,
                    weekStartTime.dayPosition == 0
                )
            }
            viewModel.isBiWeeklyPeriod() -> {
                val weekStartTime = viewModel.weekStart.value!!
                AutoInvestEditBody.createBiWeeklyBody(
                    weekStartTime.dayPosition,
                    (weekStartTime.hourPosition + 1).takeIf { it != 24 } ?: 0,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    viewModel.isBalanceLoaded,
                    weekStartTime.dayPosition == 0
                )
            }
            else -> {
                val monthStartTime = viewModel.monthStart.value!!
                AutoInvestEditBody.createMonthlyBody(
                    monthStartTime.dayPosition,
                    (monthStartTime.hourPosition + 1).takeIf { it != 24 } ?: 0,
                    sourceAmountText,
                    noticeType,
                    noticeValueText.takeIf { it.isNotBlank() } ?: "0",
                    stopAmountText.takeIf { it.isNotBlank() } ?: "0",
                    viewModel.isBalanceLoaded,
                    monthStartTime.dayPosition == 0
                )
            }
        }
    }

    /**
     * Opens market info for the selected market, together with the whole auto-invest market list;
     * nothing opens when the selected market has no config info.
     */
    private fun openMarketInfo() {
        val markets = viewModel.marketList.value?.markets?.map {
            MarketConfigUtils.getMarketInfo(it.market)
        }?.toCollection(arrayListOf())
        MarketConfigUtils.getMarketInfo(viewModel.selectedMarket.value)?.let {
            MarketInfoActivity.startWithList(this, it, markets)
        }
    }

    /**
     * Shows a summary of the entered values before submitting; each value is read when the dialog
     * is built.
     */
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setContentViewFactory { parent, _ ->
                DialogAutoInvestCreateContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    tvTitle.setText(if (viewModel.isMarketsLoaded) R.string.confirm_params else R.string.confirm_auto_invest)
                    MarketConfigUtils.getMarketInfo(viewModel.selectedMarket.value)?.let {
                        ivCoinIcon.loadCoinIcon(it.sellAssetType)
                        tvMarket.text = getString(
                            R.string.trade_pair_with_placeholders, it.sellAssetType, it.buyAssetType
                        )
                    }
                    // The period index must be valid here, as in the period picker.
                    tvPeriod.text = periodOptions[viewModel.periodIndex.value!!]
                    // In edit mode the start time stays hidden until isBalanceLoaded is true, in
                    // line with the observers, which also leave it unset until then.
                    if (viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded) {
                        tvStartTimeLabel.visibility = View.GONE
                        tvStartTime.visibility = View.GONE
                    } else {
                        // The start-time text follows the same rules as the status, weekStart and
                        // monthStart observers.
                        tvStartTimeLabel.setText(if (viewModel.isMarketsLoaded) R.string.auto_invest_next_time else R.string.start_time)
                        when {
                            viewModel.isHourlyPeriod -> {
                                tvStartTime.text = when (viewModel.status.value) {
                                    0 -> {
                                        getString(R.string.order_immediately)
                                    }
                                    else -> {
                                        getString(
                                            when {
                                                TimeUtils.isCurrentHourAtLeast(viewModel.status.value!!) -> R.string.tomorrow_with_placeholder
                                                else -> R.string.today_with_placeholder
                                            },
                                            resources.getStringArray(R.array.hour_list)[viewModel.status.value!! - 1]
                                        )
                                    }
                                }
                            }
                            viewModel.isWeekOrMonthPeriod -> {
                                tvStartTime.text = when (viewModel.weekStart.value!!.dayPosition) {
                                    0 -> getString(R.string.order_immediately)
                                    else -> {
                                        getString(
                                            when {
                                                TimeUtils.isDayOfWeekReached(
                                                    viewModel.weekStart.value!!.dayPosition,
                                                    viewModel.weekStart.value!!.hourPosition + 1
                                                ) -> nextWeekLabels
                                                else -> thisWeekLabels
                                            }[viewModel.weekStart.value!!.dayPosition - 1],
                                            resources.getStringArray(R.array.hour_list)[viewModel.weekStart.value!!.hourPosition]
                                        )
                                    }
                                }
                            }
                            viewModel.isMonthlyPeriod -> {
                                tvStartTime.text = when (viewModel.monthStart.value!!.dayPosition) {
                                    0 -> {
                                        getString(R.string.order_immediately)
                                    }
                                    else -> {
                                        when {
                                            TimeUtils.isDayOfMonthReached(
                                                viewModel.monthStart.value!!.dayPosition,
                                                viewModel.monthStart.value!!.hourPosition + 1
                                            ) -> this@AutoInvestCreationActivity.nextMonthDayLabels(
                                                resources.getStringArray(R.array.hour_list)[viewModel.monthStart.value!!.hourPosition]
                                            )
                                            else -> this@AutoInvestCreationActivity.thisMonthDayLabels(
                                                resources.getStringArray(R.array.hour_list)[viewModel.monthStart.value!!.hourPosition]
                                            )
                                        }[viewModel.monthStart.value!!.dayPosition - 1]
                                    }
                                }
                            }
                        }
                    }
                    tvInvestAmount.text = getString(
                        R.string.space_middle, sourceAmountText, "USDT"
                    )
                    // The optional rows appear only when their field has text; a blank stop amount
                    // or notice is sent as "0" instead.
                    if (stopAmountText.isNotEmpty()) {
                        tvTotalVolumeLabel.visibility = View.VISIBLE
                        tvTotalVolume.visibility = View.VISIBLE
                        tvTotalVolume.text = getString(
                            R.string.space_middle, stopAmountText, "USDT"
                        )
                    } else {
                        tvTotalVolumeLabel.visibility = View.GONE
                        tvTotalVolume.visibility = View.GONE
                    }
                    if (noticeValueText.isNotEmpty()) {
                        tvNoticeLabel.visibility = View.VISIBLE
                        tvNoticeValue.visibility = View.VISIBLE
                        // A rate is shown in the percent format, and an amount is shown with USDT.
                        tvNoticeValue.text = if (viewModel.enabled.value == true) {
                            getString(R.string.percent_with_placeholder, noticeValueText)
                        } else {
                            getString(
                                R.string.space_middle,
                                noticeValueText,
                                "USDT"
                            )
                        }
                    } else {
                        tvNoticeLabel.visibility = View.GONE
                        tvNoticeValue.visibility = View.GONE
                    }
                    // In edit mode the dialog also shows tips about editing.
                    if (viewModel.isMarketsLoaded) {
                        tvEditTipsTitle.visibility = View.VISIBLE
                        tvEditTips.visibility = View.VISIBLE
                    }
                }.root
            }
            .setPositiveListener { dialog, _ ->
                MetricsUtil.recordCounter(337)
                // Records the two metric counters, submits the plan, then closes the dialog;
                // submitPlan's observer handles the result of the request.
                MetricsUtil.recordUniqueCounter(338)
                submitPlan()
                dialog.dismiss()
            }
            .show()
    }
}
