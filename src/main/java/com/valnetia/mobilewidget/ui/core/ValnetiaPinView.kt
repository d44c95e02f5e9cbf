/*
 * Draws a six-digit code entry as a row of rounded outline cells, painting each typed digit itself
 * instead of letting the superclass draw the field. onMeasure splits the given width into equal
 * cells and derives their height, and onDraw reads those sizes each frame. Each outline's color
 * follows the mode and the text: error, filled, the next empty cell while focused, or idle. Any
 * edit returns the mode to ENABLED, and a sixth digit hands the email and code to the host
 * fragment's view model and hides the keyboard.
 */
package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.ui.emailcode.EmailCodeViewModel
import com.valnetia.mobilewidget.ui.emailcode.EmailCodeFragment
import com.valnetia.mobilewidget.ui.emailcode.EmailWithCode

class ValnetiaPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The default cell is 48 by 56 density-scaled pixels, taken from the system display metrics.
     * Measuring replaces cellWidth and cellHeight and keeps only this ratio.
     */
    private val defaultCellWidth = Resources.getSystem().displayMetrics.density * 48f
    private val defaultCellHeight = Resources.getSystem().displayMetrics.density * 56f
    private var cellWidth = defaultCellWidth
    private var cellHeight = defaultCellHeight
    private val cellSpacing = Resources.getSystem().displayMetrics.density * 8f
    private val edgeInset = Resources.getSystem().displayMetrics.density * 2f
    private val strokeWidth = Resources.getSystem().displayMetrics.density * 2f
    private val cornerRadius = Resources.getSystem().displayMetrics.density * 6f

    var listener: UiMarker? = null

    private var currentMode: ButtonMode = ButtonMode.ENABLED

    var mode: ButtonMode
        get() = currentMode
        set(value) {
            // Clearing the text resets the mode, so it runs before the new mode is stored
            if (value == ButtonMode.ERROR) {
                setText("")
            }
            currentMode = value
            invalidate()
        }

    /**
     * This one count sets the length filter, the number of cells drawn and the length that
     * triggers submission.
     */
    private val digitCount: Int = 6
    /**
     * A reused one-character buffer, so each digit is drawn without allocating a String per frame.
     */
    private val charBuffer = CharArray(1)
    private var textPaint = TextPaint()
    private val idlePaint: Paint
    private val filledPaint: Paint
    private val focusedPaint: Paint
    private val errorPaint: Paint

    init {
        val textColor = ThemeUtils.resolveThemeInt(context, R.attr.valnetiaColorTextPrimary)
        val hintOnBgColor = TypedValue().also {
            context.theme.resolveAttribute(R.attr.valnetiaColorBorderOnBg, it, true)
        }.data
        val textColonOnBgColor = TypedValue().also {
            context.theme.resolveAttribute(R.attr.valnetiaColorIconPrimary, it, true)
        }.data
        val linkColor = TypedValue().also {
            context.theme.resolveAttribute(R.attr.valnetiaColorInputBorder, it, true)
        }.data
        val dangerColor = TypedValue().also {
            context.theme.resolveAttribute(R.attr.valnetiaColorDanger, it, true)
        }.data
        val successColor = TypedValue().also {
            context.theme.resolveAttribute(R.attr.valnetiaColorSuccess, it, true)
        }.data

        idlePaint = Paint()
        filledPaint = Paint()
        focusedPaint = Paint()
        errorPaint = Paint()
        val successPaint: Paint = Paint()

        // Capping input at six characters keeps the text from ever going past the length that
        // triggers submission.
        filters = arrayOf(InputFilter.LengthFilter(digitCount))
        maxLines = 1
        clipToOutline = false
        clipBounds
        isCursorVisible = true
        setTextIsSelectable(false)
        inputType = InputType.TYPE_CLASS_NUMBER
        setBackgroundResource(android.R.color.transparent)
        androidx.core.widget.TextViewCompat.setTextAppearance(
            this,
            R.style.TextAppearance_Valnetia_Headline3
        )

        idlePaint.color = hintOnBgColor
        idlePaint.isAntiAlias = true
        idlePaint.style = Paint.Style.STROKE
        idlePaint.strokeWidth = strokeWidth

        filledPaint.color = textColonOnBgColor
        filledPaint.isAntiAlias = true
        filledPaint.style = Paint.Style.STROKE
        filledPaint.strokeWidth = strokeWidth

        focusedPaint.color = linkColor
        focusedPaint.isAntiAlias = true
        focusedPaint.style = Paint.Style.STROKE
        focusedPaint.strokeWidth = strokeWidth

        errorPaint.color = dangerColor
        errorPaint.isAntiAlias = true
        errorPaint.style = Paint.Style.STROKE
        errorPaint.strokeWidth = strokeWidth

        successPaint.color = successColor
        successPaint.isAntiAlias = true
        successPaint.style = Paint.Style.STROKE
        successPaint.strokeWidth = strokeWidth

        // Using the view's own paint keeps the text size set by the text appearance above.
        // Centered alignment lets drawText place each digit on its cell's center x.
        textPaint = paint
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until digitCount) {
            // With density 1 (spacing 8, stroke 2) and cellWidth 40, cell 0 is centered at 22 and
            // cell 1 at 70.
            val centerX =
                strokeWidth + (cellWidth / 2f) + (i * (cellWidth + cellSpacing))
            // Adding a third of the text size to the half height lowers the baseline, so the
            // digits sit near the cell's vertical middle.
            val centerY =
                (cellHeight / 2f) + (textPaint.textSize / 3)
            val txtNullable: Editable? = text

            if (txtNullable != null) {
                if (i < txtNullable.length) {
                    charBuffer[0] = txtNullable[i]
                    canvas.drawText(charBuffer, 0, 1, centerX, centerY, textPaint)
                }

                // Error overrides everything. Otherwise, with text "12" and focus, cells 0 and 1
                // use filledPaint, cell 2 uses focusedPaint and cells 3 to 5 use idlePaint.
                val outlinePaint = when {
                    mode == ButtonMode.ERROR -> errorPaint
                    i < txtNullable.length -> filledPaint
                    i == txtNullable.length && isFocused -> focusedPaint
                    else -> idlePaint
                }
                // Top and bottom are inset so the stroke, which straddles the rectangle's edge,
                // stays within the measured height.
                canvas.drawRoundRect(
                    centerX - (cellWidth / 2f),
                    edgeInset,
                    centerX + (cellWidth / 2f),
                    cellHeight - edgeInset,
                    cornerRadius,
                    cornerRadius,
                    outlinePaint
                )
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Focusing the field after an error clears the rejected code so a new one can be typed.
        if (focused && currentMode == ButtonMode.ERROR) {
            currentMode = ButtonMode.ENABLED
            setText("")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the spec's size is used, whatever its mode, and the height is always derived from
        // it.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        val totalSpacing = cellSpacing * (digitCount - 1)
        // This subtracts one stroke width per side and the five gaps. At width 360 and density 1
        // it gives (360 - 44) / 6 ≈ 52.7 per cell and a height of 52.7 × 56 / 48 ≈ 61.
        val adjustedCellWidth =
            (availableWidth - (2 * strokeWidth + totalSpacing)) / digitCount
        cellWidth = adjustedCellWidth

        val ratio = defaultCellHeight / defaultCellWidth
        cellHeight = adjustedCellWidth * ratio

        setMeasuredDimension(availableWidth, cellHeight.toInt())
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Any edit clears an ERROR mode, so the error outline goes away as soon as the user types.
        currentMode = ButtonMode.ENABLED

        // This fires only when the text reaches exactly six characters, and the length filter
        // keeps it from going past that.
        if (text.length == digitCount) {
            val currentListener = listener
            if (currentListener != null) {
                // Submits the entered code together with the email
                val code = text.toString()
                // The listener must be an EmailCodeFragment whose lazies hold an
                // EmailCodeViewModel and a String. Any other type throws ClassCastException here.
                val host = currentListener as EmailCodeFragment
                val viewModel = host.viewModelLazy.value as EmailCodeViewModel
                val email = host.emailLazy.value as String
                viewModel.codeInput.value = EmailWithCode(email, code)
            }
            // The keyboard is hidden at six digits even when no listener is set.
            hideKeyboard()
        }
    }
}
