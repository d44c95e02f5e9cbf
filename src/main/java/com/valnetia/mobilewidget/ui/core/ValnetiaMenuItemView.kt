/*
 * A menu row that inflates a fixed layout with a title, a value shown as an icon and text, and a
 * progress bar. The setters write straight to those views and keep no state of their own. Taps are
 * handled by the inner container, not by this view.
 */
package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import com.google.android.material.textview.MaterialTextView
import com.valnetia.mobilewidget.R

internal class ValnetiaMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    FrameLayout(context, attrs, defStyleAttrs) {

    private val container: ViewGroup
    private val title: MaterialTextView
    private val valueIcon: ImageView
    private val valueText: MaterialTextView
    private val progress: ProgressBar

    init {
        val root = inflate(context, R.layout.view_valnetia_menu_item, this) as ViewGroup
        container = root.findViewById(R.id.container)
        title = root.findViewById(R.id.title)
        valueIcon = root.findViewById(R.id.value_icon)
        valueText = root.findViewById(R.id.value)
        progress = root.findViewById(R.id.progress)
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    /**
     * Takes a resolved color int, not a color resource id.
     */
    fun setTitleColor(@ColorInt titleColor: Int) {
        this.title.setTextColor(titleColor)
    }

    fun setValueIcon(icon: Drawable) {
        this.valueIcon.setImageDrawable(icon)
    }

    fun setValueTitle(title: String) {
        valueText.text = title
    }

    /**
     * Toggles only the progress bar; the value icon and text stay as they are.
     */
    fun setIsLoading(isLoading: Boolean) {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A lambda overload: the listener is set on the inner container, and View.setOnClickListener
     * on this FrameLayout sets a separate one.
     */
    fun setOnClickListener(onClickAction: () -> Unit) {
        container.setOnClickListener { onClickAction() }
    }
}
