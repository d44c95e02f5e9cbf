/*
 * Shows a progress bar and a web view according to a Boolean LiveData held by the check status
 * view model. setViewModel stores the model and marks it dirty. A change of the observed LiveData
 * sets its own bit through onFieldChange. executeBindings then reads the current value and passes
 * it to both view helpers. The parent class holds mViewModel and the view fields.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.check.CheckStatusViewModel;

public final class CheckWebBindingImpl extends WebSumsubBinding  {

    /**
     * Bits: 0x1 means the LiveData value changed, 0x2 means the view model was replaced, and 0x4
     * is the full refresh from invalidateAll. Starting at -1 keeps the binding pending until the
     * constructor resets the value.
     */
    public long mDirtyFlags = -1L;

    public CheckWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so the three slots (root, web view and progress bar) are filled from
        // the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private CheckWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The tags are cleared once mapBindings has used them, so the views carry no binding tag
        // afterward.
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 28 is the binding variable id of the view model
        if (28 == variableId) {
            setViewModel((CheckStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 28 and schedules executeBindings. The new model is read
        // only at that point.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot registered through updateLiveDataRegistration in
                // executeBindings.
                return onChangeViewModelStatusLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusLiveData(androidx.lifecycle.LiveData ViewModelStatusLiveData, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding that the change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the update marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStatusLiveDataGetValue = false;
        CheckStatusViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData viewModelStatusLiveData = null;
        java.lang.Boolean viewModelStatusLiveDataValue = null;

        // 0x7 covers all three bits, so any change reruns the whole read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.liveState;
                }
                // Registering slot 0 here moves the observer to the current LiveData, or drops it
                // when the model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelStatusLiveData);


                if (viewModelStatusLiveData != null) {
                    // read viewModel.statusLiveData.getValue()
                    viewModelStatusLiveDataValue = (java.lang.Boolean) viewModelStatusLiveData.getValue();
                }
                // a missing value counts as false
                viewModelStatusLiveDataGetValue = safeUnbox(viewModelStatusLiveDataValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same boolean goes to both helpers unchanged. It is false when there is no view
            // model or no value.
            ViewExtKt.setVisible(this.progressBar, viewModelStatusLiveDataGetValue);
            ViewExtKt.setInvisible(this.webView, viewModelStatusLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.statusLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
