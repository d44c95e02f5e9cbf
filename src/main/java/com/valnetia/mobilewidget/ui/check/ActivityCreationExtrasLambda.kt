package com.valnetia.mobilewidget.ui.check

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ActivityCreationExtrasLambda
 *
 * A lambda that provides the default [androidx.lifecycle.viewmodel.CreationExtras] for the current [activity].
 *
 * Commonly applied in conjunction with [ActivityFactoryLambda] and [ActivityViewModelStoreLambda].
 *
 * @see androidx.activity.viewModels
 */
class ActivityCreationExtrasLambda(private val activity: WebSumSubActivity) : () -> CreationExtras {
    /**
     * The extras are read fresh on every call, so they match the activity when the view model is
     * created.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
