/*
 * Shows the user's open perpetual positions in a RecyclerView inside a parent fragment, and shares
 * that parent's PerpetualTransactionViewModel. LiveData observers and EventBus events lead into
 * updateDepositGuide or refreshPositions. These either swap the list's empty view for a no-asset
 * guide, or rebuild the adapter items from positionsLive on an io thread. The depositGuideShown
 * flag and the priceType field are shared state: the flag stops item building while the guide is
 * up, and priceType decides whether items are built for the sign price. Row actions come back
 * through the adapter's listener interface and open dialogs or activities picked by market type.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualMainCurrentPositionBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.UserProfileUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualCurrentPositionAdapter
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginNewDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatPositionNewDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionPnlDetailDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPricingBasisDialogFragment
import com.quarenia.trade.modules.perpetual.profitloss.PerpetualPositionTakeProfitStopLossListActivity
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualFunctionAreaDialog
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.modules.perpetualv2.common.widget.LeverageDialogFragment
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualFeeRateCache
import com.quarenia.trade.utils.PerpetualFeeRates
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.perpetual.PerpetualUtil
import com.quarenia.trade.utils.extensions.perpetual.buildPositionItem
import com.quarenia.trade.utils.extensions.perpetual.hasStopLoss
import com.quarenia.trade.utils.extensions.perpetual.hasTakeProfit
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 永续合约持仓页。
 *
 * 通过 [PerpetualTransactionViewModel] 获取数据，
 * 使用 [PerpetualCurrentPositionAdapter] 展示持仓列表。
 */
class PerpetualMainCurrentPositionFragment :
    BaseViewBindingFragment<FragmentPerpetualMainCurrentPositionBinding>(),
    PerpetualCurrentPositionAdapter.PositionActionListener,
    PerpetualPositionSetDialogFragment.OnPositionSetListener {

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Assigned in onViewCreated, so refreshPositions and the adapter callbacks must not run before
     * it, or the lateinit access throws.
     */
    private lateinit var positionAdapter: PerpetualCurrentPositionAdapter
    /**
     * True while the no-asset guide replaces the list; both item-building paths check it, so
     * positions are not rendered under the guide.
     */
    private var depositGuideShown: Boolean = false

    // 与父 Fragment 共享 ViewModel
    private val parentOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * Scoped to the parent fragment's ViewModelStore, so every child of that parent gets the same
     * instance. Creation extras and factory come from the parent when it implements
     * HasDefaultViewModelProviderFactory; otherwise they fall back to empty extras and this
     * fragment's own default factory. The lazy parentOwner uses no locking, so its first access
     * must happen on one thread.
     */
    private val viewModel: PerpetualTransactionViewModel by createViewModelLazy(
        viewModelClass = PerpetualTransactionViewModel::class,
        storeProducer = { parentOwner.viewModelStore },
        extrasProducer = {
            (parentOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        factoryProducer = {
            (parentOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Pricing basis read from UserSession; items are built with the sign-price flag only when it
     * equals "SIGN_PRICE", and the event handlers below re-read it.
     */
    private var priceType: String = "SIGN_PRICE"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MetricsUtil.recordUniqueCounter(669)

        // Registered before the observers are set up, so each @Subscribe handler below can fire
        // during the view's life; all of them run on the main thread.
        EventBus.getDefault().register(this)

        binding.rvData.layoutManager = LinearLayoutManager(context)
        (binding.rvData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvData.setEmptyView(binding.flEmptyView)

        positionAdapter = PerpetualCurrentPositionAdapter(requireContext(), this, 0)
        binding.rvData.adapter = positionAdapter

        // Market type 3 reads the demo pricing basis, and any other or null type reads the regular
        // one; the login and profile handlers repeat this choice.
        priceType = if (viewModel.availableMarketType.value == 3) {
            UserSession.getDemoPricingBasis()
        } else {
            UserSession.getPerpetualPricingBasis2()
        }

        val lifecycleOwner = viewLifecycleOwner
        // Balance, trading flag and precision changes all re-run updateDepositGuide, which either
        // shows the guide or calls refreshPositions.
        viewModel.tradingEnabledLive.observe(lifecycleOwner) { updateDepositGuide() }
        viewModel.availableLive.observe(lifecycleOwner) { updateDepositGuide() }
        viewModel.moneyPrecLive.observe(lifecycleOwner) { updateDepositGuide() }
        viewModel.segmentCountLive.observe(lifecycleOwner) { _ ->
            viewModel.refreshPositionsList()
        }
        viewModel.positionsLive.observe(lifecycleOwner) { updateDepositGuide() }
        // Changes to this merged source rebuild items directly, without a fee-rate lookup and
        // without clearing the list when there is nothing to show.
        viewModel.sideEnabledMerged.observe(lifecycleOwner) { loadPositionItemsAsync() }
    }

    /**
     * 将持仓数据：新增 CurrentPerpetualPositionItem 过程放入子线程执行
     *
     * [MainThread, io]
     */
    @SuppressLint("CheckResult")
    private fun loadPositionItemsAsync() {
        // Returns quietly when positionsLive is null or empty or the guide is shown, so the
        // adapter keeps whatever it last displayed.
        val positions = viewModel.positionsLive.value ?: return
        if (positions.isEmpty() || depositGuideShown) return

        // A null market type counts as 1 both for the items and for the taker fee rate lookup.
        val marketType = viewModel.availableMarketType.value ?: 1
        Observable.fromCallable {
            // Each position is stamped with the current market type before its item is built, and
            // the onLimitCloseClick and onMarginAdjustClick callbacks read that stamped type
            // later. mapNotNull drops any position whose builder returns null.
            positions.mapNotNull {
                it.perpetualTransactionType = marketType
                it.buildPositionItem(
                    this.requireContext(),
                    priceType == "SIGN_PRICE",
                    PerpetualFeeRateCache.getTakerFeeRate(it.market, marketType)
                )
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                positionAdapter.setItems(items, viewModel.marketName)
            })
    }


    /**
     * Unlike loadPositionItemsAsync, this clears the adapter when the list is empty or the guide
     * is up. It needs positionsLive to already hold a list, and it builds items only after
     * PerpetualFeeRates has run its callback, so the taker fee rates from the cache can be
     * current.
     */
    @SuppressLint("CheckResult")
    private fun refreshPositions() {
        val positions = viewModel.positionsLive.value!!
        if (positions.isEmpty() || depositGuideShown) {
            positionAdapter.setItems(emptyList())
            return
        }

        val marketType = viewModel.availableMarketType.value ?: 1
        PerpetualFeeRates.applyFeeRatesToFragment(this, positions, marketType) {
            Observable.fromCallable {
                positions.mapNotNull {
                    it.perpetualTransactionType = marketType
                    it.buildPositionItem(
                        this.requireContext(),
                        priceType == "SIGN_PRICE",
                        PerpetualFeeRateCache.getTakerFeeRate(it.market, marketType)
                    )
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    positionAdapter.setItems(items, viewModel.marketName)
                })
        }
    }

    /**
     * The guide appears only when hasOpenPosition() is true and market type is exactly 1; a null
     * type takes the else branch.
     */
    private fun updateDepositGuide() {
        if (viewModel.hasOpenPosition() && viewModel.availableMarketType.value == 1) {
            Logger.logDebug(TAG, "show deposit guide")
            binding.flEmptyView.visibility = View.GONE
            // The RecyclerView's empty view becomes the guide layout, and the list is emptied so
            // that layout shows.
            binding.rvData.setEmptyView(binding.guideBinding.root)
            positionAdapter.setItems(emptyList())
            showNoAssetGuide()
            depositGuideShown = true
        } else {
            Logger.logDebug(TAG, "hide deposit guide")
            binding.rvData.setEmptyView(binding.flEmptyView)
            binding.guideBinding.root.visibility = View.GONE
            // The flag is cleared before refreshPositions, which would otherwise return early with
            // an empty list.
            depositGuideShown = false
            refreshPositions()
        }
    }

    /**
     * The title always shows an available amount of "0". The button layout depends on the profile
     * tag; a null profile or tags take the else branch.
     */
    private fun showNoAssetGuide() {
        val guideBinding = binding.guideBinding
        guideBinding.tvTitle1.text =
            getString(R.string.available_asset_with_amount, "0")

        if (UserSession.getUserProfile()?.tags?.isHadPerpetualTrade == true) {
            guideBinding.tvTitle2.visibility = View.GONE

            bindGuideButton(guideBinding.tvLeftButton, null) { }
            bindGuideButton(
                guideBinding.tvCenterButton,
                R.string.transfer
            ) { transfer() }
            bindGuideButton(guideBinding.tvRightButton, null) {}

            // With only the center Transfer button visible, it gets a fixed 200dp width and wraps
            // its height.
            guideBinding.tvCenterButton.layoutParams =
                (guideBinding.tvCenterButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = pxFromDpInt(200)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
        } else {
            guideBinding.tvTitle2.visibility = View.VISIBLE
            guideBinding.tvTitle2.text =
                getString(R.string.perpetual_account_have_no_assets_guide_tip)

            bindGuideButton(guideBinding.tvLeftButton, R.string.transfer) { transfer() }
            bindGuideButton(
                guideBinding.tvCenterButton,
                R.string.demo_trading
            ) {
                val context = requireContext()
                context.startActivity(Intent(context, DemoTradingMainActivity::class.java))
            }
            bindGuideButton(
                guideBinding.tvRightButton,
                R.string.new_user_tutorial
            ) {
                // Does nothing if marketInfoSource has no value yet. After the dialog reports a
                // market, that market is stored on the current marketInfoSource value, and a price
                // reminder check follows only when the dialog asks for it.
                viewModel.marketInfoSource.value?.let { marketInfoSource ->
                    PerpetualFunctionAreaDialog.show(
                        childFragmentManager,
                        marketInfoSource,
                        { market, isOpenStarAfterDismiss ->
                            viewModel.marketInfoSource.value!!.collectMarketInfoItem = market
                            if (isOpenStarAfterDismiss) {
                                PriceRemindReminder(
                                    requireContext(),
                                    viewModel.marketName,
                                    "PERPETUAL"
                                ).checkAndShowForFragment(this)
                            }
                        },
                        true
                    )
                }
            }

            // A 0 size in ConstraintLayout means match constraints, which resets the fixed 200dp
            // set by the other branch.
            guideBinding.tvCenterButton.layoutParams =
                (guideBinding.tvCenterButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 0
                    height = 0
                }
        }
    }

    /**
     * The asset passed to the transfer screen is money for inverse markets and stock otherwise.
     */
    private fun transfer() {
        viewModel.marketInfoSource.value?.let { marketInfoSource ->
            AssetsTransferActivity.start(
                requireContext(),
                if (viewModel.isInverse()) marketInfoSource.money else marketInfoSource.stock,
                1
            )
        }
    }

    /**
     * A null text resource hides the button and attaches no click handler, so the lambdas passed
     * with null are never run.
     */
    private fun bindGuideButton(view: TextView, textRes: Int?, v: () -> Unit) {
        if (textRes == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = getString(textRes)
            view.setOnSafeClick { v() }
        }
    }

    // ===== PerpetualCurrentPositionAdapter.PositionActionListener =====

    override fun onPriceSettingClick(
        isForIndexPrice: Boolean, priceType: String, market: String
    ) {
        // The priceType parameter here shadows the field: the dialog receives the value the
        // adapter passed, not this fragment's current basis.
        PerpetualPricingBasisDialogFragment.show(
            childFragmentManager, isForIndexPrice, priceType, market,
            viewModel.availableMarketType.value
                ?: 1
        )
    }

    override fun onPositionSetDismissed(marketName: String) {
    }

    /**
     * Market type 3 opens PerpetualAdjustMarginNewDialogFragment, which also receives the position
     * side; other types open PerpetualAdjustMarginDialogFragment with market and type only.
     */
    override fun onShareClick(position: PerpetualPosition) {
        val type =
            viewModel.availableMarketType.value ?: 1
        if (type == 3) {
            PerpetualAdjustMarginNewDialogFragment.show(
                childFragmentManager, position.market, position.side, type
            )
        } else {
            PerpetualAdjustMarginDialogFragment.show(
                childFragmentManager, position.market, type
            )
        }
    }

    override fun onLimitCloseClick(position: PerpetualPosition) {
        // Uses the transaction type stamped on the position during item building, not the
        // ViewModel's current market type.
        PerpetualPositionPnlDetailDialogFragment.show(
            childFragmentManager,
            position.market,
            position.side,
            position.perpetualTransactionType
        )
    }

    override fun onMarketCloseClick(position: PerpetualPosition) {
        PerpetualUtil.handleFlatAll(this, position)
    }

    override fun onClosePositionClick(position: PerpetualPosition) {
        PerpetualUtil.sharePerpetualPosition(this, position, this.childFragmentManager)
    }

    override fun onTpSlClick(position: PerpetualPosition) {
        // If the position already has a take-profit or stop-loss, the list screen opens; otherwise
        // the advanced setting dialog opens to create one.
        if (position.hasTakeProfit() || position.hasStopLoss()) {
            PerpetualPositionTakeProfitStopLossListActivity.start(
                requireContext(),
                position,
                viewModel.availableMarketType.value
                    ?: 1
            )
        } else {
            AdvancedSettingDialog.show(
                childFragmentManager,
                position,
                viewModel.availableMarketType.value
                    ?: 1
            )
        }
    }

    override fun onMarginAdjustClick(position: PerpetualPosition) {
        // The branch follows the position's stamped type; both dialog variants receive market,
        // side and type.
        val type = position.perpetualTransactionType
        if (type == 3) {
            PerpetualFlatPositionNewDialogFragment.show(
                childFragmentManager, position.market, position.side, type
            )
        } else {
            PerpetualFlatMarginDialogFragment.show(
                childFragmentManager, position.market, position.side, type
            )
        }
    }

    @FilterFastClick
    override fun onSetPosition(position: PerpetualPosition) {
        // A null type is not equal to 3, so it falls through to the regular position-set dialog.
        val type = viewModel.availableMarketType.value
        if (type == 3) {
            // Only a side value of 1 passes the leverage as the short argument. For example, side
            // 1 with leverage 10 passes 10, while side 2 passes null.
            val positionShort =
                if (position.side != 1) null else position.leverage
            LeverageDialogFragment.showDialog(
                childFragmentManager,
                position.market,
                position.type,
                position.leverage,
                UserSession.getDemoPositionMode(),
                positionShort,
                position.side,
                { long, short ->
                    positionAdapter.setLeverageByMarket(
                        position.market,
                        position.type,
                        long,
                        short
                    )
                    // Skipped when positionMarginLive is empty. A null long or short from the
                    // dialog keeps the current leverage or shortLeverage respectively.
                    viewModel.positionMarginLive.value?.let {
                        viewModel.setPositionMargin(
                            it.positionType,
                            long ?: it.leverage,
                            short ?: it.shortLeverage
                        )
                    }
                }
            )
        } else {
            // Amount and open price go to the dialog for its cost estimate. This fragment
            // implements OnPositionSetListener, and onLeverageAdjusted updates the adapter.
            PerpetualPositionSetDialogFragment.showDialog(
                childFragmentManager,
                position.market,
                position.type,
                estCostInfo = PerpetualPositionSetDialogFragment.PositionSetDialogArgs(
                    position.amount,
                    position.openPrice
                ),
                transactionType = viewModel.availableMarketType.value
                    ?: 1
            )
        }
    }

    override fun onLeverageAdjusted(market: String, type: Int, direction: String) {
        positionAdapter.updateTypeAndLeverage(market, type, direction)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent) {
        // Picks the basis from the event's own transaction type rather than the ViewModel's, then
        // rebuilds the items.
        priceType = if (event.perpetualTransactionType == 3)
            UserSession.getDemoPricingBasis() else UserSession.getPerpetualPricingBasis2()
        refreshPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdate(event: UserProfileUpdateEvent) {
        priceType = if (viewModel.availableMarketType.value == 3) UserSession.getDemoPricingBasis()
        else UserSession.getPerpetualPricingBasis2()
        refreshPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: PerpetualStateUpdateEvent?) {
        // Refreshes for any market type other than 3, including null; the demo event handler below
        // covers type 3.
        if (viewModel.availableMarketType.value != 3) {
            refreshPositions()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDemoTradingState(event: DemoTradingStateUpdateEvent) {
        if (viewModel.availableMarketType.value != 3) return
        refreshPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        priceType = if (viewModel.availableMarketType.value == 3) UserSession.getDemoPricingBasis()
        else UserSession.getPerpetualPricingBasis2()
        refreshPositions()
    }

    companion object {
        private const val TAG = "PerpetualMainCurrentPositionFragment"
    }
}
