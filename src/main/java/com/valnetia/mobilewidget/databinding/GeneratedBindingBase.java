/*
 * Declares the typed view references for the payout-details options layout and the static ways to
 * obtain its binding. The three inflate variants all go through DataBindingUtil with that layout,
 * and bind attaches to a view already inflated from it. A concrete subclass supplies the four
 * views through the protected constructor, which only stores them.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

/**
 * Base type for the activity_valnetia_payout_details_options layout, written from OptionsBinding: the views it hands on and the
 * variables it binds.
 */
public abstract class GeneratedBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageButton closeView;

  @NonNull
  public final MaterialTextView titleView;

  protected GeneratedBindingBase(DataBindingComponent component, View root, ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatImageButton closeView, MaterialTextView titleView) {
    // The 0 says this base tracks no observable fields.
    super((Object) component, root, 0);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.closeView = closeView;
    this.titleView = titleView;
  }

  @NonNull
  public static GeneratedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // Defaults attachToRoot to false, so the caller must add the returned root to a parent.
    return inflate(inflater, root, false);
  }

  @NonNull
  public static GeneratedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_valnetia_payout_details_options, root, attachToRoot);
  }

  @NonNull
  public static GeneratedBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a parent's layout parameters and is left
    // unattached.
    return DataBindingUtil.inflate(inflater, R.layout.activity_valnetia_payout_details_options, null, false);
  }

  public static GeneratedBindingBase bind(@NonNull View view) {
    // No view is looked up here; DataBindingUtil returns the view's existing binding or creates
    // one for it.
    return DataBindingUtil.bind(view);
  }
}
