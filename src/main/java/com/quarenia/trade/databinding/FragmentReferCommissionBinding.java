/*
 * Wraps the fragment_refer_commission layout, whose root is a LinearLayout, in a binding with no
 * child fields, so getRoot() is the only way to reach its views. inflate inflates without
 * attaching, adds the root to the parent when asked, and passes it to bind.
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

public final class FragmentReferCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentReferCommissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refer_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferCommissionBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root can still arrive at run time. Without this
    // check, the cast would accept null and getRoot() would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, bind cannot report a missing id. Its only failures are a null
    // root or a root that is not a LinearLayout.
    return new FragmentReferCommissionBinding((LinearLayout) rootView);
  }
}
