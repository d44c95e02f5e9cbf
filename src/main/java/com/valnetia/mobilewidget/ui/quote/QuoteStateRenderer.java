/*
 * Renders each QuoteState into the notice input of the quote screen. renderState first sets
 * visibility and the title text colour, the colour derived from the view model's widget style. It
 * then fills in text, tint and box stroke colours for ErrorState, BonusState and IdleState. Any
 * other state changes only visibility and title colour. Rendering happens synchronously inside
 * emit, so collection never suspends here.
 */
package com.valnetia.mobilewidget.ui.quote;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding;
import com.valnetia.mobilewidget.databinding.TextInputBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.response.PaymentMethodAmount;
import com.valnetia.mobilewidget.ui.style.WidgetStyle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteStateRenderer implements FlowCollector {
    public final QuoteCreationBinding binding;
    public final BaseQuoteFragment viewModel;

    public QuoteStateRenderer(QuoteCreationBinding quoteCreationBinding, BaseQuoteFragment baseQuoteFragment) {
        this.binding = quoteCreationBinding;
        this.viewModel = baseQuoteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast requires every emitted value to be a QuoteState.
        return renderState((QuoteState) obj);
    }

    public final Unit renderState(QuoteState quoteState) {
        TextInputBinding textInputBinding = this.binding.noticeView;
        BaseQuoteFragment baseQuoteFragment = this.viewModel;
        // Only HiddenState hides the view, and it keeps the text and tints from the previous state.
        textInputBinding.getRoot().setVisibility(quoteState instanceof HiddenState ? View.GONE : View.VISIBLE);
        WidgetStyle widgetStyle = baseQuoteFragment.getViewModel().widgetStyle;
        int promoColor;
        // Promo colour by style: Style33 and Style36 take the colour resource that the theme
        // attribute valnetiaColorPrimaryButton points to, Style37 uses a fixed resource, and every
        // other style uses valnetia_icon_promo.
        if (!(widgetStyle instanceof WidgetStyle.Style33) && !(widgetStyle instanceof WidgetStyle.Style36)) {
            if (widgetStyle instanceof WidgetStyle.Style37) {
                promoColor = R.color.style37_promo_color;
            } else {
                promoColor = R.color.valnetia_icon_promo;
            }
        } else {
            Context requireContext = baseQuoteFragment.requireContext();
            TypedValue typedValue = new TypedValue();
            requireContext.getTheme().resolveAttribute(R.attr.valnetiaColorPrimaryButton, typedValue, true);
            // promoColor holds a resource id, not a colour value, in every branch.
            promoColor = typedValue.resourceId;
        }
        int titleColorRes;
        // Title colour: only Style33 resolves it from the theme; all other styles use
        // valnetia_on_primary.
        if (baseQuoteFragment.getViewModel().widgetStyle instanceof WidgetStyle.Style33) {
            Context requireContext2 = baseQuoteFragment.requireContext();
            TypedValue typedValue2 = new TypedValue();
            requireContext2.getTheme().resolveAttribute(R.attr.valnetiaColorIconPrimaryInverted, typedValue2, true);
            titleColorRes = typedValue2.resourceId;
        } else {
            titleColorRes = R.color.valnetia_on_primary;
        }
        int color = ContextCompat.getColor(baseQuoteFragment.requireContext(), titleColorRes);
        // The title colour is applied for every state, including HiddenState and unmatched states.
        textInputBinding.title.setTextColor(color);
        if (quoteState instanceof ErrorState) {
            // Error states show their message, the danger tint and the error stroke colours.
            textInputBinding.title.setText(((ErrorState) quoteState).message);
            BaseQuoteFragment.applyTint(baseQuoteFragment, textInputBinding, R.color.valnetia_danger);
            ColorStateList colorStateList3 = ContextCompat.getColorStateList(baseQuoteFragment.requireContext(), R.color.valnetia_promo_error_text_input_color);
            // getColorStateList may return null, in which case the previous stroke colours stay.
            if (colorStateList3 != null) {
                textInputBinding.textInputLayout.setBoxStrokeColorStateList(colorStateList3);
            }
        } else if (quoteState instanceof BonusState) {
            // Bonus uses promoColor, the same tint as the idle state.
            BaseQuoteFragment.applyTint(baseQuoteFragment, textInputBinding, promoColor);
            PaymentMethodAmount bonus = ((BonusState) quoteState).bonus;
            String amount = bonus.getAmount();
            String currencyCode = bonus.getCurrencyCode();
            LocalizationManager localizationManager = (LocalizationManager) baseQuoteFragment.localizationLazy.getValue();
            // The title joins amount, currency code and the localized bonus label with spaces,
            // e.g. amount "5" and code "EUR" give "5 EUR " followed by the mobsdk.bonus message.
            textInputBinding.title.setText(amount + " " + currencyCode + " " + localizationManager.getMessage("mobsdk.bonus"));
            ColorStateList colorStateList = ContextCompat.getColorStateList(baseQuoteFragment.requireContext(), R.color.valnetia_filled_text_input_box_stroke_color);
            if (colorStateList != null) {
                textInputBinding.textInputLayout.setBoxStrokeColorStateList(colorStateList);
            }
        } else if (quoteState instanceof IdleState) {
            // Idle shows the localized mobsdk.promo_code label with the promo tint and the regular
            // promo stroke colours.
            textInputBinding.title.setText(((LocalizationManager) baseQuoteFragment.localizationLazy.getValue()).getMessage("mobsdk.promo_code"));
            BaseQuoteFragment.applyTint(baseQuoteFragment, textInputBinding, promoColor);
            ColorStateList colorStateList2 = ContextCompat.getColorStateList(baseQuoteFragment.requireContext(), R.color.valnetia_promo_text_input_color);
            if (colorStateList2 != null) {
                textInputBinding.textInputLayout.setBoxStrokeColorStateList(colorStateList2);
            }
        }
        return Unit.INSTANCE;
    }
}
