/*
 * Builds page loaders and returns them as BaseLoader or WaterfallLoader, so callers never name the
 * internal loader classes. The two activity loaders differ in the page model they parse, Page2 or
 * Page, and the fragment loader parses Page.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.BaseWaterfallPageItem

object LoaderFactory {

    fun <D> createActivityPage2Loader(
        activity: BaseActivity, api: RequestFactory
    ): BaseLoader<D> =
        ActivityPage2Loader(activity, api)

    fun <D> createActivityListLoader(
        activity: BaseActivity, api: RequestFactory
    ): BaseLoader<D> =
        ActivityListLoader(activity, api)

    fun <D> createFragmentLoader(
        fragment: BaseRefreshFragment, api: RequestFactory
    ): BaseLoader<D> =
        FragmentPageLoader(fragment, api)

    /**
     * Page size defaults to 30, and the waterfall list adapter itself is returned as the loader.
     */
    internal fun <D : BaseWaterfallPageItem> createWaterfallLoader(
        fragment: BaseRefreshFragment,
        pageSize: Int = 30,
        api: WaterfallApi<D>
    ): WaterfallLoader<D> = WaterfallListAdapter(fragment, pageSize, api)
}
