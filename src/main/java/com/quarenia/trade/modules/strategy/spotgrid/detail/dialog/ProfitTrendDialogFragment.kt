/*
 * A dialog showing a spot grid's total profit trend. show() passes the grid id in the arguments,
 * and onCreate reads it back. The dialog's content factory inflates the layout and wires the chart
 * helper to a marker whose callbacks drive the tooltip panel: its side, its time and profit text,
 * and its visibility. Each onResume fetches the profit rows again and hands them to the chart, and
 * the binding is dropped in onDestroyView.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.showDefault
import com.quarenia.trade.base.server.http.CommonObserver

class ProfitTrendDialogFragment : com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment() {

    companion object {
        fun show(manager: FragmentManager, id: Long) {
            ProfitTrendDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", id)
                }
            }.showRxDialogFragment(manager)
        }
    }

    private var gridId: Long = 0
    private var binding: LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding? = null
    /**
     * Set in bindDialogContent. fetchProfitList's success callback reads it, so the content must
     * be built before a response arrives.
     */
    private lateinit var chartHelper: ProfitTrendChart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridId = requireArguments().getLong("id")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setContentText("")
            .setTitle(getString(R.string.total_profit_trend))
            .setShowBottomCloseIcon(true)
            .setContentViewFactory { group, _ -> bindDialogContent(group) }
            .create()
    }

    private fun bindDialogContent(group: ViewGroup): View {
        val viewBinding = LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding.inflate(
            LayoutInflater.from(group.context),
            group,
            false
        )
        binding = viewBinding
        chartHelper = ProfitTrendChart(
            requireContext(),
            viewBinding.lineChart,
            ProfitMarkerView(
                requireContext(),
                viewBinding.lineChart,
                ::alignTooltip,
                ::updateSummary,
                ::showChartDelayed
            )
        )
        return viewBinding.root
    }

    /**
     * Receives true when the highlighted point is in the left half, so the panel moves to the
     * right, away from the point. Layout params are reassigned only when the gravity changes,
     * because this runs on each marker draw and reassigning them requests a layout.
     */
    private fun alignTooltip(right: Boolean) {
        val tooltipView = binding!!.llChartData
        val params = tooltipView.layoutParams as FrameLayout.LayoutParams
        val alignment = if (right) Gravity.RIGHT else Gravity.LEFT
        if (alignment != params.gravity) {
            params.gravity = alignment
            tooltipView.layoutParams = params
        }
    }

    /**
     * Column 0 is shown as a date and column 1 as the profit. A positive profit gets a leading
     * plus sign, and the rounded value and USDT are joined through the space_middle string.
     */
    private fun updateSummary(row: Array<String>) {
        val viewBinding = binding!!
        viewBinding.tvTime.text = TimeUtils.formatSecondsString(row[0], "yyyy-MM-dd")
        val profit = row[1]
        viewBinding.tvProfit.apply {
            setTextColor(profit.getValueColor(requireContext()))
            text = getString(
                R.string.space_middle,
                if (profit.isPositive()) "+" + profit.roundDown(2) else profit.roundDown(2),
                "USDT"
            )
        }
    }

    /**
     * Applies the selection change on the main thread after 100 ms; if the binding has been
     * cleared by then, it does nothing.
     */
    private fun showChartDelayed(visible: Boolean) {
        AppExecutors.postToMainDelayed({ setChartVisibility(visible) }, 100)
    }

    private fun setChartVisibility(visible: Boolean) {
        binding?.llChartData?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun fetchProfitList() {
        val service = HttpRequestUtils.getApiService()
        val observable = service.fetchSpotGridProfitList(gridId)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<List<Array<String>>>>() {
                override fun onFailure(error: ResponseError) {
                    // On failure, only the error message is shown, and the chart keeps whatever it
                    // last displayed.
                    showDefault(error.message)
                }

                override fun onSuccess(data: HttpResult<List<Array<String>>>) {
                    // A copy is passed because showProfitList sorts its argument in place.
                    chartHelper.showProfitList(data.data.toMutableList())
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Refetches on every resume, so the chart reloads each time the dialog comes back.
     */
    override fun onResume() {
        super.onResume()
        fetchProfitList()
    }
}
