/*
 * Shows a dialog with four order-type rows (values 0, 1, 4 and 5), marks the row matching the type
 * it was opened with, and reports a different pick to the host. show() puts the starting type into
 * the arguments, and onCreate reads it into originalType before onViewCreated binds the rows, so
 * each row can compare itself against it. The host is found on each callback as the activity
 * first, then the parent fragment. Tapping the title opens an intro dialog on the tab for the
 * starting type.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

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
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentOrderTypeSelectBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 订单类型选择弹框
 *
 * 调用方示例：
 * ```
 * OrderTypeSelectDialogFragment.show(childFragmentManager, tradeOrderType)
 * ```
 */
class OrderTypeSelectDialogFragment : BaseDialogFragment() {

    companion object {
        private const val ARG_ORIGINAL_TYPE = "arg_original_type"

        /**
         * The type goes into the fragment arguments rather than a field, so the framework restores
         * it when the fragment is recreated.
         */
        fun show(fragmentManager: FragmentManager, orderType: Int) {
            val fragment = OrderTypeSelectDialogFragment()
            fragment.arguments = bundleOf(ARG_ORIGINAL_TYPE to orderType)
            FragmentShowHelper.showRxDialogFragment(fragment, fragmentManager)
        }
    }

    // region Listener

    interface OrderTypeSelectListener {
        fun onOrderTypeSelected(orderType: Int)
        fun onDialogDismissed()
    }

    // endregion

    // region ViewBinding

    private var _binding: DialogFragmentOrderTypeSelectBinding? = null
    /**
     * Valid only between createView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    // endregion

    // region State

    /** 原始订单类型，在 onCreate 中确定，整个生命周期不变 */
    private var originalType = 0

    /**
     * Resolved on every access rather than cached. The activity wins when both it and the parent
     * implement the interface, and when neither does every callback is skipped.
     */
    private val listener: OrderTypeSelectListener?
        get() = activity as? OrderTypeSelectListener
            ?: parentFragment as? OrderTypeSelectListener

    // endregion

    // region Intro 弹框

    /**
     * 展示当前订单类型对应 tab 的介绍弹框
     */
    private fun showOrderTypeIntro() {
        val initialTab = OrderTypeIntroDialogFragment.toTabIndex(originalType)
        // Shown on childFragmentManager so the intro dialog is nested under this dialog.
        OrderTypeIntroDialogFragment.show(childFragmentManager, initialTab)
    }

    // endregion

    // region DialogFragment 生命周期

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentOrderTypeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments; a missing key gives getInt's
        // default of 0, which selects the limit row.
        originalType = requireArguments().getInt(ARG_ORIGINAL_TYPE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including after a pick, so the host gets onOrderTypeSelected
        // first and onDialogDismissed after it.
        listener?.onDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.setOnSafeClick {
            showOrderTypeIntro()
        }

        binding.ivClose.setOnClickListener { dismiss() }

        // The last argument is the value the row reports, and it is compared with originalType;
        // for example, the plan row reports 4.
        bindOption(
            binding.itemLimit.root,
            R.drawable.img_order_type_limit,
            R.string.trade_type_limit,
            R.string.order_type_select_limit_desc,
            0,
        )
        bindOption(
            binding.itemMarket.root,
            R.drawable.img_order_type_market,
            R.string.trade_type_market,
            R.string.order_type_select_market_desc,
            1,
        )
        bindOption(
            binding.itemPlan.root,
            R.drawable.img_order_type_plan,
            R.string.trade_type_plan,
            R.string.order_type_select_plan_desc,
            4,
        )
        bindOption(
            binding.itemSegment.root,
            R.drawable.img_order_type_segment,
            R.string.trade_type_segment,
            R.string.order_type_select_segment_desc,
            5,
        )
    }

    // endregion

    // region 选项绑定

    /**
     * 绑定选项行：设置图标、文字、单选态，并注册点击回调
     */
    private fun bindOption(
        optionView: View,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descRes: Int,
        orderType: Int,
    ) {
        optionView.findViewById<ImageView>(R.id.iv_icon).setImageResource(iconRes)
        optionView.findViewById<TextView>(R.id.tv_name).setText(titleRes)
        optionView.findViewById<TextView>(R.id.tv_desc).setText(descRes)

        // Only one row can match, e.g. originalType 5 checks only the segment row.
        val selected = orderType == originalType
        val indicator = optionView.findViewById<ImageView>(R.id.iv_radio)
        indicator.setImageResource(
            if (selected) R.drawable.ic_common_circle_rb_checked
            else R.drawable.ic_common_circle_rb_unchecked
        )
        // The tint is applied only to the checked row; unchecked rows keep the drawable's own
        // colours, and rows are bound once, so no reset is needed.
        if (selected) {
            indicator.imageTintList = ColorStateList.valueOf(
                optionView.context.getColor(R.color.color_text_primary)
            )
        }

        optionView.setOnSafeClick { selectOption(orderType) }
    }

    // endregion

    // region 选择逻辑

    private fun selectOption(newType: Int) {
        // Picking the type that is already selected only closes the dialog, with no selection
        // callback.
        if (newType != originalType) {
            listener?.onOrderTypeSelected(newType)
        }
        dismiss()
    }

    // endregion
}
