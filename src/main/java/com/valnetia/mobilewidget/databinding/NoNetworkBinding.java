/*
 * Binds the no-network layout onto the base activity binding. It maps the views, including the
 * included footer binding, and shows or hides the content layout from a visible flag. The footer
 * is a child binding, so invalidation, pending checks, the lifecycle owner and executeBindings are
 * all passed on to it. setVisibleFlag marks flag 0x2 and schedules a rebind. executeBindings sets
 * the content visibility on a flag change or a full refresh, and applies the footer visibility
 * only on a full refresh.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

public final class NoNetworkBinding extends ActivityValnetiaBaseBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Seven views in all. The view at index 1 includes view_valnetia_footer, whose binding lands at
    // index 2.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"view_valnetia_footer"},
            new int[] {2},
            new int[] {com.valnetia.mobilewidget.R.layout.view_valnetia_footer});
    // Ids for the views that are reached by id. Slots 0 and 1 are found by tag, and slot 2 holds
    // the footer binding.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.content, 3);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.no_network_image, 4);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.no_network_title, 5);
    sViewsWithIds.put(com.valnetia.mobilewidget.R.id.no_network_description, 6);
  }
  public NoNetworkBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root) {
    // Seven slots, matching the count given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NoNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the content frame, 2 the footer binding, 1 the content layout, and 6 and 5 the
    // description and title. The image in slot 4 gets no field.
    super(bindingComponent, root, (FrameLayout) bindings[3], (FooterBinding) bindings[2],
        (ConstraintLayout) bindings[1], (MaterialTextView) bindings[6], (MaterialTextView) bindings[5]);
    // Registers the footer as a child binding of this one.
    setContainedBinding(this.footer);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The footer is invalidated too, so a full refresh also redraws the included layout.
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the footer counts as pending here, so a caller that checks
    // hasPendingBindings also waits for the footer.
    if (footer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 with field 0 sets bit 0x1 and returns true to request a rebind. Other slots or fields
    // are ignored.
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
    // 8 is the visibleFlag variable id, the same id setVisibleFlag passes to
    // notifyPropertyChanged. Any other id reports false.
    if (8 == variableId) {
      setVisibleFlag((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisibleFlag(@Nullable java.lang.Boolean VisibleFlag) {
    this.mVisibleFlag = VisibleFlag;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The footer gets the same owner, so any LiveData it observes follows this screen's lifecycle.
    footer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxVisibleFlag = false;
    int visibleContent = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean visibleFlag = this.mVisibleFlag;
    // This value is computed only on a full refresh (0x4). Otherwise it stays 0, and the footer
    // line below, which runs under the same test, does not use it.
    int visibleFooter = ((dirtyFlags & 0x4L) != 0) ? (com.valnetia.mobilewidget.R.attr.valnetiaShowFooter) : (0);
    // 0x6 matches a visibleFlag change or a full refresh.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null flag unboxes to false. Example: true gives visibility 8 (View.GONE), while false or
      // null gives 0 (View.VISIBLE).
      androidxDatabindingViewDataBindingSafeUnboxVisibleFlag = androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag);
        if((dirtyFlags & 0x6L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxVisibleFlag) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
      }
        // content is hidden while the flag is set
        visibleContent = ((androidxDatabindingViewDataBindingSafeUnboxVisibleFlag) ? (8) : (0));
    }
    if ((dirtyFlags & 0x4L) != 0) {
        com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.footer.getRoot(), visibleFooter);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.contentLayout.setVisibility(visibleContent);
    }
    // Runs the footer's own pending bindings at the end of every pass, even when this binding had
    // no dirty bits.
    androidx.databinding.ViewDataBinding.executeBindingsOn(footer);
  }
  /**
   * All bits are set at first. The constructor's invalidateAll replaces this with 0x4.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): footer
      flag 1 (0x2L): visibleFlag
      flag 2 (0x4L): null
      flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag) is false
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag) is true
    flag mapping end*/
}
