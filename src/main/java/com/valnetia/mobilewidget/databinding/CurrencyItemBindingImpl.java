/*
 * Renders a single currency row from two variables. setCurrency sets bit 0x1 and setSelected sets
 * bit 0x2, each then requests a rebind, and executeBindings updates only the views tied to the
 * changed bits. The constructor's invalidateAll sets 0x4, which both masks 0x5 and 0x6 include. As
 * a result, the first pass writes the label and the icon visibility even before any setter runs.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.model.local.CountryInfo;

public final class CurrencyItemBindingImpl extends CurrencyItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has no field and no binding. It is listed only so that mapBindings fills
        // slot 3 without a tag.
        sViewsWithIds.put(R.id.divider, 3);
    }

    public CurrencyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the name and selected icon at 1 and 2 through binding tags,
        // and the divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CurrencyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindingComponent
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Clears the binding tags that located these views, so their tags are free for other code.
        this.container.setTag(null);
        this.name.setTag(null);
        this.selectedIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Neither variable is observable, so no field callback ever needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known variable id maps to its setter. An unknown id returns false.
        if (14 == variableId) {
            setCurrency((com.valnetia.mobilewidget.model.local.CountryInfo) variable);
        }
        else if (23 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCurrency(CountryInfo Currency) {
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public final void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setter called during this pass
        // schedule a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valnetia.mobilewidget.model.local.CountryInfo currency = mCurrency;
        java.lang.String currencyLabel = null;
        java.lang.Boolean selected = mSelected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        // Mask 0x5 means a new currency or a full invalidation. A selection change alone (0x2)
        // skips reading the label.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null currency leaves the label null, so the name view receives null text.
                if (currency != null) {
                    // read currency.label
                    currencyLabel = currency.getLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null Boolean unboxes to false, so an unset selection is passed to setVisible
                // as false.
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, currencyLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setSelected(TRUE) sets 0x2. 0x2 & 0x6 is non-zero while 0x2 & 0x5 is zero,
            // so only this call runs and the label stays as it was.
            com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.selectedIcon, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currency
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
