/*
 * Builds and checks the manual form for creating a spot grid strategy (price range, grid count,
 * invested amounts and optional trigger, take-profit and stop-loss prices), then sends it to
 * createSpotGrid. Every edit, every LiveData update from the shared SpotGridViewModel and a
 * once-a-second ticker re-run validators that switch error texts and row backgrounds. Later
 * validators read the rows' tag values, so the price checks run before the grid count, profit and
 * investment checks. viewModel.isLoading() switches between a two-asset form, which adds a sell
 * volume row, and a buy-only form. Submitting runs isInputValid, then a confirm dialog, then the
 * request, and finishes the activity on success.
 */
package com.quarenia.trade.modules.strategy.spotgrid.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogSpotGridManualCreateConfirmBinding
import com.quarenia.trade.databinding.FragmentSpotGridManualCreateBinding
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationBody
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationRecommendation
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity
import com.quarenia.trade.modules.strategy.spotgrid.dialog.AssetSelectorDialog
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.SpotGridViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Also receives the market dialog's dismiss callback and the asset selector's listener call, since
 * both dialogs are shown from childFragmentManager.
 */
class SpotGridManualCreateFragment() : BaseViewBindingFragment<FragmentSpotGridManualCreateBinding>(),
    MarketSelectDialog.DismissCallback, AssetSelectorDialog.AssetSelectorListener {

    /**
     * Scoped to the host activity, so market, price, balance and config LiveData are shared with
     * anything else in that activity that uses SpotGridViewModel.
     */
    private val viewModel: SpotGridViewModel by activityViewModels()

    /**
     * Hold the decimal-place watchers added in onMarketChanged so each one can be removed before a
     * new one is added for the next market. Without this, watchers with old place counts would
     * pile up on the same field.
     */
    private var highestPriceWatcher: TextWatcher? = null
    private var lowestPriceWatcher: TextWatcher? = null
    private var investWatcher: TextWatcher? = null
    private var sellVolumeWatcher: TextWatcher? = null
    private var openPriceWatcher: TextWatcher? = null
    private var takeProfitWatcher: TextWatcher? = null
    private var stopLossWatcher: TextWatcher? = null

    /**
     * These getters read the field's current text on every access, so each validator always sees
     * the live input, never a cached copy.
     */
    private val investAmountText: String
        get() = binding.etBuyVolume.text.toString()

    private val gridCountText: String
        get() = binding.etGridCount.text.toString()

    private val highestPriceText: String
        get() = binding.etHighestPrice.text.toString()

    private val openPriceText: String
        get() = binding.etGridTriggerPrice.text.toString()

    private val lowestPriceText: String
        get() = binding.etLowestPrice.text.toString()

    private val sellVolumeText: String
        get() = binding.etSellVolume.text.toString()

    private val stopLossText: String
        get() = binding.etStopLossPrice.text.toString()

    private val takeProfitText: String
        get() = binding.etStopProfitPrice.text.toString()

    /**
     * Trigger price sent with the request: the typed value, or the latest price when isZero judges
     * the field zero. It falls back to "0" if no price has arrived yet.
     */
    private val openPriceOrLatest: String
        get() = if (isZero(openPriceText)) viewModel.lastPriceData.value ?: "0" else openPriceText

    /**
     * True when a last price exists, both range ends are non-zero, and that price lies outside the
     * range. Example: range 100–200 with last price 250 gives true; with 150 it gives false.
     * validateBuyInvestment shows its double-asset error in this case.
     */
    override fun hasDoubleInvestment(): Boolean {
        val lastPrice = viewModel.lastPriceData.value
        return lastPrice != null && isNonZero(lowestPriceText) && isNonZero(highestPriceText) && (isLessThan(lastPrice, lowestPriceText) || isGreaterThan(lastPrice, highestPriceText))
    }

    /**
     * Shows the per-grid profit range and sets perGridProfitValid, which isInputValid requires to
     * be true. Any missing market info, flagged price or count row, or zero input shows the
     * placeholder and makes the flag false.
     */
    private fun updateProfitPercent() {
        if (viewModel.getMarketInfo() == null) {
            binding.tvPerGridProfitValue.setText(R.string.double_dash_placeholder)
            perGridProfitValid = false
            return
        }

        if (binding.llHighestPrice.tag == false || binding.llLowestPrice.tag == false || binding.llGridCount.tag == false) {
            binding.tvPerGridProfitValue.setText(R.string.double_dash_placeholder)
            perGridProfitValid = false
            return
        }

        if (isZero(lowestPriceText) || isZero(highestPriceText) || isZero(gridCountText)) {
            binding.tvPerGridProfitValue.setText(R.string.double_dash_placeholder)
            perGridProfitValid = false
            return
        }

        // The lower of the taker and maker rates feeds both bounds. Each bound subtracts twice
        // this rate, once per side of a grid round trip.
        val feeRate = min(viewModel.getMarketInfo()!!.takerFeeRate, viewModel.getMarketInfo()!!.makerFeeRate)
        // Even price gap between grid lines. Example: 100–200 with 10 grids gives a step of 10.
        val step = divide2(subtract2(highestPriceText, lowestPriceText), gridCountText)
        // Lower bound divides the fee-reduced step by the top grid line's buy price, high minus
        // step. Example with fee 0.001: 10×0.999/190 − 0.002 ≈ 0.0506.
        val preProfit = subtract2(divide2(multiply3(step, subtract2("1", feeRate)), subtract2(highestPriceText, step)), multiply3("2", feeRate))
        // Upper bound divides by the lowest price instead. Same example: 10×0.999/100 − 0.002 =
        // 0.0979. Both values then pass through toPercent and a two-place round-down.
        val fixedProfit = subtract2(divide2(multiply3(step, subtract2("1", feeRate)), lowestPriceText), multiply3("2", feeRate))
        val minProfit = roundDown(toPercent(preProfit), 2)
        // Only the lower bound decides validity, so a range whose worst grid loses money after
        // fees blocks submission.
        perGridProfitValid = isPositive(minProfit)
        val maxProfit = roundDown(toPercent(fixedProfit), 2)
        binding.tvPerGridProfitValue.setText(getString(R.string.percent_range, minProfit, maxProfit))
    }

    /**
     * Handle of the one-second ticker. It is non-null only between startPriceTicker and
     * stopPriceTicker.
     */
    private var tickerSubscription: Disposable? = null

    /**
     * Re-checks both price bounds every second, starting at once, so their errors stay current
     * even when the user isn't typing. The interval runs on the io scheduler and the checks run on
     * the main thread because they touch views.
     */
    private fun startPriceTicker() {
        // Guards against a second subscription if onStart runs again before onStop.
        if (tickerSubscription != null) {
            return
        }
        tickerSubscription = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                validateLowestPrice()
                validateHighestPrice()
            }
    }

    /**
     * Disposes the ticker and clears the handle so the next onStart can start a new one.
     */
    private fun stopPriceTicker() {
        tickerSubscription?.dispose()
        tickerSubscription = null
    }

    /**
     * The ticker runs only while the fragment is started, matching the onStop teardown.
     */
    override fun onStart() {
        super.onStart()
        startPriceTicker()
    }

    override fun onStop() {
        super.onStop()
        stopPriceTicker()
    }

    /**
     * Wires all clicks and text watchers, applies any preset parameters, then observes the view
     * model. Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three market views open the market selection dialog through showFeeDetailDialog.
        setOnSafeClick(binding.ivAsset) { showFeeDetailDialog() }
        setOnSafeClick(binding.tvMarket) { showFeeDetailDialog() }
        setOnSafeClick(binding.ivMarketArrow) { showFeeDetailDialog() }
        setOnSafeClick(binding.tvPrice) { openMarketInfo() }
        setOnSafeClick(binding.ivKline) { openMarketInfo() }
        binding.etLowestPrice.addFontSizeWatcher()
        // A new lowest price can change the highest-price check (highest must exceed lowest), the
        // profit range, the stop-loss check and the grid count cap. They are all re-run here, with
        // the price checks first because the later checks read the rows' tags.
        binding.etLowestPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateLowestPrice()
                validateHighestPrice()
                updateProfitPercent()
                validateStopLoss()
                validateGridCount()
                // In two-asset mode both investment amounts depend on the range, so both are
                // revalidated.
                if (viewModel.isLoading()) {
                    validateBuyInvestment()
                    validateSellInvestment()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etHighestPrice.addFontSizeWatcher()
        // Highest price affects the take-profit check instead of stop loss. Otherwise it mirrors
        // the lowest price watcher.
        binding.etHighestPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateHighestPrice()
                updateProfitPercent()
                validateTakeProfit()
                validateGridCount()
                if (viewModel.isLoading()) {
                    validateBuyInvestment()
                    validateSellInvestment()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etGridCount.addFontSizeWatcher()
        // The grid count drives the minimum and maximum investment in both modes, so the
        // single-asset check runs when isLoading() is false.
        binding.etGridCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateGridCount()
                updateProfitPercent()
                if (viewModel.isLoading()) {
                    validateBuyInvestment()
                    validateSellInvestment()
                } else {
                    validateSingleInvestment()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.ivGridCountAdd.setOnClickListener {
            // An empty field becomes "1"; otherwise the value goes up by one, for example "5"
            // becomes "6". setText fires the grid count watcher above.
            binding.etGridCount.setText(if (gridCountText.length != 0) add2(gridCountText, "1") else "1")
        }
        binding.ivGridCountMinus.setOnClickListener {
            // Stops at zero, so repeated taps never go below "0". For example "1" becomes "0" and
            // further taps do nothing.
            if (isZero(gridCountText)) {
                return@setOnClickListener
            }
            binding.etGridCount.setText(subtract2(gridCountText, "1"))
        }
        setOnSafeClick(binding.tvPerGridProfitLabel) { showPerGridProfitTip() }
        setOnSafeClick(binding.tvCopyRecommendationParameters) { applyRecommendation() }
        setOnSafeClick(binding.investModeSelector) { showSymbolSelector() }
        binding.etBuyVolume.addFontSizeWatcher()
        // Buy amount changes can move the sell volume limits in two-asset mode, so both are
        // rechecked.
        binding.etBuyVolume.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (viewModel.isLoading()) {
                    validateBuyInvestment()
                    validateSellInvestment()
                } else {
                    validateSingleInvestment()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnSafeClick(binding.tvBuyAvailable) { openBuyCoinExchange() }
        binding.etSellVolume.addFontSizeWatcher()
        binding.etSellVolume.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateSellInvestment()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnSafeClick(binding.tvSellAvailable) { openSellCoinExchange() }
        binding.flAdvanceSettingTitle.setOnClickListener { toggleAdvancedSettings() }
        setOnSafeClick(binding.tvGridTriggerPriceTitle) { showTriggerPriceTip() }
        // The trigger price has its own watcher, which only flags a zero value; no other field
        // depends on it.
        binding.etGridTriggerPrice.addTextChangedListener(ZeroValueWatcher(binding))
        setOnSafeClick(binding.tvStopProfitPriceTitle) { showStopProfitPriceTip() }
        setOnSafeClick(binding.tvStopLossPriceTitle) { showStopLossPriceTip() }
        binding.etGridTriggerPrice.addFontSizeWatcher()
        binding.etStopProfitPrice.addFontSizeWatcher()
        binding.etStopProfitPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateTakeProfit()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etStopLossPrice.addFontSizeWatcher()
        binding.etStopLossPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateStopLoss()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnSafeClick(binding.tvCreate) { onSubmitClick() }
        // Prefills range and count from preset parameters. If a market is already selected,
        // onMarketChanged runs when its observer fires, clears the fields, applies the same values
        // again and consumes originParams.
        val originParams = viewModel.originParams
        if (originParams != null) {
            binding.etLowestPrice.setText(originParams.lowestPrice)
            binding.etHighestPrice.setText(originParams.highestPrice)
            binding.etGridCount.setText(originParams.gridCount.toString())
        }
        // LiveData delivers the current market to a new observer, so onMarketChanged also runs
        // once for an already-selected market.
        viewModel.selectedMarketData.observe(viewLifecycleOwner) {
            onMarketChanged()
        }
        // A mode change rebuilds the asset rows; updateBuyAssetViews also clears both volume
        // fields.
        viewModel.loadingData.observe(viewLifecycleOwner) {
            updateBuyAssetViews(viewModel)
        }
        // Shows the buy balance and rechecks the buy amount against it. Nothing happens until
        // market info is known.
        viewModel.buyAvailableData.observe(viewLifecycleOwner) { available ->
            val marketInfo = viewModel.getMarketInfo() ?: return@observe
            binding.tvBuyAvailable.text = getString(R.string.available_with_volume_and_unit_placeholder, DecimalUtils.formatVolume(available), marketInfo.buyAssetType)
            if (viewModel.isLoading()) {
                validateBuyInvestment()
            } else {
                validateSingleInvestment()
            }
        }
        // Sell balance only matters in two-asset mode, so the sell check runs only then.
        viewModel.sellAvailableData.observe(viewLifecycleOwner) { available ->
            val marketInfo = viewModel.getMarketInfo() ?: return@observe
            binding.tvSellAvailable.text = getString(R.string.available_with_volume_and_unit_placeholder, DecimalUtils.formatVolume(available), marketInfo.sellAssetType)
            if (viewModel.isLoading()) {
                validateSellInvestment()
            }
        }
        // Take-profit and stop-loss limits are relative to the last price, and so are the
        // investment limits and the double-asset check, so all are rechecked on every price tick.
        viewModel.lastPriceData.observe(viewLifecycleOwner) { lastPrice ->
            binding.tvPrice.text = lastPrice.stripSpaces()
            validateTakeProfit()
            validateStopLoss()
            if (viewModel.isLoading()) {
                validateBuyInvestment()
                validateSellInvestment()
            } else {
                validateSingleInvestment()
            }
        }
        // New config brings new price ranges and grid count limits, so every dependent check
        // re-runs.
        viewModel.gridConfigData.observe(viewLifecycleOwner) {
            validateLowestPrice()
            validateHighestPrice()
            validateGridCount()
            if (viewModel.isLoading()) {
                validateBuyInvestment()
                validateSellInvestment()
            } else {
                validateSingleInvestment()
            }
        }
    }

    /**
     * Resets the form for a newly selected market. It replaces the decimal watchers with the new
     * place counts, updates units and icons, clears the inputs, and applies originParams only
     * once. Nothing happens while market info is missing.
     */
    private fun onMarketChanged() {
        val marketInfo = viewModel.getMarketInfo() ?: return
        lowestPriceWatcher?.let { binding.etLowestPrice.removeTextChangedListener(it) }
        // Price fields and the buy amount use the buy asset's places; only the sell volume uses
        // the sell asset's places.
        lowestPriceWatcher = binding.etLowestPrice.addDecimalWatcher(viewModel.getBuyAssetPlaces())
        highestPriceWatcher?.let { binding.etHighestPrice.removeTextChangedListener(it) }
        highestPriceWatcher = binding.etHighestPrice.addDecimalWatcher(viewModel.getBuyAssetPlaces())
        investWatcher?.let { binding.etBuyVolume.removeTextChangedListener(it) }
        investWatcher = binding.etBuyVolume.addDecimalWatcher(viewModel.getBuyAssetPlaces())
        sellVolumeWatcher?.let { binding.etSellVolume.removeTextChangedListener(it) }
        sellVolumeWatcher = binding.etSellVolume.addDecimalWatcher(viewModel.getSellAssetPlaces())
        openPriceWatcher?.let { binding.etGridTriggerPrice.removeTextChangedListener(it) }
        openPriceWatcher = binding.etGridTriggerPrice.addDecimalWatcher(viewModel.getBuyAssetPlaces())
        takeProfitWatcher?.let { binding.etStopProfitPrice.removeTextChangedListener(it) }
        takeProfitWatcher = binding.etStopProfitPrice.addDecimalWatcher(viewModel.getBuyAssetPlaces())
        stopLossWatcher?.let { binding.etStopLossPrice.removeTextChangedListener(it) }
        stopLossWatcher = binding.etStopLossPrice.addDecimalWatcher(viewModel.getBuyAssetPlaces())
        ImageViewBinder.loadCoinIcon(binding.ivAsset, marketInfo.sellAssetType)
        binding.tvMarket.text = getString(R.string.trade_pair_with_placeholders, marketInfo.sellAssetType, marketInfo.buyAssetType)
        binding.tvLowestPriceUnit.text = marketInfo.buyAssetType
        binding.tvHighestPriceUnit.text = marketInfo.buyAssetType
        // Each clearing setText fires that field's watchers, so the errors for the old market are
        // cleared as a side effect.
        binding.etBuyVolume.setText("")
        binding.tvBuyVolumeUnit.text = marketInfo.buyAssetType
        binding.etSellVolume.setText("")
        binding.tvSellVolumeUnit.text = marketInfo.sellAssetType
        binding.etGridTriggerPrice.setText("")
        binding.tvGridTriggerPriceUnit.text = marketInfo.buyAssetType
        binding.etStopProfitPrice.setText("")
        binding.tvStopProfitPriceUnit.text = marketInfo.buyAssetType
        binding.etStopLossPrice.setText("")
        binding.tvStopLossPriceUnit.text = marketInfo.buyAssetType
        val originParams = viewModel.originParams
        if (originParams != null) {
            binding.etLowestPrice.setText(originParams.lowestPrice)
            binding.etHighestPrice.setText(originParams.highestPrice)
            binding.etGridCount.setText(originParams.gridCount.toString())
            // Set to null so later market switches start from empty fields instead of reapplying
            // the preset.
            viewModel.originParams = null
        } else {
            binding.etLowestPrice.setText("")
            binding.etHighestPrice.setText("")
            binding.etGridCount.setText("")
        }
        // Refreshes the asset rows for the new market and mode; this also clears the volume fields
        // again.
        updateBuyAssetViews(viewModel)
    }

    /**
     * Checks the lowest price against lowestPriceRange, where index 0 is the minimum and index 1
     * is the maximum. An empty field clears the error. Without config the method returns and
     * leaves the previous state as it is.
     */
    private fun validateLowestPrice() {
        if (lowestPriceText.length == 0) {
            ViewUtils.setTintedBackground(binding.llLowestPrice)
            binding.tvLowestPriceError.visibility = View.GONE
            return
        }

        val config = viewModel.gridConfigData.value ?: return
        // The limit shown in the message is rounded down to the buy asset's places, and the unit
        // falls back to an empty string without market info.
        if (isLessThan(lowestPriceText, config.lowestPriceRange.get(0))) {
            ViewUtils.resetInputBackground(binding.llLowestPrice)
            binding.tvLowestPriceError.visibility = View.VISIBLE
            binding.tvLowestPriceError.text = getString(
                R.string.spot_grid_lowest_price_lowest_error,
                roundDown(config.lowestPriceRange.get(0), viewModel.getBuyAssetPlaces()),
                viewModel.getMarketInfo()?.buyAssetType ?: ""
            )
        } else if (isGreaterThan(lowestPriceText, config.lowestPriceRange.get(1))) {
            ViewUtils.resetInputBackground(binding.llLowestPrice)
            binding.tvLowestPriceError.visibility = View.VISIBLE
            binding.tvLowestPriceError.text = getString(
                R.string.spot_grid_lowest_price_highest_error,
                roundDown(config.lowestPriceRange.get(1), viewModel.getBuyAssetPlaces()),
                viewModel.getMarketInfo()?.buyAssetType ?: ""
            )
        } else {
            ViewUtils.setTintedBackground(binding.llLowestPrice)
            binding.tvLowestPriceError.visibility = View.GONE
        }
    }

    /**
     * The highest price must be above the lowest price and not above highestPriceRange[1]. The
     * lower end of that range is not checked here. The check against the lowest price comes first,
     * so that error takes priority.
     */
    private fun validateHighestPrice() {
        if (highestPriceText.length == 0) {
            ViewUtils.setTintedBackground(binding.llHighestPrice)
            binding.tvHighestPriceError.visibility = View.GONE
            return
        }

        val config = viewModel.gridConfigData.value ?: return
        if (highestPriceText.isLessOrEqual(lowestPriceText)) {
            ViewUtils.resetInputBackground(binding.llHighestPrice)
            binding.tvHighestPriceError.visibility = View.VISIBLE
            binding.tvHighestPriceError.setText(R.string.spot_grid_highest_price_must_greater_than_lowest_price_error)
        } else if (isGreaterThan(highestPriceText, config.highestPriceRange.get(1))) {
            ViewUtils.resetInputBackground(binding.llHighestPrice)
            binding.tvHighestPriceError.visibility = View.VISIBLE
            binding.tvHighestPriceError.text = getString(
                R.string.spot_grid_highest_price_highest_error,
                roundDown(config.highestPriceRange.get(1), viewModel.getBuyAssetPlaces()),
                viewModel.getMarketInfo()?.buyAssetType ?: ""
            )
        } else {
            ViewUtils.setTintedBackground(binding.llHighestPrice)
            binding.tvHighestPriceError.visibility = View.GONE
        }
    }

    /**
     * Needs all three inputs and both price rows not flagged. Otherwise it hides the error, so a
     * count is never reported against an invalid range.
     */
    private fun validateGridCount() {
        if (gridCountText.length == 0 || lowestPriceText.length == 0 || highestPriceText.length == 0) {
            ViewUtils.setTintedBackground(binding.llGridCount)
            binding.tvGridCountError.visibility = View.GONE
            return
        }

        if (binding.llLowestPrice.tag == false || binding.llHighestPrice.tag == false) {
            ViewUtils.setTintedBackground(binding.llGridCount)
            binding.tvGridCountError.visibility = View.GONE
            return
        }

        val config = viewModel.gridConfigData.value ?: return

        // Range check against the config limits. toInt() expects the field to hold an integer.
        if (gridCountText.toInt() < config.minGridCount || gridCountText.toInt() > config.maxGridCount) {
            ViewUtils.resetInputBackground(binding.llGridCount)
            binding.tvGridCountError.visibility = View.VISIBLE
            binding.tvGridCountError.text = getString(R.string.spot_grid_count_range_error, config.minGridCount, config.maxGridCount)
        } else {
            // The value returned by calcFeeAmount for this range is used as a further upper limit
            // on the count. It is applied only when both prices are non-zero.
            val maxCount = viewModel.calcFeeAmount(lowestPriceText, highestPriceText)
            if ((isNonZero(lowestPriceText) && isNonZero(highestPriceText)) && gridCountText.toInt() > maxCount) {
                ViewUtils.resetInputBackground(binding.llGridCount)
                binding.tvGridCountError.visibility = View.VISIBLE
                binding.tvGridCountError.text = getString(R.string.spot_grid_count_least_error, maxCount)
            } else {
                ViewUtils.setTintedBackground(binding.llGridCount)
                binding.tvGridCountError.visibility = View.GONE
            }
        }
    }

    /**
     * Two-asset buy amount check. The error shown follows a fixed order: price outside the range,
     * missing prerequisites, empty input, balance, minimum, maximum. Only the first failing case
     * is shown.
     */
    private fun validateBuyInvestment() {
        if (viewModel.getMarketInfo() == null) {
            return
        }

        if (hasDoubleInvestment()) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(R.string.spot_grid_invest_asset_double_error, viewModel.getMarketInfo()!!.buyAssetType)
            ViewUtils.resetInputBackground(binding.llBuyVolume)
            return
        }

        // Without a valid count and range the limits can't be computed, so the error and hint are
        // cleared.
        if (isZero(gridCountText) || binding.llGridCount.tag == false || isZero(lowestPriceText) || binding.llLowestPrice.tag == false || isZero(highestPriceText) || binding.llHighestPrice.tag == false) {
            binding.investAssetErrorText.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llBuyVolume)
            binding.etBuyVolume.setHint("")
            return
        }

        // The minimum comes from calcSellOrderAmount and is shown as a "≥" hint when positive. The
        // maximum comes from calcBuyOrderAmount.
        val minOrderAmount = viewModel.calcSellOrderAmount(gridCountText.toInt(), lowestPriceText, highestPriceText)
        binding.etBuyVolume.hint = if (isPositive(minOrderAmount)) getString(R.string.gt_or_equals, minOrderAmount) else ""
        val maxOrderAmount = viewModel.calcBuyOrderAmount(gridCountText.toInt(), lowestPriceText, highestPriceText)
        if (investAmountText.length == 0) {
            binding.investAssetErrorText.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llBuyVolume)
        } else if (isGreaterThan(investAmountText, viewModel.buyAvailableData.value ?: "0")) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(
                R.string.spot_grid_insufficient_balance_error,
                viewModel.getMarketInfo()!!.buyAssetType,
                minOrderAmount,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            ViewUtils.resetInputBackground(binding.llBuyVolume)
        } else if (isLessThan(investAmountText, minOrderAmount)) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(
                R.string.spot_grid_least_volume_error,
                minOrderAmount,
                viewModel.getMarketInfo()!!.buyAssetType,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            ViewUtils.resetInputBackground(binding.llBuyVolume)
        } else if (isGreaterThan(investAmountText, maxOrderAmount)) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(
                R.string.spot_grid_max_volume_error,
                maxOrderAmount,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            ViewUtils.resetInputBackground(binding.llBuyVolume)
        } else {
            binding.investAssetErrorText.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llBuyVolume)
        }
    }

    /**
     * Two-asset sell volume check. Its limits depend on the buy amount, so it needs a valid range,
     * a valid count and a usable buy amount first.
     */
    private fun validateSellInvestment() {
        if (viewModel.getMarketInfo() == null) {
            return
        }

        if (isZero(gridCountText) || binding.llGridCount.tag == false || isZero(lowestPriceText) || binding.llLowestPrice.tag == false || isZero(highestPriceText) || binding.llHighestPrice.tag == false) {
            binding.tvSellVolumeError.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llSellVolume)
            binding.etSellVolume.setHint("")
            return
        }

        // With no usable buy amount, the hint is computed from the minimum buy amount that
        // calcSellOrderAmount returns, and any error is cleared.
        if (isZero(investAmountText) || binding.llBuyVolume.tag == false) {
            binding.tvSellVolumeError.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llSellVolume)
            val maxCoinVolume: String = viewModel.calcCoinAmount(
                gridCountText.toInt(),
                viewModel.calcSellOrderAmount(
                    gridCountText.toInt(),
                    lowestPriceText,
                    highestPriceText
                ),
                lowestPriceText,
                highestPriceText
            )
            binding.etSellVolume.hint = if (isPositive(maxCoinVolume)) getString(R.string.gt_or_equals, maxCoinVolume) else ""
            return
        }

        // The minimum comes from calcCoinAmount with the typed buy amount. The maximum comes from
        // calcExpectedProfit. The checks run balance, then minimum, then maximum, as in the buy
        // check.
        val minCoinVolume = viewModel.calcCoinAmount(gridCountText.toInt(), investAmountText, lowestPriceText, highestPriceText)
        binding.etSellVolume.hint = if (isPositive(minCoinVolume)) getString(R.string.gt_or_equals, minCoinVolume) else ""
        val profit = viewModel.calcExpectedProfit(gridCountText.toInt(), investAmountText, lowestPriceText, highestPriceText)
        if (sellVolumeText.length == 0) {
            binding.tvSellVolumeError.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llSellVolume)
        } else if (isGreaterThan(sellVolumeText, viewModel.sellAvailableData.value ?: "0")) {
            binding.tvSellVolumeError.visibility = View.VISIBLE
            binding.tvSellVolumeError.text = getString(
                R.string.spot_grid_insufficient_balance_error,
                viewModel.getMarketInfo()!!.sellAssetType,
                minCoinVolume,
                viewModel.getMarketInfo()!!.sellAssetType
            )
            ViewUtils.resetInputBackground(binding.llSellVolume)
        } else if (isLessThan(sellVolumeText, minCoinVolume)) {
            binding.tvSellVolumeError.visibility = View.VISIBLE
            binding.tvSellVolumeError.text = getString(
                R.string.spot_grid_least_volume_error,
                minCoinVolume,
                viewModel.getMarketInfo()!!.sellAssetType,
                viewModel.getMarketInfo()!!.sellAssetType
            )
            ViewUtils.resetInputBackground(binding.llSellVolume)
        } else if (isGreaterThan(sellVolumeText, profit)) {
            binding.tvSellVolumeError.visibility = View.VISIBLE
            binding.tvSellVolumeError.text = getString(
                R.string.spot_grid_max_volume_error,
                profit,
                viewModel.getMarketInfo()!!.sellAssetType
            )
            ViewUtils.resetInputBackground(binding.llSellVolume)
        } else {
            binding.tvSellVolumeError.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llSellVolume)
        }
    }

    // Investment check when only the buy asset is invested
    private fun validateSingleInvestment() {
        // Unlike the two-asset check, this one needs only a valid grid count. The limits come from
        // getMinOrderAmount and getMaxBuyValue, not from the price range.
        if (viewModel.getMarketInfo() == null) {
            return
        }

        if (isZero(gridCountText) || binding.llGridCount.tag == false) {
            binding.investAssetErrorText.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llBuyVolume)
            binding.etBuyVolume.setHint("")
            return
        }

        val minOrderAmount = viewModel.getMinOrderAmount(gridCountText.toInt())
        binding.etBuyVolume.hint = if (isPositive(minOrderAmount)) getString(R.string.gt_or_equals, minOrderAmount) else ""
        val maxOrderAmount = viewModel.getMaxBuyValue(gridCountText.toInt())
        if (investAmountText.length == 0) {
            binding.investAssetErrorText.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llBuyVolume)
        } else if (isGreaterThan(investAmountText, viewModel.buyAvailableData.value ?: "0")) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(
                R.string.spot_grid_insufficient_balance_error,
                viewModel.getMarketInfo()!!.buyAssetType,
                minOrderAmount,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            ViewUtils.resetInputBackground(binding.llBuyVolume)
        } else if (isLessThan(investAmountText, minOrderAmount)) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(
                R.string.spot_grid_least_volume_error,
                minOrderAmount,
                viewModel.getMarketInfo()!!.buyAssetType,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            ViewUtils.resetInputBackground(binding.llBuyVolume)
        } else if (isGreaterThan(investAmountText, maxOrderAmount)) {
            binding.investAssetErrorText.visibility = View.VISIBLE
            binding.investAssetErrorText.text = getString(
                R.string.spot_grid_max_volume_error,
                maxOrderAmount,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            ViewUtils.resetInputBackground(binding.llBuyVolume)
        } else {
            binding.investAssetErrorText.visibility = View.GONE
            ViewUtils.setTintedBackground(binding.llBuyVolume)
        }
    }

    /**
     * The transition is started before the visibility change so the group's appearance is animated
     * over 100 ms.
     */
    private fun toggleAdvancedSettings() {
        TransitionManager.beginDelayedTransition(binding.clContent, AutoTransition().setDuration(100))
        if (binding.groupAdvance.visibility == View.VISIBLE) {
            // Collapsing clears all three advanced fields. Hidden values are therefore never
            // submitted, and the trigger falls back to the latest price.
            binding.etGridTriggerPrice.setText("")
            binding.etStopProfitPrice.setText("")
            binding.etStopLossPrice.setText("")
            binding.groupAdvance.visibility = View.GONE
            ArrowRotateAnimator.rotateArrowDown(binding.ivAdvanceSettingArrow)
        } else {
            binding.groupAdvance.visibility = View.VISIBLE
            ArrowRotateAnimator.rotateArrowUp(binding.ivAdvanceSettingArrow)
            // Scrolls to the bottom so the newly shown fields come into view.
            binding.scrollview.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * A stop loss must be non-zero and below both the lowest price and the last price. Example:
     * lowest 100, last 120, stop 95 passes, while 100 fails. With no price yet, the last price
     * counts as "0", so every non-zero stop loss fails.
     */
    private fun validateStopLoss() {
        if (stopLossText.length == 0) {
            ViewUtils.setTintedBackground(binding.llStopLossPrice)
            binding.tvStopLossError.visibility = View.GONE
            return
        }

        val lowestPrice = lowestPriceText
        val lastPrice = viewModel.lastPriceData.value ?: "0"
        if (isZero(stopLossText)) {
            ViewUtils.resetInputBackground(binding.llStopLossPrice)
            binding.tvStopLossError.visibility = View.VISIBLE
            binding.tvStopLossError.setText(R.string.spot_grid_stop_loss_zero_error)
        } else if (stopLossText.isGreaterOrEqual(lowestPrice) || stopLossText.isGreaterOrEqual(lastPrice)) {
            ViewUtils.resetInputBackground(binding.llStopLossPrice)
            binding.tvStopLossError.visibility = View.VISIBLE
            binding.tvStopLossError.setText(R.string.spot_grid_stop_loss_error)
        } else {
            ViewUtils.setTintedBackground(binding.llStopLossPrice)
            binding.tvStopLossError.visibility = View.GONE
        }
    }

    /**
     * A take profit must be non-zero and above both the highest price and the last price. Example:
     * highest 200, last 180, take profit 210 passes, while 200 fails. A missing last price counts
     * as "0", which adds no limit.
     */
    private fun validateTakeProfit() {
        if (takeProfitText.length == 0) {
            ViewUtils.setTintedBackground(binding.llStopProfitPrice)
            binding.tvStopProfitError.visibility = View.GONE
            return
        }

        val highestPrice = highestPriceText
        val lastPrice = viewModel.lastPriceData.value ?: "0"
        if (isZero(takeProfitText)) {
            ViewUtils.resetInputBackground(binding.llStopProfitPrice)
            binding.tvStopProfitError.visibility = View.VISIBLE
            binding.tvStopProfitError.setText(R.string.spot_grid_take_profit_zero_error)
        } else if (takeProfitText.isLessOrEqual(highestPrice) || takeProfitText.isLessOrEqual(lastPrice)) {
            ViewUtils.resetInputBackground(binding.llStopProfitPrice)
            binding.tvStopProfitError.visibility = View.VISIBLE
            binding.tvStopProfitError.setText(R.string.spot_grid_stop_profit_error)
        } else {
            ViewUtils.setTintedBackground(binding.llStopProfitPrice)
            binding.tvStopProfitError.visibility = View.GONE
        }
    }

    /**
     * Final check before the confirm dialog, field by field in form order, stopping at the first
     * failure. A row whose tag is false fails without other feedback, since its error is already
     * shown. A zero field gets the error background here because its watcher shows no error for
     * empty input.
     */
    private fun isInputValid(): Boolean {
        if (binding.llLowestPrice.tag == false) {
            return false
        }

        if (isZero(lowestPriceText)) {
            ViewUtils.resetInputBackground(binding.llLowestPrice)
            return false
        }
        if (binding.llHighestPrice.tag == false) {
            return false
        }
        if (isZero(highestPriceText)) {
            ViewUtils.resetInputBackground(binding.llHighestPrice)
            return false
        }
        if (binding.llGridCount.tag == false) {
            return false
        }
        if (isZero(gridCountText)) {
            ViewUtils.resetInputBackground(binding.llGridCount)
            return false
        }
        if (binding.llBuyVolume.tag == false) {
            return false
        }
        if (isZero(investAmountText)) {
            ViewUtils.resetInputBackground(binding.llBuyVolume)
            return false
        }
        // The sell volume is required only in two-asset mode.
        if (viewModel.isLoading()) {
            if (binding.llSellVolume.tag == false) {
                return false
            }
            if (isZero(sellVolumeText)) {
                ViewUtils.resetInputBackground(binding.llSellVolume)
                return false
            }
        }
        // This is the only check here that shows a toast, because the profit row has no error text
        // of its own.
        if (!perGridProfitValid) {
            ToastUtils.showWarningToast(R.string.spot_grid_per_grid_warn)
            return false
        }
        // Advanced rows count only while the group is visible; collapsing clears them anyway.
        if (binding.groupAdvance.visibility == View.VISIBLE) {
            if (binding.llGridTriggerPrice.tag == false) {
                return false
            }
            if (binding.llStopProfitPrice.tag == false) {
                return false
            }
            if (binding.llStopLossPrice.tag == false) {
                return false
            }
        }
        return true
    }

    /**
     * Starts false, so submission is blocked until updateProfitPercent has computed a positive
     * lower bound.
     */
    private var perGridProfitValid: Boolean = false

    /**
     * request while confirm
     */
    private fun submitCreateRequest() {
        // Progress is shown before the request and hidden in onFinish, on success and on failure
        // alike. The subscription goes through subscribeUntilDestroyView with this fragment. The
        // body builder depends on the mode, and only the two-asset body includes the sell volume.
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().createSpotGrid(
            if (viewModel.isLoading()) SpotGridCreationBody.createManualDoubleBody(viewModel.selectedMarketData.value!!, lowestPriceText, highestPriceText, gridCountText.toInt(), investAmountText, sellVolumeText, openPriceOrLatest, takeProfitText, stopLossText)
            else SpotGridCreationBody.createManualSingleBody(viewModel.selectedMarketData.value!!, lowestPriceText, highestPriceText, gridCountText.toInt(), investAmountText, openPriceOrLatest, takeProfitText, stopLossText)
        ), object : CommonObserver<HttpResult<Void?>>() {
            // On success it shows a toast, asks for the first-grid popup, opens
            // StrategyTransactionActivity with the "first_create_grid_trading" argument, then
            // finishes this activity. On failure only the server message is shown and the form
            // stays.
            override fun onSuccess(response: HttpResult<Void?>) {
                ToastUtils2.showNotice(this@SpotGridManualCreateFragment.getString(R.string.create_success))
                onGuideRequested()
                StrategyTransactionActivity.start(requireContext(), "first_create_grid_trading")
                requireActivity().finish()
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }

            override fun onFinish() {
                dismissProgress()
            }
        })
    }

    /**
     * Requests the "first_grid" popup with the pair name, unless SharePopWindowManager reports it
     * completed.
     */
    private fun onGuideRequested() {
        if (SharePopWindowManager.isPopWinCompleted("first_grid")) {
            return
        }
        SharePopWindowManager.requestPopWin("first_grid", this.getString(R.string.trade_pair_with_placeholders, viewModel.getMarketInfo()?.sellAssetType, viewModel.getMarketInfo()?.buyAssetType), null, null, true)
    }

    /**
     * Despite its name, this opens the market selection dialog. It turns the arrow up; onDismiss
     * turns it back down.
     */
    private fun showFeeDetailDialog() {
        ArrowRotateAnimator.rotateArrowUp(binding.ivMarketArrow)
        FragmentShowHelper.showRxDialogFragment(MarketSelectDialog(), childFragmentManager)
    }

    override fun onDismiss() {
        ArrowRotateAnimator.rotateArrowDown(binding.ivMarketArrow)
    }

    /**
     * Opens market info for the selected market, passing every symbol in the list so the screen
     * can switch between them. Nothing opens if MarketConfigUtils has no info for the current
     * market.
     */
    private fun openMarketInfo() {
        val marketInfoList = viewModel.symbolListData.value?.map {
            return@map MarketConfigUtils.getMarketInfo(it)
        }
        val marketInfoItem = MarketConfigUtils.getMarketInfo(viewModel.selectedMarketData.value!!)
        MarketInfoActivity.startWithList(
            requireContext(),
            marketInfoItem ?: return,
            if (marketInfoList != null) ArrayList(marketInfoList) else null
        )
    }

    /**
     * The asset selector opens only once market info is loaded.
     */
    private fun showSymbolSelector() {
        if (viewModel.getMarketInfo() != null) {
            FragmentShowHelper.showRxDialogFragment(AssetSelectorDialog(), childFragmentManager)
        }
    }

    private fun onSubmitClick() {
        if (!isInputValid()) {
            return
        }
        showConfirmDialog()
    }

    companion object {
        /**
         * Nested in the companion, so it keeps only the binding passed in, not the fragment. It
         * shows the trigger price error only for a value that isZero treats as zero; empty input
         * clears the error.
         */
        private class ZeroValueWatcher(private val binding: FragmentSpotGridManualCreateBinding) : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.length == 0) {
                    ViewUtils.setTintedBackground(binding.llGridTriggerPrice)
                    binding.tvTriggerPriceError.visibility = View.GONE
                } else if (isZero(editable.toString())) {
                    ViewUtils.resetInputBackground(binding.llGridTriggerPrice)
                    binding.tvTriggerPriceError.visibility = View.VISIBLE
                } else {
                    ViewUtils.setTintedBackground(binding.llGridTriggerPrice)
                    binding.tvTriggerPriceError.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opens the deposit dialog for the buy asset (flag true). openSellCoinExchange below passes
     * the sell asset with false.
     */
    private fun openBuyCoinExchange() {
        val marketInfo = viewModel.getMarketInfo() ?: return
        DepositDialogLauncher.showDialog(requireContext(), viewModel.selectedMarketData.value!!, marketInfo.buyAssetType, true)
    }

    private fun openSellCoinExchange() {
        val marketInfo = viewModel.getMarketInfo() ?: return
        DepositDialogLauncher.showDialog(requireContext(), viewModel.selectedMarketData.value!!, marketInfo.sellAssetType, false)
    }

    /**
     * The parameter shadows the viewModel field; the mode is read through this.viewModel. Clearing
     * both volume fields on every call keeps amounts from one mode or market from carrying over.
     * The sell rows are shown only in two-asset mode.
     */
    private fun updateBuyAssetViews(viewModel: SpotGridViewModel) {
        if (viewModel.getMarketInfo() != null) {
            binding.ivBuyAsset.let { ImageViewBinder.loadCoinIcon(it, viewModel.getMarketInfo()!!.buyAssetType) }
            binding.tvBuyAsset.text = viewModel.getMarketInfo()!!.buyAssetType
            binding.etBuyVolume.setText("")
            binding.etSellVolume.setText("")
            if (this.viewModel.isLoading()) {
                binding.tvSellVolumeTitle.visibility = View.VISIBLE
                binding.llSellVolume.visibility = View.VISIBLE
                binding.tvSellAvailable.visibility = View.VISIBLE
                binding.sellAvailableLabel.visibility = View.VISIBLE
                binding.ivSellAsset.visibility = View.VISIBLE
                binding.tvSellAsset.visibility = View.VISIBLE
                ImageViewBinder.loadCoinIcon(binding.ivSellAsset, viewModel.getMarketInfo()!!.sellAssetType)
                binding.tvSellAsset.text = viewModel.getMarketInfo()!!.sellAssetType
            } else {
                binding.tvSellVolumeTitle.visibility = View.GONE
                binding.llSellVolume.visibility = View.GONE
                binding.tvSellAvailable.visibility = View.GONE
                binding.sellAvailableLabel.visibility = View.GONE
                binding.ivSellAsset.visibility = View.GONE
                binding.tvSellAsset.visibility = View.GONE
            }
        }
    }

    /**
     * Fills range and count from the default recommendation, with prices rounded down to the buy
     * asset's places. Each setText fires the usual watchers, so everything is revalidated. Nothing
     * happens when there is no recommendation.
     */
    private fun applyRecommendation() {
        val recommendation:SpotGridCreationRecommendation?= viewModel.getDefaultRecommendation()
        if (recommendation != null) {
            binding.etLowestPrice.setText(roundDown(recommendation.lowestPrice, viewModel.getBuyAssetPlaces()))
            binding.etHighestPrice.setText(roundDown(recommendation.highestPrice, viewModel.getBuyAssetPlaces()))
            binding.etGridCount.setText(recommendation.gridCount.toString())
        }
    }

    /**
     * Builds a summary of the form from the current inputs. A zero trigger shows the last-price
     * label. A zero take-profit or stop-loss hides its row. The sell amount is shown only in
     * two-asset mode. The content is filled only when market info is present.
     */
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setContentViewFactory { parent, _ ->
                val dialogBinding = DialogSpotGridManualCreateConfirmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewModel.getMarketInfo()?.let { info ->
                    ImageViewBinder.loadCoinIcon(dialogBinding.marketIcon, info.sellAssetType)
                    dialogBinding.marketNameText.text = getString(R.string.trade_pair_with_placeholders, info.sellAssetType, info.buyAssetType)
                    dialogBinding.priceRangeTitle.text = getString(R.string.price_range_with_unit, info.buyAssetType)
                    dialogBinding.priceRangeValue.text = getString(R.string.range_middle, lowestPriceText, highestPriceText)
                    dialogBinding.gridCountValue.text = gridCountText
                    dialogBinding.perGridProfitValue.text = binding.tvPerGridProfitValue.text.toString()
                    dialogBinding.triggerPriceTitle.text = getString(R.string.strategy_open_price_with_unit, info.buyAssetType)
                    dialogBinding.triggerPriceValue.text = if (isZero(openPriceText)) getString(R.string.market_last_price) else openPriceText
                    dialogBinding.stopProfitTitle.text = getString(R.string.stop_profit_price_with_unit, info.buyAssetType)
                    if (isZero(takeProfitText)) {
                        dialogBinding.stopProfitTitle.visibility = View.GONE
                        dialogBinding.stopProfitValue.visibility = View.GONE
                    } else {
                        dialogBinding.stopProfitTitle.visibility = View.VISIBLE
                        dialogBinding.stopProfitValue.visibility = View.VISIBLE
                        dialogBinding.stopProfitValue.text = takeProfitText
                    }
                    dialogBinding.stopLossTitle.text = getString(R.string.stop_loss_price_with_unit, info.buyAssetType)
                    if (isZero(stopLossText)) {
                        dialogBinding.stopLossTitle.visibility = View.GONE
                        dialogBinding.stopLossValue.visibility = View.GONE
                    } else {
                        dialogBinding.stopLossTitle.visibility = View.VISIBLE
                        dialogBinding.stopLossValue.visibility = View.VISIBLE
                        dialogBinding.stopLossValue.text = stopLossText
                    }
                    dialogBinding.buyInvestValue.text = getString(R.string.space_middle, investAmountText, info.buyAssetType)
                    if (viewModel.isLoading()) {
                        dialogBinding.sellInvestValue.visibility = View.VISIBLE
                        dialogBinding.sellInvestValue.text = getString(R.string.space_middle, sellVolumeText, info.sellAssetType)
                    } else {
                        dialogBinding.sellInvestValue.visibility = View.GONE
                    }
                }
                dialogBinding.root
            }
            .setPositiveListener { dialog, _ ->
                MetricsUtil.recordCounter(341)
                // Records the two metric counters, then sends the request and dismisses the
                // dialog.
                MetricsUtil.recordUniqueCounter(342)
                submitCreateRequest()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Static help dialog for the per-grid profit label; the next three methods do the same for the
     * trigger, take-profit and stop-loss labels.
     */
    private fun showPerGridProfitTip() {
        CommonCenterDialog.SimpleDialogBuilder(this@SpotGridManualCreateFragment.requireContext())
            .setTitleRes(R.string.spot_grid_per_grid_profit)
            .setContentResWithHighlight(R.string.spot_grid_per_grid_profit_tip)
            .show()
    }

    private fun showTriggerPriceTip() {
        CommonCenterDialog.SimpleDialogBuilder(this@SpotGridManualCreateFragment.requireContext())
            .setTitleRes(R.string.spot_grid_trigger_price)
            .setContentResWithHighlight(R.string.spot_grid_trigger_price_tip)
            .show()
    }

    private fun showStopProfitPriceTip() {
        CommonCenterDialog.SimpleDialogBuilder(this@SpotGridManualCreateFragment.requireContext())
            .setTitleRes(R.string.stop_profit_price)
            .setContentResWithHighlight(R.string.spot_grid_stop_profit_price_tip)
            .show()
    }

    private fun showStopLossPriceTip() {
        CommonCenterDialog.SimpleDialogBuilder(this@SpotGridManualCreateFragment.requireContext())
            .setTitleRes(R.string.stop_loss_price)
            .setContentResWithHighlight(R.string.spot_grid_stop_loss_price_tip)
            .show()
    }
}
