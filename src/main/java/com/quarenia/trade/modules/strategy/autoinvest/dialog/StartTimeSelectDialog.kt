/*
 * Shows a wheel picker of start times. The first entry is "order immediately", followed by the
 * hour list. On confirm it writes the chosen index into the activity-scoped AutoInvestViewModel.
 * Every dismissal, by close icon or confirm, notifies a Callback implemented by the parent
 * fragment or, failing that, the host activity.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentAutoInvestInDayStartTimeSelectBinding
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.AutoInvestViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.utils.FontUtils

class StartTimeSelectDialog : BaseDialogFragment() {

    interface Callback {
        fun onDismissed()
    }

    /**
     * Non-null only between createContentView and onDestroyView.
     */
    private var binding: DialogFragmentAutoInvestInDayStartTimeSelectBinding? = null
    private val viewModel by activityViewModels<AutoInvestViewModel>()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DialogFragmentAutoInvestInDayStartTimeSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The parent fragment is checked before the activity. If neither implements Callback, no one
     * is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ((parentFragment as? Callback) ?: (activity as? Callback))?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            closeIcon.setOnClickListener {
                dismiss()
            }

            wheelView.setData(buildStartTimeOptions())
            // Starts at index 0 when markets are loaded but the balance is not. Otherwise it
            // restores the index held in viewModel.status.
            wheelView.setDefaultPosition(
                if (viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded) 0 else viewModel.status.value as Int
            )
            wheelView.setTypeface(FontUtils.getMediumTypeface(requireContext()))

            confirmText.setOnClickListener {
                // Computed before isBalanceLoaded is set, since setting it first would always make
                // this false. For example, with markets loaded and balance not loaded,
                // needFixAmounts is true, the flag becomes true, and the next open restores the
                // saved index.
                val needFixAmounts = viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded
                if (viewModel.isMarketsLoaded) {
                    viewModel.isBalanceLoaded = true
                }
                // Index 0 means "order immediately", and index n is the nth entry of hour_list.
                viewModel.setStatus(wheelView.currentPosition, needFixAmounts)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Puts the "order immediately" entry at index 0, which shifts each hour entry up by one.
     */
    private fun buildStartTimeOptions(): ArrayList<String> {
        val result = arrayListOf(getString(R.string.order_immediately))
        result.addAll(resources.getStringArray(R.array.hour_list))
        return result
    }
}
