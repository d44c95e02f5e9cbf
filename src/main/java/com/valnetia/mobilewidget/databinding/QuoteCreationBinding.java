/*
 * Abstract binding for the quote creation screen. It holds final references to its input fields,
 * nested input bindings, summary texts, layouts and submit button, plus a mutable view model
 * reference set through setViewModel. A concrete subclass passes every view to the constructor,
 * which only stores them, and implements setViewModel. inflate builds the layout with the default
 * binding component under a given parent.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel;

public abstract class QuoteCreationBinding extends ViewDataBinding {

    /**
     * Not final: setViewModel in the subclass assigns it, and it stays null until then, so code
     * reading it must allow for null.
     */
    public BaseQuoteViewModel viewModel;
    public final AppCompatEditText amountField;
    public final InputFieldBinding fromInput;
    public final InputFieldBinding toInput;
    public final AppCompatEditText quoteField;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ValnetiaLoadingButton submitButton;
    public final MaterialTextView rateText;
    public final ConstraintLayout feeLayout;
    public final MaterialTextView feeText;
    public final MaterialTextView totalText;
    public final ConstraintLayout summaryLayout;
    public final AppCompatImageView swapIcon;
    public final MaterialTextView minText;
    public final MaterialTextView maxText;
    public final MaterialTextView balanceText;
    public final FlexboxLayout chipsLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final TextInputBinding noticeView;
    public final MaterialTextView noticeText;
    public final View divider;
    public final MaterialTextView warningText;
    public final MaterialTextView footerText;

    public QuoteCreationBinding(DataBindingComponent _bindingComponent, View _root
        , AppCompatEditText amountField, InputFieldBinding fromInput, InputFieldBinding toInput
        , AppCompatEditText quoteField, ConstraintLayout topLayout, ConstraintLayout bottomLayout
        , ValnetiaLoadingButton submitButton, MaterialTextView rateText, ConstraintLayout feeLayout
        , MaterialTextView feeText, MaterialTextView totalText, ConstraintLayout summaryLayout
        , AppCompatImageView swapIcon, MaterialTextView minText, MaterialTextView maxText
        , MaterialTextView balanceText, FlexboxLayout chipsLayout, MaterialTextView titleText
        , MaterialTextView subtitleText, TextInputBinding noticeView, MaterialTextView noticeText
        , View divider, MaterialTextView warningText, MaterialTextView footerText) {
        // Reserves 14 observable slots for the subclass to register changeable values against.
        super((Object) _bindingComponent, _root, 14);
        // Each parameter is stored in the field of the same name. The constructor reads no view
        // state.
        this.amountField = amountField;
        this.fromInput = fromInput;
        this.toInput = toInput;
        this.quoteField = quoteField;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.submitButton = submitButton;
        this.rateText = rateText;
        this.feeLayout = feeLayout;
        this.feeText = feeText;
        this.totalText = totalText;
        this.summaryLayout = summaryLayout;
        this.swapIcon = swapIcon;
        this.minText = minText;
        this.maxText = maxText;
        this.balanceText = balanceText;
        this.chipsLayout = chipsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noticeView = noticeView;
        this.noticeText = noticeText;
        this.divider = divider;
        this.warningText = warningText;
        this.footerText = footerText;
    }

    /**
     * Abstract so the concrete binding can record the change and rebind; writing the viewModel
     * field directly has no such effect.
     */
    public abstract void setViewModel(BaseQuoteViewModel viewModel);

    public static QuoteCreationBinding inflate(LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Passes root with attach set to false. The parent only supplies layout parameters for the
        // inflated root, and the caller must add the view, as when it is returned from a
        // fragment's onCreateView.
        return (QuoteCreationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_valnetia_quote_creation, root, false, defaultComponent);
    }
}
