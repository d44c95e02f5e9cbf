/*
 * Wraps the include_webauthn_add_rec layout, whose root is a LinearLayout, without any child view
 * references. bind only checks for null and casts the root.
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

public final class IncludeWebauthnAddRecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeWebauthnAddRecBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWebauthnAddRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWebauthnAddRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. Attaching with a null
    // parent would throw.
    View root = inflater.inflate(R.layout.include_webauthn_add_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWebauthnAddRecBinding bind(@NonNull View rootView) {
    // With no child lookups here, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeWebauthnAddRecBinding((LinearLayout) rootView);
  }
}
