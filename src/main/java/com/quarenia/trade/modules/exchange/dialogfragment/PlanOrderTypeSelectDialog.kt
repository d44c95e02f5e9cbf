/*
 * Lets the user choose between two plan order types, limit coded 1 and market coded 2, in a radio
 * group that opens with the type from newInstance checked and bold. A pick that differs from that
 * type goes to the selection listener, any pick then dismisses, and every dismissal calls the
 * dismiss listener. Both listeners are set on the instance through the chainable setters.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.databinding.DialogFragmentPlanOrderTypeSelectBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment

class PlanOrderTypeSelectDialog : BaseDialogFragment() {

    private var binding: DialogFragmentPlanOrderTypeSelectBinding? = null
    /**
     * Stays 1 when there are no arguments; with arguments but no key, getInt gives 0, which the
     * when below treats like 1.
     */
    private var originalType: Int = 1

    private var selectionListener: ((Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private fun getBinding(): DialogFragmentPlanOrderTypeSelectBinding? = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DialogFragmentPlanOrderTypeSelectBinding.inflate(inflater, container, false)
        return getBinding()!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            originalType = it.getInt(ARG_ORIGIN_TYPE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissListener?.invoke()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding()!!

        // 根据 originalType 判断需要选中哪个类型的委托
        val checkedId = when (originalType) {
            1 -> {
                binding.limitRadioButton.typeface = Typeface.DEFAULT_BOLD
                R.id.rb_limit
            }

            2 -> {
                binding.marketRadioButton.typeface = Typeface.DEFAULT_BOLD
                R.id.rb_market
            }

            else -> {
                // Any code other than 1 or 2 checks limit, yet originalType keeps that code, so a
                // later tap on limit still differs from it and reports 1.
                binding.limitRadioButton.typeface = Typeface.DEFAULT_BOLD
                R.id.rb_limit
            }
        }
        // Checked before the change listener is attached below, so opening the dialog neither
        // reports a selection nor dismisses.
        binding.orderTypeGroup.check(checkedId)

        binding.orderTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            // 获取选中的委托类型
            val selectType = when (checkedId) {
                // Every id other than limit maps to 2; for example with originalType 2, tapping
                // limit yields 1, the listener receives 1, and the dialog closes.
                R.id.rb_limit -> 1
                else -> 2
            }

            // 若当前选中类型与传入选中类型不符，则触发监听
            if (selectType != originalType) {
                selectionListener?.invoke(selectType)
            }

            dismiss()
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    fun setOnSelectedListener(listener: ((Int) -> Unit)?): PlanOrderTypeSelectDialog {
        selectionListener = listener
        return this
    }

    fun setOnDismissListener(listener: (() -> Unit)?): PlanOrderTypeSelectDialog {
        dismissListener = listener
        return this
    }

    companion object {

        private const val ARG_ORIGIN_TYPE = "arg_plan_original_type"

        fun newInstance(originType: Int): PlanOrderTypeSelectDialog {
            return PlanOrderTypeSelectDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ORIGIN_TYPE, originType)
                }
            }
        }
    }
}
