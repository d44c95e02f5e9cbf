/*
 * Shows or hides a state container from a Boolean LiveData on the bound view model, and passes the
 * error text, title and methods list on to its base class. Setting the view model, a change in
 * that LiveData, or invalidateAll each sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, re-registers the LiveData
 * observer and applies the visibility.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;

public final class PaymentMethodsBinding extends FragmentTrustlyBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id go to these slots, with slot 0 as the root; slot 1, passed on as the state
    // container, is not listed here and so is not found by id.
    sViewsWithIds.put(R.id.error, 2);
    sViewsWithIds.put(R.id.payment_title, 3);
    sViewsWithIds.put(R.id.methods_list, 4);
    sViewsWithIds.put(R.id.barrier, 5);
  }

  public PaymentMethodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PaymentMethodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (MaterialTextView) bindings[2]
      , (RecyclerView) bindings[4]
      , (MaterialTextView) bindings[3]
      , (FrameLayout) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.stateContainer.setTag(null);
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 28 is accepted; any other id leaves the binding unchanged and returns
    // false.
    if (28 == variableId) {
      setViewModel((com.valnetia.mobilewidget.ui.trustly.TrustlyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLiveState((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLiveState(androidx.lifecycle.LiveData ViewModelLiveState, int fieldId) {
    // Field id 0 is the LiveData's own value change; marking flag 0x1 and returning true asks for
    // a rebind, while other field ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.valnetia.mobilewidget.ui.trustly.TrustlyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged tells observers of this binding that variable 28 changed, and
    // requestRebind schedules executeBindings.
    notifyPropertyChanged(28);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData viewModelLiveState = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLiveState = false;
    com.valnetia.mobilewidget.ui.trustly.TrustlyViewModel viewModel = mViewModel;

    // Mask 0x7 covers all three flags, so any change re-reads the LiveData; for example
    // invalidateAll's 0x4 gives 0x4 & 0x7 = 4, not zero.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.liveState
                    viewModelLiveState = viewModel.liveState;
                }
                // Registering even a null LiveData drops the observer of a previous view model, so
                // a replaced model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelLiveState);

                // safeUnbox turns a null value into false, so with no view model or no value yet
                // setVisible receives false.
                if (viewModelLiveState != null) {
                    // read viewModel.liveState.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLiveState = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelLiveState.getValue());
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ViewExtKt.setVisible(this.stateContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelLiveState);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.liveState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
