/*
 * Shows a paged list of dual-investment history records grouped under month headings, with a
 * filter by coin type and record status. Requests use the chosen filter items and the current
 * page. Page 1 replaces the list, later pages append, and a scroll-to-bottom listener advances the
 * page while the server reports more pages. An optional status passed at launch preselects the
 * status filter. Coin types come from a second request and are appended to the type filter after
 * "All".
 */
package com.quarenia.trade.modules.assets.invest.dual

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityDualInvestRecordBinding
import com.quarenia.trade.databinding.ItemInvestRecordBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.model.invest.dual.DualInvestHistoryRecord
import com.quarenia.trade.model.invest.dual.DualInvestSupport
import com.quarenia.trade.modules.assets.AssetFilterDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getColorCompat
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DualInvestRecordActivity : BaseViewBindingActivity<ActivityDualInvestRecordBinding>(),
    AssetFilterDialog.OnFilterSelectedListener {

    companion object {
        private const val KEY_TYPE = "extra_type"
        private const val PAGE_SIZE = 10

        /**
         * A null type adds no extra, and the status filter then stays on "All".
         */
        fun launch(context: Context, type: String? = null) {
            val intent = Intent(context, DualInvestRecordActivity::class.java)
            if (type != null) {
                intent.putExtra(KEY_TYPE, type)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var records: MutableList<DualInvestHistoryRecord>
    private lateinit var adapter: MonthHeaderAdapter
    private lateinit var headerView: View
    private lateinit var typeItems: MutableList<SelectorItem>
    private lateinit var statusItems: MutableList<SelectorItem>
    private var typeIndex = 0
    private var statusIndex = 0
    private var extraType: String? = null
    /**
     * 1-based page of the next or current request. Refresh, retry and filter changes reset it to
     * 1; reaching the bottom increments it.
     */
    private var page = 1

    private fun loadRecords() {
        // Captures the page this request was made for, so a failure can tell whether the page has
        // changed since.
        val requestPage = page
        HttpRequestUtils.getApiService()
            .fetchDualInvestHistory(
                typeItems[typeIndex].value, statusItems[statusIndex].value, page, PAGE_SIZE
            ).subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Page<DualInvestHistoryRecord>>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
                // A failed first page shows the empty state. A failed later page is rolled back
                // only if no reset happened meanwhile, so the next scroll retries it. For example,
                // a page 3 failure while page is still 3 sets it back to 2.
                if (page == 1) {
                    showEmptyProgress()
                } else if (page == requestPage) {
                    page--
                }
            }

            override fun onFinish() {
                // Clearing the loading flag here lets the next bottom reach start a request,
                // whether this one succeeded or failed.
                stopRefreshing()
                loadMoreListener.resetLoading()
            }

            override fun onSuccess(result: HttpResult<Page<DualInvestHistoryRecord>>?) {
                // A response without page data leaves the list and page unchanged.
                val pageData = result?.data ?: return
                val list = pageData.data
                if (!list.isNullOrEmpty()) {
                    showLoadingProgress()
                    // Page 1 always replaces the list, so a refresh or filter change does not mix
                    // old and new records.
                    if (page == 1) records.clear()
                    records.addAll(list)
                    // Refreshes the floating header from the first record whenever new data
                    // arrives.
                    adapter.bindHeader(headerView, 0)
                    adapter.notifyDataSetChanged()
                } else if (page == 1) {
                    showEmptyProgress()
                }
                // Turns load-more off after the last page, so onReachBottom no longer fires
                // requests past it.
                loadMoreListener.setEnabled(pageData.isHasNext)
            }

        })
    }

    private fun loadSupportedCoins() {
        HttpRequestUtils.getApiService().fetchDualInvestSupport()
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<DualInvestSupport>>() {
            override fun onSuccess(result: HttpResult<DualInvestSupport>) {
                // Each coin becomes a filter item whose label and value are both the coin name,
                // appended after "All".
                result.data?.coins?.let { addCoinItems(it) }
            }

            // Failures are ignored, and the type filter then offers only "All".
            override fun onFailure(error: ResponseError) {

            }
        })
    }

    private fun addCoinItems(coins: List<String>) {
        for (coin in coins) {
            val item = SelectorItem(coin, coin)
            typeItems.add(item)
        }
    }

    /**
     * The indices point into typeItems and statusItems. Resetting to page 1 makes the reload
     * replace the current list.
     */
    override fun onFilterSelected(typeIndex: Int, statusIndex: Int) {
        this.typeIndex = typeIndex
        this.statusIndex = statusIndex
        page = 1
        loadRecords()
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // Must be set before applyTitleAndIcons runs for the status preselection to take effect.
        extraType = intent.extras?.getString(KEY_TYPE, null)
    }

    override fun initViews() {
        super.initViews()
        binding.rvRecord.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Inflated without attaching to the RecyclerView, then handed to it as its floating
        // header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_assets_history_month_new, binding.rvRecord, false)
        binding.rvRecord.headerView = headerView
        binding.rvRecord.isNestedScrollingEnabled = true
        binding.rvRecord.addOnScrollListener(loadMoreListener)
    }

    override fun onRetryLoad() {
        page = 1
        loadRecords()
    }

    override fun onRefresh() {
        page = 1
        loadRecords()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.ivBack.setOnClickListener { finish() }
        binding.ivFilter.setOnSafeClick {
            // The dialog gets the live lists and current indices and reports its choice back
            // through onFilterSelected.
            AssetFilterDialog.show(
                supportFragmentManager,
                typeItems,
                typeIndex,
                statusItems,
                statusIndex,
                false
            )
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // All lateinit fields are created here. loadRecords, the adapter and the filter read them,
        // so they cannot be used before this method runs.
        records = mutableListOf()
        adapter = MonthHeaderAdapter()
        binding.rvRecord.adapter = adapter
        typeItems = mutableListOf<SelectorItem>().apply {
            add(SelectorItem(getString(R.string.all), null))
        }
        statusItems = mutableListOf<SelectorItem>().apply {
            add(SelectorItem(getString(R.string.all), null))
            add(SelectorItem(getString(R.string.invest_subscription), "SUBSCRIPTION"))
            add(SelectorItem(getString(R.string.settlement), "SETTLEMENT"))
            add(SelectorItem(getString(R.string.refund), "REFUND"))
        }

        // 设置初始状态选择
        statusItems.forEachIndexed { index, item ->
            if (item.value == extraType) {
                // The filter item whose value equals the launch type is selected; a null type
                // matches "All" at index 0. For example, "REFUND" selects index 3, and an
                // unmatched type leaves the index at 0.
                statusIndex = index
            }
        }
        // Both requests start only after the lists and adapter exist, because their callbacks
        // write into them.
        loadSupportedCoins()
        loadRecords()
    }

    inner class MonthHeaderAdapter : FloatHeaderAdapter() {
        override fun getItemCount() = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemInvestRecordBinding.inflate(LayoutInflater.from(this@DualInvestRecordActivity), parent, false)
            binding.root.clipToPadding = false
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ItemViewHolder) {
                return
            }
            val binding = holder.binding
            val record = records[position]
            val month = TimeUtils.formatMonthLabel(this@DualInvestRecordActivity, record.createdAt)

            // The month label opens each group. It is shown on the first row, when the label is
            // null or empty, or when it differs from the previous row's month.
            binding.month.visibility = if (position == 0) View.VISIBLE
                else if (month.isNullOrEmpty() || month != TimeUtils.formatMonthLabel(this@DualInvestRecordActivity, records[position - 1].createdAt)) View.VISIBLE
                else View.GONE

            // A row whose next row falls in another month gets negative margins of
            // start_end_margin, which widens its divider to close the group. For March, March,
            // April, only row 1 gets the offset; the last row always gets 0.
            val horizontalOffset = if (position < records.lastIndex && month != TimeUtils.formatMonthLabel(this@DualInvestRecordActivity, records[position + 1].createdAt)) {
                -resources.getDimensionPixelSize(R.dimen.start_end_margin)
            } else 0
            binding.divider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = horizontalOffset
                rightMargin = horizontalOffset
            }

            binding.coinIcon.loadCoinIcon(record.asset)
            binding.coin.text = record.asset
            binding.time.text = TimeUtils.formatSeconds(record.createdAt, "yyyy-MM-dd HH:mm:ss")
            binding.month.text = month

            // Subscriptions show a positive amount in the primary colour. Settlements and refunds
            // show a negative amount in the volcano colour.
            when (record.type) {
                "SUBSCRIPTION" -> {
                    binding.operation.text = getString(R.string.invest_subscription)
                    binding.amount.text = getString(R.string.positive_with_placeholder, record.amount)
                    binding.amount.setTextColor(getColor(R.color.color_primary))
                }
                "SETTLEMENT" -> {
                    binding.operation.text = getString(R.string.settlement)
                    binding.amount.text = getString(R.string.negative_with_placeholder, record.amount)
                    binding.amount.setTextColor(getColor(R.color.color_volcano_500))
                }
                "REFUND" -> {
                    binding.operation.text = getString(R.string.refund)
                    binding.amount.text = getString(R.string.negative_with_placeholder, record.amount)
                    binding.amount.setTextColor(getColor(R.color.color_volcano_500))
                }
            }

            binding.statusValue.apply {
                // Only PROCESSING and FINISHED set the status text and colour.
                when (record.status) {
                    "PROCESSING" -> {
                        text = getString(R.string.invest_record_status_processing)
                        setTextColor((this@DualInvestRecordActivity).getColorCompat(R.color.color_primary))
                    }
                    "FINISHED" -> {
                        text = getString(R.string.invest_record_status_success)
                        setTextColor((this@DualInvestRecordActivity).getColorCompat(R.color.color_text_primary))
                    }
                }
            }
        }

        /**
         * Returns without change if the header lacks tv_month or the position is outside the list.
         * Otherwise it shows the month of the record at that position.
         */
        override fun bindHeader(header: View?, position: Int) {
            val month = header?.findViewById<TextView>(R.id.tv_month) ?: return
            if (records.isEmpty() || position < 0 || position >= records.size) {
                return
            }
            month.apply {
                visibility = View.VISIBLE
                text = TimeUtils.formatMonthLabel(this@DualInvestRecordActivity, records[position].createdAt)
            }
        }

        inner class ItemViewHolder(val binding: ItemInvestRecordBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private val loadMoreListener = object : OnScrollToBottomListener() {
        override fun onReachBottom() {
            // The page is incremented before the request, and a failed request sets it back (see
            // onFailure).
            page++
            loadRecords()
        }
    }
}
