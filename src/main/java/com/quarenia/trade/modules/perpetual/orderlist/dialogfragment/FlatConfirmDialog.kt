/*
 * Fills the body of the confirm dialog with a trade's side, market, position type and amount, all
 * read from its arguments. The base onCreateView calls createContentView, which inflates the
 * binding; onViewCreated then populates it, and onDestroyView releases it before the base
 * dismisses. FlatBuilder wraps a BaseConfirmDialog.Builder, takes the title from getTitleRes and
 * picks the title and positive button colors from the side.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.DialogFragmentBaseFlatConfirmBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.SpanBuilder

/**
 * 平仓确认弹框基类：在 [BaseConfirmDialog] 的内容区域展示方向、市场、
 * 仓位类型与数量。
 */
abstract class FlatConfirmDialog : BaseConfirmDialog() {

    /**
     * Valid only between createContentView and onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: DialogFragmentBaseFlatConfirmBinding? = null
    // 1 为买入，其余视为卖出
    private var side: Int = 1
    private var market: String? = null
    private var positionType: String? = null
    private var amount: String? = null
    private var amountUnit: String? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogFragmentBaseFlatConfirmBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not hold onto destroyed views.
        binding = null
        super.onDestroyView()
    }

    protected fun getBinding(): DialogFragmentBaseFlatConfirmBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there are no arguments. A missing extra_side reads as 0,
        // which updateSideStyle shows as sell, and missing strings read as null.
        side = requireArguments().getInt("extra_side")
        this.market = requireArguments().getString("extra_market")
        this.positionType = requireArguments().getString("extra_position_type")
        this.amount = requireArguments().getString("extra_amount")
        this.amountUnit = requireArguments().getString("extra_amount_unit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getBinding()) {
            updateSideStyle(this, side)

            marketText.text = market
            positionTypeText.text = positionType
            // Formats amount and unit through R.string.space_middle; orEmpty passes an empty
            // string when amount is null.
            amountText.text = SpanBuilder(requireContext(), getString(R.string.space_middle, amount, amountUnit))
                .highlightFirst(amount.orEmpty())
                .setBold()
        }
    }

    private fun updateSideStyle(
        binding: DialogFragmentBaseFlatConfirmBinding,
        side: Int,
    ) {
        // Only 1 gets the buy label and the positive tint; for example, 0 and 2 both get sell.
        if (1 == side) {
            binding.sideText.setText(R.string.perpetual_buy)
            binding.sideText.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.color_positive
            )
        } else {
            binding.sideText.setText(R.string.perpetual_sell)
            binding.sideText.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.color_negative
            )
        }
    }

    abstract class FlatBuilder(private val side: Int, private val context: Context) {

        private var positiveListener: ((BaseConfirmDialog) -> Unit)? = null

        abstract fun createFragment(bundle: Bundle): FlatConfirmDialog

        protected abstract fun getTitleRes(): Int

        fun setPositiveListener(function: (BaseConfirmDialog) -> Unit): FlatBuilder {
            this.positiveListener = function
            return this
        }

        fun build(): FlatConfirmDialog {
            // The anonymous Builder delegates createFragment to this FlatBuilder, so the subclass
            // still chooses the concrete dialog.
            val builder = object: BaseConfirmDialog.Builder<FlatConfirmDialog>(context) {
                override fun createFragment(bundle: Bundle): FlatConfirmDialog {
                    return this@FlatBuilder.createFragment(bundle)
                }
            }
            builder.setTitle(getTitleRes())

            // Set only when present; otherwise the base dialog falls back to dismiss() on a
            // positive click.
            positiveListener?.let {
                builder.setPositiveListener(it)
            }

            // 2 为卖出方向
            if (2 == side) {
                builder.setTitleColor(R.color.color_negative)
                builder.setPositiveBgColor(R.color.selector_btn_bg_solid_volcano_with_disable_gray)
            } else {
                builder.setTitleColor(R.color.color_positive)
                builder.setPositiveBgColor(R.color.selector_btn_bg_solid_bamboo_with_disable_gray)
            }
            return builder.build()
        }
    }
}
