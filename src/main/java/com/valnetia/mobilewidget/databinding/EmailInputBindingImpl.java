/*
 * Binds the email screen's enabled and loading state to the view model's uiState LiveData, and
 * gives the email field a fixed hint and input type. setViewModel and LiveData changes set dirty
 * bits and schedule a rebind. executeBindings snapshots and clears the bits, re-registers the
 * LiveData in observed slot 0 and pushes values to the views. Bit 0x1 marks a uiState change, 0x2
 * a new view model and 0x4 a full invalidation; any of the three refreshes the state, and only 0x4
 * also applies the hint and input type.
 */
package com.valnetia.mobilewidget.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.emailinput.EmailInputViewModel;

public final class EmailInputBindingImpl extends EmailInputBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.email_title, 3);
        sViewsWithIds.put(R.id.email_description, 4);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces that with 0x4 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    public EmailInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EmailInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ValnetiaLoadingButton) bindings[2], (MaterialTextView) bindings[4],
                (ValnetiaInputLayout) bindings[1], (MaterialTextView) bindings[3]);
        submitButton.setTag(null);
        emailInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(EmailInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; the next pass moves the uiState observer to the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own property listeners with the same id that setVariable
        // accepts; requestRebind then schedules executeBindings instead of running it here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the same lock the setters use, so a bit set while the views
        // update below stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailInputViewModel ViewModel = mViewModel;
        long itemChanged = 0x7L & dirtyFlags;
        boolean inputEnabled = false;
        boolean loading;

        if (itemChanged != 0L) {
                androidx.lifecycle.LiveData ViewModelUiState;
                if (ViewModel != null) {
                    ViewModelUiState = ViewModel.uiState;
                } else {
                    ViewModelUiState = null;
                }

                // Moves the slot 0 observer to the current LiveData, or drops it when the model is
                // null, so a replaced model's uiState no longer triggers rebinds.
                updateLiveDataRegistration(0, ViewModelUiState);

                // Reads the value as a Boolean, and safeUnbox turns null into false. Example: a
                // value of true gives loading = true and inputEnabled = false, so the button shows
                // loading and both views are disabled.
                loading = ViewDataBinding.safeUnbox(ViewModelUiState != null ? (Boolean) ViewModelUiState.getValue() : null);
                inputEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!loading));
        } else {
                loading = false;
        }
        if (itemChanged != 0L) {
                submitButton.setEnabled(inputEnabled);
                submitButton.setLoading(loading);
                emailInput.setInputEnabled(inputEnabled);
        }
        // Only a full invalidation reaches here, so the hint and email input type are set once
        // rather than on every state change.
        if ((dirtyFlags & 0x4L) != 0) {
            emailInput.setInputHint("example@gmail.com");
            emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding does not own that
        // variable.
        if (29 == variableId) {
            setViewModel((EmailInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiState(fieldId);
        }
        return false;
    }

    // field id 0 means the whole observed value changed
    private boolean onChangeViewModelUiState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the framework schedule a rebind for the new 0x1 bit.
            return true;
        }
        return false;
    }
}
