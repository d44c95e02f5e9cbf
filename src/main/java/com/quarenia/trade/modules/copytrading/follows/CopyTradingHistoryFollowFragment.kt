/*
 * Lists the current user's finished follows one page at a time. A loader asks the API for each
 * page, and a list adapter built in bindViews shows the rows through an inner view holder. The
 * first page loads once the views are bound, and the list loads again on each refresh event from
 * the view model it shares with the host activity.
 */
package com.quarenia.trade.modules.copytrading.follows

import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.databinding.FragmentCopyTradingHistoryFollowCopy2Binding
import com.quarenia.trade.databinding.ItemCopyTradingHistoryFollowCopy2Binding
import com.quarenia.trade.model.copytrading.CopyTradingHistoryFollow
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.NumberUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BaseLoader
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewUtils
import com.quarenia.trade.widget.recyclerview.simple.RequestFactory

/**
 * The finished follows of the current user, page by page; reloads whenever the follows screen
 * signals a refresh.
 */
class CopyTradingHistoryFollowFragment :
    BaseViewBindingFragment<FragmentCopyTradingHistoryFollowCopy2Binding>() {

    /**
     * Scoped to the activity, so it is the same instance the follows screen calls refresh() on.
     */
    private val viewModel: CopyTradingFollowsViewModel by activityViewModels()

    /**
     * The request factory gets the page number and page size from the loader and turns them into
     * one history-list API call.
     */
    private val loader: BaseLoader<CopyTradingHistoryFollow> =
        LoaderFactory.createFragmentLoader(this, RequestFactory { page, pageSize ->
            ApiClient.getInstance().getApi().fetchCopyTradingHistoryFollowList(page, pageSize)
        })

    /**
     * Null until bindViews builds the adapter.
     */
    private var listAdapter: ListOperations<CopyTradingHistoryFollow>? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        super.bindViews()
        // Each row gets its own binding inflated into the RecyclerView, and the loader above
        // supplies the pages.
        listAdapter = ListBuilder(binding.rvData) {
            HistoryFollowViewHolder(
                ItemCopyTradingHistoryFollowCopy2Binding.inflate(layoutInflater, it, false)
            )
        }
            .setEmptyResources()
            .setDataSource(loader)
            .build()
        // Starts the first load as soon as the list exists.
        RecyclerViewUtils.refresh(listAdapter)
        // Bound to the view lifecycle, so the observer goes away with the view. A new observer
        // also receives the event's latest value, so a refresh signalled earlier causes another
        // load right after the one above.
        viewModel.getRefreshEvent().observe(viewLifecycleOwner) {
            RecyclerViewUtils.refresh(listAdapter)
        }
    }

    /**
     * Inner so that rows can call the fragment's getString.
     */
    private inner class HistoryFollowViewHolder(private val binding: ItemCopyTradingHistoryFollowCopy2Binding) :
        BindingViewHolder<CopyTradingHistoryFollow>(binding.root) {
        override fun bind(data: CopyTradingHistoryFollow) {
            binding.run {
                // Tying the load to the row's view lets Glide manage the request along with that
                // view.
                Glide.with(this@HistoryFollowViewHolder.itemView).load(data.traderAvatar).into(ivAvatar)
                tvName.text = data.traderNickname
                // A finished type that matches none of the four constants shows empty text.
                tvFinishedType.text = when (data.finishedType) {
                    CopyTradingHistoryFollow.FINISHED_TYPE_END_BY_FOLLOWER ->
                        getString(R.string.copy_trading_share_profit_rate_type_end_by_follower)
                    CopyTradingHistoryFollow.FINISHED_TYPE_END_BY_TRADER ->
                        getString(R.string.copy_trading_share_profit_rate_type_end_by_trader)
                    CopyTradingHistoryFollow.FINISHED_TYPE_STOP_LOSS_TRIGGER ->
                        getString(R.string.share_profit_rate_type_stop_loss_trigger)
                    CopyTradingHistoryFollow.FINISHED_TYPE_TAKE_PROFIT_TRIGGER ->
                        getString(R.string.share_profit_rate_type_take_profit_trigger)
                    else -> ""
                }
                tvFundAmount.text = "${data.fundAmount} ${data.asset}"
                // The profit is set to two decimal places, grouped, and then given its sign.
                tvProfit.text = NumberUtils.withSign(
                    NumberUtils.formatGrouped(NumberUtils.setScale(data.profitAmount, 2))
                )
                // finishedAt is read as seconds.
                tvTime.text = TimeUtils.formatSeconds(data.finishedAt, "yyyy-MM-dd HH:mm:ss")
            }
        }
    }
}
