package com.valnetia.mobilewidget.ui.check

import androidx.lifecycle.ViewModelProvider

/**
 * ActivityFactoryLambda
 *
 * A lambda that returns the default [androidx.lifecycle.ViewModelProvider.Factory] for the given [activity].
 *
 * This allows the [WebSumSubActivity] to delegate the creation of [CheckStatusViewModel]
 * to the standard factory resolution mechanism.
 *
 * @see androidx.activity.viewModels
 */
class ActivityFactoryLambda(private val activity: WebSumSubActivity) : () -> ViewModelProvider.Factory {
    /**
     * The property is read on every call, not captured when this object is constructed.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
