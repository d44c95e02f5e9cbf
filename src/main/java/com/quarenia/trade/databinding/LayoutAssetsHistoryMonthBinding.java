/*
 * Binds the single tv_month text view inside the inflated month layout's LinearLayout root.
 * inflate builds the tree and hands it to bind, which fails with a NullPointerException naming
 * tv_month if the view is absent, so a returned binding always holds it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/** A view binding generated from the layout resource {@code layout/layout_assets_history_month}. */
public final class LayoutAssetsHistoryMonthBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final LinearLayout root;

  /** A view binding field referencing the view with id <b>tv_month</b>. */
  @NonNull
  public final TextView tvMonth;

  private LayoutAssetsHistoryMonthBinding(@NonNull LinearLayout root, @NonNull TextView tvMonth) {
    this.root = root;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAssetsHistoryMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssetsHistoryMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens in the addView below
    // and throws a NullPointerException when requested with a null parent.
    View root = inflater.inflate(R.layout.layout_assets_history_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssetsHistoryMonthBinding bind(@NonNull View rootView) {
    // With one required view the check is written inline instead of through a labeled block.
    int id = R.id.tv_month;
    TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
    if (tvMonth == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new LayoutAssetsHistoryMonthBinding((LinearLayout) rootView, tvMonth);
  }
}
