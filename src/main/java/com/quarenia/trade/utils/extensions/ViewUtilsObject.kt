/*
 * Java-callable static forms of the view helpers: most members forward to an extension function of
 * the same purpose, with @JvmStatic so Java can call ViewUtils.x(view, ...) and @JvmOverloads
 * where a Java caller should be able to omit trailing defaults. The click helpers defined here
 * consult ClickThrottle.isRapidRepeat at each tap before running the callback. The lookup members
 * at the end return views by id; the required forms throw IllegalStateException naming the
 * resource and the caller's field when a view is absent or of another type.
 */
package com.quarenia.trade.utils.extensions

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView
import com.google.android.material.tabs.TabLayout
import com.kyleduo.switchbutton.SwitchButton
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ClickThrottle
import com.quarenia.trade.widget.banner.ADViewPager
import com.quarenia.uicommon.utils.DensityUtils

/**
 * The view helpers of ViewUtils.kt under the class name that callers use (ViewUtils.x(view, ...)),
 * static for the Java callers, plus the butterknife-style view lookups of the generated binders.
 */
object ViewUtils {

    @JvmStatic
    @JvmOverloads
    fun setTintedBackground(view: View, resId: Int = R.drawable.shape_round_solid_r4) =
        view.setTintedBackground(resId)

    /**
     * Calls the extension without arguments, so it takes the extension's own default resource, not
     * the one declared above.
     */
    @JvmStatic
    fun setTintedBackgroundDefault(view: View) = view.setTintedBackground()

    @JvmStatic
    @JvmOverloads
    fun resetInputBackground(view: View, resId: Int = R.drawable.input_warning_bg_r4) =
        view.resetInputBackground(resId)

    @JvmStatic
    fun resetInputBackgroundDefault(view: View) = view.resetInputBackground()

    @JvmStatic
    fun setStrokeColor(view: View, color: Int, strokeWidth: Int) =
        view.setStrokeColor(color, strokeWidth)

    /**
     * This and the next two members are the same delegation under different names.
     */
    @JvmStatic
    fun setSwitchButtonFunctionListener(switchButton: SwitchButton, btnClick: () -> Unit) =
        switchButton.setSwitchButtonFunctionListener(btnClick)

    @JvmStatic
    fun setSwitchButtonClickListener(switchButton: SwitchButton, btnClick: () -> Unit) =
        switchButton.setSwitchButtonFunctionListener(btnClick)

    @JvmStatic
    fun setOnSwitchClick(switchButton: SwitchButton, btnClick: () -> Unit) =
        switchButton.setSwitchButtonFunctionListener(btnClick)

    /**
     * Both this and setOnNoCheckableClickListener below forward to the same extension.
     */
    @JvmStatic
    fun setClickListener(switchButton: SwitchButton, onClickListener: View.OnClickListener) =
        switchButton.setOnNoCheckableClickListener(onClickListener)

    @JvmStatic
    fun setOnNoCheckableClickListener(switchButton: SwitchButton, onClickListener: View.OnClickListener) =
        switchButton.setOnNoCheckableClickListener(onClickListener)

    @JvmStatic
    fun setOnCheckLoginClickListener(view: View, onClickListener: View.OnClickListener) =
        view.setOnCheckLoginClickListener(onClickListener)

    @JvmStatic
    fun setOnFilterFastAndCheckLoginClickListener(view: View, onClickListener: View.OnClickListener) =
        view.setOnFilterFastAndCheckLoginClickListener(onClickListener)

    /** Like setOnNoCheckableClickListener for a check box: the box never toggles itself. */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun setOnCheckClickListener(button: CompoundButton, onClickListener: View.OnClickListener) {
        // Fires only on ACTION_UP and only when ClickThrottle does not report a rapid repeat.
        button.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && !ClickThrottle.isRapidRepeat()) {
                onClickListener.onClick(v)
            }
            // Returning true consumes every touch event, so the button's own click handling never
            // runs and its checked state stays as it is; onClickListener has to change it if
            // needed.
            true
        }
    }

    /** Taps repeated within the ClickThrottle window are dropped. */
    @JvmStatic
    fun setOnClick(view: View, onClick: () -> Unit) {
        // Each tap asks ClickThrottle first; a tap it reports as a rapid repeat is dropped without
        // calling onClick.
        view.setOnClickListener {
            if (!ClickThrottle.isRapidRepeat()) {
                onClick()
            }
        }
    }

    @JvmStatic
    fun setOnFastClickListener(view: View, onClick: () -> Unit) =
        view.setOnFastClickListener { onClick() }

    /**
     * Unlike setOnFastClickListener above, this passes the tapped view through to the listener.
     */
    @JvmStatic
    fun setSafeClickListener(view: View, onClickListener: View.OnClickListener) =
        view.setOnFastClickListener { onClickListener.onClick(it) }

    @JvmStatic
    fun setOnLongPress(view: View, onLongPress: () -> Unit) {
        // Returning true marks the long press as handled, so no ordinary click follows when the
        // finger lifts.
        view.setOnLongClickListener {
            onLongPress()
            true
        }
    }

    /**
     * This and the five members after it all forward to setupTabLongClickAndTouch with the same
     * arguments.
     */
    @JvmStatic
    fun setupTabLongClickAndTouch(tabView: TabLayout.TabView, viewPager2: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager2, position)

    @JvmStatic
    fun setupTabView(tabView: TabLayout.TabView, viewPager2: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager2, position)

    @JvmStatic
    fun setTabLongClick(tabView: TabLayout.TabView, viewPager2: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager2, position)

    @JvmStatic
    fun bindTab(tabView: TabLayout.TabView, viewPager2: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager2, position)

    @JvmStatic
    fun bindTabView(tabView: TabLayout.TabView, viewPager2: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager2, position)

    @JvmStatic
    fun bindTabToViewPager(tabView: TabLayout.TabView, viewPager2: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager2, position)

    @JvmStatic
    fun setupTabLongClickSelect(tabView: TabLayout.TabView, tabLayout: TabLayout?, position: Int) =
        tabView.setupTabLongClickSelect(tabLayout, position)

    @JvmStatic
    fun getBannerSize(viewPager: ADViewPager, context: Context): Pair<Int, Int> =
        viewPager.getBannerSize(context)

    /**
     * Java gets (view), (view, width) and (view, width, height); the default width is read from
     * the view's context at each call.
     */
    @JvmStatic
    @JvmOverloads
    fun captureViewBitmap(
        view: View,
        width: Int = DensityUtils.getScreenWidth(view.context),
        height: Int = 0
    ): Bitmap = view.captureViewBitmap(width, height)

    /**
     * The default factory builds a plain WebViewClient.
     */
    @JvmStatic
    @JvmOverloads
    fun setupWebView(webView: WebView, webViewClient: () -> WebViewClient = { WebViewClient() }) =
        webView.setupWebView(webViewClient)

    @JvmStatic
    fun setupWebViewDefault(webView: WebView) = webView.setupWebView()

    @JvmStatic
    fun setupPatternIndicatorView(view: PatternIndicatorView, paint: Paint) =
        view.setupPatternIndicatorView(paint)

    @JvmStatic
    fun setupPatternLockerView(view: PatternLockerView, paint: Paint) =
        view.setupPatternLockerView(paint)

    @JvmStatic
    fun setCheckBoxIcon(
        checkBox: AppCompatCheckBox,
        context: Context,
        checkedIcon: Int = R.drawable.ic_uniform_fill_multi_ticked_s24,
        uncheckedIcon: Int = R.drawable.ic_uniform_stroke_rectangle_s24,
        sizeWidth: Int,
        sizeHeight: Int,
    ) = checkBox.setCheckBoxIcon(context, checkedIcon, uncheckedIcon, sizeWidth, sizeHeight)

    @JvmStatic
    fun bindCheckBoxTouchToggle(
        checkBox: AppCompatCheckBox,
        context: Context,
        checkedIcon: Int = R.drawable.ic_uniform_fill_multi_ticked_s24,
        uncheckedIcon: Int = R.drawable.ic_uniform_stroke_rectangle_s24,
        iconWidth: Int,
        iconHeight: Int,
    ) = checkBox.bindCheckBoxTouchToggle(context, checkedIcon, uncheckedIcon, iconWidth, iconHeight)

    /** Puts the drawable at the end of the text, size x size, tinted like the text. */
    @JvmStatic
    fun setCompoundIcon(textView: TextView, drawableRes: Int, size: Int) {
        // mutate keeps the tint from spreading to other users of the same drawable resource;
        // explicit bounds are needed because setCompoundDrawablesRelative draws with the
        // drawable's current bounds.
        val icon = ContextCompat.getDrawable(textView.context, drawableRes)?.mutate()?.apply {
            setTint(textView.currentTextColor)
            setBounds(0, 0, size, size)
        }
        // Replaces all four relative drawables, so any start, top or bottom drawable is cleared; a
        // null icon clears the end one too.
        textView.setCompoundDrawablesRelative(null, null, icon, null)
    }

    @JvmStatic
    fun setDrawableEnd(textView: TextView, drawableRes: Int) {
        // Intrinsic bounds and no tint, unlike setCompoundIcon; the other three positions are
        // cleared as well.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    /**
     * Text size in sp while the field holds text, hint size while it is empty (an EditText has
     * one size for both).
     */
    @JvmStatic
    fun applyStyle(editText: EditText, textSizeSp: Int, hintSizeSp: Int) {
        fun apply(text: CharSequence?) {
            editText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                (if (text.isNullOrEmpty()) hintSizeSp else textSizeSp).toFloat()
            )
        }
        // Applied once up front so a field that already holds text, or none, has the right size
        // before the first edit.
        apply(editText.text)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so the size flips on the edit that empties the field or types
            // its first character.
            override fun afterTextChanged(s: Editable?) = apply(s)
        })
    }

    /** A short horizontal shake, used on an input whose value was refused. */
    @JvmStatic
    fun shake(view: View) {
        // The offset scales with density, e.g. 12 px at a density of 2.
        val d = DensityUtils.dp2px(6f).toFloat()
        // Eight keyframes make seven evenly spaced steps of about 57 ms over 400 ms, damping to
        // half amplitude and ending at 0 so the view returns to its place.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, d, -d, d, -d, d / 2, -d / 2, 0f)
            .setDuration(400)
            .start()
    }

    /** Shows the text as a link (link colour, underlined) that runs onClick when tapped. */
    @JvmStatic
    fun setLink(textView: TextView, onClick: () -> Unit) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_primary))
        // OR keeps the existing paint flags such as anti-aliasing.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The link uses the same ClickThrottle check as setOnClick.
        setOnClick(textView, onClick)
    }

    @JvmStatic
    fun isLayoutRtl(view: View): Boolean =
        ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun getString(view: View, resId: Int): String = view.context.getString(resId)

    @JvmStatic
    fun setNoOverScroll(view: View) {
        view.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** Grows the view's touch rectangle by extra px on each side through its parent's TouchDelegate. */
    @JvmStatic
    fun expandTouchArea(view: View, extra: Int) {
        // Returns without effect when the view has no parent or the parent is not a View.
        val parent = view.parent as? View ?: return
        // Posted so the hit rectangle is read after the parent's next layout pass, when the view's
        // position is known.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            // Negative insets grow the rectangle: a 100 x 40 view with extra 10 gets a 120 x 60
            // touch area.
            rect.inset(-extra, -extra)
            // A parent holds a single TouchDelegate, so expanding a second child of the same
            // parent replaces the first child's delegate.
            parent.touchDelegate = android.view.TouchDelegate(rect, view)
        }
    }

    // View lookups of the generated view binders: "who" names the field for the error message.

    @JvmStatic
    fun findView(source: View, id: Int, who: String): View? = source.findViewById(id)

    /**
     * The message carries the resource entry name, the numeric id and who.
     */
    @JvmStatic
    fun findRequiredView(source: View, id: Int, who: String): View =
        source.findViewById(id) ?: throw IllegalStateException(
            "Required view '" + resourceName(source, id) + "' with ID " + id + " for " + who +
                " was not found."
        )

    /**
     * Same result as findRequiredViewAsType below: a missing view and a view of the wrong type
     * both throw.
     */
    @JvmStatic
    fun <T> findRequiredView(source: View, id: Int, who: String, cls: Class<T>): T =
        castView(findRequiredView(source, id, who), id, who, cls)

    @JvmStatic
    fun <T> findViewAsType(source: View, id: Int, who: String, cls: Class<T>): T? {
        // An absent view gives null, but a present view of the wrong type still throws.
        val view = source.findViewById<View>(id) ?: return null
        return castView(view, id, who, cls)
    }

    @JvmStatic
    fun <T> findRequiredViewAsType(source: View, id: Int, who: String, cls: Class<T>): T =
        castView(findRequiredView(source, id, who), id, who, cls)

    private fun <T> castView(view: View, id: Int, who: String, cls: Class<T>): T {
        try {
            // Class.cast returns null only for null input and view is non-null here; a mismatched
            // type throws ClassCastException, which is wrapped with the id and who.
            return cls.cast(view)!!
        } catch (e: ClassCastException) {
            throw IllegalStateException(
                "View '" + resourceName(view, id) + "' with ID " + id + " for " + who +
                    " was of the wrong type.", e
            )
        }
    }

    private fun resourceName(view: View, id: Int): String =
        if (view.isInEditMode) "<unavailable while editing>"
        else try {
            view.context.resources.getResourceEntryName(id)
        } catch (e: Exception) {
            // When the id has no entry in the resources, the message falls back to the number.
            id.toString()
        }
}
