/*
 * Lets the user pick one of three allocation types, coded 1, 2 and 3, from a radio group that
 * opens with the type passed to newInstance checked and bold. Picking a different type reports its
 * code to the selection listener, and picking any option then dismisses the dialog. Every
 * dismissal, including the close icon, calls the dismiss listener. Tapping the title opens
 * GlossaryActivity on the entry for the starting type. Both listeners live only in fields of this
 * instance, so they are set after newInstance and are not part of the arguments.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.databinding.DialogFragmentExchangeAllocationTypeSelectBinding
import com.quarenia.trade.modules.glossary.GlossaryActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class AllocationTypeSelectDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below hold only while the
     * view exists.
     */
    private var binding: DialogFragmentExchangeAllocationTypeSelectBinding? = null
    /**
     * Code shown as selected on open, read from arguments in onCreate; Bundle.getInt yields 0 when
     * the key is missing, which falls to the uniform branch below.
     */
    private var originalAllocationType: Int = 1

    private var selectionListener: ((Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private fun getBinding(): DialogFragmentExchangeAllocationTypeSelectBinding? = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding =
            DialogFragmentExchangeAllocationTypeSelectBinding.inflate(inflater, container, false)
        return getBinding()!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            originalAllocationType = it.getInt(ARG_ORIGIN_ALLOCATION_TYPE)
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

        binding.tvTitle.setOnSafeClick {
            showGlossary()
        }

        // 根据 originalAllocationType 判断需要选中哪个类型
        when (originalAllocationType) {
            1 -> {
                binding.rbUniform.typeface = Typeface.DEFAULT_BOLD
                binding.rbUniform.isChecked = true
            }
            2 -> {
                binding.rbAscending.typeface = Typeface.DEFAULT_BOLD
                binding.rbAscending.isChecked = true
            }
            3 -> {
                binding.rbDescending.typeface = Typeface.DEFAULT_BOLD
                binding.rbDescending.isChecked = true
            }
            else -> {
                // Any code outside 1 to 3 also checks uniform, but originalAllocationType keeps
                // that code, so a tap on uniform still differs from it; for example a start of 7
                // checks uniform, and tapping uniform reports 1.
                binding.rbUniform.typeface = Typeface.DEFAULT_BOLD
                binding.rbUniform.isChecked = true
            }
        }

        // Registered only after the initial check above, so setting isChecked while opening does
        // not report a selection or dismiss the dialog.
        binding.rgAllocationType.setOnCheckedChangeListener { _, checkedId ->
            // 获取选中的类型
            val selectType = when (checkedId) {
                // Maps the checked radio id back to its code; any id other than ascending or
                // descending counts as uniform, 1.
                R.id.rb_ascending -> 2
                R.id.rb_descending -> 3
                else -> 1
            }

            // 若当前选中类型与传入选中类型不符，则触发监听
            if (selectType != originalAllocationType) {
                selectionListener?.invoke(selectType)
            }

            // Dismisses whether or not the type changed, so re-picking the current type just
            // closes the dialog.
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun showGlossary() {
        // Passes the index of the starting code within the ordered codes 1, 2, 3, so code 3 opens
        // index 2 and a code outside them gives -1; the name and description lists follow that
        // same order.
        GlossaryActivity.start(
            requireContext(),
            getString(R.string.allocation_type),
            arrayOf(1, 2, 3).indexOf(originalAllocationType),
            arrayListOf(
                getString(R.string.uniform),
                getString(R.string.ascending),
                getString(R.string.descending)
            ),
            arrayListOf(
                getString(R.string.segment_glossary_order_uniform),
                getString(R.string.segment_glossary_order_ascending),
                getString(R.string.segment_glossary_order_descending),
            ),
        )
    }

    fun setOnSelectedListener(listener: ((Int) -> Unit)?): AllocationTypeSelectDialog {
        selectionListener = listener
        return this
    }

    fun setOnDismissListener(listener: (() -> Unit)?): AllocationTypeSelectDialog {
        dismissListener = listener
        return this
    }

    companion object {

        private const val ARG_ORIGIN_ALLOCATION_TYPE = "arg_original_allocation_type"

        fun newInstance(originType: Int): AllocationTypeSelectDialog {
            return AllocationTypeSelectDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ORIGIN_ALLOCATION_TYPE, originType)
                }
            }
        }
    }
}
