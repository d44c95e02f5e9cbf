/*
 * Maps the cool-off dialog's views into the base class fields and keeps the binding lifecycle
 * hooks. Those hooks do no work beyond setting and clearing a single full-refresh flag. The
 * binding observes nothing and stores no variables.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class OnboardingCoolOffDialogBindingImpl extends OnboardingCoolOffDialogBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // All three text views are found by id. Only the root LinearLayout in slot 0 is found by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.title, 1);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.yes, 2);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.no, 3);
  }
  public OnboardingCoolOffDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,@NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private OnboardingCoolOffDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the no button, 1 the title and 2 the yes button.
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit, which executeBindings clears without applying anything.
        mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // No view depends on data, so a binding pass only clears the flags, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
