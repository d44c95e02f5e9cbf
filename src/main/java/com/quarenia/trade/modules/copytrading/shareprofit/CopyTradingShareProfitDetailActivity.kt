/*
 * Shows a trader's profit-sharing summary and a paged history of share-profit records. The
 * launching screen passes the accumulated amount, the expected pending amount and the rate as
 * string extras through start, and onIntentReceived reads them back before initViews renders them.
 * Tapping the rate label opens RateEditorDialog, and the activity, as its Listener, redraws the
 * rate text in onRateChanged. initViews builds the record list in setupRecordList, and requestData
 * refreshes it, so that list must exist before requestData runs.
 */
package com.quarenia.trade.modules.copytrading.shareprofit

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityCopyTradingShareProfitDetailBinding
import com.quarenia.trade.databinding.ItemCopyTradingShareProfitRecordBinding
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingTraderShareProfitRecord
import com.quarenia.trade.play.R

import io.reactivex.Observable
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.utils.CoinIconUtils
import com.quarenia.trade.utils.DateUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.trade.utils.DrawableUtils
import org.greenrobot.eventbus.EventBus
import com.quarenia.trade.utils.NumberUtils
import com.quarenia.trade.widget.recyclerview.simple.HolderFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RequestFactory
import com.quarenia.trade.modules.copytrading.shareprofit.RateEditorDialog
import com.quarenia.trade.utils.ViewUtils2

class CopyTradingShareProfitDetailActivity : BaseViewBindingActivity<ActivityCopyTradingShareProfitDetailBinding>(),
    RateEditorDialog.Listener {

    /**
     * Extra values read in onIntentReceived; each stays null when the launching intent lacks the
     * extra.
     */
    private var profitShareAmount: String? = null
    private var expectedShareProfitAmount: String? = null
    /**
     * Holds the rate already formatted for display: it is rounded to two places when read from the
     * intent, but onRateChanged stores it only normalized.
     */
    private var shareProfitRate: String? = null
    /**
     * Lateinit, assigned by setupRecordList; calling requestData before initViews would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var recordList: ListOperations<CopyTradingTraderShareProfitRecord>

    override fun onIntentReceived(intent: Intent) {
        profitShareAmount = intent.getStringExtra(EXTRA_KEY_PROFIT_SHARE_AMOUNT)
        expectedShareProfitAmount = intent.getStringExtra(EXTRA_KEY_EXPECTED_SHARE_PROFIT_AMOUNT)
        // The rate is normalized, rounded to two decimal places and turned into a plain string,
        // which is the same chain each record row uses for its own rate.
        shareProfitRate = NumberUtils.toPlainString(
            NumberUtils.round(
                NumberUtils.normalize(intent.getStringExtra(EXTRA_KEY_SHARE_PROFIT_RATE)),
                2
            )
        )
    }

    override fun initViews() {
        super.initViews()
        binding.ivBack.setOnClickListener { finish() }
        ViewUtils2.click(
            binding.ivClose
        ) {
            finish()
            EventBus.getDefault().post(CopyTradingCloseFollowerHomeEvent())
        }
        binding.tvAccumulateShareProfitLabel.text = getString(
            R.string.accumulate_share_profit_with_unit,
            "USDT"
        )
        // A missing extra leaves this as null, so the text view shows nothing.
        binding.tvAccumulateShareProfit.text = profitShareAmount
        binding.tvEstimatePendingLabel.text = getString(
            R.string.estimate_pending_share_profit,
            "USDT"
        )
        // The non-null assertion throws if the extra was never set, while an empty string falls
        // back to the double-dash placeholder.
        binding.tvEstimatePending.text =
            expectedShareProfitAmount!!.ifEmpty { getString(R.string.double_dash_placeholder) }
        DrawableUtils.setDrawable(
            binding.tvRateLabel,
            R.drawable.ic_uniform_stroke_pencil_s24,
            DensityUtils.dp(12)
        )
        ViewUtils2.click(
            binding.tvRateLabel
        ) { showRateEditorDialog() }

        updateRateText()
        setupRecordList()
    }

    override fun requestData() {
        recordList.refresh()
    }

    /**
     * Listener callback: the new rate is normalized but not rounded to two places, unlike the
     * value taken from the intent, and the label is redrawn at once.
     */
    override fun onRateChanged(rate: String) {
        shareProfitRate = NumberUtils.normalize(rate)
        updateRateText()
    }

    /**
     * Wires the RecyclerView to a holder factory that inflates one RecordViewHolder per row and to
     * a loader that pages through ShareProfitHistoryFetcher; the returned ListOperations is what
     * requestData refreshes.
     */
    private fun setupRecordList() {
        recordList =
            ListBuilder(binding.rvData,
                object : HolderFactory<CopyTradingTraderShareProfitRecord> {
                    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CopyTradingTraderShareProfitRecord> =
                        RecordViewHolder(
                            ItemCopyTradingShareProfitRecordBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                            )
                        )
                })
                .setDataSource(
                    LoaderFactory.createActivityListLoader(
                        this,
                        ShareProfitHistoryFetcher
                    )
                )
                .build()
    }

    private fun showRateEditorDialog() {
        RateEditorDialog().show(supportFragmentManager, "RateEditorDialog")
    }

    private fun updateRateText() {
        binding.tvRate.text =
            getString(R.string.percent_with_placeholder, shareProfitRate)
    }

    /**
     * Turns each page request from the list loader into the trader profit-share history API call,
     * passing page and limit through unchanged.
     */
    private object ShareProfitHistoryFetcher: RequestFactory {
        override fun createRequest(
            page: Int,
            limit: Int
        ): Observable<*> = ApiClient.getInstance().getApi().fetchCopyTradingTraderProfitShareHistory(page, limit)
    }

    /**
     * Inner rather than nested so that bind can call the activity's getString for the localized
     * labels.
     */
    private inner class RecordViewHolder(private val binding: ItemCopyTradingShareProfitRecordBinding) :
        BindingViewHolder<CopyTradingTraderShareProfitRecord>(binding.getRoot()) {
        override fun bind(data: CopyTradingTraderShareProfitRecord) {
            binding.run {
                CoinIconUtils.load(ivAsset, data.asset)
                tvAsset.text = data.asset
                // createdAt is formatted as year-month-day with 24-hour time to the second.
                tvTime.text = DateUtils.format(data.createdAt, "yyyy-MM-dd HH:mm:ss")
                tvShareProfitAmount.text = data.amount
                tvShareProfitRate.text = getString(
                    R.string.percent_with_placeholder,
                    NumberUtils.toPlainString(NumberUtils.round(NumberUtils.normalize(data.profitShareRate), 2))
                )
                tvFollower.text = data.followerName
                // Maps the server's type code to a localized label; any code not listed here
                // leaves the text empty.
                tvShareProfitRateType.text = when (data.profitShareType) {
                    "END_BY_FOLLOWER" -> getString(R.string.copy_trading_share_profit_rate_type_end_by_follower)
                    "END_BY_TRADER" -> getString(R.string.copy_trading_share_profit_rate_type_end_by_trader)
                    "STOP_LOSS_TRIGGER" -> getString(R.string.share_profit_rate_type_stop_loss_trigger)
                    "TAKE_PROFIT_TRIGGER" -> getString(R.string.share_profit_rate_type_take_profit_trigger)
                    "PERIODIC_SETTLEMENT" -> getString(R.string.share_profit_rate_type_periodic_settlement)
                    else -> ""
                }
            }
        }
    }

    companion object {
        private const val EXTRA_KEY_PROFIT_SHARE_AMOUNT = "extra_profit_share_amount"
        private const val EXTRA_KEY_EXPECTED_SHARE_PROFIT_AMOUNT = "extra_expected_share_profit_amount"
        private const val EXTRA_KEY_SHARE_PROFIT_RATE = "extra_share_profit_rate"

        /**
         * Builds the intent under the same three keys that onIntentReceived reads. Passing an
         * empty expectedShareProfitAmount shows the placeholder rather than a blank.
         */
        fun start(
            context: Context,
            shareProfitRate: String,
            profitShareAmount: String,
            expectedShareProfitAmount: String
        ) {
            val intent =
                Intent(
                    context,
                    CopyTradingShareProfitDetailActivity::class.java
                )
            intent.putExtra(
                EXTRA_KEY_PROFIT_SHARE_AMOUNT,
                profitShareAmount
            )
            intent.putExtra(
                EXTRA_KEY_EXPECTED_SHARE_PROFIT_AMOUNT,
                expectedShareProfitAmount
            )
            intent.putExtra(
                EXTRA_KEY_SHARE_PROFIT_RATE,
                shareProfitRate
            )
            context.startActivity(intent)
        }
    }
}
