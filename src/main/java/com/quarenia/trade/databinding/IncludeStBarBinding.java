/*
 * Wraps include_st_bar, a FrameLayout root holding one required TextView. With only one child to
 * check, bind throws directly instead of using a labeled block. It passes the root as both
 * rootView and container.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeStBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView stText;

  private IncludeStBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView stText) {
    this.rootView = rootView;
    this.container = container;
    this.stText = stText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_st_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStBarBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another class raises ClassCastException before the tv_st
    // lookup.
    FrameLayout container = (FrameLayout) rootView;

    // Bound from ID tv_st, and null here means no view under the root has that ID.
    TextView stText = ViewBindings.findChildViewById(rootView, R.id.tv_st);
    if (stText == null) {
      // The message gives the ID's resource name in the same form the other bindings use.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tv_st)));
    }

    return new IncludeStBarBinding((FrameLayout) rootView, container, stText);
  }
}
