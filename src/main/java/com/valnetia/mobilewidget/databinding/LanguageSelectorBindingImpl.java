/*
 * Binds the language selector to its view model: a Boolean state LiveData decides whether the
 * progress bar and the divider view are shown, always both together. Changes arrive through
 * setViewModel or the observed LiveData, and each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, registers the LiveData observer again and applies the
 * visibility.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.menu.language.LanguageViewModel;

public final class LanguageSelectorBindingImpl extends LanguageSelectorBinding   {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 of the seven-slot bindings array. Slots 0 to 2 hold the tagged container,
        // divider and progress bar.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.languages, 6);
    }

    /**
     * Bit 0x1 means the state LiveData changed, 0x2 means the view model was replaced, and 0x4
     * means a full refresh. All three bits fall inside the 7 mask used by executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final ProgressBar progressBar;

    public LanguageSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LanguageSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[6], (View) bindings[1], (AppCompatImageButton) bindings[4], (MaterialTextView) bindings[5]);
        // The root container is needed here only to clear its tag, so it is not kept as a field.
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);
        this.dividerView.setTag(null);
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
            // No block tests bit 4 alone. It only makes the 7 mask nonzero, so visibility is
            // recomputed on the next pass.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(LiveData<Boolean> ViewModelStateLiveData, int fieldId) {
        // Only field id 0 marks the binding dirty and asks for a rebind; any other id returns
        // false.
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
            // Only variable id 29 is taken; any other id returns false.
            case 29: {
                setViewModel((LanguageViewModel) variable);
                _v = true;
                break;
            }
        }
        return _v;
    }

    @Override
    public final void setViewModel(LanguageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> ViewModelStateLiveData = null;
        boolean loadingVisible = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LanguageViewModel ViewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            if (ViewModel != null) {
                ViewModelStateLiveData = ViewModel.stateLiveData;
            }
            // Slot 0 follows the current LiveData. A null view model or LiveData removes the
            // observer.
            updateLiveDataRegistration(0, ViewModelStateLiveData);

            if (ViewModelStateLiveData != null) {
                Boolean ViewModelStateLiveDataGetValue = ViewModelStateLiveData.getValue();

                if (ViewModelStateLiveDataGetValue != null) {
                    // A null view model, LiveData or value leaves loadingVisible false.
                    loadingVisible = ViewModelStateLiveDataGetValue.booleanValue();
                }
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: a state of true shows both the progress bar and the divider; false or null
            // hides both.
            ViewExtKt.setVisible(this.progressBar, loadingVisible);
            ViewExtKt.setVisible(this.dividerView, loadingVisible);
        }
    }
}
