package com.valnetia.mobilewidget.ui.trustly

import android.view.View
import com.valnetia.mobilewidget.model.response.TrustlyBankSession

/**
 * Handles bank selection from RecyclerView.
 *
 * What it does:
 *  - hides the root view of the binding
 *  - stores the selected bank session in the ViewModel
 *    and in its repository
 */
internal class BankSelectedHandler(
    private val fragment: TrustlyFragment
) : Function1<TrustlyBankSession, Unit> {

    override fun invoke(
        bankSession: TrustlyBankSession
    ) {

        val binding =
            fragment.binding

        // When binding is null, only the hide step is skipped; the session is still stored below.
        binding?.let {
            it.root.visibility = View.GONE
        }

        val viewModel =
            fragment.viewModel

        viewModel.stateFlow.value = bankSession
    }
}
