/*
 * Shows the paged funding-fee history of one perpetual position in a load-more list with
 * pull-to-refresh. onCreate reads the position from the fragment arguments, and onViewCreated
 * wires up the list and loads page 1. After that, reaching the bottom of the list loads the next
 * page. fetchPage picks the endpoint, asks for ten rows and, on success, either replaces or
 * appends rows and records the page number the server sent back. positionInfo and currPage are the
 * state these callbacks share, and positionInfo must be set before any fetch runs.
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
import com.quarenia.trade.databinding.FragmentPerpetualFundingFeeDetailBinding
import com.quarenia.trade.databinding.ItemPerpetualFundingFeeDetailBinding
import com.quarenia.trade.model.perpetual.PerpetualFundingFee
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualFundingFeeFragment : BaseViewBindingFragment<FragmentPerpetualFundingFeeDetailBinding>() {
    /**
     * Set once in onCreate from the arguments. Every fetch and every bound row dereferences it
     * with !!, so it must be non-null by then.
     */
    private var positionInfo: PerpetualPositionDetailInfo? = null

    /**
     * Holds the page number the server last returned, not the last one requested. After page 2
     * arrives it is 2, so reaching the bottom asks for page 3. A refresh resets it through the
     * page-1 response.
     */
    private var currPage = 1

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    private fun fetchPage(page: Int) {
        // Both branches send the same position id and a fixed page size of 10; only the endpoint
        // differs.
        val observable = when (positionInfo!!.perpetualTransactionType) {
            // demo trading position
            3 -> {
                HttpRequestUtils.getApiService().fetchDemoTradingPerpetualFundingFee(
                    positionInfo!!.positionId, page, 10
                )
            }
            else -> {
                HttpRequestUtils.getApiService().fetchPerpetualFundingFee(
                    positionInfo!!.positionId, page, 10
                )
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(this,
            observable,
            object : CommonObserver<HttpResult<Page2<PerpetualFundingFee?>?>>() {
                override fun onSuccess(page2HttpResult: HttpResult<Page2<PerpetualFundingFee?>?>) {
                    val currentPage = page2HttpResult.data
                    // currentPage is dereferenced with !!, so a success result with null data
                    // throws here before the list is touched.
                    currPage = currentPage!!.currPage
                    // Page 1 replaces the rows, so a refresh drops the old ones; any other page
                    // appends to them. isHasNext then tells the list whether reaching the bottom
                    // should keep loading.
                    if (currentPage.currPage == 1) {
                        binding.dataList.setData(currentPage.data)
                    } else {
                        binding.dataList.appendData(currentPage.data)
                    }
                    binding.dataList.finishLoadMore(currentPage.isHasNext)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    binding.dataList.onLoadMoreError()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        positionInfo = requireArguments().getParcelable("extra_perpetual_position_detail_info")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dataList.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualFundingFee> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualFundingFee> {
                return FundingFeeViewHolder(ItemPerpetualFundingFeeDetailBinding.inflate(
                    layoutInflater, parent, false
                ))
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                fetchPage(currPage + 1)
            }
        })
        binding.dataList.setEmptyView(binding.emptyText)
        // A refresh always restarts from page 1, whatever currPage holds.
        binding.swipeRefreshLayout.setOnRefreshListener { fetchPage(1) }
        fetchPage(1)
    }


    /**
     * Declared inner so bindItem can reach requireContext() and the fragment's positionInfo. Its
     * own binding property shadows the fragment's binding inside this class.
     */
    private inner class FundingFeeViewHolder(private val binding: ItemPerpetualFundingFeeDetailBinding) :
        SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualFundingFee>(binding.root) {
        override fun bindItem(fundingFee: PerpetualFundingFee) {
            binding.timeText.text = TimeUtils.formatDoubleSeconds(fundingFee.createTime.toDouble(), "yyyy-MM-dd HH:mm:ss")
            // The rate is multiplied by 100 with 3 passed as the scale. toPlainString keeps the
            // result out of exponent notation before it fills the percent string resource.
            binding.fundingRateText.text = requireContext().getString(
                R.string.percent_with_placeholder, DecimalUtils.multiplyScaled(fundingFee.realFundingRate, "100", 3)
                    .toPlainString()
            )
            // The unit comes from the position rather than the row, so every row shows the same
            // asset.
            binding.amountTitle.text = requireContext().getString(R.string.perpetual_position_detail_amount_with_unit, positionInfo!!.asset)
            binding.fundingText.text = DecimalUtils.truncateToEightDecimals(fundingFee.funding)
        }
    }
}
