/*
 * Sets typefaces through FontUtils and attaches compound drawables to a TextView, either at a
 * given square size or at intrinsic bounds, then re-applies the view's current compound tint list.
 * It also turns text marked with <hl>…</hl> into SpanBuilder highlights with an optional click
 * action. setTextSilently raises a boolean view tag around setText, and isTagged reads that tag
 * back.
 */
@file:JvmName("TextViewExtKt")

package com.quarenia.uicommon.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.UiCommonIdRes
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.SpanBuilder

/**
 * The style argument goes to setTypeface on top of the medium typeface, so the default 0 is
 * Typeface.NORMAL; setMediumTypeface below does the same.
 */
fun TextView.setMediumFont(style: Int = 0) {
    setTypeface(FontUtils.getMediumTypeface(context), style)
}

fun TextView.setMediumTypeface(style: Int = 0) {
    setTypeface(FontUtils.getMediumTypeface(context), style)
}

/**
 * A null drawable returns before anything changes. A positive size sets bounds to size x size
 * first, because setCompoundDrawablesRelative draws with the bounds already on the drawable;
 * otherwise intrinsic bounds are used. The other three slots are passed null, so any drawable
 * there is removed.
 */
fun TextView.setStartDrawable(drawable: Drawable?, size: Int = -1) {
    if (drawable == null) {
        return
    }
    if (size > 0) {
        drawable.setBounds(0, 0, size, size)
        TextViewCompat.setCompoundDrawablesRelative(this, drawable, null, null, null)
    } else {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, drawable, null, null, null)
    }
    setDrawableTint()
}

/**
 * With a positive size the resource is loaded and handed to setStartDrawable, and a null result
 * leaves the view unchanged. Otherwise id 0 in every other slot clears them, and a drawableRes of
 * 0 clears all four.
 */
fun TextView.setStartDrawableRes(@DrawableRes drawableRes: Int, size: Int = -1) {
    if (size > 0) {
        setStartDrawable(ContextCompat.getDrawable(context, drawableRes), size)
    } else {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            drawableRes,
            0,
            0,
            0
        )
        setDrawableTint()
    }
}

/**
 * Same flow as setStartDrawable but for the end slot; size has no default here, and zero or
 * negative means intrinsic bounds.
 */
fun TextView.setEndDrawable(drawable: Drawable?, size: Int) {
    if (drawable == null) {
        return
    }
    if (size > 0) {
        drawable.setBounds(0, 0, size, size)
        TextViewCompat.setCompoundDrawablesRelative(this, null, null, drawable, null)
    } else {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            null,
            null,
            drawable,
            null
        )
    }
    setDrawableTint()
}

fun TextView.setEndDrawableRes(@DrawableRes drawableRes: Int, size: Int = -1) {
    if (size > 0) {
        setEndDrawable(ContextCompat.getDrawable(context, drawableRes), size)
    } else {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            0,
            0,
            drawableRes,
            0
        )
        // Setting the current tint list again applies it to the drawable just placed; this is the
        // same step as setDrawableTint.
        if (compoundDrawableTintList != null) {
            TextViewCompat.setCompoundDrawableTintList(this, compoundDrawableTintList)
        }
    }
}

fun TextView.setTopDrawable(drawable: Drawable?, size: Int) {
    if (drawable == null) {
        return
    }
    if (size > 0) {
        drawable.setBounds(0, 0, size, size)
        TextViewCompat.setCompoundDrawablesRelative(this, null, drawable, null, null)
    } else {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            null,
            drawable,
            null,
            null
        )
    }
    setDrawableTint()
}

fun TextView.setTopDrawableRes(@DrawableRes drawableRes: Int, size: Int = -1) {
    if (size > 0) {
        setTopDrawable(ContextCompat.getDrawable(context, drawableRes), size)
    } else {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            0,
            drawableRes,
            0,
            0
        )
        if (compoundDrawableTintList != null) {
            TextViewCompat.setCompoundDrawableTintList(this, compoundDrawableTintList)
        }
    }
}

/**
 * tint is a color resource id resolved through ContextCompat.getColor. Each non-null drawable in
 * both the absolute and relative arrays gets an SRC_IN filter, which paints its opaque pixels in
 * that single color.
 */
fun TextView.setCompoundDrawableTint(tint: Int) {
    this.compoundDrawables.forEach {
        it?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, tint),
            PorterDuff.Mode.SRC_IN
        )
    }
    this.compoundDrawablesRelative.forEach {
        it?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, tint),
            PorterDuff.Mode.SRC_IN
        )
    }
}

fun TextView.setFontWeight(fontWeight: FontWeight) {
    when (fontWeight) {
        FontWeight.NORMAL -> setTypeface(
            FontUtils.getRegularTypeface(
                context
            ), Typeface.NORMAL
        )
        FontWeight.MEDIUM -> setTypeface(
            FontUtils.getMediumTypeface(
                context
            ), Typeface.NORMAL
        )
        // The bold cases use the regular typeface and take their boldness only from the
        // Typeface.BOLD or BOLD_ITALIC style flag.
        FontWeight.BOLD -> setTypeface(
            FontUtils.getRegularTypeface(
                context
            ), Typeface.BOLD
        )
        FontWeight.NORMAL_ITALIC -> setTypeface(
            FontUtils.getRegularTypeface(
                context
            ), Typeface.ITALIC
        )
        FontWeight.MEDIUM_ITALIC -> setTypeface(
            FontUtils.getMediumTypeface(
                context
            ), Typeface.ITALIC
        )
        FontWeight.BOLD_ITALIC -> setTypeface(
            FontUtils.getRegularTypeface(
                context
            ), Typeface.BOLD_ITALIC
        )
    }
}

@JvmOverloads
fun TextView.highlightText(
    text: CharSequence = getText(),
    @ColorInt color: Int = ContextCompat.getColor(context, ColorRes.highlight),
    clickAction: (() -> Unit)? = null,
) {
    // Only the first tag pair's inner text is taken, e.g. "Pay <hl>now</hl> or <hl>later</hl>"
    // passes "now" to highlightFirst. Text without a pair leaves the view untouched, and .*? does
    // not cross a line break.
    val highlight = "<hl>(.*?)</hl>".toRegex().find(text)?.groupValues?.elementAt(1) ?: return
    // All opening and closing tags are removed, paired or not, so the text handed to SpanBuilder
    // carries no markup.
    val rawText =
        text.toString()
            .replace("<hl>".toRegex(), "")
            .replace("</hl>", "")
    val builder = SpanBuilder(context, rawText)
        .highlightFirst(highlight)
        .setColor(color)
    if (null != clickAction) {
        builder.setClickAction(this, clickAction)
    }
    setText(builder)
}

@JvmOverloads
fun TextView.highlightTexts(
    text: CharSequence = getText(),
    @ColorInt color: Int = ContextCompat.getColor(context, ColorRes.highlight),
    clickAction: ((highlightIndex: Int) -> Unit)? = null,
) {
    val pattern = "<hl>(.*?)</hl>".toRegex()
    val matches = pattern.findAll(text).toList()
    if (matches.isEmpty()) {
        return
    }

    // The "$1" replacement keeps each pair's inner text and drops only matched tags; an unpaired
    // tag stays in the text.
    val rawText = text.toString().replace(pattern, "$1")
    val builder = SpanBuilder(context, rawText)
    // Each match's inner text goes to highlightAll, and its click action receives that match's
    // position. For example, in "<hl>a</hl> <hl>b</hl>", a tap on "b" passes 1.
    matches.forEachIndexed { i, result ->
        builder
            .highlightAll(result.groupValues.elementAt(1))
            .setColor(color)
        clickAction?.let { builder.setClickAction(this) { it(i) } }
    }
    setText(builder)
}

/**
 * The tag is true only during setText, so code that setText runs synchronously, such as a
 * TextWatcher, sees isTagged() return true.
 */
fun TextView.setTextSilently(text: CharSequence) {
    setTagFlag(true)
    setText(text)
    setTagFlag(false)
}

/**
 * The stored value is compared with true, so a tag that was never set (null) or was set to false
 * gives false.
 */
fun TextView.isTagged(): Boolean = getTag(UiCommonIdRes.silent_text_tag) == true

/**
 * Re-applies the compound drawable tint list after the drawables are set.
 */
private fun TextView.setDrawableTint() {
    // A null tint list leaves the new drawables as they are; otherwise the same list is set again
    // so they pick it up.
    if (compoundDrawableTintList != null) {
        TextViewCompat.setCompoundDrawableTintList(this, compoundDrawableTintList)
    }
}

fun TextView.setTagFlag(flag: Boolean) {
    setTag(UiCommonIdRes.silent_text_tag, flag)
}

/**
 * setFontWeight under the name most callers use.
 */
fun TextView.setTypefaceWeight(fontWeight: FontWeight) = setFontWeight(fontWeight)

/**
 * The sort and status icons drawn after the text.
 */
fun TextView.setDrawableRes(@DrawableRes drawableRes: Int) = setEndDrawableRes(drawableRes)

/**
 * The icon drawn before the text; 0 removes it.
 */
fun TextView.setCompoundDrawableRes(@DrawableRes drawableRes: Int) = setStartDrawableRes(drawableRes)

fun CharSequence?.isNotEmptyText(): Boolean = !isNullOrEmpty()

fun CharSequence?.hasText(): Boolean = !isNullOrEmpty()

fun TextView.setEndDrawableWithSize(@DrawableRes drawableRes: Int, size: Int) = setEndDrawableRes(drawableRes, size)

fun TextView.setSortDrawableRes(@DrawableRes drawableRes: Int) = setEndDrawableRes(drawableRes)

fun TextView.setStatusDrawable(@DrawableRes drawableRes: Int) = setEndDrawableRes(drawableRes)

fun TextView.setCompoundDrawable(@DrawableRes drawableRes: Int) = setStartDrawableRes(drawableRes)

/**
 * The icon drawn under the text; 0 removes it.
 */
fun TextView.setBottomDrawableRes(@DrawableRes drawableRes: Int) {
    // The bottom slot is the last argument; the zeros clear start, top and end, and a drawableRes
    // of 0 clears all four.
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, 0, 0, 0, drawableRes)
    setDrawableTint()
}

fun TextView.setTypeface(fontWeight: FontWeight) = setFontWeight(fontWeight)

fun TextView.applyFontWeight(fontWeight: FontWeight) = setFontWeight(fontWeight)

fun TextView.setTypefaceDefault() = setFontWeight(FontWeight.NORMAL)
