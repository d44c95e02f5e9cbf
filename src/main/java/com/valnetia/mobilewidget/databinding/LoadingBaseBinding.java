/*
 * Abstract data binding for the loading layout that holds final references to the views the layout
 * exposes: its root frame, a loader image, a placeholder container, a title text and a Lottie
 * animation view. Subclasses resolve the inflated views and pass them up through the constructor.
 * The static inflate builds an instance from activity_valnetia_loading.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public abstract class LoadingBaseBinding extends ViewDataBinding {
  @NonNull
  public static LoadingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates activity_valnetia_loading with no parent and no attach, using the default binding
    // component.
    return ViewDataBinding.<LoadingBaseBinding>inflateInternal(inflater, R.layout.activity_valnetia_loading, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The views arrive already resolved and cast by a subclass, and the base only stores them.
   */
  public LoadingBaseBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootFrame, AppCompatImageView loaderImage, ConstraintLayout placeholder,
      MaterialTextView titleText, LottieAnimationView lottieLoader) {
    // The trailing 0 tells ViewDataBinding that this binding tracks no observable local fields.
    super((Object) _bindingComponent, _root, 0);
    this.rootFrame = rootFrame;
    this.loaderImage = loaderImage;
    this.placeholder = placeholder;
    this.titleText = titleText;
    this.lottieLoader = lottieLoader;
  }

  public final FrameLayout rootFrame;

  public final AppCompatImageView loaderImage;

  public final ConstraintLayout placeholder;

  public final MaterialTextView titleText;

  public final LottieAnimationView lottieLoader;
}
