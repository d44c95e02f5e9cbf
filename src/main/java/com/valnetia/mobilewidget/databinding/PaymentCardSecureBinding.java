/*
 * Shows or hides the Google Pay container and checks the radio button from
 * GooglePayState.selected. setViewModel marks bit 0x1 and invalidateAll marks 0x2. executeBindings
 * snapshots and clears both bits and, when either is set, writes the same selected value to both
 * views.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.gms.wallet.button.PayButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.payments.card_method.GooglePayState;

public final class PaymentCardSecureBinding extends PaymentCardSecureBaseBinding {

    /**
     * Slots 3 to 7 are found by these ids; the lower slots come from the layout's binding tags,
     * eight slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.pay_button, 6);
        sViewsWithIds.put(R.id.secure, 7);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x2.
     */
    public long mDirtyFlags = -1L;

    public PaymentCardSecureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PaymentCardSecureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (LinearLayoutCompat) bindings[0],
                (PayButton) bindings[6], (MaterialRadioButton) bindings[1], (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[5]);
        // Clears the binding tags used to locate these three views.
        container.setTag(null);
        content.setTag(null);
        radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(GooglePayState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The selected field is read only in executeBindings, so changing it on the same
            // object shows up only after another setViewModel or invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GooglePayState ViewModel = mViewModel;
        long itemChanged = dirtyFlags & 0x3L;
        boolean viewModelSelected;
        // A null state counts as not selected; on a pass with neither bit set, the views are left
        // untouched.
        if (itemChanged != 0L && ViewModel != null) {
            viewModelSelected = ViewModel.selected;
        } else {
            viewModelSelected = false;
        }
        if (itemChanged != 0L) {
                // Example: selected = true shows the container and checks the radio button; false
                // hides the container and unchecks it.
                ViewExtKt.setVisible(container, viewModelSelected);
                CompoundButtonBindingAdapter.setChecked(radioButton, viewModelSelected);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 14 is refused with false.
        if (14 == variableId) {
            setViewModel((GooglePayState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
