/*
 * Maps the date header row: mapBindings walks the inflated root, puts the root layout in slot 0
 * and the view with id date in slot 1, and the constructor hands both to ConstraintTextBinding.
 * The dirty-flag cycle exists only to satisfy the binding lifecycle: invalidateAll sets 0x1 and
 * requests a rebind, hasPendingBindings stays true until executeBindings clears the flags, and no
 * view is ever written.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Binding of view_valnetia_transaction_history_item_date, the date header of the transaction
 * history list. TransactionHistoryAdapter writes the date text itself, so there is nothing to bind.
 */
public final class ViewValnetiaTransactionHistoryItemDateBinding extends ConstraintTextBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ViewValnetiaTransactionHistoryItemDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout at 0 and the date text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ViewValnetiaTransactionHistoryItemDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[1]
            );
        // The root's layout tag is needed only while mapBindings runs; it is cleared before
        // setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass, so hasPendingBindings turns false
        // after one run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
