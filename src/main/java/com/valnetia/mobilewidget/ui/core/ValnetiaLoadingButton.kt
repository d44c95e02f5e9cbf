/*
 * A button that swaps its title for a progress bar while loading. The inner layout comes from the
 * layoutId style attribute or a default layout, and it must hold views with the ids button, title
 * and progress. Enabling and clicks go to the inner MaterialButton.
 */
package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.valnetia.mobilewidget.R

internal class ValnetiaLoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {

    private val button: MaterialButton
    internal val title: TextView
    private val progress: ProgressBar

    /**
     * Enabling passes to the inner button only; this FrameLayout's own enabled flag stays as it
     * is, since super is not called.
     */
    override fun setEnabled(enabled: Boolean) = button.setEnabled(enabled)

    init {
        // Reads the optional layoutId attribute, then recycles the typed array before inflating.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValnetiaLoadingButton)
        val layoutId = typedArray
            .getResourceId(R.styleable.ValnetiaLoadingButton_layoutId, R.layout.view_valnetia_loading_button)
        typedArray.recycle()
        val root = inflate(context, layoutId, this) as ViewGroup
        button = root.findViewById(R.id.button)
        title = root.findViewById(R.id.title)
        progress = root.findViewById(R.id.progress)
    }

    /**
     * Shows either the title or the progress bar, never both; it does not change whether the
     * button is enabled.
     */
    fun setLoading(isLoading: Boolean) {
        progress.visibility = if (isLoading) VISIBLE else GONE
        title.visibility = if (isLoading) GONE else VISIBLE
    }

    /**
     * A lambda overload, not an override: the listener sits on the inner button, and
     * View.setOnClickListener on this view still sets a separate listener.
     */
    fun setOnClickListener(listener: () -> Unit) = button.setOnClickListener { listener() }

    fun setTitle(text: String) {
        title.text = text
    }
}
