/*
 * Builds a paged RecyclerView list. Chained setters collect settings, and build() sets up a
 * LinearLayoutManager, a paging adapter with a load-state footer and an optional empty-view
 * adapter, then returns a PageStore that drives loading. PagingSubscriber collects the loader's
 * paging flow into the adapter while the owner is STARTED. PageStoreImpl holds weak references to
 * the views and the loader, and sends reload calls through the subscriber or the adapter. A
 * load-state listener keeps the store's loading and blocked flags, the empty view and the
 * listeners in step with Paging's CombinedLoadStates, and a lifecycle observer clears the loader
 * on destroy and reloads on resume if a load was running at stop.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.LayoutEmptyViewBinding
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * UiData is what the rows show and BackData is what the loader produces; the converter maps one to
 * the other. setLoader (or pageLoader) must be called before build(), because loader is lateinit
 * and build() reads it at once.
 */
class NewPageListBuilder<UiData : Any, BackData : Any>(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    private val holderFactory: HolderFactory<UiData>
) {

    companion object {
        private const val TAG = "NewPageList"

        /**
         * Inflates with attachToParent false, as RecyclerView needs for holders it attaches
         * itself. It sets the text and start icon on emptyText and wraps the ConstraintLayout root
         * in an EmptyViewHolder.
         */
        private fun createEmptyViewHolder(
            sequence: CharSequence,
            @DrawableRes iconRes: Int,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            return EmptyViewHolder(
                LayoutEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        it.emptyText.let { textView ->
                            textView.text = sequence
                            textView.setDrawableRes(iconRes)
                        }
                        it.root
                    }
            )
        }

        /**
         * Runs on every Paging load-state change for the adapter. It fires the listeners, scrolls
         * to the top after a refresh started by cancel(), reports refresh errors, updates the
         * empty view and mirrors the load state into the store's flags.
         */
        private fun onLoadStateChanged(
            adapter: PagingListAdapter<*>,
            builder: NewPageListBuilder<*, *>,
            emptyAdapter: LoadMoreAdapter?,
            store: PageStoreImpl<*, *>,
            loadStates: CombinedLoadStates
        ) {
            val snapShotSize = adapter.snapshot().items.size
            Logger.logDebug(
                TAG,
                "${builder.cacheKey.orEmpty()} addLoadStateListener combinedLoadStates:=$loadStates, itemCount:=${adapter.itemCount}, snapshotSize:=$snapShotSize"
            )

            // Both NotLoading and Error pass this check, so loadFinishedListener and
            // pageIndexListener fire after failed refreshes as well as successful ones.
            if (loadStates.refresh !is LoadState.Loading) {
                builder.loadFinishedListener?.invoke()
                builder.pageIndexListener?.onPageIndex(builder.loader.getPageIndex())
                Logger.logDebug(
                    TAG,
                    "${builder.cacheKey.orEmpty()} addLoadStateListener isRefreshStart:=${
                        builder.loader.isRefreshStart()
                    }"
                )

                // The scroll is posted to the RecyclerView's queue, so it runs after this listener
                // returns rather than inside the load-state callback.
                if (builder.loader.isRefreshStart()) {
                    builder.recyclerView.post { scrollToTopAfterRefresh(builder) }
                }
            }
            // This cast requires every refresh error to be a ResponseException; the error listener
            // then receives its responseError.
            if (loadStates.refresh is LoadState.Error) {
                val responseError =
                    ((loadStates.refresh as LoadState.Error).error as ResponseException).responseError
                builder.errorListener?.onError(responseError)
            }

            // While the empty view already shows and loading is visible, it stays only while the
            // item count is 0, even during a new refresh, so a reload of an empty list keeps the
            // empty view up. Otherwise it shows only once refresh has settled with 0 items. For
            // example, on a first load it is hidden during Loading, then shown if NotLoading
            // arrives with itemCount 0.
            emptyAdapter?.let {
                if (it.isEmpty() && it.isLoadingVisible()) {
                    it.setEmpty(adapter.itemCount == 0)
                } else {
                    it.setEmpty(loadStates.refresh !is LoadState.Loading && adapter.itemCount == 0)
                }
                // Loading visibility is switched on once a refresh settles; nothing in this
                // listener switches it back off.
                if (!it.isLoadingVisible() && loadStates.refresh !is LoadState.Loading) {
                    it.setLoadingVisible(true)
                }
            }
            // loading covers refresh, prepend and append
            store.loading =
                loadStates.refresh is LoadState.Loading || loadStates.prepend is LoadState.Loading || loadStates.append is LoadState.Loading
            // blocked tracks only the refresh state; loadMore, cancel and retry skip their reload
            // while it is true, so a refresh in flight is not restarted.
            store.blocked = loadStates.refresh is LoadState.Loading
            Logger.logDebug(
                TAG,
                "addLoadStateListener: ${builder.cacheKey} isRefreshing:=${store.isRefreshing()}"
            )
        }

        /**
         * Clearing refreshStart means each cancel() call causes at most one scroll to the top.
         */
        private fun scrollToTopAfterRefresh(builder: NewPageListBuilder<*, *>) {
            builder.recyclerView.scrollToTop()
            builder.loader.setRefreshStart(false)
        }
    }

    class EmptyViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view)

    /**
     * Only the subscriber is held strongly. The RecyclerView, adapters and loader are weak, so
     * each operation does nothing, or returns an empty list, once they have been collected.
     */
    private class PageStoreImpl<UiData : Any, BackData : Any>(
        private val subscriber: PagingSubscriber<UiData, BackData>,
        recyclerView: RecyclerView,
        adapter: PagingListAdapter<UiData>,
        emptyAdapter: LoadMoreAdapter?,
        loader: BaseNewPageLoader<*, UiData, BackData>,
        private val cacheKey: String?
    ) : PageStore<UiData, BackData> {

        private val recyclerViewRef: WeakReference<RecyclerView> = WeakReference(recyclerView)
        private val adapterRef: WeakReference<PagingListAdapter<UiData>> = WeakReference(adapter)
        private val emptyAdapterRef: WeakReference<LoadMoreAdapter?> = WeakReference(emptyAdapter)
        private val loaderRef: WeakReference<BaseNewPageLoader<*, UiData, BackData>> =
            WeakReference(loader)

        /**
         * Both flags are written by onLoadStateChanged and reset to false by the builder's onStop
         * observer.
         */
        var loading: Boolean = false
        var blocked = false

        /**
         * Delegates to the adapter's retry, which reattempts only loads that ended in error.
         */
        override fun refresh() {
            Logger.logDebug(TAG, "${cacheKey.orEmpty()} retry")
            adapterRef.get()?.retry()
        }

        /**
         * reset() clears the stop flag left by clear(), so a restarted collection is not skipped.
         * A loader that is not yet loaded starts collecting through subscribe(); a loaded one gets
         * an adapter refresh unless a refresh is already running.
         */
        override fun loadMore() {
            Logger.logDebug(TAG, "${cacheKey.orEmpty()} refresh")
            val loader = loaderRef.get() ?: return
            subscriber.reset()
            if (!loader.isLoaded()) {
                subscriber.subscribe()
            } else if (!blocked) {
                Logger.logDebug(TAG, "${cacheKey.orEmpty()} real refresh, ${loaderRef.get()}")
                adapterRef.get()?.refresh()
            }
        }

        /**
         * Works like loadMore, but first sets refreshStart, so that when the refresh settles
         * onLoadStateChanged scrolls the list to the top.
         */
        override fun cancel() {
            Logger.logDebug(
                TAG,
                "${cacheKey.orEmpty()} refreshStart, isSubscribed:=${subscriber.isSubscribed()}"
            )
            val loader = loaderRef.get() ?: return
            loader.setRefreshStart(true)
            subscriber.reset()
            if (!loader.isLoaded()) {
                subscriber.subscribe()
            } else if (!blocked) {
                Logger.logDebug(TAG, "${cacheKey.orEmpty()} real refreshStart")
                adapterRef.get()?.refresh()
            }
        }

        /**
         * The collection is cancelled before the empty PagingData is submitted, so the flow cannot
         * push pages over it. The empty adapter is then set to show the empty view.
         */
        override fun clear() {
            loaderRef.get()?.clear()
            subscriber.cancel()
            adapterRef.get()?.submitData(
                subscriber.owner().lifecycle,
                PagingData.empty()
            )
            emptyAdapterRef.get()?.setLoadingVisible(true)
            emptyAdapterRef.get()?.setEmpty(true)
        }

        /**
         * Uses the loader's own refreshLight instead of the adapter's refresh, and skips it while
         * a refresh is in flight.
         */
        override fun retry() {
            Logger.logDebug(TAG, "${cacheKey.orEmpty()} refreshLight")
            val loader = loaderRef.get() ?: return
            if (!blocked) {
                Logger.logDebug(TAG, "${cacheKey.orEmpty()} real refreshLight")
                loader.refreshLight()
            }
        }

        override fun mapItems(body: (item: UiData) -> UiData) {
            loaderRef.get()?.mapItems(body)
        }

        /**
         * Returns the visible items plus up to additionalPage items on each side, clamped to the
         * snapshot. Example: visible positions 5..9, additionalPage 3 and 11 items give the slice
         * 2..10. The min also clamps positions of the footer or empty rows that follow the paged
         * items.
         */
        override fun getPage(additionalPage: Int): MutableList<UiData> {
            val layoutManager =
                recyclerViewRef.get()?.layoutManager as? LinearLayoutManager ?: return mutableListOf()
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // -1 means the layout has no visible rows, for example before the first layout pass.
            if (firstVisiblePosition == -1) {
                return mutableListOf()
            }
            val items = adapterRef.get()?.snapshot()?.items ?: return mutableListOf()
            return items.slice(
                max(0, firstVisiblePosition - additionalPage)..
                        min(lastVisiblePosition + additionalPage, items.size - 1)
            ).toMutableList()
        }

        fun isLoading(): Boolean {
            return loading
        }

        /**
         * Refreshing is the blocked flag, which is true only while the refresh load state is
         * Loading.
         */
        fun isRefreshing(): Boolean {
            return blocked
        }
    }

    /**
     * Owns the coroutine job that collects the loader's paging flow into the adapter. subscribed
     * is a stop flag: cancel() sets it so restarted collections return at once, and reset() clears
     * it.
     */
    private class PagingSubscriber<UiData : Any, BackData : Any>(
        private val lifecycleOwner: LifecycleOwner,
        loader: BaseNewPageLoader<*, UiData, BackData>,
        adapter: PagingListAdapter<UiData>,
        private val cacheKey: String?
    ) {
        private val loaderRef: WeakReference<BaseNewPageLoader<*, UiData, BackData>> =
            WeakReference(loader)
        private val adapterRef: WeakReference<PagingListAdapter<UiData>> = WeakReference(adapter)
        private var job: Job? = null
        private var subscribed = false

        fun owner(): LifecycleOwner {
            return lifecycleOwner
        }

        fun isSubscribedFlag(): Boolean {
            return subscribed
        }

        fun isSubscribed(): Boolean {
            return job?.isActive == true
        }

        /**
         * Setting the flag before cancelling the job keeps a later lifecycle restart of the block
         * from collecting again.
         */
        fun cancel() {
            subscribed = true
            job?.cancel()
            job = null
        }

        fun reset() {
            subscribed = false
        }

        /**
         * Does nothing while a job is still active. repeatOnLifecycle(STARTED) runs the block each
         * time the owner reaches STARTED and cancels it when the owner drops below STARTED, so
         * collection pauses in the background and starts again on return.
         */
        fun subscribe() {
            Logger.logDebug(TAG, "${cacheKey.orEmpty()} subscribe isSubscribed:=${isSubscribed()}")
            if (isSubscribed()) {
                return
            }
            job = lifecycleOwner.lifecycleScope.launch {
                owner().repeatOnLifecycle(Lifecycle.State.STARTED) {
                    if (isSubscribedFlag()) {
                        return@repeatOnLifecycle
                    }
                    val loader = loaderRef.get() ?: return@repeatOnLifecycle
                    // collectLatest cancels the suspended submitData for the previous PagingData
                    // when a new one arrives, so only the newest stream feeds the adapter.
                    loader.pagingFlow()?.collectLatest {
                        Logger.logDebug(
                            TAG,
                            "$cacheKey subscribe submitData start, isSubscribed:=${isSubscribed()}"
                        )
                        adapterRef.get()?.submitData(it)
                        Logger.logDebug(
                            TAG,
                            "$cacheKey subscribe submitData end, isSubscribed:=${isSubscribed()}"
                        )
                    }
                }
            }
        }
    }

    private var decoration: DividerDecoration? = null

    /**
     * Extra decorations from itemDecoration(); build() adds them after the single
     * DividerDecoration.
     */
    private val itemDecorations = mutableListOf<RecyclerView.ItemDecoration>()

    private var loadFinishedListener: (() -> Unit)? = null

    private lateinit var loader: BaseNewPageLoader<*, UiData, BackData>

    private var emptyViewFactory: ViewHolderFactory? = null

    private var disableItemAnimations: Boolean = false

    private var cacheKey: String? = null

    private var pageIndexListener: PageIndexListener? = null

    /**
     * Refresh errors show a toast by default; setErrorListener(null) turns this reporting off.
     */
    private var errorListener: ErrorListener? =
        ErrorListener { error -> ToastUtils2.show(error.message) }

    /**
     * build() maps only VERTICAL to a vertical layout; any other value gives a horizontal one.
     */
    @RecyclerView.Orientation
    private var layoutOrientation: Int = RecyclerView.VERTICAL

    /**
     * Both defaults use equals, so a changed item counts as a different item and is diffed as a
     * removal plus an insertion rather than a change.
     */
    private var itemComparator: DiffItemComparator<in UiData> =
        DiffItemComparator { oldItem, newItem -> oldItem == newItem }

    private var contentComparator: ItemComparator<in UiData> =
        ItemComparator { oldItem, newItem -> oldItem == newItem }

    /**
     * A null payload makes DiffUtil ask for a full rebind of changed rows.
     */
    private var payloadProvider: PayloadProvider<in UiData> =
        PayloadProvider { oldItem, newItem -> null }

    /**
     * Without setConverter, the values the loader produces must already be UiData instances for
     * this unchecked cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    private var converter: UiDataConverter<UiData, BackData> = UiDataConverter { it as UiData }

    /**
     * Every builder starts with the default no-data text and icon, so an empty view is shown
     * unless setEmptyViewFactory(null) removes it.
     */
    init {
        setEmptyResources()
    }

    fun setContentComparator(contentComparator: ItemComparator<in UiData>): NewPageListBuilder<UiData, BackData> {
        this.contentComparator = contentComparator
        return this
    }

    fun setEmptyViewFactory(emptyViewFactory: ViewHolderFactory?): NewPageListBuilder<UiData, BackData> {
        this.emptyViewFactory = emptyViewFactory
        return this
    }

    fun setConverter(converter: UiDataConverter<UiData, BackData>): NewPageListBuilder<UiData, BackData> {
        this.converter = converter
        return this
    }

    fun setEmptyResources(
        @StringRes textRes: Int = R.string.no_data,
        @DrawableRes iconRes: Int = R.drawable.ic_nothing
    ): NewPageListBuilder<UiData, BackData> {
        // The string is resolved now through the RecyclerView, not when the empty view is created.
        return setEmptyView(recyclerView.getString3(textRes), iconRes)
    }

    fun setEmptyView(sequence: CharSequence, @DrawableRes iconRes: Int): NewPageListBuilder<UiData, BackData> {
        // The factory captures the text and icon; a holder is created only when the empty adapter
        // asks for one.
        setEmptyViewFactory(ViewHolderFactory { parent -> createEmptyViewHolder(sequence, iconRes, parent) })
        return this
    }

    fun setDecoration(decoration: DividerDecoration): NewPageListBuilder<UiData, BackData> {
        this.decoration = decoration
        return this
    }

    fun setCacheKey(cacheKey: String): NewPageListBuilder<UiData, BackData> {
        this.cacheKey = cacheKey
        return this
    }

    fun setItemComparator(itemComparator: DiffItemComparator<in UiData>): NewPageListBuilder<UiData, BackData> {
        this.itemComparator = itemComparator
        return this
    }

    fun setLoader(loader: BaseNewPageLoader<*, UiData, BackData>): NewPageListBuilder<UiData, BackData> {
        // The loader gets the owner's lifecycleScope, so its coroutines end with the owner.
        loader.setScope(lifecycleOwner.lifecycleScope)
        this.loader = loader
        return this
    }

    fun build(autoSubscribe: Boolean = false): PageStore<UiData, BackData> {
        // The converter and cacheKey are copied onto the loader here, so setter calls made after
        // build() do not reach it.
        loader.converter = converter
        loader.cacheKey = cacheKey

        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            if (layoutOrientation == RecyclerView.VERTICAL) {
                RecyclerView.VERTICAL
            } else {
                RecyclerView.HORIZONTAL
            },
            false
        )

        if (disableItemAnimations) {
            ViewUtils2.disableItemAnimator(recyclerView)
        }

        // An empty adapter exists only when an empty-view factory is set.
        val emptyAdapter = emptyViewFactory?.let { LoadMoreAdapter(it) }

        val adapter = PagingListAdapter(
            diffCallback = object : DiffUtil.ItemCallback<UiData>() {
                override fun areItemsTheSame(oldItem: UiData, newItem: UiData): Boolean {
                    return itemComparator.isSameItem(oldItem, newItem)
                }

                override fun areContentsTheSame(oldItem: UiData, newItem: UiData): Boolean {
                    return contentComparator.isSame(oldItem, newItem)
                }

                override fun getChangePayload(oldItem: UiData, newItem: UiData): Any? {
                    return payloadProvider.payloadOf(oldItem, newItem)
                }
            },
            viewHolderCreator = holderFactory,
            listName = cacheKey
        )
        // The footer's retry action reruns failed loads through the same paging adapter.
        val loadStateAdapter = adapter.withLoadStateFooter(
            PageLoadStateAdapter {
                adapter.retry()
            }
        )

        // The empty adapter comes after the items and the footer, so it sits below them in the
        // list.
        recyclerView.adapter = if (emptyAdapter != null) {
            ConcatAdapter(loadStateAdapter, emptyAdapter)
        } else {
            loadStateAdapter
        }

        decoration?.let { recyclerView.addItemDecoration(it) }
        itemDecorations.forEach { recyclerView.addItemDecoration(it) }
        val subscriber = PagingSubscriber(
            lifecycleOwner,
            loader,
            adapter,
            cacheKey
        )
        // Collection starts here only when autoSubscribe is false. Otherwise it starts the first
        // time loadMore or cancel finds the loader not yet loaded.
        if (!autoSubscribe) {
            subscriber.subscribe()
        }

        val store = PageStoreImpl(
            subscriber, recyclerView, adapter, emptyAdapter, loader, cacheKey
        )

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            // Records whether a load was running when the owner stopped, so it can be restarted on
            // the next resume.
            private var needAutoRefreshing = false

            override fun onDestroy(owner: LifecycleOwner) {
                Logger.logDebug(TAG, "${cacheKey.orEmpty()} onDestroy")
                // The observer removes itself after clearing the loader, so it never runs for a
                // destroyed owner again.
                loader.clear()
                owner.lifecycle.removeObserver(this)
            }

            override fun onResume(owner: LifecycleOwner) {
                Logger.logDebug(
                    TAG,
                    "${cacheKey.orEmpty()} onResume needAutoRefreshing:=$needAutoRefreshing"
                )

                if (needAutoRefreshing) {
                    store.loadMore()
                    needAutoRefreshing = false
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                Logger.logDebug(
                    TAG,
                    "${cacheKey.orEmpty()} onStop isLoading:=${store.isLoading()}"
                )

                // Both flags are cleared because collection stops with the lifecycle; otherwise a
                // stale blocked flag could make later loadMore, cancel and retry calls skip their
                // reload. Example: stopping mid-refresh sets needAutoRefreshing, and onResume then
                // calls loadMore.
                needAutoRefreshing = store.isLoading()
                store.blocked = false
                store.loading = false
            }
        })

        // The listener is added last, once the store it updates exists.
        adapter.addLoadStateListener { loadStates ->
            onLoadStateChanged(adapter, this, emptyAdapter, store, loadStates)
        }
        return store
    }

    // The builder calls under the names some screens use.

    fun itemDecoration(decoration: RecyclerView.ItemDecoration): NewPageListBuilder<UiData, BackData> {
        itemDecorations.add(decoration)
        return this
    }

    /**
     * Wraps a plain lambda as the DiffItemComparator used for areItemsTheSame.
     */
    fun areItemsTheSame(same: (UiData, UiData) -> Boolean): NewPageListBuilder<UiData, BackData> =
        setItemComparator(DiffItemComparator { old, new -> same(old, new) })

    fun pageLoader(loader: BaseNewPageLoader<*, UiData, BackData>): NewPageListBuilder<UiData, BackData> =
        setLoader(loader)

    fun tag(cacheKey: String): NewPageListBuilder<UiData, BackData> = setCacheKey(cacheKey)

    /**
     * Wraps a plain lambda as the converter that build() passes to the loader.
     */
    fun transform(convert: (BackData) -> UiData): NewPageListBuilder<UiData, BackData> =
        setConverter(UiDataConverter { convert(it) })

    /** Runs each time a load (first load or refresh) settles, whether it succeeded or not. */
    fun onLoadFinished(listener: () -> Unit): NewPageListBuilder<UiData, BackData> {
        loadFinishedListener = listener
        return this
    }

    /**
     * Takes effect only in build(), which then disables the RecyclerView's item animator.
     */
    fun disableAnimations(): NewPageListBuilder<UiData, BackData> {
        this.disableItemAnimations = true
        return this
    }

    fun setErrorListener(errorListener: ErrorListener?): NewPageListBuilder<UiData, BackData> {
        this.errorListener = errorListener
        return this
    }

    fun setPageIndexListener(pageIndexListener: PageIndexListener): NewPageListBuilder<UiData, BackData> {
        this.pageIndexListener = pageIndexListener
        return this
    }
}
