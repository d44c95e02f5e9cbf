/*
 * Drives the spot-grid creation screen whose grid parameters come from server recommendations: the
 * user picks a running-day option, types an investment amount in the buy asset, confirms in a
 * dialog, and the grid is created over HTTP. State lives in the activity-scoped SpotGridViewModel,
 * and this fragment redraws from its market, balance, last-price, recommendation and grid-config
 * LiveData. selectedRecommendation is the shared pivot: validation, the amount hint, the confirm
 * dialog and the creation request all read it, and most of them do nothing until a recommendation
 * has been applied. Amount checks rerun whenever the text, the balance, the grid config or the
 * recommendation changes.
 */
package com.quarenia.trade.modules.strategy.spotgrid.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogSpotGridIntelligentRecommendationConfirmBinding
import com.quarenia.trade.databinding.FragmentSpotGridIntelligentRecommendationBinding
import com.quarenia.trade.model.strategy.spotgrid.SpotGridConfig
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationBody
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationRecommendation
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.SpotGridViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Implements MarketSelectDialog.DismissCallback so that the arrow rotated up by showRuleDialog can
 * be rotated back down in onDismiss.
 */
class SpotGridIntelligentRecommendationFragment : BaseViewBindingFragment<FragmentSpotGridIntelligentRecommendationBinding>(), MarketSelectDialog.DismissCallback{
    /**
     * Scoped to the activity, so the selected market and the loaded data are shared with anything
     * else in that activity that uses SpotGridViewModel.
     */
    private val viewModel by activityViewModels<SpotGridViewModel>()
    /**
     * Holds the decimal-places limiter currently attached to etVolume. bindMarketInfo removes the
     * old one before adding one for a new buy asset; otherwise limiters would stack.
     */
    private var amountTextWatcher: TextWatcher? = null
    // -1 表示尚未选择运行天数
    private var selectedDays: Int = -1
    /**
     * Null until the default or a tapped running-day option is applied. validateInvestAmount,
     * onGridConfigChanged and onPlaceOrderClick return early while it is null, and the confirm
     * view and createSpotGrid dereference it with !! on that basis.
     */
    private var selectedRecommendation: SpotGridCreationRecommendation? = null

    /**
     * Read straight from the EditText each time, so it always reflects the current text, including
     * an empty string.
     */
    private val investAmountText: String
        get() = binding.etVolume.text.toString()

    override fun onDismiss() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivMarketArrow)
    }

    /**
     * Clicks and the amount watcher are wired first, then observers are subscribed with
     * viewLifecycleOwner; an observer may fire at once with a value the view model already holds,
     * so the views it touches must be set up before.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ivAsset, tvMarket and ivMarketArrow all open the market selection dialog; tvPrice and
        // ivKline both open the market info page; tvAvailable opens the deposit dialog for the buy
        // asset.
        binding.ivAsset.setOnSafeClick { onBuyRuleClick() }
        binding.tvMarket.setOnSafeClick { onSellRuleClick() }
        binding.ivMarketArrow.setOnSafeClick { onRecommendationRuleClick() }
        binding.tvPrice.setOnSafeClick { onSymbolMarketClick() }
        binding.ivKline.setOnSafeClick { onMarketInfoClick() }
        binding.tvRunningTime.setOnSafeClick { showRunningTimeTip() }
        binding.tvPerGridProfitLabel.setOnSafeClick { showPerGridProfitTip() }
        binding.tvInvestAssetLabel.setOnSafeClick { showInvestAssetTip() }
        binding.tvAvailable.setOnSafeClick { showSymbolSelector() }
        binding.etVolume.addFontSizeWatcher()
        // Every edit, including the clear done in bindMarketInfo, reruns the amount checks.
        binding.etVolume.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                validateInvestAmount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        val key = getString(R.string.spot_grid_intelligent_recommendation_tip)

        // The link text is appended after the tip; highlightFirst colours its first occurrence and
        // makes it open the help page.
        val all = key + getString(R.string.understand_more_with_arrow)
        binding.tvTips.text = SpanBuilder(
            requireContext(), all
        ).highlightFirst(getString(R.string.understand_more_with_arrow))
            .setColorRes(R.color.color_bamboo_500)
            .setClickAction(binding.tvTips) { openHelpLink() }

        binding.tvCreate.setOnSafeClick{
            onPlaceOrderClick()
        }

        viewModel.selectedMarketData.observe(viewLifecycleOwner) { selectedMarket ->
            bindMarketInfo(selectedMarket)
        }
        viewModel.buyAvailableData.observe(viewLifecycleOwner) {
            updateAvailableBalance(it)
        }
        viewModel.lastPriceData.observe(viewLifecycleOwner) {
            updateInvestHint(it)
        }
        // A new recommendation list resets the running-day choice and rebuilds the selector.
        viewModel.recommendationsData.observe(viewLifecycleOwner){
            onRecommendationsChanged(it)
        }

        viewModel.gridConfigData.observe(viewLifecycleOwner){
            onGridConfigChanged(it)
        }

    }

    /**
     * Checks run in order and the first match wins, so an amount above the balance reports
     * insufficient balance even when it is also above the maximum. Example: balance 100, minimum
     * 20 for the grid count, maximum 500: 150 gives the balance error, 10 gives the minimum error,
     * and 60 clears the error. A missing balance counts as 0, so any amount above 0 shows the
     * balance error until buyAvailableData has a value.
     */
    private fun validateInvestAmount() {
        viewModel.getMarketInfo() ?: return
        selectedRecommendation ?: return

        // An empty field is not treated as an error; the hint shows the minimum instead.
        if (investAmountText.isEmpty()) {
            binding.tvVolumeError.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llVolume)
            return
        }

        when {
            // The insufficient-balance text also includes the minimum order amount for the current
            // grid count.
            investAmountText.isGreaterThan(viewModel.buyAvailableData.value ?: "0") -> {
                binding.tvVolumeError.visibility = View.VISIBLE
                binding.tvVolumeError.text = getString(
                    R.string.spot_grid_insufficient_balance_error,
                    viewModel.getMarketInfo()!!.buyAssetType,
                    viewModel.getMinOrderAmount(selectedRecommendation!!.gridCount),
                    viewModel.getMarketInfo()!!.buyAssetType
                )
                ViewUtils.resetInputBackground(binding.llVolume)
            }
            investAmountText.isLessThan(viewModel.getMinOrderAmount(selectedRecommendation!!.gridCount)) -> {
                binding.tvVolumeError.visibility = View.VISIBLE
                binding.tvVolumeError.text = getString(
                    R.string.spot_grid_least_volume_error,
                    viewModel.getMinOrderAmount(selectedRecommendation!!.gridCount),
                    viewModel.getMarketInfo()!!.buyAssetType,
                    viewModel.getMarketInfo()!!.buyAssetType
                )
                ViewUtils.resetInputBackground(binding.llVolume)
            }
            investAmountText.isGreaterThan(viewModel.getMaxBuyValue(selectedRecommendation!!.gridCount)) -> {
                binding.tvVolumeError.visibility = View.VISIBLE
                binding.tvVolumeError.text = getString(
                    R.string.spot_grid_max_volume_error,
                    viewModel.getMaxBuyValue(selectedRecommendation!!.gridCount),
                    viewModel.getMarketInfo()!!.buyAssetType
                )
                ViewUtils.resetInputBackground(binding.llVolume)
            }
            else -> {
                binding.tvVolumeError.visibility = View.GONE
                ViewUtils.setTintedBackground(binding.llVolume)
            }
        }
    }

    /**
     * 创建网格.
     */
    private fun createSpotGrid() {
        // The progress calls are paired so that onFinish, which runs after success or failure,
        // calls dismissProgress.
        showProgress()
        // A missing market defaults to an empty symbol and a missing last price to "0". The range,
        // grid count and days come from the selected recommendation, and the amount is sent as the
        // raw field text.
        HttpRequestUtils.subscribeUntilDestroyView(this,
            HttpRequestUtils.getApiService().createSpotGrid(
                SpotGridCreationBody.createRecommendBody(
                    viewModel.selectedMarketData.value ?: "",
                    selectedRecommendation!!.lowestPrice,
                    selectedRecommendation!!.highestPrice,
                    selectedRecommendation!!.gridCount,
                    investAmountText,
                    viewModel.lastPriceData.value?:"0",
                    selectedRecommendation!!.days
                )
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                // The first-grid tip is requested before the strategy transaction screen is opened
                // with the entry tag first_create_grid_trading, and the current activity is then
                // finished.
                override fun onSuccess(httpResult: HttpResult<Void?>) {
                    ToastUtils.showNotice(getString(R.string.create_success))
                    showFirstGridTip()
                    // 跳转到“策略交易”界面
                        StrategyTransactionActivity.start(requireContext(), "first_create_grid_trading")
                    requireActivity().finish()
                }
            })
    }

    /**
     * allMarketInfoItems is null when no symbol list is loaded. The page opens only if the
     * selected symbol resolves to a market info.
     */
    private fun showMarketInfo() {
        val allMarketInfoItems = viewModel.symbolListData.value?.map {
            MarketConfigUtils.getMarketInfo(it)
        }
        val marketInfoItem =
            MarketConfigUtils.getMarketInfo(viewModel.selectedMarketData.value)
        marketInfoItem?.let {
            MarketInfoActivity.startWithList(requireContext(), it, allMarketInfoItems)
        }
    }
    private fun onBuyRuleClick() {
        showRuleDialog()
    }

    private fun onSellRuleClick() {
        showRuleDialog()
    }

    private fun openHelpLink() {
        CommonHybridActivity.jump(AppContext.getContext(), LinkUrls.spotGridIntelligentRecommendationHelp)
    }

    /**
     * Guards run in order: no recommendation, then a zero amount (the field is marked and nothing
     * else happens), then llVolume's tag. Only an explicit false tag blocks, so an unset tag lets
     * the confirm dialog open; this class never writes that tag.
     */
    private fun onPlaceOrderClick() {
        selectedRecommendation ?: return
        if(investAmountText.isZero()){
            ViewUtils.resetInputBackground(binding.llVolume)
            return
        }
        if(binding.llVolume.tag == false) return
        showConfirmDialog()
    }

    private fun onRecommendationRuleClick() {
        showRuleDialog()
    }

    private fun onSymbolMarketClick() {
        showMarketInfo()
    }

    private fun onMarketInfoClick() {
        showMarketInfo()
    }

    private fun showRunningTimeTip() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.running_time)
            .setContentResWithHighlight(R.string.spot_grid_running_time_tips)
            .show()
    }

    private fun showPerGridProfitTip() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.spot_grid_per_grid_profit)
            .setContentResWithHighlight(R.string.spot_grid_per_grid_profit_tip)
            .show()
    }

    private fun showInvestAssetTip() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.invest_asset)
            .setContentResWithHighlight(R.string.spot_grid_intelligent_recommendation_invest_asset_tip)
            .show()
    }

    /**
     * Does nothing until the view model has market info; the dialog is opened for the buy asset of
     * the selected market.
     */
    private fun showSymbolSelector() {
        viewModel.getMarketInfo()?.let {
            DepositDialogLauncher.showDialog(
                requireContext(), viewModel.selectedMarketData.value ?: "", it.buyAssetType,
                isBuyAsset = true
            )
        }
    }

    /**
     * Reads the market from the view model, not from the symbol argument. Clearing etVolume fires
     * the text watcher, so validateInvestAmount reruns before the decimal limiter is swapped.
     */
    private fun bindMarketInfo(symbol: String) {
        val marketInfo = viewModel.getMarketInfo() ?: return
        ImageViewBinder.loadCoinIcon(binding.ivAsset, marketInfo.sellAssetType)
        binding.tvMarket.text = getString(
            R.string.trade_pair_with_placeholders,
            marketInfo.sellAssetType,
            marketInfo.buyAssetType
        )
        ImageViewBinder.loadCoinIcon(binding.ivInvestAsset, marketInfo.buyAssetType)
        binding.tvInvestAsset.text = marketInfo.buyAssetType
        binding.etVolume.setText("")
        binding.tvVolumeUnit.text = marketInfo.buyAssetType
        binding.tvLowestPriceLabel.text =
            getString(R.string.lowest_price_with_unit, marketInfo.buyAssetType)
        binding.tvHighestPriceLabel.text =
            getString(R.string.highest_price_with_unit, marketInfo.buyAssetType)
        amountTextWatcher?.let {
            binding.etVolume.removeTextChangedListener(it)
        }
        // Limits decimal places to the buy asset's precision for the newly bound market.
        amountTextWatcher = binding.etVolume.addDecimalWatcher(viewModel.getBuyAssetPlaces())
    }

    /**
     * Revalidates because the balance is the bound used by the first check.
     */
    private fun updateAvailableBalance(balance: String) {
        val marketInfo = viewModel.getMarketInfo() ?: return
        binding.tvAvailable.text = getString(
            R.string.available_with_volume_and_unit_placeholder,
            DecimalUtils.toPlainStringSafe(balance),
            marketInfo.buyAssetType
        )
        validateInvestAmount()
    }

    private fun updateInvestHint(price: String) {
        binding.tvPrice.text = price.stripSpaces()
    }

    /**
     * data is not read here; setupRecommendationSelector reads the list back from
     * recommendationsData.
     */
    private fun onRecommendationsChanged(data: List<SpotGridCreationRecommendation>) {
        selectedDays = -1
        setupRecommendationSelector()
    }

    /**
     * config itself is unused. The minimum for the selected grid count is re-read from the view
     * model, so the hint and the checks follow the new config.
     */
    private fun onGridConfigChanged(config: SpotGridConfig){
        selectedRecommendation ?: return
        binding.etVolume.hint = getString(
            R.string.gt_or_equals,
            viewModel.getMinOrderAmount(
                selectedRecommendation!!.gridCount
            )
        )
        validateInvestAmount()
    }
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setContentViewFactory { parent, centerDialog ->
                createConfirmView(parent, centerDialog)
            }
            .setPositiveListener { dialog, which ->
                onConfirmClick(dialog, which)
            }
            .show()
    }

    /**
     * The local binding shadows the fragment's binding, so only the dialog's views are filled
     * here, and with no market info the view is returned unfilled. The price range is rounded down
     * to buy-asset places and per-grid profit is shown as min and max percentages rounded down to
     * 2 places, matching applyRecommendation.
     */
    private fun createConfirmView(parent: ViewGroup, centerDialog: CommonCenterDialog): View {
        val binding = DialogSpotGridIntelligentRecommendationConfirmBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        viewModel.getMarketInfo()?.let { marketInfo ->
            ImageViewBinder.loadCoinIcon(binding.asset, marketInfo.sellAssetType)
            binding.market.text = getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )
            // Non-null because onPlaceOrderClick returns before opening this dialog when there is
            // no recommendation.
            val recommendation = selectedRecommendation!!
            binding.priceRangeLabel.text =
                getString(R.string.price_range_with_unit, marketInfo.buyAssetType)
            binding.priceRangeValue.text = getString(
                R.string.range_middle,
                recommendation.lowestPrice.roundDown(
                    viewModel.getBuyAssetPlaces()
                )
                    .stripSpaces(),
                recommendation.highestPrice.roundDown(
                    viewModel.getBuyAssetPlaces()
                ).stripSpaces()
            )
            binding.gridCountValue.text = selectedRecommendation!!.gridCount.toString()
            binding.perGridProfitValue.text = getString(
                R.string.percent_range,
                recommendation.minPnl.toPercent().roundDown(2),
                recommendation.maxPnl.toPercent().roundDown(2)
            )
            binding.openPriceLabel.text = getString(
                R.string.strategy_open_price_with_unit,
                marketInfo.buyAssetType
            )
            binding.volumeValue.text =
                getString(R.string.space_middle, investAmountText, marketInfo.buyAssetType)
        }
        return binding.root
    }

    /**
     * Metrics are recorded before the request starts. The dialog is dismissed right away while
     * createSpotGrid shows its own progress.
     */
    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        MetricsUtil.recordCounter(341)
        MetricsUtil.recordUniqueCounter(342)
        createSpotGrid()
        dialog.dismiss()
    }

    /**
     * Skipped once the pop-window manager reports first_grid completed. The tip text is the trade
     * pair of the market the grid was created on.
     */
    private fun showFirstGridTip() {
        if (SharePopWindowManager.isPopWinCompleted("first_grid")) {
            return
        }
        SharePopWindowManager.requestPopWin(
            "first_grid",
            getString(
                R.string.trade_pair_with_placeholders,
                viewModel.getMarketInfo()?.sellAssetType,
                viewModel.getMarketInfo()?.buyAssetType
            ), inCurrentPage = true
        )
    }

    /**
     * The arrow is rotated up here and back down in onDismiss when the dialog closes.
     */
    private fun showRuleDialog() {
        ArrowRotateAnimator.rotateArrowUp(binding.ivMarketArrow)
        FragmentShowHelper.showRxDialogFragment(MarketSelectDialog(), childFragmentManager)
    }

    /**
     * Validation runs after selectedRecommendation is set, because the minimum and maximum depend
     * on its grid count. Example: a lowest price of 1.23456 with 2 buy-asset places is shown as
     * 1.23.
     */
    private fun applyRecommendation(recommendation: SpotGridCreationRecommendation){
        selectedRecommendation = recommendation
        binding.etVolume.hint = getString(
            R.string.gt_or_equals,
            viewModel.getMinOrderAmount(
                selectedRecommendation!!.gridCount
            )
        )
        validateInvestAmount()
        binding.tvLowestPriceValue.text =
            recommendation.lowestPrice.roundDown(viewModel.getBuyAssetPlaces()).stripSpaces()
        binding.tvHighestPriceValue.text =
            recommendation.highestPrice.roundDown(viewModel.getBuyAssetPlaces()).stripSpaces()
        binding.tvGridCountValue.text = recommendation.gridCount.toString()
        binding.tvPerGridProfitValue.text =
            getString(
                R.string.percent_range,
                recommendation.minPnl.toPercent().roundDown(2),
                recommendation.maxPnl.toPercent().roundDown(2)
            )
    }
    /**
     * selectedRecommendation's default branch runs only when selectedDays is -1, which the only
     * caller always sets, so each new list reapplies the default recommendation. If the list is
     * null or has no default item, the method returns before building the selector and leaves the
     * previous one in place.
     */
    private fun setupRecommendationSelector() {
        if(selectedDays == -1){
            val recommendations = viewModel.recommendationsData.value ?: return
            val defaultRecommendation = recommendations.firstOrNull { it.isDefault } ?: return
            applyRecommendation(defaultRecommendation)
            selectedDays = defaultRecommendation.days
        }

        // Options are the days of each recommendation in list order, so a position maps straight
        // back to its recommendation; selectedDays is passed as the initial selection.
        binding.scvRunningTime.setData(
            viewModel.recommendationsData.value!!.map { it.days },
            object : SelectorCommonView.SelectorItemCallback<Int> {
                // Always accepts the tap, recording its days and applying the recommendation at
                // that position.
                override fun canSelect(
                    item: Int,
                    position: Int,
                    isSelected: Boolean
                ): Boolean {
                    selectedDays = item
                    val recommendation = viewModel.recommendationsData.value!![position]
                    applyRecommendation(recommendation)
                    return true
                }

                @SuppressLint("SetTextI18n")
                override fun onItemBind(
                    viewHolder: SelectorCommonAdapter.SelectorViewHolder,
                    item: Int,
                    position: Int
                ) {
                    // The label is the day count followed by D, e.g. 7 becomes 7D, and the select
                    // icon is hidden.
                    viewHolder.label.text = "${item}D"
                    viewHolder.selectIcon.visibility = View.GONE
                }

            },
            selectedDays
        )
    }

}
