/*
 * Concrete binding for the select input layout. It holds no variables, maps three views, and
 * passes the click interceptor and the ValnetiaInputLayout to the InputLayoutBinding base. It then
 * clears the root ConstraintLayout's tag. executeBindings has nothing to set and only zeroes the
 * dirty mask that invalidateAll raised during construction.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;

@SuppressWarnings("unchecked")
public final class SelectInputBinding extends InputLayoutBinding {
    public SelectInputBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, and viewIndexes supplies slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    // Views are mapped before the base constructor receives them
    private SelectInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (click_interceptor) goes in as the plain View and slot 1 (select_input) as the
        // ValnetiaInputLayout, following viewIndexes.
        super(bindingComponent, root, (View) bindings[2], (ValnetiaInputLayout) bindings[1]);
        // The root is not stored in a field; it is read here only to clear its tag.
        ConstraintLayout selectInputBase = (ConstraintLayout) bindings[0];
        selectInputBase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.select_input, 1);
        viewIndexes.put(R.id.click_interceptor, 2);
    }

    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so setting any variable reports success even though nothing
        // is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only from construction until the first executeBindings clears the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0L) return true;

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;

        }
        requestRebind();
    }
}
