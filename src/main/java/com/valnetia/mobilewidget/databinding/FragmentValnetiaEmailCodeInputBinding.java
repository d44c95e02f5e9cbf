/*
 * Ties the email code layout's six binding slots (the root and five ids) to the base class fields
 * and keeps a dirty-flag word. Setting the view model marks bit 0x1 and requests a rebind.
 * executeBindings only clears the flags, so hasPendingBindings stays true from a set until the
 * next pass.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaPinView;
import com.valnetia.mobilewidget.ui.emailcode.EmailCodeViewModel;

/**
 * Binds the views of fragment_valnetia_email_code_input by id. The layout has no data expressions:
 * the fragment's collectors set the texts and states, so executeBindings has nothing to do.
 */
public final class FragmentValnetiaEmailCodeInputBinding extends EmailCodeBinding {

    /**
     * View id to slot number for mapBindings; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.pin_view, 3);
        sViewsWithIds.put(R.id.error_message, 4);
        sViewsWithIds.put(R.id.resend_code, 5);
    }

    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentValnetiaEmailCodeInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentValnetiaEmailCodeInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers above, in the base constructor's parameter order: slot 3
        // is the pin view, 2 the description, 4 the error, 5 the resend line and 1 the title.
        super(bindingComponent, root, (ValnetiaPinView) bindings[3], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variable == null || variable instanceof EmailCodeViewModel) {
            setViewModel((EmailCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EmailCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notification ever applies.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
