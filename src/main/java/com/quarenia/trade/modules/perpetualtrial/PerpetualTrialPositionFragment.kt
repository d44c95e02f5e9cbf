/*
 * Lists a user's trial perpetual positions, loading them from the server with the user id held in
 * an activity-shared view model and reloading whenever that model's reload signal or selected
 * leverage changes. Each row is bound against the market found online, and its labels open
 * explanatory dialogs, a detail screen, or a confirm dialog that closes the position. EventBus
 * state updates redraw every row, so values read from each position's state data are recomputed.
 * Each load replaces the shared position list, triggering a refresh only when the list switches
 * between empty and non-empty. A successful close triggers refresh, reload and close on the view
 * model.
 */
package com.quarenia.trade.modules.perpetualtrial

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualTrialPositionBinding
import com.quarenia.trade.databinding.ItemPerpetualExperienceFeeCurrentPositionBinding
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCurrentPosition
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialFlatPositionBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.SimpleAdapter
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualTrialPositionFragment : BaseViewBindingFragment<FragmentPerpetualTrialPositionBinding>() {

    /**
     * Scoped to the activity, so the user id, the position list and the refresh, reload and close
     * signals are shared with the other screens of that activity.
     */
    private val viewModel: PerpetualTrialViewModel by activityViewModels()

    /**
     * Created in bindViews; the load callbacks and the event handler assume it already exists.
     */
    private lateinit var positionAdapter: SimpleAdapter<PerpetualTrialCurrentPosition>

    override fun bindViews() {
        super.bindViews()

        // Registration lasts until onDestroy, not just until the view is destroyed.
        EventBus.getDefault().register(this)
        // The root view is the list itself, which the event handler also relies on through
        // binding.root.adapter. Items with the same market count as the same item when the list is
        // diffed.
        positionAdapter = RecyclerViewBuilder(binding.root) {
            CurrentPositionViewHolder(
                ItemPerpetualExperienceFeeCurrentPositionBinding.inflate(
                    layoutInflater,
                    it,
                    false
                )
            )
        }.setItemsComparator { a, b -> a.market == b.market }.build()
        // Either signal reruns the whole load, and observing a LiveData that already holds a value
        // delivers that value at once.
        viewModel.reloadSignalData.observe(viewLifecycleOwner) { afterViewCreated() }
        viewModel.selectedLeverageData.observe(viewLifecycleOwner) { afterViewCreated() }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()

        // The request is tied to the view's lifecycle; an unset user id is sent as 0.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().getPerpetualExperiencePositionList(
                viewModel.userIdData.value
                    ?: 0L
            ),
            object : CommonObserver<HttpResult<List<PerpetualTrialCurrentPosition>>>() {
                // A failure clears both the rows and the shared positions but does not trigger a
                // refresh.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    positionAdapter.setDataList(emptyList())
                    viewModel.setCurrentPositions(mutableListOf())
                }

                override fun onSuccess(result: HttpResult<List<PerpetualTrialCurrentPosition>>?) {
                    // A null result or null data is treated as an empty list.
                    val list = result?.data ?: emptyList()

                    positionAdapter.setDataList(list)

                    // Refresh when positions appear or all of them are gone
                    if ((viewModel.currentPositionsData.value.isNullOrEmpty() && list.isNotEmpty())
                        || (!viewModel.currentPositionsData.value.isNullOrEmpty() && list.isEmpty())
                    ) {
                        viewModel.triggerRefresh()
                    }

                    // Stored only after the comparison above, which must read the previous list.
                    viewModel.setCurrentPositions(list.toMutableList())
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: PerpetualStateUpdateEvent?) {
        // Rebinding every row recomputes the value that depends on each position's state data.
        binding.root.adapter?.notifyDataSetChanged()
    }

    private inner class CurrentPositionViewHolder(private val binding: ItemPerpetualExperienceFeeCurrentPositionBinding) :
        BindingViewHolder<PerpetualTrialCurrentPosition>(binding.root) {
        override fun bind(position: PerpetualTrialCurrentPosition) {
            // Rows whose market is not found online are hidden and left unbound.
            val market = PerpetualMarketUtils.onlineMarketByName(position.market)
            if (market == null) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // The market's moneyPrec is used as the rounding scale for both prices and the value
            // field.
            val scale = market.moneyPrec
            // Any side other than exactly "long" is shown as a sell.
            if ("long" == position.side) {
                binding.p.setText(R.string.perpetual_buy)
                binding.p.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.color_positive
                )

            } else {
                binding.p.setText(R.string.perpetual_sell)
                binding.p.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.color_negative
                )
            }

            binding.n.text = position.market
            binding.k.text = getString(R.string.perpetual_margin_leverage, position.leverage.toString())
            // Prices are rounded down to the market scale, then trailing zeros are stripped.
            binding.j.text = position.openPrice.roundDown(scale).stripTrailingZeros()
            binding.m.text = position.liqPrice.roundDown(scale).stripTrailingZeros()

            val totalProfitAndLossRaw = position.totalPnl
            binding.r.text = totalProfitAndLossRaw.withSignPrefix()
            binding.r.setTextColor(totalProfitAndLossRaw.getValueColor(requireContext()))

            // When the rounded rate comes back equal to the double-dash placeholder, it is shown
            // as is, without the percent format.
            val rateOfReturn = position.profitRate.roundDown(2)
            binding.t.text = if (rateOfReturn == getString(R.string.double_dash_placeholder))
                rateOfReturn
            else
                getString(R.string.percent_with_placeholder, rateOfReturn)
            binding.t.setTextColor(rateOfReturn.getValueColor(requireContext()))

            // These labels carry the market's money unit, and the same views are the tap targets
            // for the info dialogs below.
            binding.q.text = getString(R.string.perpetual_total_profit_and_loss_with_unit, market.money)
            binding.g.text = getString(R.string.amount_with_placeholder, market.money)
            binding.i.text = getString(R.string.perpetual_position_average_price, market.money)
            binding.l.text =
                getString(R.string.perpetual_position_liq_price_with_unit, market.money)

            val amount = position.amount
            // With no state data the mark price falls back to "0".
            val markPrice = position.stateData?.signPrice ?: "0"

            // The value shown is amount combined with the mark price by multiply3, then rounded
            // down to the market scale.
            binding.h.text =
                amount.multiply3(markPrice).roundDown(scale).stripTrailingZeros()

            // The cast restores the builder's own type after setContentWithHighlight, so show is
            // called on the simple dialog builder.
            binding.g.setOnSafeClick {
                (CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setPositiveLight(true)
                    .setTitle(getString(R.string.amount))
                    .setContentWithHighlight(getString(R.string.perpetual_experience_fee_position_amount_description))
                        as CommonCenterDialog.SimpleDialogBuilder).show()
            }

            binding.s.setOnSafeClick {
                (CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setPositiveLight(true)
                    .setTitle(getString(R.string.perpetual_position_rate_of_return))
                    .setContentWithHighlight(getString(R.string.perpetual_experience_fee_profit_loss_rate_description))
                        as CommonCenterDialog.SimpleDialogBuilder).show()
            }

            binding.l.setOnSafeClick {
                (CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setPositiveLight(true)
                    .setTitle(getString(R.string.perpetual_liq_price_title))
                    .setContentWithHighlight(getString(R.string.perpetual_liq_price_description))
                        as CommonCenterDialog.SimpleDialogBuilder).show()
            }

            binding.i.setOnSafeClick {
                (CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setPositiveLight(true)
                    .setTitle(getString(R.string.perpetual_position_open_avg_price_title))
                    .setContentWithHighlight(getString(R.string.perpetual_experience_fee_open_average_price_description))
                        as CommonCenterDialog.SimpleDialogBuilder).show()
            }

            binding.q.setOnSafeClick {
                (CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setPositiveLight(true)
                    .setTitle(getString(R.string.perpetual_total_profit_and_loss))
                    .setContentWithHighlight(getString(R.string.perpetual_experience_fee_total_profit_and_loss_description))
                        as CommonCenterDialog.SimpleDialogBuilder).show()
            }

            // Tapping the row opens the detail screen with the position id, the fixed argument 1,
            // and the raw unrealized PnL, sent as "0" when null.
            binding.root.setOnSafeClick {
                PerpetualTrialPositionDetailActivity.start(
                    requireContext(),
                    position.positionId, 1,
                    position.rawUnrealizedPnl ?: "0"
                )
            }

            // Closing needs confirmation; flatPosition runs only from the positive button, and the
            // dialog is dismissed after the request is started.
            binding.o.setOnSafeClick {
                (CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                    .setAlertWithIcon(true)
                    .setContentWithHighlight(getString(R.string.perpetual_experience_fee_market_flat_all_message))
                        as CommonCenterDialog.ConfirmDialogBuilder)
                    .setPositiveListener { dialog, _ ->
                        flatPosition(position.positionId)
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    /**
     * Sends the close request for one position id, with a progress indicator shown until the
     * request finishes.
     */
    private fun flatPosition(positionId: Int) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().flatPerpetualExperiencePosition(PerpetualTrialFlatPositionBody(positionId)),
            object : CommonObserver<HttpResult<Void>>() {
                // A failure only shows the message; the list and shared state are left unchanged.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }

                // Dismissing the progress here clears it after either success or failure.
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                // On success the shared model is told to refresh, reload and close, and the reload
                // signal makes this fragment fetch the positions again.
                override fun onSuccess(result: HttpResult<Void>?) {
                    ToastUtils2.showNotice(getString(R.string.perpetual_position_flat_success))
                    viewModel.triggerRefresh()
                    viewModel.triggerReload()
                    viewModel.triggerClose()
                }
            })
    }
}
