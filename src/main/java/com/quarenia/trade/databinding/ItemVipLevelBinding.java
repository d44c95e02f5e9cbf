/*
 * Binds the item_vip_level layout, a ConstraintLayout holding level and rate text views, into a
 * holder with typed fields. Both inflate overloads end in bind, which looks up the two texts and
 * throws if either is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemVipLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRate;

  private ItemVipLevelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLevel,
      @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. The view is added by hand when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipLevelBinding bind(@NonNull View rootView) {
    // Lookups run in order, tv_level then tv_rate, and the first missing one ends the block. Its
    // ID, still held in id, becomes the resource name in the NullPointerException message.
    int id;
    missingId: {
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root class shows up here
      // as a ClassCastException.
      return new ItemVipLevelBinding((ConstraintLayout) rootView, tvLevel, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
