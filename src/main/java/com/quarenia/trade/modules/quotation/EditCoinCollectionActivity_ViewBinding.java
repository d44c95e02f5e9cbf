/*
 * Connects EditCoinCollectionActivity's recycler view and save button to its layout, on top of the
 * bindings from BaseActivity_ViewBinding. Taps on the save button reach onSaveClick through a
 * debouncing listener. unbind clears this class's fields before the base class clears its own.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditCoinCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditCoinCollectionActivity target;

    private View saveButtonView;

    public EditCoinCollectionActivity_ViewBinding(final EditCoinCollectionActivity target, View source) {
        // The base bindings are set up first, before this class adds its own.
        super(target, source);

        this.target = target;

        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
        View view;
        // The save button has no field in the activity, so this binding keeps the only reference
        // needed to detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditCoinCollectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRvCollection = null;
            saveButtonView.setOnClickListener(null);
            saveButtonView = null;
            // Called last, so teardown runs in the reverse order of setup.
            super.unbind();
        }
    }
}
