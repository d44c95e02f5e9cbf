/*
 * Keeps the news screens' state on the device: which coin-feed and quick-news items were read, the
 * recent search keywords and the supported news languages. Each is saved as a JSON list through
 * KvStore, and the read and search lists are also kept in memory once they have been written.
 * Marking a new item as read notifies the callbacks registered for that list. The same object
 * records metrics for news and article entry and exit. It also fills a flexbox RecyclerView with
 * tappable coin-change tags through a private adapter.
 */
package com.quarenia.trade.utils

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemQuickNewsTagBinding
import com.quarenia.trade.model.content.NewsSupportLanguage
import com.quarenia.trade.model.content.supportArticleByCurrentLanguage
import com.quarenia.trade.model.content.supportQuickNewsByCurrentLanguage
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.SpaceItemDecoration
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object NewsReadStore {
    /**
     * One Gson instance writes and parses every stored list. The anonymous TypeToken subclasses
     * below keep the generic element type, which a plain class literal would lose.
     */
    private val gson = Gson()
    /**
     * In-memory copies of the stored lists. Null means nothing has been written in this process
     * yet, so the getters parse KvStore instead, and they do not fill the field themselves.
     */
    private var searchHistoryList: List<String>? = null
    private var coinFeedReadList: List<String>? = null
    private var quickNewsReadList: List<String>? = null

    /**
     * Callbacks are keyed by their owner object, so an owner holds at most one callback per list
     * and removal needs only the owner. These are HashMaps, so callbacks run in no fixed order,
     * and owners stay strongly referenced until they are removed.
     */
    private val coinFeedListeners = hashMapOf<Any, StringCallback>()
    private val quickNewsListeners = hashMapOf<Any, StringCallback>()

    private var supportLanguages: List<NewsSupportLanguage>? = null

    @JvmStatic
    fun trackNewsEntry() {
        // Each tracker sends fixed metric ids to MetricsUtil; the labelled calls also attach the
        // current locale id.
        MetricsUtil.recordCounter(401)
        MetricsUtil.recordUniqueCounter(402)
        MetricsUtil.recordCounterByLabel(416, MetricsUtil.getLocaleId())
    }

    @JvmStatic
    fun trackArticleEntry() {
        MetricsUtil.recordCounter(403)
        MetricsUtil.recordUniqueCounter(404)
        MetricsUtil.recordCounterByLabel(417, MetricsUtil.getLocaleId())
    }

    @JvmStatic
    fun trackNewsExit() {
        MetricsUtil.recordCounterByLabel(405, MetricsUtil.getLocaleId())
        MetricsUtil.recordUniqueCounter(690)
    }

    @JvmStatic
    fun trackArticleExit() {
        MetricsUtil.recordCounterByLabel(406, MetricsUtil.getLocaleId())
        MetricsUtil.recordUniqueCounter(693)
    }

    fun trackPageShow() {
        MetricsUtil.recordCounter(608)
        MetricsUtil.recordUniqueCounter(609)
    }

    @JvmStatic
    fun setSupportLanguages(languages: List<NewsSupportLanguage>) {
        // The new list is compared with the stored one by list equality, and KvStore is rewritten
        // only when they differ, so passing the same languages again costs no write. The in-memory
        // field is set either way.
        val currentLanguages = getSupportLanguages()
        if (currentLanguages != languages) {
            KvStore.putString2("key_support_language", gson.toJson(languages))
        }
        supportLanguages = languages
    }

    @JvmStatic
    fun isArticleSupported(): Boolean {
        // Both support checks parse the language list from KvStore on each call, so they reflect
        // what setSupportLanguages last stored, even after a restart. An empty store gives them an
        // empty list.
        return supportArticleByCurrentLanguage(getSupportLanguages())
    }

    @JvmStatic
    fun isQuickNewsSupported(): Boolean {
        return supportQuickNewsByCurrentLanguage(getSupportLanguages())
    }

    fun clearSearchHistory() {
        // Stores an empty JSON array rather than removing the key, and sets the cache to an empty
        // list so getSearchHistory no longer parses.
        KvStore.putString2("key_search_history_record_list", gson.toJson(emptyList<String>()))
        searchHistoryList = emptyList()
    }

    fun getSearchHistory(): List<String> {
        // Returns the cached list when one was set. Otherwise it parses the stored JSON, where the
        // "[]" default gives an empty list if nothing was saved.
        return searchHistoryList ?: gson.fromJson(
            KvStore.getString2(
                "key_search_history_record_list",
                "[]"
            ),
            object : TypeToken<List<String>>() {}.type
        )
    }

    fun isQuickNewsRead(symbol: String): Boolean {
        // Linear scan over the read list, which holds at most 399 entries because of the trim in
        // markQuickNewsRead.
        return getQuickNewsReadList().contains(symbol)
    }

    /**
     * The coin-feed marker reads its starting list through getCoinFeedReadList(). A symbol
     * already in that list is a no-op and notifies no listener.
     */
    fun markCoinFeedRead(symbol: String) {
        val currentList = getCoinFeedReadList().toMutableList()
        if (!currentList.contains(symbol)) {
            currentList.add(symbol)
            // Once 400 entries are reached, keep only the 300 most recent ones
            if (currentList.size >= 400) {
                // Symbols are appended, so the oldest are at the front. When the list reaches 400,
                // the first size - 300 entries are dropped: at 400 the first 100 go and the 300
                // newest remain, so the stored list never exceeds 399.
                currentList.subList(0, currentList.size - 300).clear()
            }
            // The cache gets an immutable snapshot before the write, so later getCoinFeedReadList
            // calls skip parsing.
            coinFeedReadList = currentList.toList()
            KvStore.putString2("key_coin_feed_read_list", gson.toJson(currentList))
            // Callbacks run synchronously on the caller's thread, receive only the newly added
            // symbol, and run after both the cache and the store hold it.
            for (callback in coinFeedListeners) {
                callback.value.onResult(symbol)
            }
        }
    }

    fun markQuickNewsRead(symbol: String) {
        // Same flow as markCoinFeedRead, applied to the quick-news list. A symbol already present
        // changes nothing and notifies nobody. A new one is appended, trimmed at 400 down to the
        // newest 300, cached, saved, and then announced to quickNewsListeners.
        val currentList = getQuickNewsReadList().toMutableList()
        if (!currentList.contains(symbol)) {
            currentList.add(symbol)
            // Once 400 entries are reached, keep only the 300 most recent ones
            if (currentList.size >= 400) {
                currentList.subList(0, currentList.size - 300).clear()
            }
            quickNewsReadList = currentList.toList()
            KvStore.putString2("key_quick_news_read_list", gson.toJson(currentList))
            for (callback in quickNewsListeners) {
                callback.value.onResult(symbol)
            }
        }
    }

    fun addCoinFeedListener(listener: Any, callback: StringCallback) {
        // A second add for an owner that is already registered keeps the first callback instead of
        // replacing it, so remove the owner first to change its callback.
        if (!coinFeedListeners.contains(listener)) {
            coinFeedListeners[listener] = callback
        }
    }

    fun removeCoinFeedListener(listener: Any) {
        // Removing an owner that was never added does nothing.
        if (coinFeedListeners.contains(listener)) {
            coinFeedListeners.remove(listener)
        }
    }

    fun addQuickNewsListener(listener: Any, callback: StringCallback) {
        // Same rule as for the coin-feed listeners: the first callback per owner wins, and
        // removing an absent owner is a no-op.
        if (!quickNewsListeners.contains(listener)) {
            quickNewsListeners[listener] = callback
        }
    }

    fun removeQuickNewsListener(listener: Any) {
        if (quickNewsListeners.contains(listener)) {
            quickNewsListeners.remove(listener)
        }
    }

    fun addSearchHistory(keyword: String) {
        // The newest keyword is kept first. A new keyword is inserted at index 0 and the list is
        // cut to 6 entries, so [a,b,c,d,e,f] plus g becomes [g,a,b,c,d,e]. A known keyword that is
        // not first moves to the front, and one already first leaves both the list and the store
        // untouched.
        val searchHistoryList = getSearchHistory().toMutableList()
        if (!searchHistoryList.contains(keyword)) {
            searchHistoryList.add(0, keyword)
            // Keep only the 6 most recent keywords
            if (searchHistoryList.size > 6) {
                searchHistoryList.subList(
                    6, searchHistoryList.size
                ).clear()
            }
            // The local list shadows the field, hence the qualified assignment. Both branches
            // cache an immutable snapshot and then persist the same list.
            this.searchHistoryList = searchHistoryList.toList()
            KvStore.putString2(
                "key_search_history_record_list",
                gson.toJson(searchHistoryList)
            )
        } else if (searchHistoryList.first() != keyword) {
            searchHistoryList.remove(keyword)
            searchHistoryList.add(0, keyword)
            this@NewsReadStore.searchHistoryList = searchHistoryList.toList()
            KvStore.putString2(
                "key_search_history_record_list",
                gson.toJson(searchHistoryList)
            )
        }
    }

    /**
     * An empty tag list hides the view. Otherwise the layout manager, spacing and adapter are each
     * set only when missing, so rebinding the same RecyclerView reuses them and only swaps the
     * data. Each pair is the coin, which is shown and opened on tap, and its change value. The
     * view must have no adapter yet, or one set by this method, for the cast below to succeed.
     */
    fun bindQuickNewsTags(recyclerView: RecyclerView, tags: List<Pair<String, String>>) {
        if (tags.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            if (recyclerView.layoutManager == null) {
                // A row-direction flexbox wraps tags onto new lines from the start edge instead of
                // laying them out in one scrolling row.
                val flexboxLayoutManager = FlexboxLayoutManager(recyclerView.context, FlexDirection.ROW)
                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                recyclerView.layoutManager = flexboxLayoutManager
            }
            // Checking the decoration count stops another spacing decoration from stacking up on
            // every bind.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        recyclerView.context,
                        0,
                        4,
                        0,
                        8,
                        false
                    )
                )
            }
            if (recyclerView.adapter == null) {
                recyclerView.adapter = QuickNewsTagAdapter()
            }
            (recyclerView.adapter as QuickNewsTagAdapter).setTags(tags)
        }
    }

    private fun getSupportLanguages(): List<NewsSupportLanguage> {
        // Parses on every call; the "[]" default gives an empty list when setSupportLanguages has
        // never stored anything.
        return gson.fromJson(
            KvStore.getString2(
                "key_support_language",
                "[]"
            ),
            object : TypeToken<List<NewsSupportLanguage>>() {}.type
        )
    }

    private fun getCoinFeedReadList(): List<String> {
        // Both read-list getters fall back to the stored JSON while the cache is null and do not
        // set the cache, so every call before the first mark parses again.
        return coinFeedReadList ?: gson.fromJson(
            KvStore.getString2(
                "key_coin_feed_read_list",
                "[]"
            ),
            object : TypeToken<List<String>>() {}.type
        )
    }

    private fun getQuickNewsReadList(): List<String> {
        return quickNewsReadList ?: gson.fromJson(
            KvStore.getString2(
                "key_quick_news_read_list",
                "[]"
            ),
            object : TypeToken<List<String>>() {}.type
        )
    }

    /**
     * Holds the current tags and redraws the whole list on each setTags. Because it uses a full
     * notify, there is no item diffing or change animation.
     */
    private class QuickNewsTagAdapter : RecyclerView.Adapter<QuickNewsTagAdapter.TagViewHolder>() {
        private var tags: List<Pair<String, String>> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setTags(tags: List<Pair<String, String>>) {
            this.tags = tags
            notifyDataSetChanged()
        }

        override fun getItemCount() = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            return TagViewHolder(ItemQuickNewsTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            holder.bind(tags[position])
        }

        class TagViewHolder(private val binding: ItemQuickNewsTagBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(tag: Pair<String, String>) {
                with(binding) {
                    tvCoin.text = tag.first
                    // The change string goes through toPercent, roundDown(2) and
                    // stripTrailingZeros. The resulting value drives the sign prefix, the text
                    // colour and the background tint below.
                    val change = tag.second.toPercent().roundDown(2).stripTrailingZeros()
                    Logger.logDebug("NewsUtils", "TagViewHolder: change:= $change")
                    // Only positive values get a "+". Zero and negative values are shown as
                    // produced, with "%" appended.
                    tvChange.text = if (change.isPositive()) {
                        "+$change%"
                    } else {
                        "$change%"
                    }
                    tvChange.setTextColor(change.getValueColor(
                        root.context,
                        R.color.color_text_quaternary
                    ))
                    // A non-zero change tints the tag with its value colour at alpha 20 out of
                    // 255, a faint wash. Zero uses the plain color_block colour.
                    root.backgroundTintList = ColorStateList.valueOf(
                        if (change.isNonZero()) {
                            ColorUtils.setAlphaComponent(change.getValueColor(root.context), 20)
                        } else {
                            ContextCompat.getColor(root.context, R.color.color_block)
                        }
                    )
                    // The click listener is replaced on each bind, so a recycled holder opens the
                    // coin of the tag it currently shows.
                    root.setOnSafeClick {
                        CoinDetailPortraitActivity.start(binding.root.context, tag.first)
                    }
                }
            }
        }
    }
}
