/*
 * Connects the alternative payment layout to its binding. The constructor collects the views from
 * the inflated tree, hands five of them to the parent and schedules a first rebind. Only the dirty
 * flags move here: setVariable accepts id 3 but stores nothing, and executeBindings just clears
 * the flags, so binding updates no widget.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.payments.makepayment.MakePaymentViewModel;

public final class AlternativePaymentBindingImpl extends AlternativePaymentBinding  {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
     * ids take slots 1 to 7. The card (slot 1) and the progress bar container (slot 3) are
     * collected but not passed on.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.progress_bar_container, 3);
        sViewsWithIds.put(R.id.circle_progress, 4);
        sViewsWithIds.put(R.id.seconds, 5);
        sViewsWithIds.put(R.id.link, 6);
        sViewsWithIds.put(R.id.try_another_card, 7);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value with the single bit 0x2.
     */
    public long mDirtyFlags = -1L;

    public AlternativePaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AlternativePaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton) bindings[7]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every read and write of mDirtyFlags in this class happens under the same lock on
                // this.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the binding variable id of the view model; nothing in this layout binds to it
        if (3 == variableId) {
            MakePaymentViewModel viewModel = (MakePaymentViewModel) variable;
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 3, so the caller learns that the variable does
            // not belong to this layout.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
