/*
 * Shows a scrollable list of a perpetual position's take-profit and stop-loss plans and lets each
 * row open an edit dialog or toggle the plan. The position comes first from the activity-scoped
 * view model and otherwise from the fragment arguments, and the list type argument picks which of
 * the position's plans are listed. Each row is bound by an inner view holder that reads the
 * fragment's current position for labels, units, trigger text and the warning icon. Whenever the
 * view model's position changes, the stored position is replaced and the whole list is rebuilt.
 * Toggle clicks are passed to a listener found on the parent fragment or the activity.
 */
package com.quarenia.trade.modules.perpetual.profitloss

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemPerpetualPositionProfitLossBinding
import com.quarenia.trade.databinding.LayoutMatchRecyclerviewBinding
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualPriceUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.perpetual.getBaseUnit
import com.quarenia.trade.utils.extensions.perpetual.getMatchingStopLossTakeProfits
import com.quarenia.trade.utils.extensions.perpetual.getOtherStopLossTakeProfits
import com.quarenia.trade.utils.extensions.perpetual.isLiqPriceSafe
import com.quarenia.trade.utils.extensions.perpetual.isStopLossById
import com.quarenia.trade.utils.extensions.perpetual.isTakeProfitById
import com.quarenia.trade.utils.extensions.perpetual.sortStopLossTakeProfitsByTime
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * 止盈止损列表。
 */
class ProfitLossListFragment : BaseViewBindingFragment<LayoutMatchRecyclerviewBinding>() {

    /**
     * Shared with the activity, so every list fragment in that activity sees the same position
     * updates.
     */
    private val viewModel by activityViewModels<PerpetualProfitLossViewModel>()
    /**
     * Null until bindViews builds the adapter, so calls made before then are skipped by the safe
     * calls.
     */
    private var adapter: MutableDataList<PerpetualPositionProfitLoss>? = null
    /**
     * Read with !! by the list builder and every row binder, so it must be set before any list or
     * row is built.
     */
    private var position: PerpetualPosition? = null

    /**
     * Defaults to 1 when the argument is missing, and is only handed on to the edit dialog.
     */
    private var perpetualType: Int = 1
    /**
     * Selects the list in getProfitLossList: 1 and 2 pick filtered lists, and any other value
     * shows all plans sorted by time.
     */
    private var listType: Int = 0

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * The view model's position wins over the argument copy, so a position already updated in the
     * activity is not replaced by the one saved when the fragment was created.
     */
    override fun bindViews() {
        super.bindViews()
        position =
            viewModel.position.value ?: arguments?.getSerializable("arg_position") as PerpetualPosition?
        perpetualType = arguments?.getInt("extra_perpetual_type", 1) ?: 1
        listType = arguments?.getInt("arg_list_type", 0) ?: 0

        adapter = RecyclerViewBuilder(binding.recyclerView, ::createViewHolder)
            .setItemsComparator(::areItemsTheSame)
            .setEmptyView(R.string.temporary_no_data)
            .setDecoration(
                DividerFactory.createDivider(
                    requireContext(),
                    pxFromDpInt(12)
                )
            )
            .setFixedSize()
            .build()
        // The first fill uses the position read above, before the observer is registered.
        adapter?.setDataList(getProfitLossList())

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
        // update rebuilds the list through onPositionChanged.
        viewModel.position.observe(viewLifecycleOwner, ::onPositionChanged)
    }

    /**
     * Any listType other than 1 or 2 takes the last branch; for example 0, the default, or 5 both
     * list every plan sorted by time.
     */
    private fun getProfitLossList(): List<PerpetualPositionProfitLoss> = when (listType) {
        1 -> position!!.getMatchingStopLossTakeProfits()
        2 -> position!!.getOtherStopLossTakeProfits()
        else -> position!!.sortStopLossTakeProfitsByTime()
    }

    /**
     * Every row gets the child fragment manager, so edit dialogs are owned by this fragment.
     */
    private fun createViewHolder(viewGroup: ViewGroup): ProfitLossViewHolder = ProfitLossViewHolder(
        requireContext(),
        childFragmentManager,
        ItemPerpetualPositionProfitLossBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
    )

    /**
     * Inner so that its binders can read the fragment's current position, perpetual type and
     * listener at bind or click time instead of a copy taken when the row was created.
     */
    private inner class ProfitLossViewHolder(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val binding: ItemPerpetualPositionProfitLossBinding
    ) : BindingViewHolder<PerpetualPositionProfitLoss>(binding.root) {

        // Passes only the plan's id, together with the current position and perpetual type, to the
        // dialog.
        private fun showEditDialog(profitLoss: PerpetualPositionProfitLoss) {
            AdvancedSettingDialog.show(
                fragmentManager, this@ProfitLossListFragment.position!!, perpetualType, profitLoss.id
            )
        }

        // Whether this is a take profit (a type-4 plan) is decided from the position by id. If no
        // listener is found, the click does nothing.
        private fun onToggleClicked(profitLoss: PerpetualPositionProfitLoss) {
            if (this@ProfitLossListFragment.position!!.isTakeProfitById(profitLoss.id)) {
                getListener()?.onTakeProfitClicked(profitLoss.id)
            } else {
                getListener()?.onStopLossClicked(profitLoss.id)
            }
        }

        // Visibility is set in both cases because rows are recycled and may still show a previous
        // item's state.
        private fun updateWarningIcon(warningImage: ImageView, profitLoss: PerpetualPositionProfitLoss) {
            // Shown only when the id is not a stop loss on the position and the position does not
            // report the plan's price as safe from liquidation.
            val visible = (!this@ProfitLossListFragment.position!!.isStopLossById(profitLoss.id) &&
                !this@ProfitLossListFragment.position!!.isLiqPriceSafe(profitLoss.price))
            warningImage.visibility = if (visible) View.VISIBLE else View.GONE
            // The listener is attached even when the icon is hidden; it opens a risk-warning
            // dialog that filters fast repeated clicks.
            warningImage.setOnSafeClick { showRiskWarning() }
        }

        private fun showRiskWarning() {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                requireContext(),
                getString(R.string.perpetual_stop_loss_risk_warning),
                getString(R.string.perpetual_stop_loss_risk_warning_content)
            )
        }

        // Formatting of the condition text is left to PerpetualPriceUtils, which gets the whole
        // position and plan with false as its third argument.
        private fun bindProfitLoss(profitLossText: TextView, profitLoss: PerpetualPositionProfitLoss) {
            profitLossText.text = PerpetualPriceUtils.formatTriggerCondition(
                this@ProfitLossListFragment.position!!, profitLoss, false
            )
        }

        // Text, text color and background tint are all set in both branches, so a recycled row
        // never keeps part of another item's label.
        private fun bindTypeLabel(typeText: TextView, profitLoss: PerpetualPositionProfitLoss) {
            if (this@ProfitLossListFragment.position!!.isStopLossById(profitLoss.id)) {
                typeText.text = typeText.context.getString(R.string.perpetual_take_profit)
                typeText.setTextColor(ContextCompat.getColor(typeText.context, R.color.color_positive))
                typeText.backgroundTintList = ContextCompat.getColorStateList(
                    typeText.context, R.color.color_positive_alpha8
                )
            } else {
                typeText.text = typeText.context.getString(R.string.perpetual_stop_loss)
                typeText.setTextColor(ContextCompat.getColor(typeText.context, R.color.color_negative))
                typeText.backgroundTintList = ContextCompat.getColorStateList(
                    typeText.context, R.color.color_negative_alpha8
                )
            }
        }

        // Click handlers are set again on every bind so they always act on the item now shown in
        // the row.
        override fun bind(item: PerpetualPositionProfitLoss) = binding.run {
            btnEdit.setOnSafeClick { showEditDialog(item) }
            btnToggle.setOnSafeClick { onToggleClicked(item) }

            bindTypeLabel(tvType, item)

            // The plan time is formatted from seconds held as a double.
            tvTime.text = TimeUtils.formatDoubleSeconds(item.time, "yyyy-MM-dd HH:mm:ss")

            // priceType 1 and 2 map to their own labels, and any other value, including 0, falls
            // back to the third string.
            tvPriceType.text = getString(
                when (item.priceType) {
                    1 -> R.string.perpetual_trigger_price_type_last
                    2 -> R.string.perpetual_trigger_price_type_index
                    else -> R.string.perpetual_trigger_price_type_sign
                }
            )

            bindProfitLoss(tvTriggerCondition, item)

            // The amount title carries the position's base unit, looked up with the row's context.
            tvAmountTitle.text = getString(
                R.string.perpetual_position_amount_with_unit,
                this@ProfitLossListFragment.position!!.getBaseUnit(context)
            )
            // A zero amount is shown as the all-positions text instead of a number; otherwise
            // trailing zeros are removed, so for example 1.500 is shown as 1.5.
            tvAmount.text = if (item.amount.isZero()) {
                getString(R.string.all_positions)
            } else {
                item.amount.stripTrailingZeros()
            }

            updateWarningIcon(ivWarning, item)
        }
    }

    /**
     * Rows are matched by plan id only, so a plan whose fields changed but whose id stayed the
     * same is treated as the same row.
     */
    private fun areItemsTheSame(
        o1: PerpetualPositionProfitLoss,
        o2: PerpetualPositionProfitLoss
    ): Boolean = o1.id == o2.id

    /**
     * The new value replaces the stored position before the list is rebuilt, because
     * getProfitLossList and the row binders read the field.
     */
    private fun onPositionChanged(newPosition: PerpetualPosition?) {
        this.position = newPosition
        adapter?.setDataList(getProfitLossList())
    }

    /**
     * The parent fragment is checked before the activity; the result is null when neither
     * implements the interface, and the toggle then does nothing.
     */
    fun getListener(): ProfitLossActionListener? = (parentFragment as? ProfitLossActionListener)
        ?: (activity as? ProfitLossActionListener)

    interface ProfitLossActionListener {
        fun onTakeProfitClicked(id: Long)

        fun onStopLossClicked(id: Long)
    }

    companion object {
        /**
         * The argument keys written here must match the ones read in bindViews, or the defaults 1
         * and 0 are used and no position is found in the arguments.
         */
        fun newInstance(
            position: PerpetualPosition,
            listType: Int,
            perpetualType: Int
        ): ProfitLossListFragment {
            val fragment = ProfitLossListFragment()
            val bundle = Bundle()
            bundle.putSerializable("arg_position", position)
            bundle.putInt("arg_list_type", listType)
            bundle.putInt("extra_perpetual_type", perpetualType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
