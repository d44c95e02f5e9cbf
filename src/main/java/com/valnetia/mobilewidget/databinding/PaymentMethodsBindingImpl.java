/*
 * Connects the payment methods screen's views, all found by id, to a binding that evaluates no
 * expressions. The ConstraintLayout root sits in slot 0. The titles, currency selector, methods
 * list and progress container are passed to the superclass. setVariable recognises the view model
 * id, and executeBindings only clears the dirty bit that invalidateAll sets.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.payments.methods.PaymentMethodsViewModel;

public final class PaymentMethodsBindingImpl extends FragmentValnetiaPaymentMethodsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.methods_title, 1);
        sViewsWithIds.put(R.id.currency_title, 2);
        sViewsWithIds.put(R.id.currency_from_container, 3);
        sViewsWithIds.put(R.id.currency_from_title, 4);
        sViewsWithIds.put(R.id.methods_list, 5);
        sViewsWithIds.put(R.id.progress_container, 6);
        // content_barrier fills slot 7 but is not handed to the superclass, so no field refers to
        // it.
        sViewsWithIds.put(R.id.content_barrier, 7);
    }

    public PaymentMethodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 for the root and 1 to 7 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PaymentMethodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used, and it marks a full invalidation; no code in this class
                // sets bit 0x1.
                mDirtyFlags = 0x2L;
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
        // No observables are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            // The view model is accepted but not bound to any view
            PaymentMethodsViewModel viewModel = (PaymentMethodsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // With no expressions, a pass only resets the flags, which makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
