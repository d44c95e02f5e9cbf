/*
 * Shows a paged list of asset transfer records loaded from the API and filtered by the asset and
 * account-type values held in a view model. Intent extras seed those filters. applyTitleAndIcons
 * creates the list and adapter and issues the first load. Reaching the bottom requests the next
 * page, while refresh, retry and a confirmed filter restart from page 1. Each request carries a
 * serial number, so success and failure callbacks of older requests are dropped. The inner adapter
 * reads the activity's shared record list directly, labelling month boundaries and insetting
 * dividers within a month.
 */
package com.quarenia.trade.modules.assets.transferrecord

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityAssetTransferRecordBinding
import com.quarenia.trade.databinding.ItemAssetTransferRecordBinding
import com.quarenia.trade.model.assets.record.TransferRecordItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TransferRecordActivity : BaseViewBindingActivity<ActivityAssetTransferRecordBinding>() {

    companion object Starter {
        /**
         * Null arguments still go in as extras; onIntentReceived turns them into empty filter
         * strings.
         */
        @JvmStatic
        fun start(context: Context, coinType: String? = null, accountType: String? = null) {
            val intent = Intent(context, TransferRecordActivity::class.java)
            intent.putExtra("accountType", accountType)
            intent.putExtra("coinType", coinType)
            context.startActivity(intent)
        }
    }

    private val viewModel: TransferRecordFilterViewModel by viewModels()
    /**
     * The 1-based page for the next request. The scroll listener advances it; refresh, retry and
     * filter reset it; a failed request rolls it back.
     */
    private var pageNumber = 1
    /**
     * Bumped once per request and captured by its callbacks. Example: page 2 is in flight when a
     * refresh fires, so the serial goes from 2 to 3, and the page-2 response, still holding 2, is
     * ignored.
     */
    private var requestSerial = 0
    private var headerView: View? = null
    /**
     * Shared by the callbacks and the adapter. It is created in applyTitleAndIcons, so nothing may
     * load or bind before that runs.
     */
    private lateinit var transferRecords: MutableList<TransferRecordItem>
    private lateinit var adapter: TransferRecordAdapter

    /**
     * Enabled only while the server reports another page; its loading state is reset in onFinish
     * after every request.
     */
    private val scrollListener = object : OnScrollToBottomListener() {
        override fun onReachBottom() {
            pageNumber++
            loadRecords()
        }
    }

    private fun loadRecords() {
        // Kept so a failure can undo its own page step. If page 3 fails, pageNumber returns to 2
        // and the next bottom scroll asks for 3 again. A failure on page 1 leaves it at 1.
        val requestPage = pageNumber
        val requestId = ++requestSerial
        // Filters are read from the view model at call time; pages hold 10 records.
        HttpRequestUtils.getApiService().fetchTransferRecords(
            viewModel.assetFilterLive.value,
            viewModel.accountTypeFilterLive.value,
            pageNumber,
            10
        )
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Page<TransferRecordItem?>?>?>() {
                override fun onFailure(e: ResponseError?) {
                    if (requestId != requestSerial) return
                    if (requestPage > 1) {
                        pageNumber = requestPage - 1
                    }
                    ToastUtils2.showDefault(e?.message)
                    showErrorProgress()
                }

                // Has no serial check, so it stops the refresh indicator and resets paging for
                // stale requests too.
                override fun onFinish() {
                    stopRefreshing()
                    scrollListener.resetLoading()
                }

                override fun onSuccess(response: HttpResult<Page<TransferRecordItem?>?>?) {
                    if (requestId != requestSerial) return
                    // A null body or null page changes nothing, including the scroll listener's
                    // enabled state.
                    response?.data?.let { page ->
                        val data = page.data
                        // Page 1 with data replaces the list and later pages append to it. An
                        // empty page 1 shows the empty state, while an empty later page keeps what
                        // is already shown.
                        if (!data.isNullOrEmpty()) {
                            showLoadingProgress()
                            if (pageNumber == 1) {
                                transferRecords.clear()
                            }

                            @Suppress("UNCHECKED_CAST")
                            transferRecords.addAll(data as List<TransferRecordItem>)
                            // Points the floating header at the first record's month before
                            // rebinding the rows.
                            adapter.bindHeader(headerView, 0)
                            adapter.refresh()
                        } else if (pageNumber == 1) {
                            showEmptyProgress()
                        }
                        scrollListener.setEnabled(page.isHasNext)
                    }
                }
            })
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // getStringExtra gives null for a missing extra, and orEmpty maps that to an empty string.
        viewModel.setAssetFilter(intent?.getStringExtra("coinType").orEmpty())
        viewModel.setAccountTypeFilter(intent?.getStringExtra("accountType").orEmpty())
    }

    override fun initViews() {
        super.initViews()
        viewBinding.run {
            rvRecord.layoutManager = LinearLayoutManager(this@TransferRecordActivity, RecyclerView.VERTICAL, false)
            // Inflated against rvRecord so its layout params resolve, but not attached;
            // setHeaderView takes ownership of it.
            headerView = LayoutInflater.from(this@TransferRecordActivity)
                .inflate(R.layout.layout_assets_history_month_new, rvRecord, false)
            rvRecord.setHeaderView(headerView)
            rvRecord.isNestedScrollingEnabled = true
            rvRecord.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Like onRefresh, this keeps the old rows until a first page with data arrives and clears
     * them.
     */
    override fun onRetryLoad() {
        pageNumber = 1
        loadRecords()
    }

    override fun onRefresh() {
        pageNumber = 1
        loadRecords()
    }

    override fun setupListeners() {
        super.setupListeners()
        viewBinding.run {
            ivBack.setOnClickListener {
                finish()
            }
            ivFilter.setOnSafeClick {
                // The two confirmed values are ignored; loadRecords reads the filters from
                // viewModel instead.
                TransferRecordFilterDialog.createInstance().setOnFilterConfirmedListener { _: String?, _: String? ->
                    pageNumber = 1
                    loadRecords()
                }.showRxDialogFragment(supportFragmentManager)
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Must come before loadRecords, because the callbacks and adapter touch both fields.
        transferRecords = mutableListOf()
        adapter = TransferRecordAdapter()
        viewBinding.rvRecord.adapter = adapter
        loadRecords()
    }

    /**
     * Has no list of its own; every count and bind reads the activity's transferRecords.
     */
    inner class TransferRecordAdapter : FloatHeaderAdapter() {
        inner class ItemViewHolder(val binding: ItemAssetTransferRecordBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return transferRecords.size
        }

        override fun bindHeader(header: View?, position: Int) {
            header?.findViewById<TextView?>(R.id.tv_month)?.let { tv ->
                if (transferRecords.isEmpty() || position < 0 || position >= transferRecords.size) {
                    return@let
                }
                tv.visibility = View.VISIBLE
                tv.text = TimeUtils.formatMonthLabel(
                    this@TransferRecordActivity,
                    transferRecords[position].time
                )
            }
        }

        /**
         * The whole list may have been replaced, so every row is rebound.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun refresh() {
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is ItemViewHolder) {
                val binding = viewHolder.binding
                val processor = this@TransferRecordActivity
                val item = transferRecords[position]
                val timestamp = item.time
                val currentMonth = TimeUtils.formatMonthLabel(processor, timestamp)

                // A month label shows on the first row and wherever the month differs from the
                // previous row. For rows in March, March and February, labels show at positions 0
                // and 2. A null or empty label always counts as a new month.
                if (position == 0) {
                    binding.monthView.visibility = View.VISIBLE
                } else {
                    val prevTimestamp = transferRecords[position - 1].time
                    if (currentMonth?.isNotEmpty() == true && currentMonth == TimeUtils.formatMonthLabel(
                            processor,
                            prevTimestamp
                        )
                    ) {
                        binding.monthView.visibility = View.GONE
                    } else {
                        binding.monthView.visibility = View.VISIBLE
                    }
                }

                // The last row gets no divider.
                val isNoMoreRecord = position == transferRecords.size - 1
                binding.dividerView.visibility = if (isNoMoreRecord) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Dividers between records of the same month are inset; the one before a new month spans the full width
                var marginStart = 0
                if (!isNoMoreRecord) {
                    val nextTimestamp = transferRecords[position + 1].time
                    if (currentMonth == TimeUtils.formatMonthLabel(processor, nextTimestamp)) {
                        marginStart = processor.resources
                            .getDimensionPixelSize(R.dimen.start_end_margin)
                    }
                } else {
                    // This divider is hidden, so the inset only sets its layout params.
                    marginStart = processor.resources
                        .getDimensionPixelSize(R.dimen.start_end_margin)
                }

                // The same inset goes on both sides. Setting layoutParams again is what makes the
                // view apply the changed margins.
                val lp = binding.dividerView.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = marginStart
                lp.rightMargin = marginStart
                binding.dividerView.layoutParams = lp
                binding.timeView.text = TimeUtils.formatSeconds(timestamp, "yyyy-MM-dd HH:mm:ss")
                binding.monthView.text = currentMonth
                binding.coinIcon.loadCoinIcon(item.asset)
                binding.coinTypeView.text = item.asset
                binding.amountView.text = item.amount
                binding.fromView.text = getAccountName(item.sourceAccountType)
                binding.toView.text = getAccountName(item.targetAccountType)
            }
        }

        /**
         * Any account type not listed shows as an empty string.
         */
        private fun getAccountName(accountType: String): String {
            return when (accountType) {
                "SPOT" -> getString(R.string.spot_account)
                "PERPETUAL" -> getString(R.string.perpetual_account)
                "MARGIN" -> getString(R.string.margin_account)
                "INVESTMENT" -> getString(R.string.invest_account)
                else -> ""
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // There is a single row type, and RecyclerView attaches the view itself, hence false.
            val vh = ItemAssetTransferRecordBinding.inflate(
                LayoutInflater.from(this@TransferRecordActivity),
                parent,
                false
            )
            return ItemViewHolder(vh)
        }
    }
}
