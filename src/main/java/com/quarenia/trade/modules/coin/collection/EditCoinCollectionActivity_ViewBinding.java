/*
 * Connects EditCoinCollectionActivity to its layout. It looks up the collection list and the save
 * button by id and routes save clicks to onSaveClick through a debouncing listener. unbind undoes
 * all of this.
 */
package com.quarenia.trade.modules.coin.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class EditCoinCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EditCoinCollectionActivity activity3;
    private View saveButton;

    public EditCoinCollectionActivity_ViewBinding(EditCoinCollectionActivity target, View source) {
        super(target, source);
        // Kept so that unbind can clear the activity's view field and can detect a second unbind.
        this.activity3 = target;
        // These are required lookups: if the id is missing from the layout, they throw an
        // exception naming the field or method.
        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
        View saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        this.saveButton = saveButton;
        // ButterKnife's debouncing listener drops clicks that arrive right after one it has just
        // handled.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View source) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditCoinCollectionActivity activity3 = this.activity3;
        // A second unbind finds this field already cleared and throws.
        if (activity3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity3 = null;
        activity3.mRvCollection = null;
        this.saveButton.setOnClickListener(null);
        this.saveButton = null;
        super.unbind();
    }
}
