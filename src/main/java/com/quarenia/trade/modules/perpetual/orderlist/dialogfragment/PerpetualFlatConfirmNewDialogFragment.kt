/*
 * Shows a centered confirmation dialog for closing a perpetual position and runs a caller-supplied
 * callback if the user confirms. The companion show() packs every display value into the arguments
 * bundle and sets the callback on the new instance. onCreate copies the arguments into fields, and
 * onCreateView hosts a Compose tree that renders those fields through
 * PerpetualFlatConfirnNewContent's counterpart below. Cancel only dismisses; confirm invokes the
 * callback first and then dismisses. onStart resizes the window each time it starts, and
 * onDestroyView drops the callback.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose.PerpetualFlatConfirmNewContent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.NightModeUtils

class PerpetualFlatConfirmNewDialogFragment : DialogFragment() {

    companion object {
        fun show(
            fm: FragmentManager,
            side: Int,
            market: String,
            leverageText: String,
            isMarketPrice: Boolean,
            price: String,
            priceUnit: String,
            amount: String,
            amountUnit: String,
            estimatedPnl: String,
            pnlAsset: String,
            onConfirm: () -> Unit,
        ) {
            // Display values go into the arguments bundle, which the fragment reads back in
            // onCreate; the callback is assigned straight to the instance field instead.
            PerpetualFlatConfirmNewDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_side", side)
                    putString("arg_market", market)
                    putString("arg_leverage_text", leverageText)
                    putBoolean("arg_is_market_price", isMarketPrice)
                    putString("arg_price", price)
                    putString("arg_price_unit", priceUnit)
                    putString("arg_amount", amount)
                    putString("arg_amount_unit", amountUnit)
                    putString("arg_estimated_pnl", estimatedPnl)
                    putString("arg_pnl_asset", pnlAsset)
                }
                this.onConfirm = onConfirm
            }.show(fm, "PerpetualFlatConfirmNewDialogFragment")
        }
    }

    private var onConfirm: (() -> Unit)? = null
    private var side: Int = 0
    /**
     * Both lateinit fields are assigned in onCreate, with "" as the fallback, so they are
     * initialized before any composition reads them.
     */
    private lateinit var market: String
    private lateinit var leverageText: String
    private var isMarketPrice: Boolean = true
    private var price: String = ""
    private var priceUnit: String = ""
    private var amount: String = ""
    private var amountUnit: String = ""
    private var estimatedPnl: String = ""
    private var pnlAsset: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, or the no-title style
        // and dialog theme are not applied.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)

        // requireArguments throws if no bundle was set, so the fragment is expected to be created
        // through show().
        val args = requireArguments()
        side = args.getInt("arg_side")
        market = args.getString("arg_market", "")
        leverageText = args.getString("arg_leverage_text", "")
        // A missing flag reads as true, which matches the field's own default.
        isMarketPrice = args.getBoolean("arg_is_market_price", true)
        price = args.getString("arg_price", "")
        priceUnit = args.getString("arg_price_unit", "")
        amount = args.getString("arg_amount", "")
        amountUnit = args.getString("arg_amount_unit", "")
        estimatedPnl = args.getString("arg_estimated_pnl", "")
        pnlAsset = args.getString("arg_pnl_asset", "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the dialog cancels it without invoking onConfirm.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ComposeContent()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Clearing the window background leaves the composable to draw the dialog's own
            // surface.
            setBackgroundDrawable(null)
            setGravity(Gravity.CENTER)
            val layoutParams = attributes
            // Width is screen width minus DensityUtils.dp(32f) truncated to Int. For example, a
            // 1080 px screen with a 96 px result gives 984 px, which leaves equal margins because
            // the gravity is centered.
            layoutParams.width = DensityUtils.screenWidth(requireContext()) - DensityUtils.dp(requireContext(), 32f).toInt()
            attributes = layoutParams
        }
    }

    override fun onDestroyView() {
        // Once the view is gone the callback is released, so a confirm after this point invokes
        // nothing.
        onConfirm = null
        super.onDestroyView()
    }

    @Composable
    private fun ComposeContent() {
        // Night mode is checked on each composition of this function to pick the dark or light
        // color set.
        QuareNiaTheme(if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light) {
            FlatConfirmContent()
        }
    }

    @Composable
    private fun FlatConfirmContent() {
        // interestDeductionUnit joins the P&L text and its asset with one space; for example
        // "12.5" and "USDT" become "12.5 USDT".
        PerpetualFlatConfirmNewContent(
            flatSide = side,
            symbolSymbolLabel = market,
            marginModeLabel = "",
            marginModeIsCross = isMarketPrice,
            leverageLabel = price,
            sellDepthPlaceholder = priceUnit,
            estimatedProfitValue = amount,
            estimatedProfitUnit = amountUnit,
            interestDeductionDisplayValue = leverageText,
            interestDeductionUnit = "$estimatedPnl $pnlAsset",
            onCancel = ::dismissSilently,
            onConfirm = ::confirmAndDismiss,
        )
    }

    /**
     * dismissAllowingStateLoss does not throw when the fragment's state has already been saved.
     */
    private fun dismissSilently() {
        dismissAllowingStateLoss()
    }

    /**
     * The callback runs before the dismissal, while the fragment is still attached.
     */
    private fun confirmAndDismiss() {
        onConfirm?.invoke()
        dismissAllowingStateLoss()
    }
}
