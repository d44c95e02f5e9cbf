/*
 * Binds the billing address picker layout. It maps the inflated views into the base class fields
 * and tracks what changed in a bit set of dirty flags. On executeBindings it drives the empty
 * state from the view model's items LiveData and sets the input type on a full refresh. Either
 * setViewModel or a change in the observed LiveData marks a flag and asks for a rebind.
 * executeBindings then clears the flags and applies only the dirty parts.
 */
package com.valnetia.mobilewidget.databinding;

import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressViewModel;

public final class BillingAddressPickerBindingImpl extends BillingAddressPickerBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 are not listed; they
    // are found through tags in the layout, which the constructor clears afterwards.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.toolbar, 3);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.toolbar_back, 4);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.toolbar_title, 5);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.list, 6);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.empty_title, 7);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.empty_description, 8);
  }
  public BillingAddressPickerBindingImpl(@NonNull DataBindingComponent bindingComponent,@NonNull View root) {
    // mapBindings walks the view tree once and fills an array of 9 slots, one per listed or tagged
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private BillingAddressPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match the ids above: 4 is the back button, 6 the list, 8 and 7 the empty
    // description and title, and 5 the toolbar title.
    super(root, (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0],
        (ConstraintLayout) bindings[2], bindingComponent, (RecyclerView) bindings[6],
        (MaterialTextView) bindings[8], (MaterialTextView) bindings[7], (MaterialTextView) bindings[5],
        (ValnetiaInputLayout) bindings[1]);
    // Clears the tags used to find these views. setRootTag then ties the root view to this
    // binding.
    this.root.setTag(null);
    this.emptyState.setTag(null);
    this.inputLayout.setTag(null);
    setRootTag(root);
    // Starts with a full refresh so that the first executeBindings applies every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of or-ing drops the all-ones start value and leaves only the
        // full-refresh bit 0x4, which the 0x7 mask in executeBindings still covers.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the items LiveData, and fieldId 0 means its whole value changed. That case marks
    // bit 0x1 and returns true to ask for a rebind; any other slot or field is ignored.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 29 is the id this layout uses for the viewModel variable. Any other id returns false, so the
    // caller knows nothing was set.
    if (29 == variableId) {
      setViewModel((com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.valnetia.mobilewidget.ui.payments.addcard.billing_address.BillingAddressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged informs listeners of this binding about the new model. requestRebind
    // schedules executeBindings instead of running it now.
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so changes made during this pass set fresh flags
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BillingAddressViewModel viewModel = mViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelItems = false;

    // 0x7 covers all three flags, so the LiveData is re-read and re-registered whenever the model,
    // its items or the full refresh changed.
    long dirtyFlags_0 = dirtyFlags & 0x7L;
    if (dirtyFlags_0 != 0) {
      // A null model yields a null LiveData, and registering null in slot 0 drops any earlier
      // observer. A non-null LiveData is observed, so its changes reach onFieldChange.
      LiveData<Boolean> viewModelEmptyVisible_items_viewModelItems = viewModel != null ? viewModel.items : null;
      updateLiveDataRegistration(0, viewModelEmptyVisible_items_viewModelItems);

      // safeUnbox turns a null value into false, so false is passed to setVisible when there is no
      // model or no value yet.
      androidxDatabindingViewDataBindingSafeUnboxViewModelItems = ViewDataBinding.safeUnbox(
          viewModelEmptyVisible_items_viewModelItems != null ? viewModelEmptyVisible_items_viewModelItems.getValue() : null);
    }
    if (dirtyFlags_0 != 0) {
      com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.emptyState, androidxDatabindingViewDataBindingSafeUnboxViewModelItems);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // It is set only on a full refresh.
      this.inputLayout.setInputType(InputType.TYPE_CLASS_TEXT);
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4 before any
   * binding pass.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.items
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
