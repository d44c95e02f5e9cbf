/*
 * Shows a perpetual contract account summary in a masked popup below an anchor: equity, balance,
 * and position, available and frozen margin. createContentView inflates the binding, and bindData
 * must run after it. bindData labels each row with the view model's market currency, observes the
 * position, balance and asset LiveData to keep the values current, and makes each label open an
 * explanatory dialog. Missing, empty or zero values show a placeholder instead of a number.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupwindowPerpetualAssetsInfoBinding
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.perpetual.formatMarginAmount
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

class PerpetualAssetsInfoPopup(
    private val context: Context,
    private val fragment: BaseRefreshFragment,
    private val viewModel: PerpetualTransactionViewModel,
) : BaseMaskPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private lateinit var binding: PopupwindowPerpetualAssetsInfoBinding

    override fun createContentView(context: Context): View {
        setFillBelowAnchor(true)
        binding = PopupwindowPerpetualAssetsInfoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun bindData() {
        val marketCurrency = viewModel.marketCurrency
        binding.equityLabel.text = context.getString(R.string.perpetual_account_equity_with_unit, marketCurrency)
        binding.balanceLabel.text = context.getString(R.string.perpetual_account_balance_with_unit, marketCurrency)
        binding.positionMarginLabel.text = context.getString(R.string.perpetual_position_margin_with_unit, marketCurrency)
        binding.availableMarginLabel.text = context.getString(R.string.perpetual_available_margin_with_unit, marketCurrency)
        binding.frozenMarginLabel.text = context.getString(R.string.perpetual_frozen_margin_with_unit, marketCurrency)

        // The observers are bound to the fragment's view lifecycle, so they stop when its view is
        // destroyed. viewLifecycleOwner throws if the view does not exist yet. Each call to
        // bindData adds another observer to every LiveData.
        viewModel.positionLive.observe(fragment.viewLifecycleOwner) {
            // A null position shows the placeholder; otherwise the position formats its own margin
            // text.
            val marginText = it?.let { position -> position.formatMarginAmount(context) }
                ?: context.getString(R.string.double_dash_placeholder)
            binding.positionMarginText.text = marginText
        }

        viewModel.balanceLive.observe(fragment.viewLifecycleOwner) { balance ->
            binding.balanceText.text = if (DecimalUtils.signum(balance) == 0) {
                context.getString(R.string.double_dash_placeholder)
            } else {
                DecimalUtils.truncateToEightDecimals(balance)
            }
        }

        viewModel.assetLive.observe(fragment.viewLifecycleOwner) {
            if (it != null) {
                // Each field falls back to the placeholder on its own when empty, so one missing
                // value does not blank the others.
                binding.equityText.text = if (it.balanceTotal.isEmpty()) {
                    context.getString(R.string.double_dash_placeholder)
                } else {
                    DecimalUtils.truncateToEightDecimals(it.balanceTotal)
                }
                binding.availableText.text = if (it.available.isEmpty()) {
                    context.getString(R.string.double_dash_placeholder)
                } else {
                    // Available and frozen use the view model's money precision, while equity and
                    // balance are cut at eight decimals.
                    DecimalUtils.truncateTrimmed(it.available, viewModel.moneyPrecision)
                }
                binding.frozenText.text = if (it.frozen.isEmpty()) {
                    context.getString(R.string.double_dash_placeholder)
                } else {
                    DecimalUtils.truncateTrimmed(it.frozen, viewModel.moneyPrecision)
                }
            } else {
                // A null asset resets all three values, so numbers from an earlier emission do not
                // linger.
                binding.equityText.setText(R.string.double_dash_placeholder)
                binding.availableText.setText(R.string.double_dash_placeholder)
                binding.frozenText.setText(R.string.double_dash_placeholder)
            }
        }

        // Each label opens a dialog with the matching title and highlighted explanation, and the
        // popup itself is not dismissed.
        binding.balanceLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.perpetual_account_balance_title)
                .setContentResWithHighlight(R.string.perpetual_account_balance_description)
                .show()
        }
        binding.positionMarginLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.perpetual_position_margin_title)
                .setContentResWithHighlight(R.string.perpetual_definition_position_margin)
                .show()
        }
        binding.availableMarginLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.perpetual_account_available_margin_title)
                .setContentResWithHighlight(R.string.perpetual_account_available_margin_description)
                .show()
        }
        binding.frozenMarginLabel.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.perpetual_account_frozen_margin_title)
                .setContentResWithHighlight(R.string.perpetual_account_frozen_margin_description)
                .show()
        }
    }

}
