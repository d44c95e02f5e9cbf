/*
 * Lets a subclass build its own root view and be told when it is shown or released. onVisible runs
 * on every unhide and on every resume while visible. afterViewCreated runs on every resume, not
 * only once after the view is created.
 */
package com.quarenia.trade.base.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseLazyFragment : BaseRefreshFragment() {

    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    protected abstract fun onViewReleased()

    open fun onVisible() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = createContentView(inflater, container)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after super.onDestroyView but before rootView is cleared, so the subclass can still
        // reach its views here.
        onViewReleased()
        rootView = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            onVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            onVisible()
        }

        // Called on each resume, so the code it runs must tolerate being repeated.
        afterViewCreated()
    }
}
