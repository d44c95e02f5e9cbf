/*
 * Binds the crypto currency picker's view model to its views. setViewModel and LiveData changes
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and updates only the views they touch. Bit 0x1 marks a change in the observed
 * LiveData, 0x2 a new view model and 0x4 a full invalidation. The constructor starts from 0x4, so
 * the first pass sets every bound view. The visibility of emptyContainer follows the Boolean value
 * of the view model's itemsLiveData, and the search field's input type is set only on full
 * invalidation.
 */
package com.valnetia.mobilewidget.databinding;

import android.text.InputType;
import android.view.View;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyPickerViewModel;

public final class CryptoCurrencyPickerBindingImpl extends CryptoCurrencyPickerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots in the array that mapBindings fills. Slots 0 to 2
        // hold the root and the two views found by binding tags, so id-mapped views start at 3.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.currencies, 6);
        sViewsWithIds.put(R.id.empty_title, 7);
        sViewsWithIds.put(R.id.empty_description, 8);
    }

    public CryptoCurrencyPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indexes 0 to 8, the highest being empty_description at 8. Slot 3
        // (toolbar) is filled but no field keeps it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CryptoCurrencyPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or construction throws a
        // ClassCastException.
        super(root
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , bindingComponent
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these three views, which frees
        // their tags for other code.
        this.root.setTag(null);
        this.emptyContainer.setTag(null);
        this.searchInput.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Schedules the first pass, so the views reflect the initial state even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR drops any pending bits. 0x4 alone still passes every
                // mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with setters on other threads that set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the itemsLiveData registration made in executeBindings, is observed. Any
        // other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData viewModelIsEmpty = (androidx.lifecycle.LiveData) object;
        // Field id 0 covers the whole LiveData value. Returning true tells the base class to
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted. Any other id returns false, so the caller can tell
        // the variable was not set.
        if (29 == variableId) {
            setViewModel((com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CryptoCurrencyPickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies the property-change callbacks on this binding under the same id that
        // setVariable accepts.
        notifyPropertyChanged(29);
        // The rebind runs later, not here, so several setter calls before the next frame collapse
        // into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change that arrives mid-pass
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyPickerViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        androidx.lifecycle.LiveData viewModelIsEmpty = null;

        // Any of the three bits re-reads the LiveData, because a new view model or an invalidation
        // can point at a different LiveData from the one being observed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelIsEmpty = viewModel.itemsLiveData;
            }
            // Moves the slot 0 observer to the current LiveData and drops the old one. Null, when
            // there is no view model, leaves nothing observed.
            updateLiveDataRegistration(0, viewModelIsEmpty);
            // safeUnbox turns null into false. A value of TRUE gives true, while no view model or
            // no value yet gives false.
            androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? (Boolean) viewModelIsEmpty.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.emptyContainer, androidxDatabindingViewDataBindingSafeUnboxIsEmpty);
        }
        // Only a full invalidation reaches here. Setting the view model alone (0x2) does not
        // reapply the input type.
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
