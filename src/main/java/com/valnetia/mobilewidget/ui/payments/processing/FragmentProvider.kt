/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.valnetia.mobilewidget.ui.payments.processing

class FragmentProvider(
    private val fragment: ProcessingFragment,
) : () -> ProcessingFragment {
    override fun invoke(): ProcessingFragment = fragment
}
