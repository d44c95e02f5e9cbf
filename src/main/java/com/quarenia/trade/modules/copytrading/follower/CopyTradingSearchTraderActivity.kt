package com.quarenia.trade.modules.copytrading.follower

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingSearchTraderBinding
import com.quarenia.trade.databinding.ItemCopyTradingTraderInfoBinding
import com.quarenia.trade.model.copytrading.CopyTradingFavoriteTraderBody
import com.quarenia.trade.model.copytrading.CopyTradingTraderListItem
import com.quarenia.trade.play.R
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.modules.assets.assethistory.BaseViewHolder
import com.quarenia.trade.widget.recyclerview.simple.PayloadProvider
import com.quarenia.uicommon.utils.ViewClickUtils
import com.quarenia.trade.modules.copytrading.follower.CopyTradingTraderViewHolder
import com.quarenia.trade.base.server.http.HttpCallback
import io.reactivex.Observable
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.trade.base.component.listview.ListController
import com.quarenia.trade.base.component.recyclerView.ListControllerBuilder
import com.quarenia.trade.modules.copytrading.follower.ListDataSource
import com.quarenia.trade.modules.copytrading.follower.ListDataSources
import com.quarenia.trade.modules.copytrading.follower.ListDecorationFactory
import com.quarenia.trade.base.component.listview.LoadListener
import com.quarenia.trade.utils.PageRequestProvider
import com.quarenia.uicommon.utils.toast.ToastUtil
import com.quarenia.trade.widget.recyclerview.simple.ViewHolderFactory

class CopyTradingSearchTraderActivity : BaseViewBindingActivity<ActivityCopyTradingSearchTraderBinding>() {

    private lateinit var adapter: ListController<CopyTradingTraderListItem>

    private val pager: ListDataSource<CopyTradingTraderListItem> = ListDataSources.create(
        this,
        object : PageRequestProvider {
            // Reads the search box at request time, so every page, including later ones, uses the
            // current text; an empty box sends an empty keyword.
            override fun request(start: Int, count: Int): Observable<*> {
                return ApiClient.getInstance().getApi().fetchCopyTradingTraderList(
                    "profit_rate",
                    "DAY30",
                    0,
                    start,
                    count,
                    getBinding().searchEditText.text.toString(),
                )
            }
        }
    )

    override fun initViews() {
        super.initViews()

        // Must be built before the text watcher below, which calls refresh on this controller.
        adapter = ListControllerBuilder(
            getBinding().dataRecyclerView,
            object : ViewHolderFactory<CopyTradingTraderListItem> {
                override fun create(parent: ViewGroup): BaseViewHolder<CopyTradingTraderListItem> {
                    return CopyTradingTraderViewHolder(
                        this@CopyTradingSearchTraderActivity,
                        ItemCopyTradingTraderInfoBinding.inflate(layoutInflater, parent, false),
                        { "DAY30" },
                        { favoriteTrader(it) },
                        { unfavoriteTrader(it) },
                    )
                }
            }
        )
            .setDataSource(pager)
            .setItemDecoration(
                ListDecorationFactory.create(this, 0)
            )
            .setItemSameChecker(
                object : ItemComparator<CopyTradingTraderListItem> {
                    override fun isSameItem(
                        oldItem: CopyTradingTraderListItem,
                        newItem: CopyTradingTraderListItem
                    ): Boolean {
                        // Rows count as the same row when their traderId matches, so an updated
                        // copy of a trader replaces the old row.
                        return oldItem.traderId == newItem.traderId
                    }
                }
            )
            .setChangePayloadProvider(
                object : PayloadProvider<CopyTradingTraderListItem> {
                    override fun getPayload(
                        oldItem: CopyTradingTraderListItem,
                        newItem: CopyTradingTraderListItem
                    ): Pair<String, Boolean>? {
                        // A null payload means the favorite flag did not change.
                        if (oldItem.isFavorite == newItem.isFavorite) {
                            return null
                        }
                        // Carries only the trader ID and the new flag.
                        return Pair(newItem.traderId, newItem.isFavorite)
                    }
                }
            )
            .setOnLoadListener(
                object : LoadListener {
                    override fun onLoad(count: Int) {
                        // Shows the list once a load completes, whatever the count.
                        getBinding().dataRecyclerView.visibility = View.VISIBLE
                    }
                }
            )
            .setEmptyText(R.string.copy_trading_search_trader_no_result)
            .build()

        getBinding().searchEditText.apply {
            // Focus and soft keyboard are requested 300 ms later, on the edit text's message
            // queue, not at once.
            postDelayed({
                requestFocus()
                KeyboardUtils.showSoftInput(this@CopyTradingSearchTraderActivity, this)
            }, 300L)

            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    // Each text change starts a new search from the first page, with no debounce.
                    override fun afterTextChanged(s: Editable?) {
                        adapter.refresh()
                    }
                }
            )
        }

        ViewClickUtils.setOnClick(getBinding().cancelText) {
            finish()
        }

        // First load, with whatever text the box holds at this point.
        adapter.refresh()
    }

    private fun favoriteTrader(traderId: String) {
        // The dialog is hidden in onFinish, after success or failure.
        showProgressDialog()

        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().favoriteCopyTradingTrader(
                CopyTradingFavoriteTraderBody(traderId)
            ),
            object : HttpCallback<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    // Local state changes only after the server accepts the change.
                    updateTraderFavorite(traderId, isFavorite = true)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onFinish() {
                    hideProgressDialog()
                }
            }
        )
    }

    private fun unfavoriteTrader(traderId: String) {
        showProgressDialog()

        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().unfavoriteCopyTradingTrader(traderId),
            object : HttpCallback<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    updateTraderFavorite(traderId, isFavorite = false)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onFinish() {
                    hideProgressDialog()
                }
            }
        )
    }

    /**
     * Replaces the matching row with a copy whose favorite flag is reset. Does nothing if the
     * trader is no longer listed, for example after a new search replaced the items.
     */
    private fun updateTraderFavorite(traderId: String, isFavorite: Boolean) {
        val list = adapter.getItems()
        val position = list.indexOfFirst { it.traderId == traderId }

        if (position == -1) {
            return
        }

        adapter.updateItem(list[position].resetFavorite(isFavorite), position)
    }
}
