/*
 * Binds the manual-payment waiting screen to its view model. Three dirty bits drive it: 0x1 when
 * the state LiveData changes, 0x2 for a new view model and 0x4 for a full invalidation, set by
 * onFieldChange, setViewModel and invalidateAll. executeBindings consumes them, watching liveState
 * through local slot 0 and showing the primary button as loading and disabled while that state is
 * true. It sets the secondary button to enabled and not loading once per full invalidation.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.manual.ManualPaymentBaseViewModel;

public final class FragmentValnetiaManualPaymentWaitingBindingImpl extends FragmentValnetiaManualPaymentWaitingBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions go to slots 3 to 5, while slots 0 to 2 hold the layout
        // and the two buttons, six slots in all.
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentValnetiaManualPaymentWaitingBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentValnetiaManualPaymentWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (ValnetiaLoadingButton) bindings[2]
            , (MaterialTextView) bindings[5]
            , (ValnetiaLoadingButton) bindings[1]
            , (MaterialTextView) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the viewModel variable; any other id returns false so the caller knows it was
        // not handled.
        if (3 == variableId) {
            setViewModel((ManualPaymentBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable ManualPaymentBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only a whole-value change (field id 0) in slot 0 marks 0x1, and returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ManualPaymentBaseViewModel viewModel = mViewModel;
        // Any of the three bits requires the state to be re-read, so the mask is 0x7. Example: a
        // liveState change sets only 0x1, and 0x1 & 0x7 is nonzero, so the primary button is
        // updated; 0x1 & 0x4 is zero, so the secondary button is left alone.
        long pendingFlags = 0x7L & dirtyFlags;
        boolean viewModelPending;
        boolean notPending;

        if (pendingFlags != 0) {
            androidx.lifecycle.LiveData viewModelPending1;
            if (viewModel != null) {
                // read viewModel.pending
                viewModelPending1 = viewModel.liveState;
            } else {
                viewModelPending1 = null;
            }
            // Points the slot 0 observer at the current view model's LiveData, or drops it when
            // there is none. A null LiveData or value unboxes to false, so the primary button ends
            // up enabled and not loading.
            updateLiveDataRegistration(0, viewModelPending1);
            viewModelPending = ViewDataBinding.safeUnbox(viewModelPending1 != null
                    ? (Boolean) viewModelPending1.getValue() : null);
            notPending = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelPending));
        } else {
            viewModelPending = false;
            notPending = false;
        }
        if (pendingFlags != 0) {
            this.primaryButton.setEnabled(notPending);
            this.primaryButton.setLoading(viewModelPending);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.secondaryButton.setEnabled(true);
            this.secondaryButton.setLoading(false);
        }
    }
}
