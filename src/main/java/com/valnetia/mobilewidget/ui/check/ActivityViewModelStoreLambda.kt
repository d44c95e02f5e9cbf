package com.valnetia.mobilewidget.ui.check

import androidx.lifecycle.ViewModelStore

/**
 * ActivityViewModelStoreLambda
 *
 * A lambda that retrieves the [ViewModelStore] from the given [activity].
 *
 * This allows [WebSumSubActivity] to scope [CheckStatusViewModel] instances
 * to the activity.
 *
 * @see androidx.activity.viewModels
 */
class ActivityViewModelStoreLambda(private val activity: WebSumSubActivity) : () -> ViewModelStore {
    /**
     * The store is read on each call. View models kept in it are scoped to this activity.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
