package com.valnetia.mobilewidget.ui.wallet

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner supplied by [function] as a [ViewModelStoreOwner].
 */
internal class StoreOwnerLambda(
    private val function: ViewModelOwnerLambda,
) : Function0<ViewModelStoreOwner> {
    /**
     * The cast throws ClassCastException if the supplied owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner =
        function() as ViewModelStoreOwner
}
