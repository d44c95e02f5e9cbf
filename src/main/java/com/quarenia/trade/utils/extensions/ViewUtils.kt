/*
 * Extension functions that configure Android views: a checkbox whose start icon alone toggles it,
 * click listeners that route through local functions carrying the CheckLogin and FilterFastClick
 * annotations, input background tinting, banner sizing, tab touch handling, view-to-bitmap
 * capture, WebView settings and pattern-lock cell drawing. bindCheckBoxTouchToggle calls
 * setCheckBoxIcon once up front and again after each toggle, because that function picks the
 * drawable from the current isChecked. setTintedBackground and resetInputBackground share state
 * through View.tag, writing true and false respectively.
 */
package com.quarenia.trade.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.widget.banner.ADViewPager
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView
import com.github.ihsg.patternlocker.INormalCellView
import com.google.android.material.tabs.TabLayout
import com.kyleduo.switchbutton.SwitchButton

/**
 * The hit area is the start drawable's width plus compoundDrawablePadding, measured from the left
 * edge in LTR and from the right edge in RTL. Example: width 24px, padding 8px gives iconWidth 32;
 * on a 200px-wide view in RTL, an up event at x >= 168 toggles. Only ACTION_UP on the icon is
 * consumed (returns true). Every other event returns false and reaches the checkbox's own touch
 * handling.
 */
fun AppCompatCheckBox.bindCheckBoxTouchToggle(
    context: Context,
    checkedIcon: Int = R.drawable.ic_uniform_fill_multi_ticked_s24,
    uncheckedIcon: Int = R.drawable.ic_uniform_stroke_rectangle_s24,
    width: Int,
    height: Int,
) {
    setCheckBoxIcon(context, checkedIcon, uncheckedIcon, width, height)
    setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            // Index 0 of compoundDrawablesRelative is the start drawable. Without one, iconWidth
            // is 0 and the hit area shrinks to the very edge.
            val iconWidth = if (compoundDrawablesRelative[0] != null) {
                width + compoundDrawablePadding
            } else 0

            // Toggle only when the touch lands on the start icon
            val isClickOnIcon = if (LanguageUtils.isRightToLeft()) x >= view.width - iconWidth
            else x <= iconWidth

            if (isClickOnIcon) {
                isChecked = !isChecked
                // This must run after isChecked flips, since setCheckBoxIcon reads isChecked to
                // choose both the drawable and its tint.
                setCheckBoxIcon(
                    context,
                    checkedIcon,
                    uncheckedIcon,
                    width,
                    height
                )
                return@setOnTouchListener true
            }
        }
        false
    }
}

/**
 * The click goes through a local function so that the CheckLogin annotation sits on the code path
 * each click runs. Inside it, this is the receiver View, and that view is handed to
 * onClickListener.
 */
fun View.setOnCheckLoginClickListener(onClickListener: View.OnClickListener) {
    @CheckLogin
    fun onClick() {
        onClickListener.onClick(this)
    }
    setOnClickListener { onClick() }
}

/**
 * This overload forwards the receiver View to an OnClickListener. The lambda overload below calls
 * a no-argument function instead.
 */
fun View.setOnFilterFastAndCheckLoginClickListener(onClickListener: View.OnClickListener) {
    @CheckLogin
    @FilterFastClick
    fun onFilterFastClick() {
        onClickListener.onClick(this)
    }
    setOnClickListener { onFilterFastClick() }
}

fun View.setOnFilterFastAndCheckLoginClickListener(onClick: () -> Unit) {
    @CheckLogin
    @FilterFastClick
    fun onFilterFastClick() {
        onClick.invoke()
    }
    setOnClickListener {
        onFilterFastClick()
    }
}

/**
 * The touch listener returns true for every event, so the SwitchButton never gets touches and a
 * tap does not change its checked state. ACTION_UP fires the callback wherever the finger is
 * lifted, since no bounds check is made.
 */
@SuppressLint("ClickableViewAccessibility")
fun SwitchButton.setOnNoCheckableClickListener(onClickListener: View.OnClickListener) {
    @FilterFastClick
    fun onFilterFastClick() {
        onClickListener.onClick(this)
    }
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                onFilterFastClick()
            }
        }
        true
    }
}

/**
 * Wraps the lambda in an OnClickListener so it shares the fast-click filtering and the no-toggle
 * touch handling above.
 */
fun SwitchButton.setSwitchButtonFunctionListener(onClick: () -> Unit) {
    setOnNoCheckableClickListener(View.OnClickListener { onClick.invoke() })
}

/**
 * tag = true records that the tinted background is applied. It replaces any other tag the view
 * held.
 */
fun View.setTintedBackground(resId: Int = R.drawable.shape_round_solid_r4) {
    setBackgroundResource(resId)
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_input)

    tag = true
}

/**
 * mutate() keeps the stroke change from reaching other views that share this drawable's state. The
 * background must be non-null, and a background that is not a GradientDrawable is left unchanged.
 */
fun View.setStrokeColor(color: Int, strokeWidth: Int) {
    (background.mutate() as? GradientDrawable)?.setStroke(strokeWidth, color)
}

/**
 * The width is the screen width minus 32dp, capped at 448dp, and the height follows a 343:88 ratio
 * using integer division. Example: a 720px screen at density 2 gives 720 - 64 = 656px, under the
 * 896px cap, and a height of 656 * 88 / 343 = 168. Sizes come from the context argument, not from
 * the receiver.
 */
fun ADViewPager.getBannerSize(context: Context): Pair<Int, Int> {
    var width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(32f)
    if (width > DensityUtils.dp2px(448f)) {
        width = DensityUtils.dp2px(448f)
    }
    val height = width * 88 / 343
    return Pair(width, height)
}

@SuppressLint("ClickableViewAccessibility")
fun TabLayout.TabView.setupTabLongClickAndTouch(
    viewPager2: ViewPager2?,
    position: Int
) {
    setOnLongClickListener {
        // 吞掉长按事件，阻止 Drag
        true
    }

    isHapticFeedbackEnabled = false

    // Returning false lets the tab keep handling the touch normally. The pager is also moved to
    // position on each ACTION_UP.
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            viewPager2?.currentItem = position
        }
        false
    }
}

@SuppressLint("ClickableViewAccessibility")
fun TabLayout.TabView.setupTabLongClickSelect(tabLayout: TabLayout?, position: Int) {
    setOnLongClickListener {
        tabLayout?.selectTab(tabLayout.getTabAt(position))
        true
    }

    isHapticFeedbackEnabled = false
}

/**
 * The width is measured EXACTLY, while the height spec is UNSPECIFIED, so the view takes its
 * natural content height. Layout direction is set before measuring so RTL content is measured and
 * laid out mirrored. The layout call is required because drawToBitmap needs a laid-out view.
 */
fun View.captureViewBitmap(
    width: Int = DensityUtils.getScreenWidth(context),
    height: Int = 0
): Bitmap {
    layoutDirection =
        if (LanguageUtils.isRightToLeft()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    // 测量View的宽高
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED)
    )

    // 给 View 提供大小
    layout(0, 0, measuredWidth, measuredHeight)

    // 创建 Bitmap
    return drawToBitmap()
}

/**
 * The webViewClient factory is invoked only once, after all settings are applied. Cache is
 * bypassed with LOAD_NO_CACHE, and file access is on while file-URL cross-access stays off.
 */
fun WebView.setupWebView(
    webViewClient: () -> WebViewClient = { WebViewClient() }
) {
    val webSettings: WebSettings = settings
    webSettings.run {
        domStorageEnabled = true

        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        defaultZoom = WebSettings.ZoomDensity.MEDIUM
        builtInZoomControls = true
        displayZoomControls = false

        cacheMode = WebSettings.LOAD_NO_CACHE
        domStorageEnabled = true
        allowFileAccess = true
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
    }

    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    this.webViewClient = webViewClient()
}

/**
 * Both cell views share the caller's Paint, so each draw sets the color first rather than relying
 * on an earlier draw. Dots are 4dp, and hit cells turn color_error when isError is set.
 */
fun PatternIndicatorView.setupPatternIndicatorView(paint: Paint) {
    setNormalCellView(object : INormalCellView {
        override fun draw(canvas: Canvas, cellCoordinate: CellBean) {
            paint.color = ContextCompat.getColor(context, R.color.color_divider_line)
            canvas.drawCircle(
                cellCoordinate.centerX.toFloat(),
                cellCoordinate.centerY.toFloat(),
                pxFromDpInt(4).toFloat(),
                paint
            )
        }
    })

    setHitCellView(object : IHitCellView {
        override fun draw(canvas: Canvas, cellCoordinate: CellBean, isError: Boolean) {
            paint.color = ContextCompat.getColor(
                context,
                if (isError) R.color.color_error else R.color.color_primary
            )
            canvas.drawCircle(
                cellCoordinate.centerX.toFloat(),
                cellCoordinate.centerY.toFloat(),
                pxFromDpInt(4).toFloat(),
                paint
            )
        }
    })
}

/**
 * Normal cells draw an 8dp dot in color_disable, again resetting the shared Paint's color on every
 * draw.
 */
fun PatternLockerView.setupPatternLockerView(paint: Paint) {
    setNormalCellView(object : INormalCellView {
        override fun draw(canvas: Canvas, cellCoordinate: CellBean) {
            paint.color = ContextCompat.getColor(context, R.color.color_disable)
            canvas.drawCircle(
                cellCoordinate.centerX.toFloat(),
                cellCoordinate.centerY.toFloat(),
                pxFromDpInt(8).toFloat(),
                paint
            )
        }
    })

    setHitCellView(object : IHitCellView {
        override fun draw(canvas: Canvas, cellCoordinate: CellBean, isError: Boolean) {
            // 绘制小圆点
            paint.color =
                ContextCompat.getColor(
                    context,
                    if (isError) R.color.color_error else R.color.color_primary
                )

            canvas.drawCircle(
                cellCoordinate.centerX.toFloat(),
                cellCoordinate.centerY.toFloat(),
                pxFromDpInt(8).toFloat(),
                paint
            )

            // 绘制大圆点
            paint.color =
                ContextCompat.getColor(
                    context,
                    if (isError) R.color.color_error else R.color.color_primary_alpha8
                )
            // This circle is drawn after the 8dp dot at three times its radius, so it covers the
            // dot. When isError, both circles use color_error.
            canvas.drawCircle(
                cellCoordinate.centerX.toFloat(),
                cellCoordinate.centerY.toFloat(),
                pxFromDpInt(24).toFloat(),
                paint
            )
        }
    })
}

/**
 * The drawable and tint are chosen by isChecked at call time. setCompoundDrawablesRelative uses
 * the drawable's current bounds, so setBounds gives it the requested width and height. If
 * getDrawable returns null, the start icon is cleared.
 */
fun AppCompatCheckBox.setCheckBoxIcon(
    context: Context,
    checkedIcon: Int = R.drawable.ic_uniform_fill_multi_ticked_s24,
    uncheckedIcon: Int = R.drawable.ic_uniform_stroke_rectangle_s24,
    width: Int,
    height: Int,
    iconColor: Int = context.getColor(R.color.color_primary),
    strokeColor: Int = context.getColor(R.color.color_text_tertiary),
) {
    val icon = ContextCompat.getDrawable(
        context,
        if (isChecked) checkedIcon else uncheckedIcon
    )?.apply {
        setTint(if (isChecked) iconColor else strokeColor)
        setBounds(0, 0, width, height)
    }
    setCompoundDrawablesRelative(icon, null, null, null)
}

/**
 * Restores the warning background and removes the tint added by setTintedBackground, marking the
 * state with tag = false.
 */
fun View.resetInputBackground(resId: Int = R.drawable.input_warning_bg_r4) {
    setBackgroundResource(resId)
    backgroundTintList = null
    tag = false
}
