/*
 * Shows a drawer dialog where the user picks a perpetual trial market from a list of names passed
 * in through arguments. show() puts the current market and the name list into a Bundle.
 * onViewCreated reads them back, restores the saved sort mode, sets up the list, the search box
 * and the adapter, and then calls loadMarkets to turn names into market infos with their cached
 * states attached. Sort and state EventBus events re-sort the shown list through filterMarkets,
 * which also applies the search keyword. Tapping a row reports its name to a parent fragment or
 * activity listener and closes the drawer.
 */
package com.quarenia.trade.modules.perpetualtrial.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentPerpetualSimpleDrawerBinding
import com.quarenia.trade.databinding.ItemPerpetualExperienceSelectMarketBinding
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetualexperiencefee.PerpetualExperienceDrawerSortEvent
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.play.R
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.MarketInfoSorter
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.getValueColorRes
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.SetDataListDefaults
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 体验金期货 - 交易对选择抽屉
 - 点击关闭按钮，关闭当前的交易对选择抽屉
 - 点击交易对的时候，关闭交易对选择抽屉，然后返回选择的交易对
 */
class PerpetualExperienceSelectDrawer : BaseDialogFragment() {
    // region listener
    interface MarketSelectListener {
        fun onMarketSelected(market: String)
    }

    /**
     * Resolved again on each access: the parent fragment is tried first, then the activity. If
     * neither implements the interface it is null, and a row click only dismisses the drawer.
     */
    private val listener: MarketSelectListener?
        get() = (parentFragment as? MarketSelectListener)
            ?: (activity as? MarketSelectListener)
    // endregion

    companion object {
        // A null marketList is stored as a missing value, and onViewCreated then falls back to an
        // empty list.
        fun show(manager: FragmentManager, currentMarket: String, marketList: ArrayList<String>?) {
            val drawer = PerpetualExperienceSelectDrawer().apply {
                arguments = Bundle().apply {
                    putString("current_market", currentMarket)
                    putStringArrayList("market_list", marketList)
                }
            }
            FragmentShowHelper.showRxDialogFragment(drawer, manager)
        }
    }

    // region view，data
    private var binding: DialogFragmentPerpetualSimpleDrawerBinding? = null

    // 交易对列表
    private lateinit var marketList: ArrayList<String>
    /**
     * Compared with each row's name in bind to highlight the current market; when it is null, no
     * row is highlighted.
     */
    private var currentMarket: String? = null

    // 当前排序后的交易对
    private val displayList = mutableListOf<PerpetualMarketInfo>()
    /**
     * Assigned in onViewCreated before loadMarkets runs; loadMarkets and filterMarkets both need
     * it set.
     */
    private lateinit var adapter: MutableDataList<PerpetualMarketInfo>
    /**
     * Keeps the natural marketList order. displayList is sorted in place, so this list is what
     * sort mode -1 copies back.
     */
    private val allMarkets = mutableListOf<PerpetualMarketInfo>()

    // 状态数据
    private val stateMap = mutableMapOf<String, PerpetualStateData>()

    // 排序状态，-1 表示初始自然顺序
    private var sortMode: Int = -1

    // 搜索关键词
    private var searchKeyword: String = ""
    // endregion

    // region override
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentPerpetualSimpleDrawerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroy, so both event handlers only run while the
        // fragment exists.
        EventBus.getDefault().register(this)

        // show() always sets both keys; a missing list becomes an empty ArrayList, so loadMarkets
        // then shows nothing.
        arguments?.let {
            currentMarket = it.getString("current_market")
            marketList = it.getStringArrayList("market_list") ?: ArrayList()
        }

        // 获取上次排序状态
        sortMode = KvStore.getInt(
            "perpetual_experience_drawer_sort_mode", -1
        )

        // 修改 RecyclerView 布局参数
        val rv = binding!!.rvPerpetual
        // A height of 0 together with a top constraint to the parent lets the ConstraintLayout
        // constraints size the list instead of a fixed height.
        val lp = rv.layoutParams as ConstraintLayout.LayoutParams
        lp.height = 0
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topMargin = 0
        rv.layoutParams = lp
        // The bottom padding is the navigation bar height plus 16dp, so the last row can scroll
        // clear of the system navigation bar.
        rv.setPadding(
            rv.paddingStart, rv.paddingTop, rv.paddingEnd, requireContext().getNavigationBarHeight() + 16.pxFromDpInt()
        )

        // 显示搜索框
        binding!!.llSearch.visibility = View.VISIBLE

        binding!!.ivClose.setOnSafeClick {
            dismiss()
        }

        // QuotationListTitleView 配置
        binding!!.quotationListTitleView.setShowType(0)
        // Hands the restored sort mode to the title view, so its sort indicator matches the order
        // the list is loaded in.
        binding!!.quotationListTitleView.setSortFromServer(sortMode)
        binding!!.quotationListTitleView.setIsPerpetualTrial(true)

        // RecyclerView 适配器
        adapter = RecyclerViewBuilder(binding!!.rvPerpetual) { parent ->
            MarketViewHolder(
                ItemPerpetualExperienceSelectMarketBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
            .setItemsComparator { old, new ->
                old.name == new.name
            }
            .build()

        // 搜索过滤
        binding!!.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                searchKeyword = s.toString()
                // Forces the keyword to uppercase. Typing "btc" calls setText("BTC"), which fires
                // this callback again; "BTC" equals its uppercase, so filterMarkets runs once, on
                // the second pass. The cursor is moved to the end after the replacement.
                if (searchKeyword != searchKeyword.uppercase()) {
                    searchKeyword = searchKeyword.uppercase()
                    binding!!.etSearch.setText(searchKeyword)
                    binding!!.etSearch.setSelection(binding!!.etSearch.text.length)
                } else {
                    filterMarkets()
                }
            }
        })

        loadMarkets()
    }

    override fun onStart() {
        super.onStart()
        // Sets the window height to the screen height minus 72dp, which leaves a gap above the
        // drawer.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.getScreenHeight(requireContext()) - 72.pxFromDpInt()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view binding reference when the fragment is destroyed.
        binding = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerSortEvent(event: PerpetualExperienceDrawerSortEvent) {
        sortMode = event.sortMode
        // 恢复初始列表
        if (sortMode == -1) {
            displayList.clear()
            displayList.addAll(allMarkets)
        }
        filterMarkets()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdateEvent(event: PerpetualStateUpdateEvent) {
        // The cached states are copied into stateMap again before re-sorting, so sort modes that
        // depend on state see fresh values.
        reloadStates()
        filterMarkets()
    }
    // endregion

    // region method
    private fun loadMarkets() {
        // Walks marketList in order and keeps only names that onlineMarketByName resolves. For
        // example, ["A","B","C"] with B not found gives [A,C].
        displayList.clear()
        val markets = mutableListOf<PerpetualMarketInfo>()

        // 从 marketList 按顺序获取 marketInfo
        marketList.forEach { name ->
            PerpetualMarketUtils.onlineMarketByName(name)?.let { info ->
                markets.add(info)
            }
        }

        // 加载状态数据
        // A copy of the cached states is kept, and each listed market gets its state attached for
        // sorting.
        reloadStates()
        markets.forEach { market ->
            stateMap[market.name]?.let {
                // The state is attached to each market info. Markets with no cached state keep
                // whatever perpetualStateData they already had.
                market.perpetualStateData = it
            }
        }

        // 保存初始列表
        // This keeps the natural marketList order, which markets has before sorting, as the list
        // that sort mode -1 returns to.
        allMarkets.clear()
        // Copied before the sort below, so allMarkets stays in marketList order even though
        // markets is then reordered.
        allMarkets.addAll(markets)

        // 排序
        if (sortMode != -1) {
            // Sorts markets in place using stateMap, then publishes the sorted list.
            MarketInfoSorter.sortMarkets(markets, sortMode, stateMap)
            displayList.addAll(markets)
        } else {
            displayList.addAll(markets)
        }

        SetDataListDefaults.setDataList(adapter, displayList)
    }

    /** Replaces stateMap with a copy of the cached perpetual states. */
    private fun reloadStates() {
        // Clearing first means states that have left the cache do not linger; if the cache is
        // null, stateMap stays empty.
        stateMap.clear()
        TradeDataCache.getInstance().perpetualStates?.let { stateMap.putAll(it) }
    }

    private fun filterMarkets() {
        // Every pass re-sorts the full displayList in place. Only a filtered copy is handed to the
        // adapter, so clearing the search shows every market again.
        MarketInfoSorter.sortMarkets(displayList, sortMode, stateMap)
        if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            SetDataListDefaults.setDataList(adapter, displayList, true)
        } else {
            val filtered = displayList.filter {
                // A plain substring match on the uppercase name. The keyword "ETH" keeps both
                // "ETHUSDT" and "ETHBTC".
                it.name.contains(searchKeyword.uppercase())
            }
            SetDataListDefaults.setDataList(adapter, filtered, true)
        }
    }
    // endregion

    // region ViewHolder
    inner class MarketViewHolder(
        private val binding: ItemPerpetualExperienceSelectMarketBinding
    ) : BindingViewHolder<PerpetualMarketInfo>(binding.root) {

        override fun bind(item: PerpetualMarketInfo) {
            // Reads the state straight from the cache rather than from stateMap or
            // item.perpetualStateData, so each bind shows the latest cached price.
            val stateData = TradeDataCache.getInstance()
                .getPerpetualState(item.name)

            binding.tvCode.text = item.name

            if (stateData != null) {
                // 价格
                binding.tvPrice.text = DecimalUtils.toSubscriptDecimal(
                    DecimalUtils.toPlainScaled(
                        stateData.last,
                        item.moneyPrec
                    )
                )
                binding.tvChange.text = getString(
                    R.string.percent_with_placeholder,
                    stateData.change.withSignPrefix()
                )
                // The change label tint comes from getValueColorRes, with color_disable passed as
                // its fallback color.
                binding.tvChange.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    stateData.change.getValueColorRes(R.color.color_disable)
                )
            } else {
                // When a market has no cached state, its price and change show 0.00 placeholders
                // with the disabled tint.
                binding.tvPrice.text = "0.00"
                binding.tvChange.text = getString(
                    R.string.percent_with_placeholder,
                    "0.00"
                )
                binding.tvChange.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.color_disable
                )
            }

            // 当前选中市场高亮（背景色）
            if (item.name == this@PerpetualExperienceSelectDrawer.currentMarket) {
                // The current market gets a solid background; other rows use a selector drawable.
                binding.root.setBackgroundResource(R.color.color_block_light)
            } else {
                binding.root.setBackgroundResource(R.drawable.selector_list_item_bg_block_light_transparent)
            }

            binding.root.setOnSafeClick {
                // Reports the tapped name before dismissing; with a null listener the drawer still
                // closes.
                listener?.onMarketSelected(item.name)
                dismiss()
            }
        }
    }
    // endregion
}
