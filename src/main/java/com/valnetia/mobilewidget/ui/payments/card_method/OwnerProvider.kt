/*
 * Returns the same RedirectDialogFragment instance, typed as a Fragment, on every call.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.fragment.app.Fragment

class OwnerProvider(
    private val dialog: RedirectDialogFragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.dialog
    }
}
