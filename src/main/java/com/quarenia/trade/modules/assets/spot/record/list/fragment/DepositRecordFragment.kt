/*
 * Shows the user's deposit history as a paged list, 10 records per request, filtered by the asset
 * and type held in the activity's shared filter view model. bindViews sets up the help tip and an
 * adapter over a list the fragment owns, and every load goes through loadRecords. Loads come from
 * lazyLoad, fetchRecords and each primaryFilter change, which first resets pageNumber to 1. On
 * success page 1 replaces the list and later pages append to it, and the server's hasNext flag
 * turns load-more on or off. Tapping a row opens the detail screen for that record.
 */
package com.quarenia.trade.modules.assets.spot.record.list.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.DepositRecord
import com.quarenia.trade.modules.assets.spot.record.detail.DepositDetailActivity
import com.quarenia.trade.modules.assets.spot.record.list.adater.DepositRecordRvAdapter
import com.quarenia.trade.modules.assets.spot.record.list.viewmodel.RecordFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.highlightText
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DepositRecordFragment : BaseDepositWithdrawRecordFragment() {

    /**
     * The adapter is given this same list, so a click position from the adapter indexes straight
     * into it.
     */
    private lateinit var depositRecords: MutableList<DepositRecord>
    private lateinit var depositAdapter: DepositRecordRvAdapter

    @FilterFastClick
    private fun goToDetail(depositRecord: DepositRecord) {
        DepositDetailActivity.launch(requireContext(), depositRecord)
    }

    /**
     * Scoped to the activity, so the filter values read here are the ones shared with the
     * activity's other screens.
     */
    private val viewModel: RecordFilterViewModel by activityViewModels()

    override fun bindViews() {
        super.bindViews()
        mTvDepositNotReceived.visibility = View.VISIBLE
        mTvDepositNotReceived.text = getString(R.string.deposit_record_recovery_tip).highlightText(
            highLightColor = ContextCompat.getColor(requireContext(), R.color.color_primary)
        )
        // Tapping the tip opens the deposit recovery help page in the hybrid web screen.
        mTvDepositNotReceived.setOnSafeClick {
            openHelpPage()
        }

        depositAdapter = DepositRecordRvAdapter(context)
        mRvRecord.adapter = depositAdapter
        // The list is created empty and handed to the adapter before any response, so a result can
        // fill it and a click can index it.
        depositRecords = mutableListOf()
        depositAdapter.setRecords(depositRecords)
        depositAdapter.setOnItemClickListener { view, position ->
            onRecordClick(view, position)
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Each filter state emitted while the view exists starts a reload from page 1.
        viewModel.primaryFilter.observe(viewLifecycleOwner) { onStateChanged(it) }
    }

    override fun lazyLoad() {
        loadRecords()
    }

    override fun fetchRecords() {
        loadRecords()
    }

    private fun loadRecords() {
        ApiClient.getInstance().getApi()
            .fetchDepositRecordList(
                viewModel.getPrimaryAsset(),
                viewModel.getPrimaryType(),
                0L,
                0L,
                pageNumber,
                10
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<Page<DepositRecord>>>() {
                // Clears the load-more, pull-to-refresh and progress-dialog indicators when the
                // request finishes.
                override fun onFinish() {
                    loadMoreListener.resetLoading()
                    stopRefresh()
                    dismissProgress()
                }

                override fun onSuccess(depositList: HttpResult<Page<DepositRecord>>) {
                    // A response with no page leaves the list and the load-more state unchanged.
                    val page = depositList.data ?: return
                    val resultList = page.data
                    if (resultList != null && resultList.size > 0) {
                        showProgressLoading()
                        // Page 1 replaces the old rows; a later page appends, e.g. a second page
                        // of 10 after a first of 10 gives 20 rows.
                        if (pageNumber == 1) {
                            depositRecords.clear()
                        }
                        depositRecords.addAll(resultList)
                        depositAdapter.setRecords(depositRecords)
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page calls hideProgressLoading.
                        if (1 == pageNumber) {
                            hideProgressLoading()
                        }
                    }
                    loadMoreListener.setEnabled(page.isHasNext)
                }


                override fun onFailure(error: ResponseError) {
                    // A failed later page moves pageNumber back by one, e.g. 3 to 2, while page 1
                    // is left at 1.
                    if (pageNumber > 1) {
                        pageNumber--
                    }
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    protected override fun fetchOnVisible() {
        // 0 充值，1 提现
        recordType = 0
    }

    /**
     * The filter values are read from the view model inside loadRecords, not from the state passed
     * in.
     */
    private fun onStateChanged(state: RecordFilterViewModel.FilterModel) {
        pageNumber = 1
        loadRecords()
    }


    private fun openHelpPage() {
        CommonHybridActivity.jump(requireContext(), LinkUrls.depositRecovery)
    }

    private fun onRecordClick(view: View?, position: Int) {
        goToDetail(depositRecords[position])
    }
}
