/*
 * Binds the web view screen to its view model so that the progress bar and the web view follow the
 * model's isLoading LiveData. Setting the view model, or a change in that LiveData, only sets a
 * dirty bit and requests a rebind. executeBindings then re-registers isLoading in observer slot 0
 * and applies the unboxed value to both views. The four binding slots come from mapBindings: the
 * title is found by id and the other views by tag.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

public final class FragmentValnetiaWebViewBindingImpl extends SelectYourBankFragmentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is found by its id and lands in slot 3; the root, the web view and the
        // progress bar use slots 0, 1 and 2 through binding tags.
        sViewsWithIds.put(R.id.title, 3);
    }

    public FragmentValnetiaWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentValnetiaWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ProgressBar) bindings[2]
            , (MaterialTextView) bindings[3]
            , (NestedScrollWebView) bindings[1]
            );
        this.bankWebView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind flag. Every bit falls inside the 0x7 mask, so any dirty
                // state re-runs the whole pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the layout's id for viewModel; other ids return false, and an object of another
        // type throws ClassCastException.
        if (28 == variableId) {
            setViewModel((com.valnetia.mobilewidget.ui.trustly.TrustlyWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valnetia.mobilewidget.ui.trustly.TrustlyWebViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered observable, isLoading. fieldId 0 means its value
        // changed, and returning true makes the library schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valnetia.mobilewidget.ui.trustly.TrustlyWebViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves isLoading null, which drops the slot 0 observer and
                // sends false to both views below.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Re-registering on each pass moves slot 0 onto the current view model's LiveData,
                // so a replaced view model stops driving the views.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views get the same flag. While loading is true, ViewExtKt.setVisible receives
            // true for the progress bar and ViewExtKt.setInvisible receives true for the web view;
            // a null view model or a null value passes false to both.
            ViewExtKt.setVisible(this.progressBar, viewModelIsLoadingGetValue);
            ViewExtKt.setInvisible(this.bankWebView, viewModelIsLoadingGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
