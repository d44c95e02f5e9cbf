/*
 * Holds the views of the alternative payment layout for the code that drives that dialog. The
 * constructor receives five views and stores each one in two fields, so both names of a pair
 * always point at the same object. inflate builds the layout through the default binding component
 * and returns the typed binding.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;

public abstract class AlternativePaymentBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator circleProgress;

  @NonNull
  public final MaterialTextView link;

  @NonNull
  public final MaterialTextView seconds;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ValnetiaLoadingButton tryAnotherCard;

  /** The same views under the names the alternative payment dialog reads. */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialTextView linkText;

  @NonNull
  public final MaterialTextView secondsText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ValnetiaLoadingButton tryAnotherCardButton;

  public AlternativePaymentBinding(DataBindingComponent component, View view,
      CircularProgressIndicator circleProgress, MaterialTextView link, MaterialTextView seconds,
      MaterialTextView title, ValnetiaLoadingButton tryAnotherCard) {
    // The trailing 0 tells the base binding that this layout has no observable fields to track.
    super((Object) component, view, 0);
    this.circleProgress = circleProgress;
    this.link = link;
    this.seconds = seconds;
    this.title = title;
    this.tryAnotherCard = tryAnotherCard;
    // The second set of names is filled from the same arguments, so a change made through either
    // name affects the one widget.
    this.progressIndicator = circleProgress;
    this.linkText = link;
    this.secondsText = seconds;
    this.titleText = title;
    this.tryAnotherCardButton = tryAnotherCard;
  }

  @NonNull
  public static AlternativePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // inflate takes no parent and passes null and false, so the returned root is not attached to
    // any view group and the caller must add it.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<AlternativePaymentBinding>inflateInternal(inflater, R.layout.fragment_valnetia_alternative_payment, null, false, component);
  }
}
