/*
 * Wraps a payment option row whose views (container, divider, name and selected icon) are all
 * found by id, with no data bound to any of them. The dirty-flag cycle still runs: invalidateAll
 * sets 0x1 and requests a rebind, and executeBindings only clears the flags. hasPendingBindings is
 * therefore true only until the first pass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import com.valnetia.mobilewidget.R;

public final class PaymentMethodItemBindingImpl2 extends ApmPayoutOptionBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 1 because mapBindings places the LinearLayout root at slot 0.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.selected_icon, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public PaymentMethodItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PaymentMethodItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the superclass constructor's parameters, not in
        // slot order. The divider is slot 4 but the second view argument.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in this class, and it stands for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only resets the flags to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
