/*
 * Binds the fragment_insurance_fund layout, whose LinearLayout root is itself the container field,
 * so root and container are the same object. Both inflate overloads pass the tree to bind, which
 * looks up no children.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentInsuranceFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private FragmentInsuranceFundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_insurance_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsuranceFundBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, giving a NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup, so no missing-view error is possible; a non-LinearLayout root throws
    // ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new FragmentInsuranceFundBinding((LinearLayout) rootView, container);
  }
}
