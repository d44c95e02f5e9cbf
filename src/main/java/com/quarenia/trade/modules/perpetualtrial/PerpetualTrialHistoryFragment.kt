/*
 * Shows a paged list of the user's closed trial perpetual positions, using the
 * PerpetualTrialViewModel shared with the host activity. A page loader asks the API for each page
 * with the view model's user id. ListBuilder attaches that loader to the list in the binding root.
 * The list refreshes once when views are bound and again on every reloadSignalData emission. An
 * inner view holder fills each row from the item and its online market, and opens explanation
 * dialogs or the position detail screen on click.
 */
package com.quarenia.trade.modules.perpetualtrial

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualTrialPositionBinding
import com.quarenia.trade.databinding.ItemPerpetualExperienceFeeHistoryPositionBinding
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialHistoryPositionItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.recyclerview.simple.BasePageLoader
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix

class PerpetualTrialHistoryFragment :
    BaseViewBindingFragment<FragmentPerpetualTrialPositionBinding>() {

    /**
     * The request factory reads viewModel only when a page is actually requested, so declaring the
     * loader above the viewModel delegate does not touch the delegate at construction time.
     */
    private val itemAdapter: BasePageLoader<PerpetualTrialHistoryPositionItem> =
        LoaderFactory.createFragmentLoader(this, object : com.quarenia.trade.widget.recyclerview.simple.RequestFactory {
            // Called once per page with the page number and size chosen by the loader; while no
            // user id has been published, the request is sent with user id 0.
            override fun createRequest(page: Int, pageSize: Int) =
                HttpRequestUtils.getApiService().getPerpetualExperienceHistoryPosition(
                    viewModel.userIdData.value ?: 0, page, pageSize
                )
        })
    /**
     * Scoped to the activity, so this is the same instance the other trial pages write to, and
     * their reload triggers reach this list.
     */
    private val viewModel: PerpetualTrialViewModel by activityViewModels()
    /**
     * Stays null until bindViews builds it, so refresh calls made before that receive null.
     */
    private var listAdapter: ListOperations<PerpetualTrialHistoryPositionItem>? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        super.bindViews()

        // Each row view is inflated with attachToParent false because the RecyclerView adds the
        // view itself when the holder is used.
        listAdapter = ListBuilder(binding.root) {
            HistoryPositionViewHolder(
                ItemPerpetualExperienceFeeHistoryPositionBinding.inflate(
                    layoutInflater,
                    it,
                    false
                )
            )
        }.setClickListener {
            this.onPageChange(it)
        }
            .setEmptyResources()
            .setDataSource(itemAdapter)
            .build()
        // Loads the first page as soon as the list exists, without waiting for a reload signal.
        RecyclerViewUtils.refresh(listAdapter)
        // Observed with the fragment as owner; if the signal already holds a value when
        // observation starts, LiveData delivers it once, so a second refresh can follow the one
        // above.
        viewModel.reloadSignalData.observe(this) {
            RecyclerViewUtils.refresh(listAdapter)
        }
    }

    private fun onPageChange(page: Int) {
        viewModel.setLeverage(page)
    }

    /**
     * Inner so the holder can call the fragment's getString and requireContext directly.
     */
    private inner class HistoryPositionViewHolder(private val binding: ItemPerpetualExperienceFeeHistoryPositionBinding) :
        BindingViewHolder<PerpetualTrialHistoryPositionItem>(binding.root) {
        override fun bind(item: PerpetualTrialHistoryPositionItem) {
            // Market metadata is looked up by the row's market name; when none is found, prices
            // fall back to 8 decimals and every unit placeholder becomes an empty string.
            val onlineMarket = PerpetualMarketUtils.onlineMarketByName(item.market)
            val pricePrecision = onlineMarket?.moneyPrec ?: 8
            binding.run {
                // Only the exact string "long" shows the buy label and positive tint; every other
                // side value, including an unexpected one, is shown as sell.
                if (item.side == "long") {
                    tvTransactionType.text = getString(R.string.perpetual_buy)
                    tvTransactionType.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.selector_enable_color_positive_disable_color_disable
                    )
                } else {
                    tvTransactionType.text = getString(R.string.perpetual_sell)

                    tvTransactionType.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.selector_enable_color_negative_disable_color_disable
                    )
                }
                tvMarket.text = item.market
                tvTotalProfitAndLossTitle.text = getString(
                    R.string.perpetual_total_profit_and_loss_with_unit,
                    onlineMarket?.money.orEmpty()
                )
                tvEnterPriceTitle.text =
                    getString(R.string.perpetual_enter_price_with_placeholder, onlineMarket?.money.orEmpty())
                tvExitPriceTitle.text =
                    getString(R.string.perpetual_exit_price_with_placeholder, onlineMarket?.money.orEmpty())
                tvFlatPositionTimeTitle.text = getString(R.string.perpetual_flat_position_time)
                tvFlatPositionTime.text =
                    TimeUtils.formatSeconds(item.endTime, "yyyy-MM-dd HH:mm:ss")
                // Profit uses the asset precision of the market's quote unit, not the price
                // precision used for entry and exit prices below.
                tvProfitAndLossValue.text =
                    item.profitReal.roundDown(PerpetualAssetsManager.getPrecision(onlineMarket?.money.orEmpty()))
                        .stripTrailingZeros().withSignPrefix()
                // The color comes from the raw profitReal value, not from the rounded text shown
                // beside it.
                tvProfitAndLossValue.setTextColor(item.profitReal.getValueColor(requireContext()))
                tvProfitAndLossRippleValue.text = getString(
                    R.string.percent_with_placeholder,
                    item.profitRate.toPercent().roundDown(2).stripTrailingZeros()
                )
                tvProfitAndLossRippleValue.setTextColor(item.profitRate.getValueColor(requireContext()))
                // Listeners are set again on every bind because holders are recycled; each bind
                // replaces the previous listener, so the click always refers to the row's current
                // item.
                btnRateOfReturnQuestion.setOnSafeClick {
                    CommonCenterDialog.SimpleDialogBuilder(requireContext()).setTitle(
                        getString(R.string.perpetual_position_rate_of_return)
                    ).setContentWithHighlight(
                        getString(R.string.perpetual_experience_fee_history_position_profit_rate_description)
                    ).show()
                }
                // Entry and exit prices are rounded down to the market's moneyPrec, or to 8
                // decimals when the market is unknown, and trailing zeros are then stripped.
                tvEnterPriceValue.text =
                    item.firstPrice.roundDown(pricePrecision).stripTrailingZeros()
                tvExitPriceValue.text =
                    item.closePrice.roundDown(pricePrecision).stripTrailingZeros()
                tvTotalProfitAndLossTitle.setOnSafeClick {
                    CommonCenterDialog.SimpleDialogBuilder(requireContext()).setTitle(
                        getString(R.string.perpetual_total_profit_and_loss)
                    ).setContentWithHighlight(
                        getString(R.string.perpetual_history_position_total_profit_and_loss_description)
                    ).setPositiveLight(true).show()
                }

                // Tapping the row opens the detail screen for this row's positionId, passing the
                // fixed arguments 2 and "0".
                root.setOnSafeClick {
                    PerpetualTrialPositionDetailActivity.start(
                        requireContext(),
                        item.positionId, 2, "0"
                    )
                }
            }
        }
    }
}
