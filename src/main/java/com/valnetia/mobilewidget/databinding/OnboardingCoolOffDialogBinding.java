/*
 * Holds the title and the yes and no text views of the cool-off dialog layout, and inflates that
 * layout. It has no bindable variables, so it serves only as a set of view references.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;

public abstract class OnboardingCoolOffDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView yesButton;

  public OnboardingCoolOffDialogBinding(DataBindingComponent _bindingComponent, View _root, TextView noButton,
      TextView titleView, TextView yesButton) {
    // Zero observed slots, because no view here depends on data.
    super((Object) _bindingComponent, _root, 0);
    this.noButton = noButton;
    this.titleView = titleView;
    this.yesButton = yesButton;
  }

  @NonNull
  public static OnboardingCoolOffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates without a parent, so no parent layout parameters are applied, and the caller must
    // attach the returned view.
    return (OnboardingCoolOffDialogBinding)inflateInternal(inflater, R.layout.view_onboarding_cool_off_dialog, null, false, component);
  }
}
