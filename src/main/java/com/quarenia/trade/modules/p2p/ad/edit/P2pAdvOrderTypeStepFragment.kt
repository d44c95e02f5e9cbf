/*
 * Drives the order-type step of the P2P ad editor from a view model shared across the activity,
 * rendering the chosen order mode and forwarding selections to it. Pressing next advances directly
 * unless the mode is "VERIFY", in which case the view model checks eligibility and may emit an
 * OpenVerifyDialog event. That event opens a selection dialog seeded with the current verify
 * items. The dialog's result comes back under a fragment-result key, where the chosen items are
 * stored before the step advances.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.toast.ToastUtils

class P2pAdvOrderTypeStepFragment : BaseComposeFragment() {
    private val viewModel: P2pAdViewModel by activityViewModels()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    @Composable
    override fun ComposeContentView() {
        val orderMode by viewModel.orderMode.collectAsStateWithLifecycle()

        // Keyed on Unit, so the listener is registered once when this content enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            setFragmentResultListener("p2p_adv_verify_type_select_result") { _, bundle ->
                val selected =
                    BundleCompat.getParcelableArrayList(
                        bundle,
                        "result_items",
                        SelectedVerifyItem::class.java
                    )

                // A missing list is treated as empty, so the stored verify items are cleared, and
                // the step still advances.
                val selectedList = selected ?: emptyList<SelectedVerifyItem>()

                viewModel.setVerifyItems(selectedList.toList())
                viewModel.sendNext()
            }
        }

        LaunchedEffect(Unit) {
            // Collection stays active until this content leaves composition; events other than the
            // two handled are ignored.
            viewModel.events.collect { event ->
                when (event) {
                    is P2pAdViewModel.UiEvent.OpenVerifyDialog -> showVerifyTypeSelectDialog()
                    is P2pAdViewModel.UiEvent.ShowToast -> ToastUtils.showToast(event.message)
                    else -> {}
                }
            }
        }

        val actionText = stringResource(
            when {
                // With verify enabled, canLoadMore picks between the buy and sell modify labels;
                // without it, the publish label is used.
                viewModel.verifyEnabled && viewModel.canLoadMore -> R.string.modify_buy_ad
                viewModel.verifyEnabled && !viewModel.canLoadMore -> R.string.modify_sell_ad
                else -> R.string.publish_advertise
            }
        )

        OrderTypeScreen(
            showVerify = !viewModel.verifyEnabled && viewModel.autoRefreshEnabled,
            subtitle = actionText,
            type = orderMode,
            onTypeSelected = { viewModel.setOrderMode(it) },
            onNext = {
                if (orderMode == "VERIFY") {
                    viewModel.checkVerifyEligibilityThenOpenDialog()
                } else {
                    viewModel.sendNext()
                }
            },
        )
    }

    private fun showVerifyTypeSelectDialog() {
        // Shown on the parent fragment manager, the same one the result listener above registers
        // with.
        P2pAdvVerifyTypeSelectDialogFragment.newInstance(viewModel.verifyItems.value)
            .show(parentFragmentManager, "P2pAdvVerifyTypeSelectDialogFragment")
    }
}
