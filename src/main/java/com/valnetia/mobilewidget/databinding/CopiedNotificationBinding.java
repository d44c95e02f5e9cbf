/*
 * Holds the copied notification text and its root layout. The base binding is told there are no
 * observable fields. The class is abstract and has no inflate method, so instances come from a
 * subclass.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CopiedNotificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView copiedNotification;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  public CopiedNotificationBinding(DataBindingComponent component, View view,
      MaterialTextView copiedNotification, LinearLayoutCompat rootLayout) {
    super((Object) component, view, 0);
    this.copiedNotification = copiedNotification;
    this.rootLayout = rootLayout;
  }
}
