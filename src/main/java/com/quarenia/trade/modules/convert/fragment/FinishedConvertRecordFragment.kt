/*
 * Shows the list of finished convert orders, ten per page, filtered by the source and target
 * assets of the applied filter in the activity-scoped ConvertFilterViewModel. Page 1 replaces the
 * list data and later pages are appended; currentPage holds the page number the server last
 * returned. A pull-to-refresh, a change to the applied filter, or an EventBus server notice of
 * type "exchange" reloads page 1. Scrolling to the bottom requests the page after currentPage.
 * Rows are bound by ConvertRecordViewHolder and diffed by order id and by equality.
 */
package com.quarenia.trade.modules.convert.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemConvertRecordBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.model.convert.ConvertOrderRecord
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.trade.modules.convert.viewmodel.ConvertFilterViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FinishedConvertRecordFragment :
    BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding>() {

    /**
     * The view model is scoped to the host activity, so filter choices made elsewhere in that
     * activity are read here.
     */
    private val viewModel: ConvertFilterViewModel by activityViewModels()

    /**
     * This is updated from the server's currPage on each success, not from the requested page
     * number.
     */
    private var currentPage = 1

    /**
     * For example, after page 2 succeeds, currentPage is 2 and the next bottom reach asks for page
     * 3.
     */
    private fun loadPage(page: Int) {
        val call = HttpRequestUtils.getApiService().fetchConvertOrderRecordList(
            viewModel.getAppliedSourceAsset(),
            viewModel.getAppliedTargetAsset(),
            "FINISHED",
            page,
            10
        )
        HttpRequestUtils.subscribeUntilDestroyView(this, call, object : CommonObserver<HttpResult<Page<ConvertOrderRecord>>>() {
            override fun onSuccess(result: HttpResult<Page<ConvertOrderRecord>>?) {
                // A null result or missing data leaves both the list and currentPage unchanged.
                result?.data?.let {
                    currentPage = it.currPage
                    // The branch uses the page the server reports, so a reply of page 1 always
                    // replaces the list, whatever was requested.
                    if (it.currPage == 1) {
                        binding.recyclerView.setData(it.data)
                    } else {
                        binding.recyclerView.appendData(it.data)
                    }
                    // The server's has-next flag tells the list whether to keep offering more
                    // pages.
                    binding.recyclerView.finishLoadMore(it.isHasNext)
                }
            }

            override fun onFailure(error: ResponseError) {
                // On failure only a toast is shown; the rows already loaded stay.
                ToastUtils2.showDefault(error.message)
            }

            override fun onFinish() {
                binding.recyclerView.onLoadMoreError()
                // The refresh indicator is turned off here, so it stops after a pull-to-refresh
                // however the request ended.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    private fun reloadFirstPage() {
        // Because currentPage is reset before the request, a failed reload leaves the next bottom
        // reach asking for page 2.
        currentPage = 1
        loadPage(currentPage)
    }

    /**
     * This runs on the main thread because it ends in list updates, and it only receives events
     * once the fragment registers at the end of onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServerNoticeEvent(event: UpdateServerNoticeEvent) {
        // Notices of any other type leave the list as it is.
        if (event.serverNoticeBean.msgType != "exchange") {
            return
        }
        reloadFirstPage()
    }

    // 该 Fragment 不提供布局 id
    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory creates a fresh row binding for each holder the list asks for.
        binding.recyclerView.setup(
            viewFactory = SimpleLoadMoreRecyclerView.ViewHolderFactory<ConvertOrderRecord> { parent ->
                ConvertRecordViewHolder(
                    context = requireContext(),
                    binding = ItemConvertRecordBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            },
            loadMoreListener = object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    // This requests the page after the last one that loaded successfully.
                    loadPage(currentPage + 1)
                }
            }
        )
        binding.recyclerView.setEmptyView(binding.emptyText)
        binding.recyclerView.setDiffItemCallback(FinishedRecordDiffCallback())
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadFirstPage()
        }
        // 筛选条件变化时重新加载第一页
        viewModel.appliedFilter.observe(viewLifecycleOwner) {
            // onViewCreated makes no direct load call, so the first page arrives through this
            // observer, a pull-to-refresh or a notice event.
            reloadFirstPage()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Rows with the same id are treated as the same order, and contents are compared with equals,
     * so any changed field rebinds that row.
     */
    class FinishedRecordDiffCallback : DiffUtil.ItemCallback<ConvertOrderRecord>() {
        override fun areItemsTheSame(
            oldItem: ConvertOrderRecord,
            newItem: ConvertOrderRecord
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ConvertOrderRecord,
            newItem: ConvertOrderRecord
        ): Boolean {
            return oldItem == newItem
        }
    }
}
