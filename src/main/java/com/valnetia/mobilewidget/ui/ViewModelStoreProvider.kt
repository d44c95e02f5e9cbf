/*
 * Function object that returns the activity's view model store whenever it is invoked.
 */
package com.valnetia.mobilewidget.ui

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: WidgetHostActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
