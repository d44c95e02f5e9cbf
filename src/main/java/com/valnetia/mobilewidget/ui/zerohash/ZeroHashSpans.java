/*
 * Builds the agreement sentence as one SpannableStringBuilder of localized segments joined by
 * single spaces. Plain segments get the body3 regular appearance and the theme's secondary text
 * colour. Link segments get the body3 semibold appearance and a LinkClickableSpan in the primary
 * text colour, which passes a fixed address string to a caller callback. Styling is resolved from
 * the given Context's theme on each call.
 */
package com.valnetia.mobilewidget.ui.zerohash;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.ui.core.ThemeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Text span utilities for the Zero Hash confirmation screen.
 * Provides formatted text spans with clickable links for agreement and policies.
 */
public abstract class ZeroHashSpans {

    /**
     * The segment order is: agree text, user agreement link, policy text, privacy policy link,
     * 'and' text, disclosures link, closing text. Two of the links share onPolicyLink, so that
     * callback can tell them apart only by the string it receives.
     */
    public static SpannableStringBuilder buildAgreementText(
        LocalizationManager localization,
        Context context,
        Function1 onUserAgreement,
        Function1 onPolicyLink
    ) {
        // Appending a Spanned into a SpannableStringBuilder copies its spans, shifted to their new
        // offsets, so each segment keeps the styling and click target set by the helpers below.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(createStyledText(context, localization.getMessage("mobsdk.zero_hash_confirmation_i_agree")));
        // Separators carry no span, and the segment spans are SPAN_EXCLUSIVE_EXCLUSIVE, so these
        // spaces keep the view's default style and are not clickable.
        builder.append(" ");
        builder.append(createLinkSpan(
            localization.getMessage("mobsdk.zero_hash_confirmation_user_agreement_link"),
            context,
            () -> { onUserAgreement.invoke("https://zerohash.com/paybispl"); return Unit.INSTANCE; }
        ));
        builder.append(" ");
        builder.append(createStyledText(context, localization.getMessage("mobsdk.zero_hash_confirmation_i_understand_policy")));
        builder.append(" ");
        builder.append(createLinkSpan(
            localization.getMessage("mobsdk.zero_hash_confirmation_privacy_policy"),
            context,
            () -> { onPolicyLink.invoke("https://seedcx.zendesk.com/hc/en-us/articles/360009900494-Privacy-Policy"); return Unit.INSTANCE; }
        ));
        builder.append(" ");
        builder.append(createStyledText(context, localization.getMessage("mobsdk.zero_hash_confirmation_and")));
        builder.append(" ");
        builder.append(createLinkSpan(
            localization.getMessage("mobsdk.zero_hash_confirmation_regulatory_disclosures"),
            context,
            () -> { onPolicyLink.invoke("https://seedcx.zendesk.com/hc/en-us/articles/360008819314-State-Money-Transmitter-Disclosures"); return Unit.INSTANCE; }
        ));
        builder.append(" ");
        // This is the last segment, and no trailing space follows it.
        builder.append(createStyledText(context, localization.getMessage("mobsdk.zero_hash_confirmation_i_understand_zero")));

        return builder;
    }

    /**
     * Wraps the text in two spans that cover its whole length, both resolved from the theme: the
     * body3 regular style resource, and the secondary colour's raw data used as an ARGB int. Both
     * attributes must exist in the context's theme.
     */
    public static SpannableStringBuilder createStyledText(Context context, String text) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // Apply body3Regular text appearance
        Resources.Theme theme = context.getTheme();
        TypedValue appearanceValue = new TypedValue();
        theme.resolveAttribute(R.attr.valnetiaTextAppearanceBody3Regular, appearanceValue, true);
        int textAppearance = appearanceValue.resourceId;
        span.setSpan(
            new TextAppearanceSpan(context, textAppearance),
            0,
            span.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Apply secondary text color
        Resources.Theme colorTheme = context.getTheme();
        TypedValue colorValue = new TypedValue();
        colorTheme.resolveAttribute(R.attr.valnetiaColorTextSecondary, colorValue, true);
        int textColor = colorValue.data;
        // This span is set after the appearance span. Character spans of equal priority are
        // applied in insertion order, so this colour is drawn over any colour the style sets.
        span.setSpan(
            new ForegroundColorSpan(textColor),
            0,
            span.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return span;
    }

    /**
     * Follows the same pattern as createStyledText but uses the semibold style, then adds a
     * LinkClickableSpan over the whole text. Its updateDrawState underlines and colours the text,
     * and its click runs onClick once the host view routes touches to clickable spans.
     */
    public static SpannableStringBuilder createLinkSpan(
        String text,
        Context context,
        Function0<Unit> onClick
    ) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int linkColor = ThemeUtils.resolveThemeInt(
            context,
            R.attr.valnetiaColorTextPrimary
        );
        // Apply body3Semibold text appearance
        Resources.Theme theme = context.getTheme();
        TypedValue appearanceValue = new TypedValue();
        theme.resolveAttribute(R.attr.valnetiaTextAppearanceBody3Semibold, appearanceValue, true);
        int textAppearance = appearanceValue.resourceId;
        span.setSpan(
            new TextAppearanceSpan(context, textAppearance),
            0,
            span.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Apply primary link color and underline
        span.setSpan(
            new LinkClickableSpan(linkColor, onClick),
            0,
            span.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return span;
    }
}
