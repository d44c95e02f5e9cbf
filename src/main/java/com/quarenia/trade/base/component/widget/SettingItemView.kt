/*
 * Row item in a FrameLayout that shows an icon, a title and an arrow from view_setting_item. The
 * icon and title are read from SettingItemView XML attributes once, at inflation. The later
 * setters change the bound views directly and keep no state of their own.
 */
package com.quarenia.trade.base.component.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.quarenia.trade.databinding.ViewSettingItemBinding
import com.quarenia.trade.play.R

class SettingItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSettingItemBinding

    private val iconDrawable: Drawable?

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true)
        binding = ViewSettingItemBinding.bind(this)

        // Attribute indices: 0 icon, 1 title
        val typedArray = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.SettingItemView)
        @StringRes val title: Int = typedArray.getResourceId(1, 0)
        iconDrawable = typedArray.getDrawable(0)
        typedArray.recycle()

        binding.iconImage.setImageDrawable(iconDrawable)
        // A missing title attribute yields resource id 0. Skipping setText then leaves the
        // layout's own text in place.
        if (title != 0) binding.titleText.setText(title)
    }

    fun setItemArrowTint(color: Int) {
        binding.arrowImage.imageTintList = ColorStateList.valueOf(color)
    }

    fun setItemIcon(icon: Int) {
        binding.iconImage.setImageResource(icon)
    }

    fun setItemIconTint(color: Int) {
        // The tint is set on the image view, not on the drawable, so it also applies to icons set
        // afterwards through setItemIcon.
        binding.iconImage.imageTintList = ColorStateList.valueOf(color)
    }

    fun setItemTitleColor(@ColorInt color: Int) {
        binding.titleText.setTextColor(color)
    }
}
