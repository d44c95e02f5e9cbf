/*
 * Wraps a Material TextInputLayout with a title above it, an error line and an optional start icon
 * loaded from a URL. The box stroke color follows three states, set in showError and on focus
 * change: error, filled when the text is not blank, and empty otherwise. The focus and text
 * listeners are added in onAttachedToWindow and removed in onDetachedFromWindow, so edits made
 * while the view is detached reach no listener. bind links the text to a MutableValue in both
 * directions. onMeasure computes a baseline so that parents can align this view by its input text.
 */
package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import coil.request.ImageRequest
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.ui.MutableValue

class ValnetiaInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {

    internal val inputTitle: TextView
    private val errorTitle: TextView
    internal val inputLayout: TextInputLayout
    internal val inputEditText: TextInputEditText
    private val startIcon: ImageView
    private val iconWrapper: FrameLayout
    private val inputOverlay: View
    /**
     * Stroke color lists for the three box states, read once in init; getColorStateList can return
     * null, and a null list is then never applied.
     */
    private val emptyStrokeColors: ColorStateList?
    private val filledStrokeColors: ColorStateList?
    private val errorStrokeColors: ColorStateList?

    private var baseline = -1

    /**
     * Gaining focus clears any error. Any focus change then resets the stroke to filled or empty
     * depending on whether the text is blank, so "  " counts as empty.
     */
    private val onEditFocusChanged = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) showError("", false)

        val filledOrEmpty = if (inputEditText.text?.isNotBlank() == true) filledStrokeColors else emptyStrokeColors
        filledOrEmpty?.let(inputLayout::setBoxStrokeColorStateList)
    }

    private val textWatcher = object : TextWatcher {

        // Last text passed to the listener. It starts empty, so a change that leaves the text
        // empty sends nothing.
        private var lastInput = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // Notifies onTextChangedListener only when the full text differs from the last text sent,
        // so replacing "ab" with "ab" through setText fires nothing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val newInput = s?.toString() ?: ""
            if (lastInput != newInput) {
                lastInput = newInput
                onTextChangedListener?.invoke(lastInput)
            }
        }

        // Runs after every edit, even one that leaves the text the same, and hides the error when
        // shouldClearErrorOnInput is true.
        override fun afterTextChanged(s: Editable?) {
            if (shouldClearErrorOnInput) showError("", false)
        }
    }

    /**
     * Set by setOnTextChangedListener or by bind. Only one listener is kept, so a later call
     * replaces the earlier one.
     */
    private var onTextChangedListener: ((text: String) -> Unit)? = null

    /** Whether errors should be removed when input text is changed. */
    var shouldClearErrorOnInput = true

    /**
     * Returns the value computed in the last onMeasure, or -1 before the first measure or when the
     * inner layout reports no baseline.
     */
    override fun getBaseline() = baseline

    /**
     * The edit text's own Editable, returned as it is rather than as a String.
     */
    val input
        get() = inputEditText.text

    init {
        // Inflates the fixed layout into this view; the ids looked up below must exist in that
        // layout.
        val root = inflate(context, R.layout.view_valnetia_input_layout, this) as ViewGroup
        inputTitle = root.findViewById(R.id.input_title)
        errorTitle = root.findViewById(R.id.error_title)
        inputLayout = root.findViewById(R.id.input_layout)
        inputEditText = root.findViewById(R.id.input_edit_text)
        startIcon = root.findViewById(R.id.start_icon)
        iconWrapper = root.findViewById(R.id.icon_wrapper)
        inputOverlay = root.findViewById(R.id.input_overlay)

        emptyStrokeColors = ContextCompat.getColorStateList(context, R.color.valnetia_empty_text_input_box_stroke_color)
        filledStrokeColors = ContextCompat.getColorStateList(context, R.color.valnetia_filled_text_input_box_stroke_color)
        errorStrokeColors = ContextCompat.getColorStateList(context, R.color.valnetia_error_text_input_box_stroke_color)

        // Both Material icons start hidden; setDropdownEndIcon, setEndIconVisible, setStartIconUrl
        // and setStartIconResource show them.
        inputLayout.setEndIconVisible(false)
        inputLayout.setStartIconVisible(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listeners are added here and removed on detach, so a view that is attached again
        // does not register the text watcher twice.
        inputEditText.onFocusChangeListener = onEditFocusChanged
        inputEditText.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputEditText.onFocusChangeListener = null
        inputEditText.removeTextChangedListener(textWatcher)
    }

    /**
     * After the normal measure, the baseline is the inner layout's baseline plus the title height
     * and the layout's top margin. For example, a title of 40, a margin of 8 and an inner baseline
     * of 30 give 78. The cast requires the inner layout to sit in a ConstraintLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val inputBaseline = inputLayout.baseline
        baseline =
            if (inputBaseline != -1)
                inputTitle.measuredHeight + (inputLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin + inputBaseline
            else -1
    }

    /**
     * Sets the error text and its visibility, then picks the stroke: error when shown, otherwise
     * filled for non-blank text or empty. The code here calls showError("", false) to clear an
     * error. requestLayout follows because showing or hiding the error line changes the height.
     */
    fun showError(errorText: String, show: Boolean) {
        errorTitle.visibility = if (show) VISIBLE else GONE
        errorTitle.text = errorText
        val errorOrFilledOrEmpty: ColorStateList? = if (show) errorStrokeColors else if (inputEditText.text?.isNotBlank() == true) filledStrokeColors else emptyStrokeColors
        errorOrFilledOrEmpty?.let(inputLayout::setBoxStrokeColorStateList)
        requestLayout()
    }

    fun setOnTextChangedListener(listener: (text: String) -> Unit) {
        onTextChangedListener = listener
    }

    /**
     * Replaces every existing input filter with a single length limit.
     */
    fun setInputMaxLength(length: Int) {
        inputEditText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setInputText(text: CharSequence) {
        inputEditText.setText(text)
    }

    fun setInputHint(hint: String) {
        inputEditText.hint = hint
    }

    /**
     * Toggles the Material layout rather than this view, then asks for a new layout pass.
     */
    fun setInputEnabled(isEnabled: Boolean) {
        inputLayout.isEnabled = isEnabled
        requestLayout()
    }

    /** Shows [icon] at the end as a plain marker (e.g. a dropdown arrow) with no click action. */
    fun setDropdownEndIcon(icon: Int) {
        inputLayout.setEndIconVisible(true)
        inputLayout.setEndIconDrawable(icon)
        inputLayout.setEndIconOnClickListener(null)
    }

    fun setInputTitle(title: String) {
        inputTitle.text = title
    }

    fun setInputType(type: Int) {
        inputEditText.inputType = type
    }

    fun setImeAction(imeAction: Int) {
        inputEditText.imeOptions = imeAction
        // No editor action is handled here, so the default handling goes on.
        inputEditText.setOnEditorActionListener { _, _, _ -> false }
    }

    /** Keeps the input text and the given value in sync in both directions. */
    fun bind(value: MutableValue, owner: LifecycleOwner) {
        // Runs before observe, so that binding again with the same owner starts without earlier
        // observers.
        value.removeObservers(owner)
        // Writes to the edit text only when its text differs. An update that came from typing is
        // therefore not set back, which would move the cursor and fire the watcher again.
        val onValueChanged: (String) -> Unit = { text ->
            if (inputEditText.text.toString() != text) {
                setInputText(text)
            }
        }
        // Each observed value is cast to String, so the value must hold a non-null String or the
        // cast throws.
        value.observe(owner, Observer<Any?> { onValueChanged(it as String) })
        // Typing writes to the value only when the text differs. For example, typing "ab" sets the
        // value to "ab", and the observer then sees equal text and stops, so no loop forms. This
        // listener replaces any listener set earlier.
        setOnTextChangedListener { text ->
            if (text != value.value) {
                value.value = text
            }
        }
    }

    fun setStartIconUrl(url: String?) {
        // A null or blank URL clears both the image view and the Material start icon, including
        // its click action.
        if (url.isNullOrBlank()) {
            startIcon.setImageDrawable(null)
            inputLayout.setStartIconVisible(false)
            inputLayout.setStartIconDrawable(null)
            inputLayout.setStartIconOnClickListener(null)
        } else {
            // The image loads asynchronously into startIcon. The layout's own start icon is also
            // shown, with ic_valnetia_dummy.
            iconWrapper.visibility = View.VISIBLE
            // The image loads asynchronously from url into startIcon, through the loader returned
            // by getSvgImageLoader.
            WidgetAccess.requireWidget().getSvgImageLoader().enqueue(
                ImageRequest.Builder(startIcon.context).data(url).target(startIcon).build()
            )
            setStartIconResource(R.drawable.ic_valnetia_dummy)
        }
    }

    /**
     * Shows a drawable resource as the Material start icon with no click action; setStartIconUrl
     * calls it as well.
     */
    internal fun setStartIconResource(@DrawableRes resId: Int) {
        inputLayout.setStartIconVisible(true)
        inputLayout.setStartIconDrawable(resId)
        inputLayout.setStartIconOnClickListener(null)
    }

    fun setEndIconVisible(visible: Boolean) {
        inputLayout.setEndIconVisible(visible)
    }

    private companion object {

        const val UNSET_VALUE = 0
    }
}
