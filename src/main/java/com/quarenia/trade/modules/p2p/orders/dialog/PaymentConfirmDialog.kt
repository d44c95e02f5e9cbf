/*
 * Shows a P2P order's payment details so the user can either release the coin or report that
 * payment did not arrive. show packs the order detail into the fragment arguments, and
 * onCreateView inflates the binding. onViewCreated reads the detail back, fills the llForm
 * container with label and value rows through addField and wires the three buttons. The confirm
 * and not-received buttons notify a PaymentConfirmListener found on the parent fragment or,
 * failing that, the activity, and then dismiss; the close icon only dismisses. getBinding works
 * only after onCreateView has set binding.
 */
package com.quarenia.trade.modules.p2p.orders.dialog

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogP2pOrderConfirmPaymentBinding
import com.quarenia.trade.databinding.ItemP2pOrderPayChannelFieldBinding
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView

class PaymentConfirmDialog : BaseDialogFragment() {

    companion object {
        /**
         * The detail is stored under "arg_order_detail", the same key setupViews reads back, so
         * the two must change together.
         */
        fun show(
            manager: FragmentManager,
            orderDetail: P2pOrderDetail,
        ) {
            val dialog = PaymentConfirmDialog()
            val args = Bundle()
            args.putSerializable("arg_order_detail", orderDetail)
            dialog.arguments = args
            showRxDialogFragment(dialog, manager)
        }
    }

    /**
     * Null until onCreateView runs; getBinding asserts non-null, so calling it earlier throws
     * NullPointerException.
     */
    private var binding: DialogP2pOrderConfirmPaymentBinding? = null

    private fun getBinding(): DialogP2pOrderConfirmPaymentBinding {
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogP2pOrderConfirmPaymentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Prefers the parent fragment over the activity; when neither implements the interface it
     * returns null and the button clicks simply dismiss.
     */
    fun getListener(): PaymentConfirmListener? {
        return (parentFragment as? PaymentConfirmListener)
            ?: (activity as? PaymentConfirmListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val binding = getBinding()
        // From API 33 the typed getSerializable overload is used; older versions use the
        // deprecated untyped one, where as? turns a missing or wrong-typed value into null. A null
        // detail leaves the form empty, but the buttons are still wired.
        val detail = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("arg_order_detail", P2pOrderDetail::class.java)
            else
                @Suppress("DEPRECATION")
                it.getSerializable("arg_order_detail") as? P2pOrderDetail
        }
        if (detail != null) showOrderDetail(detail)
        binding.btnNotReceive.setOnSafeClick { onCancelClick() }
        binding.btnReleaseCoin.setOnSafeClick { onConfirmClick() }
        binding.ivClose.setOnSafeClick { onCloseClick() }
    }

    /**
     * Notifies the listener, if one is found, and then closes the dialog; onConfirmClick follows
     * the same order.
     */
    private fun onCancelClick() {
        getListener()?.onCancel()
        dismiss()
    }

    private fun onConfirmClick() {
        getListener()?.onConfirm()
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun showOrderDetail(detail: P2pOrderDetail) {
        val binding = getBinding()
        // Clearing first keeps rows from doubling if this runs again, and lets addField's
        // childCount check treat the payment method row as the first one, with no top margin.
        binding.llForm.removeAllViews()
        addField(getString(R.string.payment_method), detail.userPayChannel.name)
        // The name row appears only for channels that need a name; a null or empty userName shows
        // the double-dash placeholder instead, which is then also what a tap copies.
        if (detail.userPayChannel.isNeedName) {
            addField(
                getString(R.string.kyc_name),
                if (!detail.userPayChannel.userName.isNullOrEmpty()) detail.userPayChannel.userName.orEmpty()
                else getString(R.string.double_dash_placeholder),
                copyable = true
            )
        }
        // Only required fields whose filedType is exactly "TEXT" become rows, each copyable, with
        // a null value shown as empty; other types and optional fields are skipped.
        detail.userPayChannel.form.forEach {
            if (it.filedType == "TEXT" && it.required) addField(
                it.fieldName,
                it.value.orEmpty(),
                copyable = true
            )
        }
        // The amount row joins the kilo-formatted quoteAmount and the quote through the
        // space_middle string, and it is the only row drawn at 16sp bold.
        addField(
            getString(R.string.amounts),
            getString(
                R.string.space_middle,
                DecimalUtils.formatToKiloNumber(detail.quoteAmount),
                detail.quote
            ),
            textSize = 16f,
            typeface = Typeface.DEFAULT_BOLD
        )
        // An empty kycName falls back to the placeholder; the same fallback expression feeds both
        // the formatted string and highlightFirst, so the two must stay identical for the
        // highlighted text to be the inserted name.
        binding.tvStepTwoDesc.text = SpanBuilder(
            requireContext(),
            getString(
                R.string.p2p_verify_buyer_real_name,
                detail.opponentUserInfo.kycName.ifEmpty { getString(R.string.double_dash_placeholder) })
        )
            .highlightFirst(detail.opponentUserInfo.kycName.ifEmpty { getString(R.string.double_dash_placeholder) })
            .setColorRes(R.color.color_text_primary)
            .setBold()
    }

    /**
     * Appends one row to llForm: the label is always 12sp, while textSize and typeface only style
     * the value. Copyable rows get a 14dp copy icon at the end of the value and copy it on tap.
     */
    private fun addField(
        label: String,
        value: String,
        copyable: Boolean = false,
        textSize: Float = 12f,
        typeface: Typeface = Typeface.DEFAULT
    ) {
        val itemBinding = ItemP2pOrderPayChannelFieldBinding.inflate(layoutInflater)
        itemBinding.fieldLabel.text = label
        itemBinding.fieldLabel.textSize = 12f
        itemBinding.fieldValue.text = value
        itemBinding.fieldValue.textSize = textSize
        itemBinding.fieldValue.typeface = typeface
        if (copyable) {
            itemBinding.fieldValue.setEndDrawableRes(
                R.drawable.ic_uniform_stroke_copy_s24,
                14.pxFromDpInt()
            )
            itemBinding.fieldValue.setOnSafeClick { copyText(itemBinding.fieldValue) }
        }
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Every row after the first gets an 8dp top margin, so the first row added after
        // removeAllViews sits flush with the top.
        if (getBinding().llForm.childCount > 0) params.topMargin = 8.pxFromDpInt()
        getBinding().llForm.addView(itemBinding.root, params)
    }

    private fun copyText(view: DrawableSizeableTextView) {
        // Copies what the view currently shows, so a placeholder row copies the placeholder text.
        ClipboardUtils.copyWithToast(requireContext(), view.text.toString())
    }

    /**
     * Implemented by whichever parent fragment or activity shows this dialog; getListener finds it
     * by a type check.
     */
    interface PaymentConfirmListener {
        fun onConfirm()

        /** The second button; a listener that has nothing to do for it keeps this default. */
        fun onCancel() {}
    }
}
