/*
 * Shows a paged list of coin feed entries for the feedKey a subclass supplies, wiring a waterfall
 * loader, an adapter, scroll tracking and item clicks. Pages come from fetchPage, which turns each
 * server CoinFeed into a UiCoinFeed and uses lastCreatedAt, carried across pages, to mark which
 * rows start a new day. While the fragment is started, a timer repeatedly asks the server how many
 * newer entries exist after the first loaded id and shows that count on btnNew. Read events from
 * NewsReadStore repaint the matching row. The first item's id is saved per feedKey, and visible
 * rows are reported to ContentViewsManager once scrolling stops.
 */
package com.quarenia.trade.modules.coin.fragment

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogNewsExternalLinkRemindBinding
import com.quarenia.trade.databinding.FragmentCoinFeedListBinding
import com.quarenia.trade.databinding.ItemCoinFeedBinding
import com.quarenia.trade.model.content.CoinFeed
import com.quarenia.trade.model.content.NewsLatestCount
import com.quarenia.trade.model.content.UiCoinFeed
import com.quarenia.trade.modules.content.CoinFeedHybridActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.RecyclerContextHelper
import com.quarenia.trade.widget.ContentViewsManager
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewUtils
import com.quarenia.trade.widget.recyclerview.simple.WaterfallLoader
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import io.reactivex.Observable

/**
 * Subclasses must provide feedKey, because the loader, the server calls, the stored latest id and
 * view tracking all read it.
 */
abstract class BaseCoinFeedListFragment : BaseViewBindingFragment<FragmentCoinFeedListBinding>() {
    /**
     * This is lateinit and is set only in onBindingCreated, so reading it from onResume or a timer
     * before then throws.
     */
    protected lateinit var feedAdapter: ListOperations<UiCoinFeed>
    /**
     * A reference is kept only so that refreshIfIdle can check isRefreshing.
     */
    private lateinit var feedLoader: WaterfallLoader<UiCoinFeed>
    /**
     * Holds the createdAt, in seconds, of the last feed that convertPage handled. It is reset to 0
     * when a first page loads, so the first row of a fresh list always shows its date.
     */
    private var lastCreatedAt: Long = 0
    abstract val feedKey: String

    override fun onBindingCreated() {
        val binding = getBinding()
        // Items are compared by id only, so a read copy of an entry keeps the same row identity.
        // Clicks pass the row position to onVisiblePosition.
        feedAdapter = ListBuilder(binding.rvData, ::createViewHolder)
            .setDataSource(
                LoaderFactory.createWaterfallLoader<UiCoinFeed>(
                    this
                ) { lastId, limit -> fetchPage(lastId, limit) }.also { feedLoader = it }
            )
            .setItemComparator { oldItem, newItem ->
                oldItem.id == newItem.id
            }
            .setClickListener { position -> onVisiblePosition(binding, position) }
            .build()

        // Clicking the new-entries tip switches the list to loading and then hides the tip.
        binding.btnNew.setOnSafeClick { onNewTipClicked(binding) }

        // 监听滚动：停止时上报可见条目，滚动时更新日期标题
        binding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Visible rows are reported only when the list comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateLatestMarker(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This runs on every scroll frame so the floating date label follows the first
                // visible row.
                updateDateHeader()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // 页面回到前台时会调用 onResume
        updateLatestMarker(getBinding().rvData)

        // Saves the newest loaded id for this feedKey. On an empty list nothing is saved and the
        // previous value remains.
        feedAdapter.items.firstOrNull()?.id?.let { firstId ->
            LatestIdStore.saveLatestId(feedKey, firstId)
        }
    }

    override fun onStart() {
        super.onStart()
        startPeriodicRefresh()
        // The listener is added here and removed in onStop, so read events repaint rows only while
        // the fragment is started.
        NewsReadStore.addCoinFeedListener(this) { onFeedIdChanged(it) }
    }

    override fun onStop() {
        super.onStop()
        NewsReadStore.removeCoinFeedListener(this)
    }

    private fun startPeriodicRefresh() {
        // The first tick comes after 120 and the ticks then repeat every 120, in whatever unit
        // RxTimers uses. Each tick only calls refreshIfIdle.
        RxTimers.startInterval(this, 120, 120) {
            refreshIfIdle()
        }
    }

    private fun refreshIfIdle() {
        // While the loader is refreshing, the count check is skipped for that tick.
        if (feedLoader.isRefreshing) return

        refreshLatestCount()

    }

    private fun onFeedIdChanged(id: String) {
        val adapter = feedAdapter
        markFeedRead(adapter, id)
    }

    private fun markFeedRead(
        adapter: ListOperations<UiCoinFeed>,
        id: String
    ) {
        // Builds a new list in which only the entry with a matching id is swapped for
        // newReadInstance(true). All other items are reused as they are.
        val newList: List<UiCoinFeed> = adapter.items.map { item ->
            if (item.id == id) {
                item.newReadInstance(true)
            } else item
        }
        RecyclerViewUtils.replaceAll(feedAdapter, newList, 0, newList.size)
    }

    private fun refreshLatestCount() {
        // With no items there is no anchor id to count from, so no request is sent.
        val firstId = feedAdapter.items.firstOrNull()?.id ?: return
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchCoinFeedLatestCount(feedKey, firstId),
            object : CommonObserver<HttpResult<NewsLatestCount>>() {
                override fun onSuccess(data: HttpResult<NewsLatestCount>) {
                    val count = data.data.latestCount

                    val btn = getBinding().btnNew
                    // A count of zero hides the button. Any other count shows it; for example, 5
                    // is formatted into news_new_quick_news_tips.
                    if (count == 0) {
                        btn.isVisible = false
                    } else {
                        btn.isVisible = true
                        btn.text = getString(R.string.news_new_quick_news_tips, count)
                    }
                }

                override fun onFailure(error: ResponseError) {

                }
            })
    }


    private fun updateDateHeader() {
        val binding = getBinding()
        val items = feedAdapter.items

        // With no items the label is hidden and nothing else is computed.
        if (items.isEmpty()) {
            binding.tvDate.isVisible = false
            return
        } else {
            binding.tvDate.isVisible = true
        }

        val firstVisiblePos = (binding.rvData.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // NO_POSITION means no row is laid out yet, so the label keeps its last text.
        if (firstVisiblePos == RecyclerView.NO_POSITION) return

        // createdAt is in seconds, which is why isNewDate multiplies it by 1000 before comparing
        // days.
        val createdAt = items[firstVisiblePos].createdAt
        val dateText = TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd")
        // Entries from today get the localized today word before the date; older entries show only
        // the date.
        val displayText = if (TimeUtils.isToday(createdAt)) {
            "${getString(R.string.today)} $dateText"
        } else {
            dateText
        }
        binding.tvDate.text = displayText
    }

    private fun onVisiblePosition(
        binding: FragmentCoinFeedListBinding,
        position: Int
    ) {
        // Click callbacks can arrive after the view is gone, and without a binding nothing is
        // done.
        if (!hasBinding()) return
        updateDateHeader()
        // The visible-row report is delayed by 300 through RxTimers and uses the binding captured
        // at click time.
        RxTimers.runDelayed(this, { updateLatestMarkerLater(binding) }, 300)
        // The latest id is saved here only while resumed, matching the save in onResume.
        if (isResumed) {
            feedAdapter.items.firstOrNull()?.id?.let { firstId ->
                LatestIdStore.saveLatestId(feedKey, firstId)
            }
        }
    }

    private fun onNewTipClicked(binding: FragmentCoinFeedListBinding) {
        // Puts the list into its loading state, then hides the tip after a delay of 100.
        feedAdapter.setLoading(true)

        RxTimers.runDelayed(this, { hideNewTip(binding)}, 100)
    }

    private fun hideNewTip(binding: FragmentCoinFeedListBinding) {
        binding.btnNew.isVisible = false
    }


    /**
     * Loader callback that requests up to limit entries after lastId. The response is mapped on
     * the observable, so the loader receives UiCoinFeed pages.
     */
    private fun fetchPage(
        lastId: String?,
        limit: Int
    ): Observable<HttpResult<WaterfallPage<UiCoinFeed>>> =
        HttpRequestUtils.getApiService()
            .fetchCoinFeedList(feedKey, lastId, limit)
            .map {
                // A null or empty lastId means this is the first page, so lastCreatedAt is cleared
                // before conversion.
                if (lastId.isNullOrEmpty()) lastCreatedAt = 0
                convertPage(it)
            }

    /**
     * Copies code, message, total and hasNext unchanged. Every item starts unread and gets
     * showDate from isNewDate, which must run in list order because it updates lastCreatedAt.
     */
    private fun convertPage(result: HttpResult<WaterfallPage<CoinFeed>>): HttpResult<WaterfallPage<UiCoinFeed>> {
        return HttpResult<WaterfallPage<UiCoinFeed>>().apply {
            code = result.code
            message = result.message
            data = WaterfallPage(
                items = result.data.items.mapIndexed { index, feed ->
                    UiCoinFeed(
                        id = feed.id,
                        title = feed.title,
                        createdAt = feed.createdAt,
                        abstract = feed.abstract,
                        sourceName = feed.sourceName,
                        twitterInfo = feed.twitterInfo,
                        onlyOriginalUrl = feed.onlyOriginalUrl,
                        originalUrl = feed.originalUrl,
                        seoUrl = feed.seoUrl,
                        hasRead = false,
                        showDate = isNewDate(index, feed)
                    )
                },
                total = result.data.total,
                hasNext = result.data.hasNext
            )
        }
    }

    private fun updateLatestMarker(rv: RecyclerView) {
        // An empty feedKey skips tracking. Otherwise the visible rows of rv are matched to
        // feedAdapter.items by id under a page sign built from feedKey.
        if (feedKey.isNotEmpty()) {
            ContentViewsManager.getInstance().trackVisibleItems(
                ContentViewsManager.buildPageSign(feedKey),
                rv,
                feedAdapter.items,
                UiCoinFeed::id
            )
        }
    }

    private fun updateLatestMarkerLater(binding: FragmentCoinFeedListBinding) = updateLatestMarker(binding.rvData)

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<UiCoinFeed> {
        // The view is inflated without attaching it to parent; the RecyclerView attaches the
        // holder's view itself.
        val itemBinding = ItemCoinFeedBinding.inflate(layoutInflater, parent, false)
        return CoinFeedViewHolder(itemBinding)
    }

    /**
     * Declared inner so that bind can read feedKey and pass the fragment to the request helpers.
     */
    private inner class CoinFeedViewHolder(private val itemBinding: ItemCoinFeedBinding) :
        BindingViewHolder<UiCoinFeed>(itemBinding.root) {
        override fun bind(data: UiCoinFeed) {
            itemBinding.apply {
                val twitterInfo = data.twitterInfo
                // Twitter entries show an avatar row. The name is styled at size 14, medium
                // weight, primary color, and the @username at size 12, regular weight, tertiary
                // color.
                if (twitterInfo != null) {
                    clCoinTwitterInfo.isVisible = true
                    ImageViewBinder.loadImageWithPlaceholder(
                        ivTwitterAvatar, twitterInfo.profileImageUrl, R.drawable.ic_account
                    )
                    val content = "${twitterInfo.name} @${twitterInfo.username}"
                    tvTwitterAccount.text = SpanBuilder(
                        RecyclerContextHelper.getViewHolderContext(this@CoinFeedViewHolder),
                        content
                    )
                        .highlightFirst(twitterInfo.name)
                        .setAbsoluteSize(14)
                        .applyMediumFontSpan()
                        .setColorRes(R.color.color_text_primary)
                        .highlightFirst("@${twitterInfo.username}")
                        .setAbsoluteSize(12)
                        .setRegular()
                        .setColorRes(R.color.color_text_tertiary)
                } else {
                    clCoinTwitterInfo.isVisible = false
                }

                // The title is hidden for Twitter entries and for empty titles. Its text is still
                // set, so a recycled row never keeps old text.
                val hasTitle: Boolean = data.title.isNotEmpty() && data.twitterInfo == null
                tvTitle.isVisible = hasTitle
                tvTitle.text = data.title
                // Read entries switch both the title and the abstract to the tertiary color.
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        RecyclerContextHelper.getViewHolderContext(this@CoinFeedViewHolder),
                        if (data.hasRead) R.color.color_text_tertiary else R.color.color_text_primary)
                )

                val hasContent: Boolean = data.abstract.isNotEmpty()
                tvContent.isVisible = hasContent
                tvContent.text = data.abstract
                tvContent.setTextColor(
                    ContextCompat.getColor(
                        RecyclerContextHelper.getViewHolderContext(this@CoinFeedViewHolder),
                        if (data.hasRead) R.color.color_text_tertiary else R.color.color_text_secondary
                    )
                )
                tvSource.text = data.sourceName

                tvDate.text = run {
                    TimeUtils.formatRelativeTime(
                        RecyclerContextHelper.getViewHolderContext(this@CoinFeedViewHolder),
                        data.createdAt
                    )
                }

                // Each row shows exactly one of the date header or the divider, depending on
                // showDate.
                tvDateNotToday.isVisible = data.showDate
                dateDivider.isVisible = !data.showDate
                val dateText = TimeUtils.formatSeconds(data.createdAt, "yyyy-MM-dd")
                val displayText = if (TimeUtils.isToday(data.createdAt)) {
                    "${RecyclerContextHelper.getViewHolderContext(this@CoinFeedViewHolder).getString(R.string.today)} $dateText"
                } else {
                    dateText
                }
                tvDateNotToday.text = displayText

                root.setOnSafeClick {
                    // Marking read goes through NewsReadStore, whose listener calls
                    // onFeedIdChanged to repaint the row. Entries that are already read skip this.
                    if (!data.hasRead) {
                        NewsReadStore.markCoinFeedRead(data.id)
                    }
                    // Entries flagged onlyOriginalUrl that have a non-empty originalUrl open in an
                    // external app. All other entries open CoinFeedHybridActivity with the id,
                    // feedKey and seoUrl.
                    if (data.onlyOriginalUrl && !StringMaskUtils.isNullOrEmpty(data.originalUrl)) {
                        // Once the opt-out flag is stored, the reminder dialog is skipped and the
                        // link opens directly.
                        val notShowAgain = KvStore.getBoolean2("news_external_link_remind_not_show_again", false)
                        if (notShowAgain) {
                            openInBrowser(itemBinding, data)
                        } else {
                            // Starts true, so confirming without ever touching the checkbox still
                            // stores the opt-out flag.
                            var checkBox = true
                            CommonCenterDialog.ConfirmDialogBuilder(itemBinding.root.context)
                                .setTouchOutsideCancellable(true)
                                .setTitleRes(R.string.news_external_link_remind_title)
                                .setContentViewFactory { parent, _dlg ->
                                    val dlgView = DialogNewsExternalLinkRemindBinding.inflate(
                                        LayoutInflater.from(parent.context),
                                        parent,
                                        false
                                    )
                                    dlgView.noReminderCheckBox.setOnCheckedChangeListener { _, isChecked ->
                                        checkBox = isChecked
                                    }
                                    dlgView.root
                                }
                                .setPositiveButtonResWithListener(R.string.continue_visit) { dlg, _which ->
                                    if (checkBox) {
                                        KvStore.putBoolean2("news_external_link_remind_not_show_again", true)
                                    }
                                    // The link opens before the dialog is dismissed. Cancel only
                                    // closes the dialog.
                                    openInBrowser(itemBinding, data)
                                    dlg.dismiss()
                                }
                                .setNegativeButtonRes(R.string.cancel)
                                .show6()
                        }
                    } else {
                        NewsReadStore.trackPageShow()
                        CoinFeedHybridActivity.openCoinFeed(itemBinding.root.context, data.id, feedKey, data.seoUrl)
                    }
                }
            }
        }

        /**
         * Reports the external open to the server, records a page show, then starts an ACTION_VIEW
         * intent for originalUrl.
         */
        private fun openInBrowser(itemBinding: ItemCoinFeedBinding, data: UiCoinFeed) {
            reportExternalOpen(data.id)
            NewsReadStore.trackPageShow()
            val uri: Uri = Uri.parse(data.originalUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            itemBinding.root.context.startActivity(intent)
        }

        /**
         * Sends a report for this id under feedKey. Neither callback acts on the outcome.
         */
        fun reportExternalOpen(id: String) {
            HttpRequestUtils.subscribeUntilDestroyView(
                this@BaseCoinFeedListFragment,
                HttpRequestUtils.getApiService().reportCoinFeedOpenByExternalBrowser(
                    feedKey,
                    id
                ),
                object : CommonObserver<HttpResult<Void?>>() {
                    override fun onSuccess(data: HttpResult<Void?>) {

                    }

                    override fun onFailure(error: ResponseError) {

                    }
                }
            )
        }

    }

    /**
     * Compares each feed's day with the day of the previously converted feed, scaling both from
     * seconds to milliseconds, and then stores this feed as the previous one. At position 0, a
     * zero lastCreatedAt always counts as a new day. On later pages, position 0 is compared with
     * the last item of the previous page. Example on a first page: 10:00, 09:00 and 23:00 of the
     * day before give true, false, true.
     */
    private fun isNewDate(
        position: Int,
        feed: CoinFeed
    ): Boolean = if (0 == position) {
        val isNewDate = lastCreatedAt == 0L || !TimeUtils.isSameDay(
            feed.createdAt * 1000,
            lastCreatedAt * 1000
        )
        lastCreatedAt = feed.createdAt
        isNewDate
    } else {
        val isNewDate = !TimeUtils.isSameDay(
            feed.createdAt * 1000,
            lastCreatedAt * 1000
        )
        lastCreatedAt = feed.createdAt
        isNewDate
    }

    /**
     * Stores the latest id for each feedKey in KvStore under latest_id_ followed by the feedKey.
     */
    companion object LatestIdStore {
        private fun saveLatestId(feedKey: String, id: String) {
            KvStore.putString2("latest_id_$feedKey", id)
        }

        /** A coin's own feed is keyed by the coin code, as CoinFeedListFragment reads it. */
        fun feedKeyOf(coin: String): String = coin

        fun readLatestId(feedKey: String): String {
            // Falls back to the empty-string default when no id was saved for this key.
            return KvStore.getString2("latest_id_$feedKey", "")
        }
    }
}
