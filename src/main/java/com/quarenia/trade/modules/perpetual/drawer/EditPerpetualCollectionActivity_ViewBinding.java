/*
 * Binds EditPerpetualCollectionActivity's RecyclerView and wires the save button to onSaveClick,
 * on top of the base activity's bindings, and undoes both on unbind.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EditPerpetualCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EditPerpetualCollectionActivity target;
    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View saveButton;

    public EditPerpetualCollectionActivity_ViewBinding(EditPerpetualCollectionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
        saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        // ButterKnife's debouncing listener filters repeated taps before onSaveClick applies its
        // own 600 ms check.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditPerpetualCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCollection = null;

        // Removing the listener drops the button's reference to the activity.
        saveButton.setOnClickListener(null);
        saveButton = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
