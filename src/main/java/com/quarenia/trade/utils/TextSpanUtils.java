/*
 * Builds SpannableStrings that style two pieces of one text differently, using colour, text size,
 * bold weight and the medium typeface from FontUtils. Most builders join a left and a right string
 * and cover each with spans from its start to its end, so the split point is left.length().
 * buildEqualsSpan instead splits a single text at its first '='. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of a piece does not take on its
 * style.
 */
package com.quarenia.trade.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.quarenia.uicommon.utils.CustomTypefaceSpan;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.FontUtils;

@Deprecated
public class TextSpanUtils {

    public static SpannableString buildEqualsSpan(Context context, String text) {
        SpannableString ss = new SpannableString(text);
        // Text without '=' comes back unstyled. For "1 BTC=30000 USDT" the index is 5, so ranges
        // 0..5 and 6..16 get the 14sp bold medium style and the '=' alone gets 12sp.
        if (text.contains("=")) {
            int unitPosition = text.indexOf("=");
            ss.setSpan(new CustomTypefaceSpan(FontUtils.getMediumTypeface(context)), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span has no dip flag, so the value from DensityUtils.spToPx is taken as raw
            // pixels.
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(14)), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(12)), unitPosition, unitPosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new CustomTypefaceSpan(FontUtils.getMediumTypeface(context)), unitPosition + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(14)), unitPosition + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), unitPosition + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString buildBoldColorSizeSpan(String text, String suffix,
                                                         int textColor, int suffixColor, int textSize, int suffixSize) {
        // Same as buildColorSizeSpan with the left part bold.
        return buildColorSizeSpan(text, suffix, textColor, suffixColor, textSize, suffixSize, true);
    }

    public static SpannableString buildSizedBoldSpan(Context context, String part1, String part2,
                                                     int size1, int size2) {
        SpannableString spanString = new SpannableString(part1 + part2);
        // Passing true makes AbsoluteSizeSpan read the size in density-independent pixels, as in
        // every builder below.
        spanString.setSpan(new AbsoluteSizeSpan(size1, true), 0, part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(size2, true), part1.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // part1 gets the medium typeface and part2 gets the bold style, so each piece is
        // emphasised differently.
        spanString.setSpan(new CustomTypefaceSpan(FontUtils.getMediumTypeface(context)), 0, part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), part1.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public static SpannableString buildDualSizeSpan(String left, String right, int leftSize, int rightSize) {
        SpannableString spanString = new SpannableString(left + right);
        spanString.setSpan(new AbsoluteSizeSpan(leftSize, true), 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(rightSize, true), left.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public static SpannableString buildColorSizeSpan(String left, String right,
                                                     int leftColor, int rightColor, int leftSize, int rightSize, boolean leftBold) {
        SpannableString spanString = new SpannableString(left + right);
        // Colours are ints as ForegroundColorSpan expects, such as packed ARGB values.
        spanString.setSpan(new ForegroundColorSpan(leftColor), 0, left.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(rightColor), left.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(leftSize, true), 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(rightSize, true), left.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold covers only the left piece; the right piece is never bold.
        if (leftBold) {
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, left.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    public static SpannableString buildDualSizeSpanAlt(String left, String right, int leftSize, int rightSize) {
        SpannableString spanString = new SpannableString(left + right);
        // Gives the same output as buildDualSizeSpan: Spannable inherits SPAN_EXCLUSIVE_EXCLUSIVE
        // from Spanned, so both flags are one constant.
        spanString.setSpan(new AbsoluteSizeSpan(leftSize, true), 0, left.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(rightSize, true), left.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /** left and right in their own colour and size (sp), neither bold. */
    public static SpannableString buildTwoColorText(String left, String right, int leftColor, int rightColor,
                                                    int leftSize, int rightSize) {
        return buildColorSizeSpan(left, right, leftColor, rightColor, leftSize, rightSize, false);
    }
}
