/*
 * Connects EditCollectionActivity to its layout. It fills the RecyclerView field and routes clicks
 * on the save button to onSaveClick. unbind reverses this, and the base binding handles the views
 * shared by all activities.
 */
package com.quarenia.trade.modules.exchange.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class EditCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditCollectionActivity target;
    private View saveButton;

    public EditCollectionActivity_ViewBinding(EditCollectionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        saveButton = view;
        // The debouncing listener ignores repeated rapid clicks before onSaveClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditCollectionActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRvCollection = null;
            // The listener is removed so the button no longer calls into the activity.
            saveButton.setOnClickListener(null);
            saveButton = null;
            super.unbind();
        }
    }
}
