/*
 * Function object returning the activity's default view model factory each time it is invoked.
 */
package com.valnetia.mobilewidget.ui

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: WidgetHostActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
