/*
 * Shows the bank list screen. It binds the view model to the layout, feeds the adapter, and runs
 * three view-lifecycle collectors: one for list contents, one for session state and one for error
 * events. The adapter and the parent listener are both created lazily on first use. The parent
 * listener comes from the parent fragment, or from the activity if there is no parent fragment.
 */
package com.valnetia.mobilewidget.ui.trustly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.FragmentTrustlyBinding

internal class TrustlyFragment : BaseBindingFragment<FragmentTrustlyBinding>() {

  /**
   * Scoped to this fragment through viewModels(), so it survives configuration changes.
   */
  internal val viewModel: TrustlyViewModel by viewModels()

  internal val adapter: TrustlyAdapter by lazy { createAdapter() }

  internal val parentListener: TrustlyListItem by lazy { findParentListener() }

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentTrustlyBinding = FragmentTrustlyBinding.inflate(inflater)

  override fun bindView(binding: FragmentTrustlyBinding) {
    binding.title.text = localization.getMessage("mobsdk.choose_your_bank")
  }

  override fun onBindingReady(binding: FragmentTrustlyBinding, saveInstanceState: Bundle?) {
    binding.apply {
      // Lets data-binding expressions observe LiveData against the view lifecycle.
      lifecycleOwner = viewLifecycleOwner
      viewModel = this@TrustlyFragment.viewModel
      recyclerView.adapter = adapter
    }

    launchInViewLifecycle {
      viewModel.combinedState
        .collect(SubmitListCollector(this@TrustlyFragment))
    }

    launchInViewLifecycle {
      viewModel.sessionState
        .collect(StateCollector(this@TrustlyFragment))
    }

    launchInViewLifecycle {
      viewModel.eventsState
        .collect(ErrorStateCollector(this@TrustlyFragment))
    }
  }

  private fun createAdapter(): TrustlyAdapter {
    return TrustlyAdapter(
      localization,
      BankSelectedHandler(this),
      AddActionHandler(this),
      PayActionHandler(this)
    )
  }

  private fun findParentListener(): TrustlyListItem {
    val parent = parentFragment ?: activity
    // Throws on first access to parentListener when the chosen parent does not implement
    // TrustlyListItem.
    return parent as? TrustlyListItem
      ?: throw ClassCastException("$parent must implement ${TrustlyListItem::class}")
  }
}
