/*
 * Renders each emitted DisplayLabel into the info row as one styled line: the localized message
 * for the label's source, a space, the label's text styled as a bold, sized and colored amount,
 * then a trailing info icon. The amount is left empty when the source is an EmptyInvoiceText. An
 * emission is dropped when the activity's viewBinding or its included info row is null.
 */
package com.valnetia.mobilewidget.ui;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.databinding.ActivityMainBinding;
import com.valnetia.mobilewidget.databinding.InfoRowBinding;
import com.valnetia.mobilewidget.model.local.DisplayLabel;
import com.valnetia.mobilewidget.model.local.EmptyInvoiceText;
import com.valnetia.mobilewidget.model.local.PriceUpdateMessageSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InvoiceInfoCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public InvoiceInfoCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        DisplayLabel item = (DisplayLabel) value;
        ActivityMainBinding binding = (ActivityMainBinding) activity.viewBinding;
        if (binding != null) {
            InfoRowBinding infoRowBinding = binding.includedInfoRow;
            if (infoRowBinding != null) {
                TextView contentText = infoRowBinding.contentText;
                // The message key comes from the label's source, and item.text is turned into a
                // plain String, so any spans it carried are lost before the amount is restyled.
                String invoiceTextMessage = activity.localizationManager.getValue().getMessage(item.source.getMessageKey());
                String formattedInvoice = item.text.toString();
                @AttrRes int colorAttr = item.colorAttr;
                @DrawableRes int drawableRes = R.drawable.ic_valnetia_info;
                PriceUpdateMessageSource type = item.source;
                // This builder becomes the final text; the amount and the icon padding are
                // appended to it at the end.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(invoiceTextMessage);

                CharSequence invoiceText;
                if (type instanceof EmptyInvoiceText) {
                    invoiceText = new SpannableString("");
                }
                else {
                    SpannableStringBuilder invoiceTextBuilder = new SpannableStringBuilder(formattedInvoice);

                    // Apply custom TextAppearanceSpan for dynamic amount
                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, R.style.TextAppearance_Valnetia_Caption_Medium);
                    // Each span covers the whole amount, from 0 to its length; exclusive bounds
                    // keep the style from spreading to text added at either edge.
                    invoiceTextBuilder.setSpan(textAppearanceSpan, 0, invoiceTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    invoiceTextBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, invoiceTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float scale = activity.getResources().getConfiguration().fontScale;
                    float density = activity.getResources().getDisplayMetrics().density;
                    // The size is 42 scaled by the user's font scale and the screen density, then
                    // cut to whole pixels; for font scale 1.3 and density 2.0 that is 1.3 × 42 ×
                    // 2.0 = 109.2, so 109 px.
                    int textSize = (int) (scale * 42.0F * density);

                    TypedValue typedValue = new TypedValue();
                    // With resolveRefs true the attribute is followed through references to its
                    // final value; the returned boolean is not checked, so an unresolved attribute
                    // leaves data at its default of 0.
                    activity.getTheme().resolveAttribute(colorAttr, typedValue, true);
                    int color = typedValue.data;

                    invoiceTextBuilder.setSpan(
                            new android.text.style.AbsoluteSizeSpan(textSize),
                            0, invoiceTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    invoiceTextBuilder.setSpan(
                            new android.text.style.ForegroundColorSpan(color),
                            0, invoiceTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    invoiceText = invoiceTextBuilder;
                }

                // Trailing info icon placed inside padding spaces
                SpannableStringBuilder iconTextBuilder = new SpannableStringBuilder("     ");
                Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);

                // When the drawable cannot be loaded, the five plain spaces are appended with no
                // icon.
                if (drawable != null) {
                    // Set bounds to ensure drawable has natural intrinsic size
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    ImageSpan imageSpan = new ImageSpan(drawable);
                    iconTextBuilder.setSpan(imageSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // The final order is message, one space, amount, then the icon padding; for an
                // EmptyInvoiceText the amount is empty, so the message is followed directly by the
                // space and the padding.
                contentText.setText(spannableStringBuilder.append(" ").append(invoiceText).append(iconTextBuilder));
            }
        }
        return Unit.INSTANCE;
    }
}
