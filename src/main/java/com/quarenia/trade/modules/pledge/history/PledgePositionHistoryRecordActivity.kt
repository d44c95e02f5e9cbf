/*
 * Lists past pledge positions page by page, optionally narrowed to one asset. The asset first
 * comes from a coin query parameter on the launching URI and can later change through
 * AssetSelectDialog, whose selection arrives in setAsset, which stores it and reloads. On each
 * fetch, the paged list calls the history API with the current asset, page and page size, and it
 * stops the pull-to-refresh spinner when a load completes. Each row shows one record's figures and
 * opens PledgeDetailActivity for that position.
 */
package com.quarenia.trade.modules.pledge.history

import com.quarenia.trade.utils.extensions.context
import com.quarenia.uicommon.extension.toPercent
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPledgePositionHistoryRecordBinding
import com.quarenia.trade.databinding.ItemPledgePositionHistoryRecordBinding
import com.quarenia.trade.model.pledge.PledgePositionHistoryRecord
import com.quarenia.trade.modules.assets.spot.AssetSelectDialog
import com.quarenia.trade.modules.pledge.detail.PledgeDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.trade.modules.assets.spot.DataViewHolder
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper
import com.quarenia.trade.utils.NumberUtils
import com.quarenia.trade.modules.pledge.history.PageDataSource
import com.quarenia.trade.modules.pledge.history.PageList
import com.quarenia.trade.base.component.listview.ListPageBuilder
import com.quarenia.trade.utils.PledgeAssetManager
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UriUtils
import com.quarenia.trade.modules.pledge.history.ViewHolderCreator
import com.quarenia.trade.utils.extensions.getCoinExApi
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.uicommon.extension.setOnSafeClick

class PledgePositionHistoryRecordActivity : BaseViewBindingActivity<ActivityPledgePositionHistoryRecordBinding>(),
    AssetSelectDialog.OnAssetSelectListener {
    /**
     * This is the current asset filter; it stays null when no asset was given and is passed to the
     * API unchanged.
     */
    private var assetName: String? = null
    /**
     * It is assigned in initViews, and setAsset and the refresh listener call it, so neither may
     * run before that.
     */
    private lateinit var recordPageList: PageList<PledgePositionHistoryRecord>

    override fun readIntentExtras(intent: Intent) {
        // Without a data URI or without the coin parameter, assetName stays null.
        intent.data?.let { assetName = UriUtils.getQueryParameter(it, "coin", null) }
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        // The asset filter is only offered when more than one asset can be pledged
        binding.ivFilter.isVisible = PledgeAssetManager.getLoanableAssets().size > 1
        // Offers the names of the loanable assets as choices; this activity receives the choice
        // through its setAsset listener method.
        binding.ivFilter.setOnSafeClick {
            AssetSelectDialog.show(supportFragmentManager, PledgeAssetManager.getLoanableAssets().map { it.asset })
        }

        // The data source lambda reads assetName at fetch time, so a refresh after setAsset uses
        // the new filter. Rows with equal positionId count as the same item when the list is
        // diffed.
        recordPageList =
            ListPageBuilder<PledgePositionHistoryRecord>(binding.rvData, ViewHolderCreator { group ->
                RecordViewHolder(
                    ItemPledgePositionHistoryRecordBinding.inflate(
                        LayoutInflater.from(group.context),
                        group,
                        false
                    )
                )
            })
                .setDataSource(PageDataSource.create(this) { page, perPage ->
                    getCoinExApi()
                        .fetchPledgePositionHistoryRecordList(
                            assetName,
                            page,
                            perPage
                        )
                })
                .setEmptyView(EmptyViewWrapper.create(this))
                .setAreItemsTheSame { old, new -> old.positionId == new.positionId }
                .setOnLoadComplete { binding.swipeRefreshLayout.isRefreshing = false }
                .build()

        // This is the initial load; the same completion callback clears the spinner whether the
        // load started here or from a swipe.
        recordPageList.refresh()

        binding.swipeRefreshLayout.setOnRefreshListener { recordPageList.refresh() }
    }

    override fun setAsset(asset: String?) {
        assetName = asset
        // Reloads so the list reflects the new filter.
        recordPageList.refresh()
    }

    private inner class RecordViewHolder(private val binding: ItemPledgePositionHistoryRecordBinding) :
        DataViewHolder<PledgePositionHistoryRecord>(binding.root) {

        override fun bindData(data: PledgePositionHistoryRecord) {
            binding.ivAsset.loadCoinIcon(data.asset)
            binding.tvAsset.text = data.asset
            binding.tvOrderId.text = data.positionId.toString()
            // The listener captures this bind's record, so a recycled row copies the id it
            // currently shows.
            binding.tvOrderId.setOnSafeClick {
                ClipboardUtils.copyText(this@PledgePositionHistoryRecordActivity, data.positionId.toString())
            }

            binding.tvMaxDebtAmount.text = NumberUtils.format(data.maxDebtAmount)
            binding.tvTotalRepayInterest.text = NumberUtils.format(data.totalRepayInterestAmount)
            // The daily rate is converted to a percent and scaled to two decimal places before
            // formatting, and the result fills the percent placeholder string.
            binding.tvLastDayRate.text =
                getString(
                    R.string.percent_with_placeholder,
                    NumberUtils.format(
                        NumberUtils.scale(
                            NumberUtils.toPercent(data.lastDayRate),
                            2
                        )
                    )
                )
            binding.tvCreatedAt.text = TimeUtils.formatTime(data.createdAt, "yyyy-MM-dd HH:mm:ss")
            // finishedAt may be null, so it goes through the nullable variant with the same
            // pattern as createdAt.
            binding.tvFinishedAt.text = TimeUtils.formatNullableTime(data.finishedAt, "yyyy-MM-dd HH:mm:ss")
            binding.root.setOnSafeClick {
                // No tab is given, so the detail screen opens on its default tab 0, the loan
                // records.
                PledgeDetailActivity.Launcher.start(
                    this@PledgePositionHistoryRecordActivity,
                    data.positionId
                )
            }
        }
    }
}
