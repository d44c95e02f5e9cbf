/*
 * Builds a confirm dialog fragment whose title, button texts and colors travel through its
 * arguments Bundle, while a subclass supplies the body. A concrete Builder creates the fragment in
 * createFragment. build fills the Bundle with the Builder's values and attaches the listeners
 * straight to the instance, and onCreate later reads the same keys back with matching defaults.
 * onCreateView inflates the shared layout, inserts the subclass content and wires the buttons, and
 * the negative button and the close icon share one handler. A click calls its listener if one is
 * set, otherwise the dialog just dismisses.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R

/**
 * 抽象二次确认弹框基类。
 *
 * 负责通用的视图管理（标题、按钮、关闭图标）与弹框参数缓存，具体内容由子类
 * 在 [createContentView] 中提供。
 */
abstract class BaseConfirmDialog : com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment() {

    /**
     * Filled from the arguments in onCreate; if there are no arguments, these initial values stay
     * and both button texts and the title remain null.
     */
    private var showTitle = true
    private var title: String? = null
    private var titleColor = R.color.color_text_primary
    private var negativeText: String? = null
    /**
     * Listeners are kept only on the instance, not in the arguments, so onCreate never restores
     * them; they come only from setNegativeListener and setPositiveListener.
     */
    private var negativeListener: ActionListener? = null
    private var positiveText: String? = null
    private var positiveListener: ActionListener? = null
    private var positiveBgColor = R.color.selector_btn_bg_solid_bamboo_with_disable_gray
    private var showNegativeButton = true
    private var showCancelIcon = false

    interface ActionListener {

        fun onClick(dialog: BaseConfirmDialog)
    }

    /**
     * Collects settings with defaults; a concrete subclass only has to supply the fragment
     * instance through createFragment.
     */
    abstract class Builder<D : BaseConfirmDialog>(private val context: Context) {

        private var showTitle: Boolean = true
        private var title: String = ""
        @ColorRes
        private var titleColor: Int = R.color.color_text_primary
        private var showNegativeButton: Boolean = true
        private var showCancelIcon: Boolean = false
        /**
         * Both button texts are resolved from the Context when the Builder is constructed, not
         * when build runs.
         */
        private var negativeText: String = context.getString(R.string.cancel)
        private var positiveText: String = context.getString(R.string.confirm)
        private var positiveListener: ActionListener? = null
        private var negativeListener: ActionListener? = null

        @ColorRes
        private var positiveBgColor: Int = R.color.selector_btn_bg_solid_bamboo_with_disable_gray

        /**
         * Wraps the lambda in ListenerAdapter so the dialog can hold it as an ActionListener.
         */
        fun setPositiveListener(
            function: (BaseConfirmDialog) -> Unit,
        ): Builder<D> {
            this.positiveListener = ListenerAdapter(function)
            return this
        }

        fun setPositiveBgColor(@ColorRes color: Int): Builder<D> {
            this.positiveBgColor = color
            return this
        }

        /**
         * Resolves the resource to a String right away, since the Bundle stores the text, not the
         * id.
         */
        fun setTitle(@StringRes textRes: Int): Builder<D> {
            this.title = context.getString(textRes)
            return this
        }

        fun setTitleColor(@ColorRes color: Int): Builder<D> {
            this.titleColor = color
            return this
        }

        fun build(): D {
            val bundle = Bundle()
            // createFragment receives the same Bundle that is filled below and then set as
            // arguments, so any entries it adds stay in the arguments alongside these keys.
            val dialog = createFragment(bundle)

            bundle.putBoolean(BaseConfirmDialog.ARG_SHOW_TITLE, showTitle)
            bundle.putString(BaseConfirmDialog.ARG_TITLE, title)
            bundle.putInt(BaseConfirmDialog.ARG_TITLE_COLOR, titleColor)
            bundle.putBoolean(BaseConfirmDialog.ARG_SHOW_NEGATIVE_BTN, showNegativeButton)
            bundle.putBoolean(BaseConfirmDialog.ARG_SHOW_CANCEL_ICON, showCancelIcon)
            bundle.putString(BaseConfirmDialog.ARG_NEGATIVE_TEXT, negativeText)
            bundle.putString(BaseConfirmDialog.ARG_POSITIVE_TEXT, positiveText)
            bundle.putInt(BaseConfirmDialog.ARG_POSITIVE_BG_COLOR, positiveBgColor)

            dialog.arguments = bundle
            // A null listener here makes the matching click fall back to dismiss().
            dialog.setNegativeListener(negativeListener)
            dialog.setPositiveListener(positiveListener)

            return dialog
        }

        protected abstract fun createFragment(bundle: Bundle): D

        private class ListenerAdapter(
            private val function: (BaseConfirmDialog) -> Unit,
        ) : ActionListener {

            override fun onClick(dialog: BaseConfirmDialog) {
                function(dialog)
            }
        }
    }

    fun setNegativeListener(listener: ActionListener?) {
        negativeListener = listener
    }

    fun setPositiveListener(listener: ActionListener?) {
        positiveListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No system title bar; the layout's own tv_title acts as the title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)

        // Each default repeats the Builder's, so a missing key gives the same result as an
        // unchanged Builder field.
        arguments?.let { bundle ->
            showTitle = bundle.getBoolean(ARG_SHOW_TITLE, true)
            title = bundle.getString(ARG_TITLE, "")
            titleColor = bundle.getInt(ARG_TITLE_COLOR, R.color.color_text_primary)
            showNegativeButton = bundle.getBoolean(ARG_SHOW_NEGATIVE_BTN, true)
            showCancelIcon = bundle.getBoolean(ARG_SHOW_CANCEL_ICON, false)
            negativeText = bundle.getString(ARG_NEGATIVE_TEXT, getString(R.string.cancel))
            positiveText = bundle.getString(ARG_POSITIVE_TEXT, getString(R.string.confirm))
            positiveBgColor = bundle.getInt(
                ARG_POSITIVE_BG_COLOR,
                R.color.selector_btn_bg_solid_bamboo_with_disable_gray
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.dialog_fragment_base_confirm, container, false) as LinearLayout

        val contentContainer = root.findViewById<LinearLayout>(R.id.ll_content)
        // Inserting at index 1 needs ll_content to already hold at least one child, or addView
        // throws IndexOutOfBoundsException.
        contentContainer.addView(createContentView(inflater, root), 1)

        val titleView = root.findViewById<TextView>(R.id.tv_title)
        if (showTitle) {
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
        // The color is applied even when the title is hidden; titleColor must be a color resource
        // id, not a resolved color value.
        titleView.setTextColor(ContextCompat.getColor(requireContext(), titleColor))

        val negativeView = root.findViewById<TextView>(R.id.tv_negative)
        val closeView = root.findViewById<ImageView>(R.id.iv_close)

        // Both branches set visibility and the click listener, so the button's state depends only
        // on showNegativeButton.
        if (showNegativeButton) {
            negativeView.visibility = View.VISIBLE
            negativeView.text = negativeText
            negativeView.setOnClickListener(::handleNegativeClick)
        } else {
            negativeView.visibility = View.GONE
            negativeView.setOnClickListener(null)
        }

        if (showCancelIcon) {
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener(::handleCancelIconClick)
        } else {
            closeView.visibility = View.GONE
            closeView.setOnClickListener(null)
        }

        val positiveView = root.findViewById<TextView>(R.id.tv_positive)
        positiveView.text = positiveText
        positiveView.setOnClickListener(::handlePositiveClick)
        // getColorStateList lets a selector resource tint the button differently per view state,
        // for example when it is disabled.
        positiveView.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), positiveBgColor)

        return root
    }

    /**
     * 子类提供具体的正文内容视图，插入到内容容器的索引 1 处。
     */
    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup): View

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the dialog whenever its view is destroyed; the state-loss variant avoids an
        // exception when this happens after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background leaves only the inflated layout's own background visible.
        dialog?.window?.setBackgroundDrawable(null)
    }

    private fun handleNegativeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onNegativeClick()
    }

    private fun handleCancelIconClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onNegativeClick()
    }

    private fun handlePositiveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onPositiveClick()
    }

    private fun onNegativeClick() {
        // onClick returns Unit, which is never null, so dismiss() runs only when no listener is
        // set; with a listener the dialog stays open unless the listener dismisses it.
        negativeListener?.onClick(this) ?: dismiss()
    }

    private fun onPositiveClick() {
        positiveListener?.onClick(this) ?: dismiss()
    }

    companion object {

        /**
         * These keys are shared by Builder.build and onCreate, so changing one breaks the round
         * trip through the Bundle.
         */
        private const val ARG_SHOW_TITLE = "arg_show_title"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_TITLE_COLOR = "arg_title_color"
        private const val ARG_SHOW_NEGATIVE_BTN = "arg_show_negative_btn"
        private const val ARG_SHOW_CANCEL_ICON = "arg_show_cancel_icon"
        private const val ARG_NEGATIVE_TEXT = "arg_negative_text"
        private const val ARG_POSITIVE_TEXT = "arg_positive_text"
        private const val ARG_POSITIVE_BG_COLOR = "arg_positive_bg_color"

    }
}
