/*
 * Binds a layout whose root is itself the RecyclerView. The inflate overloads inflate
 * R.layout.layout_match_recyclerview and pass the root to bind. bind does no child lookups and
 * wraps that single view as both rootView and recyclerView.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class LayoutMatchRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutMatchRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attaching happens in the addView
    // below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_match_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchRecyclerviewBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a NullPointerException naming the argument, because
    // the cast below would let null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The RecyclerView is the root, so there is no id to look up. A root of another type throws
    // ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutMatchRecyclerviewBinding((RecyclerView) rootView, recyclerView);
  }
}
