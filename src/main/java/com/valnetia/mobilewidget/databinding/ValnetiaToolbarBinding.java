/*
 * Base binding for the toolbar layout: it holds the six views the implementation passes in. Its
 * static inflate and bind helpers all go through DataBindingUtil, which picks the implementation
 * class for the layout. The two-argument inflate defaults attachToRoot to false, and the
 * one-argument form inflates with no parent.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Base type for the view_valnetia_toolbar layout, written from ToolbarBindingImpl: the views it hands on and the
 * variables it binds.
 */
public abstract class ValnetiaToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final MaterialTextView titleView;

  protected ValnetiaToolbarBinding(DataBindingComponent component, View root, AppCompatImageButton backButton, ConstraintLayout rootLayout, AppCompatImageView logoView, AppCompatImageView iconView, AppCompatImageButton menuButton, MaterialTextView titleView) {
    // Zero local field slots, so this binding registers no observable fields; the views are stored
    // once and never reassigned.
    super((Object) component, root, 0);
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.logoView = logoView;
    this.iconView = iconView;
    this.menuButton = menuButton;
    this.titleView = titleView;
  }

  @NonNull
  public static ValnetiaToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    return inflate(inflater, root, false);
  }

  @NonNull
  public static ValnetiaToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params still apply to the root,
    // but the root is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.view_valnetia_toolbar, root, attachToRoot);
  }

  @NonNull
  public static ValnetiaToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.view_valnetia_toolbar, null, false);
  }

  public static ValnetiaToolbarBinding bind(@NonNull View view) {
    // DataBindingUtil.bind returns the binding already attached to this root, or creates one if
    // none exists; the view must be the root of this layout.
    return DataBindingUtil.bind(view);
  }
}
