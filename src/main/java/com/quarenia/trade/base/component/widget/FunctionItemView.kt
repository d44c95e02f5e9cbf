/*
 * Vertical, horizontally centred item that shows an icon over a title, with the icon, icon
 * background and title read from FunctionItemView XML attributes at inflation. The icon read in
 * init is kept in mIconDrawable so the gradient and tint setters can later restyle that same
 * source drawable. Each of those setters replaces what the image view shows, so the last call
 * wins.
 */
package com.quarenia.trade.base.component.widget

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.quarenia.trade.databinding.ViewFunctionItemBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.drawable.GradientMaskDrawable

class FunctionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewFunctionItemBinding

    /**
     * Source icon from the attribute. It is null when unset, and then both setItemIconGradient and
     * setItemIconTint return without changing anything.
     */
    private var mIconDrawable: Drawable? = null
    /**
     * Only read in init; setItemIconBackground sets the view's background directly and leaves this
     * field unchanged.
     */
    private var mIconBackground: Drawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_function_item, this, true)
        binding = ViewFunctionItemBinding.bind(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Attribute indices: 0 icon background, 1 icon, 2 title
        val typedArray = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.FunctionItemView)
        @StringRes val title: Int = typedArray.getResourceId(2, 0)
        mIconDrawable = typedArray.getDrawable(1)
        mIconBackground = typedArray.getDrawable(0)
        typedArray.recycle()

        binding.iconImage.setImageDrawable(mIconDrawable)
        binding.iconImage.background = mIconBackground
        binding.titleText.setText(title)
    }

    fun setItemIconGradient(colors: IntArray, positions: FloatArray?, startPoint: PointF?, endPoint: PointF?) {
        val drawable: Drawable = mIconDrawable ?: return
        // mutate() gives the drawable its own state, so the change does not reach other drawables
        // loaded from the same resource. The gradient wraps the mutated icon. A later
        // setItemIconTint tints that same drawable but then shows the bare icon in place of the
        // gradient.
        binding.iconImage.setImageDrawable(GradientMaskDrawable(drawable.mutate(), colors, positions, startPoint, endPoint))
    }

    fun setItemIconBackground(drawable: Drawable?) {
        binding.iconImage.background = drawable
    }

    fun setItemIconTint(color: Int) {
        val drawable: Drawable = mIconDrawable ?: return

        binding.iconImage.setImageDrawable(drawable.mutate().apply { setTint(color) })
    }

    fun setItemTitleColor(@ColorInt color: Int) {
        binding.titleText.setTextColor(color)
    }
}
