/*
 * Shows a paged list of P2P advertisements of one type (BUY unless newInstance passes another) and
 * lets the user filter, refresh and open them. Filter state lives in a view model owned by the
 * parent fragment, and observers on its LiveData reload page one when the asset, fiat or pay
 * channels, amount keyword or preferences change, but only after onResume has done the first load.
 * Loading runs config first (cached, fetched, or a stored fallback), then initAdvertiseData
 * settles the fiat and requests the list. Each page is appended to items and drawn by the inner
 * adapter. Merchant online status comes from P2pUserStatusManager, which the fragment registers
 * with, feeds merchant ids to, and releases on each first-page result.
 */
package com.quarenia.trade.modules.p2p.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pAdvertiseBinding
import com.quarenia.trade.model.p2p.mine.P2pUserActiveStatus
import com.quarenia.trade.databinding.ItemP2pAdvertiseBinding
import com.quarenia.trade.model.p2p.home.P2pAdvertise
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.p2p.home.dialog.FilterAmountsDialogFragment
import com.quarenia.trade.modules.p2p.home.dialog.FilterCoinDialogFragment
import com.quarenia.trade.modules.p2p.home.dialog.FilterPayChannelsDialogFragment
import com.quarenia.trade.modules.p2p.home.dialog.P2pFilterDialog
import com.quarenia.trade.modules.p2p.home.dialog.AdvertVerifyDialog
import com.quarenia.trade.modules.p2p.home.dialog.SignContractDialogFragment
import com.quarenia.trade.modules.p2p.P2pSharedViewModel
import com.quarenia.trade.modules.p2p.mine.userinfo.P2pUserInfoActivity
import com.quarenia.trade.modules.p2p.orders.P2pOrderCreateActivity
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.p2p.utils.P2pUserStatusManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.setImageTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.disposables.Disposable

/**
 * Hosts one advertisement list; the type is read from the arguments and the list is reloaded from
 * page one whenever a shared filter changes.
 */
class P2pAdvertiseFragment :
    BaseViewBindingFragment<FragmentP2pAdvertiseBinding>() {

    /**
     * Created in bindViews; the status listener checks isInitialized before using it, because that
     * callback may arrive at any time.
     */
    private lateinit var adapter: AdvertiseAdapter
    /**
     * Backing list shared by the adapter and the detail observer; page one replaces its contents
     * and later pages are appended to it.
     */
    private lateinit var items: MutableList<P2pAdvertise.P2pAdvertiseItem>
    /**
     * Sent with every list request, picks the buy or sell colours and labels, and filters the
     * detail updates this fragment applies.
     */
    private var advertiseType = ADVERTISE_TYPE_BUY
    /**
     * One-based page index: load-more increments it before the request, a failed request rolls it
     * back, and every refresh path resets it to 1.
     */
    private var page = 1
    /**
     * Holds the current list request so a new request can dispose it first; only the latest
     * response then touches items.
     */
    private var disposable: Disposable? = null

    /**
     * Stays true until the first onResume load; every filter observer returns early while it is
     * set, so the initial LiveData values do not start duplicate loads.
     */
    private var isFirstLoad = true


    /**
     * Set by pull-to-refresh right before it triggers the shared refresh, so this fragment's
     * refresh observer skips the one emission it caused itself.
     */
    private var suppressRefresh: Boolean = false

    // 初始化法币时跳过一次法币和支付方式的变更回调
    private var fiatInitialized = false

    private val p2pViewModel: P2pSharedViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so every child fragment of the same parent reads and writes
     * the same filter state.
     */
    private val filterViewModel by lazy {
        ViewModelProvider(requireParentFragment())[P2pHomeViewModel::class.java]
    }

    private val loadMoreListener: OnScrollToBottomListener =
        object : OnScrollToBottomListener() {
            // Runs when the list is scrolled to the end; the page is advanced first so
            // fetchAdvertiseList builds its body for the next page.
            override fun onReachBottom() {
                page++
                fetchAdvertiseList()
            }
        }


    /**
     * Must run after the view exists, since the observers are bound to viewLifecycleOwner and
     * touch the binding.
     */
    private fun addFilterChangeObserver() {
        val viewModel = filterViewModel

        Logger.logDebug(TAG, "addFilterChangeObserver start,advertiseType = $advertiseType")

        // A new asset is stored, the header is rebound, and the config is fetched again with
        // refreshData true, which also resets the fiat for that asset.
        viewModel.assetLive.observe(viewLifecycleOwner) { base ->
            Logger.logDebug(TAG, "base = ${viewModel.assetLive.value}")
            if (isFirstLoad) return@observe
            if (base == null) return@observe
            bindHeader()
            P2pConfigUtil.saveAsset(base)
            fetchConfigAndUserInfo(true)
            refreshList()
        }

        // The mediator emits on fiat or pay-channel changes; the emission caused by
        // initAdvertiseData setting the fiat is skipped once through fiatInitialized.
        viewModel.mediator.observe(viewLifecycleOwner) { info ->
            Logger.logDebug(
                TAG,
                "fiatAndPayChannelsSource -> fiat or PayChannels changed:" + info + ",advertiseType = " + advertiseType + ",isInitFiatAndPayChannels = " + fiatInitialized
            )
            if (isFirstLoad) return@observe
            if (fiatInitialized) {
                fiatInitialized = false
                return@observe
            }
            if (info == null) return@observe
            updatePayChannelsText()
            refreshList()
        }

        // The keyword is the amount filter; a change updates the amount label in the header and
        // reloads page one.
        viewModel.keywordLive.observe(viewLifecycleOwner) { fiat ->
            val fiatAndPayChannel = viewModel.keywordLive.value
            Logger.logDebug(
                TAG,
                "fiatAmounts = $fiatAndPayChannel,advertiseType = $advertiseType,isFirstLoad = $isFirstLoad"
            )
            if (isFirstLoad) return@observe
            if (fiat == null) return@observe
            bindHeader()
            refreshList()
        }

        // Scrolls back to the top first so the reloaded first page is not shown from a stale
        // scroll position.
        viewModel.filtersLive.observe(viewLifecycleOwner) { pref ->
            Logger.logDebug(
                TAG,
                "userPreferences = ${viewModel.filtersLive.value}"
            )
            if (isFirstLoad) return@observe
            if (pref == null) return@observe
            binding.advertiseList.scrollToPosition(0)
            refreshList()
        }

        // Patches one visible advertisement in place instead of reloading: only a detail of this
        // fragment's type with an id already in items is applied, and only price, stock and limits
        // change.
        viewModel.advertisingOrderDetailLive.observe(viewLifecycleOwner) { details ->
            Logger.logDebug(
                TAG,
                "advertiseDetailById = ${details?.id}"
            )
            if (isFirstLoad) return@observe
            if (details == null) return@observe
            if (details.advType != advertiseType) return@observe

            // Returns -1 when the advertisement is not among the loaded pages; the update is then
            // dropped.
            val index = items.indexOfFirst { it.id == details.id }
            if (index != -1) {
                val item = items[index]

                item.price = details.price
                item.stocksQuantity = details.stocksQuantity
                item.maxLimit = details.maxLimit
                item.minLimit = details.minLimit

                Logger.logDebug(
                    TAG,
                    "notify item -> index = $index, advType = ${details.advType}"
                )
                adapter.notifyItemChanged(index)
            }
        }

        Logger.logDebug(TAG, "addFilterChangeObserver end")
    }

    /**
     * With refreshData false a config cached in the view model is reused without a network call;
     * otherwise the home data is fetched, and on failure the stored config from P2pConfigUtil is
     * used, with the spinner stopped only when neither exists.
     */
    private fun fetchConfigAndUserInfo(refreshData: Boolean) {
        binding.refreshLayout.isRefreshing = true
        val cached = filterViewModel.p2pConfig
        if (cached != null && !refreshData) {
            initAdvertiseData(cached, false)
        } else {
            P2pHomeDataLoader.fetchP2pHomeData(this, { config, _ ->
                Logger.logDebug(TAG, "fetchConfigAndP2pUserInfo success")
                // A successful response without a config stops here and loads no list.
                config ?: return@fetchP2pHomeData
                filterViewModel.p2pConfig = config
                initAdvertiseData(config, refreshData)
            }, {
                Logger.logDebug(TAG, "fetchConfigAndP2pUserInfo failure")
                val cachedConfig = P2pConfigUtil.configData.value
                if (cachedConfig != null) {
                    filterViewModel.p2pConfig = cachedConfig
                    initAdvertiseData(cachedConfig, refreshData)
                } else {
                    binding.refreshLayout.isRefreshing = false
                }
            })
        }
    }

    /**
     * Fills the header from the current filters: asset name and logo, the amount keyword or the
     * default amount label, and the pay-channel label.
     */
    private fun bindHeader() {
        val base = filterViewModel.assetLive.value

        binding.coinTypeText.text = base

        // A missing or failing logo falls back to the default coin drawable; the image is cropped
        // to a circle.
        GlideWith.with(this)
            .load(ProjectItemUtils.getThumbnailLogoByShortName(base))
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.coinIcon)

        val savedAmounts = filterViewModel.keywordLive.value

        binding.amountsLimitText.text =
            if (savedAmounts.isNullOrEmpty()) getString(R.string.amounts) else savedAmounts

        updatePayChannelsText()
    }

    /**
     * Shows the plain pay label when nothing is selected, otherwise the count of selections; for
     * example three selected channels pass "3" into pay_with_placeholder.
     */
    private fun updatePayChannelsText() {
        val savedPayChannels = filterViewModel.payChannelSelectionLive.value
        binding.payChannelsText.text = if (savedPayChannels.isNullOrEmpty()) {
            getString(R.string.pay)
        } else {
            getString(R.string.pay_with_placeholder, savedPayChannels.size.toString())
        }
    }

    /**
     * The request body comes from the filter view model for the current page and type; any
     * previous request is disposed before the new one subscribes.
     */
    private fun fetchAdvertiseList() {
        val body = filterViewModel.buildAdvertiseBody(page, advertiseType)

        disposable?.dispose()

        HttpRequestUtils.getApiService().fetchP2pAdvertise(body)
            .subscribeWithLifecycle(this)
            .doOnSubscribe { disposable = it }
            .subscribe(object : CommonObserver<HttpResult<P2pAdvertise>>() {
                override fun onSuccess(result: HttpResult<P2pAdvertise>?) {
                    // A missing body or item list leaves items untouched; onFinish still stops the
                    // spinners.
                    val data = result?.data ?: return
                    val newItems = data.items ?: return
                    // Page one replaces the list and releases the tracked merchant ids, so status
                    // tracking restarts with the new result.
                    if (page == 1) {
                        items.clear()
                        P2pUserStatusManager.release(this@P2pAdvertiseFragment)
                    }
                    items.addAll(newItems)
                    adapter.refresh()
                    // A full page means more may follow: with PAGE_LIMIT 10, a page of 10 keeps
                    // load-more on and a page of 7 turns it off.
                    loadMoreListener.setEnabled(newItems.size >= PAGE_LIMIT)

                    // Ids from this page only are added to status tracking; earlier pages stay
                    // tracked until the next page-one result.
                    val userIds = newItems.map { it.merchant.id }
                    P2pUserStatusManager.trackUsers(this@P2pAdvertiseFragment, userIds)

                    // Empty state is judged on the whole list, so an empty later page still shows
                    // content.
                    if (items.isEmpty()) {
                        showEmptyState()
                    } else {
                        hideEmptyState()
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    // Undoes the increment made by load-more so the same page is requested again
                    // on the next attempt.
                    if (page > 1) page--
                    ToastUtils2.showDefault(e?.message)
                }

                // Runs after success or failure, stopping the refresh spinner and unlocking
                // load-more for the next bottom hit.
                override fun onFinish() {
                    binding.refreshLayout.isRefreshing = false
                    loadMoreListener.resetLoading()
                }
            })
    }

    /**
     * In demo trading mode a fiat stored for the current asset is preferred; a null or empty value
     * falls back to the config's defaultFiat.
     */
    private fun resolveFiat(config: P2pConfig): String {
        val demoFiat = if (UserSession.isDemoTradingEnabled()) {
            P2pConfigUtil.getConfigString(filterViewModel.assetLive.value.orEmpty())
        } else null
        return demoFiat.takeIf { !it.isNullOrEmpty() } ?: config.defaultFiat
    }

    /**
     * With resetFilters true the fiat is always reset from the config; otherwise it is set only
     * when no fiat is saved, so a user's earlier choice survives a cached reload.
     */
    private fun initAdvertiseData(config: P2pConfig, resetFilters: Boolean) {
        Logger.logDebug(TAG, "initAdvertiseData start")

        // fiatInitialized is raised before setFiatCode so the mediator emission from that write is
        // ignored and the list is fetched once, below.
        if (resetFilters) {
            fiatInitialized = true
            val fiat = resolveFiat(config)
            filterViewModel.setFiatCode(fiat)
            p2pViewModel.showToast(fiat)
        } else {
            val savedFiat = filterViewModel.fiatCodeLive.value.orEmpty()
            if (savedFiat.isEmpty()) {
                fiatInitialized = true
                val fiat = resolveFiat(config)
                filterViewModel.setFiatCode(fiat)
                p2pViewModel.showToast(fiat)
            }
        }

        bindHeader()
        fetchAdvertiseList()
        Logger.logDebug(TAG, "initAdvertiseData end")
    }

    /**
     * Does nothing until a config has loaded, because the list body depends on filters that the
     * config initialises.
     */
    private fun refreshList() {
        if (filterViewModel.p2pConfig == null) return
        binding.refreshLayout.isRefreshing = true
        page = 1
        fetchAdvertiseList()
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Wires the list: vertical layout, inset dividers with 72dp of trailing space after the last
     * row, and the load-more listener.
     */
    override fun bindViews() {
        super.bindViews()
        adapter = AdvertiseAdapter()
        items = ArrayList()
        binding.advertiseList.let {
            it.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.addItemDecoration(
                ListDividerDecoration.Builder()
                    .setStartInset(16.pxFromDpInt())
                    .setEndInset(16.pxFromDpInt())
                    .setTrailingSpace(72.pxFromDpInt())
                    .build()
            )
            it.addOnScrollListener(loadMoreListener)
        }
    }

    private fun showEmptyState() {
        progressLayout?.showEmpty()
    }

    private fun hideEmptyState() {
        progressLayout?.showContent()
    }

    /**
     * Installs filter observers, status tracking, header click handlers, pull-to-refresh and the
     * shared refresh observer.
     */
    override fun setListeners() {
        super.setListeners()
        addFilterChangeObserver()

        // Observe merchant status changes
        P2pUserStatusManager.register(this, object : P2pUserStatusManager.StatusListener {
            // Any status change redraws every row so each active-dot tint is recomputed.
            override fun onStatusChanged(statuses: Map<String, P2pUserActiveStatus>) {
                if (::adapter.isInitialized) {
                    adapter.refresh()
                }
            }
        })

        // Opens the coin picker only when supported coins are known; a null pick falls back to the
        // saved asset before it is written to the filter.
        binding.coinTypeText.setOnSafeClick {
            val assets = P2pConfigUtil.supportCoins
            val current = filterViewModel.assetLive.value
            if (!assets.isNullOrEmpty()) {
                showRxDialogFragment(
                    FilterCoinDialogFragment.newInstance(
                        assets,
                        current
                    ).setOnCoinSelected { coin ->
                        filterViewModel.setAsset(coin ?: P2pConfigUtil.getSavedAsset())
                    },
                    childFragmentManager
                )
            }
        }

        binding.filterIcon.setOnSafeClick {
            // The filter dialog opens with the current sort field, or PRICE when none is set, plus
            // the current preferences.
            showRxDialogFragment(
                P2pFilterDialog.newInstance(
                    filterViewModel.sortField.value ?: "PRICE",
                    filterViewModel.filtersLive.value
                ),
                childFragmentManager
            )
        }

        // Reloads this list through the cached config path, then asks the shared view model to
        // refresh; suppressRefresh makes this fragment ignore that shared refresh.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            suppressRefresh = true
            fetchConfigAndUserInfo(false)
            p2pViewModel.incrementRefreshCount()
            p2pViewModel.triggerRefresh()
        }

        // Returns whether the list can still scroll up, which decides whether a pull starts a
        // refresh; an empty list always allows it, otherwise only when row zero is fully visible.
        binding.refreshLayout.setOnChildScrollUpCallback { _, _ ->
            val isEmpty = items.isEmpty()
            if (isEmpty) return@setOnChildScrollUpCallback false
            val layoutManager =
                binding.advertiseList.layoutManager as LinearLayoutManager
            layoutManager.findFirstCompletelyVisibleItemPosition() != 0
        }

        // The pay-channel dialog opens only when a fiat is selected and that fiat has at least one
        // pay channel in the config.
        binding.payChannelsText.setOnSafeClick {
            val fiat = filterViewModel.fiatCodeLive.value
            if (fiat.isNullOrEmpty()) return@setOnSafeClick
            val allItems = P2pConfigUtil.getFiatPayChannelItems(fiat)
            if (allItems.isEmpty()) return@setOnSafeClick
            showRxDialogFragment(
                FilterPayChannelsDialogFragment.create(),
                childFragmentManager
            )
        }

        // The amount dialog needs a loaded config, so taps before the first config load are
        // ignored.
        binding.amountsLimitText.setOnSafeClick {
            if (filterViewModel.p2pConfig == null) return@setOnSafeClick
            showRxDialogFragment(
                FilterAmountsDialogFragment.newInstance(),
                childFragmentManager
            )
        }

        // Shared refreshes from elsewhere reload page one, except the one this fragment raised
        // itself through pull-to-refresh.
        p2pViewModel.refresh.observe(viewLifecycleOwner) {
            if (suppressRefresh) {
                suppressRefresh = false
                return@observe
            }
            if (filterViewModel.p2pConfig == null) return@observe
            page = 1
            binding.refreshLayout.isRefreshing = true
            fetchAdvertiseList()
        }
    }

    /**
     * Records a different pair of counters for the buy list than for the other type.
     */
    override fun onShown() {
        if (advertiseType == ADVERTISE_TYPE_BUY) {
            MetricsUtil.recordCounter(820)
            MetricsUtil.recordUniqueCounter(821)
        } else {
            MetricsUtil.recordCounter(822)
            MetricsUtil.recordUniqueCounter(823)
        }
    }

    /**
     * Cancels the pending home data request and stops status callbacks once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        P2pHomeDataLoader.cancelRequest()
        P2pUserStatusManager.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The type is read before super.onViewCreated, so code reached from that call sees the
        // argument value rather than the BUY default.
        advertiseType =
            arguments?.getString(EXTRA_ADVERTISE_TYPE, ADVERTISE_TYPE_BUY) ?: ADVERTISE_TYPE_BUY
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Logger.logDebug(TAG, "onResume advertiseType = $advertiseType")
        // The first visible resume loads using any cached config; later resumes reload with a
        // fresh config only when the view model's isLoggedIn flag is set, and that flag is cleared
        // after use.
        when {
            isVisible && isFirstLoad -> {
                fetchConfigAndUserInfo(false)
                isFirstLoad = false
            }

            filterViewModel.isLoggedIn -> {
                binding.refreshLayout.isRefreshing = true
                page = 1
                fetchConfigAndUserInfo(true)
                filterViewModel.isLoggedIn = false
                isFirstLoad = false
            }
        }
    }

    companion object Factory {
        private const val TAG = "P2pAdvertiseFragment"
        private const val EXTRA_ADVERTISE_TYPE = "advertiseType"
        private const val ADVERTISE_TYPE_BUY = "BUY"
        private const val MODE_VERIFY = "VERIFY"
        /**
         * Page size threshold: a page shorter than this ends load-more.
         */
        private const val PAGE_LIMIT = 10

        /**
         * Stores the type in the arguments so it survives fragment recreation; onViewCreated reads
         * it back.
         */
        fun newInstance(advertiseType: String) = P2pAdvertiseFragment().apply {
            val bundle = Bundle().apply {
                putString(EXTRA_ADVERTISE_TYPE, advertiseType)
            }
            arguments = bundle
        }
    }

    private inner class AdvertiseAdapter :
        RecyclerView.Adapter<AdvertiseAdapter.AdvertiseViewHolder>() {

        /**
         * Reads the fragment's items directly, so every change to that list must be followed by a
         * notify call.
         */
        override fun getItemCount(): Int = items.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            holder: AdvertiseViewHolder,
            position: Int
        ) {
            var item = items[position]
            val userPreferences = item.userPreferences
            val b = holder.binding

            // 商户头像与信息
            val merchant = item.merchant

            // The active dot uses the primary colour when the status manager reports the merchant
            // active, and the disabled background colour otherwise.
            loadAccountIcon(b.merchantIcon, merchant.avatar)
            b.activeIcon.setImageTint(
                if (P2pUserStatusManager.isUserActive(
                        this@P2pAdvertiseFragment,
                        item.merchant.id
                    )
                ) R.color.color_primary else R.color.color_bg_under_disable
            )

            b.merchantName.text = merchant.nickname
            b.merchantAccountName.text =
                getString(R.string.at_sign_with_placeholder, merchant.accountName)

            b.transacted.visibility = if (userPreferences.isTraded == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The completion rate is converted with toPercent, rounded half-up to two decimals and
            // stripped of trailing zeros before it fills the percent string.
            val completionRate = getString(
                R.string.percent_with_placeholder,
                merchant.completionRate.toPercent().roundHalfUp(2).stripTrailingZeros()
            )

            val count = merchant.dealCount

            b.merchantDealOrdersDescribe.text = getString(
                R.string.p2p_merchant_deal_orders_describe,
                count,
                completionRate
            )

            // 法币和数字币
            val fiat = item.quote
            val coin = item.base

            b.price.text = DecimalUtils.formatToKiloNumber(item.price.stripTrailingZeros())
            b.priceUnit.text = fiat
            b.amount.text =
                DecimalUtils.formatToKiloNumber(item.stocksQuantity.stripTrailingZeros()) + " " + coin

            bindLimitText(item, b.limit, fiat)

            // 支付方式
            val payChannelIds = item.payChannelIds
            // Channel ids are resolved through the config into name and colour; a channel without
            // a colour gets the fixed teal fallback.
            b.payChannelsView.payChanelIds =
                P2pConfigUtil.resolvePayChannels(payChannelIds)
                    .map { PayChanelIdsView.PayChannelIdEntity(it.name, it.color ?: "#00B5C9") }

            // 商户信息区域点击跳转
            b.merchantDetailLayer.apply {
                // The merchant is stored on the view and read back at click time, so a recycled
                // row opens the merchant it was last bound to.
                setTag(R.id.p2p_advertise_tag_merchant, merchant)
                setOnSafeClickListener { v ->
                    val clickedMerchant =
                        v.getTag(R.id.p2p_advertise_tag_merchant) as P2pAdvertise.P2pAdvertiseItem.Merchant
                    P2pUserInfoActivity.start(requireContext(), clickedMerchant.id)
                }
            }

            // 认证要求
            val needVerify = item.orderMode == MODE_VERIFY
            b.verifyRequiredLayout.visibility = if (needVerify) View.VISIBLE else View.GONE
            b.verifyPayDivider.visibility = if (needVerify) View.VISIBLE else View.GONE

            // When verification is shown, the pay channels' first line is indented past it:
            // divider width plus 8dp on each side plus the verify block's natural width; with
            // density 3, a 1px divider and a 150px block that is 1 + 48 + 150 = 199f.
            b.payChannelsView.firstLineInset = (
                if (needVerify) {
                    val dividerWidth = b.verifyPayDivider.let {
                        it.layoutParams.width + 8.pxFromDpInt() * 2
                    }
                    // Measured with UNSPECIFIED specs because the row has not been laid out yet,
                    // giving the block's natural width.
                    b.verifyRequiredLayout.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    (dividerWidth + b.verifyRequiredLayout.measuredWidth).toFloat()
                } else {
                    0f
                }
            )

            // The verify tap lists the advertisement's verification items, or an empty list when
            // there are none.
            if (needVerify) {
                b.verifyRequiredLayout.setOnSafeClick {
                    AdvertVerifyDialog.show(requireContext(), item.verifyItems ?: emptyList())
                }
            }

            // 交易按钮文字
            val isAllowedTrade = userPreferences.isAllowed == true

            // Buy rows use the positive colour selector and other rows the negative one; the
            // selector's disabled state covers rows the user may not trade.
            b.tradeOperateButton.apply {
                setFillColor(
                    if (advertiseType == ADVERTISE_TYPE_BUY) {
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.selector_enable_color_positive_disable_color_disable
                        )!!
                    } else {
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.selector_enable_color_negative_disable_color_disable
                        )!!
                    }
                )

                if (isAllowedTrade) {
                    isEnabled = true
                    text = if (advertiseType == ADVERTISE_TYPE_BUY) {
                        getString(R.string.buy2)
                    } else {
                        getString(R.string.sell2)
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    isEnabled = false
                    text = getString(R.string.p2p_advertise_limit)
                    setTextColor(getColor(R.color.color_text_white_primary))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_question_s14_color_white,
                        0
                    )
                }
            }

            // 设置广告条目点击事件
            b.container.apply {
                // The item is kept on the view and read back when the order is created, so a
                // recycled row uses the advertisement it was last bound to.
                tag = item

                setOnSafeClickListener { v ->
                    if (advertiseType == ADVERTISE_TYPE_BUY) {
                        MetricsUtil.recordCounter(826)
                        MetricsUtil.recordUniqueCounter(827)
                    } else {
                        MetricsUtil.recordCounter(828)
                        MetricsUtil.recordUniqueCounter(829)
                    }

                    when {
                        !UserSession.isDemoTradingEnabled() -> LoginActivity.jump(requireContext())
                        !UserSession.isOpeningP2pFunction() -> SignContractDialogFragment.show(
                            parentFragmentManager
                        )

                        isAllowedTrade -> {
                            if (!KycStatusManager.isKycPassed() || UserSession.isResetErrorInvalidKyc()) {
                                DialogUtil.showDualButtonDialog(
                                    requireContext(),
                                    getString(R.string.prompt),
                                    getString(R.string.no_kyc_or_kyc_invalid),
                                    getString(R.string.go_to),
                                    "",
                                    { _, _ ->
                                        KycUtils.jumpForStatus(requireContext())
                                    }
                                )
                            } else {
                                val hasVerify = UserSession.hasAnyVerification()

                                if (hasVerify) {
                                    val item =
                                        v.tag as P2pAdvertise.P2pAdvertiseItem
                                    P2pOrderCreateActivity.start(
                                        requireContext(),
                                        item.id,
                                        item.price
                                    )
                                } else {
                                    DialogUtil.showPrompt(requireContext())
                                }
                            }
                        }

                        else -> {
                            DialogUtil.showSimpleDialog(
                                requireContext(),
                                getString(R.string.not_meeting_advertiser_requirements),
                                userPreferences.limiterMsgs?.getOrNull(0).orEmpty()
                            )
                        }
                    }
                }
            }
        }

        /**
         * Each new row is rearranged once: the trade button is placed on a 48dp circle around
         * view_helper, at 270 degrees (left) normally and 90 degrees (right) in right-to-left
         * layouts.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AdvertiseViewHolder = AdvertiseViewHolder(
            ItemP2pAdvertiseBinding.inflate(
                LayoutInflater.from(requireContext()),
                parent,
                false
            ).apply {
                ConstraintSet().apply {
                    clone(container)
                    constrainCircle(
                        R.id.fl_trade_operate,
                        R.id.view_helper,
                        48.pxFromDpInt(),
                        if (LanguageUtils.isRightToLeft()) 90f else 270f
                    )
                    applyTo(container)
                }
            }
        )

        inner class AdvertiseViewHolder(val binding: ItemP2pAdvertiseBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Redraws every row; used for new pages and for status changes, since either can affect
         * any row.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun refresh() {
            notifyDataSetChanged()
        }

        /**
         * Formats the limit line from nullable string limits, with each present limit formatted in
         * thousands, stripped of trailing zeros and followed by the fiat code.
         */
        private fun bindLimitText(
            item: P2pAdvertise.P2pAdvertiseItem,
            textView: TextView,
            fiat: String
        ) {
            val min = item.minLimit
            val max = item.maxLimit

            textView.text = when {
                // 当最小限制和最大限制都为null或空时
                (min.isNullOrEmpty() && max.isNullOrEmpty()) -> getString(R.string.double_dash_placeholder)

                // 仅当最小限制为null或空时
                (min.isNullOrEmpty() && !max.isNullOrEmpty()) -> getString(
                    R.string.lt_or_equals,
                    DecimalUtils.formatToKiloNumber(max!!.stripTrailingZeros())
                ) + " " + fiat

                // 仅当最大限制为null或空时
                (!min.isNullOrEmpty() && max.isNullOrEmpty()) -> getString(
                    R.string.gt_or_equals,
                    DecimalUtils.formatToKiloNumber(min.stripTrailingZeros())
                ) + " " + fiat

                // 当最小和最大限制都有值时
                (!min.isNullOrEmpty() && !max.isNullOrEmpty()) -> getString(
                    R.string.single_dash_placeholder,
                    DecimalUtils.formatToKiloNumber(min.stripTrailingZeros()) + " " + fiat,
                    DecimalUtils.formatToKiloNumber(max.stripTrailingZeros()) + " " + fiat
                )

                // 默认情况（理论上不会触发，因为所有组合已被覆盖）
                else -> getString(R.string.double_dash_placeholder)
            }
        }
    }
}
