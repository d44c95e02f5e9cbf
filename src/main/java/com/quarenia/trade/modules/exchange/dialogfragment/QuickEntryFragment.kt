/*
 * Builds the quick-action panel shown inside an ExchangeFunctionAreaDialog for one market. It
 * covers a favorite toggle, deposit, withdraw or transfer, profit-and-loss and deal-statistics
 * share pages, transaction settings, a margin index page and a trade-ranking banner. On bindViews
 * it copies the market, account type, deposit asset, transfer flag and selection listener from the
 * parent dialog. It then sets the favorite and transfer visuals, starts the banner request and
 * wires click handlers, in that order, because each later step reads the copied fields. Most
 * actions check for a login token, send logged-out users to the login screen instead, and then
 * dismiss the parent dialog. Favorite changes go to the server when logged in and only to
 * CollectionStore otherwise, and on success both routes notify the parent's listener before
 * dismissing.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.hybrid.ShareHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentQuickEntryBinding
import com.quarenia.trade.model.discovery.TradeBoard
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity
import com.quarenia.trade.modules.setting.transaction.ExchangeTransactionSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch

/**
 * Reads its state from the parent fragment, so it must be hosted as a child of
 * ExchangeFunctionAreaDialog; under any other parent the fields keep their defaults below.
 */
class QuickEntryFragment : BaseViewBindingFragment<FragmentQuickEntryBinding>() {
    /**
     * Market being acted on. When null, toggling the favorite does nothing, logged-in withdraw and
     * share taps return without dismissing, and the banner is hidden.
     */
    private var marketInfoItem: MarketInfoItem? = null
    /**
     * Only compared against -2, in openMarketShareWithType.
     */
    private var accountType = 0
    /**
     * Passed to the deposit screen; null becomes an empty string there.
     */
    private var assetCode: String? = null
    /**
     * Forwarded unchanged as the last argument of the transfer screen for margin markets.
     */
    private var isTransferBuyAsset = false
    /**
     * Told about favorite changes before the dialog closes; when null the callback is skipped.
     */
    private var listener: ExchangeFunctionAreaDialog.OnMarketItemSelectedListener? = null

    override fun bindViews() {
        // requireParentFragment throws if this fragment has no parent fragment, so it can only be
        // shown nested.
        val parent = requireParentFragment()
        if (parent is ExchangeFunctionAreaDialog) {
            marketInfoItem = parent.marketInfoItem
            accountType = parent.accountType
            assetCode = parent.depositAsset
            isTransferBuyAsset = parent.isTransferBuyAsset
            listener = parent.listener
        }

        // These calls must follow the copying above, because each one reads marketInfoItem or the
        // other copied fields.
        updateCollectionIcon()
        updateTransferButton()
        loadTradeRankingBanner()
        bindClickListeners()
    }

    /**
     * Chooses the filled star, collection tint and cancel text when CollectionStore lists the
     * market, else the outline star, primary tint and add text. This reads the store, while
     * toggleCollection decides from item.collectMarketInfoItem.
     */
    private fun updateCollectionIcon() {
        val item = marketInfoItem

        if (item != null && CollectionStore.isCollected(item.market)) {
            binding.collectionIcon.setImageTintList(
                requireContext().getColorStateList(R.color.collection_color)
            )
            binding.collectionIcon.setImageResource(R.drawable.ic_uniform_fill_star_s24)
            binding.collectionText.text = getString(R.string.function_area_cancel_collection)
        } else {
            binding.collectionIcon.setImageTintList(
                requireContext().getColorStateList(R.color.color_text_primary)
            )
            binding.collectionIcon.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
            binding.collectionText.text = getString(R.string.function_area_add_collection)
        }
    }

    /**
     * Shows at most one trade-ranking board that applies to this market. It hides the banner when
     * there is no market, no board or no match, or when the request fails with ResponseException;
     * other exceptions are not caught here.
     */
    private fun loadTradeRankingBanner() {
        // Runs in the fragment's lifecycleScope, so the request is cancelled when that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            try {
                val market = marketInfoItem?.market
                if (market.isNullOrEmpty()) {
                    binding.tradeRankingBanner.isVisible = false
                    return@launch
                }

                // Fetches spot boards with the "ONLINE" filter through a suspending call; an API
                // failure surfaces as ResponseException and lands in the catch below.
                val result = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchTradeRankingList("SPOT", "ONLINE")
                )
                val boards = result.data
                if (boards.isEmpty()) {
                    binding.tradeRankingBanner.isVisible = false
                    return@launch
                }

                // Ongoing boards first (earliest end), then pending ones (earliest start)
                val nearestBoard = boards
                    .filter { board ->
                        val markets = board.market
                        // A board with no market list applies to every market; otherwise its list
                        // must contain this market.
                        markets.isNullOrEmpty() || markets.contains(market)
                    }
                    .sortedWith(
                        compareBy({
                            // Example: A ongoing ending at 500, B ongoing ending at 300, C pending
                            // starting at 100 and D pending starting at 50 get keys (0,500,0),
                            // (0,300,0), (1,MAX,100) and (1,MAX,50). The order is therefore B, A,
                            // D, C, and B is shown; with no ongoing board, D would win.
                            if (it.status == "ONGOING") 0 else 1
                        }, {
                            // Long.MAX_VALUE gives every non-ongoing board the same second key, so
                            // the start time decides among them.
                            if (it.status == "ONGOING") it.endedAt else Long.MAX_VALUE
                        }, {
                            if (it.status == "PENDING") it.startedAt else 0L
                        })
                    )
                    .firstOrNull()

                // Null here means the filter left no board for this market.
                if (nearestBoard != null) {
                    bindTradeBoard(nearestBoard)
                } else {
                    binding.tradeRankingBanner.isVisible = false
                }
            } catch (_: ResponseException) {
                binding.tradeRankingBanner.isVisible = false
            }
        }
    }

    /**
     * Switches the withdraw button to a transfer label and swap icon only for markets that
     * MarginUtils reports as having a margin type; otherwise the layout's own text and icon stay.
     * openTransferOrWithdraw uses the same check, so the label and the action agree.
     */
    private fun updateTransferButton() {
        val item = marketInfoItem

        if (MarginUtils.hasMarketType(item?.market)) {
            binding.withdrawOrTransferText.setText(R.string.transfer)
            binding.withdrawOrTransferIcon.setImageResource(R.drawable.ic_uniform_stroke_swap_circle_s24)
        }
    }

    /**
     * Used when there is no login token. Updates only the local store, reports a null selection
     * with false to the listener, then closes the dialog.
     */
    private fun removeCollectionLocally(item: CollectMarketInfoItem) {
        ToastUtils2.showNotice(requireContext().getString(R.string.remove_collection_success))
        CollectionStore.remove(item)
        listener?.onMarketItemSelected(null, false)
        val parent = requireParentFragment()
        if (parent is ExchangeFunctionAreaDialog) {
            parent.dismiss()
        }
    }

    /**
     * Removes the favorite on the server by its follow id for the spot type. The call goes through
     * subscribeUntilDestroyView with this fragment, and the progress shown here is hidden again in
     * onFinish.
     */
    private fun requestRemoveCollection(marketDetailId: String) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().removeCollection(
                marketDetailId,
                "spot"
            ),
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                // On success applies the same local effects as removeCollectionLocally, rebuilding
                // the item from the id and the current market.
                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showNotice(requireContext().getString(R.string.remove_collection_success))
                    CollectionStore.remove(
                        CollectMarketInfoItem(
                            marketDetailId,
                            marketInfoItem?.market
                        )
                    )
                    listener?.onMarketItemSelected(null, false)
                    val parent = requireParentFragment()
                    if (parent is ExchangeFunctionAreaDialog) {
                        parent.dismiss()
                    }
                }

                // Failure only shows the error; the store is untouched and the dialog stays open.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }
            }
        )
    }

    /**
     * Offline counterpart of requestAddCollection: stores an item for the current market, passes
     * it to the listener with false and closes the dialog.
     */
    private fun addCollectionLocally() {
        ToastUtils2.showNotice(requireContext().getString(R.string.add_collection_success))
        val item = CollectMarketInfoItem("", marketInfoItem?.market)
        CollectionStore.add(item)
        listener?.onMarketItemSelected(item, false)
        val parent = requireParentFragment()
        if (parent is ExchangeFunctionAreaDialog) {
            parent.dismiss()
        }
    }

    /**
     * Adds the market as a spot favorite on the server; the item the server returns, not a locally
     * built one, goes into the store.
     */
    private fun requestAddCollection() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().addCollection(
                CollectMarketInfoBody(marketInfoItem?.market, "spot")
            ),
            object : CommonObserver<HttpResult<CollectMarketInfoItem?>?>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<CollectMarketInfoItem?>?) {
                    ToastUtils2.showNotice(requireContext().getString(R.string.add_collection_success))
                    // If the response has no data, the notice still shows, but nothing is stored,
                    // the listener is not called and the dialog stays open.
                    result?.data?.let {
                        // The server item gets the market written into marketType before it is
                        // stored and passed to the listener with true.
                        it.marketType = marketInfoItem?.market
                        CollectionStore.add(it)
                        listener?.onMarketItemSelected(it, true)
                        dismissProgress()
                        val parent = requireParentFragment()
                        if (parent is ExchangeFunctionAreaDialog) {
                            parent.dismiss()
                        }
                    }
                }

                // As with removal, failure leaves the store and the dialog unchanged.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }
            }
        )
    }

    /**
     * Shows the banner for one board: the title as description, the status badge text and colors
     * picked by status, and a click that opens the board's page. A status other than ONGOING or
     * PENDING keeps the in-progress text set just above and the badge's existing colors.
     */
    private fun bindTradeBoard(tradeBoard: TradeBoard) {
        binding.tradeRankingBanner.isVisible = true
        binding.tradeRankingStatus.text = getString(R.string.in_progressing)
        binding.tradeRankingDesc.text = tradeBoard.title
        when (tradeBoard.status) {
            "ONGOING" -> {
                binding.tradeRankingStatus.text = getString(R.string.in_progressing)
                binding.tradeRankingStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_sunset_500
                    )
                )
                binding.tradeRankingStatus.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.color_sunset_500_alpha_8
                    )
                )

            }

            "PENDING" -> {
                binding.tradeRankingStatus.text = getString(R.string.start_soon)
                binding.tradeRankingStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bamboo_500
                    )
                )
                binding.tradeRankingStatus.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.color_bamboo_500_alpha_8
                    )
                )
            }
        }
        // The click captures this board, so a later tap opens the board that was bound here.
        binding.tradeRankingBanner.setOnSafeClick {
            openTradeBoardPage(tradeBoard)
        }
    }

    /**
     * Wires each row to one action; most of them end by dismissing the parent dialog.
     */
    private fun bindClickListeners() {
        binding.collectionLayout.setOnSafeClick { toggleCollection(binding) }
        binding.depositLayout.setOnSafeClick { openDeposit() }
        binding.withdrawOrTransferLayout.setOnSafeClick { openTransferOrWithdraw() }
        binding.profitAndLossLayout.setOnSafeClick { openMarketShareWithType() }
        binding.transactionStatisticsLayout.setOnSafeClick { openMarketShare() }
        binding.transactionSettingsLayout.setOnSafeClick { openTransactionSettings() }
        binding.marginDataLayout.setOnSafeClick { openMarketPage() }
    }

    /**
     * Picks one of four paths. An existing favorite is removed and a missing one is added, each
     * through the server when a login token exists and through CollectionStore alone otherwise.
     */
    private fun toggleCollection(binding: FragmentQuickEntryBinding) {
        val item = marketInfoItem ?: return
        val existingCollection = item.collectMarketInfoItem
        if (existingCollection != null) {
            if (UserSession.hasToken(context)) {
                requestRemoveCollection(existingCollection.followMarketId)
            } else {
                removeCollectionLocally(existingCollection)
            }
        } else {
            if (UserSession.hasToken(context)) {
                requestAddCollection()
            } else {
                addCollectionLocally()
            }
        }
    }

    /**
     * Logged-in users go to deposit for assetCode, others go to login; the dialog closes in both
     * cases.
     */
    private fun openDeposit() {
        if (UserSession.hasToken(requireContext())) {
            DepositActivity.jump(
                requireContext(),
                assetCode.orEmpty()
            )
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        } else {
            LoginActivity.jump(requireContext())
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        }
    }

    /**
     * Logged-in users get a transfer screen for margin markets, built from the market MarginUtils
     * finds by type, false and isTransferBuyAsset, or withdraw for the sell asset otherwise.
     * Others go to login. A null market returns before the dismiss.
     */
    private fun openTransferOrWithdraw() {
        if (UserSession.hasToken(requireContext())) {
            val item = marketInfoItem ?: return

            if (MarginUtils.hasMarketType(item.market)) {
                AssetsTransferActivity.start(
                    requireContext(),
                    MarginUtils.findMarketByType(item.market),
                    false,
                    isTransferBuyAsset
                )
            } else {
                //现货提币
                WithdrawActivity.start(requireContext(), item.sellAssetType)
            }
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        } else {
            LoginActivity.jump(requireContext())
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        }
    }

    /**
     * Opens the board's detail page by formatting its id into the tradeRankDetail template; no
     * login check is made.
     */
    private fun openTradeBoardPage(tradeBoard: TradeBoard) {
        CommonHybridActivity.jump(
            requireContext(),
            String.format(LinkUrls.tradeRankDetail, tradeBoard.id.toString())
        )
        val parent = requireParentFragment()
        if (parent is ExchangeFunctionAreaDialog) {
            parent.dismiss()
        }
    }

    /**
     * Opens the profit-and-loss share page for the market and account type, records two metric
     * counters, then closes the dialog; logged-out users go to login instead.
     */
    private fun openMarketShareWithType() {
        if (UserSession.hasToken(requireContext())) {
            val item = marketInfoItem ?: return
            // Example: accountType -2 formats the template with the market and "margin"; the
            // default 0, or any other value, gives "spot".
            ShareHybridActivity.jump(
                requireContext(),
                String.format(
                    LinkUrls.profitLossPage,
                    item.market,
                    if (accountType == -2) {
                        "margin"
                    } else {
                        "spot"
                    }
                )
            )
            MetricsUtil.recordCounter(116)
            MetricsUtil.recordUniqueCounter(142)
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        } else {
            LoginActivity.jump(requireContext())
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        }
    }

    /**
     * Same flow as openMarketShareWithType, but for the deal-statistics page, formatted with the
     * market alone and recording its own pair of counters.
     */
    private fun openMarketShare() {
        if (UserSession.hasToken(requireContext())) {
            val item = marketInfoItem ?: return
            ShareHybridActivity.jump(
                requireContext(),
                String.format(LinkUrls.dealStatPage, item.market)
            )
            MetricsUtil.recordCounter(117)
            MetricsUtil.recordUniqueCounter(144)
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        } else {
            LoginActivity.jump(requireContext())
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        }
    }

    /**
     * Requires a login token like the share pages; without one it goes to login. The dialog closes
     * either way.
     */
    private fun openTransactionSettings() {
        if (UserSession.hasToken(requireContext())) {
            ExchangeTransactionSettingsActivity.launch(requireContext())
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        } else {
            LoginActivity.jump(requireContext())
            val parent = requireParentFragment()
            if (parent is ExchangeFunctionAreaDialog) {
                parent.dismiss()
            }
        }
    }

    /**
     * Opens the margin index price page without a login check. Margin markets use their own
     * market; anything else, including a null item, falls back to BTCUSDT.
     */
    private fun openMarketPage() {
        val item = marketInfoItem

        if (item != null && MarginUtils.hasMarketType(item.market)) {
            CommonHybridActivity.jump(
                requireContext(),
                String.format(LinkUrls.marginIndexPrice, item.market)
            )
        } else {
            CommonHybridActivity.jump(
                requireContext(),
                String.format(LinkUrls.marginIndexPrice, "BTCUSDT")
            )
        }
        val parent = requireParentFragment()
        if (parent is ExchangeFunctionAreaDialog) {
            parent.dismiss()
        }
    }
}
