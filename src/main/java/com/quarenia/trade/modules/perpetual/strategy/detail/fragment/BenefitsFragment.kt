/*
 * Shows the profit summary and profit-rate chart for one perpetual strategy, using state held in a
 * view model shared with the hosting activity. bindViews builds the chart controller and click
 * handlers, and setListeners then subscribes to three view-model streams. Detail updates fill the
 * summary texts and the annualized rate, while close events trigger a single fetch of the profit
 * series that is parsed into string pairs for the chart. The seriesLoaded flag and the chart
 * controller are the state shared between the observers and the network callback.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualStrategyProfitBinding
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail
import com.quarenia.trade.modules.perpetual.strategy.detail.controller.ProfitRateChart
import com.quarenia.trade.modules.perpetual.strategy.detail.dialog.StrategyFundingFeeDialogFragment
import com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel.StrategyDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.JsonArray

/**
 * Profit tab of the perpetual strategy detail: summary figures, their explanation dialogs
 * and the profit-rate chart.
 */
class BenefitsFragment : BaseViewBindingFragment<FragmentPerpetualStrategyProfitBinding>() {
    /**
     * Created in bindViews, so bindViews must run before a series response arrives; reading a
     * lateinit property before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var chartController: ProfitRateChart
    /**
     * Set on the first successful response, even one with null or empty data, and never reset
     * here, so later close events do not refetch. A failed request leaves it false, so the next
     * close event tries again.
     */
    private var seriesLoaded = false

    // Shared with the hosting activity.
    private val viewModel by activityViewModels<StrategyDetailViewModel>()

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        binding.apply {
            // The controller gets the chart, the rate text view and the scroll view; it receives
            // data only through setProfitRates after a fetch.
            chartController = ProfitRateChart(
                requireContext(),
                lineChartProfitRate,
                tvProfitRate,
                scrollView,
            )
            // Tapping a label opens a static explanation dialog; tapping the funding fee value
            // instead opens the funding-fee detail dialog.
            tvTotalProfitLabel.setOnSafeClick {
                showTotalProfitInfo()
            }
            gridProfitLabel.setOnSafeClick {
                showGridProfitInfo()
            }
            unpairedProfitLabel.setOnSafeClick {
                showUnpairedProfitInfo()
            }
            tvAnnualProfitRateLabel.setOnSafeClick {
                showAnnualizedRateInfo()
            }
            fundingFeeLabel.setOnSafeClick {
                showFundFeeInfo()
            }
            fundingFee.setOnSafeClick {
                openFundingFeeDialog()
            }
        }
    }

    override fun setListeners() {
        super.setListeners()

        // Each detail update rebinds every field. Close events may trigger the series load, and
        // each margin value is passed to updateAprText as the day count.
        viewModel.detailState.observe(viewLifecycleOwner) { onDetailChanged(it) }
        viewModel.closeEvents.observe(viewLifecycleOwner) { refreshOnSignal() }
        viewModel.marginState.observe(viewLifecycleOwner) { onAprValueChanged(it) }
    }

    // Loads the profit series once, and only for strategies that have started.
    private fun refreshOnSignal() {
        if (seriesLoaded) return
        // If no detail has arrived yet, the signal is dropped, but seriesLoaded stays false so a
        // later signal can still load.
        val detail = viewModel.detailState.value ?: return
        if (detail.status != "CREATED") {
            fetchProfitSeries(detail.id)
        }
    }

    private fun onDetailChanged(detail: PerpetualStrategyDetail) {
        bindDetail(detail)
    }

    private fun onAprValueChanged(value: Double) {
        updateAprText(value)
    }

    private fun bindDetail(detail: PerpetualStrategyDetail) {
        val marketInfo = viewModel.marketInfo
        // When type is 1, the money unit labels the figures; otherwise stock is used. If
        // marketInfo is null, currency is an empty string here, as getCurrency returns.
        val currency = if (marketInfo != null && marketInfo.type == 1) {
            // Reads marketInfo from the view model a second time, so the non-null assertion
            // depends on the property not changing between the check and this read.
            viewModel.marketInfo!!.money
        } else {
            viewModel.marketInfo?.stock.orEmpty()
        }
        binding.apply {
            // The colour is reset because an earlier started-state bind may have applied a value
            // colour. The annualized rate stays dashed because updateAprText returns early for
            // this status.
            if (detail.status == "CREATED") {
                // Not-started variant: dash out money fields and APR, hide the chart
                tvTotalProfit.text = getString(R.string.double_dash_placeholder)
                tvTotalProfit.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                tvGridProfit.text = getString(R.string.double_dash_placeholder)
                tvUnpairedProfit.text = getString(R.string.double_dash_placeholder)
                tvAnnualProfitRate.text = getString(R.string.double_dash_placeholder)
                tvTotalProfitRate.visibility = View.GONE
                tvProfitRateLabel.visibility = View.GONE
                tvProfitRate.visibility = View.GONE
                lineChartProfitRate.visibility = View.GONE
                ivNoData.visibility = View.VISIBLE
                tvNoData.visibility = View.VISIBLE
            } else {
                // Every non-CREATED update shows the chart panel again, including after
                // showEmptyState hid it.
                tvProfitRateLabel.visibility = View.VISIBLE
                tvProfitRate.visibility = View.VISIBLE
                lineChartProfitRate.visibility = View.VISIBLE
                tvTotalProfitRate.visibility = View.VISIBLE
                ivNoData.visibility = View.GONE
                tvNoData.visibility = View.GONE
                tvTotalProfit.text = getString(
                    R.string.space_middle,
                    detail.totalProfit.withSignPrefix(),
                    currency,
                )
                tvTotalProfit.setTextColor(detail.totalProfit.getValueColor(requireContext()))
                // Rounds to two decimals before stripping zeros and adds the sign last, so the
                // sign applies to the rounded value.
                tvTotalProfitRate.text = getString(
                    R.string.percent_with_placeholder,
                    detail.totalProfitRate.toPercent()
                        .roundHalfUp(2)
                        .stripTrailingZeros()
                        .withSignPrefix(),
                )
                tvTotalProfitRate.setTextColor(detail.totalProfitRate.getValueColor(requireContext()))
                // The profit amounts get a sign and lose trailing zeros but are not rounded,
                // unlike the percentage above.
                tvGridProfit.text = detail.gridProfit.withSignPrefix().stripTrailingZeros()
                tvUnpairedProfit.text = detail.unrealizedProfit.withSignPrefix().stripTrailingZeros()
                // Running time in days, from the first two parts of the split duration
                val (days, hours) = TimeUtils.splitDuration(System.currentTimeMillis() - detail.createdAt * 1000)
                updateAprText(days + hours / 24.0)
            }
        }
        // The unit labels are set on every update, whatever the status.
        binding.tvGridProfitLabel.text = getString(R.string.spot_gird_profit_with_unit, currency)
        binding.tvUnpairedProfitLabel.text = getString(R.string.unpaired_profit_with_unit, currency)
        binding.tvFundingFeeLabel.text = getString(R.string.funding_fee_with_unit, currency)
        // An empty fee, or one whose sign is zero such as "0.000", is shown as "0"; any other
        // value gets a sign prefix and has trailing zeros stripped.
        if (
            detail.fundingFee.isNotEmpty() &&
            DecimalUtils.signum(detail.fundingFee) != 0
        ) binding.tvFundingFee.text = detail.fundingFee.withSignPrefix().stripTrailingZeros()
        else binding.tvFundingFee.text = "0"
    }

    // The APR is only shown once the strategy has been running for at least a day.
    private fun updateAprText(days: Double) {
        // The detail is read from the view model rather than passed in, so calls from the margin
        // observer do nothing until a detail exists.
        val detail = viewModel.detailState.value ?: return
        if (detail.status == "CREATED") {
            return
        }
        binding.apply {
            // The cutoff is inclusive, so exactly one day of running time already shows the rate.
            if (days >= 1) {
                val apr = detail.apr
                if (apr != null) {
                    val annualProfitRateValue = apr.toPercent().roundHalfUp(2).stripTrailingZeros()
                    // The comparison uses the rounded percent string. A value such as 1234.5 is
                    // shown as the over-1000 text in the positive colour, while exactly 1000 is
                    // not greater, so it falls through to the normal branch.
                    if (annualProfitRateValue.isGreaterThan("1000")) {
                        tvAnnualProfitRate.text =
                            getString(
                                R.string.percent_with_placeholder,
                                getString(R.string.greater_than_something_without_space, "1000")
                            )
                        tvAnnualProfitRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                    } else if (annualProfitRateValue.isLessThan("-1000")) {
                        tvAnnualProfitRate.text =
                            getString(
                                R.string.percent_with_placeholder,
                                getString(R.string.less_than_something_without_space, "-1000")
                            )
                        tvAnnualProfitRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                    } else {
                        tvAnnualProfitRate.text =
                            getString(
                                R.string.percent_with_placeholder,
                                annualProfitRateValue.withSignPrefix()
                            )
                        // In range, the colour comes from the raw apr value, not the rounded
                        // percent.
                        tvAnnualProfitRate.setTextColor(apr.getValueColor(requireContext()))
                    }
                } else {
                    // A started strategy with no apr shows dashes in the primary text colour, the
                    // same as when it has run for less than a day.
                    tvAnnualProfitRate.text = getString(R.string.double_dash_placeholder)
                    tvAnnualProfitRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                }
            } else {
                tvAnnualProfitRate.text = getString(R.string.double_dash_placeholder)
                tvAnnualProfitRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
            }
        }
    }

    /**
     * Only the chart area is toggled; the summary figures and the total rate are left as
     * bindDetail set them.
     */
    private fun showEmptyState() {
        binding.apply {
            ivNoData.visibility = View.VISIBLE
            tvNoData.visibility = View.VISIBLE
            tvProfitRateLabel.visibility = View.GONE
            tvProfitRate.visibility = View.GONE
            lineChartProfitRate.visibility = View.GONE
        }
    }

    private fun showDataState() {
        binding.apply {
            tvProfitRateLabel.visibility = View.VISIBLE
            tvProfitRate.visibility = View.VISIBLE
            lineChartProfitRate.visibility = View.VISIBLE
            ivNoData.visibility = View.GONE
            tvNoData.visibility = View.GONE
        }
    }

    /**
     * Fetches the profit-rate series and hands the first two elements of each inner array,
     * as strings, to [ProfitRateChart.setProfitRates].
     */
    private fun fetchProfitSeries(strategyId: Int) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchPerpetualGridStrategyProfitSeries(strategyId),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onSuccess(result: HttpResult<JsonArray>) {
                    // The flag is set before the null check, so a response without data still
                    // blocks later fetches.
                    seriesLoaded = true
                    val data = result.data ?: return

                    val pairs = ArrayList<List<String>>()
                    for (i in 0 until data.size()) {
                        val inner = data[i]
                        // Entries that are not arrays or have fewer than two elements are skipped,
                        // and elements past the second are ignored; for example, [["t1","0.1"], 5,
                        // ["x"]] yields one pair.
                        if (inner !is JsonArray || inner.size() < 2) continue
                        pairs.add(listOf(inner[0].asString, inner[1].asString))
                    }
                    if (pairs.isEmpty()) {
                        showEmptyState()
                    } else {
                        // API returned valid data — make sure the chart panel is visible.
                        showDataState()
                        chartController.setProfitRates(pairs)
                    }
                }

                // The failure only shows a toast and does not change seriesLoaded or the visible
                // panels.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }
            },
        )
    }

    /**
     * Applies the same unit rule as bindDetail, returning an empty string when marketInfo is null;
     * it supplies the asset for the funding-fee dialog.
     */
    private fun getCurrency(): String {
        return if (
            viewModel.marketInfo?.type == 1
        ) viewModel.marketInfo?.money.orEmpty() else viewModel.marketInfo?.stock.orEmpty()
    }

    /**
     * The five info dialogs share one builder chain and differ only in their title and content
     * resources.
     */
    private fun showTotalProfitInfo() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.total_profit)
            .setContentResWithHighlight(
                R.string.perpetual_strategy_total_profit_description,
            )
            .setPositiveLight(true)
            .show()
    }

    private fun showGridProfitInfo() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.perpetual_strategy_grid_grid_profit)
            .setContentResWithHighlight(
                R.string.perpetua_grid_profit_description,
            )
            .setPositiveLight(true)
            .show()
    }

    private fun showUnpairedProfitInfo() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.unpaired_profit)
            .setContentResWithHighlight(
                R.string.unpaired_profit_description,
            )
            .setPositiveLight(true)
            .show()
    }

    private fun showAnnualizedRateInfo() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.annualized_profit_rate)
            .setContentResWithHighlight(
                R.string.annualized_profit_rate_description,
            )
            .setPositiveLight(true)
            .show()
    }

    private fun showFundFeeInfo() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.perpetual_strategy_grid_fund_fee)
            .setContentResWithHighlight(
                R.string.perpetual_strategy_grid_fund_fee_description,
            )
            .setPositiveLight(true)
            .show()
    }

    private fun openFundingFeeDialog() {
        // With no detail nothing opens. The raw fundingFee string is passed on, not the "0"
        // fallback shown in the label.
        val detail = viewModel.detailState.value ?: return
        StrategyFundingFeeDialogFragment.show(
            fragmentManager = childFragmentManager,
            gridId = detail.id,
            fundingFee = detail.fundingFee,
            asset = getCurrency(),
        )
    }

    companion object
}
