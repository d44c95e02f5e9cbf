/*
 * Connects the inflated wallet-input layout to its binding. The constructor maps the root, a text
 * view, two input layouts, the button and one included agreement-row binding into six slots, hands
 * them to the base type, and schedules a first pass. Setters and invalidateAll set bits in
 * mDirtyFlags under the instance lock and call requestRebind, and executeBindings clears those
 * bits. The included binding is invalidated, given the lifecycle owner, checked for pending work
 * and executed along with this one, so the pair rebinds together.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.BR;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.wallet.WalletViewModel;

/**
 * Binding of fragment_valnetia_wallet_input. WalletFragment drives the inputs, the agreement row
 * and the button from the view model itself, so the view model is only held here. The agreement
 * row is the included view_valnetia_zero_hash_checkbox. Bits: 0x1 the view model, 0x2 a full
 * rebind.
 */
public final class FragmentValnetiaWalletInputBinding extends WalletInputBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include, which fills slot 4 with the binding of the
        // agreement-row layout; the 6 here matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_valnetia_zero_hash_checkbox"},
            new int[] {4},
            new int[] {R.layout.view_valnetia_zero_hash_checkbox});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallet_title, 1);
        sViewsWithIds.put(R.id.wallet_input, 2);
        sViewsWithIds.put(R.id.wallet_tag_input, 3);
        sViewsWithIds.put(R.id.continue_button, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentValnetiaWalletInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentValnetiaWalletInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ValnetiaLoadingButton) bindings[5]
            , (ValnetiaInputLayout) bindings[2]
            , (ValnetiaInputLayout) bindings[3]
            , (MaterialTextView) bindings[1]
            , (TermsAgreementBaseBinding) bindings[4]
            );
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.inputInfo);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so any earlier 0x1 bit is replaced by the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // The included row is invalidated too; otherwise a full rebind here would leave it
        // unrefreshed.
        inputInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With none of its own bits set, pending work can still sit in the included binding.
        return inputInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set under the lock so it cannot interleave with executeBindings reading
            // and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding runs under the same owner.
        inputInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written from the view model here; clearing the bits and running the
            // included binding is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputInfo);
    }
}
