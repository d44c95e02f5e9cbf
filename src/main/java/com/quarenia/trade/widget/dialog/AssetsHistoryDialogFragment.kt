/*
 * Bottom-sheet dialog that hosts a Compose assets-history screen. show packs the asset, market,
 * account type and account ID into fragment arguments, and the view-model factory reads them back
 * when the view model is first requested. The screen renders the view model's state and sends user
 * actions back through handleAction. Any event from the view model, like the close action,
 * dismisses the dialog.
 */
package com.quarenia.trade.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.assetshistory.AssetsHistoryAction
import com.quarenia.trade.widget.dialog.assetshistory.AssetsHistoryScreen
import com.quarenia.trade.widget.dialog.assetshistory.AssetsHistoryViewModel
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class AssetsHistoryDialogFragment : BaseBottomComposeDialogFragment() {
  /**
   * The factory producer runs lazily on first access, which needs the arguments bundle; creating
   * the fragment through show guarantees it is there.
   */
  private val viewModel: AssetsHistoryViewModel by viewModels(
    factoryProducer = { createViewModelFactory() }
  )

  companion object {
    private const val ARG_ASSET = "arg_asset"
    private const val ARG_MARKET = "arg_market"
    private const val ARG_ACCOUNT_TYPE = "arg_account_type"
    private const val ARG_ACCOUNT_ID = "arg_account_id"

    fun show(
      fragmentManager: FragmentManager,
      asset: String? = null,
      market: String? = null,
      accountType: String,
      accountId: String? = null
    ) {
      val fragment = AssetsHistoryDialogFragment().apply {
        arguments = bundleOf(
          ARG_ASSET to asset,
          ARG_MARKET to market,
          ARG_ACCOUNT_TYPE to accountType,
          ARG_ACCOUNT_ID to accountId
        )
      }
      // Arguments are set before the hand-off, so they survive fragment recreation.
      showDialogFragment(fragment, fragmentManager)
    }

    /** show with the defaults, under the name some screens call. */
    fun showDefault(
      fragmentManager: FragmentManager,
      asset: String? = null,
      market: String? = null,
      accountType: String,
      accountId: String? = null
    ) = show(fragmentManager, asset, market, accountType, accountId)
  }

  @Composable
  override fun ComposeContentView() {
    // Collection follows the lifecycle, so state updates pause while the dialog is not at least
    // started.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // The Unit key starts this collector once when the content enters composition; the emitted
    // value is ignored and every event closes the dialog.
    LaunchedEffect(Unit) {
      viewModel.eventFlow.collect {
        dismiss()
      }
    }

    AssetsHistoryScreen(uiState, ::handleAction)
  }

  /**
   * Only close is handled here, since dismissing needs the fragment; every other action goes to
   * the view model.
   */
  private fun handleAction(action: AssetsHistoryAction) {
    when (action) {
      AssetsHistoryAction.OnCloseClick -> {
        dismiss()
      }

      else -> {
        viewModel.onAction(action)
      }
    }
  }

  private fun createViewModelFactory(): ViewModelProvider.Factory {
    // Account type and asset become empty strings when missing, while market and account ID stay
    // nullable and are passed on as null.
    val accountType = requireArguments().getString(ARG_ACCOUNT_TYPE).orEmpty()
    val asset = requireArguments().getString(ARG_ASSET).orEmpty()
    val market = requireArguments().getString(ARG_MARKET)
    val accountId = requireArguments().getString(ARG_ACCOUNT_ID)
    return AssetsHistoryViewModel.Factory(accountType, asset, market, accountId)
  }
}
