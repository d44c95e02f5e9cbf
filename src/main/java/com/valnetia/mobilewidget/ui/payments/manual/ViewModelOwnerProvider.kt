/*
 * Returns the same fragment on every call, and ViewModelStoreOwnerProvider wraps it as a
 * ViewModelStoreOwner source.
 */
package com.valnetia.mobilewidget.ui.payments.manual

internal class ViewModelOwnerProvider(
    private val viewModel: ManualPaymentFragment
) : Function0<ManualPaymentFragment> {
    override fun invoke(): ManualPaymentFragment {
        return viewModel
    }
}
