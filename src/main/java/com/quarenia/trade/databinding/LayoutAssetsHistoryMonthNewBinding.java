/*
 * Binds the tv_month text view of the inflated month layout, whose root here is a FrameLayout.
 * inflate passes the tree to bind, which finds tv_month and hands it with the root to the private
 * constructor. If tv_month is absent, bind throws a NullPointerException carrying its resource
 * name instead.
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

/** A view binding generated from the layout resource {@code layout/layout_assets_history_month_new}. */
public final class LayoutAssetsHistoryMonthNewBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final FrameLayout root;

  /** A view binding field referencing the view with id <b>tv_month</b>. */
  @NonNull
  public final TextView tvMonth;

  private LayoutAssetsHistoryMonthNewBinding(@NonNull FrameLayout root, @NonNull TextView tvMonth) {
    this.root = root;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAssetsHistoryMonthNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssetsHistoryMonthNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from it; a
    // requested attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_assets_history_month_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssetsHistoryMonthNewBinding bind(@NonNull View rootView) {
    int id = R.id.tv_month;
    TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
    if (tvMonth == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException when rootView is not a FrameLayout.
    return new LayoutAssetsHistoryMonthNewBinding((FrameLayout) rootView, tvMonth);
  }
}
