/*
 * Shows the user's current pending orders as a paged list and, when the shared view model reports
 * an empty balance, swaps that list for an asset guide with action buttons. The view model is
 * scoped to the parent fragment, so market, account type, login and refresh counters are shared
 * with sibling screens. LiveData observers registered in onViewCreated drive both the list and the
 * guide. For spot accounts the guide layout depends on a profile tag saying whether the user has
 * traded; for other accounts it depends on a loan record request whose total is cached in
 * loanRecordTotal. The pending loan request is disposed when the view is destroyed or when the
 * account switches to spot.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentExchangeMainCurrentSubtabListBinding
import com.quarenia.trade.databinding.ItemExchangeCurrentOrderBinding
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.exchange.UiExchangeNormalOrderItem
import com.quarenia.trade.model.exchange.toNormalOrderUiItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.exchange.adapter.CurrentNormalOrderAdapter
import com.quarenia.trade.modules.exchange.dialogfragment.NormalOrderEditDialog
import com.quarenia.trade.modules.exchange.dialogfragment.ExchangeFunctionAreaDialog
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ExchangeOrderPageLoader
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CurrentOrderFragment : BaseViewBindingFragment<FragmentExchangeMainCurrentSubtabListBinding>() {

    /**
     * Scoped through requireParentFragment(), so this fragment must be hosted inside a parent
     * fragment; first access otherwise throws IllegalStateException.
     */
    private val viewModelHolder by viewModels<ExchangeViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in onViewCreated; cancelOrder, the observers and onHideCallback all use it and must
     * not run before that point.
     */
    private lateinit var orderPageList: PageStore<UiExchangeNormalOrderItem, ExchangeOrderItem>
    /**
     * Holds the in-flight loan record subscription; non-null and not disposed means a request is
     * pending, which loadLoanRecords uses to avoid starting a second one.
     */
    private var loanRecordDisposable: Disposable? = null
    /**
     * Total from the last loan record response; 0 means either no records or not fetched yet, so
     * refreshAssetGuide requests again in that case. It is reset to 0 whenever login state
     * changes.
     */
    private var loanRecordTotal = 0

    /**
     * Sends a cancel request for the order's id and market, bound to the view's lifetime. onFinish
     * dismisses the progress after either success or failure, and failures only show the server
     * message.
     */
    private fun cancelOrder(item: UiExchangeNormalOrderItem) {
        this.setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().cancelPendingOrder(item.orderId, item.market), object : CommonObserver<HttpResult<Void?>?>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }

            override fun onFinish() {
                this@CurrentOrderFragment.dismissProgress()
            }

            override fun onSuccess(result: HttpResult<Void?>?) {
                ToastUtils2.showDefault(getString(R.string.order_cancel_success))
                // 刷新委托列表
                orderPageList.loadMore()
            }
        })
    }

    /**
     * Shows the list and hides the guide when the balance is not empty. Otherwise it shows the
     * guide with an available amount of "0". Spot accounts get the spot layout. Other accounts get
     * the old-user layout straight away when a nonzero loan total is cached, and otherwise wait
     * for a loan record request.
     */
    private fun refreshAssetGuide() {
        if (!viewModelHolder.isBalanceEmpty()) {
            binding.rvData.visibility = View.VISIBLE
            binding.guide.root.visibility = View.GONE
            return
        }
        binding.rvData.visibility = View.GONE
        binding.guide.root.visibility = View.VISIBLE
        binding.guide.tvTitle1.text =
            getString(R.string.available_asset_with_amount, "0")
        if (viewModelHolder.isSpotAccount()) {
            // The spot-account guide does not use loan records, so a pending request is dropped.
            cancelLoanRecordRequest()
            // A missing profile or tags counts as never having traded, so showSpotAssetGuide
            // receives isNewUser = true.
            val hadSpotTrade = UserSession.getUserProfile()?.tags?.isHadSpotTrade ?: false
            showSpotAssetGuide(!hadSpotTrade)
        } else {
            // With a cached total of 0, a user with no loans triggers a new request on every
            // refresh; loadLoanRecords skips it while one is still in flight.
            if (loanRecordTotal != 0) {
                // 有借贷记录，视为老用户
                showNoSpotAssetGuide(false)
                return
            }
            // Until the response arrives, the guide buttons keep whatever state an earlier call
            // left them in.
            loadLoanRecords()
        }
    }

    /**
     * Runs the request on the io scheduler, handles the result on the main thread, and ends the
     * subscription at DESTROY_VIEW. On success it caches the total (a null result or data counts
     * as 0) and shows the non-spot guide as a new user only when the total is 0. Both error and
     * completion clear the disposable so a later refresh can retry.
     */
    private fun loadLoanRecords() {
        if (loanRecordDisposable != null && !loanRecordDisposable!!.isDisposed) {
            return
        }
        loanRecordDisposable = ApiClient.getInstance().api
            .loanRecord(0, null, 1, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(
                { result ->
                    val total = result?.data?.total ?: 0
                    // For example, a total of 3 is cached here, so the next refreshAssetGuide
                    // skips the request and shows the old-user layout directly.
                    loanRecordTotal = total
                    showNoSpotAssetGuide(total == 0)
                },
                { throwable: Throwable? ->
                    Logger.logError(
                        javaClass.simpleName,
                        "getLoanRecords error"
                    )
                    // The error path only logs; the guide is left as it was.
                    loanRecordDisposable = null
                }) { loanRecordDisposable = null }
    }

    /**
     * For a new user, shows the tip text, a Transfer button on the left, a tutorial button on the
     * right that opens the function area dialog, and hides the center button. Otherwise only a
     * centered Transfer button is shown.
     */
    private fun showNoSpotAssetGuide(isNewUser: Boolean) {
        val guide = binding.guide
        if (isNewUser) {
            guide.tvTitle2.visibility = View.VISIBLE
            guide.tvTitle2.text = getString(R.string.margin_account_have_no_assets_guide_tip)
            setGuideButton(
                view = guide.tvLeftButton,
                textRes = R.string.transfer,
                onClick = { transfer() })
            setGuideButton(view = guide.tvCenterButton,
                textRes = null,
                visibility = View.GONE)
            setGuideButton(
                view = guide.tvRightButton,
                textRes = R.string.new_user_tutorial,
                onClick = { showMarketFilterDialog() })
        } else {
            guide.tvTitle2.visibility = View.GONE
            setGuideButton(view = guide.tvLeftButton,
                textRes = null,
                visibility = View.GONE)
            setGuideButton(
                view = guide.tvCenterButton,
                textRes = R.string.transfer,
                onClick = { transfer() })
            setGuideButton(view = guide.tvRightButton,
                textRes = null,
                visibility = View.GONE)
            // Gives the lone center button a fixed 200dp width. showSpotAssetGuide resets these
            // params to 0, so each layout overwrites the other's sizing.
            val layoutParams = guide.tvCenterButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = pxFromDpInt(200)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            guide.tvCenterButton.layoutParams = layoutParams
        }
    }

    /**
     * If MarginUtils knows a market type for the current market, the matched market and buy side
     * are passed, with the flag true for non-spot and false for spot accounts. Otherwise both
     * account types pass the current market's buyAssetType with 1 and true.
     * marketInfoLiveData.value!! throws if no market info has arrived yet.
     */
    private fun transfer() {
        if (!viewModelHolder.isSpotAccount()) {
            if (MarginUtils.hasMarketType(viewModelHolder.market)) {
                AssetsTransferActivity.start(
                    requireContext(),
                    MarginUtils.findMarketByType(viewModelHolder.market), true,
                    viewModelHolder.isBuySide()
                )
            } else {
                AssetsTransferActivity.start(
                    requireContext(),
                    viewModelHolder.marketInfoLiveData.value!!.buyAssetType, 1, true
                )
            }
        } else {
            if (MarginUtils.hasMarketType(viewModelHolder.market)) {
                AssetsTransferActivity.start(
                    requireContext(),
                    MarginUtils.findMarketByType(viewModelHolder.market), false,
                    viewModelHolder.isBuySide()
                )
            } else {
                AssetsTransferActivity.start(
                    requireContext(),
                    viewModelHolder.marketInfoLiveData.value!!.buyAssetType, 1, true
                )
            }
        }
    }

    /**
     * Passes the market info, the account type (0 when unset), the pay asset type and the side.
     * The callback stores the chosen price on the current market info, and only a manual choice
     * runs the price-reminder check for this market.
     */
    private fun showMarketFilterDialog() {
        ExchangeFunctionAreaDialog.show(
            childFragmentManager,
            viewModelHolder.marketInfo,
            viewModelHolder.accountType.value ?: 0,
            viewModelHolder.getPayAssetType(),
            viewModelHolder.isBuySide(),
            { price, isManual ->
                viewModelHolder.marketInfoLiveData.value!!.collectMarketInfoItem = price
                if (isManual) {
                    PriceRemindReminder(
                        requireContext(),
                        viewModelHolder.market,
                        "SPOT"
                    ).checkAndShowForFragment(
                        this@CurrentOrderFragment
                    )
                }
            }, true
        )
    }

    /**
     * A null textRes hides the view and returns without touching its text or click handler.
     * Otherwise the given visibility, the text and the click handler are applied; a null onClick
     * makes the click do nothing.
     */
    private fun setGuideButton(
        view: TextView,
        textRes: Int?,
        visibility: Int = View.VISIBLE,
        onClick: (() -> Unit)? = null
    ) {
        if (textRes == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = visibility
        view.text = getString(textRes)
        view.setOnSafeClick { onClick?.invoke() }
    }

    /**
     * Resets the center button's size before filling the buttons. A new user sees the tip with
     * Deposit, Buy and Tutorial buttons; an existing user sees Transfer, Deposit and Buy with no
     * tip.
     */
    private fun showSpotAssetGuide(isNewUser: Boolean) {
        val guide = binding.guide
        val centerButtonLayoutParams = guide.tvCenterButton.layoutParams as ConstraintLayout.LayoutParams
        // In ConstraintLayout a size of 0 means MATCH_CONSTRAINT, which undoes the fixed 200dp
        // width set by showNoSpotAssetGuide.
        centerButtonLayoutParams.width = 0
        centerButtonLayoutParams.height = 0
        guide.tvCenterButton.layoutParams = centerButtonLayoutParams
        if (isNewUser) {
            guide.tvTitle2.visibility = View.VISIBLE
            guide.tvTitle2.text = getString(R.string.spot_account_have_no_assets_guide_tip)
            setGuideButton(
                view = guide.tvLeftButton,
                textRes = R.string.deposit,
                onClick = { openDeposit() })
            setGuideButton(
                view = guide.tvCenterButton,
                textRes = R.string.buy_coin,
                onClick = { openBuyChannel() })
            setGuideButton(
                view = guide.tvRightButton,
                textRes = R.string.new_user_tutorial,
                onClick = { showMarketFilterDialog() })
        } else {
            guide.tvTitle2.visibility = View.GONE
            setGuideButton(
                view = guide.tvLeftButton,
                textRes = R.string.transfer,
                onClick = { transfer() })
            setGuideButton(
                view = guide.tvCenterButton,
                textRes = R.string.deposit,
                onClick = { openDeposit() })
            setGuideButton(
                view = guide.tvRightButton,
                textRes = R.string.buy_coin,
                onClick = { openBuyChannel() })
        }
    }

    private fun openDeposit() {
        DepositActivity.startDepositActivity(
            requireContext(),
            viewModelHolder.getPayAssetType()
        )
    }

    /**
     * The last choice is stored under a key built from a prefix plus the user id, so each user has
     * their own entry. The stored default "UNSPECIFIED" falls back to the session's OTC trade
     * type. "THIRD_PARTY_TRADING" opens fiat trading, "QUICK_BUY" opens quick buy, and any other
     * value opens P2P.
     */
    private fun openBuyChannel() {
        val lastBuyChannel =
            KvStore.getString2("last_buy_channel_select" + UserSession.getUserId(), "UNSPECIFIED")
        val buyChannel =
            if ("UNSPECIFIED" == lastBuyChannel) UserSession.getOtcTradeType() else lastBuyChannel
        when (buyChannel) {
            "THIRD_PARTY_TRADING" -> FiatCurrencyTradeActivity.jump(requireActivity())
            "QUICK_BUY" -> QuickBuyActivity.start(requireActivity())
            else -> P2pMainActivity.startDefault(requireActivity())
        }
    }

    /**
     * Does nothing when no request is held; otherwise it disposes a live request and clears the
     * field so loadLoanRecords can start a fresh one.
     */
    fun cancelLoanRecordRequest() {
        if (loanRecordDisposable != null) {
            if (!loanRecordDisposable!!.isDisposed) {
                loanRecordDisposable!!.dispose()
            }
            loanRecordDisposable = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the parent fragment and can outlive this view, so the
        // callback that reaches orderPageList is cleared here.
        viewModelHolder.onHideCallback = null
        cancelLoanRecordRequest()
    }

    private fun showOrderDetail(item: UiExchangeNormalOrderItem) {
        NormalOrderEditDialog.show(childFragmentManager, item)
    }

    /**
     * Builds the paged list. It creates an adapter with cancel, detail and jump-to-trade
     * callbacks, matches items by orderId, converts each ExchangeOrderItem to a UI item and
     * forwards the page store's reported value to setNormalOrderCount. The loader fetches current
     * normal orders for filteredMarket by page and limit. The observers are registered afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderPageList = NewPageListBuilder<UiExchangeNormalOrderItem, ExchangeOrderItem>(this, binding.rvData) {
            CurrentNormalOrderAdapter(
                requireContext(), ItemExchangeCurrentOrderBinding.inflate(
                    layoutInflater, binding.rvData, false
                ), { cancelOrder(it) }, { showOrderDetail(it) }, {
                    // Uses the margin trade type for non-spot accounts and the spot trade type
                    // otherwise, with the account type defaulting to 0.
                    MainActivity.jumpToTrade(
                        context, it,
                        if (!viewModelHolder.isSpotAccount()) {
                            viewModelHolder.marginTradeType.value
                        } else {
                            viewModelHolder.spotTradeType.value
                        },
                        viewModelHolder.accountType.value ?: 0
                    )
                }
            )
        }.setDecoration(DividerFactory.createDivider(requireContext()))
            .setItemComparator { old: UiExchangeNormalOrderItem, new: UiExchangeNormalOrderItem -> old.orderId == new.orderId }
            .setConverter { it.toNormalOrderUiItem() }
            .setPageIndexListener {
                viewModelHolder.setNormalOrderCount(it)
            }
            .setLoader(ExchangeOrderPageLoader<UiExchangeNormalOrderItem> { page, limit ->
                HttpRequestUtils.getApiService().fetchCurrentNormalOrderList(
                    viewModelHolder.filteredMarket,
                    null, -1, page, limit
                )
            })
            .setErrorListener {
                ToastUtils2.showDefault(it.message)
                // A load error shows the message and empties the list instead of leaving stale
                // orders on screen.
                orderPageList.clear()
            }.tag(CurrentOrderFragment::class.java.simpleName)
            .build(true)
        binding.rvData.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                0,
                16,
                0,
                0,
                true,
                true
            )
        )
        // A change in the hide-other-markets flag cancels the list only when demo trading is
        // enabled; otherwise it has no effect here.
        viewModelHolder.isHideOtherMarket.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                orderPageList.cancel()
            }
        }
        viewModelHolder.marketInfoLiveData.observe(viewLifecycleOwner) {
            refreshAssetGuide()
            if (UserSession.isDemoTradingEnabled()) {
                orderPageList.cancel()
            }
        }
        // A refresh request from the view model reloads orders only when demo trading is enabled.
        viewModelHolder.orderRefreshCount.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                orderPageList.loadMore()
            }
        }
        viewModelHolder.isLogin.observe(viewLifecycleOwner) {
            // Clearing the cached total makes a newly logged-in account run its own loan record
            // request.
            loanRecordTotal = 0
            refreshAssetGuide()

            // Demo trading cancels the list; otherwise it is cleared, so the previous account's
            // orders do not stay on screen.
            if (UserSession.isDemoTradingEnabled()) {
                orderPageList.cancel()
            } else {
                orderPageList.clear()
            }
        }
        // Each of these counters can change the balance, the account type or the profile's trade
        // tag, all of which feed refreshAssetGuide.
        viewModelHolder.refreshCount.observe(viewLifecycleOwner) {
            refreshAssetGuide()
        }
        viewModelHolder.accountType.observe(viewLifecycleOwner) {
            refreshAssetGuide()
        }
        viewModelHolder.userProfileUpdateCount.observe(viewLifecycleOwner) {
            refreshAssetGuide()
        }
        viewModelHolder.assetUpdateCount.observe(viewLifecycleOwner) {
            refreshAssetGuide()
        }
        // Called by the shared view model; it cancels the list only when demo trading is enabled
        // and is cleared again in onDestroyView.
        viewModelHolder.onHideCallback = {
            if (UserSession.isDemoTradingEnabled()) {
                orderPageList.cancel()
            }
        }
    }
}
