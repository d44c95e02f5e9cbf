/*
 * Shows the detail screen for one coin in the spot account: its balance converted to the user's
 * fiat unit, a breakdown of frozen amounts, cost price, profit and loss, the spot and perpetual
 * pairs it trades in, matching earn products and a fiat purchase entry. The CoinAssetsItem comes
 * from the launch intent and is read in initViews, which renders it; every other method reads
 * assetItem, so they rely on initViews having run first. setupListeners wires the clicks and
 * observes AssetsViewModel, and applyTitleAndIcons starts network fetches whose results go into
 * the view model and come back through those observers. EventBus handlers update assetItem or the
 * list items in place and call initViews again, and hideAssetsData masks the values and skips the
 * profit and lock fetches.
 */
package com.quarenia.trade.modules.assets.spot

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySpotAccountAssetDetailBinding
import com.quarenia.trade.databinding.DialogModifySpotCostPriceBinding
import com.quarenia.trade.databinding.LayoutCommonSubContentDialogBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.assets.SpotCostPriceUpdateEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem
import com.quarenia.trade.model.assets.asset.CoinAssetsItem
import com.quarenia.trade.model.assets.asset.LockAsset
import com.quarenia.trade.model.assets.asset.SpotCostPriceItem
import com.quarenia.trade.model.assets.invest.InvestAccountData
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.model.margin.MarginMarket
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingLiquidityPoolActivity
import com.quarenia.trade.modules.assets.spot.binder.EarnPairItemBinder
import com.quarenia.trade.modules.assets.spot.binder.TradingPairItemBinder
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.assets.spot.profitandlossanalysis.SpotAssetProfitAndLossAnalysisActivity
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity
import com.quarenia.trade.modules.assets.spot.viewmodel.AssetsViewModel
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity
import com.quarenia.trade.modules.assets.transferrecord.TransferRecordActivity
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderListActivity
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.staking.StakingCreateActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalDigitsFilter
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class SpotAccountAssetDetailActivity : BaseViewBindingActivity<ActivitySpotAccountAssetDetailBinding>() {

    /**
     * Snapshot of the coin passed through the intent. onAssetsUpdate and modifyCostPrice change it
     * in place, so later redraws through initViews show the new amounts and cost price.
     */
    private lateinit var assetItem: CoinAssetsItem

    private val viewModel: AssetsViewModel by viewModels()

    /**
     * Created once by initViews. The null checks keep repeated initViews calls from building a
     * second adapter for the same RecyclerView.
     */
    private var marketListHelper: RecyclerViewWrapper<MultiHolderAdapter.IRecyclerItem>? = null
    private var earnListHelper: RecyclerViewWrapper<MultiHolderAdapter.IRecyclerItem>? = null

    /**
     * Last result of the BUY partner request, or null after a failure. Only refreshPurchaseEntry
     * reads it.
     */
    private var fiatPartners: FiatCurrencyPartners? = null
    /**
     * Shared by the invest, staking and market-making observers, which each append their matching
     * accounts. Only applyTitleAndIcons clears it, before it starts a new round of fetches.
     */
    private val earnItems = ArrayList<MultiHolderAdapter.IRecyclerItem>()

    /**
     * Spot markets whose sell asset is this coin, with cached state attached by loadMarketLists.
     */
    private var marketInfos: List<MarketInfoItem>? = null
    /**
     * Online perpetual markets for this coin, with cached perpetual state attached by
     * loadMarketLists.
     */
    private var perpetualMarkets: List<PerpetualMarketInfo>? = null

    /**
     * Binding of the cost price dialog that was inflated most recently. The positive listener
     * reads the typed value from it.
     */
    private var costPriceBinding: DialogModifySpotCostPriceBinding? = null
    /**
     * While false, the next expandImage tap shows the breakdown rows and turns the arrow up. While
     * true, the tap hides them and turns it down. The flag flips after every tap.
     */
    private var detailsCollapsed = false

    /**
     * Read once, when the activity is constructed, from a key made of the string plus the user id,
     * so each user has their own setting. After that only onAssetsPrivacyConfigUpdateEvent changes
     * it.
     */
    private var hideAssetsData = KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false)

    override fun initViews() {
        super.initViews()

        // The cast throws if the extra is missing or is not a CoinAssetsItem. start in the
        // companion is what puts it there.
        assetItem = intent.getSerializableExtra(EXTRA_ASSETS) as CoinAssetsItem

        val assets = assetItem

        // With no item animator, the notifyItemChanged calls from the market state events redraw
        // rows directly, without the change animation.
        binding.exchangeList.itemAnimator = null
        binding.earnCoinList.itemAnimator = null

        // The fiat unit is read on every call, so calling initViews after an exchange rate or
        // asset event also refreshes these labels.
        val currencyUnit = UserSession.getCurrencyUnit()
        binding.positionProfitLabel.text = getString(R.string.position_profit_and_loss_with_unit, currencyUnit)
        binding.dailyProfitLabel.text = getString(R.string.assets_today_profit_and_loss_with_unit, currencyUnit)
        binding.costPriceLabel.text = getString(R.string.cost_price_with_unit, currencyUnit)

        GlideWith.with(this)
            .load(ProjectItemUtils.getThumbnailLogoByShortName(assets.coin))
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.coinImage)
        binding.shortName.text = assets.coin

        // Masked branch. Every value shows asterisks and the pencil icon is removed. The
        // costPriceValue click handler also returns early while hideAssetsData is set.
        if (hideAssetsData) {
            binding.coinAmount.text = "******"
            binding.coinCurrency.text = "******"
            binding.dailyProfitValue.text = "******"
            binding.positionProfitValue.text = "******"
            binding.availableUseValue.text = "******"
            binding.delegatedFrozenValue.text = "******"
            binding.p2pFrozenValue.text = "******"
            binding.otherFrozenValue.text = "******"
            binding.costPriceValue.text = "******"
            binding.costPriceValue.setDrawableEnd(null)
        } else {
            binding.coinAmount.text = assets.totalAmount

            // Fiat value is (available + frozen) × the rate from coin to fiat unit. For example,
            // available 1.5 and frozen 0.5 at a rate of 2000 give 4000.
            val currencyAssets = DecimalUtils.multiply2(
                DecimalUtils.add(assets.availableAmount, assets.frozenAmount).toPlainString(),
                ExchangeRateUtils.getExchangeRate(assets.coin, currencyUnit)
            ).toPlainString()
            // A value of zero or less is shown as "0". When formatAsset returns text containing
            // the localized less_than string, the value is shown with the unit alone instead of
            // the approximately-equal format.
            val assetToShow = if (DecimalUtils.signum(currencyAssets) <= 0) "0" else DecimalUtils.formatAsset(currencyAssets)
            binding.coinCurrency.text = if (assetToShow.contains(getString(R.string.less_than)))
                getString(R.string.space_middle, DecimalUtils.formatToKiloNumber(assetToShow), currencyUnit)
            else
                getString(
                    R.string.approximately_equal_to_two_params,
                    DecimalUtils.formatToKiloNumber(assetToShow),
                    currencyUnit
                )

            binding.availableUseValue.text = DecimalUtils.truncateToEightDecimals(assets.availableAmount)

            // Delegated frozen is frozen minus lock. For example, frozen 3 and lock 1 show 2.
            binding.delegatedFrozenValue.text = DecimalUtils.truncateToEightDecimals(
                DecimalUtils.subtract(assets.frozenAmount, assets.lockAmount).toPlainString()
            )

            // Shows the whole lock amount as other frozen. A later lockAssets result replaces this
            // with the lock minus the P2P part.
            binding.otherFrozenValue.text = DecimalUtils.truncateToEightDecimals(assets.lockAmount)

            updateCostPriceText(assets.costPrice)
        }

        // Depends only on the item's flag, so this runs whether or not the values are masked.
        if (assetItem.isShowProfitLoss) {
            binding.positionProfitLabel.visibility = View.VISIBLE
            binding.positionProfitValue.visibility = View.VISIBLE
        } else {
            binding.positionProfitLabel.visibility = View.GONE
            binding.positionProfitValue.visibility = View.GONE
        }

        // Both lists use a two-column grid, view type 0 and the same listener from
        // createItemClickListener. The listener tells the items apart by their object type.
        if (marketListHelper == null) {
            val adapter = MultiHolderAdapter<MultiHolderAdapter.IRecyclerItem>(this)
            adapter.registerViewType(0, TradingPairItemBinder())
                .setChildEventListener(createItemClickListener())
            marketListHelper = RecyclerViewBuilder<MultiHolderAdapter.IRecyclerItem>(binding.exchangeList)
                .setLayoutManager(GridLayoutManager(this, 2))
                .addItemDecoration(DividerItemDecoration(this, 0, 8, 4, 4))
                .setAdapter(adapter)
                .build()
        }

        if (earnListHelper == null) {
            val adapter = MultiHolderAdapter<MultiHolderAdapter.IRecyclerItem>(this)
            adapter.registerViewType(0, EarnPairItemBinder())
                .setChildEventListener(createItemClickListener())
            earnListHelper = RecyclerViewBuilder<MultiHolderAdapter.IRecyclerItem>(binding.earnCoinList)
                .setLayoutManager(GridLayoutManager(this, 2))
                .addItemDecoration(DividerItemDecoration(this, 0, 8, 4, 4))
                .setAdapter(adapter)
                .build()
        }

        // Run last so the margin matches the current visibility of supportPurchaseLayout.
        updateHeaderMargin()
    }

    override fun setupListeners() {
        super.setupListeners()

        val binding = binding

        binding.supportPurchase.setOnSafeClick { FiatCurrencyTradeActivity.start(this) }
        binding.backImage.setOnSafeClick { finish() }

        // A coin other than USDT with no spot market selling it cannot be converted. USDT converts
        // into USDC, and every other coin converts into USDT; for example, ETH opens the ETH→USDT
        // conversion.
        binding.convertButton.setOnSafeClick {
            val marketInfos = MarketConfigUtils.getMarketInfoListBySellAssetType(assetItem.coin)
            if ("USDT" != assetItem.coin && marketInfos.isNullOrEmpty()) {
                ToastUtils2.showDefault(getString(R.string.not_support_convert))
                return@setOnSafeClick
            }
            val buyAsset = if ("USDT" == assetItem.coin) "USDC" else "USDT"
            ConvertActivity.launch(this, assetItem.coin, buyAsset)
        }

        binding.depositButton.setOnSafeClick {
            DepositActivity.start(this, assetItem.coin)
        }

        binding.withdrawButton.setOnSafeClick {
            WithdrawActivity.start(this, assetItem.coin)
        }

        binding.transferButton.setOnSafeClick { onTransferClick() }
        // Tapping the delegated frozen amount opens the exchange order list.
        binding.delegatedFrozenValue.setOnSafeClick { openExchangeOrders() }
        // Opens the P2P page with "USDT" and 1 for every coin shown here.
        binding.p2pFrozenValue.setOnSafeClick {
            P2pMainActivity.startPage(this, "USDT", 1)
        }
        // Explains other frozen funds. The dialog button opens the support request page for the
        // device's default language tag.
        binding.otherFrozenLabel.setOnSafeClick {
            CommonCenterDialog.AlertDialogBuilder(this)
                .setTitleRes(R.string.assets_other_freeze)
                .setContentResWithHighlight(R.string.assets_other_freeze_desc)
                .setDismissibleButton(
                    textId = R.string.connect_customer_service,
                    link = String.format(
                        "https://support.exchange.example/hc/%1\$s/requests/new",
                        LanguageUtils.getDefaultLanguageTag()
                    ),
                )
                .show()
        }

        // This dialog and the profit and loss dialog below both show the same accuracy tip as
        // their sub content.
        binding.costPriceLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setContentViewFactory { parent, _ ->
                    LayoutCommonSubContentDialogBinding.inflate(layoutInflater, parent, false).apply {
                        contentText.text = getString(R.string.spot_cost_price_description)
                        subContentText.text = getString(R.string.spot_cost_price_accuracy_tips)
                    }.root
                }
                .setPositiveLight(true)
                .setTitleRes(R.string.cost_price)
                .show()
        }

        binding.positionProfitLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setContentViewFactory { parent, _ ->
                    LayoutCommonSubContentDialogBinding.inflate(layoutInflater, parent, false).apply {
                        contentText.text = getString(R.string.position_profit_and_loss_description)
                        subContentText.text = getString(R.string.spot_cost_price_accuracy_tips)
                    }.root
                }
                .setPositiveLight(true)
                .setTitleRes(R.string.function_area_profit_and_loss)
                .show()
        }

        // Editing is skipped while values are masked, and while the placeholder is shown.
        // updateCostPriceText shows the placeholder when there is no cost price, when the coin is
        // USDT or USDC, or when the held amount is zero.
        binding.costPriceValue.setOnSafeClick {
            if (hideAssetsData) return@setOnSafeClick
            if (binding.costPriceValue.text == getString(R.string.double_dash_placeholder))
                return@setOnSafeClick

            CommonCenterDialog.ConfirmDialogBuilder(this)
                .setContentViewFactory { parent, _ ->
                    costPriceBinding = DialogModifySpotCostPriceBinding.inflate(layoutInflater, parent, false)

                    val currency = UserSession.getCurrencyUnit()
                    costPriceBinding!!.fiatText.text = currency
                    val exchangeRate = ExchangeRateUtils.getFiatRate(currency)
                    // The hint shows the stored cost price divided by the fiat rate, the same
                    // conversion updateCostPriceText uses. A stored 30000 with a rate of 2 shows
                    // 15000.
                    val balance = DecimalUtils.divide(assetItem.costPrice, exchangeRate).toPlainString()
                    costPriceBinding!!.costPriceInput.hint =
                        DecimalUtils.formatAssetDisplay(balance).stripSpaces()
                    costPriceBinding!!.costPriceInput.addDecimalDigitsFilter(16, 8)

                    costPriceBinding!!.root
                }
                .setTitleRes(R.string.cost_price)
                .setPositiveListener { dialog, _ ->
                    val newCostPrice = costPriceBinding?.costPriceInput?.text.toString()
                    // A zero entry shows an error toast. The dialog stays open because dismiss is
                    // not reached.
                    if (newCostPrice.isZero()) {
                        ToastUtils2.showError(getString(R.string.cost_price_modify_input_tips))
                        return@setPositiveListener
                    }
                    // The dialog closes as soon as the request starts. The progress indicator and
                    // toasts in modifyCostPrice report the result.
                    modifyCostPrice(newCostPrice)
                    dialog.dismiss()
                }
                .show()
        }

        binding.profitAnalysisEntry.setOnSafeClick {
            SpotAssetProfitAndLossAnalysisActivity.launch(this, assetItem)
        }

        // Popup with three record entries, each opening its list filtered to this coin.
        binding.fundingRecordsImage.setOnSafeClick {
            val popupWindow = AssetsRecordPopupWindow(
                this,
                getString(R.string.deposit_withdraw_record),
                getString(R.string.transfer_record),
                getString(R.string.asset_history_title),
                object : AssetsRecordPopupWindow.ThreeRecordListener {
                    override fun onFirstRecord() {
                        DepositWithdrawRecordActivity.start(
                            this@SpotAccountAssetDetailActivity,
                            0,
                            assetItem.coin
                        )
                    }

                    override fun onSecondRecord() {
                        TransferRecordActivity.start(
                            this@SpotAccountAssetDetailActivity,
                            assetItem.coin
                        )
                    }

                    override fun onThirdRecord() {
                        AssetHistoryActivity.start(
                            this@SpotAccountAssetDetailActivity,
                            1,
                            selectAsset = assetItem.coin
                        )
                    }
                }
            )
            // The content is measured first so its width is known before the popup is shown.
            popupWindow.contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // In left-to-right layouts the popup is shifted left by its own width. In
            // right-to-left layouts no shift is applied.
            val xOffset = if (LanguageUtils.isRightToLeft()) {
                0
            } else {
                -popupWindow.contentView.measuredWidth
            }
            popupWindow.showAsDropDown(
                binding.fundingRecordsImage,
                xOffset,
                DensityUtils.dpToPx(8f),
                Gravity.END
            )
        }

        // Shows or hides the eight breakdown views. It also moves expandImage's vertical
        // constraints to the last visible row: positionProfitLabel when hidden, otherFrozenLabel
        // when shown.
        binding.expandImage.setOnSafeClick {
            if (detailsCollapsed) {
                binding.availableUseLabel.visibility = View.GONE
                binding.delegatedFrozen.visibility = View.GONE
                binding.p2pFrozen.visibility = View.GONE
                binding.otherFrozenLabel.visibility = View.GONE
                binding.availableUseValue.visibility = View.GONE
                binding.delegatedFrozenValue.visibility = View.GONE
                binding.p2pFrozenValue.visibility = View.GONE
                binding.otherFrozenValue.visibility = View.GONE
                (binding.expandImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = binding.positionProfitLabel.id
                    bottomToBottom = binding.positionProfitLabel.id
                    binding.expandImage.layoutParams = this
                }
                ArrowRotateAnimator.rotateArrowDown(binding.expandImage)
            } else {
                binding.availableUseLabel.visibility = View.VISIBLE
                binding.delegatedFrozen.visibility = View.VISIBLE
                binding.p2pFrozen.visibility = View.VISIBLE
                binding.otherFrozenLabel.visibility = View.VISIBLE
                binding.availableUseValue.visibility = View.VISIBLE
                binding.delegatedFrozenValue.visibility = View.VISIBLE
                binding.p2pFrozenValue.visibility = View.VISIBLE
                binding.otherFrozenValue.visibility = View.VISIBLE
                (binding.expandImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = binding.otherFrozenLabel.id
                    bottomToBottom = binding.otherFrozenLabel.id
                    binding.expandImage.layoutParams = this
                }
                ArrowRotateAnimator.rotateArrowUp(binding.expandImage)
            }
            detailsCollapsed = !detailsCollapsed
        }

        // The rate is 1 divided by the fiat rate, so multiplying the server values by it converts
        // them into the user's unit. With a fiat rate of 0.5, the values are doubled.
        viewModel.profitAndLoss.observe(this) { profitAndLossStatistic ->
            if (profitAndLossStatistic == null) return@observe
            val exchangeRate = DecimalUtils.divide(
                "1",
                ExchangeRateUtils.getFiatRate(UserSession.getCurrencyUnit())
            ).toPlainString()

            val positionProfit: String
            // When the total is zero or the coin is USDT or USDC, the position shows "0" with no
            // percent and takes the color for "0".
            if (assetItem.totalAmount.isZero() || isUsdCoin()) {
                binding.positionProfitValue.text = "0"
                positionProfit = "0"
            } else {
                // Builds a signed amount and a signed percent of the profit rate with trailing
                // zeros stripped, then joins them through the bracket format string.
                val changePrice = DecimalUtils.multiply2(
                    profitAndLossStatistic.assetProfitLoss,
                    exchangeRate
                ).toPlainString()
                val signChangePrice = changePrice.signPrefix() + DecimalUtils.formatAsset(changePrice)
                val changePercent = profitAndLossStatistic.assetProfitRate.signPrefix() +
                        profitAndLossStatistic.assetProfitRate.toPercent().stripTrailingZeros()
                binding.positionProfitValue.text = getString(
                    R.string.brackets_change_with_placeholder,
                    signChangePrice,
                    getString(R.string.percent_with_placeholder, changePercent)
                )
                // This value, not the displayed text, decides the text color below.
                positionProfit = changePrice
            }
            binding.positionProfitValue.setTextColor(positionProfit.getValueColor(this))

            // The daily line is always computed, including for USDT and USDC. Its percent is
            // rounded down to two places.
            val dailyProfit = DecimalUtils.multiply2(
                profitAndLossStatistic.dailyProfitLoss,
                exchangeRate
            ).toPlainString()
            binding.dailyProfitValue.text = getString(
                R.string.brackets_change_with_placeholder,
                dailyProfit.signPrefix() + DecimalUtils.formatAsset(dailyProfit),
                getString(
                    R.string.percent_with_placeholder,
                    profitAndLossStatistic.dailyProfitRate
                        .signPrefix() +
                            profitAndLossStatistic.dailyProfitRate
                                .toPercent()
                                .roundDown(2)
                )
            )
            binding.dailyProfitValue.setTextColor(dailyProfit.getValueColor(this))
        }

        // A null value, sent after a failed request, makes refreshPurchaseEntry hide the purchase
        // entry.
        viewModel.fiatCurrencyPartners.observe(this) { partners ->
            fiatPartners = partners
            refreshPurchaseEntry()
        }

        // Appends only the accounts whose coinType matches this coin. It calls refreshEarnList
        // even when nothing matched, which hides the section if earnItems is still empty.
        viewModel.investAccounts.observe(this) { newAccounts ->
            if (newAccounts != null && newAccounts.isNotEmpty()) {
                for (item in newAccounts) {
                    if (item.coinType == assetItem.coin) {
                        earnItems.add(item)
                    }
                }
            }
            refreshEarnList()
        }

        viewModel.stakingAccounts.observe(this) { accounts ->
            if (accounts != null && accounts.isNotEmpty()) {
                for (account in accounts) {
                    if (account.asset == assetItem.coin) {
                        earnItems.add(account)
                    }
                }
            }
            refreshEarnList()
        }

        // A matching market-making item takes the mining profit rate of the AMM mining activity
        // found for its market, if there is one, before it is added.
        viewModel.marketMakingAccounts.observe(this) { newAccounts ->
            if (newAccounts != null && newAccounts.isNotEmpty()) {
                for (item in newAccounts) {
                    if (item.baseAsset == assetItem.coin) {
                        OperatingActivityUtil.findAmmMiningActivity(item.market)?.let {
                            item.miningProfitRate = it.mining_profit_rate
                        }
                        earnItems.add(item)
                    }
                }
            }
            refreshEarnList()
        }

        // For a non-empty map, P2P frozen is this coin's p2pLock, and other frozen is lockAmount
        // minus p2pLock; for example, lock 5 and p2pLock 2 give 3. If the coin is missing from the
        // map, both show "0".
        viewModel.lockAssets.observe(this) { lockAssets ->
            if (!lockAssets.isNullOrEmpty()) {
                binding.p2pFrozenValue.text = lockAssets[assetItem.coin]?.p2pLock
                    ?.stripTrailingZeros() ?: "0"
                val otherFrozen = lockAssets[assetItem.coin]?.let {
                    subtract2(assetItem.lockAmount, it.p2pLock).stripTrailingZeros()
                } ?: "0"
                binding.otherFrozenValue.text = otherFrozen
            } else {
                // A null or empty map leaves the whole lock amount as other frozen, just as
                // initViews showed it.
                binding.p2pFrozenValue.text = "0"
                binding.otherFrozenValue.text =
                    DecimalUtils.truncateToEightDecimals(assetItem.lockAmount)
            }
        }

        // Registered at the end of setup, so the @Subscribe handlers below run on the main thread
        // after the views and observers are ready.
        EventBus.getDefault().register(this)
    }

    /**
     * The fiat partner fetch runs for every user, while the account, lock and profit fetches need
     * a session token. Clearing earnItems first stops the three account observers from appending
     * to the previous round's results. The market lists come from local caches without a request.
     */
    override fun applyTitleAndIcons() {
        fetchFiatPartners()

        earnItems.clear()
        if (UserSession.hasToken(this)) {
            fetchInvestAccounts()
            fetchMarketMakingAccounts()
            fetchLockAssets()
            fetchStakingAccounts()
            fetchAssetProfitAndLoss()
        }

        loadMarketLists()
    }

    /**
     * Shows the placeholder, with no edit icon, when there is no cost price, when the coin is USDT
     * or USDC, or when available + frozen + lock is zero. Otherwise it shows the cost divided by
     * the fiat rate; a cost of 60000 with a rate of 2 shows 30000.
     */
    private fun updateCostPriceText(costPrice: String?) {
        val currencyUnit = UserSession.getCurrencyUnit()
        val amount = add2(
            add2(assetItem.availableAmount, assetItem.frozenAmount),
            assetItem.lockAmount
        )

        if (costPrice.isNullOrEmpty() || isUsdCoin() || amount.isZero()) {
            binding.costPriceValue.text = getString(R.string.double_dash_placeholder)
            binding.costPriceValue.setDrawableEnd(null)
        } else {
            val exchangeRate = ExchangeRateUtils.getFiatRate(currencyUnit)
            val balance = DecimalUtils.divide(costPrice, exchangeRate).toPlainString()
            binding.costPriceValue.text =
                DecimalUtils.formatAssetDisplay(balance).stripSpaces()
            binding.costPriceValue.setDrawableEnd(
                ContextCompat.getDrawable(this, R.drawable.ic_uniform_stroke_pencil_s24)
            )
        }
    }

    /**
     * The gap above the trade section is 12dp while the purchase entry is visible and 8dp
     * otherwise.
     */
    private fun updateHeaderMargin() {
        val topMarginPx = if (binding.supportPurchaseLayout.visibility == View.VISIBLE) 12.pxFromDpInt() else 8.pxFromDpInt()
        (binding.tradeLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = topMarginPx
            binding.tradeLayout.layoutParams = this
        }
    }

    /**
     * Skipped while masked. endTime is the start of the current server day in seconds, and
     * startTime is 604800 seconds (seven days) earlier. A result with no data is ignored.
     */
    private fun fetchAssetProfitAndLoss() {
        if (hideAssetsData) return
        val endTime = TimeUnit.MILLISECONDS.toSeconds(TimeUtils.startOfDayMillis(TimeUtils.getServerTimeSeconds() * 1000L))
        val startTime = endTime - TimeUnit.DAYS.toSeconds(7)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchAssetProfitAndLoss(
                assetItem.coin, startTime, endTime, "ASSET_PROFIT"
            ),
            object : CommonObserver<HttpResult<AssetProfitAndLossItem>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<AssetProfitAndLossItem>) {
                    result?.data?.let { viewModel.setProfitAndLoss(it) }
                }
            }
        )
    }

    /**
     * On failure the view model gets null, so the observer still runs and hides the purchase
     * entry.
     */
    private fun fetchFiatPartners() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchFiatCurrencyPartners("BUY"),
            object : CommonObserver<HttpResult<FiatCurrencyPartners>>() {
                override fun onFailure(error: ResponseError?) {
                    viewModel.setFiatCurrencyPartners(null)
                }

                override fun onSuccess(result: HttpResult<FiatCurrencyPartners>) {
                    viewModel.setFiatCurrencyPartners(result.data)
                }
            }
        )
    }

    /**
     * On failure an empty list is posted, so refreshEarnList still runs for this source.
     */
    private fun fetchInvestAccounts() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchInvestAccountList(),
            object : CommonObserver<HttpResult<List<InvestAccountData>>>() {
                override fun onFailure(error: ResponseError?) {
                    viewModel.setInvestAccounts(emptyList())
                }

                override fun onSuccess(result: HttpResult<List<InvestAccountData>>) {
                    viewModel.setInvestAccounts(result.data)
                }
            }
        )
    }

    /**
     * Skipped while masked. A failed request changes nothing, so the frozen values keep what
     * initViews set.
     */
    private fun fetchLockAssets() {
        if (hideAssetsData) return
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchLockAssets(),
            object : CommonObserver<HttpResult<Map<String, LockAsset>>>() {
                override fun onFailure(error: ResponseError?) {
                }

                override fun onSuccess(result: HttpResult<Map<String, LockAsset>>) {
                    viewModel.setLockAssets(result.data)
                }
            }
        )
    }

    private fun fetchMarketMakingAccounts() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchMarketMakingAccountList(),
            object : CommonObserver<HttpResult<List<MarketMakingAccountItem>>>() {
                override fun onFailure(error: ResponseError?) {
                    viewModel.setMarketMakingAccounts(emptyList())
                }

                override fun onSuccess(result: HttpResult<List<MarketMakingAccountItem>>) {
                    viewModel.setMarketMakingAccounts(result.data)
                }
            }
        )
    }

    /**
     * Spot markets are matched to the cached state map by market, and perpetual markets by name.
     * The state is written into the returned items before both lists are merged into the grid.
     */
    private fun loadMarketLists() {
        marketInfos = MarketConfigUtils.getMarketInfoListBySellAssetType(assetItem.coin)
        marketInfos?.let { list ->
            TradeDataCache.getInstance().getStates()?.let { states ->
                for (i in list.indices) {
                    list[i].stateData = states[list[i].market]
                }
            }
        }

        perpetualMarkets = PerpetualMarketUtils.onlineMarketsByStock(assetItem.coin)
        perpetualMarkets?.let { list ->
            TradeDataCache.getInstance().getPerpetualStates()?.let { states ->
                for (i in list.indices) {
                    list[i].perpetualStateData = states[list[i].name]
                }
            }
        }

        refreshMarketList()
    }

    /**
     * Only the accounts list inside the staking data goes to the view model. The observer filters
     * it by asset.
     */
    private fun fetchStakingAccounts() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchStakingAccountData(),
            object : CommonObserver<HttpResult<StakingAccountData>>() {
                override fun onFailure(error: ResponseError?) {
                    viewModel.setStakingAccounts(emptyList())
                }

                override fun onSuccess(result: HttpResult<StakingAccountData>) {
                    viewModel.setStakingAccounts(result.data.accounts)
                }
            }
        )
    }

    /**
     * Event type 1 opens the page for an invest, market-making or staking item. Type 0 opens
     * trading for a spot or perpetual pair, with "buy" when a perpetual market's type is 1 and
     * "sell" otherwise. Other types or object classes do nothing.
     */
    private fun createItemClickListener(): MultiHolderAdapter.OnChildEventListener {
        return MultiHolderAdapter.OnChildEventListener { _, eventType, _, msg ->
            when (eventType) {
                1 -> {
                    when (val obj = msg.obj) {
                        is InvestAccountData ->
                            InvestSubscriptionActivity.launchWithAsset(this, obj.coinType)

                        is MarketMakingAccountItem ->
                            MarketMakingLiquidityPoolActivity.launch(this, obj.market)

                        is StakingAccountData.StakingAccount ->
                            StakingCreateActivity.start(this, obj.asset)
                    }
                }

                0 -> {
                    when (val obj = msg.obj) {
                        is MarketInfoItem ->
                            MainActivity.jumpToTradeBuy(this, obj)

                        is PerpetualMarketInfo ->
                            MainActivity.jumpToPerpetualTrade(this, obj, if (obj.type == 1) "buy" else "sell")
                    }
                }
            }
        }
    }

    /**
     * Removes from the loaded margin list every market whose sell asset is not this coin, then
     * chooses by quote asset. For example, if ETH/BTC and ETH/USDC remain, ETH/USDC is passed.
     */
    private fun onTransferClick() {
        val marginMarketList = MarginUtils.loadMarginMarkets()
        if (marginMarketList.isNotEmpty()) {
            val iterator = marginMarketList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.sellAssetType != assetItem.coin) {
                    iterator.remove()
                }
            }
        }
        // Each lookup keeps the last matching market
        var defaultMarket: MarginMarket? = null
        for (item in marginMarketList) {
            if ("USDT" == item.buyAssetType) {
                defaultMarket = item
            }
        }

        if (defaultMarket == null) {
            for (item in marginMarketList) {
                if ("USDC" == item.buyAssetType) {
                    defaultMarket = item
                }
            }
        }

        if (defaultMarket == null) {
            for (item in marginMarketList) {
                if ("BTC" == item.buyAssetType) {
                    defaultMarket = item
                }
            }
        }

        if (defaultMarket == null) {
            for (item in marginMarketList) {
                if ("BCH" == item.buyAssetType) {
                    defaultMarket = item
                }
            }
        }

        // If no preferred quote matched, the first remaining market is passed. If none remain,
        // null is passed.
        AssetsTransferActivity.start(
            this,
            defaultMarket ?: if (marginMarketList.isNotEmpty()) marginMarketList[0] else null
        )
    }

    /**
     * The section title and grid are hidden together when no earn item matched. Otherwise the grid
     * is given the whole accumulated list.
     */
    private fun refreshEarnList() {
        if (earnItems.isEmpty()) {
            binding.toEarnCoin.visibility = View.GONE
            binding.earnCoinList.visibility = View.GONE
        } else {
            binding.toEarnCoin.visibility = View.VISIBLE
            binding.earnCoinList.visibility = View.VISIBLE
            earnListHelper?.setData(earnItems)
        }
    }

    /**
     * With no spot or perpetual pair, the grid, its title and the purchase layout are hidden and
     * the earn title moves up to 16dp. Otherwise spot pairs come first, then perpetual pairs, with
     * a 24dp margin. refreshPurchaseEntry can hide the purchase layout again afterwards.
     */
    private fun refreshMarketList() {
        val spotPairs = marketInfos
        val perpetualPairs = perpetualMarkets
        if (spotPairs.isNullOrEmpty() && perpetualPairs.isNullOrEmpty()) {
            binding.exchangeList.visibility = View.GONE
            binding.goTrade.visibility = View.GONE
            binding.supportPurchaseLayout.visibility = View.GONE

            (binding.toEarnCoin.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 16.pxFromDpInt()
                binding.toEarnCoin.layoutParams = this
            }
        } else {
            binding.exchangeList.visibility = View.VISIBLE
            binding.goTrade.visibility = View.VISIBLE
            binding.supportPurchaseLayout.visibility = View.VISIBLE
            val data = ArrayList<MultiHolderAdapter.IRecyclerItem>()
            if (spotPairs != null) {
                data.addAll(spotPairs)
            }
            if (perpetualPairs != null) {
                data.addAll(perpetualPairs)
            }
            marketListHelper?.setData(data)

            (binding.toEarnCoin.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 24.pxFromDpInt()
                binding.toEarnCoin.layoutParams = this
            }
        }
    }

    /**
     * USDT, BTC, ETH and USDC never show the purchase entry. For other coins, partners that list
     * the coin provide up to two payment logos in the order they are found. For example, partner A
     * with method x and partner B with methods y and z give x and y.
     */
    private fun refreshPurchaseEntry() {
        if (isMainCoin()) {
            binding.supportPurchaseLayout.visibility = View.GONE
        } else if (fiatPartners != null) {
            var supportBuyAsset: String? = null
            var paymentMethodFirstLogo: String? = null
            var paymentMethodSecondLogo: String? = null

            // Stop at the second payment method logo found across all partners
            partnerLoop@ for (fiatPartner in fiatPartners!!.partners) {
                if (fiatPartner.assets.contains(assetItem.coin)) {
                    supportBuyAsset = assetItem.coin
                    for (fiatPaymentMethodItem in fiatPartner.paymentMethods) {
                        if (paymentMethodFirstLogo.isNullOrEmpty()) {
                            paymentMethodFirstLogo = fiatPaymentMethodItem.logo
                        } else {
                            paymentMethodSecondLogo = fiatPaymentMethodItem.logo
                            break@partnerLoop
                        }
                    }
                }
            }

            if (supportBuyAsset.isNullOrEmpty()) {
                binding.supportPurchaseLayout.visibility = View.GONE
            } else {
                binding.supportPurchaseLayout.visibility = View.VISIBLE

                binding.supportPurchase.text = getString(R.string.assets_support_purchase, supportBuyAsset)
                // Logo views are only made visible here. One without a logo keeps its layout
                // visibility.
                if (!paymentMethodFirstLogo.isNullOrEmpty()) {
                    GlideWith.with(this).load(paymentMethodFirstLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.paymentOneImage)
                    binding.paymentOneImage.visibility = View.VISIBLE
                }
                if (!paymentMethodSecondLogo.isNullOrEmpty()) {
                    GlideWith.with(this).load(paymentMethodSecondLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.paymentTwoImage)
                    binding.paymentTwoImage.visibility = View.VISIBLE
                }
            }
        } else {
            binding.supportPurchaseLayout.visibility = View.GONE
        }
        // Runs after every branch because the purchase entry's visibility decides the header
        // margin.
        updateHeaderMargin()
    }

    /**
     * Coins for which refreshPurchaseEntry never offers a purchase.
     */
    private fun isMainCoin(): Boolean {
        return assetItem.coin == "USDT" ||
                assetItem.coin == "BTC" ||
                assetItem.coin == "ETH" ||
                assetItem.coin == "USDC"
    }

    /**
     * Coins treated as already priced in USD. They show zero position profit and no cost price.
     */
    private fun isUsdCoin(): Boolean {
        return assetItem.coin == "USDC" ||
                assetItem.coin == "USDT"
    }

    /**
     * The entry is in the user's fiat unit and is multiplied by the fiat rate before it is sent.
     * This is the inverse of the division used when it is displayed, so entering 15000 at a rate
     * of 2 sends 30000.
     */
    private fun modifyCostPrice(newCostPrice: String?) {
        if (StringMaskUtils.isNullOrEmpty(newCostPrice)) return

        showProgress()
        val costPriceText = DecimalUtils.multiply2(
            newCostPrice,
            ExchangeRateUtils.getFiatRate(UserSession.getCurrencyUnit())
        ).toPlainString()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().modifySpotCostPrice(
                SpotCostPriceItem(assetItem.coin, costPriceText)
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                // Dismisses the progress shown before the request, on either outcome.
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                // After the server accepts the change, the local cost price and label are updated
                // and profit and loss is fetched again, since it depends on the cost price.
                // SpotCostPriceUpdateEvent is posted to other subscribers.
                override fun onSuccess(result: HttpResult<Void>) {
                    assetItem.costPrice = costPriceText
                    updateCostPriceText(costPriceText)

                    fetchAssetProfitAndLoss()
                    EventBus.getDefault().post(SpotCostPriceUpdateEvent())
                }
            }
        )
    }

    private fun openExchangeOrders() {
        ExchangeOrderListActivity.jump(this, 0, 0, 0)
    }

    /**
     * initViews masks or unmasks every value. After unmasking, the lock and profit fetches fill
     * the P2P frozen and profit labels, which the unmasked branch of initViews does not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsPrivacyConfigUpdateEvent(event: UpdateAssetsPrivacyConfigEvent) {
        hideAssetsData = event.isHideAssetsData
        initViews()
        if (!hideAssetsData && UserSession.hasToken(this)) {
            fetchLockAssets()
            fetchAssetProfitAndLoss()
        }
    }

    /**
     * Reads the account map for key "0". A coin missing from that map leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent?) {
        val assetMaps = TradeDataCache.getInstance().getAssets("0")
        if (assetMaps != null) {
            val asset = assetMaps[assetItem.coin]
            if (asset != null) {
                assetItem.availableAmount = asset.available
                assetItem.frozenAmount = asset.frozen
                assetItem.lockAmount = asset.lock
                // Total is available + frozen. The fiat value uses a scale of 8, and the USD value
                // is "0" when no USD rate exists.
                assetItem.totalAmount = DecimalUtils.add(asset.available, asset.frozen).toPlainString()

                val rate = ExchangeRateUtils.getExchangeRate(assetItem.coin, UserSession.getCurrencyUnit())
                assetItem.currencyAssets =
                    DecimalUtils.multiplyScaled(assetItem.totalAmount, rate, 8).toPlainString()
                val usdtRate = ExchangeRateUtils.getExchangeRate(assetItem.coin, "USD")
                assetItem.assetsExchangeToUSD =
                    if (StringMaskUtils.isNullOrEmpty(usdtRate)) "0" else (DecimalUtils.multiply2(
                        assetItem.totalAmount,
                        usdtRate
                    ).toPlainString())

                // Redraws from the updated item and refreshes the lock and profit data. Both
                // fetches return early while masked.
                initViews()
                fetchLockAssets()
                fetchAssetProfitAndLoss()
            }
        }
    }

    /**
     * Redraws so the fiat conversion and unit labels use the new rates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent) {
        initViews()
    }

    /**
     * Updates only the perpetual rows whose name is in the event map and notifies each changed
     * position. It returns early when the map is null or the grid is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdateEvent(event: PerpetualStateUpdateEvent) {
        val items = marketListHelper?.items
        val dataMap = event.perpetualStateMap ?: return
        if (items.isNullOrEmpty()) {
            return
        }

        for (i in items.indices) {
            val item = items[i]
            if (item is PerpetualMarketInfo &&
                dataMap.containsKey(item.name)
            ) {
                item.perpetualStateData = dataMap[item.name]
                marketListHelper?.adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Same as the perpetual handler, but for spot rows, matched by market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdateEvent(event: StateUpdateEvent) {
        val items = marketListHelper?.items
        val stateMap = event.stateMap ?: return
        if (items.isNullOrEmpty()) {
            return
        }

        for (i in items.indices) {
            val item = items[i]
            if (item is MarketInfoItem &&
                stateMap.containsKey(item.market)
            ) {
                item.stateData = stateMap[item.market]
                marketListHelper?.adapter?.notifyItemChanged(i)
            }
        }
    }

    companion object {
        private const val EXTRA_ASSETS = "extra_assets"

        /**
         * The item is stored as a Serializable extra, which initViews reads back with
         * getSerializableExtra.
         */
        fun start(context: Context, assets: CoinAssetsItem) {
            val intent = Intent(context, SpotAccountAssetDetailActivity::class.java)
            intent.putExtra(EXTRA_ASSETS, assets)
            context.startActivity(intent)
        }

    }
}
