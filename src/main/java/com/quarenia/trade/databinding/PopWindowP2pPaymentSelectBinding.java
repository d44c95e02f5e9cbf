/*
 * Binds the pop_window_p2p_payment_select layout: a FrameLayout root plus four child views, which
 * are the ClearEditText and ImageView of the search area, the LinearLayout llSearch and the
 * RecyclerView rvMethods. The constructor is private, so instances come only from inflate or bind.
 * bind resolves all four views in a fixed order and either returns a binding with every field
 * non-null or throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class PopWindowP2pPaymentSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvMethods;

  private PopWindowP2pPaymentSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvMethods) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvMethods = rvMethods;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowP2pPaymentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent, and the caller must
    // add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowP2pPaymentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_p2p_payment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowP2pPaymentSelectBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block each failed lookup breaks out past the return and leaves id set to the
    // missing view. The error therefore names the first absent view in the order et_search,
    // iv_search, ll_search, rv_methods.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_methods;
      RecyclerView rvMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvMethods == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout.
      return new PopWindowP2pPaymentSelectBinding((FrameLayout) rootView, etSearch, ivSearch,
          llSearch, rvMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
