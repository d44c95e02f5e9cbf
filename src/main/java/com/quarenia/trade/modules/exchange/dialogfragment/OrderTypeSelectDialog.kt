/*
 * Presents order type rows, each with an icon, name, description and radio mark, marks the row
 * whose code equals the type passed to show, and reports a different pick through
 * OrderTypeSelectListener before dismissing. The listener is never stored: each report looks it up
 * again, taking the host activity first and the parent fragment otherwise. show packs the starting
 * type and three flags into arguments, and onCreate reads them back. onViewCreated then binds the
 * rows with codes 0, 1, 4 and 5, hiding some of them by flag. Tapping the title opens
 * OrderTypeIntroDialogFragment with the list from buildOrderTypes.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentOrderTypeSelectBinding
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeIntroDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class OrderTypeSelectDialog : BaseDialogFragment() {

    private var binding: DialogFragmentOrderTypeSelectBinding? = null
    private var originalType: Int = 0
    private var isMarginAutoLoan: Boolean = false
    private var isMarginAutoRepayment: Boolean = false
    private var hideSegmentType: Boolean = false

    /**
     * Throws if called before onCreateView or after onDestroyView, since binding is null outside
     * that span.
     */
    private fun getBinding(): DialogFragmentOrderTypeSelectBinding = binding!!

    /**
     * Resolved on every call rather than held; the activity wins when both it and the parent
     * fragment implement the interface, and null means the event goes nowhere.
     */
    private fun getListener(): OrderTypeSelectListener? {
        val activityListener = activity as? OrderTypeSelectListener
        if (activityListener != null) {
            return activityListener
        }

        return parentFragment as? OrderTypeSelectListener
    }

    private fun bindOrderTypeItem(
        root: View,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descRes: Int,
        type: Int
    ) {
        root.findViewById<ImageView>(R.id.iv_icon).setImageResource(iconRes)
        root.findViewById<TextView>(R.id.tv_name).setText(titleRes)
        root.findViewById<TextView>(R.id.tv_desc).setText(descRes)

        // Only the row whose code matches originalType gets the checked drawable and the primary
        // text tint; no tint is set here for the other rows.
        val isSelected = type == originalType
        root.findViewById<ImageView>(R.id.iv_radio).apply {
            setImageResource(
                if (isSelected) {
                    R.drawable.ic_common_circle_rb_checked
                } else {
                    R.drawable.ic_common_circle_rb_unchecked
                }
            )
            if (isSelected) {
                imageTintList =
                    ColorStateList.valueOf(context.getColor(R.color.color_text_primary))
            }
        }

        // Picking the already selected row only dismisses; a different row reports its code first
        // and then dismisses, which in turn calls onDismissed through onDismiss.
        root.setOnSafeClick {
            if (type != originalType) {
                getListener()?.onOrderTypeChanged(type)
            }
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DialogFragmentOrderTypeSelectBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the dialog has no arguments; show always sets them.
        val arguments = requireArguments()
        originalType = arguments.getInt(ARG_ORIGIN_TYPE)
        isMarginAutoLoan = arguments.getBoolean(ARG_IS_MARGIN_AUTO_LOAN)
        isMarginAutoRepayment = arguments.getBoolean(ARG_IS_MARGIN_AUTO_REPAYMENT)
        hideSegmentType = arguments.getBoolean(ARG_HIDE_SEGMENT_TYPE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        getListener()?.onDismissed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding()
        // Built once from the flags and handed to the intro dialog when the title is tapped.
        val list = buildOrderTypes(isMarginAutoLoan, isMarginAutoRepayment, hideSegmentType)

        binding.tvTitle.setOnSafeClick {
            showSegmentTypeDialog(list)
        }

        binding.run {
            bindOrderTypeItem(
                itemLimit.root,
                R.drawable.img_order_type_limit,
                R.string.trade_type_limit,
                R.string.order_type_select_limit_desc,
                0
            )
            bindOrderTypeItem(
                itemMarket.root,
                R.drawable.img_order_type_market,
                R.string.trade_type_market,
                R.string.order_type_select_market_desc,
                1
            )
            bindOrderTypeItem(
                itemPlan.root,
                R.drawable.img_order_type_plan,
                R.string.trade_type_plan,
                R.string.order_type_select_plan_desc,
                4
            )
            bindOrderTypeItem(
                itemSegment.root,
                R.drawable.img_order_type_segment,
                R.string.trade_type_segment,
                R.string.order_type_select_segment_desc,
                5
            )
            // The plan row is hidden when either margin flag is true; it is still bound above and
            // keeps its click handler, it is only not shown.
            if (isMarginAutoLoan || isMarginAutoRepayment) {
                ViewUtils2.hideViews(itemPlan.root)
            }
            if (hideSegmentType) {
                ViewUtils2.hideViews(itemSegment.root)
            }

            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun showSegmentTypeDialog(list: List<Int>) {
        // Shown in childFragmentManager so it is nested under this dialog; the starting tab comes
        // from toTabIndex applied to the original type.
        OrderTypeIntroDialogFragment.show(
            childFragmentManager,
            OrderTypeIntroDialogFragment.toTabIndex(originalType),
            list
        )
    }

    interface OrderTypeSelectListener {
        fun onOrderTypeChanged(type: Int)
        fun onDismissed()
    }

    companion object {

        private const val ARG_ORIGIN_TYPE = "arg_original_type"
        private const val ARG_IS_MARGIN_AUTO_LOAN = "arg_is_margin_auto_loan"
        private const val ARG_IS_MARGIN_AUTO_REPAYMENT = "arg_is_margin_auto_repayment"
        private const val ARG_HIDE_SEGMENT_TYPE = "arg_hide_segment_type"

        fun buildOrderTypes(
            isMarginAutoLoan: Boolean,
            isMarginAutoRepayment: Boolean,
            hideSegmentType: Boolean
        ): List<Int> {
            // Starts from 0 and 1, appends 2 only when neither margin flag is set and 3 only when
            // hideSegmentType is false; for example all false gives [0, 1, 2, 3], and
            // isMarginAutoLoan with hideSegmentType both true gives [0, 1].
            val list =
                arrayListOf(0, 1)
            if (!isMarginAutoLoan && !isMarginAutoRepayment) {
                list.add(2)
            }
            if (!hideSegmentType) {
                list.add(3)
            }
            return list
        }

        /**
         * The flags default to false, which leaves all four rows visible.
         */
        fun show(
            fragmentManager: FragmentManager,
            originType: Int,
            isMarginAutoLoan: Boolean = false,
            isMarginAutoRepayment: Boolean = false,
            hideSegmentType: Boolean = false
        ) {
            val dialog = OrderTypeSelectDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ORIGIN_TYPE, originType)
                    putBoolean(ARG_IS_MARGIN_AUTO_LOAN, isMarginAutoLoan)
                    putBoolean(ARG_IS_MARGIN_AUTO_REPAYMENT, isMarginAutoRepayment)
                    putBoolean(ARG_HIDE_SEGMENT_TYPE, hideSegmentType)
                }
            }
            dialog.showDialogFragment(fragmentManager)
        }
    }
}
