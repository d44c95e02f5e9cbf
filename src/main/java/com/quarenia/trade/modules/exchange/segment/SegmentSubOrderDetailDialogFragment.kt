/*
 * Bottom-sheet dialog that shows sub-order details for either a spot or a perpetual segment order,
 * passed in as a Parcelable argument. The companion show methods store the model under one key,
 * and onViewCreated picks the view model's load call by the model's runtime type, dismissing when
 * the argument is missing or of another type. The Compose page callbacks and a lifecycle-bound
 * collector of loadState are the ways the dialog closes.
 */
package com.quarenia.trade.modules.exchange.segment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import kotlinx.coroutines.launch

class SegmentSubOrderDetailDialogFragment : BaseBottomComposeDialogFragment() {

    companion object {

        private const val ARG_SUB_ORDER_MODEL = "arg_sub_order_model"

        /**
         * Both show methods use the same argument key, so the two model kinds are told apart only
         * by type in onViewCreated.
         */
        fun showSubOrder(
            fragmentManager: FragmentManager,
            model: PerpetualSegmentSubOrderModel,
        ) {
            FragmentShowHelper.showRxDialogFragment(
                SegmentSubOrderDetailDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_SUB_ORDER_MODEL, model)
                    }
                },
                fragmentManager
            )
        }

        fun showOrder(fragmentManager: FragmentManager, model: SpotSegmentSubOrderModel) {
            FragmentShowHelper.showRxDialogFragment(
                SegmentSubOrderDetailDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_SUB_ORDER_MODEL, model)
                    }
                },
                fragmentManager
            )
        }

    }

    private val viewModel: SegmentSubOrderDetailViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        SegmentSubOrderDetailPage(
            viewModel = viewModel,
            onDismiss = {
                dismiss()
            },
            onConfirm = {
                dismiss()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fragment arguments survive recreation, so this load runs again for every new view
        // created from the same model.
        when (val model = arguments?.getParcelable<Parcelable>(ARG_SUB_ORDER_MODEL)) {
            is SpotSegmentSubOrderModel -> {
                viewModel.loadSpotOrders(this, model)
            }

            is PerpetualSegmentSubOrderModel -> {
                viewModel.loadPerpetualOrders(this, model)
            }

            else -> {
                dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled with the
            // view lifecycle; a loadState value of 3 closes the dialog.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadState.collect {
                    if (it == 3) {
                        dismiss()
                    }
                }
            }
        }
    }
}
