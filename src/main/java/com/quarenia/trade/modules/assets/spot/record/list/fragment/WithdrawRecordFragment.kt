/*
 * Shows the user's withdrawal history as a paged list, 10 records per request, filtered by the
 * secondary asset and type in the activity's shared filter view model. bindViews makes part of the
 * tip text a clickable link to a support request page and binds an adapter to a list the fragment
 * owns. loadRecords runs from lazyLoad, from fetchRecords and after each secondaryFilter change,
 * which first sets pageNumber back to 1. Page 1 results replace the rows, later pages are
 * appended, and the server's hasNext flag decides whether more can be loaded. Tapping a row opens
 * the withdrawal detail screen by record id.
 */
package com.quarenia.trade.modules.assets.spot.record.list.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.WithdrawRecord
import com.quarenia.trade.modules.assets.spot.record.list.adater.WithdrawRecordRvAdapter
import com.quarenia.trade.modules.assets.spot.record.list.viewmodel.RecordFilterViewModel
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.highlightText
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WithdrawRecordFragment : BaseDepositWithdrawRecordFragment() {

    /**
     * Shared with the adapter, so a clicked position refers to the same element here.
     */
    private lateinit var withdrawRecords: MutableList<WithdrawRecord>
    private lateinit var withdrawAdapter: WithdrawRecordRvAdapter

    @FilterFastClick
    private fun goToDetail(withdrawRecord: WithdrawRecord) {
        // Only the record's id is passed, unlike the deposit screen, which passes the whole
        // record.
        WithdrawDetailActivity.start(requireContext(), withdrawRecord.id)
    }

    /**
     * Activity-scoped, so the secondary filter set elsewhere in the activity drives these
     * requests.
     */
    private val viewModel: RecordFilterViewModel by activityViewModels()

    override fun bindViews() {
        super.bindViews()
        mTvDepositNotReceived.visibility = View.VISIBLE
        // Only the highlighted part of the tip is clickable here, and a click opens the support
        // page.
        mTvDepositNotReceived.text = getString(R.string.withdraw_record_seek_help_tip)
            .highlightText(
                binding = mTvDepositNotReceived,
                highLightColor = ContextCompat.getColor(requireContext(), R.color.color_primary),
                onHighlightClick = { openSupportPage() }
            )

        withdrawAdapter = WithdrawRecordRvAdapter(context)
        mRvRecord.adapter = withdrawAdapter
        // Starts empty and is given to the adapter before the first response arrives.
        withdrawRecords = mutableListOf()
        withdrawAdapter.setRecords(withdrawRecords)
        withdrawAdapter.setOnItemClickListener { view, position ->
            onRecordClick(view, position)
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Every filter value emitted during the view's lifetime triggers a fresh load from page 1.
        viewModel.secondaryFilter.observe(viewLifecycleOwner) { onStateChanged(it) }
    }

    override fun lazyLoad() {
        loadRecords()
    }

    override fun fetchRecords() {
        loadRecords()
    }

    private fun loadRecords() {
        ApiClient.getInstance().getApi()
            .fetchWithdrawRecordList(
                viewModel.getSecondaryAsset(),
                viewModel.getSecondaryType(),
                0L,
                0L,
                pageNumber,
                10
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<Page<WithdrawRecord>>>() {
                // Stops the refresh, load-more and progress-dialog indicators when the request
                // finishes.
                override fun onFinish() {
                    stopRefresh()
                    loadMoreListener.resetLoading()
                    dismissProgress()
                }

                override fun onSuccess(withdrawList: HttpResult<Page<WithdrawRecord>>) {
                    // Without a page in the response nothing else happens, including no change to
                    // load-more.
                    val page = withdrawList.data ?: return
                    val resultList = page.data
                    if (resultList != null && resultList.size > 0) {
                        showProgressLoading()
                        // A filter change sets pageNumber to 1, so the old rows are cleared first;
                        // page 2 and beyond are added after the existing rows.
                        if (pageNumber == 1) {
                            withdrawRecords.clear()
                        }
                        withdrawRecords.addAll(resultList)
                        withdrawAdapter.setRecords(withdrawRecords)
                    } else {
                        // An empty first page calls hideProgressLoading, while an empty later page
                        // keeps the rows already loaded.
                        if (pageNumber == 1) {
                            hideProgressLoading()
                        }
                    }
                    // If hasNext is false, scrolling to the end requests no further page.
                    loadMoreListener.setEnabled(page.isHasNext)
                }

                override fun onFailure(error: ResponseError) {
                    // On a failed later page the counter goes back by one, e.g. 4 to 3; on page 1
                    // it stays at 1.
                    if (pageNumber > 1) {
                        pageNumber--
                    }
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    protected override fun fetchOnVisible() {
        // 0 充值，1 提现
        recordType = 1
    }

    /**
     * loadRecords reads the current filter from the view model, so the state argument is not
     * consulted here.
     */
    private fun onStateChanged(state: RecordFilterViewModel.FilterModel) {
        pageNumber = 1
        loadRecords()
    }


    private fun openSupportPage() {
        // The support request address includes the help-center language code from LanguageUtils,
        // inserted with String.format.
        CommonHybridActivity.jump(
            requireContext(),
            String.format("https://support.tradedesk.example/hc/%1\$s/requests/new", LanguageUtils.getHelpCenterLanguage())
        )
    }

    private fun onRecordClick(view: View?, position: Int) {
        goToDetail(withdrawRecords[position])
    }
}
