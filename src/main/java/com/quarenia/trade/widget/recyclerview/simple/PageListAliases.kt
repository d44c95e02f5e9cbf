package com.quarenia.trade.widget.recyclerview.simple

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** The handle of a built paged list under the name some screens hold it by. */
typealias PageListController<UiData, BackData> = PageStore<UiData, BackData>

/** The view holder of the simple lists under the name some screens extend. */
typealias SimpleViewHolder<D> = BindingViewHolder<D>

/** The list decorations screens build by name. */
object RecyclerDecorations {
    /** A thin divider between the rows of a vertical list. */
    @JvmStatic
    fun create(context: Context): RecyclerView.ItemDecoration =
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
}

/** The simple list adapter handle under the name some screens hold it by. */
typealias SimpleAdapter<D> = MutableDataList<D>

/** A list's page loader under the name some screens hold it by. */
typealias BasePageLoader<D> = BaseLoader<D>

/** The handle of a built paged list under another name some screens use. */
typealias SimplePageController<UiData, BackData> = PageStore<UiData, BackData>
