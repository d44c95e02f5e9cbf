/*
 * Shows a centred dialog with the cumulative profit line chart for the plan whose id is passed in
 * its arguments. The content view is built through the dialog builder's factory. There the chart
 * configurator is wired to a marker view whose callbacks move, fill and show the side data panel
 * for the highlighted point. Profit data is fetched on every onResume and bound to the view's
 * lifetime.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.profitColor
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TotalProfitTrendDialog : com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment() {
    companion object {
        /**
         * The id goes into arguments, so it survives fragment recreation; onCreate reads it back.
         */
        fun show(manager: FragmentManager, id: Long) {
            TotalProfitTrendDialog().apply {
                arguments = Bundle().apply { putLong("id", id) }
            }.showRxDialogFragment(manager)
        }
    }

    private var binding: LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding? = null
    /**
     * Assigned in createDialogContent; the success callback in loadProfitSlice uses it.
     */
    private lateinit var chartView: LineChartConfigurator
    private var planId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planId = requireArguments().getLong("id")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setPositiveButton("")
            .setTitle(getString(R.string.total_profit_trend))
            .setTouchOutsideCancellable(true)
            .setContentViewFactory { container, _ -> createDialogContent(container) }
            .create()

    private fun createDialogContent(group: ViewGroup): View {
        binding = LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding.inflate(
            LayoutInflater.from(group.context),
            group,
            false
        )
        // The marker view reports three things: which side to align the panel to, the highlighted
        // row, and whether the panel should show.
        chartView = LineChartConfigurator(
            requireContext(), binding!!.lineChart, HighlightMarkerView(
                requireContext(), binding!!.lineChart,
                ::alignSideView,
                ::bindChartItem,
                ::postChartVisibility
            )
        )
        return binding!!.root
    }

    /**
     * Writes layoutParams only when the gravity actually changes, so moving the highlight on the
     * same side does not request a new layout.
     */
    private fun alignSideView(alignRight: Boolean) {
        val sideLayout = binding!!.llChartData
        val layoutParams = sideLayout.layoutParams as FrameLayout.LayoutParams
        val gravity = if (alignRight) Gravity.RIGHT else Gravity.LEFT
        if (gravity != layoutParams.gravity) {
            layoutParams.gravity = gravity
            sideLayout.layoutParams = layoutParams
        }
    }

    /**
     * entry[0] is a seconds timestamp shown as a date, and entry[1] is the profit string. A
     * positive profit gets a "+" prefix after rounding down to 2 decimals, so "12.345" shows as
     * "+12.34". The value is then formatted with "USDT" through space_middle.
     */
    private fun bindChartItem(entry: Array<String>) {
        val binding = binding!!
        binding.tvTime.text = TimeUtils.formatSecondsString(entry[0], "yyyy-MM-dd")
        val profitText = entry[1]
        binding.tvProfit.setTextColor(profitText.profitColor(requireContext()))
        binding.tvProfit.text = getString(
            R.string.space_middle,
            if (profitText.isPositive()) "+${profitText.roundDown(2)}" else {
                profitText.roundDown(2)
            },
            "USDT"
        )
    }

    /**
     * Applied 100 ms later on the main thread. setChartVisibility uses safe calls because the view
     * may be destroyed during that delay.
     */
    private fun postChartVisibility(visible: Boolean) {
        AppExecutors.postToMainDelayed({ setChartVisibility(visible) }, 100)
    }

    private fun setChartVisibility(visible: Boolean) {
        binding?.llChartData?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reloads on every resume, so returning to the dialog refreshes the chart.
     */
    override fun onResume() {
        super.onResume()
        loadProfitSlice()
    }

    private fun loadProfitSlice() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .fetchAutoInvestPlanProfitSlice(planId),
            object : CommonObserver<HttpResult<List<Array<String>>>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<List<Array<String>>>) {
                    // Each row is a [timestamp, profit] string pair, as read back by
                    // bindChartItem. It is copied into a mutable list for the chart.
                    chartView.setData(result.data.toMutableList())
                }
            }
        )
    }
}
