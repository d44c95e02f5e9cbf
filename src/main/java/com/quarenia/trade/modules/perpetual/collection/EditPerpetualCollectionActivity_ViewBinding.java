/*
 * Wires the activity's views for ButterKnife: the constructor looks up the required RecyclerView
 * and save button and routes debounced clicks to onSaveClick, and unbind clears those references
 * once.
 */
package com.quarenia.trade.modules.perpetual.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class EditPerpetualCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditPerpetualCollectionActivity target;
    private View saveButton;

    public EditPerpetualCollectionActivity_ViewBinding(EditPerpetualCollectionActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
        // The button is kept in a field so unbind can remove its click listener later.
        View view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        this.saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditPerpetualCollectionActivity target = this.target;
        // A second unbind finds target null and throws, so bindings are cleared only once.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its views and the listener are released, then the base
        // class unbinds its own views.
        this.target = null;
        target.mRvCollection = null;
        this.saveButton.setOnClickListener((View.OnClickListener) null);
        this.saveButton = null;
        super.unbind();
    }
}
