/*
 * Drives the convert form by mirroring the two amount fields through one proposed price. That
 * price comes from market depth fetched over one or two trading paths. Observers registered in
 * setupUI start the chain: a pair change, a countdown reaching zero or a full refresh calls
 * updateProposedPrice. That call reuses cached convertPaths when they still fit the pair, or
 * fetches new paths first. The depth callbacks then assign proposedPrice, whose observable
 * delegate rewrites the field the user is not editing. Every programmatic write detaches that
 * field's watcher and reattaches it afterwards, so the two watchers never feed each other.
 */
package com.quarenia.trade.modules.convert.controller

import android.text.Editable
import android.view.View
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeConvertContentBinding
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.convert.ConvertTargetAssetInfo
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.modules.convert.dialogfragment.ConvertConfirmDialogFragment
import com.quarenia.trade.modules.convert.viewmodel.ConvertTradeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextWithCursor
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

/**
 * Controller for the convert form.
 *
 * Handles source/target asset selection, two-way amount binding through the
 * proposed price, the fill-balance action, the swap button, countdown-driven
 * price refresh, available balance display, validation and convert submit.
 *
 * Reads shared state from [viewModel]; writes convert-specific UI
 * (proposed price, buttons) back to [binding].
 */
class ConvertOrderController(
    private val activity: ConvertActivity,
    private val viewModel: ConvertTradeViewModel,
    private val binding: IncludeConvertContentBinding,
) {
    /**
     * Doubles as the sentinel for "no price": proposedPrice, the view model's placeholder and the
     * label are all compared to it with ==.
     */
    private val placeholder = activity.getString(R.string.double_dash_placeholder)
    /**
     * The delegate runs after every assignment, even when the value is the same. The placeholder
     * clears the target field. If the target field is focused and non-empty, source = target /
     * price. Otherwise a non-empty source gives target = source × price, e.g. source "3" at price
     * "2" fills target with "6". A focused but empty target recomputes nothing.
     */
    private var proposedPrice: String by Delegates.observable(placeholder) { _, _, newValue ->
        when {
            newValue == placeholder -> {
                // Without detaching, PriceWatcher would see the empty text and clear the source
                // field through updateAmountField.
                binding.etTargetAmount.removeTextChangedListener(priceWatcher)
                binding.etTargetAmount.setText("")
                binding.etTargetAmount.addTextChangedListener(priceWatcher)
            }
            binding.etTargetAmount.isFocused && binding.etTargetAmount.text.isNotEmpty() -> {
                binding.etSourceAmount.removeTextChangedListener(amountWatcher)
                // Example: target "10" at price "4" writes "2.5" into the source field, truncated
                // to AMOUNT_DECIMAL places; AmountWatcher is detached so the target field is not
                // rewritten back.
                binding.etSourceAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.divide(binding.etTargetAmount.text.toString(), newValue).toPlainString(), AMOUNT_DECIMAL))
                binding.etSourceAmount.addTextChangedListener(amountWatcher)
            }
            !binding.etTargetAmount.isFocused && binding.etSourceAmount.text.isNotEmpty() -> {
                binding.etTargetAmount.removeTextChangedListener(priceWatcher)
                // Runs when the source drives the pair, e.g. after a refreshed price arrives while
                // the user typed into the source field.
                binding.etTargetAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(binding.etSourceAmount.text.toString(), newValue).toPlainString(), AMOUNT_DECIMAL))
                binding.etTargetAmount.addTextChangedListener(priceWatcher)
            }
        }
    }
    /**
     * Set when a selector dialog opens and cleared only in commitPrice or cancelPriceEdit; it
     * tells them which side the dialog result belongs to.
     */
    private var isSourcePickerOpen = false
    private var isTargetPickerOpen = false
    /**
     * Plain-string available amount of the current source asset, or "" while logged out; written
     * only by updateAvailableText.
     */
    private var availableBalance = ""
    /**
     * Paths from the last successful fetchConvertPaths, reset to null when that request fails;
     * isPathListMatching decides whether they still fit the pair.
     */
    private var convertPaths: List<String>? = null

    /**
     * Kept as fields so the very same instance can be removed and re-added around programmatic
     * writes.
     */
    private val amountWatcher = AmountWatcher()
    private val priceWatcher = PriceWatcher()

    /**
     * Properties initialise in declaration order, so both watchers already exist when setupUI
     * attaches them here.
     */
    init {
        setupUI()
    }

    private fun setupUI() {
        // ── Available balance: tapping it fills in the whole balance ──

        binding.tvAvailable.setOnSafeClick {
            // A zero balance leaves the field as it is; otherwise setTextWithCursor triggers
            // AmountWatcher, which fills the target field and validates.
            if (DecimalUtils.signum(availableBalance) != 0) {
                binding.etSourceAmount.setTextWithCursor(availableBalance)
            }
        }

        // ── Asset selectors ─────────────────────────────────────────────────
        binding.ivSourceAssetIcon.setOnSafeClick { openSourcePicker(binding) }
        // The icon, label and arrow of each side all open the same picker.
        binding.tvSourceAsset.setOnSafeClick { openSourcePicker(binding) }
        binding.ivSourceArrow.setOnSafeClick { openSourcePicker(binding) }
        binding.ivTargetAssetIcon.setOnSafeClick { openTargetPicker(binding) }
        binding.tvTargetAsset.setOnSafeClick { openTargetPicker(binding) }
        binding.ivTargetArrow.setOnSafeClick { openTargetPicker(binding) }

        // Explains the proposed price in a simple dialog with the attention title.
        binding.ivProposedPriceTip.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                activity, activity.getString(R.string.attention),
                activity.getString(R.string.convert_proposed_price_tip)
            )
        }

        // ── Input formatting ────────────────────────────────────────────────
        binding.etSourceAmount.addTextChangedListener(amountWatcher)
        binding.etTargetAmount.addTextChangedListener(priceWatcher)

        // ── Swap direction ──────────────────────────────────────────────────
        binding.ivSwap.setOnSafeClick {
            // Builds a pair with the roles reversed; the assetPair observer below then clears the
            // amount and reprices.
            viewModel.setAssetPair(ConvertTradeViewModel.AssetPair(viewModel.targetAsset, viewModel.sourceAsset))
        }

        // ── Deposit ─────────────────────────────────────────────────────────
        binding.tvDeposit.setOnSafeClick { DepositActivity.jump(activity, viewModel.sourceAsset) }

        // ── Exchange button ─────────────────────────────────────────────────
        binding.btnConvert.setOnSafeClick { checkParamsAndConvert() }

        // ── Data observers ──────────────────────────────────────────────────

        // Any change in source/target asset triggers a full update cycle.
        viewModel.assetPair.observe(activity) {
            // These writes run on every pair change, including the swap above.
            binding.tvSourceAsset.setText(it.sourceAsset)
            binding.tvTargetAsset.setText(it.targetAsset)
            // Clearing the source triggers AmountWatcher with "", which clears the target field
            // through updatePriceField.
            binding.etSourceAmount.setText("")
            updateAvailableText(it.sourceAsset)
            // After a swap over one direct market, e.g. cached ["XY"] with source Y and target X,
            // the single-path case still matches, so no new path request is made.
            updateProposedPrice()
            ImageViewBinder.loadCoinIcon(binding.ivSourceAssetIcon, WalletConfigManager.getAssetByCode(it.sourceAsset)?.code)
            ImageViewBinder.loadCoinIcon(binding.ivTargetAssetIcon, WalletConfigManager.getAssetByCode(it.targetAsset)?.code)
            // Reloads the target limits for the new source asset and revalidates the cleared
            // input.
            loadTargetAssetInfo()
        }

        // Asset updates refresh the available balance display.
        viewModel.assetUpdateCount.observe(activity) {
            // Only the balance text is refreshed here; price and limits stay as they are.
            updateAvailableText(viewModel.sourceAsset)
        }

        // Other countdown ticks are ignored; only zero triggers a reprice.
        viewModel.countdown.observe(activity) { seconds ->
            if (seconds == 0L) updateProposedPrice()
        }

        // Login state switches the button label and shows the deposit link only when logged in.
        viewModel.loggedIn.observe(activity) { loggedIn: Boolean ->
            binding.btnConvert.setText(if (loggedIn) R.string.convert_immediately else R.string.convert_after_login)
            binding.tvDeposit.setVisibility(if (loggedIn) View.VISIBLE else View.GONE)
        }

        // Full refresh: available balance, proposed price, target asset info,
        // hot asset lists and least amounts.
        viewModel.refreshCounter.observe(activity) {
            // Runs every load step in turn; each request completes on its own, so their results
            // may arrive in any order.
            updateAvailableText(viewModel.sourceAsset)
            updateProposedPrice()
            loadTargetAssetInfo()
            loadHotSourceAssets()
            loadHotTargetAssets()
            loadConversionLeastMap()
        }

        // Proposed price text follows the viewModel's proposed price.
        viewModel.placeholder.observe(activity) { placeholderValue: String? ->
            if (placeholderValue == placeholder) {
                // The sentinel is shown raw; any real price is formatted with both asset codes.
                binding.tvProposedPrice.setText(placeholderValue)
            } else {
                val sourceAsset = viewModel.sourceAsset
                val targetAsset = viewModel.targetAsset
                binding.tvProposedPrice.setText(activity.getString(R.string.convert_proposed_price, sourceAsset, DecimalUtils.formatSmallPrice(placeholderValue).stripSpaces(), targetAsset))
            }
        }

        // ── Reward cashback ─────────────────────────────────────────────────
        loadRewardCashback()
        // A null value leaves the cashback view untouched through return@observe; the numeric
        // arguments are passed through unchanged.
        viewModel.remainCashback.observe(activity) { remainCashback ->
            RewardCenterUtils.setCashbackRewardToView(
                binding.layoutCashbackReward, remainCashback ?: return@observe, "SPOT",
                1105, 1106,
                940, 941
            )
        }
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field itself.
     */
    private fun openSourcePicker(binding: IncludeConvertContentBinding) {
        isSourcePickerOpen = true
        // The flag is set before the dialog shows, so the result routed to commitPrice lands on
        // the source side.
        CoinAssetSelectorDialog.show(activity.supportFragmentManager, getSourceAssetList(), false)
        ArrowRotateAnimator.rotateArrowUp(binding.ivSourceArrow)
    }

    /**
     * Mirrors openSourcePicker for the target side, using the target ordering from
     * getTargetAssetList.
     */
    private fun openTargetPicker(binding: IncludeConvertContentBinding) {
        isTargetPickerOpen = true
        CoinAssetSelectorDialog.show(activity.supportFragmentManager, getTargetAssetList(), false)
        ArrowRotateAnimator.rotateArrowUp(binding.ivTargetArrow)
    }

    /**
     * Updates [proposedPrice] based on the current sourceAsset / targetAsset pair.
     * Uses cached [convertPaths] when they match the current pair.
     */
    private fun updateProposedPrice(path: List<String> = convertPaths ?: emptyList()) {
        // The default path is read at call time. A matching cache is used as is; otherwise new
        // paths are fetched and priced. A failed fetch passes an empty list, which ends in the
        // placeholder.
        if (isPathListMatching())
            fetchProposedPrice(path)
        else
            fetchConvertPaths { newPath -> fetchProposedPrice(newPath) }
    }


    /**
     * Returns false for a null cache and for any size other than 1 or 2.
     */
    private fun isPathListMatching(): Boolean {
        var isValid = false
        convertPaths?.let {
            when (it.size) {
                // A single market is accepted in either direction, judged by the prefix and suffix
                // of its code.
                1 -> if ((it[0].startsWith(viewModel.sourceAsset) && it[0].endsWith(viewModel.targetAsset)) ||
                    (it[0].startsWith(viewModel.targetAsset) && it[0].endsWith(viewModel.sourceAsset))
                ) isValid = true

                // Two legs must run source first and target second; a reversed two-leg list fails
                // and forces a new fetch.
                2 -> if (it[0].startsWith(viewModel.sourceAsset) && it[1].startsWith(
                        viewModel.targetAsset
                    )
                ) isValid = true
            }
        }
        return isValid
    }

    /**
     * One path prices from a single depth book, two paths chain two books, and any other count
     * falls back to the placeholder.
     */
    private fun fetchProposedPrice(path: List<String>) {
        when (path.size) {
            1 -> {
                val assetCode = path[0]
                // The request is bound to the activity's lifetime; PriceDepthCallback decides
                // between the bid and ask side.
                HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService()
                    .fetchMarketDepthData(assetCode, MarketConfigUtils.getMarketInfo(assetCode)?.defaultMerge ?: "1"),
                    PriceDepthCallback(this, assetCode)
                )
            }

            2 -> {
                val assetCode0 = path[0]
                val assetCode1 = path[1]
                // A one-element array lets the first response, stored inside flatMap, be read
                // later by PairDepthCallback when the second arrives.
                val bidDepthData = arrayOfNulls<DepthData>(1)
                HttpRequestUtils.getApiService()
                    .fetchMarketDepthData(assetCode0, MarketConfigUtils.getMarketInfo(assetCode0)?.defaultMerge ?: "1")
                    .subscribeOn(Schedulers.io())
                    .flatMap { depthDataHttpResult: HttpResult<DepthData> ->
                        bidDepthData[0] = depthDataHttpResult.data
                        // The second request starts only after the first emits; an error from
                        // either ends the chain before any success handling.
                        HttpRequestUtils.getApiService()
                            .fetchMarketDepthData(
                                assetCode1,
                                MarketConfigUtils.getMarketInfo(assetCode1)?.defaultMerge ?: "1"
                            )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(PairDepthCallback(this, assetCode0, assetCode1, bidDepthData))
            }
            else -> {
                // Covers empty paths from a failed path fetch, so the label and both fields reset
                // together.
                viewModel.setPlaceholder(placeholder)
                proposedPrice = placeholder
            }
        }
    }

    /**
     * Called by PriceWatcher. Example: target "5" at price "0.5" writes "10". While the price is
     * the placeholder, non-empty text leaves the source field unchanged.
     */
    private fun updateAmountField(text: String) {
        binding.etSourceAmount.removeTextChangedListener(amountWatcher)
        when {
            text.isEmpty() -> binding.etSourceAmount.setText("")
            proposedPrice != placeholder -> binding.etSourceAmount.setText(
                DecimalUtils.truncateTrimmed(DecimalUtils.divide(text, proposedPrice).toPlainString(),
                    AMOUNT_DECIMAL))
        }
        binding.etSourceAmount.addTextChangedListener(amountWatcher)
    }

    /**
     * Runs on pair changes, asset updates and full refreshes, so the balance follows the current
     * source asset.
     */
    private fun updateAvailableText(assetCode: String) {
        val availableText: String
        // When logged out, availableBalance is cleared and the text shows the placeholder.
        if (!UserSession.hasToken(AppContext.getContext())) {
            // Clearing the balance makes the fill-balance tap above do nothing while logged out.
            availableBalance = ""
            availableText = activity.getString(
                R.string.trade_available_asset,
                activity.getString(R.string.double_dash_placeholder),
                assetCode
            )
            binding.tvAvailable.setText(availableText)
        } else {
            // Reads the cached asset map stored under the key "0".
            val accounts = TradeDataCache.getInstance().getAssets("0")
            // An empty map or a missing asset shows "0" rather than the placeholder.
            val asset = if (CollectionUtils.isNotEmptyMap(accounts)) accounts[assetCode] else null
            availableBalance = DecimalUtils.toPlainStringSafe(if (asset != null) asset.available else "0")
            availableText = activity.getString(
                R.string.trade_available_asset,
                availableBalance,
                assetCode
            )
            // Colours the first occurrence of the balance within the formatted text.
            val spanBuilder = SpanBuilder(activity, availableText)
                .highlightFirst(availableBalance)
                .setColorRes(R.color.color_bamboo_500)
            binding.tvAvailable.setText(spanBuilder)
        }
    }

    /**
     * Called by AmountWatcher. Example: source "10" at price "0.5" writes "5" into the target
     * field. While the price is the placeholder, non-empty text leaves it unchanged.
     */
    private fun updatePriceField(text: String) {
        binding.etTargetAmount.removeTextChangedListener(priceWatcher)
        when {
            text.isEmpty() -> binding.etTargetAmount.setText("")
            proposedPrice != placeholder -> binding.etTargetAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(proposedPrice, text).toPlainString(),
                AMOUNT_DECIMAL))
        }
        binding.etTargetAmount.addTextChangedListener(priceWatcher)
    }


    /**
     * Changing the Editable inside afterTextChanged re-enters the watcher, so each pass drops one
     * trailing character until the fraction fits, e.g. "1.123456789" becomes "1.12345678".
     */
    private fun trimDecimalPlaces(editable: Editable) {
        val str = editable.toString()
        val dotIndex = str.indexOf(".")
        // A dot at index 0 is skipped here; both watchers strip a leading dot before calling this.
        if (dotIndex > 0 && str.substring(dotIndex + 1).length > AMOUNT_DECIMAL) {
            editable.delete(str.length - 1, str.length)
        }
    }

    /**
     * Receives the asset code picked in the selector; source is checked before target. A null code
     * returns after the arrow turns down but before the flag clears.
     */
    fun commitPrice(priceStr: String?) {
        if (isSourcePickerOpen) {
            ArrowRotateAnimator.rotateArrowDown(binding.ivSourceArrow)
            viewModel.selectSourceAsset(priceStr ?: return)
            isSourcePickerOpen = false
        } else if (isTargetPickerOpen) {
            ArrowRotateAnimator.rotateArrowDown(binding.ivTargetArrow)
            viewModel.selectTargetAsset(priceStr ?: return)
            isTargetPickerOpen = false
        }
    }

    /**
     * Resets only the arrow and flag of the open side; the pair stays unchanged.
     */
    fun cancelPriceEdit() {
        if (isSourcePickerOpen) {
            ArrowRotateAnimator.rotateArrowDown(binding.ivSourceArrow)
            isSourcePickerOpen = false
        } else if (isTargetPickerOpen) {
            ArrowRotateAnimator.rotateArrowDown(binding.ivTargetArrow)
            isTargetPickerOpen = false
        }
    }

    // ── Validation ───────────────────────────────────────────────────────────

    private fun isInputValid(): Boolean {
        // The toast depends only on empty text, whatever the tag holds.
        if (binding.etSourceAmount.text.isEmpty())
            ToastUtils2.showDefault(activity.getString(R.string.convert_please_input_amount))
        // Only a tag equal to false rejects here; any other tag, including null, moves on to the
        // empty check.
        if (binding.llSourceAmount.tag == false) {
            return false
        } else if (binding.etSourceAmount.text.isEmpty()) {
            ViewUtils.resetInputBackground(binding.llSourceAmount)
            return false
        }
        return true
    }

    /**
     * The minimum is checked before the maximum, so an amount under the minimum never reaches the
     * maximum check.
     */
    private fun validateAmount() {
        // Empty input shows the normal background and hides any warning.
        if (binding.etSourceAmount.text.toString().isEmpty()) {
            ViewUtils.setTintedBackground(binding.llSourceAmount)
            binding.tvAmountWarning.setVisibility(View.GONE)
            return
        }
        // Map filled by loadConversionLeastMap, keyed by asset code.
        val assetNames = viewModel.assetNames.value
        var remindStr: String?
        var amountLimitStr: String?
        if (assetNames != null) {
            // Despite its name, this holds the source asset, so the minimum is looked up for the
            // source.
            val targetAsset = viewModel.sourceAsset
            amountLimitStr = assetNames[targetAsset]
            // Example: minimum "10" and input "5" compare below zero, so the least-amount warning
            // shows.
            if (amountLimitStr != null && DecimalUtils.compareTo2(binding.etSourceAmount.text.toString(), amountLimitStr) < 0) {
                ViewUtils.resetInputBackground(binding.llSourceAmount)
                remindStr = activity.getString(R.string.convert_least_warning, amountLimitStr, viewModel.sourceAsset)
                binding.tvAmountWarning.setText(remindStr)
                binding.tvAmountWarning.setVisibility(View.VISIBLE)
                return
            }
        }
        // The maximum comes from maxUSD converted into source units by the fiat rate, then
        // formatted to price decimals before comparing.
        val info = viewModel.selectedTargetInfo
        if (info != null) {
            remindStr = info.maxUSD
            amountLimitStr = DecimalUtils.formatPriceDecimals(ExchangeRateUtils.divideByFiatRate(remindStr, viewModel.sourceAsset))
            // Only an amount strictly above the converted maximum warns; an equal amount passes.
            if (DecimalUtils.compareTo2(binding.etSourceAmount.text.toString(), amountLimitStr) > 0) {
                ViewUtils.resetInputBackground(binding.llSourceAmount)
                remindStr = activity.getString(R.string.convert_over_warning, amountLimitStr, viewModel.sourceAsset)
                binding.tvAmountWarning.setText(remindStr)
                binding.tvAmountWarning.setVisibility(View.VISIBLE)
                return
            }
        }
        // Both limits passed or missing, so the normal state is restored.
        ViewUtils.setTintedBackground(binding.llSourceAmount)
        binding.tvAmountWarning.setVisibility(View.GONE)
    }

    // ── API calls ────────────────────────────────────────────────────────────

    private fun loadConversionLeastMap() {
        // The map is stored and the current input revalidated against the new minimums.
        HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchConversionLeastMap(),
            object : CommonObserver<HttpResult<Map<String, String>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
                override fun onSuccess(result: HttpResult<Map<String, String>>) {
                    // A null result is ignored, so the previous map stays in place.
                    if (result != null) {
                        viewModel.setAssetNames(result.data)
                        validateAmount()
                    }
                }
            }
        )
    }

    /**
     * The hot list only orders getSourceAssetList; failure stores null, which drops the hot
     * ordering.
     */
    private fun loadHotSourceAssets() {
        HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchConvertHotSourceAssetList(),
            object : CommonObserver<HttpResult<List<String>>>() {
                override fun onFailure(error: ResponseError) {
                    viewModel.setSourceAssets(null)
                }
                override fun onSuccess(result: HttpResult<List<String>>) {
                    viewModel.setSourceAssets(result?.data)
                }
            }
        )
    }

    /**
     * Same as loadHotSourceAssets, feeding the target ordering.
     */
    private fun loadHotTargetAssets() {
        HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchConvertHotTargetAssetList(),
            object : CommonObserver<HttpResult<List<String>>>() {
                override fun onFailure(error: ResponseError) {
                    viewModel.setTargetAssets(null)
                }
                override fun onSuccess(result: HttpResult<List<String>>) {
                    viewModel.setTargetAssets(result?.data)
                }
            }
        )
    }

    /**
     * The request uses the pair as it stands at call time. Success with null data calls nothing
     * and keeps the old cache and price.
     */
    private fun fetchConvertPaths(callback: ((List<String>) -> Unit)?) {
        HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchConvertPathList(viewModel.sourceAsset, viewModel.targetAsset, 0),
            object : CommonObserver<HttpResult<List<String>>>() {
                override fun onFailure(error: ResponseError) {
                    // The empty list drives fetchProposedPrice to the placeholder.
                    callback?.invoke(emptyList())
                    convertPaths = null
                }
                override fun onSuccess(result: HttpResult<List<String>>) {
                    if (result != null && result.data != null) {
                        // The callback receives the list directly, so it does not depend on the
                        // cache written next.
                        callback?.invoke(result.data)
                        convertPaths = result.data
                    }
                }
            }
        )
    }

    private fun loadRewardCashback() {
        // Only when isDemoTradingEnabled returns true is the cashback requested; failures are
        // silently ignored.
        if (UserSession.isDemoTradingEnabled()) {
            HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchRewardCenterRemainCashback("SPOT"),
                object : CommonObserver<HttpResult<RemainCashbackTotal>>() {
                    override fun onFailure(error: ResponseError) {}
                    override fun onSuccess(result: HttpResult<RemainCashbackTotal>) {
                        if (result.data != null) viewModel.setRemainCashback(result.data)
                    }
                }
            )
        }
    }

    private fun loadTargetAssetInfo(){
        val assetCode = this.viewModel.sourceAsset  // captured so the response is stored under the requested asset
        // Cached targets skip the request and validate at once.
        if (viewModel.hasAssetTargets(assetCode))
            validateAmount()
        else HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchConvertTargetAssetInfoList(assetCode),
            object : CommonObserver<HttpResult<List<ConvertTargetAssetInfo>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }
                // Stored under the captured code, even when the source asset changed while the
                // request was in flight.
                override fun onSuccess(result: HttpResult<List<ConvertTargetAssetInfo>>) {
                    viewModel.putAssetTargets(assetCode, result.data)
                    validateAmount()
                }
            }
        )
    }

    /**
     * Filters codes to USDT or those with a market, then sorts. The first ten hot codes lead in
     * their hot order; the rest follow by USD value, highest first. Two zero values fall back to
     * alphabetical order.
     */
    private fun getSourceAssetList(): java.util.ArrayList<String> {
        val allAssetCodes = WalletConfigManager.getAssetCodes()
        val hotAssetCodes = viewModel.sourceAssets.value
        val assetsWithMarket = allAssetCodes?.filter {
            "USDT" == it || MarketConfigUtils.getMarketNamesBySellAssetType(it).isNotEmpty()
        } ?: emptyList()
        // Both available and frozen amounts count toward each asset's USD value, read from the
        // account stored under "0".
        val accountsAssets = TradeDataCache.getInstance().getAssetsByAccount()?.get("0")
        val assetUsdValue = assetsWithMarket.associateWith { symbol ->
            if (accountsAssets != null) {
                val accountItem = accountsAssets[symbol]
                val available = accountItem?.available ?: "0"
                val frozen = accountItem?.frozen ?: "0"
                val total = DecimalUtils.add(available, frozen).toPlainString()
                ExchangeRateUtils.calcAmountByRate(total, symbol, "USD") ?: "0"
            } else {
                "0"
            }
        }
        // Maps each of the first ten hot codes to its position, e.g. [A, B] gives A→0, B→1.
        val hotOrderMap = hotAssetCodes?.take(10)?.withIndex()?.associate { (index, s) -> s to index }
            ?: emptyMap()

        return ArrayList(
            assetsWithMarket.sortedWith { a, b ->
                val hotIndexA = hotOrderMap[a]
                val hotIndexB = hotOrderMap[b]
                when {
                    hotIndexA != null && hotIndexB != null -> hotIndexA.compareTo(hotIndexB)
                    // A hot asset always sorts before a non-hot one.
                    hotIndexA != null -> -1
                    hotIndexB != null -> 1
                    else -> {
                        val assetsUsdValueA = assetUsdValue[a]
                        val assetsUsdValueB = assetUsdValue[b]
                        if (DecimalUtils.signum(assetsUsdValueA) == 0
                            && DecimalUtils.signum(assetsUsdValueB) == 0
                        ) {
                            a.compareTo(b)
                        } else {
                            // Arguments are reversed for descending order, e.g. 50 USD sorts
                            // before 5 USD. sortedWith is stable, so equal nonzero values keep
                            // their original order.
                            DecimalUtils.compareTo2(assetsUsdValueB, assetsUsdValueA)
                        }
                    }
                }
            }
        )
    }

    /**
     * Same filter and ordering as getSourceAssetList, but hot positions come from the target hot
     * list.
     */
    private fun getTargetAssetList(): java.util.ArrayList<String> {
        val allAssetCodes = WalletConfigManager.getAssetCodes()
        val hotAssetCodes = viewModel.targetAssets.value
        val assetsWithMarket = allAssetCodes?.filter {
            "USDT" == it || MarketConfigUtils.getMarketNamesBySellAssetType(it).isNotEmpty()
        } ?: emptyList()
        val accountsAssets = TradeDataCache.getInstance().getAssetsByAccount()?.get("0")
        val assetUsdValue = assetsWithMarket.associateWith { symbol ->
            if (accountsAssets != null) {
                val accountItem = accountsAssets[symbol]
                val available = accountItem?.available ?: "0"
                val frozen = accountItem?.frozen ?: "0"
                val total = DecimalUtils.add(available, frozen).toPlainString()
                ExchangeRateUtils.calcAmountByRate(total, symbol, "USD") ?: "0"
            } else {
                "0"
            }
        }
        val hotOrderMap = hotAssetCodes?.take(10)?.withIndex()?.associate { (index, s) -> s to index }
            ?: emptyMap()

        return ArrayList(
            assetsWithMarket.sortedWith { a, b ->
                val hotIndexA = hotOrderMap[a]
                val hotIndexB = hotOrderMap[b]
                when {
                    hotIndexA != null && hotIndexB != null -> hotIndexA.compareTo(hotIndexB)
                    hotIndexA != null -> -1
                    hotIndexB != null -> 1
                    else -> {
                        val assetsUsdValueA = assetUsdValue[a]
                        val assetsUsdValueB = assetUsdValue[b]
                        if (DecimalUtils.signum(assetsUsdValueA) == 0
                            && DecimalUtils.signum(assetsUsdValueB) == 0
                        ) {
                            a.compareTo(b)
                        } else {
                            DecimalUtils.compareTo2(assetsUsdValueB, assetsUsdValueA)
                        }
                    }
                }
            }
        )
    }

    // ── Convert submit ───────────────────────────────────────────────────────

    private fun checkInputParams() {
        // Any failure here stops before the confirm dialog.
        if (!isInputValid())
            return
        // Without any verification a prompt replaces the confirm dialog.
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(activity)
            return
        }
        // The raw source text goes to the confirm dialog as typed.
        ConvertConfirmDialogFragment.show(activity.supportFragmentManager, binding.etSourceAmount.text.toString())
    }


    // ── Text watchers ────────────────────────────────────────────────────────

    private inner class AmountWatcher : SimpleTextWatcher() {
        /**
         * Strips a leading dot, caps decimals, mirrors into the target field through the price,
         * then revalidates.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.toString().startsWith(".")) {
                s.delete(0, 1)
            }
            trimDecimalPlaces(s)
            updatePriceField(s.toString())
            validateAmount()
        }
    }

    /**
     * Strips a leading dot and caps decimals like AmountWatcher, but fills the source field by
     * dividing by the price.
     */
    private inner class PriceWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (s.toString().startsWith(".")) {
                s.delete(0, 1)
            }
            trimDecimalPlaces(s)
            updateAmountField(s.toString())
            validateAmount()
        }
    }

    /**
     * Prices one direct market. The code must still fit the current pair, so a response for an
     * older pair is dropped.
     */
    private class PriceDepthCallback(private val controller: ConvertOrderController, private val assetCode: String) : CommonObserver<HttpResult<DepthData?>>() {
        override fun onFailure(error: ResponseError) {
            ToastUtils2.showDefault(error.message)
            // A failure resets both the field mirror and the label to the placeholder.
            controller.proposedPrice = controller.placeholder
            controller.viewModel.setPlaceholder(controller.placeholder)
        }

        override fun onSuccess(result: HttpResult<DepthData?>) {
            // A null result or data leaves the previous price in place.
            if (result != null && result.data != null) {
                val data = result.data
                val sourceAsset = controller.viewModel.sourceAsset
                val targetAsset = controller.viewModel.targetAsset
                // Market runs source to target: the best bid is the price, e.g. a bid of "2" means
                // one source unit gives 2 target units.
                if (assetCode.startsWith(sourceAsset) && assetCode.endsWith(targetAsset)) {
                    val bids = data!!.bids
                    if (bids != null && bids.isNotEmpty()) {
                        controller.proposedPrice = bids[0][0]
                        controller.viewModel.setPlaceholder(controller.proposedPrice)
                    } else {
                        controller.proposedPrice = controller.placeholder
                        controller.viewModel.setPlaceholder(controller.placeholder)
                    }
                } else if (assetCode.endsWith(sourceAsset) && assetCode.startsWith(targetAsset)) {
                    val asks = data!!.asks
                    if (asks != null && asks.isNotEmpty()) {
                        controller.proposedPrice =
                            DecimalUtils.divide("1", asks[0][0]).toPlainString()
                        controller.viewModel.setPlaceholder(controller.proposedPrice)
                    } else {
                        controller.proposedPrice = controller.placeholder
                        controller.viewModel.setPlaceholder(controller.placeholder)
                    }
                }
            }
        }
    }

    /**
     * Prices two legs: the best bid of the first book divided by the best ask of the second, e.g.
     * 100 / 50 gives "2".
     */
    private class PairDepthCallback(private val controller: ConvertOrderController, private val assetCode0: String, private val assetCode1: String, private val depthData: Array<DepthData?>) : CommonObserver<HttpResult<DepthData>>() {

        override fun onFailure(error: ResponseError?) {
            // Both the label and the fields fall back to the placeholder.
            ToastUtils2.showDefault(error!!.message)
            controller.viewModel.setPlaceholder(controller.placeholder)
            controller.proposedPrice = controller.placeholder
        }

        override fun onSuccess(result: HttpResult<DepthData>) {
            val depthData1 = result.data
            val sourceAsset = controller.viewModel.sourceAsset
            val targetAsset = controller.viewModel.targetAsset
            // A response for a pair that no longer fits is dropped without changing the price.
            if (assetCode0.startsWith(sourceAsset) && assetCode1.startsWith(targetAsset)) {
                val bids = depthData[0]?.bids
                if (bids != null && bids.isNotEmpty()) {
                    val asks = depthData1?.asks
                    if (asks != null && asks.isNotEmpty()) {
                        val price1 = bids[0][0]
                        val price2 = asks[0][0]
                        controller.proposedPrice = DecimalUtils.divide(price1, price2).toPlainString()
                        controller.viewModel.setPlaceholder(controller.proposedPrice)
                        return
                    }
                }
                // Reached when either book is missing its top level.
                controller.proposedPrice = controller.placeholder
                controller.viewModel.setPlaceholder(controller.placeholder)
            }
        }
    }

    /**
     * The button handler goes through this annotated wrapper rather than calling checkInputParams
     * directly.
     */
    @CheckLogin
    private fun checkParamsAndConvert() {
        checkInputParams()
    }

    companion object {
        /**
         * Maximum fractional digits for typed amounts and for every truncated computed amount.
         */
        private const val AMOUNT_DECIMAL = 8
    }

}
