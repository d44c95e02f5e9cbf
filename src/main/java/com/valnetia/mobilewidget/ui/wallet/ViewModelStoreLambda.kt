package com.valnetia.mobilewidget.ui.wallet

import androidx.lifecycle.ViewModelStore

/**
 * Returns the [ViewModelStore] of the owner resolved from [owner].
 */
class ViewModelStoreLambda(
    private val owner: Lazy<*>,
) : Function0<ViewModelStore> {

    /**
     * The view model is kept in this owner's store and lives as long as it.
     */
    override fun invoke(): ViewModelStore =
        (owner.value as androidx.lifecycle.ViewModelStoreOwner).viewModelStore
}
