/*
 * Binds the fiat currency picker screen to its view model. The search input gets a plain text
 * input type, and an empty-state container is shown or hidden from a Boolean LiveData on the view
 * model. setViewModel and LiveData change callbacks each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock and applies only the
 * updates whose bits are set. The LiveData is registered again on each pass, so the observer
 * follows whichever view model is current.
 */
package com.valnetia.mobilewidget.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.quote.picker.FiatCurrencyPickerViewModel;

public final class CurrenciesPickerBinding extends FiatCurrencyPickerBinding   {

    /**
     * Layout ids mapped to their slots in the bindings array. Slots 3 to 8 come from here, while
     * slots 0 to 2 hold the tagged root, search input and empty container.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.currencies, 6);
        sViewsWithIds.put(R.id.empty_title, 7);
        sViewsWithIds.put(R.id.empty_description, 8);
    }

    /**
     * Bit 0x1 means the items LiveData changed, 0x2 means the view model was replaced, and 0x4
     * means a full refresh from invalidateAll. The field starts with every bit set, but the
     * constructor overwrites it with 4.
     */
    public long mDirtyFlags = -1L;

    public CurrenciesPickerBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CurrenciesPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], bindingComponent, (RecyclerView) bindings[6], (MaterialTextView) bindings[8], (MaterialTextView) bindings[7], (MaterialTextView) bindings[5], (ValnetiaInputLayout) bindings[1]);
        // Clears the tags used to find these views during mapping, then tags the root with this
        // binding. invalidateAll comes last so the first executeBindings applies everything.
        this.root.setTag(null);
        this.emptyContainer.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4 and replaces any pending bits. The 7 mask in executeBindings still
            // covers this bit, and it is the only path that sets the input type.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the items LiveData registered in executeBindings. Any other id returns
        // false, so no rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsLiveData(LiveData<Boolean> ViewModelItemsLiveData, int fieldId) {
        // Only field id 0 marks the binding dirty. Returning true tells the base class to schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean _v = false;
        switch (variableId) {
            // Only variable id 29 is accepted. Any other id returns false, so the caller knows the
            // value was not taken.
            case 29: {
                setViewModel((FiatCurrencyPickerViewModel) variable);
                _v = true;
                break;
            }
        }
        return _v;
    }

    @Override
    public final void setViewModel(FiatCurrencyPickerViewModel ViewModel) {
        // Bit 2 forces the visibility block to run again against the new view model and its
        // LiveData, even when no LiveData event arrives.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> ViewModelItemsLiveData = null;
        boolean emptyVisible = false;
        synchronized (this) {
            // Copies and clears under the lock, so flags set by another thread during this pass
            // wait for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FiatCurrencyPickerViewModel ViewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            if (ViewModel != null) {
                ViewModelItemsLiveData = ViewModel.itemsLiveData;
            }
            // Registering under slot 0 moves the observer to the current LiveData, or drops it
            // when the view model or LiveData is null.
            updateLiveDataRegistration(0, ViewModelItemsLiveData);

            if (ViewModelItemsLiveData != null) {
                Boolean ViewModelItemsLiveDataGetValue = ViewModelItemsLiveData.getValue();

                if (ViewModelItemsLiveDataGetValue != null) {
                    // A null view model, LiveData or value leaves emptyVisible false, which hides
                    // the container.
                    emptyVisible = ViewModelItemsLiveDataGetValue.booleanValue();
                }
            }
        }
        if ((dirtyFlags & 7) != 0) {
            ViewExtKt.setVisible(this.emptyContainer, emptyVisible);
        }
        // Example: after setViewModel alone, dirtyFlags is 2. 2 & 7 is nonzero, so visibility is
        // updated, but 2 & 4 is 0, so the input type keeps the value set on the first pass.
        if ((dirtyFlags & 4) != 0) {
            this.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
