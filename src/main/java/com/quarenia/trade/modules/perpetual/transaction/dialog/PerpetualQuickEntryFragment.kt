/*
 * Builds the quick-entry panel shown inside a PerpetualFunctionAreaDialog parent, choosing the
 * demo-trading layout when the transaction type is 3 and the perpetual layout otherwise.
 * onBindingCreated reads the type from the arguments, copies the market info and selection
 * listener from the parent sheet, attaches the chosen layout and wires its click handlers, so
 * these fields must be set before any handler runs. Most handlers open another screen and then
 * dismiss the parent sheet. For the perpetual layout it also reflects and toggles the market's
 * collection state, on the server when logged in and only locally otherwise, and loads a
 * trade-ranking board for the market in a coroutine.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualQuickEntryBinding
import com.quarenia.trade.databinding.LayoutDemoTradingQuickEntryBinding
import com.quarenia.trade.databinding.LayoutPerpetualQuickEntryBinding
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingShowFunctionGuideEvent
import com.quarenia.trade.model.discovery.TradeBoard
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.activity.PerpetualProfitRankingActivity
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.perpetual.data.PerpetualMarketDataActivity
import com.quarenia.trade.modules.perpetual.transaction.TwoWayPositionReminder
import com.quarenia.trade.modules.perpetual.transaction.TwoWayPositionReminder.ReminderKey
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingReceiveDialog
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualContractInfoActivity
import com.quarenia.trade.modules.setting.transaction.PerpetualTransactionSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PerpetualQuickEntryFragment : BaseViewBindingFragment<FragmentPerpetualQuickEntryBinding>() {

    companion object {
        /**
         * Stores the transaction type under the "transaction_type" key, which onBindingCreated
         * reads back; creating the fragment without this factory leaves the arguments null, so the
         * default of 1 applies.
         */
        fun newInstance(transactionType: Int): PerpetualQuickEntryFragment {
            val fragment = PerpetualQuickEntryFragment()
            val bundle = Bundle()
            bundle.putInt("transaction_type", transactionType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Copied from the parent sheet in onBindingCreated; stays null when there is no such parent,
     * in which case handlers that need it return early.
     */
    private var marketInfo: PerpetualMarketInfo? = null
    /**
     * Receives the added item and a success flag after a collection is added, or null and false
     * after it is removed.
     */
    private var collectionListener: PerpetualFunctionAreaDialog.OnMarketItemSelectedListener? = null
    private var transactionType: Int = 1
    /**
     * Lazy, so the parent is looked up once and cached; requireParentFragment throws when the
     * fragment has no parent, and the safe cast yields null when the parent is of another type,
     * which turns every dismiss call into a no-op.
     */
    private val parentSheet: PerpetualFunctionAreaDialog? by lazy {
        requireParentFragment() as? PerpetualFunctionAreaDialog
    }

    /**
     * Both layouts are lazy, so only the one that addContentView attaches is inflated; the other
     * is inflated only if some code path touches it.
     */
    private val perpetualBinding: LayoutPerpetualQuickEntryBinding by lazy {
        LayoutPerpetualQuickEntryBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val demoBinding: LayoutDemoTradingQuickEntryBinding by lazy {
        LayoutDemoTradingQuickEntryBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private fun addContentView() {
        // Transaction type 3 is the demo trading account
        if (transactionType == 3) {
            binding.root.addView(demoBinding.root)
        } else {
            binding.root.addView(perpetualBinding.root)
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        transactionType = arguments?.getInt("transaction_type") ?: 1
        parentSheet?.let {
            marketInfo = it.marketInfo
            collectionListener = it.listener
        }
        // Must follow reading the type, since the type decides which layout is attached and which
        // set of handlers is bound below.
        addContentView()
        if (transactionType == 3) {
            bindDemoActions()
        } else {
            // Only the perpetual path shows collection state and the ranking banner; the demo
            // layout gets its own handlers instead.
            updateCollectionState()
            initTradeRankingBanner()
            bindPerpetualActions()
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * First sort key: ONGOING boards get 0, so they sort before boards in any other status, which
     * get 1.
     */
    private fun getRankingStatusKey(board: TradeBoard): Int {
        return if (board.status == "ONGOING") 0 else 1
    }

    /**
     * Second sort key: ongoing boards order by earliest end time; all others share Long.MAX_VALUE,
     * so this key does not separate them.
     */
    private fun getRankingEndKey(board: TradeBoard): Long {
        return if (board.status == "ONGOING") board.endedAt else Long.MAX_VALUE
    }

    /**
     * Third sort key: pending boards order by earliest start time; boards that are neither ongoing
     * nor pending get 0 and so sort ahead of pending boards.
     */
    private fun getRankingStartKey(board: TradeBoard): Long {
        return if (board.status == "PENDING") board.startedAt else 0L
    }

    private fun initTradeRankingBanner() {
        lifecycleScope.launch {
            try {
                val marketName = marketInfo?.name
                // Without a market name no board can be matched, so view e is hidden and no
                // request is sent.
                if (marketName.isNullOrEmpty()) {
                    perpetualBinding.e.isVisible = false
                    return@launch
                }
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchTradeRankingList("PERPETUAL", "ONLINE")
                )
                // Keeps boards that name no market, and boards whose market includes this market's
                // name. Example: ongoing boards ending at 200 and 100 and a pending board starting
                // at 50 sort as ongoing-100, ongoing-200, pending-50, and the first one is shown.
                val boards = response.data.filter {
                    it.market.isNullOrEmpty() || it.market.contains(marketName)
                }.sortedWith(
                    compareBy(
                        { getRankingStatusKey(it) },
                        { getRankingEndKey(it) },
                        { getRankingStartKey(it) }
                    )
                )
                val target = boards.firstOrNull()
                if (target != null) {
                    bindTradeBoard(target)
                } else {
                    perpetualBinding.e.isVisible = false
                }
            } catch (e: ResponseException) {
                perpetualBinding.e.isVisible = false
            }
        }
    }

    private fun updateCollectionState() {
        val perpetualBinding = perpetualBinding
        val info = marketInfo
        // Reads collection state from CollectMarketUtil by market name, while the toggle handler
        // below decides between add and remove from the market info's own collected item.
        if (info != null && CollectMarketUtil.isContractCollected(info.name)) {
            perpetualBinding.o.imageTintList = requireContext().getColorStateList(R.color.collection_color)
            perpetualBinding.o.setImageResource(R.drawable.ic_uniform_fill_star_s24)
            perpetualBinding.y.text = getString(R.string.function_area_cancel_collection)
        } else {
            perpetualBinding.o.imageTintList = requireContext().getColorStateList(R.color.color_text_primary)
            perpetualBinding.o.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
            perpetualBinding.y.text = getString(R.string.function_area_add_collection)
        }
    }

    private fun bindPerpetualActions() {
        val perpetualBinding = perpetualBinding
        perpetualBinding.g.setOnSafeClick {
            // Remove when the market info already holds a collected item, add otherwise; logged-in
            // users go through the server, others only update the local list.
            val info = marketInfo ?: return@setOnSafeClick
            val collectedItem = info.collectMarketInfoItem
            if (collectedItem != null) {
                if (UserSession.hasToken(context)) {
                    requestRemoveCollection(collectedItem)
                } else {
                    onCollectionRemoved(collectedItem)
                }
            } else if (UserSession.hasToken(context)) {
                requestAddCollection()
            } else {
                // A local-only add has no server id, so it uses an empty id string with the market
                // name, and passes false as the success flag to the listener.
                onCollectionAdded(CollectMarketInfoItem("", info.name), false)
            }
        }
        perpetualBinding.m.setOnSafeClick {
            // Transfers require login; an anonymous user is sent to login and the sheet closes
            // without opening anything else.
            if (!UserSession.hasToken(requireContext())) {
                LoginActivity.jump(requireContext())
                parentSheet?.dismiss()
                return@setOnSafeClick
            }
            val info = marketInfo ?: return@setOnSafeClick
            // Only types 1 and 2 open the transfer screen, with money or stock respectively as the
            // asset; any other type just dismisses the sheet.
            when (info.type) {
                1 -> AssetsTransferActivity.start(
                    requireContext(),
                    info.money,
                    1
                )

                2 -> AssetsTransferActivity.start(
                    requireContext(),
                    info.stock,
                    1
                )
            }
            parentSheet?.dismiss()
        }
        perpetualBinding.h.setOnSafeClick {
            val info = marketInfo ?: return@setOnSafeClick
            trackEvents()
            PerpetualMarketDataActivity.start(requireContext(), info.name)
            parentSheet?.dismiss()
        }
        perpetualBinding.j.setOnSafeClick {
            val info = marketInfo ?: return@setOnSafeClick
            trackEvents()
            // Unlike openContractInfo, this handler always passes 1 as the model argument rather
            // than the current transaction type.
            PerpetualContractInfoActivity.launch(
                requireContext(),
                info.name,
                1
            )
            (requireParentFragment() as? PerpetualFunctionAreaDialog)?.dismiss()
        }
        perpetualBinding.k.setOnSafeClick {
            requireContext().startActivity(Intent(requireContext(), PerpetualProfitRankingActivity::class.java))
            parentSheet?.dismiss()
        }
        // The reminder mark on view r is shown until view d is tapped, which marks the
        // DEMO_TRADING_NEW reminder as shown before opening the demo trading screen.
        perpetualBinding.r.isVisible = TwoWayPositionReminder.shouldShowReminder(
            ReminderKey.DEMO_TRADING_NEW
        )
        perpetualBinding.d.setOnSafeClick {
            TwoWayPositionReminder.markReminderShown(
                ReminderKey.DEMO_TRADING_NEW
            )
            requireContext().startActivity(Intent(requireContext(), DemoTradingMainActivity::class.java))
            parentSheet?.dismiss()
        }
        perpetualBinding.f.setOnSafeClick {
            openMarketPage()
        }
        perpetualBinding.i.setOnSafeClick {
            openContractInfo()
        }
        perpetualBinding.l.setOnSafeClick {
            openTransactionSettings()
        }
    }

    private fun bindTradeBoard(board: TradeBoard) {
        val prepB = perpetualBinding
        prepB.e.visibility = View.VISIBLE
        // The in-progress text is set before the status check, so a status that is neither ONGOING
        // nor PENDING keeps this text with the layout's default colors.
        prepB.F.text = getString(R.string.in_progressing)
        prepB.E.text = board.title
        when (board.status) {
            "ONGOING" -> {
                prepB.F.text = getString(R.string.in_progressing)
                prepB.F.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_sunset_500))
                prepB.F.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.color_sunset_500_alpha_8
                )
            }

            "PENDING" -> {
                prepB.F.text = getString(R.string.start_soon)
                prepB.F.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500))
                prepB.F.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.color_bamboo_500_alpha_8
                )
            }
        }
        prepB.e.setOnSafeClick {
            // The detail link is built by formatting the board id into LinkUrls.tradeRankDetail.
            CommonHybridActivity.jump(
                requireContext(),
                String.format(
                    LinkUrls.tradeRankDetail,
                    board.id.toString()
                )
            )
            parentSheet?.dismiss()
        }
    }

    private fun openMarketPage() {
        val info = marketInfo ?: return
        // The market name is appended directly to the calculator link rather than formatted into
        // it.
        CommonHybridActivity.jump(requireContext(), LinkUrls.perpetualCalculator + info.name)
        parentSheet?.dismiss()
    }

    private fun openContractInfo() {
        val info = marketInfo ?: return
        trackEvents()
        // Passes the current transaction type, so the demo and perpetual panels both reach the
        // contract screen through this one method.
        PerpetualContractInfoActivity.launch(
            requireContext(), info.name, transactionModel = transactionType
        )
        parentSheet?.dismiss()
    }

    private fun openTransactionSettings() {
        // Settings require login; an anonymous user is sent to login and the sheet closes.
        if (!UserSession.hasToken(requireContext())) {
            LoginActivity.jump(requireContext())
            parentSheet?.dismiss()
            return
        }
        PerpetualTransactionSettingsActivity.start(
            requireContext(),
            transactionType == 3
        )
        parentSheet?.dismiss()
    }

    private fun bindDemoActions() {
        val binding = demoBinding
        binding.e.setOnSafeClick {
            if (!UserSession.hasToken(requireContext())) {
                LoginActivity.jump(requireContext())
                parentSheet?.dismiss()
                return@setOnSafeClick
            }
            // Posts a guide event on the default EventBus instead of opening a screen; whatever
            // subscribes to DemoTradingShowFunctionGuideEvent shows the guide.
            EventBus.getDefault().post(DemoTradingShowFunctionGuideEvent())
            parentSheet?.dismiss()
        }
        binding.c.setOnSafeClick {
            openMarketPage()
        }
        binding.g.setOnSafeClick {
            if (!UserSession.hasToken(requireContext())) {
                LoginActivity.jump(requireContext())
                parentSheet?.dismiss()
                return@setOnSafeClick
            }
            // Uses money when the market type is 1 and stock for any other type; without market
            // info the currency falls back to "USDT".
            val currency = marketInfo?.let { if (it.type == 1) it.money else it.stock }
                ?: "USDT"
            DemoTradingReceiveDialog.show(requireActivity().supportFragmentManager, currency)
            parentSheet?.dismiss()
        }
        binding.d.setOnSafeClick {
            openContractInfo()
        }
        // Visible until view h is tapped, which marks DEMO_SETTINGS_RED_DOT as shown before the
        // login check in openTransactionSettings runs.
        binding.u.isVisible =
            TwoWayPositionReminder.shouldShowReminder(ReminderKey.DEMO_SETTINGS_RED_DOT)
        binding.h.setOnSafeClick {
            TwoWayPositionReminder.markReminderShown(ReminderKey.DEMO_SETTINGS_RED_DOT)
            openTransactionSettings()
        }
        binding.f.setOnSafeClick {
            MetricsUtil.recordCounter(738)
            MetricsUtil.recordUniqueCounter(739)
            CommonHybridActivity.jump(
                requireContext(),
                String.format(LinkUrls.DEMO_TRADING_HELP, LanguageUtils.getDefaultLanguageTag())
            )
            parentSheet?.dismiss()
        }
    }

    private fun requestAddCollection() {
        // The progress indicator is dismissed in onFinish, so it closes after both success and
        // failure.
        showProgress()
        val observer = object : CommonObserver<HttpResult<CollectMarketInfoItem>>() {
            override fun onSuccess(result: HttpResult<CollectMarketInfoItem>?) {
                // The returned item gets this market's name as its marketType before being passed
                // on; a null result or null data leaves the sheet open and shows nothing.
                result?.data?.let {
                    it.marketType = marketInfo?.name
                    onCollectionAdded(it, true)
                }
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showError(e.message)
            }

            override fun onFinish() {
                super.onFinish()
                dismissProgress()
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .addCollection(CollectMarketInfoBody(marketInfo?.name, "perpetual")),
            observer
        )
    }

    /**
     * Shows the success toast, notifies the listener, stores the item in the local collection and
     * closes the sheet, in that order, for both server and local-only adds.
     */
    private fun onCollectionAdded(result: CollectMarketInfoItem, success: Boolean) {
        ToastUtils2.showNotice(requireContext().getString(R.string.add_collection_success))
        collectionListener?.onMarketItemSelected(result, success)
        CollectMarketUtil.addContractCollection(result)
        (requireParentFragment() as? PerpetualFunctionAreaDialog)?.dismiss()
    }

    private fun requestRemoveCollection(item: CollectMarketInfoItem) {
        // Repeats the login check the click handler already did, so the call is a no-op when
        // called without a token.
        if (!UserSession.hasToken(context)) {
            return
        }
        showProgress()
        val observer = object : CommonObserver<HttpResult<Void?>>() {
            override fun onSuccess(result: HttpResult<Void?>?) {
                onCollectionRemoved(item)
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showError(e.message)
            }

            override fun onFinish() {
                super.onFinish()
                dismissProgress()
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .removeCollection(item.followMarketId, "perpetual"),
            observer
        )
    }

    /**
     * Mirrors onCollectionAdded: the listener receives null and false, and the item is removed
     * from the local collection before the sheet closes.
     */
    private fun onCollectionRemoved(item: CollectMarketInfoItem) {
        ToastUtils2.showNotice(requireContext().getString(R.string.remove_collection_success))
        collectionListener?.onMarketItemSelected(null, false)
        CollectMarketUtil.removeContractCollection(item)
        (requireParentFragment() as? PerpetualFunctionAreaDialog)?.dismiss()
    }

    /**
     * Records both a counter and a unique counter; called by the market-data and contract-info
     * handlers before they open their screens.
     */
    private fun trackEvents() {
        MetricsUtil.recordCounter(736)
        MetricsUtil.recordUniqueCounter(737)
    }
}
