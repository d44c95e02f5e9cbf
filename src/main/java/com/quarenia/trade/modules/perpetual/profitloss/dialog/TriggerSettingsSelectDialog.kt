/*
 * Offers three trigger-setting choices, highlights the one it was opened with, and reports a
 * tapped choice through a listener before closing itself. The companion show packs the current
 * type and the position flag into the arguments bundle, wraps the callback in a listener and shows
 * the dialog. onCreate reads that bundle back, and onViewCreated styles the matching row and wires
 * the clicks. The view binding is held only while the view exists.
 */
package com.quarenia.trade.modules.perpetual.profitloss.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentProfitLossTriggerSettingsSelectBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.show
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class TriggerSettingsSelectDialog : BaseDialogFragment() {

    /**
     * Non-null only between createView and onDestroyView, which the `!!` uses in this class rely
     * on.
     */
    private var binding: DialogFragmentProfitLossTriggerSettingsSelectBinding? = null
    private var listener: TypeSelectListener? = null
    /**
     * Holds 1 until onCreate overwrites it from the arguments; getInt yields 0 if the key is
     * absent.
     */
    private var currentType: Int = 1
    private var isPosition: Boolean = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentProfitLossTriggerSettingsSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun setListener(listener: TypeSelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Arguments must be set before creation, as show does, or requireArguments throws.
        currentType = args.getInt(ARG_CURRENT_TYPE)
        isPosition = args.getBoolean(ARG_IS_POSITION)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view tree reachable.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The rate tip wording depends on whether the dialog was opened for a position.
            tvRateTip.setText(if (isPosition) R.string.perpetual_trigger_settings_by_rate_tip_in_position else R.string.perpetual_trigger_settings_by_rate_tip)
            // Types: 0 = yield, 1 = rate, 2 = profit/loss
            when (currentType) {
                // Only the row whose code equals currentType is restyled; any other value, such as
                // 3, leaves all rows in their default look.
                0 -> {
                    clYield.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500_alpha_4))
                    tvYieldText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                    ivYieldChecker.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
                    ivYieldChecker.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_bamboo_500)
                }
                1 -> {
                    clRate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500_alpha_4))
                    tvRateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                    ivRateChecker.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
                    ivRateChecker.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_bamboo_500)
                }
                2 -> {
                    clProfitLoss.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500_alpha_4))
                    tvProfitLossText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                    ivProfitLossChecker.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
                    ivProfitLossChecker.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_bamboo_500)
                }
            }
            // Each row reports its own type code and then closes; with no listener set, a tap only
            // dismisses.
            clProfitLoss.setOnSafeClick {
                listener?.onTypeSelected(2)
                dismiss()
            }
            clYield.setOnSafeClick {
                listener?.onTypeSelected(0)
                dismiss()
            }
            clRate.setOnSafeClick {
                listener?.onTypeSelected(1)
                dismiss()
            }
            // Closing reports nothing, so the caller keeps its previous type.
            ivClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Being a fun interface lets show supply it as a lambda.
     */
    fun interface TypeSelectListener {
        fun onTypeSelected(type: Int)
    }

    companion object {
        private const val ARG_CURRENT_TYPE = "arg_current_type"

        private const val ARG_IS_POSITION = "arg_is_position"

        /**
         * For example, show(fm, 2, true, cb) opens with the profit/loss row highlighted and the
         * in-position tip, and a tap on the rate row calls cb(1).
         */
        fun show(fragmentManager: FragmentManager, currentType: Int, isPosition: Boolean, callback: (Int) -> Unit) {
            TriggerSettingsSelectDialog().apply {
                arguments = bundleOf(
                    ARG_CURRENT_TYPE to currentType,
                    ARG_IS_POSITION to isPosition
                )
                // Adapts the plain Kotlin function type to the listener interface.
                setListener { type -> callback.invoke(type) }
            }.show(fragmentManager)
        }
    }
}
