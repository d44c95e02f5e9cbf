/*
 * Binds the non-card payout details layout to its view model. It observes one Boolean LiveData
 * from the model and uses it to switch the loading button between loading-and-disabled and
 * idle-and-enabled. Either setPayoutDetails or a change in that LiveData sets a dirty flag and
 * schedules a rebind. executeBindings then re-reads the value, re-registers the observer and
 * updates the button.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutViewModel;

public final class NonCardPayoutDetailsBindingImpl extends NonCardPayoutDetailsBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The title and list are found by id. The root (slot 0) and the loading button (slot 1) are
    // found by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.title, 2);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.details, 3);
  }
  public NonCardPayoutDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent,@NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private NonCardPayoutDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: 1 is the button, 3 the list and 2 the title, matching the ids above.
    super(bindingComponent, root, (ValnetiaLoadingButton) bindings[1], (RecyclerView) bindings[3],
        (MaterialTextView) bindings[2]);
    // The tags used to find these views are cleared before setRootTag ties the root view to this
    // binding.
    this.loadingButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with only the full-refresh bit 0x4.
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
    // Slot 0 is the options LiveData. A whole-value change (field 0) sets bit 0x1 and requests a
    // rebind; other changes are ignored.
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
    // 3 is this layout's payoutDetails variable id, the same id passed to notifyPropertyChanged
    // below.
    if (3 == variableId) {
      setPayoutDetails((com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPayoutDetails(@Nullable com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutViewModel PayoutDetails) {
    this.mPayoutDetails = PayoutDetails;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxDetailsOptionsLiveDataGetValue;
    boolean detailsOptionsLiveDataIsNotLoading = false;
    // Flags are taken and cleared under the lock, so updates that arrive during the pass are kept
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ApmPayoutViewModel payoutDetails = mPayoutDetails;

    long dirtyFlags_0 = dirtyFlags & 0x7L;
    if (dirtyFlags_0 != 0) {
      // With a null model the LiveData is null, and registering null in slot 0 removes any earlier
      // observer.
      LiveData<Boolean> detailsOptionsLiveDataIsNotLoading_details_optionsLiveData = payoutDetails != null ? payoutDetails.getOptionsLiveData$app() : null;
      updateLiveDataRegistration(0, detailsOptionsLiveDataIsNotLoading_details_optionsLiveData);

      // Example: a value of true gives loading true and enabled false. False or null, including
      // the no-model case, gives loading false and enabled true.
      androidxDatabindingViewDataBindingSafeUnboxDetailsOptionsLiveDataGetValue = ViewDataBinding.safeUnbox(
          detailsOptionsLiveDataIsNotLoading_details_optionsLiveData != null ? detailsOptionsLiveDataIsNotLoading_details_optionsLiveData.getValue() : null);
      detailsOptionsLiveDataIsNotLoading = ViewDataBinding.safeUnbox(Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxDetailsOptionsLiveDataGetValue));
    } else {
      // Assigned only so the variable is definitely set, since the view updates below run only
      // when dirtyFlags_0 is non-zero.
      androidxDatabindingViewDataBindingSafeUnboxDetailsOptionsLiveDataGetValue = false;
    }
    if (dirtyFlags_0 != 0) {
      // Both calls use one value, so as set here, enabled is always the opposite of loading.
      this.loadingButton.setEnabled(detailsOptionsLiveDataIsNotLoading);
      this.loadingButton.setLoading(androidxDatabindingViewDataBindingSafeUnboxDetailsOptionsLiveDataGetValue);
    }
  }
  /**
   * Starts with all bits set and is overwritten by invalidateAll in the constructor.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): payoutDetails.optionsLiveData
      flag 1 (0x2L): payoutDetails
      flag 2 (0x4L): null
    flag mapping end*/
}
