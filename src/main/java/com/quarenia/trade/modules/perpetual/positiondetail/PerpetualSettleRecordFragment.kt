/*
 * Shows the paged settlement records of one perpetual position in a load-more list with
 * pull-to-refresh. It works the same way as the funding-fee list. onCreate reads the position from
 * the arguments, and onViewCreated sets up the list, refresh and bottom-reach listeners before the
 * first fetch. fetchPage chooses the demo or regular endpoint, requests ten rows and stores the
 * server's page number in currPage. Each row takes its type, time, leverage, price and funds from
 * the record, while the unit labels come from the shared positionInfo.
 */
package com.quarenia.trade.modules.perpetual.positiondetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualSettleRecordBinding
import com.quarenia.trade.databinding.ItemPerpetualSettleRecordBinding
import com.quarenia.trade.model.perpetual.PerpetualSettleRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualSettleRecordFragment : BaseViewBindingFragment<FragmentPerpetualSettleRecordBinding>() {

    /**
     * Filled in onCreate and read with !! by fetchPage and by every row binding, so it must be set
     * before the view is created.
     */
    private var positionInfo: PerpetualPositionDetailInfo? = null

    /**
     * Updated only from a successful response. The next bottom-reach requests currPage + 1, so
     * after page 3 loads, page 4 is asked for next.
     */
    private var currPage = 1
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    private fun fetchPage(page: Int) {
        // Type 3 selects the demo endpoint; every other value uses the regular one, with the same
        // id and a page size of 10.
        val observable = when (positionInfo!!.perpetualTransactionType) {
            // demo trading position
            3 -> {
                HttpRequestUtils.getApiService()
                    .fetchDemoTradingPerpetualSettleRecordList(
                        positionInfo!!.positionId, page, 10
                    )
            }
            else -> {
                HttpRequestUtils.getApiService()
                    .fetchPerpetualSettleRecordList(
                        positionInfo!!.positionId, page, 10
                    )
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(this,
            observable,
            object : CommonObserver<HttpResult<Page2<PerpetualSettleRecord>>>() {
                override fun onSuccess(result: HttpResult<Page2<PerpetualSettleRecord>>) {
                    val page = result.data
                    currPage = page.currPage
                    // A page-1 response replaces the list, which is how refresh clears stale rows;
                    // later pages append. isHasNext decides whether further bottom-reaches should
                    // load more.
                    if (page.currPage == 1) {
                        binding.recordList.setData(page.data)
                    } else {
                        binding.recordList.appendData(page.data)
                    }
                    binding.recordList.finishLoadMore(page.isHasNext)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    binding.recordList.onLoadMoreError()
                    binding.refreshLayout.isRefreshing = false
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        positionInfo = requireArguments().getParcelable("extra_perpetual_position_detail_info")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordList.setup(object: SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualSettleRecord> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualSettleRecord> {
                return SettleRecordViewHolder(
                    ItemPerpetualSettleRecordBinding.inflate(
                        layoutInflater, parent,
                        false
                    )
                )
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                fetchPage(currPage + 1)
            }
        })
        binding.recordList.setEmptyView(binding.emptyText)
        binding.refreshLayout.setOnRefreshListener { fetchPage(1) }
        // The first load asks for currPage, which starts at 1.
        fetchPage(currPage)
    }


    /**
     * Declared inner so bindings can call getString and read positionInfo. The binding parameter
     * shadows the fragment's binding within this class.
     */
    private inner class SettleRecordViewHolder(private val binding: ItemPerpetualSettleRecordBinding) :
        SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualSettleRecord>(binding.root) {
        override fun bindItem(record: PerpetualSettleRecord) {
            binding.typeText.text = record.type
            // Unlike the funding-fee rows, createTime is passed to formatSeconds without
            // conversion.
            binding.timeText.text = TimeUtils.formatSeconds(
                record.createTime,
                "yyyy-MM-dd HH:mm:ss"
            )
            binding.leverageText.text = getString(R.string.perpetual_margin_leverage, record.leverage)
            binding.settlePriceTitle.text = getString(
                R.string.perpetual_position_settle_price_with_unit,
                positionInfo!!.money
            )
            // A settle price whose sign is zero shows the double-dash placeholder instead of a
            // number. Any other value is shown with its spaces stripped.
            binding.settlePriceText.text =
                if (DecimalUtils.signum(record.settlePrice) == 0) getString(R.string.double_dash_placeholder) else record.settlePrice.stripSpaces()
            binding.settleFundsTitle.text =
                getString(R.string.perpetual_settle_funds_with_unit, positionInfo!!.asset)
            // Only positive amounts get an explicit "+". Negative values already carry their own
            // minus sign, and zero is shown unsigned, so "1.5" shows as "+1.5".
            binding.settleFundsText.text = if (DecimalUtils.signum(record.dealMargin) > 0) "+" + DecimalUtils.truncateToEightDecimals(record.dealMargin) else DecimalUtils.truncateToEightDecimals(
                record.dealMargin
            )
        }
    }
}
