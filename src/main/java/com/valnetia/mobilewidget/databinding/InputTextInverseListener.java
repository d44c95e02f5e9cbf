/*
 * Implements the inverse-binding callback that copies the text of a TextFieldBinding's input view
 * into that binding's amount whenever the view reports an edit.
 */
package com.valnetia.mobilewidget.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InputTextInverseListener implements InverseBindingListener {
    public final TextFieldBinding value;

    public InputTextInverseListener(TextFieldBinding value) {
        this.value = value;
    }
    @Override
    public final void onChange() {
        // pushes the edited text back into the binding
        String inputText = TextViewBindingAdapter.getTextString(this.value.input);
        TextFieldBinding value = this.value;
        String valueAmount = value.amount;
        // Overwrites amount with the current text on every change.
        value.setAmount(inputText);
    }
}
