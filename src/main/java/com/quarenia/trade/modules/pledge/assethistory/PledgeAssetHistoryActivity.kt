/*
 * Shows a paged list of asset history for the pledge account that matches the asset selected in
 * the view model. initData loads the pledge accounts, and their success triggers the first history
 * load. After that, a selection change or a pull-to-refresh resets to page 1, while load-more
 * moves to the next page. The shared page counter and pledgeAccounts gate every request, and
 * renderHistory turns each response into display labels and either replaces or extends the list.
 * The screen closes at once if the pledge config has no assets or no coins.
 */
package com.quarenia.trade.modules.pledge.assethistory

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPledgeAssetHistoryBinding
import com.quarenia.trade.model.bean.AssetHistoryBean
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.base.server.http.ApiClient
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.utils.PledgeConfig
import com.quarenia.trade.utils.TimeFormatUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import java.util.Date

class PledgeAssetHistoryActivity : BaseViewBindingActivity<ActivityPledgeAssetHistoryBinding>() {
    /**
     * Holds the account selection and the start and end times used in every history request.
     */
    private val viewModel by viewModels<PledgeAssetHistoryViewModel>()
    private lateinit var headerView: View
    /**
     * This single list backs the adapter for the whole life of the screen; pages are appended to
     * it, and it is cleared only when page 1 comes back with results.
     */
    private val historyItems: MutableList<AssetHistoryBean.DataBean> = ArrayList()
    private lateinit var adapter: AssetHistoryAdapter
    /**
     * The 1-based number of the last requested page. Load-more raises it before the request is
     * made, and a failed later page lowers it back.
     */
    private var page = 1
    /**
     * Null until the account list first loads; loadAssetHistory does nothing while it is null.
     */
    private var pledgeAccounts: List<PledgeAccount>? = null

    override fun initViews() {
        val binding = getBinding()
        mProgressLayout = getBinding().layoutProgress

        // With either pledge list empty, the screen closes before any listener or adapter is set
        // up; `or` evaluates both checks rather than stopping after the first.
        if (PledgeConfig.getAssetList().isEmpty() or PledgeConfig.getCoinList().isEmpty()) {
            finish()
            return
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.ivFilter.setOnFastClickListener() {
            DialogUtil.show(PledgeAccountSelectDialog(), supportFragmentManager)
        }

        headerView = LayoutInflater.from(this)
            .inflate(R.layout.layout_assets_history_month, binding.lvAssetHistory, false)
        headerView.apply {
            setBackgroundResource(R.drawable.shape_round_solid_top_r24)
            setBackgroundTintList(ContextCompat.getColorStateList(this@PledgeAssetHistoryActivity, R.color.color_bg_primary))
        }
        binding.lvAssetHistory.setHeaderView(headerView)
        binding.lvAssetHistory.setOnLoadMoreListener {
            // The page is raised before the request is sent, so a failure handler can roll it
            // back.
            page++
            loadAssetHistory()
        }
        // A refresh always reloads accounts. That reload also calls
        // loadAssetHistory, so history can be requested twice.
        binding.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            loadAssetHistory()
            loadPledgeAccounts()
        }

        adapter = AssetHistoryAdapter(this).apply {
            setDataList(historyItems)
        }
        binding.lvAssetHistory.setAdapter(adapter)
        // Any change of selection restarts the list from page 1.
        viewModel.selection.observe(this) {
            page = 1
            loadAssetHistory()
        }
    }

    override fun initData() {
        loadPledgeAccounts()
    }

    private fun loadPledgeAccounts() {
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchPledgeAccountList(), object : HttpCallback<HttpResult<List<PledgeAccount>>>() {
            override fun onSuccess(t: HttpResult<List<PledgeAccount>>) {
                // The accounts are stored first so that the history load below can resolve the
                // selected account id.
                pledgeAccounts = t.data
                loadAssetHistory()
            }

            override fun onFailure(responseError: ResponseError) {
                ToastUtils.showTip(responseError.message)
                getBinding().swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    private fun loadAssetHistory() {
        if (pledgeAccounts == null) return
        // If no account matches the selected asset, no request is made.
        val accountId = getSelectedAccountId() ?: return

        ApiClient.request(this, ApiClient.getInstance().getApi().getAssetHistory("0", "0", viewModel.startTime, viewModel.endTime, 10, page, accountId), object : HttpCallback<HttpResult<AssetHistoryBean>>() {
            override fun onSuccess(t: HttpResult<AssetHistoryBean>) {
                showContent()
                val assetHistoryBean = t.data
                renderHistory(assetHistoryBean)
            }

            override fun onFailure(responseError: ResponseError) {
                ToastUtils.showTip(responseError.message)
                // A failed first page shows the error view. A failed later page lowers the
                // counter, so the next load-more retries the same page: for example, page 3 fails,
                // page goes back to 2, and the next load-more asks for 3 again.
                if (page == 1) showError() else page--
            }

            // Runs after both success and failure, so the load-more footer and the refresh spinner
            // always stop.
            override fun onFinish() {
                getBinding().lvAssetHistory.finishLoadMore()
                getBinding().swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    private fun renderHistory(data: AssetHistoryBean?) {
        var resultSize = 0
        // Results replace the list only on page 1; later pages are appended. A null or empty page
        // 1 shows the empty view, while an empty later page leaves the current items in place.
        if (data != null && data.data != null && data.data.size > 0) {
            showContent()
            if (page == 1) historyItems.clear()
            val dataList = data.data
            resultSize = dataList.size
            formatDisplayTimes(dataList)
            historyItems.addAll(dataList)
            // Rebinds the header with position 0 so it reflects the first item after the list
            // changes.
            adapter.bindView(headerView, 0)
            adapter.refresh()
        } else if (page == 1) {
            showEmpty()
        }
        // The list is told how many items this page returned, or 0 when none came back.
        getBinding().lvAssetHistory.setResultSize(resultSize)
    }

    /**
     * Fills in the day, time and month labels shown for each history item.
     */
    private fun formatDisplayTimes(dataList: List<AssetHistoryBean.DataBean>) {
        for (i in dataList.indices) {
            val item = dataList[i]
            // The timestamp goes to the same formatter as the seconds value computed in
            // formatDayLabel, so both are read in the same unit.
            val timestamp = item.time
            val dayRaw = TimeFormatUtils.formatDate(timestamp, "yyyy-MM-dd")
            val day = formatDayLabel(dayRaw)
            val month = TimeFormatUtils.formatMonth(this, timestamp)
            val time = TimeFormatUtils.formatDate(timestamp, "HH:mm:ss")

            item.dayDisplay = day
            item.timeDisplay = time
            item.monthDisplay = month
        }
    }

    /**
     * Returns "today" or "yesterday" for those dates, otherwise the date without a leading zero.
     */
    private fun formatDayLabel(dayRaw: String): String {
        val now = Date()
        // Today is found by formatting the current time in seconds with the same pattern, which
        // makes the check a plain string match.
        val todayRaw = TimeFormatUtils.formatDate(now.time / 1000, "yyyy-MM-dd")
        if (dayRaw.equals(todayRaw, ignoreCase = true)) {
            return resources.getString(R.string.today)
        }
        // Yesterday is the current time minus 86400 seconds (24 * 60 * 60), formatted the same
        // way.
        val yesterdayRaw = TimeFormatUtils.formatDate(now.time / 1000 - (24 * 60 * 60), "yyyy-MM-dd")
        if (dayRaw.equals(yesterdayRaw, ignoreCase = true)) {
            return resources.getString(R.string.yesterday)
        }
        // Only the first character is dropped, and only when the formatted string itself starts
        // with 0.
        if (dayRaw.startsWith("0")) {
            return dayRaw.substring(1)
        }
        return dayRaw
    }

    private fun getSelectedAccountId(): String? {
        val accounts = pledgeAccounts ?: return null
        val targetAsset = viewModel.selection.value?.asset
        // Picks the first account whose asset equals the selected asset. If there is no selection
        // yet, targetAsset is null, and only an account with a null asset would match.
        return accounts.firstOrNull { it.asset == targetAsset }?.accountId
    }
}
