/*
 * Moves the caret of the binding's amountField to the end after each text change. It acts only
 * while the fragment's scrollSynced flag is true and the field has focus.
 */
package com.valnetia.mobilewidget.ui.quote;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.valnetia.mobilewidget.databinding.QuoteCreationBinding;

public final class SecondCursorToEndWatcher implements TextWatcher {

    public final BaseQuoteFragment fragment;
    public final QuoteCreationBinding binding;

    public SecondCursorToEndWatcher(QuoteCreationBinding quoteCreationBinding, BaseQuoteFragment baseQuoteFragment) {
        this.fragment = baseQuoteFragment;
        this.binding = quoteCreationBinding;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While the flag is false, edits leave the selection where the framework placed it.
        if (this.fragment.scrollSynced) {
            // Only a focused field is touched, so text pushed into amountField while another field
            // is active keeps its selection.
            if (this.binding.amountField.hasFocus()) {
                AppCompatEditText amountField = this.binding.amountField;
                amountField.setSelection(amountField.length());
            }
        }
    }

    /**
     * This callback and onTextChanged are empty and exist only to satisfy the TextWatcher
     * interface.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
