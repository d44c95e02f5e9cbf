/*
 * Gives typed access to two TextViews, tv_percent and tv_type, inside the item_token_unlock_data
 * layout rooted at a FrameLayout. Both inflate overloads end in bind, which looks the two views up
 * in a fixed order and returns a filled instance, or throws naming the first ID it could not find.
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

public final class ItemTokenUnlockDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvType;

  private ItemTokenUnlockDataBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPercent,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvPercent = tvPercent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTokenUnlockDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokenUnlockDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_token_unlock_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokenUnlockDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.tv_percent;
      // The cast throws ClassCastException if tv_percent belongs to a view that is not a TextView.
      TextView tvPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; if both were absent, tv_percent would be the
      // one reported, since it is checked first.
      return new ItemTokenUnlockDataBinding((FrameLayout) rootView, tvPercent, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
