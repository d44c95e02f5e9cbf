/*
 * Runs a trader search screen where the list reloads on every edit of the search box, using a
 * pager whose request reads the box's current text each time it builds a page. The list is built
 * once in initViews over that pager, with an item comparator and a payload provider keyed on
 * traderId and the favorite flag. Favorite and unfavorite taps from each row go to the server, and
 * on success only the one matching item is swapped for a copy with the new flag, so the list can
 * redraw just that row.
 */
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
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.PayloadProvider
import com.quarenia.uicommon.utils.ViewClickUtils
import com.quarenia.trade.base.server.http.HttpCallback
import io.reactivex.Observable
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.trade.widget.recyclerview.simple.BaseLoader
import com.quarenia.trade.widget.recyclerview.simple.HolderFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RequestFactory
import com.quarenia.uicommon.utils.toast.ToastUtil

class CopyTradingSearchTraderActivity : BaseViewBindingActivity<ActivityCopyTradingSearchTraderBinding>() {

    /**
     * Assigned in initViews before any refresh or favorite call can reach it; both the text
     * watcher and updateTraderFavorite rely on it being built.
     */
    private lateinit var adapter: ListOperations<CopyTradingTraderListItem>

    /**
     * Pager behind the list; it is passed to the list builder as its data source, and the list
     * pages through it with start and count.
     */
    private val pager: BaseLoader<CopyTradingTraderListItem> = LoaderFactory.createActivityListLoader(
        this,
        object : RequestFactory {
            // The sort key, period and flag passed before start and count are the same for every
            // page; only the paging window and the search text change between requests.
            override fun createRequest(start: Int, count: Int): Observable<*> {
                return ApiClient.getInstance().getApi().fetchCopyTradingTraderList(
                    "profit_rate",
                    "DAY30",
                    0,
                    start,
                    count,
                    getBinding().etSearch.text.toString(),
                )
            }
        }
    )

    override fun initViews() {
        super.initViews()

        adapter = ListBuilder(
            getBinding().rvData,
            object : HolderFactory<CopyTradingTraderListItem> {
                override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CopyTradingTraderListItem> {
                    // Each row gets the same fixed period and routes its favorite and unfavorite
                    // taps back to this activity by traderId.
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
            .setItemComparator(
                object : DiffItemComparator<CopyTradingTraderListItem> {
                    override fun isSameItem(
                        oldItem: CopyTradingTraderListItem,
                        newItem: CopyTradingTraderListItem
                    ): Boolean {
                        // Rows are matched by traderId alone, so an item replaced with a changed
                        // favorite flag is treated as the same row rather than a removal plus an
                        // insertion.
                        return oldItem.traderId == newItem.traderId
                    }
                }
            )
            .setPayloadProvider(
                object : PayloadProvider<CopyTradingTraderListItem> {
                    override fun payloadOf(
                        oldItem: CopyTradingTraderListItem,
                        newItem: CopyTradingTraderListItem
                    ): Pair<String, Boolean>? {
                        // No payload when the flag is unchanged; for example B going from not
                        // favorite to favorite gives the pair (B's traderId, true).
                        if (oldItem.isFavorite == newItem.isFavorite) {
                            return null
                        }
                        return Pair(newItem.traderId, newItem.isFavorite)
                    }
                }
            )
            .setEmptyResources(R.string.copy_trading_search_trader_no_result)
            .build()
        // The list shows its own empty view until a search finds traders.
        getBinding().rvData.visibility = View.VISIBLE

        getBinding().etSearch.apply {
            // Focus and the soft keyboard are requested 300 ms later through the edit text's own
            // post queue.
            postDelayed({
                requestFocus()
                KeyboardUtils.showSoftInput(this@CopyTradingSearchTraderActivity, this)
            }, 300L)

            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Every change to the text, including each typed or deleted character,
                        // triggers a refresh.
                        adapter.refresh()
                    }
                }
            )
        }

        ViewClickUtils.setOnClick(getBinding().tvCancel) {
            finish()
        }

        // First load, run with the box still empty.
        adapter.refresh()
    }

    private fun favoriteTrader(traderId: String) {
        // The dialog opened here is closed in onFinish.
        showProgressDialog()

        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().favoriteCopyTradingTrader(
                CopyTradingFavoriteTraderBody(traderId)
            ),
            object : HttpCallback<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    // Success changes only the local list item and does not reload the list from
                    // the server.
                    updateTraderFavorite(traderId, isFavorite = true)
                }

                override fun onFailure(error: ResponseError) {
                    // On failure the row keeps its old flag and the server's message is shown.
                    ToastUtil.show(error.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }
            }
        )
    }

    /**
     * Same flow as favoriteTrader, but the id is passed directly rather than wrapped in a request
     * body.
     */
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
                    dismissProgressDialog()
                }
            }
        )
    }

    /**
     * Replaces the first item whose traderId matches with a copy carrying the new flag; with items
     * [A, B, C] and B favorited, position is 1 and the new list is [A, B', C].
     */
    private fun updateTraderFavorite(traderId: String, isFavorite: Boolean) {
        val list = adapter.items
        val position = list.indexOfFirst { it.traderId == traderId }

        // The trader may be gone if a new search replaced the list while the request was pending,
        // so nothing is changed then.
        if (position == -1) {
            return
        }

        // A new list is built instead of editing items in place, so the comparator and payload
        // provider see the old and new B and report a payload for that row only.
        adapter.replaceAll(list.toMutableList().also { it[position] = list[position].resetFavorite(isFavorite) })
    }
}
