/*
 * Holds typed references to the four views of one payout option row, which are its root layout,
 * divider, icon and title, so callers can reach them without looking them up by id.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ApmPayoutOptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView titleView;

  public ApmPayoutOptionBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, View divider, MaterialTextView titleView,
      AppCompatImageView iconView) {
    // The last argument 0 tells the base binding that this layout observes no LiveData or
    // observable fields, so no change listeners are registered.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleView = titleView;
    this.iconView = iconView;
  }

}
