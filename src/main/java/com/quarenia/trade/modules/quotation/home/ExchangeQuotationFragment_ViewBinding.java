/*
 * Looks up the search box and the two filter checkboxes by id and assigns them to the exchange
 * quotation fragment, throwing if any is missing or of another type. unbind nulls the three
 * fields; because this class implements Unbinder directly, no base binding runs.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeQuotationFragment_ViewBinding implements Unbinder {
    private ExchangeQuotationFragment target;

    public ExchangeQuotationFragment_ViewBinding(ExchangeQuotationFragment target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mCbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mCbSelected'", AppCompatCheckBox.class);
        target.mCbMargin = Utils.findRequiredViewAsType(source, R.id.cb_margin, "field 'mCbMargin'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        ExchangeQuotationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target cleared, a repeated unbind fails at the null check above.
        this.target = null;

        target.mEtSearch = null;
        target.mCbSelected = null;
        target.mCbMargin = null;
    }
}
