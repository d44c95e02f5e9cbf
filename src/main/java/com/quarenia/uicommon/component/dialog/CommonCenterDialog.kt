/*
 * Shows a centered dialog made of one or more Param pages. A builder fills a Param through chained
 * setters, create puts the params in a list, and the dialog draws the page at currentIndex into a
 * single inflated binding. Each render rebinds the title, content or custom view, buttons,
 * action-more text, close icons and cancel flags from the current Param. The same views are
 * reused, so each binder must set or clear whatever the previous page left. A positive click with
 * no listener moves to the next page or dismisses on the last one, and showPrevious steps back.
 */
package com.quarenia.uicommon.component.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentDialog
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.CommonColorRes
import com.quarenia.uicommon.CommonResIds as CommonDimenRes
import com.quarenia.uicommon.CommonDrawableRes
import com.quarenia.uicommon.CommonStringRes
import com.quarenia.uicommon.CommonStringIds as CommonStyleRes
import com.quarenia.uicommon.databinding.DialogCommonCenterBinding
import com.quarenia.uicommon.extension.formatContent
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils

/**
 * The page list never changes after construction; only currentIndex moves. dialogParams must be
 * non-empty and currentIndex must stay inside it, or currentParam throws.
 */
class CommonCenterDialog : ComponentDialog {
    private val dialogParams: List<Param>
    /**
     * The page shown now. A positive click with no listener raises it, and showPrevious lowers it.
     */
    private var currentIndex = 0
    /**
     * Null until onCreate inflates it. Every binder dereferences it with !!, so render, and so
     * showPrevious, must not run before onCreate.
     */
    private var binding: DialogCommonCenterBinding? = null

    /**
     * Read fresh on each access, so every binder sees the page chosen by the latest index change.
     */
    private val currentParam: Param
        get() = dialogParams[currentIndex]

    /**
     * Single-page entry used by BaseDialogBuilder.create; it starts on the first page.
     */
    private constructor(context: Context, dialogParams: List<Param>) : this(
        context,
        dialogParams,
        0
    )

    /**
     * Both constructors are private, so instances come only from the nested builders. index picks
     * the opening page of a queue.
     */
    private constructor(context: Context, dialogParams: List<Param>, index: Int) : super(
        context,
        CommonStyleRes.loadingDialogTheme
    ) {
        this.dialogParams = dialogParams
        this.currentIndex = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once; later page changes rebind these views instead of inflating new ones.
        binding = DialogCommonCenterBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        applyDialogWidth()
        render()
    }

    /**
     * Sets the window width to a share of the screen width: 75% on tablets or foldables and 91%
     * otherwise. For example, a 1080 px phone screen gives (1080 * 0.91).toInt() = 982 px. Only
     * the width changes, and nothing happens when the dialog has no window.
     */
    private fun applyDialogWidth() {
        window?.let {
            val params = it.attributes
            val percent = if (DensityUtils.isTablet(context) || DensityUtils.isFoldable(context)) {
                0.75f
            } else {
                0.91f
            }
            params.width = (DensityUtils.screenWidth(context) * percent).toInt()
            // Assigning the attributes back to the window is what applies the changed width.
            it.attributes = params
        }
    }

    /**
     * Rebinds every part of the current page; it runs from onCreate and again after each page
     * change. A content view factory, when set, wins over the page's text content.
     */
    private fun render() {
        bindIconAndTitle()
        if (currentParam.contentViewFactory != null) {
            bindCustomView()
        } else {
            bindContent()
        }
        bindButtons()
        bindActionMore()
        bindTopCloseIcon()
        bindBottomCloseIcon()
        // Both the back key (see onBackPressed) and outside touches follow this one flag. It is
        // reapplied on each render, so pages may differ.
        setCancelable(currentParam.touchOutsideCancellable)
        setCanceledOnTouchOutside(currentParam.touchOutsideCancellable)
    }

    /**
     * In alert mode, closeIcon shows the tinted alert icon, the title goes to messageText, and
     * footerText is hidden. Otherwise closeIcon and messageText are hidden and the title goes to
     * footerText with the page's gravity. An empty title hides whichever view would carry it.
     */
    private fun bindIconAndTitle() {
        binding!!.run {
            if (currentParam.isAlert) {
                closeIcon.visibility = View.VISIBLE
                closeIcon.setImageResource(currentParam.alertIconRes)
                closeIcon.imageTintList =
                    ContextCompat.getColorStateList(context, currentParam.alertIconTint)
                footerText.visibility = View.GONE
                if (currentParam.title.isEmpty()) {
                    messageText.visibility = View.GONE
                } else {
                    messageText.visibility = View.VISIBLE
                    messageText.text = currentParam.title
                }
            } else {
                closeIcon.visibility = View.GONE
                messageText.visibility = View.GONE
                if (currentParam.title.isEmpty()) {
                    footerText.visibility = View.GONE
                } else {
                    footerText.visibility = View.VISIBLE
                    footerText.text = currentParam.title
                    // The cast assumes footerText sits in a LinearLayout; this gravity places the
                    // view within that parent.
                    val layoutParams = footerText.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = currentParam.titleGravity
                    footerText.layoutParams = layoutParams
                    // Only an exact Gravity.CENTER picks primaryId. Any other value, including
                    // CENTER_HORIZONTAL or START, falls to secondaryId.
                    val sizeRes = if (currentParam.titleGravity == Gravity.CENTER) {
                        CommonDimenRes.primaryId
                    } else {
                        CommonDimenRes.secondaryId
                    }
                    // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX
                    // to keep it from being scaled again.
                    footerText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(sizeRes)
                    )
                }
            }
        }
    }

    /**
     * headerIcon shows only when showBottomCloseIcon is true and hideAllCloseIcon is false.
     * bindBottomCloseIcon handles the opposite case, so with close icons enabled exactly one of
     * the two icons is visible, and with hideAllCloseIcon neither is.
     */
    private fun bindTopCloseIcon() {
        binding!!.run {
            if (!currentParam.showBottomCloseIcon || currentParam.hideAllCloseIcon) {
                headerIcon.visibility = View.GONE
            } else {
                headerIcon.visibility = View.VISIBLE
                // A click tries the close listener first, then the negative listener, then a plain
                // dismiss. onClick returns Unit, so the elvis moves on only when the listener
                // itself is null. A listener that is set must dismiss by itself if the dialog
                // should close.
                headerIcon.setOnClickListener {
                    currentParam.onCloseClickListener?.onClick(
                        this@CommonCenterDialog,
                        DialogInterface.BUTTON_NEGATIVE
                    )
                        ?: currentParam.onNegativeBtnClickListener?.onClick(
                            this@CommonCenterDialog,
                            DialogInterface.BUTTON_NEGATIVE
                        ) ?: dismiss()
                }
            }
        }
    }

    /**
     * Shows statusIcon when showBottomCloseIcon is false and close icons are not hidden, which is
     * the default Param state. Its click follows the same close, negative, dismiss order as
     * headerIcon.
     */
    private fun bindBottomCloseIcon() {
        binding!!.run {
            if (!currentParam.showBottomCloseIcon && !currentParam.hideAllCloseIcon) {
                statusIcon.visibility = View.VISIBLE
                statusIcon.setOnClickListener {
                    currentParam.onCloseClickListener?.onClick(
                        this@CommonCenterDialog,
                        DialogInterface.BUTTON_NEGATIVE
                    )
                        ?: currentParam.onNegativeBtnClickListener?.onClick(
                            this@CommonCenterDialog,
                            DialogInterface.BUTTON_NEGATIVE
                        ) ?: dismiss()
                }
            } else {
                statusIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Puts the factory's view where contentText was. It records contentText's position, removes it
     * and any other children, then adds the new view at that position. A new view is built on each
     * render of the page, so state inside it does not survive paging away and back. If contentText
     * was not a child, indexOfChild returns -1, which addView treats as appending.
     */
    private fun bindCustomView() {
        binding!!.let { binding ->
            val index = binding.contentScroll.indexOfChild(binding.contentText)
            binding.contentScroll.removeView(binding.contentText)
            if (binding.contentScroll.childCount != 0) {
                binding.contentScroll.removeAllViews()
            }
            binding.contentScroll.addView(
                currentParam.contentViewFactory!!.createView(binding.contentScroll, this),
                index
            )
        }
    }

    /**
     * Undoes bindCustomView: when contentText is no longer in contentScroll, the custom view is
     * cleared and contentText is added back, so a text page that follows a custom page shows its
     * text.
     */
    private fun bindContent() {
        binding!!.run {
            val contentText = this.contentText
            if (contentScroll.indexOfChild(contentText) == -1) {
                contentScroll.removeAllViews()
                contentScroll.addView(contentText)
            }
            // A non-empty charSequence wins over the content string, whichever builder setter ran
            // first.
            if (currentParam.charSequence.isNullOrEmpty()) {
                // formatContent runs only when auto-format is on (the Param default) and the
                // content has a line break. For example, "a\nb" is formatted while "ab" is shown
                // as given.
                contentText.text = if (currentParam.isAutoFormatContentParagraph
                    && currentParam.content.contains("\n")
                ) {
                    formatContent(currentParam.content)
                } else {
                    currentParam.content
                }
                // Highlight handling is attached only when a callback exists. When
                // dismissDialogWhenHighlightClick is set, the dialog closes after the callback
                // runs.
                currentParam.contentHighlightClick?.let {
                    contentText.highlightText {
                        it.invoke()
                        if (currentParam.dismissDialogWhenHighlightClick) {
                            dismiss()
                        }
                    }
                }
            } else {
                contentText.text = currentParam.charSequence
                // LinkMovementMethod lets ClickableSpans receive taps, and the transparent
                // highlight color keeps a tapped span from being painted with a selection
                // background.
                if (currentParam.isClickableSpan) {
                    contentText.movementMethod = LinkMovementMethod.getInstance()
                    contentText.highlightColor =
                        ContextCompat.getColor(contentText.context, android.R.color.transparent)
                }
            }
            if (currentParam.isDigitContent) {
                contentText.typeface = FontUtils.getMediumTypeface(contentText.context)
            }
            if (currentParam.isAlert) {
                contentText.autoAlignment = true
            }
        }
    }

    /**
     * When positiveText is non-empty, isPositiveLight decides which of positiveButton and
     * secondaryButton shows it, so at most one of them is visible. negativeButton shows whenever
     * negativeText is non-empty. Hidden buttons get their listeners cleared because the same views
     * still hold the previous page's handlers.
     */
    private fun bindButtons() {
        binding!!.run {
            positiveButton.apply {
                if (currentParam.positiveText.isNullOrEmpty() || currentParam.isPositiveLight) {
                    visibility = View.GONE
                    setOnClickListener(null)
                } else {
                    visibility = View.VISIBLE
                    text = currentParam.positiveText
                    // A positive listener, when set, handles the click alone. Without one, the
                    // last page dismisses and any earlier page advances. For example, a three-page
                    // queue opened at index 0 goes from 0 to 1 to 2 on two clicks, and the third
                    // click dismisses.
                    setOnClickListener {
                        currentParam.onPositiveBtnClickListener?.onClick(
                            this@CommonCenterDialog,
                            DialogInterface.BUTTON_POSITIVE
                        ) ?: if (currentIndex == dialogParams.size - 1) {
                            dismiss()
                        } else {
                            currentIndex += 1
                            render()
                        }
                    }
                }
            }
            secondaryButton.apply {
                if (currentParam.positiveText.isNullOrEmpty() || !currentParam.isPositiveLight) {
                    visibility = View.GONE
                    setOnClickListener(null)
                } else {
                    visibility = View.VISIBLE
                    text = currentParam.positiveText
                    // Same paging rule as positiveButton, for the light style.
                    setOnClickListener {
                        currentParam.onPositiveBtnClickListener?.onClick(
                            this@CommonCenterDialog,
                            DialogInterface.BUTTON_POSITIVE
                        ) ?: if (currentIndex == dialogParams.size - 1) {
                            dismiss()
                        } else {
                            currentIndex += 1
                            render()
                        }
                    }
                }
            }
            negativeButton.apply {
                if (currentParam.negativeText.isNullOrEmpty()) {
                    visibility = View.GONE
                    setOnClickListener(null)
                } else {
                    text = currentParam.negativeText
                    visibility = View.VISIBLE
                    // Without a negative listener the click only dismisses; it never changes the
                    // page.
                    setOnClickListener {
                        currentParam.onNegativeBtnClickListener?.onClick(
                            this@CommonCenterDialog,
                            DialogInterface.BUTTON_NEGATIVE
                        ) ?: this@CommonCenterDialog.dismiss()
                    }
                }
            }
            // With no visible button the container is set to GONE, so an empty button row takes no
            // space.
            if (negativeButton.visibility != View.VISIBLE
                && positiveButton.visibility != View.VISIBLE
                && secondaryButton.visibility != View.VISIBLE
            ) {
                buttonContainer.visibility = View.GONE
            } else {
                buttonContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * titleText carries the action-more text in actionMoreColor and is hidden when that text is
     * empty. Its click handler is set only when a listener exists, and it passes BUTTON_NEUTRAL.
     */
    private fun bindActionMore() {
        binding!!.titleText.let {
            if (currentParam.actionMoreText.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = currentParam.actionMoreText
                it.setTextColor(ContextCompat.getColor(it.context, currentParam.actionMoreColor))
                currentParam.onActionMoreBtnClickListener?.let { listener ->
                    it.setOnSafeClick {
                        listener.onClick(
                            this@CommonCenterDialog, DialogInterface.BUTTON_NEUTRAL
                        )
                    }
                }
            }
        }
    }

    /**
     * Goes back to the previous page of a queued dialog, if there is one.
     */
    fun showPrevious() {
        // On the first page this does nothing; otherwise it renders the previous page.
        if (currentIndex > 0) {
            currentIndex -= 1
            render()
        }
    }

    /**
     * With no super call, back does nothing on a page that is not cancellable. On a cancellable
     * page it calls cancel, which notifies any cancel listener and then dismisses.
     */
    override fun onBackPressed() {
        if (currentParam.touchOutsideCancellable) {
            cancel()
        }
    }

    /**
     * Fluent builder base. T is the concrete builder type, so each setter returns this as T and
     * chained calls keep the subclass type. Every setter writes into the single params object.
     * create hands that same object to the dialog, so setter calls made afterwards still reach a
     * dialog that already exists.
     */
    abstract class BaseDialogBuilder<T : BaseDialogBuilder<T>>(private val context: Context) {
        val params = Param()

        /**
         * The same Param as params, reachable under this protected name from subclass init blocks.
         */
        protected val paramsForSubclass: Param
            get() = params

        /**
         * Uses the default alert icon and tint.
         */
        fun setAlert(alert: Boolean): T {
            return setAlertWithIcon(alert)
        }

        /**
         * Also forces titleGravity to CENTER, so a setTitleGravity call must come after this one
         * to take effect.
         */
        fun setAlertWithIcon(
            alert: Boolean,
            @DrawableRes alertIconRes: Int = CommonDrawableRes.defaultAlertIcon,
            @ColorRes alertIconTint: Int = CommonColorRes.defaultAlertIconTint
        ): T {
            params.isAlert = alert
            params.alertIconRes = alertIconRes
            params.alertIconTint = alertIconTint
            params.titleGravity = Gravity.CENTER
            return this as T
        }

        fun setAutoFormatContent(autoFormatContent: Boolean): T {
            params.isAutoFormatContentParagraph = autoFormatContent
            return this as T
        }

        /**
         * Takes precedence over the negative listener, but only for close icon clicks.
         */
        fun setCloseListener(closeListener: DialogInterface.OnClickListener): T {
            params.onCloseClickListener = closeListener
            return this as T
        }

        /**
         * The string is resolved right away from the builder's context.
         */
        fun setContentRes(@StringRes contentId: Int): T {
            return setContentResWithHighlight(contentId)
        }

        /**
         * 设置内容,可Highlight
         */
        fun setContentResWithHighlight(
            @StringRes contentId: Int,
            dismissDialogWhenHighlightClick: Boolean = false,
            contentHighlightListener: (() -> Unit)? = null
        ): T {
            return setContentWithHighlight(
                context.getString(contentId),
                dismissDialogWhenHighlightClick,
                contentHighlightListener
            )
        }

        /**
         * 设置 ClickableSpan 的内容
         */
        fun setSpannableContent(content: CharSequence): T {
            // Stores the text as charSequence with clickable spans off. Spans receive taps only
            // through setClickableSpanContent(content, true).
            return setClickableSpanContent(content)
        }

        /**
         * A non-empty charSequence overrides the content string at render time.
         */
        fun setClickableSpanContent(
            content: CharSequence,
            clickableSpan: Boolean = false,
        ): T {
            params.charSequence = content
            params.isClickableSpan = clickableSpan
            return this as T
        }

        fun setContentText(content: String): T {
            // Also resets the highlight callback and the dismiss flag to their defaults.
            return setContentWithHighlight(content)
        }

        /**
         * 设置内容,可 Highlight
         */
        fun setContentWithHighlight(
            content: String,
            dismissDialogWhenHighlightClick: Boolean = false,
            contentHighlightListener: (() -> Unit)? = null
        ): T {
            params.content = content
            params.dismissDialogWhenHighlightClick = dismissDialogWhenHighlightClick
            params.contentHighlightClick = contentHighlightListener
            return this as T
        }

        /**
         * When set, the factory's view replaces the text content on this page.
         */
        fun setContentViewFactory(contentViewFactory: ContentViewFactory): T {
            params.contentViewFactory = contentViewFactory
            return this as T
        }

        fun setDigitContent(digitContent: Boolean): T {
            params.isDigitContent = digitContent
            return this as T
        }

        /**
         * Overrides showBottomCloseIcon: both close icons stay hidden.
         */
        fun setHideAllCloseIcons(hideAllCloseIcons: Boolean): T {
            params.hideAllCloseIcon = hideAllCloseIcons
            return this as T
        }

        fun setPositiveButtonRes(@StringRes positiveButtonRes: Int): T {
            return setPositiveButtonResWithListener(positiveButtonRes)
        }

        /**
         * Passing no listener clears any positive listener set earlier, so setPositiveListener
         * must come after this call to keep one.
         */
        fun setPositiveButtonResWithListener(
            @StringRes positiveButtonRes: Int,
            positiveBtnClickListener: DialogInterface.OnClickListener? = null
        ): T {
            return setPositiveButton(
                text = context.getString(positiveButtonRes),
                positiveBtnClickListener = positiveBtnClickListener
            )
        }

        fun setNegativeButtonRes(@StringRes negativeButtonRes: Int): T {
            return setNegativeButtonResWithListener(negativeButtonRes)
        }

        /**
         * Likewise, passing no listener clears the earlier negative listener.
         */
        fun setNegativeButtonResWithListener(
            @StringRes negativeButtonRes: Int,
            negativeBtnClickListener: DialogInterface.OnClickListener? = null
        ): T {
            params.negativeText = context.getString(negativeButtonRes)
            params.onNegativeBtnClickListener = negativeBtnClickListener
            return this as T
        }

        fun setPositiveButtonText(positiveButtonText: String): T {
            return setPositiveButton(positiveButtonText)
        }

        /**
         * Always overwrites both text and listener. A null listener makes the button page forward
         * or dismiss.
         */
        fun setPositiveButton(
            text: String,
            positiveBtnClickListener: DialogInterface.OnClickListener? = null,
        ): T {
            params.positiveText = text
            params.onPositiveBtnClickListener = positiveBtnClickListener
            return this as T
        }

        fun setPositiveButton(
            @StringRes textId: Int,
            positiveBtnClickListener: DialogInterface.OnClickListener? = null,
        ): T = setPositiveButton(context.getString(textId), positiveBtnClickListener)

        /**
         * Moves the positive text from positiveButton to secondaryButton.
         */
        fun setPositiveLight(positiveLight: Boolean): T {
            params.isPositiveLight = positiveLight
            return this as T
        }

        fun setPositiveListener(positiveListener: DialogInterface.OnClickListener): T {
            params.onPositiveBtnClickListener = positiveListener
            return this as T
        }

        /**
         * True moves the single visible close icon from statusIcon to headerIcon.
         */
        fun setShowBottomCloseIcon(showCloseIcon: Boolean): T {
            params.showBottomCloseIcon = showCloseIcon
            return this as T
        }

        fun setTitleRes(@StringRes titleId: Int): T {
            return setTitle(context.getString(titleId))
        }

        fun setTitle(title: String): T {
            params.title = title
            return this as T
        }

        /**
         * Also picks the title text size when not in alert mode: CENTER gives the primaryId
         * dimension, and any other value gives secondaryId.
         */
        fun setTitleGravity(titleGravity: Int): T {
            params.titleGravity = titleGravity
            return this as T
        }

        /**
         * Governs both the back key and outside taps.
         */
        fun setTouchOutsideCancellable(touchOutsideCancellable: Boolean): T {
            params.touchOutsideCancellable = touchOutsideCancellable
            return this as T
        }


        // Resource-id and short forms that the P2P screens call.
        fun setTitle(@StringRes titleId: Int): T = setTitle(context.getString(titleId))

        fun setMessage(@StringRes contentId: Int): T = setContentRes(contentId)

        fun setMessage(content: String): T = setContentText(content)

        /**
         * A null text becomes the empty string.
         */
        fun setMessageText(content: String?): T = setContentText(content.orEmpty())

        /** Whether the close icons show; the dialog shows them unless hidden. */
        fun setCloseEnabled(enabled: Boolean): T = setHideAllCloseIcons(!enabled)

        /** Whether a touch outside closes the dialog. */
        fun setCancelable(cancelable: Boolean): T = setTouchOutsideCancellable(cancelable)

        /**
         * Sets only the text and clears any positive listener.
         */
        fun setConfirmButton(@StringRes textId: Int): T = setPositiveButton(context.getString(textId))

        fun setConfirmButton(text: String, listener: DialogInterface.OnClickListener): T = setPositiveButton(text, listener)

        fun setOnPositiveClickListener(listener: DialogInterface.OnClickListener): T = setPositiveListener(listener)

        fun setNegativeListener(listener: DialogInterface.OnClickListener): T {
            params.onNegativeBtnClickListener = listener
            return this as T
        }

        /** A third, text-style button below the others (the dialog's "action more" slot). */
        fun setNeutralButtonRes(@StringRes textId: Int, listener: DialogInterface.OnClickListener): T {
            // Leaves actionMoreColor as it was, by default CommonColorRes.defaultActionMoreColor.
            params.actionMoreText = context.getString(textId)
            params.onActionMoreBtnClickListener = listener
            return this as T
        }

        fun setNegativeButton(
            @StringRes textId: Int,
            negativeClickListener: DialogInterface.OnClickListener? = null,
        ): T {
            // Like setNegativeButtonResWithListener, a missing listener clears the earlier one.
            params.negativeText = context.getString(textId)
            params.onNegativeBtnClickListener = negativeClickListener
            return this as T
        }

        /**
         * Wraps this builder's params as a one-page queue that opens at index 0.
         */
        fun create(): CommonCenterDialog {
            return CommonCenterDialog(context, arrayListOf(params))
        }

        /**
         * Inside apply the receiver is the dialog, so show() here is the dialog's own show, and
         * the shown dialog is returned.
         */
        fun show() = create().apply { show() }

        /** The same as show(); the name some callers use. */
        fun show6() = show()
    }

    /**
     * Starts with the default positive text and no negative button, and adds setters for the
     * action-more button.
     */
    class AlertDialogBuilder(private val context: Context) : BaseDialogBuilder<AlertDialogBuilder>(context) {
        init {
            paramsForSubclass.positiveText = context.getString(CommonStringRes.defaultPositiveText)
            paramsForSubclass.negativeText = ""
        }

        fun setButtonRes(
            @StringRes textId: Int = CommonStringRes.defaultButtonText,
            @ColorRes textColor: Int = CommonColorRes.defaultActionMoreColor,
            listener: DialogInterface.OnClickListener
        ): AlertDialogBuilder {
            return setButton(context.getString(textId), textColor, listener)
        }

        fun setButton(
            text: String,
            @ColorRes textColor: Int,
            listener: DialogInterface.OnClickListener
        ): AlertDialogBuilder {
            // Unlike setNeutralButtonRes, this also sets the text color.
            paramsForSubclass.actionMoreText = text
            paramsForSubclass.actionMoreColor = textColor
            paramsForSubclass.onActionMoreBtnClickListener = listener
            return this
        }

        /**
         * A click asks the link handler from AppContextHolder, if there is one, to open link. With
         * no handler the click only does the optional dismiss. The dialog stays open unless
         * autoDismiss is true.
         */
        fun setDismissibleButton(
            @StringRes textId: Int = CommonStringRes.defaultButtonText,
            @ColorRes textColor: Int = CommonColorRes.defaultActionMoreColor,
            link: String,
            autoDismiss: Boolean = false,
        ): AlertDialogBuilder = setButtonRes(textId, textColor) { dialog, _ ->
            AppContextHolder.getLinkHandler()?.handleLink(context, link)
            if (autoDismiss) {
                dialog.dismiss()
            }
        }

        /**
         * Sets the action-more button, labelled textId, to open url and leave the dialog open.
         */
        fun setMessageRes(@StringRes textId: Int, url: String): AlertDialogBuilder {
            return setDismissibleButton(textId, link = url, autoDismiss = false)
        }

        /**
         * Same as setMessageRes, with the default button text.
         */
        fun setDefaultButtonText(url: String): AlertDialogBuilder {
            return setDismissibleButton(link = url, autoDismiss = false)
        }

        /**
         * Takes a plain string. A null listener leaves the click to a plain dismiss.
         */
        fun setNegativeButton(
            negativeText: String,
            negativeClickListener: DialogInterface.OnClickListener? = null
        ): AlertDialogBuilder {
            paramsForSubclass.negativeText = negativeText
            paramsForSubclass.onNegativeBtnClickListener = negativeClickListener
            return this
        }
    }

    /**
     * Starts with the ok text as positive text and the cancel text as negative text.
     */
    class ConfirmDialogBuilder(private val context: Context) : BaseDialogBuilder<ConfirmDialogBuilder>(context) {
        init {
            paramsForSubclass.positiveText = context.getString(CommonStringRes.okText)
            paramsForSubclass.negativeText = context.getString(CommonStringRes.cancelText)
        }

        fun setOkRes(@StringRes textId: Int): ConfirmDialogBuilder {
            return setOkResWithListener(textId)
        }

        fun setOkResWithListener(
            @StringRes textId: Int,
            clickListener: DialogInterface.OnClickListener? = null
        ): ConfirmDialogBuilder {
            return setOkButton(context.getString(textId), clickListener)
        }

        fun setOkText(text: String): ConfirmDialogBuilder {
            return setOkButton(text)
        }

        /**
         * The text and listener go to the negative slot, so the text shows on negativeButton. Its
         * click runs the listener or dismisses and never pages. The positive slot keeps the okText
         * set in init.
         */
        fun setOkButton(
            text: String,
            clickListener: DialogInterface.OnClickListener? = null
        ): ConfirmDialogBuilder {
            paramsForSubclass.negativeText = text
            paramsForSubclass.onNegativeBtnClickListener = clickListener
            return this
        }

        /**
         * Also writes to the negative slot.
         */
        fun setOkListener(listener: DialogInterface.OnClickListener): ConfirmDialogBuilder {
            paramsForSubclass.onNegativeBtnClickListener = listener
            return this
        }
    }

    /**
     * Same defaults as AlertDialogBuilder, without its extra setters.
     */
    class SimpleDialogBuilder(context: Context) : BaseDialogBuilder<SimpleDialogBuilder>(context) {
        init {
            paramsForSubclass.positiveText = context.getString(CommonStringRes.defaultPositiveText)
            paramsForSubclass.negativeText = ""
        }
    }

    /** The alert builder (one default button, close icons) under the name the P2P screens use. */
    class AlertBuilder(context: Context) : BaseDialogBuilder<AlertBuilder>(context) {
        init {
            paramsForSubclass.positiveText = context.getString(CommonStringRes.defaultPositiveText)
            paramsForSubclass.negativeText = ""
        }
    }

    /** The simple builder (one default button) under the name some screens use. */
    class Builder(context: Context) : BaseDialogBuilder<Builder>(context) {
        init {
            paramsForSubclass.positiveText = context.getString(CommonStringRes.defaultPositiveText)
            paramsForSubclass.negativeText = ""
        }
    }

    /**
     * One page of the dialog. It is mutable so builders can fill it in place, and data class
     * equality compares the listener fields by reference. An empty title, positive, negative or
     * action-more text hides the matching view.
     */
    data class Param(
        var isAlert: Boolean = false,
        @DrawableRes var alertIconRes: Int = CommonDrawableRes.defaultAlertIcon,
        @ColorRes var alertIconTint: Int = CommonColorRes.defaultAlertIconTint,
        var title: String = "",
        var content: String = "",
        var contentHighlightClick: (() -> Unit)? = null,
        var dismissDialogWhenHighlightClick: Boolean = false,
        var isAutoFormatContentParagraph: Boolean = true,
        var charSequence: CharSequence? = null,
        var isDigitContent: Boolean = false,
        var isClickableSpan: Boolean = false,
        var contentViewFactory: ContentViewFactory? = null,
        var positiveText: String = "",
        var isPositiveLight: Boolean = false,
        var onPositiveBtnClickListener: DialogInterface.OnClickListener? = null,
        var negativeText: String = "",
        var onNegativeBtnClickListener: DialogInterface.OnClickListener? = null,
        var actionMoreText: String = "",
        @ColorRes var actionMoreColor: Int = CommonColorRes.defaultActionMoreColor,
        var onActionMoreBtnClickListener: DialogInterface.OnClickListener? = null,
        var showBottomCloseIcon: Boolean = false,
        var touchOutsideCancellable: Boolean = true,
        var titleGravity: Int = Gravity.START,
        var onCloseClickListener: DialogInterface.OnClickListener? = null,
        var hideAllCloseIcon: Boolean = false,
    )

    /**
     * Builds a multi-page dialog. addBuilders calls the lambda once per item with its index and
     * items.size, and each returned builder's params become one page, in item order. Calling
     * addBuilders twice appends a second set of pages. The lambda receives this queue builder so
     * it can use the newXxxBuilder helpers.
     */
    class DialogQueueBuilder<T>(private val context: Context, private val items: List<T>) {
        private val builders = mutableListOf<BaseDialogBuilder<*>>()
        private var index = 0

        fun addBuilders(builder: (DialogQueueBuilder<T>, item: T, index: Int, size: Int) -> BaseDialogBuilder<*>): DialogQueueBuilder<T> {
            items.forEachIndexed { index, item ->
                builders += builder(this, item, index, items.size)
            }
            return this
        }

        fun newAlertBuilder() = AlertDialogBuilder(context)

        fun newConfirmBuilder() = ConfirmDialogBuilder(context)

        fun newSimpleBuilder() = SimpleDialogBuilder(context)

        // The opening page. It must be a valid index into the built pages, or the first render
        // throws.
        fun setIndex(index: Int): DialogQueueBuilder<T> {
            this.index = index
            return this
        }

        // Each page keeps its builder's Param object, so builder changes made after create still
        // reach that page.
        fun create(): CommonCenterDialog {
            return CommonCenterDialog(context, builders.map { it.params }, index)
        }

        // Unlike BaseDialogBuilder.show, this returns nothing.
        fun show() {
            create().show()
        }
    }

    /**
     * Called on every render of a page that has a factory. It receives contentScroll as parent,
     * and the dialog so the view can dismiss it or change its page.
     */
    fun interface ContentViewFactory {
        fun createView(parent: ViewGroup, dialog: CommonCenterDialog): View
    }
}
