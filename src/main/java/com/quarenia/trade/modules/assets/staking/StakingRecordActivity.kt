/*
 * Shows the user's staking and redeeming records as a paged list that can be filtered by asset and
 * by record type. Setup builds both filter lists, requests the staked assets to extend the asset
 * filter, and loads page 1. Reaching the bottom, pull-to-refresh, retry and a new filter choice
 * all go through fetchRecords, sharing the page counter and the two selected filter indices. Each
 * successful page goes into the records list, which the inner adapter reads directly to draw rows
 * grouped by month, with a floating header showing a month label. Both filter lists must exist
 * before any fetch, since fetchRecords indexes into them.
 */
package com.quarenia.trade.modules.assets.staking

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityStakingRecordBinding
import com.quarenia.trade.databinding.ItemInvestRecordBinding
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.assets.staking.StakingRecordData
import com.quarenia.trade.model.common.SelectorItem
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

class StakingRecordActivity : BaseViewBindingActivity<ActivityStakingRecordBinding>(),
    AssetFilterDialog.OnFilterSelectedListener {
    /**
     * Opens the screen. A non-null extraType travels as the "extra_type" extra, and if it equals a
     * type filter value such as "STAKE" or "UNSTAKE", that filter is preselected.
     */
    companion object Launcher {
        fun start(context: Context, extraType: String? = null) {
            val intent = Intent(context, StakingRecordActivity::class.java)
            extraType?.let {
                intent.putExtra("extra_type", it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Increments page before fetching the next page. fetchRecords turns the listener on or off
     * from the server's hasNext flag and rolls page back if the request fails.
     */
    private val loadMoreListener: OnScrollToBottomListener =
        object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                page++
                fetchRecords()
            }
        }
    private lateinit var adapter: RecordAdapter
    private lateinit var records: MutableList<StakingRecordData>
    private var headerView: View? = null
    private var extraType: String? = null
    /**
     * One-based page number. A value of 1 means the next successful response replaces the list
     * instead of appending to it.
     */
    private var page = 1
    /**
     * Index into accountFilters and typeFilters. Index 0 in each list is the "All" entry, whose
     * value is null.
     */
    private var assetIndex = 0
    private var typeIndex = 0
    private lateinit var accountFilters: MutableList<SelectorItem>
    private lateinit var typeFilters: MutableList<SelectorItem>

    /**
     * A failed request is ignored, so the asset filter then holds only "All".
     */
    private fun fetchAccounts() {
        HttpRequestUtils.getApiService().fetchStakingAccountData()
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<StakingAccountData>>() {
                override fun onFailure(error: ResponseError) {
                }

                override fun onSuccess(result: HttpResult<StakingAccountData>) {
                    val list: List<StakingAccountData.StakingAccount>? = result.data?.accounts
                    if (list != null) {
                        addAssetFilters(list)
                    }
                }
            })
    }

    /**
     * The filter values are read at call time, so a filter change followed by page = 1 is
     * reflected in the next request. Pages are requested ten records at a time.
     */
    private fun fetchRecords() {
        val type: String? = typeFilters[typeIndex].value
        val asset: String? = accountFilters.get(assetIndex).value
        // Captures the page this request was made for. If a load-more from page 2 to 3 fails and
        // page is still 3, the failure handler steps it back to 2, so the next bottom reach asks
        // for page 3 again.
        val requestPage = page
        HttpRequestUtils.getApiService().fetchStakingRecord(type, asset, page, 10)
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Page<StakingRecordData>>?>() {
                override fun onSuccess(result: HttpResult<Page<StakingRecordData>>?) {
                    val pageList: Page<StakingRecordData>? = result?.data
                    if (pageList != null) {
                        val list = pageList.data
                        if (list != null && !list.isEmpty()) {
                            showLoadingProgress()
                            // A first page replaces the old rows, which is how refresh, retry and
                            // filter changes clear out earlier results.
                            if (page == 1) {
                                records.clear()
                            }
                            records.addAll(list)
                            // Rebinds the floating header to record 0 so its month label matches
                            // the new data.
                            adapter.bindHeader(headerView, 0)
                            adapter.notifyDataSetChanged()
                        } else if (page == 1) {
                            showEmptyProgress()
                        }
                        // Stops further load-more calls once the server reports there is no next
                        // page.
                        loadMoreListener.setEnabled(pageList.isHasNext)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                    if (page == 1) {
                        showEmptyProgress()
                    } else if (page == requestPage) {
                        page--
                    }
                }

                // Stops the refresh indicator and clears the listener's loading state after each
                // request ends, so the next bottom reach can trigger a fetch.
                override fun onFinish() {
                    stopRefreshing()
                    loadMoreListener.resetLoading()
                }
            })
    }

    /**
     * Appends one entry per account, using the asset code as both label and value, after the "All"
     * entry. Calling this again would add the assets a second time.
     */
    private fun addAssetFilters(list: List<StakingAccountData.StakingAccount>) {
        var i = 0
        val size = list.size
        while (i < size) {
            val selectorItem = SelectorItem(
                list[i].asset, list[i].asset
            )
            accountFilters.add(selectorItem)
            i++
        }
    }

    /**
     * A new filter choice always restarts from page 1, so old results are replaced rather than
     * mixed with the new ones.
     */
    override fun onFilterSelected(assetIndex: Int, typeIndex: Int) {
        this.assetIndex = assetIndex
        this.typeIndex = typeIndex
        page = 1
        fetchRecords()
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        extraType = intent.extras?.getString("extra_type", null)
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            rvRecord.layoutManager = LinearLayoutManager(
                this@StakingRecordActivity,
                RecyclerView.VERTICAL,
                false
            )
            // Inflated against rvRecord for its layout params but not attached. The same view is
            // handed to setHeaderView and later filled by bindHeader.
            headerView = LayoutInflater.from(this@StakingRecordActivity)
                .inflate(R.layout.layout_assets_history_month_new, rvRecord, false)
            rvRecord.setHeaderView(headerView)
            rvRecord.isNestedScrollingEnabled = true
            rvRecord.addOnScrollListener(loadMoreListener)
        }
    }

    override fun onRetryLoad() {
        page = 1
        fetchRecords()
    }

    override fun onRefresh() {
        page = 1
        fetchRecords()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.apply {
            ivBack.setOnClickListener { finish() }
            ivFilter.setOnSafeClick {
                AssetFilterDialog.show(
                    supportFragmentManager, accountFilters, assetIndex, typeFilters, typeIndex, false
                )
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Creates the records list, the adapter and both filter lists before the first fetch,
        // because fetchRecords and the adapter read them.
        records = mutableListOf()
        adapter = RecordAdapter()
        binding.rvRecord.adapter = adapter

        accountFilters = mutableListOf()
        accountFilters.add(SelectorItem(getString(R.string.all), null))
        typeFilters = mutableListOf()
        typeFilters.add(SelectorItem(getString(R.string.all), null))
        typeFilters.add(SelectorItem(getString(R.string.staking), "STAKE"))
        typeFilters.add(SelectorItem(getString(R.string.redeem), "UNSTAKE"))
        // Preselects the type whose value equals extraType. When extraType is null, it matches the
        // "All" entry (value null), so typeIndex stays 0. When it is "UNSTAKE", typeIndex becomes
        // 2.
        for (i in typeFilters.indices) {
            if (typeFilters[i].value == extraType) {
                typeIndex = i
            }
        }

        // The account and record requests run independently. Assets that arrive later only extend
        // the filter and do not trigger a reload.
        fetchAccounts()
        fetchRecords()
    }

    inner class RecordAdapter : FloatHeaderAdapter() {
        override fun getItemCount(): Int {
            return records.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemInvestRecordBinding.inflate(LayoutInflater.from(this@StakingRecordActivity), parent, false)
            binding.root.clipToPadding = false
            return ViewHolder(binding)
        }

        /**
         * Each row repeats the month label only where the month changes. For example, with records
         * from March, March and April, the label shows on rows 0 and 2 and is hidden on row 1.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                holder.binding.apply {
                    val record = records[position]
                    val text: CharSequence? = TimeUtils.formatMonthLabel(
                        this@StakingRecordActivity,
                        record.createdAt
                    )
                    if (position == 0) {
                        month.visibility = View.VISIBLE
                    } else {
                        val pe: CharSequence? = TimeUtils.formatMonthLabel(
                            this@StakingRecordActivity,
                            records[position - 1].createdAt
                        )
                        // An empty or null label is never treated as matching, so its row keeps
                        // the month view visible.
                        if (!text.isNullOrEmpty() && text == pe) {
                            month.visibility = View.GONE
                        } else {
                            month.visibility = View.VISIBLE
                        }
                    }
                    // Zero keeps the divider inset. The negative start_end_margin set below
                    // stretches it past the parent's side padding where a new month group begins.
                    var dividerMargin = 0
                    if ((position == records.size - 1)) { // 最后一项不显示分割线
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                        // 下一项属于另一组时，分割线向两侧延伸
                        val ne: CharSequence? = TimeUtils.formatMonthLabel(
                            this@StakingRecordActivity,
                            records[position + 1].createdAt
                        )
                        if (text != ne) {
                            dividerMargin =
                                -resources.getDimensionPixelSize(R.dimen.start_end_margin)
                        }
                    }
                    // Both side margins are written on every bind, because recycled views may
                    // still carry a margin from an earlier position.
                    val dividerParams = divider.getLayoutParams() as ViewGroup.MarginLayoutParams
                    dividerParams.leftMargin = dividerMargin
                    dividerParams.rightMargin = dividerMargin
                    divider.setLayoutParams(dividerParams)

                    coinIcon.loadCoinIcon(record.asset)
                    coin.text = record.asset
                    time.text = TimeUtils.formatSeconds(record.createdAt, "yyyy-MM-dd HH:mm:ss")
                    month.text = text
                    // STAKE amounts get a positive sign and the primary color. UNSTAKE amounts get
                    // a negative sign and the volcano color.
                    if ("STAKE" == record.type) {
                        operation.text = getString(R.string.staking)
                        amount.text =
                            getString(R.string.positive_with_placeholder, record.amount)
                        amount.setTextColor(getColor(R.color.color_primary))
                    } else if ("UNSTAKE" == record.type) {
                        operation.text = getString(R.string.redeem)
                        amount.text =
                            getString(R.string.negative_with_placeholder, record.amount)
                        amount.setTextColor(getColor(R.color.color_volcano_500))
                    }
                    // CREATED shows as processing and FINISHED shows as success. Any other status
                    // leaves the text as it was.
                    if ("CREATED" == record.status) {
                        statusValue.text = getString(R.string.invest_record_status_processing)
                        statusValue.setTextColor(getColorCompat(R.color.color_primary))
                    } else if ("FINISHED" == record.status) {
                        statusValue.text = getString(R.string.invest_record_status_success)
                        statusValue.setTextColor(getColorCompat(R.color.color_text_primary))
                    }
                }
            }
        }

        /**
         * Sets the header's tv_month to the month label of the record at adapterPosition. It does
         * nothing if the view is null, the list is empty, or the position is outside the records.
         */
        override fun bindHeader(view: View?, adapterPosition: Int) {
            val textView = view?.findViewById<TextView>(R.id.tv_month)
            if (textView != null && records.isNotEmpty() && adapterPosition >= 0 && adapterPosition < records.size) {
                textView.visibility = View.VISIBLE
                val timeText: CharSequence? = TimeUtils.formatMonthLabel(
                    this@StakingRecordActivity,
                    records[adapterPosition].createdAt
                )
                textView.text = timeText
            }
        }

        inner class ViewHolder(val binding: ItemInvestRecordBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
