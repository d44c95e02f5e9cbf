/*
 * Shows one perpetual position's take-profit and stop-loss orders in three tabs (all, take profit,
 * stop loss), above a header with the position's side, margin mode, prices and amount. The
 * position comes from the launching intent, and newer copies arrive through EventBus updates. Each
 * new copy is pushed to the view model and triggers bindAllViews again. Single and bulk
 * cancellations go through executeRequest, which refreshes the screen on success and retries after
 * trade-password verification when the server asks for re-login. The demo-trading type switches
 * both the market lookup and the API endpoints to their demo variants.
 */
package com.quarenia.trade.modules.perpetual.profitloss

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualPositionTakeProfitStopLossListBinding
import com.quarenia.trade.databinding.ViewTabDefaultBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualFeeRateCache
import com.quarenia.trade.utils.PerpetualFeeRates
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getBaseUnit
import com.quarenia.trade.utils.extensions.perpetual.getMatchingStopLossTakeProfits
import com.quarenia.trade.utils.extensions.perpetual.getMoneyPrecision
import com.quarenia.trade.utils.extensions.perpetual.getMoneyUnit
import com.quarenia.trade.utils.extensions.perpetual.getOtherStopLossTakeProfits
import com.quarenia.trade.utils.extensions.perpetual.getProfitReal
import com.quarenia.trade.utils.extensions.perpetual.formatLiqPrice
import com.quarenia.trade.utils.extensions.perpetual.sortStopLossTakeProfitsByTime
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.viewpager.ViewPagerHeightAnimator
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setFontWeight
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualPositionTakeProfitStopLossListActivity :
    BaseViewBindingActivity<ActivityPerpetualPositionTakeProfitStopLossListBinding>(),
    ProfitLossListFragment.ProfitLossActionListener {

    /**
     * Shared by activity scope, so the ProfitLossListFragment pages can read the position set
     * here.
     */
    private val viewModel: PerpetualProfitLossViewModel by viewModels()
    /**
     * Set from the intent in initViews and replaced in onUpdatePosition, so it must not be read
     * before initViews runs.
     */
    private lateinit var position: PerpetualPosition
    /**
     * Tracks the last page the pager reported, and is used as the initial page when the pager is
     * first set up.
     */
    private var selectedTabIndex = 0
    /**
     * Either PERPETUAL_TYPE_NORMAL (1) or PERPETUAL_TYPE_DEMO_TRADING (3), taken from the intent.
     * It picks the market source, the fee rate, the API calls and which update events are
     * accepted.
     */
    private var perpetualType: Int = PERPETUAL_TYPE_NORMAL

    override fun getTitleRes(): Int = R.string.perpetual_profit_loss_in_position

    override fun initViews() {
        super.initViews()
        // The cast throws if the extra is missing, so the activity can only be opened through
        // Launcher.start.
        position = intent.getSerializableExtra(EXTRA_POSITION) as PerpetualPosition
        perpetualType = intent.getIntExtra(EXTRA_PERPETUAL_TYPE, PERPETUAL_TYPE_NORMAL)
        // The view model must receive the position before the pager creates its fragments in
        // bindAllViews.
        viewModel.setPosition(position)

        binding.apply {
            bindPositionInfo()
            bindAllViews()
            btnAdd.setOnSafeClick { onAddSettingClick() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindPositionInfo() {
        // The labels are bound once, because only the unit strings come from the position.
        tvAveragePriceLabel.text = getString(R.string.perpetual_position_average_price, position.getMoneyUnit())
        tvPositionAmountLabel.text = getString(R.string.perpetual_position_amount_with_unit, getBaseUnit(position, this@PerpetualPositionTakeProfitStopLossListActivity))
        tvLiqPriceLabel.text = getString(R.string.perpetual_position_liq_price_with_unit, position.getMoneyUnit())
        tvBreakEvenPriceLabel.text = getString(R.string.perpetual_break_even_price) + getString(R.string.brackets_with_placeholder, position.getMoneyUnit())
    }

    /**
     * Called on first display, after each successful request and after each changed position
     * update, so every step here must be safe to repeat.
     */
    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindAllViews() {
        bindSide()
        bindMarginMode()
        bindPriceInfo()
        setupViewPager(this)
        tvMarket.text = position.market
        bindCancelAllButton(tvCancelAll)
    }

    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindSide() {
        val side = position.side
        // Side 2 is shown as buy, side 1 as sell
        if (2 == side) {
            tvSide.setText(R.string.perpetual_buy)
            tvSide.backgroundTintList = ContextCompat.getColorStateList(
                this@PerpetualPositionTakeProfitStopLossListActivity, R.color.color_positive
            )
        } else if (1 == side) {
            tvSide.setText(R.string.perpetual_sell)
            tvSide.backgroundTintList = ContextCompat.getColorStateList(
                this@PerpetualPositionTakeProfitStopLossListActivity, R.color.color_negative
            )
        }
    }

    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindMarginMode() {
        // Type 1 is treated as isolated margin and any other value as cross. Both strings take the
        // leverage as their format argument.
        val isIsolated = position.type == 1
        tvLeverage.text = getString(
            if (isIsolated) R.string.perpetual_isolated_margin else R.string.perpetual_cross_margin,
            position.leverage
        )
    }

    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindPriceInfo() {
        bindMarkPrice(tvBreakEvenPrice)

        tvAveragePrice.text = DecimalUtils.toPlainScaled(position.openPrice, position.getMoneyPrecision())
            .stripSpaces()
            .stripTrailingZeros()

        tvLiqPrice.text = position
            .formatLiqPrice(this@PerpetualPositionTakeProfitStopLossListActivity)
            .stripSpaces()
            .stripTrailingZeros()

        // The amount is cut to eight decimals and then trailing zeros are removed, so an amount of
        // 1.50000000 shows as 1.5.
        tvPositionAmount.text = DecimalUtils.truncateToEightDecimals(position.amount)
            .stripTrailingZeros()
    }

    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindMarkPrice(view: TextView) {
        // The break-even text is filled in the callback, after the market's fee rate has been
        // applied, because updateEstimatedPnl reads that rate from PerpetualFeeRateCache.
        PerpetualFeeRates.applyMarketFeeRate(
            this@PerpetualPositionTakeProfitStopLossListActivity,
            position.market,
            perpetualType
        ) { updateEstimatedPnl(view) }
    }

    /**
     * Despite the name, this writes the break-even price into the given view. It shows an empty
     * string when the market cannot be found in the demo or online list for the current type.
     */
    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.updateEstimatedPnl(view: TextView) {
        val market = if (perpetualType == PERPETUAL_TYPE_DEMO_TRADING) {
            PerpetualMarketUtils.demoMarketByName(position.market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(position.market)
        }
        val realProfit = if (market != null) {
            // Market type 1 uses the linear formula. Every other type uses the inverse formula,
            // which also needs the contract multiplier.
            val price = if (market.type == 1) {
                PerpetualMarketUtils.getLinearBreakEvenPrice(
                    position.side,
                    position.settlePrice,
                    getProfitReal(position),
                    position.amount,
                    PerpetualFeeRateCache.getFeeRate(position.market, perpetualType),
                    market.moneyPrec
                )
            } else {
                PerpetualMarketUtils.getInverseBreakEvenPrice(
                    position.side,
                    position.settlePrice,
                    getProfitReal(position),
                    position.amount,
                    PerpetualFeeRateCache.getFeeRate(position.market, perpetualType),
                    market.multiplier,
                    market.moneyPrec
                )
            }
            price
                .stripSpaces()
                .stripTrailingZeros() ?: ""
        } else ""
        view.text = realProfit
    }

    private fun setupViewPager(binding: ActivityPerpetualPositionTakeProfitStopLossListBinding) {
        // Once the adapter exists, listeners, the mediator and the callbacks are already attached.
        // Repeat calls only refresh the counts in the tab titles, which avoids registering
        // duplicate listeners.
        if (binding.viewPager.adapter != null) {
            updateTabTitles(binding)
            return
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TabCount

            override fun createFragment(position: Int): Fragment {
                // The activity's position is passed explicitly because the lambda parameter named
                // position here is the page index.
                return ProfitLossListFragment.newInstance(this@PerpetualPositionTakeProfitStopLossListActivity.position, position, perpetualType)
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selected tabs get a deep background and medium white text. onTabUnselected restores
            // the default style that configureTabView applies.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.backgroundTintList = ContextCompat.getColorStateList(
                    this@PerpetualPositionTakeProfitStopLossListActivity, R.color.color_block_deep
                )

                tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this@PerpetualPositionTakeProfitStopLossListActivity,
                            R.color.color_text_white_primary
                        )
                    )
                    setFontWeight(FontWeight.MEDIUM)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.backgroundTintList = ContextCompat.getColorStateList(
                    this@PerpetualPositionTakeProfitStopLossListActivity, R.color.color_block_new
                )

                tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this@PerpetualPositionTakeProfitStopLossListActivity,
                            R.color.color_text_tertiary
                        )
                    )
                    setFontWeight(FontWeight.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The mediator builds one custom tab view per page. The titles are taken from getTabTitles
        // at that moment, and updateTabTitles rewrites them later.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTabView(tab, position)
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTabIndex = position
            }
        })

        // Posting delays the height animator until the pager has been attached and laid out.
        binding.viewPager.post {
            setupPagerScroll(binding)
        }

        // With the limit equal to TabCount (3), all three pages stay created, so switching tabs
        // does not rebuild a fragment.
        binding.viewPager.offscreenPageLimit = TabCount

        binding.viewPager.currentItem = selectedTabIndex
        // The tab is selected explicitly so the selected style is applied to the starting tab.
        // Without this, it would keep the unselected look from configureTabView.
        binding.tabLayout.getTabAt(selectedTabIndex)?.select()
    }

    private fun configureTabView(tab: TabLayout.Tab, position: Int) {
        // Every tab starts with the unselected look: tertiary text, normal weight and the
        // block_new tint on a rounded background.
        val tabBinding = ViewTabDefaultBinding.inflate(LayoutInflater.from(this))
        tabBinding.text.apply {
            setPadding(pxFromDpInt(8), pxFromDpInt(5), pxFromDpInt(8), pxFromDpInt(5))
            // The position indexes getTabTitles, which has exactly TabCount entries, matching the
            // pager's item count.
            text = getTabTitles()[position]
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(this@PerpetualPositionTakeProfitStopLossListActivity, R.color.color_text_tertiary))
            setFontWeight(FontWeight.NORMAL)
        }

        tabBinding.root.background = ContextCompat.getDrawable(this, R.drawable.shape_round_solid_r6)
        tabBinding.root.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_block_new)
        tab.customView = tabBinding.root
    }

    private fun setupPagerScroll(binding: ActivityPerpetualPositionTakeProfitStopLossListBinding) {
        ViewPagerHeightAnimator(binding.viewPager).attach()
    }

    override fun setupListeners() {
        super.setupListeners()
        // The activity receives PerpetualPositionUpdateEvent from here on, which onUpdatePosition
        // handles on the main thread.
        EventBus.getDefault().register(this)
    }

    private fun onAddSettingClick() {
        if (canAddProfitLossSetting()) {
            AdvancedSettingDialog.show(
                supportFragmentManager,
                position,
                perpetualType
            )
        } else {
            ToastUtils2.showInfo(
                getString(R.string.perpetual_profit_loss_setting_amount_limit)
            )
        }
    }

    private fun canAddProfitLossSetting(): Boolean {
        // Adding is allowed while either list has fewer than 20 items. For example, 20
        // take-profits and 5 stop-losses still opens the dialog, while 20 of each shows the limit
        // toast.
        return getTakeProfitItems().size < 20 || getStopLossItems().size < 20
    }

    private fun ActivityPerpetualPositionTakeProfitStopLossListBinding.bindCancelAllButton(view: TextView) {
        // The button is hidden when the position has no orders. It is re-evaluated on every
        // bindAllViews call, so it disappears after everything has been cancelled.
        if (getAllProfitLoss().isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnSafeClick { showCancelAllDialog() }
        }
    }

    private fun showCancelAllDialog() {
        ConfirmDialogBuilder(this)
            .setAlertWithIcon(true)
            .setContentResWithHighlight(R.string.perpetual_profit_loss_cancel_all_confirm)
            .setPositiveListener { dialog, _ -> onCancelAllConfirmed(dialog) }
            .show()
    }

    private fun onCancelAllConfirmed(dialog: DialogInterface) {
        // Each kind is cancelled with its own request, and only when it has items. Confirming with
        // both kinds present therefore sends two independent requests, each with its own toast and
        // progress handling.
        if (getTakeProfitItems().isNotEmpty()) cancelAllTakeProfit()
        if (getStopLossItems().isNotEmpty()) cancelAllStopLoss()
        dialog.dismiss()
    }

    /**
     * The same Observable is kept so it can be subscribed again after verification. The
     * subscription is tied to the activity's lifetime through subscribeUntilDestroy.
     */
    private fun executeRequest(c: Observable<HttpResult<Void>>) {
        // The progress indicator cannot be cancelled while a request runs. It is dismissed in
        // onFinish.
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroy(this, c, object : ContextObserver<HttpResult<Void>>(this) {
            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils2.showNotice(result.message)
                // The screen is rebound from the current position object. The order lists change
                // only when a later update event delivers a new position.
                binding.bindAllViews()
            }

            override fun showError(error: ResponseError) {
                ToastUtils2.showInfo(error.message)
            }

            override fun onRelogin() {
                TradePasswordVerifyDialogFragment.show(
                    supportFragmentManager,
                    object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
                        // Once the trade password is verified, the original request is replayed
                        // unchanged.
                        override fun onVerified() { executeRequest(c) }
                    }
                )
            }

            override fun onFinish() {
                dismissProgress()
            }
        })
    }

    /**
     * A single order is deleted by passing its id as the last argument, with null in the third
     * argument. The cancel-all calls below reverse this, passing 0L and no id.
     */
    override fun onTakeProfitClicked(id: Long) {
        val c = if (perpetualType == PERPETUAL_TYPE_DEMO_TRADING) {
            HttpRequestUtils.getApiService().deleteDemoTradingTakeProfit(
                position.market, position.positionId, null, id
            )
        } else {
            HttpRequestUtils.getApiService().deleteTakeProfit(
                position.market, position.positionId, null, id
            )
        }
        executeRequest(c)
    }

    override fun onStopLossClicked(id: Long) {
        val c = if (perpetualType == PERPETUAL_TYPE_DEMO_TRADING) {
            HttpRequestUtils.getApiService().deleteDemoTradingStopLoss(
                position.market, position.positionId, null, id
            )
        } else {
            HttpRequestUtils.getApiService().deleteStopLoss(
                position.market, position.positionId, null, id
            )
        }
        executeRequest(c)
    }

    private fun cancelAllTakeProfit() {
        val c = if (perpetualType == PERPETUAL_TYPE_DEMO_TRADING) {
            // This removes every take-profit on the position in one request. The position is
            // identified by market and positionId, with 0L in the third argument and no order id.
            HttpRequestUtils.getApiService()
                .deleteDemoTradingTakeProfit(
                    position.market,
                    position.positionId,
                    0L,
                    null
                )
        } else {
            HttpRequestUtils.getApiService().deleteTakeProfit(
                position.market, position.positionId, 0L, null
            )
        }
        executeRequest(c)
    }

    private fun cancelAllStopLoss() {
        val c = if (perpetualType == PERPETUAL_TYPE_DEMO_TRADING) {
            // This is the bulk stop-loss counterpart of cancelAllTakeProfit and uses the same
            // argument pattern.
            HttpRequestUtils.getApiService()
                .deleteDemoTradingStopLoss(
                    position.market,
                    position.positionId,
                    0L,
                    null
                )
        } else {
            HttpRequestUtils.getApiService().deleteStopLoss(
                position.market, position.positionId, 0L, null
            )
        }
        executeRequest(c)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        // Events for another perpetual type are ignored, so demo updates never overwrite a normal
        // position or the reverse.
        if (event.perpetualTransactionType != perpetualType) {
            return
        }

        // Demo positions are looked up by market and side. Normal positions use the market
        // snapshot, so a missing entry leaves the current position in place.
        val updatedPosition = if (perpetualType == PERPETUAL_TYPE_DEMO_TRADING) {
            TradeDataCache.getInstance().getPositionBySide(position.market, position.side)
        } else {
            TradeDataCache.getInstance().getPositionSnapshot(position.market)
        }
        if (updatedPosition != null) {
            // The transaction type is copied before comparing, so the cached object carries the
            // same type as the position handed over from the intent.
            updatedPosition.perpetualTransactionType = perpetualType
            // The screen is rebound only when the new position differs, which avoids redrawing on
            // updates that change nothing.
            if (updatedPosition != position) {
                position = updatedPosition
                viewModel.setPosition(position)
                binding.bindAllViews()
            }
        }
    }

    /**
     * The titles follow tab order (all, take profit, stop loss), each with a bracketed count. With
     * 3 take-profits and 2 stop-losses, for example, the third title shows 2.
     */
    private fun getTabTitles() = listOf(
        getString(R.string.all) +
                getString(R.string.brackets_with_placeholder, getAllProfitLoss().size.toString()),
        getString(R.string.perpetual_take_profit) +
                getString(R.string.brackets_with_placeholder, getTakeProfitItems().size.toString()),
        getString(R.string.perpetual_stop_loss) +
                getString(R.string.brackets_with_placeholder, getStopLossItems().size.toString()),
    )

    private fun updateTabTitles(binding: ActivityPerpetualPositionTakeProfitStopLossListBinding) {
        val titles = getTabTitles()
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val view = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
            // getOrNull guards against a tab count larger than the title list, leaving such a
            // tab's text empty instead of throwing.
            view?.text = titles.getOrNull(i)
        }
    }

    /**
     * The "all" tab counts whatever sortStopLossTakeProfitsByTime returns for the position. The
     * take-profit and stop-loss tabs are counted from the two extension calls below.
     */
    private fun getAllProfitLoss() = position.sortStopLossTakeProfitsByTime()

    private fun getStopLossItems() = position.getOtherStopLossTakeProfits()

    private fun getTakeProfitItems() = position.getMatchingStopLossTakeProfits()

    companion object Launcher {
        private const val EXTRA_PERPETUAL_TYPE = "extra_perpetual_type"
        private const val EXTRA_POSITION = "extra_position"
        // This is used both as the adapter item count and as the offscreen page limit, and it must
        // equal the number of titles returned by getTabTitles.
        private const val TabCount = 3
        private const val PERPETUAL_TYPE_NORMAL = 1
        private const val PERPETUAL_TYPE_DEMO_TRADING = 3

        // This is the entry point that supplies the two extras initViews needs. The position goes
        // in as a Serializable, matching getSerializableExtra on the receiving side.
        fun start(context: Context, position: PerpetualPosition, perpetualType: Int) {
            val intent = Intent(context, PerpetualPositionTakeProfitStopLossListActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_PERPETUAL_TYPE, perpetualType)
            context.startActivity(intent)
        }
    }
}
