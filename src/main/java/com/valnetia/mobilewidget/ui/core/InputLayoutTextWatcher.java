/*
 * Keeps a ValnetiaInputLayout in step with its text after each edit. It clears the shown error
 * when the layout asks for that. It switches the box stroke between the filled and the empty
 * colour depending on whether the text is blank. It also passes the text as a String to the
 * layout's optional listener.
 */
package com.valnetia.mobilewidget.ui.core;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class InputLayoutTextWatcher implements TextWatcher {
    public final ValnetiaInputLayout layout;

    public InputLayoutTextWatcher(ValnetiaInputLayout valnetiaInputLayout) {
        this.layout = valnetiaInputLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.layout.getShouldClearErrorOnInput()) {
            this.layout.showError("", false);
        }
        ColorStateList strokeColor;
        if (editable != null && !StringsKt.isBlank(editable)) {
            strokeColor = this.layout.filledStrokeColor;
        } else {
            strokeColor = this.layout.emptyStrokeColor;
        }
        // When the colour for the current case is null, the stroke keeps the colour it had.
        if (strokeColor != null) {
            this.layout.inputLayout.setBoxStrokeColorStateList(strokeColor);
        }
        Function1 onTextChangedListener = this.layout.onTextChangedListener;
        if (onTextChangedListener != null) {
            // Null text reaches the listener as an empty string, so the listener never receives
            // null.
            String str = "";
            if (editable != null) {
                String obj = editable.toString();
                if (obj != null) {
                    str = obj;
                }
            }
            onTextChangedListener.invoke(str);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
