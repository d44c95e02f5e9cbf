/*
 * Loads paged position-detail records through a supplied fetch function and feeds them to
 * BaseLoader. refresh and loadMore adjust the page counter and call requestPage. Each response is
 * mapped into UI items that all carry the pager's positionInfo, and hasNext and total are passed
 * on to the base class.
 */
package com.quarenia.trade.modules.perpetualtrial.pageloader

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialPositionDetailPager
import com.quarenia.trade.model.perpetualtrial.UIPerpetualTrialPositionDetailItem
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.BaseLoader
import io.reactivex.Observable

/**
 * pageFetcher is called with the 1-based page number and the page size.
 */
class PositionDetailPageLoader(
    private val activity: BaseActivity,
    private val pageFetcher: (Int, Int) -> Observable<HttpResult<PerpetualTrialPositionDetailPager>>,
) : BaseLoader<UIPerpetualTrialPositionDetailItem>() {

    /**
     * Taken from the last successful pager and reported through notifyLoading. It stays 0 until a
     * page has loaded.
     */
    private var total = 0
    private var hasNext = false
    private var page = 1

    /**
     * Every item in the page receives the same pager.positionInfo alongside its own record fields.
     */
    private fun applyPager(pager: PerpetualTrialPositionDetailPager, refresh: Boolean) {
        total = pager.total
        hasNext = pager.hasNext
        val list = pager.data.map {
            UIPerpetualTrialPositionDetailItem(
                it.id,
                it.dataType,
                it.amount,
                it.dealPrice,
                it.profitReal,
                it.openPrice,
                it.createTime,
                pager.positionInfo,
            )
        }
        notifyData(list, refresh, pager.hasNext)
    }

    private fun requestPage(refresh: Boolean) {
        HttpRequestUtils.subscribeUntilDestroy(activity,
            pageFetcher(page, pageSize()),
            object : CommonObserver<HttpResult<PerpetualTrialPositionDetailPager>>() {
                override fun onFailure(error: ResponseError?) {
                    // Undoes the increment from loadMore so a retry asks for the same page. For
                    // example, a failed load from page 3 to 4 returns the counter to 3. A refresh
                    // keeps page 1.
                    if (!refresh && page > 1) {
                        page--
                    }
                    error?.let { notifyError(it) }
                }

                override fun onSuccess(result: HttpResult<PerpetualTrialPositionDetailPager>) {
                    // When data is null, neither the list nor total is updated.
                    result.data?.apply {
                        applyPager(this, refresh)
                    }
                }

                override fun onFinish() {
                    // Called with the last known total, whether the request succeeded or failed.
                    notifyLoading(total)
                }
            },
        )
    }

    override fun pageSize(): Int {
        return 10
    }

    override fun refresh() {
        page = 1
        requestPage(true)
    }

    /**
     * The counter is advanced before the request and is rolled back in onFailure.
     */
    override fun loadMore() {
        page++
        requestPage(false)
    }

    /**
     * Sets the counter directly, so the next loadMore requests the page after this one.
     */
    override fun setCurrentPage(page: Int) {
        this.page = page
    }
}
