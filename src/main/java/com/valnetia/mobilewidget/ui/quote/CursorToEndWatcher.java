/*
 * Keeps the caret at the end of one edit field after each text change, but only once the owning
 * fragment's collectReady flag is set. ReadyFlagCollector sets that flag on any emission.
 */
package com.valnetia.mobilewidget.ui.quote;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class CursorToEndWatcher implements TextWatcher {

    public final BaseQuoteFragment owner;
    public final AppCompatEditText editText;

    public CursorToEndWatcher(BaseQuoteFragment baseQuoteFragment, AppCompatEditText appCompatEditText) {
        this.owner = baseQuoteFragment;
        this.editText = appCompatEditText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Until the flag is set, edits leave the selection wherever the framework put it.
        if (this.owner.collectReady) {
            // An unfocused field is left alone, so text set into it while another field is active
            // does not move its selection.
            if (this.editText.hasFocus()) {
                AppCompatEditText appCompatEditText = this.editText;
                appCompatEditText.setSelection(appCompatEditText.length());
            }
        }
    }

    /**
     * Only afterTextChanged does any work; this callback and the next exist to satisfy
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
